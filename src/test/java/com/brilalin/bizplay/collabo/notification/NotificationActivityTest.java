package com.brilalin.bizplay.collabo.notification;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Call;
import stubs.server.Dispatch;
import stubs.server.Server;

/**
 * Notification list: another member's post reaches the unread tab; opening it opens the
 * post and reads it, and the project's unread mark goes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private JSONObject alarm;
    private JSONObject project;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        JSONObject me = server.store().user("user@example.com");
        server.store().addUser("bob@example.com", "pw", "Bob", me.getString("USE_INTT_ID"));
        project = server.store().projects.values().iterator().next();
        project.getJSONObject("MEMBERS").put("bob@example.com", new JSONObject().put("RCVR_USER_ID", "bob@example.com")
                .put("RCVR_USER_NM", "Bob").put("SENDIENCE_GB", "1"));
        // Bob writes a post in the project, as his app sends it
        JSONObject reply = new Dispatch().handle(new Call("COLABO2_COMMT_C101", new JSONObject().put("USER_ID", "bob@example.com")
                .put("COLABO_SRNO", project.getString("COLABO_SRNO")).put("CNTN", "Plan for Monday"), server.store(), server.url()));
        assertEquals(reply.toString(), "0000", reply.getString("RSLT_CD"));
        alarm = server.store().alarms.values().iterator().next();
    }

    private String badge() {
        return project.optJSONObject("MEMBERS").optJSONObject("user@example.com").optString("BADGE_CNT");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ListView list(Activity activity, int tab) {
        View page = ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_notification)).getChildAt(tab);
        return page == null ? null : page.findViewById(R.id.lv_notification);
    }

    @Test
    public void unreadNotificationOpensItsPostAndIsRead() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> list(activity, 0) != null && list(activity, 0).getCount() == 1);

        ListView unread = list(activity, 0);
        assertEquals(1, unread.getCount());
        View row = unread.getAdapter().getView(0, null, unread);
        assertTrue(texts(row), texts(row).contains("Bob wrote a post."));
        assertTrue(texts(row), texts(row).contains("Plan for Monday"));
        assertTrue(texts(row), texts(row).contains(project.getString("TTL")));
        assertEquals("1", badge());

        unread.performItemClick(row, 0, 0);
        await(() -> "Y".equals(alarm.optString("CONFM_YN")));
        assertEquals("Y", alarm.getString("CONFM_YN"));
        assertEquals("0", badge());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), opened.getComponent().getClassName());
        assertEquals(alarm.getString("COLABO_COMMT_SRNO"), new Extra_PostDetailView(app, opened).param.getCommtSrno());
    }

    @Test
    public void allReadEmptiesUnreadTab() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> list(activity, 0) != null && list(activity, 0).getCount() == 1);

        activity.btnAllRead.performClick();
        await(() -> "Y".equals(alarm.optString("CONFM_YN")));

        assertEquals("Y", alarm.getString("CONFM_YN"));
        assertEquals(0, list(activity, 0).getCount());
    }

    @Test
    public void selectedTabStandsOutBeforeAListArrives() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).create().get();

        ColorStateList colors = activity.notificationTab.getTabTextColors();
        assertNotEquals(colors.getDefaultColor(), colors.getColorForState(new int[]{android.R.attr.state_selected}, 0));
    }
}
