package com.brilalin.bizplay.collabo.sign;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.certification.EmailCertActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** Sign up: SignUpActivity makes the account on the server and goes on to the mail certification. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SignUpActivity filled(String name, String email, String password) {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.inc_edittext_name).findViewById(R.id.editText)).setText(name);
        ((EditText) screen.findViewById(R.id.inc_edittext_email).findViewById(R.id.editText)).setText(email);
        ((EditText) screen.findViewById(R.id.inc_edittext_pwd).findViewById(R.id.editText)).setText(password);
        ((CheckBox) screen.findViewById(R.id.chk_PrivacyPolicy)).setChecked(true);
        return screen;
    }

    @Test
    public void signUpMakesTheAccountAndAsksToCertifyTheMail() throws Exception {
        SignUpActivity screen = filled("Kim", "kim@example.com", "secret123");
        assertTrue(screen.findViewById(R.id.btn_UpComplete).isEnabled());
        screen.findViewById(R.id.btn_UpComplete).performClick();
        await(() -> server.store().user("kim@example.com") != null && shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(EmailCertActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JSONObject user = server.store().user("kim@example.com");
        assertEquals("Kim", user.optString("USER_NM"));
        assertEquals("secret123", user.optString("PWD"));
        assertEquals("N", user.optString("EMAIL_CONF_YN"));
    }

    @Test
    public void registeredEmailIsRefusedWithTheServersMessage() throws Exception {
        String userId = BizPref.Config.getUserId(app), pwd = BizPref.Config.getPwd(app);
        SignUpActivity screen = filled("Other", "user@example.com", "secret123");
        screen.findViewById(R.id.btn_UpComplete).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        assertEquals("This e-mail is already registered.",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(userId, BizPref.Config.getUserId(app));
        assertEquals(pwd, BizPref.Config.getPwd(app));
    }

    @Test
    public void passwordWithoutDigitsKeepsSignUpOff() {
        SignUpActivity screen = filled("Kim", "kim@example.com", "onlyletters");
        assertFalse(screen.findViewById(R.id.btn_UpComplete).isEnabled());
    }
}
