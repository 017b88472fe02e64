package com.brilalin.bizplay.collabo.contact;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.laidOut;
import static com.brilalin.bizplay.collabo.testing.Screens.row;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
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

/** Contacts: the contact list shows the other users; the chat button opens a room with one. */
@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        JSONObject me = server.store().user("user@example.com");
        server.store().addUser("bob@example.com", "pw", "Bob Kim", me.getString("USE_INTT_ID"));
        server.store().addUser("ann@example.com", "pw", "Ann Lee", me.getString("USE_INTT_ID"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView contacts(Activity activity) {
        return laidOut(activity.findViewById(R.id.rv_ContactList), 1920);
    }

    @Test
    public void contactOpensChatRoomWithThem() throws Exception {
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        await(() -> texts(contacts(activity)).contains("Bob Kim"));
        assertTrue(texts(contacts(activity)), texts(contacts(activity)).contains("Bob Kim"));

        RecyclerView list = contacts(activity);
        // each row takes its own height, so both contacts show
        assertTrue(texts(list), row(list, "Ann Lee", false) != null);
        View bobRow = row(list, "Bob Kim", false);
        bobRow.findViewById(R.id.iv_CreateNewChatting).performClick();
        await(() -> !server.store().chats.isEmpty() && shadowOf(activity).peekNextStartedActivity() != null);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        String roomSrno = new Extra_Chat(activity, opened).param.getRoomSrno();
        assertTrue(server.store().chats.get(roomSrno).getJSONObject("MEMBERS").has("bob@example.com"));
    }
}
