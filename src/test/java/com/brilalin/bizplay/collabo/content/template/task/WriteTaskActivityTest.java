package com.brilalin.bizplay.collabo.content.template.task;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Server;

/** Write a task in project 1, as the project's write menu opens the screen, with an assignee picked from its members. */
@RunWith(RobolectricTestRunner.class)
public class WriteTaskActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private WriteTaskActivity activity;

    @Before
    public void open() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        activity = Robolectric.buildActivity(WriteTaskActivity.class,
                new Intent(app, WriteTaskActivity.class).putExtras(extra.getBundle())).setup().get();
        await(() -> activity.findViewById(R.id.et_TaskTitle) != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Picks a status on the status screen the task screen opens, and hands the choice back. */
    private void pickStatus(int statusRow) {
        activity.findViewById(R.id.ll_SelectTaskStatusItem).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        TaskStatusSelectActivity picker = Robolectric.buildActivity(TaskStatusSelectActivity.class, started.intent).setup().get();
        picker.findViewById(statusRow).performClick();
        activity.onActivityResult(started.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void assigneePickedFromTheMembersIsSaved() throws Exception {
        ((EditText) activity.findViewById(R.id.et_TaskTitle)).setText("Plan the launch");
        pickStatus(R.id.statusProgressLayout);
        activity.findViewById(R.id.ll_AddTaskChargerItem).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        TaskChargerSelectActivity picker = Robolectric.buildActivity(TaskChargerSelectActivity.class, started.intent).setup().get();
        RecyclerView members = picker.findViewById(R.id.rv_TaskCharger);
        await(() -> members.getChildCount() == 1);
        assertTrue(members.getHeight() > 0);
        // a tap on the member's row, as RecyclerItemClickListener reads it
        float x = members.getChildAt(0).getWidth() / 2f, y = members.getChildAt(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        members.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        members.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btn_AddTaskCharger).performClick();
        activity.onActivityResult(started.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> texts(activity.findViewById(R.id.ll_AddTaskChargerItemList)).contains("Test User"));
        assertTrue(texts(activity.findViewById(R.id.ll_AddTaskChargerItemList)).contains("Test User"));

        activity.findViewById(R.id.rl_Save).performClick();
        await(() -> server.store().tasks.toString().contains("Plan the launch"));
        assertTrue(server.store().tasks.values().iterator().next().getJSONArray("WORKER_REC").toString().contains("user@example.com"));
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        int posts = server.store().posts.size();
        pickStatus(R.id.statusRequestLayout);
        activity.findViewById(R.id.rl_Save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter the task title.", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, server.store().posts.size());
    }
}
