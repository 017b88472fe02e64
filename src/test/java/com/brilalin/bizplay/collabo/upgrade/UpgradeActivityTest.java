package com.brilalin.bizplay.collabo.upgrade;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.joins.JoinsMainActivity;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** Joins home and plans: the plan screens ask the server's purchase check, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    private static final String USER = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServerLoggedIn() throws Exception {
        server = StandIn.start(app);
        server.store().openSession(USER);
        StandIn.logIn(app, server, USER);
        BizPref.Config.setUseInttId(app, "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void businessUpgradeChecksThePurchaseAndGoesToTheTeamSignUp() throws Exception {
        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        assertEquals(screen.getString(R.string.text_business), ((android.widget.TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        screen.findViewById(R.id.rlUpgrade).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectSignTypeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_TEAM_JOIN_NEW_ACCOUNT", false));
        assertEquals("N", BizPref.Config.getBusinessBuyYn(app));
    }

    @Test
    public void premiumCannotBeBoughtInTheApp() {
        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, new Intent(app, UpgradeActivity.class).putExtra("ISPREMIUM", true)).setup().get();
        screen.findViewById(R.id.rlUpgrade).performClick();
        assertEquals(screen.getString(R.string.text_premium_error_content),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void unpaidPurchaseKeepsThePushTargetClosedOnTheJoinsHome() throws Exception {
        Intent push = new Intent(app, JoinsMainActivity.class).putExtra("_c", "POST_DTL|1|1");
        JoinsMainActivity home = Robolectric.buildActivity(JoinsMainActivity.class, push).setup().get();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
