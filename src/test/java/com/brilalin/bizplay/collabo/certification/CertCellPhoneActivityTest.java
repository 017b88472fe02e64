package com.brilalin.bizplay.collabo.certification;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** Certification: the phone number certified by the code the SMS brings, and the e-mail by its mail's link. */
@RunWith(RobolectricTestRunner.class)
public class CertCellPhoneActivityTest {

    private static final String USER = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServerLoggedIn() throws Exception {
        server = StandIn.start(app);
        server.store().openSession(USER);
        StandIn.logIn(app, server, USER);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The SMS-DELIVER PDU (GSM 7-bit) of a text from the given number, as the radio hands it to Android. */
    static byte[] smsPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x00);
        for (int b : new int[]{0x62, 0x21, 0x51, 0x21, 0x43, 0x00, 0x00}) pdu.write(b);
        pdu.write(text.length());
        int bits = 0, buffer = 0;
        for (char c : text.toCharArray()) {
            buffer |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(buffer & 0xFF);
                buffer >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) pdu.write(buffer & 0xFF);
        return pdu.toByteArray();
    }

    @Test
    public void smsCodeCertifiesThePhone() throws Exception {
        ActivityController<CertCellPhoneActivity> controller = Robolectric.buildActivity(CertCellPhoneActivity.class).setup();
        CertCellPhoneActivity screen = controller.get();
        Spinner countries = screen.findViewById(R.id.spn_CountryCodes);
        await(() -> countries.getAdapter() != null && countries.getAdapter().getCount() > 0);
        ((EditText) screen.findViewById(R.id.et_MyCellPhoneNo)).setText("01012345678");
        screen.findViewById(R.id.btn_RequestCertNo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.findViewById(R.id.et_CertNo) != null);

        JSONObject sms = server.store().certifications.get("01012345678");
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("15550100", "Code " + sms.optString("CRTC_NO"))})
                .putExtra("format", "3gpp");
        new com.brilalin.bizplay.collabo.SMSMessageReceiver().onReceive(app, received);
        Intent toScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(CertCellPhoneActivity.class.getName(), toScreen.getComponent().getClassName());
        controller.newIntent(toScreen);
        assertEquals(sms.optString("CRTC_NO"), ((EditText) screen.findViewById(R.id.et_CertNo)).getText().toString());

        screen.findViewById(R.id.btn_CertComplete).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("01012345678", server.store().user(USER).optString("CLPH_NO"));
    }


    /** A tap on the request before the country list came (the server is out of reach) keeps the screen, with nothing sent. */
    @Test
    public void requestBeforeTheCountryListKeepsTheScreen() throws Exception {
        server.stop();
        CertCellPhoneActivity screen = Robolectric.buildActivity(CertCellPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_MyCellPhoneNo)).setText("01012345678");
        screen.findViewById(R.id.btn_RequestCertNo).performClick();
        assertFalse(screen.isFinishing());
        assertTrue(server.store().certifications.isEmpty());
    }

    @Test
    public void rightCodeRegistersThePhoneOnTheProfileCard() throws Exception {
        server.store().user(USER).put("SLGN", "Ship it");
        CellPhoneCertActivity screen = Robolectric.buildActivity(CellPhoneCertActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_MyCellPhoneNo)).setText("01098765432");
        screen.findViewById(R.id.btn_RequestCertNo).performClick();
        await(() -> screen.findViewById(R.id.et_CertNo) != null);
        ((EditText) screen.findViewById(R.id.et_CertNo)).setText(server.store().certifications.get("01098765432").optString("CRTC_NO"));
        screen.findViewById(R.id.btn_CertComplete).performClick();
        await(screen::isFinishing);

        // the card read by b2bccstm38 went back by b2bccstm40 with the certified phone
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("010-9876-5432", server.store().user(USER).optString("CLPH_NO"));
        assertEquals("Ship it", server.store().user(USER).optString("SLGN"));
    }

    @Test
    public void typedAddressCertifiedByItsLinkGoesOnTheProfileCard() throws Exception {
        EmailCertActivity screen = Robolectric.buildActivity(EmailCertActivity.class,
                new Intent(app, EmailCertActivity.class).putExtra("fragment", "InputEmailAddressFragment")).setup().get();
        ((EditText) screen.findViewById(R.id.inc_edittext_email).findViewById(R.id.editText)).setText("me@example.org");
        screen.findViewById(R.id.btn_goCertEmailAddress).performClick();
        await(() -> screen.findViewById(R.id.btn_EmailCertComplete) != null);

        tapAndAwaitDialog(screen, R.id.btn_EmailCertComplete, R.string.has_been_email_certified);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("me@example.org", server.store().user(USER).optString("EML"));
    }

    @Test
    public void wrongCodeShowsTheMismatchAndKeepsThePhone() throws Exception {
        CertCellPhoneActivity screen = Robolectric.buildActivity(CertCellPhoneActivity.class).setup().get();
        Spinner countries = screen.findViewById(R.id.spn_CountryCodes);
        await(() -> countries.getAdapter() != null && countries.getAdapter().getCount() > 0);
        ((EditText) screen.findViewById(R.id.et_MyCellPhoneNo)).setText("01012345678");
        screen.findViewById(R.id.btn_RequestCertNo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.findViewById(R.id.et_CertNo) != null);

        ((EditText) screen.findViewById(R.id.et_CertNo)).setText("000000".equals(server.store().certifications
                .get("01012345678").optString("CRTC_NO")) ? "111111" : "000000");
        screen.findViewById(R.id.btn_CertComplete).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The certification number does not match.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(() -> screen.findViewById(R.id.ll_GroupDoNotMatchCertNo).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_GroupDoNotMatchCertNo).getVisibility());
        assertTrue(!screen.isFinishing());
        assertEquals("010-1234-5678", server.store().user(USER).optString("CLPH_NO"));
    }

    private void tapAndAwaitDialog(Activity screen, int button, int message) throws InterruptedException {
        screen.findViewById(button).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().equals(app.getString(message)));
    }

    @Test
    public void mailCertifiedByItsLinkLetsTheNewAccountIn() throws Exception {
        JSONObject kim = server.store().addUser("kim@example.com", "secret123", "Kim",
                server.store().user(USER).optString("USE_INTT_ID")).put("EMAIL_CONF_YN", "N");
        StandIn.logIn(app, server, "kim@example.com");
        BizPref.Config.setPwd(app, "secret123");
        BizPref.Config.setFlowaccountCertStep(app, "kim@example.com");
        EmailCertActivity screen = Robolectric.buildActivity(EmailCertActivity.class).setup().get();
        await(() -> kim.optInt("EMAIL_SENT_CNT") == 1);

        tapAndAwaitDialog(screen, R.id.btn_EmailCertComplete, R.string.has_not_yet_been_email_certified);
        kim.put("EMAIL_CONF_YN", "Y"); // the user follows the mail's link
        tapAndAwaitDialog(screen, R.id.btn_EmailCertComplete, R.string.has_been_email_certified);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(screen::isFinishing);

        assertEquals(OrganizationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("kim@example.com", BizPref.Config.getUserId(app));
        assertTrue(BizPref.Config.isLogined(app));
    }
}
