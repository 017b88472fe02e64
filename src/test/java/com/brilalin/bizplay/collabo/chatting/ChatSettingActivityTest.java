package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Call;
import stubs.server.Dispatch;
import stubs.server.Server;

/** Room settings: renaming the room through ChatRoomTilteEditDialog; an empty name can't be confirmed; the room's alarm; Back returns to the room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the title is wrapped to a width by measuring its text
public class ChatSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private String roomSrno;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        JSONObject me = server.store().user("user@example.com");
        server.store().addUser("bob@example.com", "pw", "Bob", me.getString("USE_INTT_ID"));
        server.store().addUser("ann@example.com", "pw", "Ann", me.getString("USE_INTT_ID"));
        roomSrno = new Dispatch().handle(new Call("COLABO2_CHAT_C001", new JSONObject().put("USER_ID", "user@example.com")
                .put("SENDIENCE_REC", new JSONArray().put(new JSONObject().put("IN_RCVR_USER_ID", "bob@example.com"))
                        .put(new JSONObject().put("IN_RCVR_USER_ID", "ann@example.com"))), server.store(), server.url()))
                .getJSONArray("RESP_DATA").getJSONObject(0).getString("ROOM_SRNO");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The settings screen as ChatActivity's drawer opens it. */
    private ChatSettingActivity open() {
        Extra_Chat extra = new Extra_Chat(app);
        extra.param.setRoomSrno(roomSrno);
        extra.param.setRoomNm("Team");
        extra.param.setRoomGb("2");
        extra.param.setRoomPushYn("Y");
        extra.param.setRoomKind("2");
        return Robolectric.buildActivity(ChatSettingActivity.class, new Intent(app, ChatSettingActivity.class).putExtras(extra.getBundle())).setup().get();
    }

    @Test
    public void renameReachesServerAndTitle() throws Exception {
        ChatSettingActivity settings = open();
        settings.findViewById(R.id.rl_chatTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ChatRoomTitle)).setText("Lunch club");
        dialog.findViewById(R.id.btn_EditChatTitle).performClick();
        await(() -> "Lunch club".equals(server.store().chats.get(roomSrno).optString("ROOM_NM")));

        assertEquals("Lunch club", server.store().chats.get(roomSrno).getString("ROOM_NM"));
        await(() -> ((TextView) settings.findViewById(R.id.tv_chatRoomTitle)).getText().toString().contains("Lunch club"));
        assertEquals("Lunch club", ((TextView) settings.findViewById(R.id.tv_chatRoomTitle)).getText().toString());
    }

    @Test
    public void alarmTurnedOffReachesServer() throws Exception {
        ChatSettingActivity settings = open();
        settings.findViewById(R.id.tbtn_Alarm).performClick();
        JSONObject me = server.store().chats.get(roomSrno).getJSONObject("MEMBERS").getJSONObject("user@example.com");
        await(() -> "N".equals(me.optString("PUSH_ALAM_YN")));

        assertEquals("N", me.getString("PUSH_ALAM_YN"));
    }

    /** Back from the settings that the room's menu opens returns to the room: only leaving it (RESULT_OK) closes the room. */
    @Test
    public void backFromSettingsKeepsRoomOpen() {
        Extra_Chat extra = new Extra_Chat(app);
        extra.param.setRoomSrno(roomSrno);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtras(extra.getBundle())).setup().get();
        chat.findViewById(R.id.rlChatSetting).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, opened).setup().get();
        settings.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(chat).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        assertFalse(chat.isFinishing());
    }

    @Test
    public void blankNameCannotBeConfirmed() {
        ChatSettingActivity settings = open();
        settings.findViewById(R.id.rl_chatTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ChatRoomTitle)).setText("   ");

        assertFalse(dialog.findViewById(R.id.btn_EditChatTitle).isEnabled());
    }
}
