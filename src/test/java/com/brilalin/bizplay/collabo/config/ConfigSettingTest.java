package com.brilalin.bizplay.collabo.config;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.fcm.FlowNotificationManager;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** My page and settings and usage events, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSettingTest {

    private static final String USER = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    private boolean logged(String event) {
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(app).getEvents()) {
            if (e.name.equals(event)) return true;
        }
        return false;
    }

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

    @Test
    public void logoutReturnsToLoginWithTheSessionCleared() throws Exception {
        ConfigSetting screen = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        screen.findViewById(R.id.tv_Logout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "Y".equals(server.store().user(USER).optString("LOGOUT_YN")));

        assertEquals("Y", server.store().user(USER).optString("LOGOUT_YN"));
        assertEquals("", BizPref.Config.getUserId(app));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginByAll.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenAndLogoutTapAreLoggedAsUsageEvents() throws Exception {
        ConfigSetting screen = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        screen.findViewById(R.id.tv_Logout).performClick();
        assertTrue(logged("CONFIG"));
        assertTrue(logged("CONFIG logout_click"));
    }

    @Test
    public void viewTypeOpensOnTheServersChoiceAndGridIsKeptAndSent() throws Exception {
        BizPref.Config.setMainViewType(app, "1");
        MainViewTypeSettingActivity screen = Robolectric.buildActivity(MainViewTypeSettingActivity.class).setup().get();
        RadioButton list = screen.findViewById(R.id.rdb_List);
        RadioButton grid = screen.findViewById(R.id.rdb_Grid);
        await(list::isChecked);
        assertFalse(grid.isChecked());

        grid.performClick();
        await(() -> "1".equals(server.store().settings.get(USER).optString("LIST_VIEW_CD")));
        assertFalse(list.isChecked());
        assertEquals("1", BizPref.Config.getMainViewType(app));
        assertEquals("1", server.store().settings.get(USER).optString("LIST_VIEW_CD"));
    }

    @Test
    public void chosenTextSizeIsStoredWhereTheEditorsReadIt() throws Exception {
        TextSizeSetting screen = Robolectric.buildActivity(TextSizeSetting.class).setup().get();
        screen.findViewById(R.id.rbtn03).performClick();
        screen.finish();
        TextView extraLarge = screen.findViewById(R.id.rbtn03);
        assertEquals((int) extraLarge.getTextSize(), (int) BizPref.Config.getTextSize(app));
    }

    @Test
    public void popupChoiceFromTheSheetIsKept() throws Exception {
        FlowNotificationManager.createChannel(app); // as the launcher does at start
        NotificationSetting screen = Robolectric.buildActivity(NotificationSetting.class).setup().get();
        screen.findViewById(R.id.llNotificationPopup).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        sheet.findViewById(R.id.tvScreenOff).performClick();

        assertEquals("1", BizPref.Push.getPushScreenOn(app));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void notificationsTurnedOffReachThePushSettingsAndTheServer() throws Exception {
        FlowNotificationManager.createChannel(app); // as the launcher does at start
        NotificationSetting screen = Robolectric.buildActivity(NotificationSetting.class).setup().get();
        CompoundButton all = screen.findViewById(R.id.allNotificationSwitch);
        await(all::isChecked);
        screen.findViewById(R.id.allNotificationSwitch).performClick();
        await(() -> "N".equals(server.store().settings.get(USER).optString("COMMT_ALAM")));

        assertEquals("N", BizPref.Push.getPushUseYn(app));
        assertEquals("N", server.store().settings.get(USER).optString("COMMT_ALAM"));
    }
}
