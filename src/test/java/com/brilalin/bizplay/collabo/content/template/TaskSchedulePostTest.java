package com.brilalin.bizplay.collabo.content.template;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.row;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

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

/** Task and schedule posts in a project's list: their assignees, dates and the add-to-calendar button. */
@RunWith(RobolectricTestRunner.class)
public class TaskSchedulePostTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void addPost(String postSrno, String key, JSONObject entry) throws Exception {
        server.store().posts.put(postSrno, new JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", postSrno)
                .put("RGSR_ID", "user@example.com").put("RGSR_NM", "Test User").put("RGSR_DTTM", "20261215120000")
                .put("READ_USER_CNT", "1").put("REMARK_CNT", "0").put(key, new JSONArray().put(entry)));
    }

    /** The row of project 1's list, as the project screen shows it, that holds text. */
    private View postRow(String text) throws Exception {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        DetailView detail = Robolectric.buildActivity(DetailView.class,
                new Intent(app, DetailView.class).putExtras(extra.getBundle())).setup().get();
        ListView list = detail.findViewById(R.id.lv_List);
        await(() -> row(list, text, false) != null);
        View row = row(list, text, false);
        assertNotNull(row);
        return row;
    }

    @Test
    public void taskPostShowsItsAssigneesAndNoTodayForAnotherDay() throws Exception {
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 20);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(later.getTime());
        addPost("101", "TASK_REC", new JSONObject().put("TASK_NM", "Close the books").put("STTS", "2")
                .put("START_DT", day).put("END_DT", day)
                .put("WORKER_REC", new JSONArray().put(new JSONObject().put("WORKER_ID", "user@example.com").put("WORKER_NM", "Test User"))));
        View row = postRow("Close the books");
        await(() -> texts(row.findViewById(R.id.ll_AddTaskChargerItemList)).contains("Test User"));
        assertTrue(texts(row.findViewById(R.id.ll_AddTaskChargerItemList)).contains("Test User"));
        String start = texts(row.findViewById(R.id.tv_SelectedStartDate));
        assertTrue(start, start.contains(day.substring(0, 4) + "." + day.substring(4, 6) + "." + day.substring(6)));
        assertFalse(start, start.contains(app.getString(R.string.text_task_today)));
    }

    @Test
    public void schedulePostAddsItselfToTheDevicesCalendar() throws Exception {
        addPost("201", "SCHD_REC", new JSONObject().put("TTL", "Quarter review").put("ALL_DAY_YN", "N")
                .put("STTG_DTTM", "202701051400").put("FNSH_DTTM", "202701051500").put("PLACE", "Room 4"));
        View row = postRow("Quarter review");
        row.findViewById(R.id.btn_AddToCalendar).performClick();
        Intent insert = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Quarter review", insert.getStringExtra(CalendarContract.Events.TITLE));
        await(() -> server.store().schedules.toString().contains("CALENDAR_USERS"));
        assertTrue(server.store().schedules.values().iterator().next().optJSONArray("CALENDAR_USERS").toString().contains("user@example.com"));
    }
}
