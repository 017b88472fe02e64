package com.brilalin.bizplay.collabo;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
