package com.brilalin.bizplay.collabo.config;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

/** Team management: join requests approved on ManagerSetting, and e-mail invitations. */
@RunWith(RobolectricTestRunner.class)
public class ManagerSettingTest {

    private static final String ME = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private JSONObject lee;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, ME);
        lee = server.store().addUser("lee@example.com", "pw", "Lee Jiwoo", server.store().user(ME).optString("USE_INTT_ID"));
        lee.put("JOIN_STTS", "0");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ManagerSetting open() throws Exception {
        ManagerSetting screen = Robolectric.buildActivity(ManagerSetting.class).setup().get();
        RecyclerView requests = screen.findViewById(R.id.rvAwaitingApproval);
        await(() -> requests.getAdapter().getItemCount() == 1 && !requests.hasPendingAdapterUpdates()
                && requests.findViewHolderForAdapterPosition(0) != null, 400);
        return screen;
    }

    @Test
    public void approvedRequestJoinsTheTeam() throws Exception {
        ManagerSetting screen = open();
        RecyclerView requests = screen.findViewById(R.id.rvAwaitingApproval);
        requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlApproval).performClick();

        await(() -> "".equals(lee.optString("JOIN_STTS")), 400);
        assertEquals("", lee.optString("JOIN_STTS"));
        assertEquals(server.store().user(ME).optString("USE_INTT_ID"), lee.optString("USE_INTT_ID"));
        await(() -> requests.getAdapter().getItemCount() == 0, 400);
        assertEquals(0, requests.getAdapter().getItemCount());
    }

    @Test
    public void validAddressIsInvitedAndAnInvalidOneIsNot() throws Exception {
        ManagerSetting screen = open();
        RecyclerView emails = screen.findViewById(R.id.rvEmailInvite);
        await(() -> !emails.hasPendingAdapterUpdates() && emails.findViewHolderForAdapterPosition(0) != null, 400);
        EditText email = emails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etEmail);

        email.setText("not an address");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.findViewById(R.id.rlInvite).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.store().teamInvitations.isEmpty());

        email.setText("park@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the Invite word turns white once an address is valid: the button behind it is not the white screen
        TextView invite = screen.findViewById(R.id.tvInvite);
        assertEquals(Color.WHITE, invite.getCurrentTextColor());
        assertTrue(screen.findViewById(R.id.rlInvite).getBackground() instanceof ColorDrawable);
        assertNotEquals(Color.WHITE, ((ColorDrawable) screen.findViewById(R.id.rlInvite).getBackground()).getColor());
        screen.findViewById(R.id.rlInvite).performClick();
        await(() -> server.store().teamInvitations.size() == 1, 400);
        assertEquals("park@example.com", server.store().teamInvitations.get(0).optString("EML"));
    }
}
