package com.brilalin.bizplay.collabo.task;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.row;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static com.brilalin.bizplay.collabo.testing.Screens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.TaskStatusSelectActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubs.server.Server;

/** Task list: a project's tasks, their filter and search, and a task changed in its post. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    /** A post of project 1 holding one task, as COLABO2_COMMT_C101 keeps it. */
    public static void addTaskPost(Server server, String postSrno, String title, String status) throws Exception {
        JSONObject task = new JSONObject().put("TASK_NM", title).put("STTS", status).put("PRIORITY", "1")
                .put("WORKER_REC", new JSONArray().put(new JSONObject().put("WORKER_ID", "user@example.com")));
        server.store().posts.put(postSrno, new JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", postSrno)
                .put("RGSR_ID", "user@example.com").put("RGSR_DTTM", "20260301090000").put("TASK_REC", new JSONArray().put(task)));
    }

    private static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private ActivityController<TaskActivity> projectTasks() {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        return Robolectric.buildActivity(TaskActivity.class, new Intent(app, TaskActivity.class).putExtras(extra.getBundle())).setup();
    }

    private TaskActivity openProjectTasks() throws Exception {
        TaskActivity activity = projectTasks().get();
        await(() -> rows(activity, R.id.rv_task) == 2);
        return activity;
    }

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
        addTaskPost(server, "101", "Write the report", "0");
        addTaskPost(server, "102", "Book the room", "2");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void projectTasksShowAndFollowTheStatusFilter() throws Exception {
        TaskActivity activity = openProjectTasks();
        assertTrue(rowTexts(activity.findViewById(R.id.rv_task)).contains("Write the report"));

        // The filter screen as the list opens it: complete tasks off, then apply.
        TaskFilterActivity filter = Robolectric.buildActivity(TaskFilterActivity.class,
                new Intent(app, TaskFilterActivity.class).putExtra("COLABO_SRNO", "1")).setup().get();
        filter.findViewById(R.id.rl_stts_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the views' click debouncing lets the next click through
        filter.findViewById(R.id.rl_filter_apply).performClick();
        activity.onActivityResult(10001, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        await(() -> rows(activity, R.id.rv_task) == 1);
        assertEquals(1, rows(activity, R.id.rv_task));
    }

    @Test
    public void searchFindsTaskByName() throws Exception {
        TaskSearchActivity search = Robolectric.buildActivity(TaskSearchActivity.class,
                new Intent(app, TaskSearchActivity.class).putExtra("COLABO_SRNO", "1")).setup().get();
        EditText word = search.findViewById(R.id.et_search);
        word.setText("room");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search, R.id.rv_search_task) == 1);
        assertTrue(rowTexts(search.findViewById(R.id.rv_search_task)).contains("Book the room"));
    }

    /** Taps the shown text as a user does: the nearest view that takes the click. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.stream().filter(v -> text.contentEquals(((TextView) v).getText())).findFirst().get();
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Opens the task's post from the list, which the post then covers (paused and stopped) as on a device. */
    private static ActivityController<PostDetailView> openPost(ActivityController<TaskActivity> list, String task) throws Exception {
        tap(list.get().findViewById(R.id.rv_task), task);
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();
        ActivityController<PostDetailView> post = Robolectric.buildActivity(PostDetailView.class, intent).setup();
        await(() -> texts(post.get().findViewById(R.id.lv_List), true).contains(task));
        return post;
    }

    /** Leaves the post by its back control; the list comes to the front again. */
    private static void back(ActivityController<PostDetailView> post, ActivityController<TaskActivity> list) throws Exception {
        post.get().findViewById(R.id.rl_Back).performClick();
        assertTrue(post.get().isFinishing());
        post.pause().stop().destroy();
        list.restart().resume();
    }

    /** Sets the first task's status to Done in its post's picker, goes back, and returns what the list shows. */
    private String statusSetInThePost(ActivityController<TaskActivity> list) throws Exception {
        await(() -> rows(list.get(), R.id.rv_task) == 2);
        ActivityController<PostDetailView> post = openPost(list, "Write the report");
        tap(post.get().getWindow().getDecorView(), app.getString(R.string.text_task_request));
        ShadowActivity.IntentForResult started = shadowOf(post.get()).getNextStartedActivityForResult();
        TaskStatusSelectActivity picker = Robolectric.buildActivity(TaskStatusSelectActivity.class, started.intent).setup().get();
        tap(picker.getWindow().getDecorView(), app.getString(R.string.text_task_complete));
        post.get().onActivityResult(started.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> server.store().tasks.toString().contains("\"STTS\":\"2\""));
        back(post, list);
        RecyclerView rows = list.get().findViewById(R.id.rv_task);
        await(() -> texts(row(rows, "Write the report", true), true).contains(app.getString(R.string.text_task_complete)));
        return texts(row(rows, "Write the report", true), true);
    }

    @Test
    public void statusSetInThePostShowsInTheList() throws Exception {
        String row = statusSetInThePost(Robolectric.buildActivity(TaskActivity.class).setup());
        assertTrue(row.contains(app.getString(R.string.text_task_complete)));
    }

    @Test
    public void statusSetInThePostShowsInTheProjectsList() throws Exception {
        String row = statusSetInThePost(projectTasks());
        assertTrue(row.contains(app.getString(R.string.text_task_complete)));
    }

    @Test
    public void taskDeletedInItsPostLeavesTheList() throws Exception {
        ActivityController<TaskActivity> list = Robolectric.buildActivity(TaskActivity.class).setup();
        await(() -> rows(list.get(), R.id.rv_task) == 2);
        ActivityController<PostDetailView> post = openPost(list, "Write the report");
        tap(post.get().getWindow().getDecorView(), app.getString(R.string.text_more));
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (app.getString(R.string.menu_post_task_delete).equals(menu.getItemAtPosition(i).toString())) menu.performItemClick(null, i, i);
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> post.get().isFinishing()); // the post closes itself
        post.pause().stop().destroy();
        list.restart().resume();
        await(() -> rows(list.get(), R.id.rv_task) == 1);
        assertEquals("Book the room", ((TextView) list.get().findViewById(R.id.tv_task_name)).getText().toString());
    }

    @Test
    public void startDatePickedInThePostIsKept() throws Exception {
        ActivityController<TaskActivity> list = Robolectric.buildActivity(TaskActivity.class).setup();
        await(() -> rows(list.get(), R.id.rv_task) == 2);
        ActivityController<PostDetailView> post = openPost(list, "Write the report");
        post.get().findViewById(R.id.ll_ShowAddItemList).performClick(); // the "Show more" row
        tap(post.get().getWindow().getDecorView(), app.getString(R.string.text_task_start_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 2, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.store().tasks.toString().contains("\"START_DT\":\"20260320\""));
        back(post, list);
        ActivityController<PostDetailView> again = openPost(list, "Write the report");
        assertTrue(texts(again.get().findViewById(R.id.lv_List), true).contains(FormatUtil.formatDateWithDay(app, "20260320")));
    }
}
