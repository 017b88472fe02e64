package com.brilalin.bizplay.collabo.task;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_TASK_U001_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

/** Task list (job 30): a project's tasks, their filter and search, and a status change. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    /** A post of project 1 holding one task, as COLABO2_COMMT_C101 keeps it. */
    public static void addTaskPost(Server server, String postSrno, String title, String status) throws Exception {
        JSONObject task = new JSONObject().put("TASK_NM", title).put("STTS", status).put("PRIORITY", "1")
                .put("WORKER_REC", new JSONArray().put(new JSONObject().put("WORKER_ID", "user@example.com")));
        server.store().posts.put(postSrno, new JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", postSrno)
                .put("RGSR_ID", "user@example.com").put("TASK_REC", new JSONArray().put(task)));
    }

    private static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private TaskActivity openProjectTasks() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class,
                new Intent(app, TaskActivity.class).putExtras(extra.getBundle())).setup().get();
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

    @Test
    public void statusChangeReachesTheStandIn() throws Exception {
        TaskActivity activity = openProjectTasks();
        String taskSrno = server.store().tasks.keySet().iterator().next();
        TX_COLABO2_TASK_U001_REQ req = new TX_COLABO2_TASK_U001_REQ(activity, "COLABO2_TASK_U001");
        req.setUserId("user@example.com");
        req.setTaskSrno(taskSrno);
        req.setObject("STTS");
        req.setValue("3");
        new ComTran(activity, new BizInterface() {
            @Override public void msgTrSend(String code) {}
            @Override public void msgTrRecv(String code, Object reply) {}
            @Override public void msgTrError(String code) {}
            @Override public void msgTrCancel(String code) {}
        }).requestTranWithFlag("COLABO2_TASK_U001", req.getSendMessage(), false);
        await(() -> "3".equals(server.store().tasks.get(taskSrno).optString("STTS")));
        assertEquals("3", server.store().tasks.get(taskSrno).optString("STTS"));
    }
}
