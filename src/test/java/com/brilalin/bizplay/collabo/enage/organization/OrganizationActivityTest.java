package com.brilalin.bizplay.collabo.enage.organization;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.row;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

/** Organization chart (job 41): the company's divisions, and a division's members. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationActivityTest {

    private static final String ME = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, ME);
        server.store().addUser("kim@example.com", "pw", "Kim Minsu", server.store().user(ME).optString("USE_INTT_ID"))
                .put("DVSN_NM", "Sales").put("JBCL_NM", "Manager");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void divisionOpensWithItsMembers() throws Exception {
        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        ViewGroup chart = screen.findViewById(R.id.rv_OrganizationList);
        await(() -> row(chart, "Sales", true) != null);
        assertTrue(texts(chart, true).contains("Development"));

        row(chart, "Sales", true).findViewById(R.id.ll_Item).performClick();
        await(() -> screen.findViewById(R.id.rv_OrganizationDetailList) != null
                && texts(screen.findViewById(R.id.rv_OrganizationDetailList), true).contains("Kim Minsu"));
        assertTrue(texts(screen.findViewById(R.id.rv_OrganizationDetailList), true).contains("Kim Minsu"));
    }
}
