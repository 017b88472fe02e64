package com.brilalin.bizplay.collabo.invitation;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

/** Invitations: a project's invitation link shows the project before login and opens its card after; accepting makes the user a member. */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    private static final String KIM = "kim@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private JSONObject project;

    @Before
    public void startServerWithAnInvitation() throws Exception {
        server = StandIn.start(app);
        project = server.store().projects.values().iterator().next().put("INVT_KEY", "INVITE1");
        server.store().addUser(KIM, "secret123", "Kim", server.store().user("user@example.com").optString("USE_INTT_ID"));
        server.store().openSession(KIM);
        StandIn.logIn(app, server, KIM);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** InvitationActivity as the main screen opens it for an invitation key. */
    private InvitationActivity open(String key) {
        Extra_Invite invite = new Extra_Invite(app);
        invite.param.setInviteKey(key);
        return Robolectric.buildActivity(InvitationActivity.class, new Intent(app, InvitationActivity.class).putExtras(invite.getBundle())).setup().get();
    }

    @Test
    public void invitationLinkShowsItsProjectBeforeLogin() throws Exception {
        Intent link = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setData(android.net.Uri.parse("https://invite.example/join?invt_key=INVITE1"));
        com.brilalin.bizplay.collabo.NewIntroduce start = Robolectric.buildActivity(com.brilalin.bizplay.collabo.NewIntroduce.class, link).setup().get();
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginByInvite.class.getName(), next.getComponent().getClassName());

        LoginByInvite screen = Robolectric.buildActivity(LoginByInvite.class, next).setup().get();
        TextView title = screen.findViewById(R.id.tv_projectTitle);
        await(() -> title.getText().length() > 0);
        assertEquals(project.optString("TTL"), title.getText().toString());
    }

    @Test
    public void acceptedInvitationOpensTheProjectAsAMember() throws Exception {
        InvitationActivity screen = open("INVITE1");
        TextView title = screen.findViewById(R.id.tv_projectTitle);
        await(() -> title.getText().length() > 0);
        assertEquals(project.optString("TTL"), title.getText().toString());

        screen.findViewById(R.id.btn_Accept).performClick();
        await(screen::isFinishing);
        assertEquals(DetailView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(project.getJSONObject("MEMBERS").has(KIM));
    }

    @Test
    public void askingToJoinWaitsForTheManager() throws Exception {
        project.put("JNNG_ATHZ_YN", "Y");
        InvitationActivity screen = open("INVITE1");
        await(() -> screen.findViewById(R.id.ll_GroupButtons1).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.btn_RequestJoin).performClick();
        await(() -> project.optJSONObject("JOIN_REQS") != null && project.optJSONObject("JOIN_REQS").has(KIM));
        assertTrue(!project.getJSONObject("MEMBERS").has(KIM));
    }

    @Test
    public void unknownInvitationIsRefused() throws Exception {
        InvitationActivity screen = open("NO_SUCH_KEY");
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_projectTitle)).getText().toString());
    }
}
