package com.brilalin.bizplay.collabo.contact;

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
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.task.TaskActivityTest;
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

/** Contacts (job 36): the contact list shows the other users; the chat button opens a room with one. */
@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
        BizPref.Config.setRegisterDateTime(Robolectric.buildActivity(Activity.class).get(), "20260101090000");
        JSONObject me = server.store().user("user@example.com");
        server.store().addUser("bob@example.com", "pw", "Bob Kim", me.getString("USE_INTT_ID"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView contacts(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_ContactList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void contactOpensChatRoomWithThem() throws Exception {
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        TaskActivityTest.await(() -> TaskActivityTest.texts(contacts(activity)).contains("Bob Kim"));
        assertTrue(TaskActivityTest.texts(contacts(activity)), TaskActivityTest.texts(contacts(activity)).contains("Bob Kim"));

        RecyclerView list = contacts(activity);
        View bobRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TaskActivityTest.texts(list.getChildAt(i)).contains("Bob Kim")) bobRow = list.getChildAt(i);
        }
        bobRow.findViewById(R.id.iv_CreateNewChatting).performClick();
        TaskActivityTest.await(() -> !server.store().chats.isEmpty() && shadowOf(activity).peekNextStartedActivity() != null);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        String roomSrno = new Extra_Chat(activity, opened).param.getRoomSrno();
        assertTrue(server.store().chats.get(roomSrno).getJSONObject("MEMBERS").has("bob@example.com"));
    }
}
