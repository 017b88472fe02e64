package com.brilalin.bizplay.collabo.tran;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.brilalin.sws.comm.tran.BizInterface;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

@RunWith(RobolectricTestRunner.class)
public class ComTranTest {

    /** A screen that only records the transaction callbacks it gets. */
    public static class Host extends BaseActivity implements BizInterface {
        final List<String> errors = new ArrayList<>();

        @Override public void msgTrSend(String trCode) {}
        @Override public void msgTrRecv(String trCode, Object result) {}
        @Override public void msgTrError(String trCode) { errors.add(trCode); }
        @Override public void msgTrCancel(String trCode) {}
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void versionReplyIsReadThroughItsResponseClass() throws Exception {
        server = StandIn.start(app, "app.latestVersion=99.0.0", "app.minVersion=0.0.1",
                "app.updateMessage=Version 99 is out");
        Robolectric.buildActivity(NewIntroduce.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 99 is out", ((MaterialDialog) dialog).getContentView().getText().toString());
    }

    @Test
    public void errorReplyShowsItsCodeAndReportsTheError() throws Exception {
        server = StandIn.start(app);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        new ComTran(host, host).requestTranWithFlag("NO_SUCH_TX", new HashMap<>(), false);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("9001", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("NO_SUCH_TX"), host.errors);
    }

    @Test
    public void endedSessionGoesBackToLogin() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "nobody@example.com");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", "nobody@example.com");
        new ComTran(host, host).requestTranWithFlag("COLABO2_SET_R101", params, false);
        await(host::isFinishing);
        assertEquals(LoginByAll.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failureIsShownWhenTheStatusCheckAnswersAPage() throws Exception {
        // a gateway that fails every transaction, with a status server that answers a plain page
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] reply = "<html>Down for maintenance</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders("GET".equals(exchange.getRequestMethod()) ? 200 : 500, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        gateway.start();
        try {
            StandIn.pointAt(app, "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            Collabo.setCurrentActivity(host); // as login leaves it, so the status check reads AWS_SERVER_URL
            new ComTran(host, host).requestTran("COLABO2_SET_R101", new HashMap<>());
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull("the progress dialog stays with no error", dialog);
            assertEquals("HTTP500", shadowOf(dialog).getTitle().toString());
        } finally {
            Collabo.setCurrentActivity(null);
            gateway.stop(0);
        }
    }

    /** A certificate for localhost that it signed itself: no authority stands behind it. */
    private static X509Certificate selfSigned() throws Exception {
        String pem = "-----BEGIN CERTIFICATE-----\n"
                + "MIIBVjCB/aADAgECAghzFeJ1hdnZozAKBggqhkjOPQQDAjAUMRIwEAYDVQQDEwls\n"
                + "b2NhbGhvc3QwIBcNMjYxMjE3MjE0MjAzWhgPMjEyNjExMjMyMTQyMDNaMBQxEjAQ\n"
                + "BgNVBAMTCWxvY2FsaG9zdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABAo2iBh1\n"
                + "qwasQbOibsoC0fJpiwlw0+pulVncZLTPM6ZJNtwdF63LGUg8lzW258C+iTq1xVoW\n"
                + "c1sVi/2fd/MT+jSjNzA1MB0GA1UdDgQWBBQqEx0d4skoQLOSWandDFJXg6MLYDAU\n"
                + "BgNVHREEDTALgglsb2NhbGhvc3QwCgYIKoZIzj0EAwIDSAAwRQIgWFQNC/aD8vk4\n"
                + "Vehsf+r3QrdP+WqumnwBBuSPx86qyfQCIQCsUlQMtflzBOAs7QabKOWYzacWUTWc\n"
                + "eSTjO1LIofxr+A==\n"
                + "-----END CERTIFICATE-----\n";
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    @Test(expected = CertificateException.class)
    public void clientRefusesACertificateNoAuthoritySigned() throws Exception {
        OkHttpClientUtils.createClient().x509TrustManager()
                .checkServerTrusted(new X509Certificate[] {selfSigned()}, "ECDHE_ECDSA");
    }

    @Test
    public void clientRefusesACertificateOfAnotherHost() throws Exception {
        Certificate[] chain = {selfSigned()};
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SSLSession.class},
                (proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? chain : null);
        HostnameVerifier verifier = OkHttpClientUtils.createClient().hostnameVerifier();
        assertTrue(verifier.verify("localhost", session));
        assertFalse(verifier.verify("other.example", session));
    }
}
