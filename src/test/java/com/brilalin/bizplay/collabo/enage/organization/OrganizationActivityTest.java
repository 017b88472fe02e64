package com.brilalin.bizplay.collabo.enage.organization;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.util.function.BooleanSupplier;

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

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The row of the chart that shows text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, ME);
        BizPref.Config.setRegisterDateTime(Robolectric.buildActivity(Activity.class).get(), "20260101090000");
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
        await(() -> row(chart, "Sales") != null);
        assertTrue(texts(chart).contains("Development"));

        row(chart, "Sales").findViewById(R.id.ll_Item).performClick();
        await(() -> screen.findViewById(R.id.rv_OrganizationDetailList) != null
                && texts(screen.findViewById(R.id.rv_OrganizationDetailList)).contains("Kim Minsu"));
        assertTrue(texts(screen.findViewById(R.id.rv_OrganizationDetailList)).contains("Kim Minsu"));
    }
}
