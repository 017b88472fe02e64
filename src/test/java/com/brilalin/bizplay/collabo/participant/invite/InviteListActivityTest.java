package com.brilalin.bizplay.collabo.participant.invite;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.laidOut;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.participant.ParticipantInviteActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Server;

/** A project's invitation links in use: listed from the invite screen with their times as shown, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class InviteListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        JSONArray links = new JSONArray();
        for (String key : new String[] {"key1", "key2"})
            links.put(new JSONObject().put("INVT_KEY", key).put("INVT_URL", server.url() + "invite/" + key)
                    .put("INVT_TTL", "Welcome project").put("CONN_TIME", "20260101090000").put("DEL_YN", "Test User"));
        server.store().projects.get("1").put("INVT_LINKS", links).put("INVT_KEY", "key2").put("INVT_STTS", "0");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void linkIsListedWithItsTimeAndDeleted() throws Exception {
        Extra_DetailView detail = new Extra_DetailView(app);
        detail.param.setColaboSrno("1");
        detail.param.setColaboName("Welcome project");
        ParticipantInviteActivity invite = Robolectric.buildActivity(ParticipantInviteActivity.class,
                new Intent(app, ParticipantInviteActivity.class).putExtras(detail.getBundle())).setup().get();
        await(() -> texts(invite.findViewById(R.id.iv_use_invite_address_count)).contains("2"));
        invite.findViewById(R.id.tv_use_invite_address).performClick();
        InviteListActivity list = Robolectric.buildActivity(InviteListActivity.class,
                shadowOf(invite).getNextStartedActivityForResult().intent).setup().get();

        View rows = laidOut(list.findViewById(R.id.invite_list_recyclerView), 1920);
        assertTrue(texts(rows).contains("2026-01-01"));
        assertFalse(texts(rows).contains("20260101090000"));
        rows.findViewById(R.id.iv_InviteDeleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> texts(list.findViewById(R.id.tv_total_invite_address_count)).contains("1"));
        JSONObject project = server.store().projects.get("1");
        assertEquals(1, project.getJSONArray("INVT_LINKS").length());
        assertEquals("key2", project.getJSONArray("INVT_LINKS").getJSONObject(0).getString("INVT_KEY"));
        assertEquals(app.getString(R.string.text_total_invite_address_count, "1"),
                ((android.widget.TextView) list.findViewById(R.id.tv_total_invite_address_count)).getText().toString());
    }
}
