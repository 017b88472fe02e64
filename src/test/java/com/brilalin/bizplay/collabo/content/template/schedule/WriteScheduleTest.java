package com.brilalin.bizplay.collabo.content.template.schedule;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

/** Write a schedule in project 1, as the project's write menu opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class WriteScheduleTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void scheduleWrittenIsKeptForTheCalendar() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        WriteSchedule activity = Robolectric.buildActivity(WriteSchedule.class,
                new Intent(app, WriteSchedule.class).putExtras(extra.getBundle())).setup().get();
        await(() -> activity.findViewById(R.id.et_ScheduleName) != null);
        ((EditText) activity.findViewById(R.id.et_ScheduleName)).setText("Quarter review");
        activity.findViewById(R.id.rl_Save).performClick();
        await(() -> server.store().posts.toString().contains("Quarter review"));
        assertTrue(server.store().posts.toString().contains("Quarter review"));
    }
}
