package com.brilalin.bizplay.collabo.sign;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.Config;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** Sign up: the team way of SelectSignTypeActivity, step by step in the fragments it adds over each other, and from My page's banner. */
@RunWith(RobolectricTestRunner.class)
public class SelectSignTypeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The view of the fragment on top of the container. */
    private static View top(SelectSignTypeActivity screen, int id) {
        ViewGroup container = screen.findViewById(R.id.fl_container);
        return container.getChildAt(container.getChildCount() - 1).findViewById(id);
    }

    private static void type(SelectSignTypeActivity screen, int field, String text) {
        ((EditText) top(screen, field).findViewById(R.id.editText)).setText(text);
    }

    @Test
    public void teamSignUpMakesTheTeamAndLogsItsAdminIn() throws Exception {
        Server server = StandIn.start(app);
        SelectSignTypeActivity screen = Robolectric.buildActivity(SelectSignTypeActivity.class,
                new Intent(app, SelectSignTypeActivity.class).putExtra("IS_START_SIGN_UP", true)).setup().get();
        top(screen, R.id.iv_Team).performClick();
        await(() -> top(screen, R.id.btn_TeamSignUpNext) != null);
        type(screen, R.id.inc_edittext_name, "Lee");
        type(screen, R.id.inc_edittext_email, "lee@example.com");
        type(screen, R.id.inc_edittext_pwd, "secret123");
        ((CheckBox) top(screen, R.id.chk_PrivacyPolicy)).setChecked(true);
        top(screen, R.id.btn_TeamSignUpNext).performClick();
        await(() -> top(screen, R.id.btn_TeamSignUpComplete) != null);

        type(screen, R.id.inc_edittext_team_name, "Lee Team");
        type(screen, R.id.inc_edittext_team_domain, "leeteam");
        top(screen, R.id.btn_TeamSignUpComplete).performClick();
        await(() -> server.store().user("lee@example.com") != null
                && !server.store().user("lee@example.com").optString("SESSION_KEY").isEmpty());

        JSONObject user = server.store().user("lee@example.com");
        assertEquals("Lee Team", server.store().companyOf(user).optString("BSNN_NM"));
        assertEquals("leeteam", server.store().companyOf(user).optString("DOMAIN"));
        assertFalse(user.optString("SESSION_KEY").isEmpty());
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(OrganizationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }


    /** A personal sign-up the server refuses (the e-mail is taken) leaves the stored account as it was. */
    @Test
    public void refusedPersonalSignUpStoresNoAccount() throws Exception {
        Server server = StandIn.start(app);
        SelectSignTypeActivity screen = Robolectric.buildActivity(SelectSignTypeActivity.class,
                new Intent(app, SelectSignTypeActivity.class).putExtra("IS_START_SIGN_UP", true)).setup().get();
        top(screen, R.id.iv_Private).performClick();
        await(() -> top(screen, R.id.btn_SignUpComplete) != null);
        type(screen, R.id.inc_edittext_name, "Test");
        type(screen, R.id.inc_edittext_email, "user@example.com");
        type(screen, R.id.inc_edittext_pwd, "secret123");
        ((CheckBox) top(screen, R.id.chk_PrivacyPolicy)).setChecked(true);
        top(screen, R.id.btn_SignUpComplete).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("This e-mail is already registered.", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertEquals("", BizPref.Config.getUserId(app));
        server.stop();
    }

    /** Two quick backs from the second step close the screen; the title picked 100 ms after a back finds no step. */
    @Test
    public void twoQuickBacksFromTheSecondStepCloseTheScreen() throws Exception {
        Server server = StandIn.start(app);
        SelectSignTypeActivity screen = Robolectric.buildActivity(SelectSignTypeActivity.class,
                new Intent(app, SelectSignTypeActivity.class).putExtra("IS_START_SIGN_UP", true)).setup().get();
        top(screen, R.id.iv_Team).performClick();
        await(() -> top(screen, R.id.btn_TeamSignUpNext) != null);
        screen.onBackPressed();
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        server.stop();
    }

    @Test
    public void personalAccountWithTheTeamsMailIsOfferedToJoinItFromMyPage() throws Exception {
        Server server = StandIn.start(app);
        StandIn.logIn(app, server, "choi@example.com");
        Config myPage = Robolectric.buildActivity(Config.class).setup().get();
        View banner = myPage.findViewById(R.id.rlSignUpTeam);
        await(banner::isShown);
        assertTrue(banner.isShown());
        banner.performClick();

        SelectSignTypeActivity screen = Robolectric.buildActivity(SelectSignTypeActivity.class,
                shadowOf(myPage).getNextStartedActivity()).setup().get();
        assertEquals("choi@example.com", ((TextView) top(screen, R.id.tv_ExistId)).getText().toString());
        server.stop();
    }
}
