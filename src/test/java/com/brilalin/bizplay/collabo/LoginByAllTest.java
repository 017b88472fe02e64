package com.brilalin.bizplay.collabo;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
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

/** Log in: LoginByAll's ID and password form through LoginApi against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginByAllTest {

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

    private LoginByAll typed(String id, String password) {
        LoginByAll screen = Robolectric.buildActivity(LoginByAll.class).setup().get();
        ((EditText) screen.findViewById(R.id.inc_edittext_enter_id).findViewById(R.id.editText)).setText(id);
        ((EditText) screen.findViewById(R.id.inc_edittext_enter_pwd).findViewById(R.id.editText)).setText(password);
        return screen;
    }

    @Test
    public void loginOpensTheMainFlowWithTheServersSession() throws Exception {
        LoginByAll screen = typed("user@example.com", "password1");
        screen.findViewById(R.id.btn_Enterlogin).performClick();
        await(screen::isFinishing);

        assertEquals(OrganizationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BizPref.Config.isLogined(app));
        assertEquals("user@example.com", BizPref.Config.getUserId(app));
        assertEquals(server.store().user("user@example.com").optString("SESSION_KEY"), BizPref.Config.getSessionKey(app));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginByAll screen = typed("user@example.com", "wrong-password");
        screen.findViewById(R.id.btn_Enterlogin).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("The password is wrong.", dialog.getContentView().getText().toString());
        assertFalse(screen.isFinishing());
        assertFalse(BizPref.Config.isLogined(app));
        assertEquals(1, server.store().user("user@example.com").optInt("PWD_ERR_CNT"));
    }

    @Test
    public void emptyPasswordKeepsLoginOff() {
        Button login = typed("user@example.com", "").findViewById(R.id.btn_Enterlogin);
        assertFalse(login.isEnabled());
    }
}
