package com.brilalin.bizplay.collabo;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Server;

/** The app's start as the runner does it: Collabo, the launcher NewIntroduce, its version check, then login. */
@RunWith(RobolectricTestRunner.class)
public class NewIntroduceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void launcherChecksTheVersionThenOpensLogin() throws Exception {
        assertTrue(app instanceof Collabo);
        server = StandIn.start(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(NewIntroduce.class.getName(), launch.getComponent().getClassName());

        NewIntroduce intro = Robolectric.buildActivity(NewIntroduce.class, launch).setup().get();
        await(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent next = shadowOf(intro).getNextStartedActivity();
        // the version reply (FLOW_MG_R001) came back equal to this build's, so the intro goes on to login
        assertEquals(LoginByAll.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void versionCheckAnsweredWithAnErrorStillOpensLogin() throws Exception {
        server = StandIn.start(app);
        // a gateway that answers every transaction with a server error
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] reply = "{\"RSLT_CD\":\"9001\",\"RSLT_MSG\":\"Service unavailable\",\"RESP_DATA\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        gateway.start();
        try {
            BizPref.Config.setGatewayUrl(app, "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
            NewIntroduce intro = Robolectric.buildActivity(NewIntroduce.class).setup().get();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            await(() -> shadowOf(intro).peekNextStartedActivity() != null);
            Intent next = shadowOf(intro).getNextStartedActivity();

            assertNotNull("the intro stays on the launch screen", next);
            assertEquals(LoginByAll.class.getName(), next.getComponent().getClassName());
        } finally {
            gateway.stop(0);
        }
    }
}
