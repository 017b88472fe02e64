package com.brilalin.bizplay.collabo.sign;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Server;

/** Passwords: the reset mail for a forgotten password, and the new password LoginApi asks for. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    private static final String USER = "user@example.com";
    /** The account that must change its password at its next login (stubs/server.properties). */
    private static final String RENEW = "choi@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private LoginByAll login;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private AlertDialog resetFor(String email) throws InterruptedException {
        Intent intent = new Intent(app, ResetPasswordActivity.class).putExtra("email", email);
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_RecvResetPwdEmail).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void resetMailIsSentForTheAccount() throws Exception {
        AlertDialog dialog = resetFor(USER);
        assertEquals(app.getString(R.string.sent_email_reset_your_password), shadowOf(dialog).getMessage().toString());
        assertEquals(1, server.store().user(USER).optInt("PWD_RESET_CNT"));
    }

    @Test
    public void unknownAccountIsRefusedWithTheServersMessage() throws Exception {
        AlertDialog dialog = resetFor("nobody@example.com");
        assertEquals("No account matches this e-mail.", shadowOf(dialog).getMessage().toString());
    }

    private LoginByAll logIn(String password) {
        LoginByAll screen = Robolectric.buildActivity(LoginByAll.class).setup().get();
        ((EditText) screen.findViewById(R.id.inc_edittext_enter_id).findViewById(R.id.editText)).setText(RENEW);
        ((EditText) screen.findViewById(R.id.inc_edittext_enter_pwd).findViewById(R.id.editText)).setText(password);
        screen.findViewById(R.id.btn_Enterlogin).performClick();
        return screen;
    }

    /** The password screen that logging in to the account that must change its password opens. */
    private EditPasswordSettingActivity newPassword(String first, String second) throws InterruptedException {
        login = logIn("password1");
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(EditPasswordSettingActivity.class.getName(), intent.getComponent().getClassName());
        EditPasswordSettingActivity screen = Robolectric.buildActivity(EditPasswordSettingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.inc_edittext_pwd1).findViewById(R.id.editText)).setText(first);
        ((EditText) screen.findViewById(R.id.inc_edittext_pwd2).findViewById(R.id.editText)).setText(second);
        screen.findViewById(R.id.btn_password).performClick();
        return screen;
    }

    @Test
    public void newPasswordAskedAtLoginIsKeptAndTheLoginGoesOnWithIt() throws Exception {
        EditPasswordSettingActivity screen = newPassword("newpass123", "newpass123");
        await(screen::isFinishing);
        assertEquals("newpass123", server.store().user(RENEW).optString("PWD"));
        shadowOf(login).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("", ((EditText) login.findViewById(R.id.inc_edittext_enter_pwd).findViewById(R.id.editText)).getText().toString());

        LoginByAll again = logIn("newpass123");
        await(again::isFinishing);
        assertEquals(OrganizationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void differentSecondPasswordIsRefusedOnTheScreen() throws Exception {
        EditPasswordSettingActivity screen = newPassword("newpass123", "newpass124");
        TextView message = screen.findViewById(R.id.tv_password_msg);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(screen.getString(R.string.text_password_not_match), message.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals("password1", server.store().user(RENEW).optString("PWD"));
    }
}
