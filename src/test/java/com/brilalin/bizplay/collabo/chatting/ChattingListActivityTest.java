package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.laidOut;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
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

import stubs.server.Call;
import stubs.server.Dispatch;
import stubs.server.Server;

/** Chat rooms list: the user's rooms, named, with their last message; a tap opens the room. */
@RunWith(RobolectricTestRunner.class)
public class ChattingListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private String roomSrno;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        JSONObject me = server.store().user("user@example.com");
        server.store().addUser("bob@example.com", "pw", "Bob", me.getString("USE_INTT_ID"));
        roomSrno = tx("COLABO2_CHAT_C001", new JSONObject().put("USER_ID", "bob@example.com")
                .put("SENDIENCE_REC", new JSONArray().put(new JSONObject().put("IN_RCVR_USER_ID", "user@example.com"))))
                .getString("ROOM_SRNO");
        tx("COLABO2_CHAT_MSG_C001", new JSONObject().put("USER_ID", "bob@example.com").put("ROOM_SRNO", roomSrno).put("CNTN", "Lunch at noon?"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject tx(String code, JSONObject data) throws Exception {
        return new Dispatch().handle(new Call(code, data, server.store(), server.url())).getJSONArray("RESP_DATA").getJSONObject(0);
    }

    private static RecyclerView rooms(Activity activity) {
        return laidOut(activity.findViewById(R.id.rv_ChattingList), 1920);
    }

    @Test
    public void listShowsRoomAndOpensIt() throws Exception {
        ChattingListActivity activity = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        await(() -> rooms(activity).getAdapter() != null && rooms(activity).getAdapter().getItemCount() == 1);

        RecyclerView list = rooms(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains("Lunch at noon?"));
        // a one-to-one room is named after the partner; its row is drawn at its own height
        TextView name = list.getChildAt(0).findViewById(R.id.cwt_chattingRoomName);
        assertEquals("Bob", name.getText().toString());
        assertTrue(name.getHeight() > 0 && list.getChildAt(0).getHeight() < list.getHeight() / 2);

        list.getChildAt(0).findViewById(R.id.ll_chatting_list_item).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(roomSrno, new Extra_Chat(activity, opened).param.getRoomSrno());
    }

    @Test
    public void nextPageLoadsAgainAfterOneFailed() throws Exception {
        String intt = server.store().user("user@example.com").getString("USE_INTT_ID");
        for (int i = 0; i < 15; i++) { // 16 rooms: two pages of 15
            server.store().addUser("u" + i + "@example.com", "pw", "User " + i, intt);
            tx("COLABO2_CHAT_C001", new JSONObject().put("USER_ID", "u" + i + "@example.com")
                    .put("SENDIENCE_REC", new JSONArray().put(new JSONObject().put("IN_RCVR_USER_ID", "user@example.com"))));
        }
        ChattingListActivity activity = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        BizPref.Config.setGatewayUrl(activity, "http://127.0.0.1:1/"); // the first page is on its way; the next finds no server
        RecyclerView list = activity.findViewById(R.id.rv_ChattingList);
        await(() -> list.getAdapter().getItemCount() == 15);
        laidOut(list, 20000); // the end shows: the next page is asked for and fails
        settle();

        BizPref.Config.setGatewayUrl(activity, server.url());
        laidOut(list, 200);
        await(() -> laidOut(list, 20000).getAdapter().getItemCount() == 16); // the end shows again
        assertEquals(16, list.getAdapter().getItemCount());
    }
}
