package com.brilalin.bizplay.collabo.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.calendar.CalendarActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.gatherview.BringPostList;
import com.brilalin.bizplay.collabo.gatherview.MentionedPostListViewAtMe;
import com.brilalin.bizplay.collabo.gatherview.MyPostActivity;
import com.brilalin.bizplay.collabo.review.ReviewListActivity;
import com.brilalin.bizplay.collabo.testing.Screens;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.brilalin.bizplay.collabo.upgrade.UpgradeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Server;

/** My page (Config): its rows open their screens, a team manager's join requests and premium row, the help inquiry and the phone contact setting, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    private static final String USER = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, USER);
        server.store().openSession(USER);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the screen that activity started, as the system would. */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void myPageRowsOpenTheirScreens() throws Exception {
        Config myPage = Robolectric.buildActivity(Config.class).setup().get();
        ViewGroup rows = myPage.findViewById(R.id.ll_MenuSetting);
        Object[][] opens = {{"Mentions", MentionedPostListViewAtMe.class}, {"Saved posts", BringPostList.class},
                {"My posts", MyPostActivity.class}, {"Reviews", ReviewListActivity.class}, {"Calendar", CalendarActivity.class}};
        for (Object[] row : opens) {
            Screens.row(rows, (String) row[0], true).performClick();
            Intent started = shadowOf(myPage).getNextStartedActivity();
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void managerOfATeamSeesItsJoinRequestsAndPremiumOpensTheUpgrade() throws Exception {
        String company = server.store().user(USER).optString("USE_INTT_ID");
        BizPref.Config.setUseInttId(app, company);
        server.store().addUser("lee@example.com", "secret123", "Lee", company).put("JOIN_STTS", "0");
        Config myPage = Robolectric.buildActivity(Config.class).setup().get();
        await(() -> myPage.findViewById(R.id.rlRequestSignUpTeam).getVisibility() == View.VISIBLE);
        myPage.findViewById(R.id.tvPremium).performClick();
        assertTrue(next(myPage, UpgradeActivity.class).getIntent().getBooleanExtra("ISPREMIUM", false));
    }

    @Test
    public void helpInquiryReachesTheServerWithTheDeviceInfoButABlankOneIsNotSent() throws Exception {
        Config myPage = Robolectric.buildActivity(Config.class).setup().get();
        myPage.findViewById(R.id.tv_Inquiry).performClick();
        ZendeskDialog help = (ZendeskDialog) ShadowDialog.getLatestDialog();
        EditText message = help.findViewById(R.id.et_Message);

        message.setText("   ");
        help.findViewById(R.id.btn_Send).performClick();
        settle();
        assertTrue(server.store().inquiries.isEmpty());
        assertTrue(help.isShowing());

        message.setText("The calendar does not open");
        help.findViewById(R.id.btn_Send).performClick();
        await(() -> !help.isShowing());

        String sent = server.store().inquiries.get(0).getString("CNTN");
        assertTrue(sent, sent.startsWith("The calendar does not open\n\nOS version: "));
        assertFalse(help.isShowing());
        assertEquals(app.getString(R.string.zendesk_complete_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneContactSyncIsSwitchedOnAndClearedFromTheSettings() throws Exception {
        Config myPage = Robolectric.buildActivity(Config.class).setup().get();
        myPage.findViewById(R.id.tv_ConfigSetting).performClick();
        ConfigSetting settings = next(myPage, ConfigSetting.class);
        settings.findViewById(R.id.ll_PhoneContactSetting).performClick();
        PhoneContactSetting screen = next(settings, PhoneContactSetting.class);
        ToggleButton autoSync = screen.findViewById(R.id.tbtn_AutoSyncPhoneContact);

        autoSync.performClick();
        await(() -> "Y".equals(BizPref.getString(app, "CONFIG", "AUTO_SYNC_PHONE_CONTACT", "")));
        assertEquals("Y", server.store().user(USER).optString("CLPH_NO_SYNC_YN"));

        // the contacts a sync left on the server
        server.store().addressBooks.put(USER + "/1", new JSONArray().put(new JSONObject().put("FLNM", "Kim")));
        screen.findViewById(R.id.btn_ClearPhoneContactSync).performClick();
        await(() -> "N".equals(BizPref.getString(app, "CONFIG", "AUTO_SYNC_PHONE_CONTACT", "")));

        assertTrue(server.store().addressBooks.isEmpty());
        assertFalse(autoSync.isChecked());
        assertEquals("N", server.store().user(USER).optString("CLPH_NO_SYNC_YN"));
    }
}
