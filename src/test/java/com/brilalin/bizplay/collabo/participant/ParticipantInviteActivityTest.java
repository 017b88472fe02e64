package com.brilalin.bizplay.collabo.participant;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Server;

/** Inviting members to a project: from the people of the user's other projects, or their contacts and contact groups. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantInviteActivityTest {

    private static final String ME = "user@example.com";
    private static final String KIM = "kim@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    private static JSONObject member(JSONObject user, String gb) throws Exception {
        return new JSONObject().put("RCVR_USER_ID", user.optString("USER_ID")).put("RCVR_USER_NM", user.optString("USER_NM"))
                .put("SENDIENCE_GB", gb);
    }

    /** The members screen of project 2 ("Launch"), whose writer is ME. */
    static ParticipantList openParticipantList(Application app) {
        Extra_ParticipantList listExtra = new Extra_ParticipantList(app);
        listExtra.param.setColaboSrno("2");
        listExtra.param.setProjectName("Launch");
        listExtra.param.setWriterId(ME);
        return Robolectric.buildActivity(ParticipantList.class,
                new Intent(app, ParticipantList.class).putExtras(listExtra.getBundle())).setup().get();
    }

    /** The invite screen of project 2, as ParticipantList opens it. */
    static Intent inviteIntent(Application app) {
        Extra_DetailView detail = new Extra_DetailView(app);
        detail.param.setColaboSrno("2");
        detail.param.setColaboName("Launch");
        return new Intent(app, ParticipantInviteActivity.class).putExtra("ACTIVITY", "ParticipantList").putExtras(detail.getBundle());
    }

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, ME);
        JSONObject me = server.store().user(ME);
        JSONObject kim = server.store().addUser(KIM, "pw", "Kim Minsu", me.optString("USE_INTT_ID"));
        server.store().projects.put("1", new JSONObject().put("COLABO_SRNO", "1").put("TTL", "Shared")
                .put("MEMBERS", new JSONObject().put(ME, member(me, "A")).put(KIM, member(kim, "1"))));
        server.store().projects.put("2", new JSONObject().put("COLABO_SRNO", "2").put("TTL", "Launch")
                .put("MEMBERS", new JSONObject().put(ME, member(me, "A"))));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void memberPickedFromMyProjectsAppearsInTheParticipantList() throws Exception {
        ParticipantList list = openParticipantList(app);
        ParticipantInviteActivity invite = Robolectric.buildActivity(ParticipantInviteActivity.class, inviteIntent(app)).setup().get();
        invite.findViewById(R.id.flow_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(invite).getNextStartedActivityForResult();

        ParticipantFlowSelectActivity flow = Robolectric.buildActivity(ParticipantFlowSelectActivity.class, pick.intent).setup().get();
        ListView people = flow.findViewById(R.id.lv_participant);
        await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        people.performItemClick(people, 0, 0);
        flow.findViewById(R.id.btn_InviteParticipant).performClick();

        shadowOf(invite).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(flow).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        list.onActivityResult(1000, Activity.RESULT_OK, shadowOf(invite).getResultIntent());

        await(() -> texts(list.findViewById(R.id.lv_List)).contains("Kim Minsu"));
        assertTrue(server.store().projects.get("2").getJSONObject("MEMBERS").has(KIM));
        assertTrue(texts(list.findViewById(R.id.lv_List)).contains("Kim Minsu"));
    }

    @Test
    public void contactsAndContactGroupsOfTheSelectScreenComeFromTheGateway() throws Exception {
        server.store().user(ME).put("GROUPS", new JSONObject().put("G1", new JSONObject().put("GROUP_NM", "Design team")
                .put("MEMBERS", new JSONArray().put(KIM))));
        ParticipantSelectActivity select = Robolectric.buildActivity(ParticipantSelectActivity.class,
                new Intent(app, ParticipantSelectActivity.class).putExtras(inviteIntent(app))).setup().get();
        select.findViewById(R.id.tv_InviteByContact).performClick();
        await(() -> select.findViewById(R.id.lv_participant) != null
                && ((ListView) select.findViewById(R.id.lv_participant)).getAdapter() != null);
        ListView contacts = select.findViewById(R.id.lv_participant);
        boolean kim = false;
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) kim |= "Kim Minsu".equals(((Participant) contacts.getAdapter().getItem(i)).getName());
        assertTrue(kim);
        await(() -> select.findViewById(R.id.toggle_User).getVisibility() == View.VISIBLE);

        select.findViewById(R.id.toggle_User).performClick();
        await(() -> select.getSupportFragmentManager().findFragmentByTag("contact_group_list_fragment") != null
                && ((ListView) select.findViewById(R.id.lv_participant)).getAdapter() != null);
        ListView groups = select.findViewById(R.id.lv_participant);
        assertEquals(1, groups.getAdapter().getCount());
        assertEquals("Design team", ((Participant) groups.getAdapter().getItem(0)).getName());
    }

    @Test
    public void contactListPagedToItsEndAfterAClearedSearchGainsNoTypedContact() throws Exception {
        ParticipantSelectActivity select = Robolectric.buildActivity(ParticipantSelectActivity.class,
                new Intent(app, ParticipantSelectActivity.class).putExtras(inviteIntent(app))).setup().get();
        select.findViewById(R.id.tv_InviteByContact).performClick();
        await(() -> select.getSupportFragmentManager().findFragmentByTag("contact_user_list_fragment") != null
                && ((ListView) select.findViewById(R.id.lv_participant)).getAdapter() != null);
        View page = select.getSupportFragmentManager().findFragmentByTag("contact_user_list_fragment").getView();
        ListView contacts = page.findViewById(R.id.lv_participant);
        ListView found = page.findViewById(R.id.lv_participantSearch);
        int people = contacts.getAdapter().getCount();

        EditText bar = page.findViewById(R.id.searchBar);
        bar.setText("nobody@example.com");
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("nobody@example.com", ((Participant) found.getAdapter().getItem(0)).getEmail());
        bar.setText("");
        // the user scrolls the one-page list to its end and lets go
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) field.get(contacts);
        scroll.onScroll(contacts, 0, people, people);
        scroll.onScrollStateChanged(contacts, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();

        assertEquals(people, contacts.getAdapter().getCount());
    }
}
