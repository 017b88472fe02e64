package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.laidOut;
import static com.brilalin.bizplay.collabo.testing.Screens.row;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.linkedin.android.spyglass.ui.wrappers.ChatTextSendView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import stubs.server.Call;
import stubs.server.Dispatch;
import stubs.server.Server;

/**
 * Chatting in a room: sending through the stand-in and the socket, receiving from another member, a file
 * sent and downloaded back, a message still sending when the task is removed, and one failed at an earlier removal.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private Socket bob;
    private final List<JSONObject> bobReceived = new CopyOnWriteArrayList<>();
    private String roomSrno;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        JSONObject me = server.store().user("user@example.com");
        server.store().addUser("bob@example.com", "pw", "Bob", me.getString("USE_INTT_ID"));
        // the room the two open, as COLABO2_CHAT_C001 makes it
        JSONObject room = tx("COLABO2_CHAT_C001", new JSONObject().put("USER_ID", "user@example.com")
                .put("SENDIENCE_REC", new JSONArray().put(new JSONObject().put("IN_RCVR_USER_ID", "bob@example.com"))));
        roomSrno = room.getString("ROOM_SRNO");
        // Bob's open room: his socket joins the room when the server says "connected", as ChatActivity does
        bob = IO.socket(server.chatUrl());
        bob.on("connected", args -> {
            try {
                bob.emit("requestRandomChat", new JSONObject().put("ROOM_SRNO", roomSrno));
            } catch (Exception ignored) {
            }
        });
        bob.on("receiveMessage", args -> bobReceived.add((JSONObject) args[0]));
        bob.connect();
    }

    @After
    public void tearDown() {
        bob.disconnect();
        server.stop();
    }

    private JSONObject tx(String code, JSONObject data) throws Exception {
        JSONObject reply = new Dispatch().handle(new Call(code, data, server.store(), server.url()));
        assertEquals(reply.toString(), "0000", reply.getString("RSLT_CD"));
        return reply.getJSONArray("RESP_DATA").getJSONObject(0);
    }

    /** The room as a push opens it (PushUtils.startChat). */
    private ChatActivity openRoom() throws Exception {
        Activity relay = Robolectric.buildActivity(Activity.class).get();
        new PushUtils().startChat(relay, roomSrno);
        Intent intent = shadowOf(relay).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        await(() -> false);
        return chat;
    }

    private static String shown(ChatActivity chat) {
        return texts(laidOut(chat.findViewById(R.id.rvChat), 4000));
    }

    private List<?> messages() throws Exception {
        JSONArray msgs = server.store().chats.get(roomSrno).getJSONArray("MSGS");
        List<String> texts = new CopyOnWriteArrayList<>();
        for (int i = 0; i < msgs.length(); i++) texts.add(msgs.getJSONObject(i).getString("CNTN"));
        return texts;
    }

    @Test
    public void sentMessageReachesServerRoomAndOtherMember() throws Exception {
        ChatActivity chat = openRoom();
        ((ChatTextSendView) chat.findViewById(R.id.chatSendEditor)).getEditText().setText("Hello Bob");
        chat.findViewById(R.id.ll_send).performClick();
        await(() -> !bobReceived.isEmpty());

        assertEquals(List.of("Hello Bob"), messages());
        // the room's own echo over the socket is told apart by the device's id: the bubble shows once, drawn
        settle();
        assertEquals(shown(chat), 1, shown(chat).split("Hello Bob", -1).length - 1);
        assertTrue(row(laidOut(chat.findViewById(R.id.rvChat), 4000), "Hello Bob", false).findViewById(R.id.tv_message_contents).getWidth() > 0);
        JSONObject event = bobReceived.get(bobReceived.size() - 1);
        assertEquals("CHAT0001", event.getString("CHAT_CODE"));
        assertEquals("Hello Bob", event.getJSONArray("MSG_REC").getJSONObject(0).getString("CNTN"));
    }

    @Test
    public void otherMembersMessageShowsInOpenRoom() throws Exception {
        tx("COLABO2_CHAT_MSG_C001", new JSONObject().put("USER_ID", "bob@example.com").put("ROOM_SRNO", roomSrno).put("CNTN", "Are you there?"));
        ChatActivity chat = openRoom();
        assertTrue(shown(chat), shown(chat).contains("Are you there?"));
        // the room's member list (its right-side menu) holds a row for each member, not one row as tall as the list
        assertTrue(texts(laidOut(chat.findViewById(R.id.rvParticipant), 1000)).contains("Bob"));
        // each member's row tells the member's company and division under the name
        assertTrue(texts(laidOut(chat.findViewById(R.id.rvParticipant), 1000)).contains("Example Company | Development"));
        // Bob sends: the server stores it, then his app tells the room over the socket
        tx("COLABO2_CHAT_MSG_C001", new JSONObject().put("USER_ID", "bob@example.com").put("ROOM_SRNO", roomSrno).put("CNTN", "Hi from Bob"));
        JSONObject rec = tx("COLABO2_CHAT_MSG_R001", new JSONObject().put("USER_ID", "bob@example.com").put("ROOM_SRNO", roomSrno).put("ROOM_CHAT_SRNO", "2").put("CHAT_SRCH_GB", "E"));
        bob.emit("sendMessage", new JSONObject().put("CHAT_CODE", "CHAT0001").put("ROOM_SRNO", roomSrno)
                .put("ANDROID_ID", "bobs-phone").put("MSG_REC", rec.getJSONArray("MSG_REC")));
        await(() -> shown(chat).contains("Hi from Bob"));

        assertTrue(shown(chat), shown(chat).contains("Hi from Bob"));
    }

    @Test
    public void sentFileCanBeDownloadedBack() throws Exception {
        File notes = new File(app.getFilesDir(), "notes.txt");
        Files.write(notes.toPath(), "meeting notes".getBytes());
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        ChatActivity chat = openRoom();
        chat.findViewById(R.id.llFile).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        await(() -> shown(chat).contains("notes.txt"));

        row(laidOut(chat.findViewById(R.id.rvChat), 4000), "notes.txt", false).findViewById(R.id.rl_s_message_file).performClick();
        File downloaded = new File(app.getExternalFilesDir(null), "notes.txt");
        await(() -> downloaded.length() == 13);
        assertEquals("meeting notes", new String(Files.readAllBytes(downloaded.toPath())));
    }

    @Test
    public void cameraWritesThePhotoThroughTheAppsFileProvider() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs(); // as a device has it
        ChatActivity chat = openRoom();
        chat.findViewById(R.id.ll_attachFile).performClick();
        settle();
        chat.findViewById(R.id.llCamera).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // a file: address in the intent fails on Android 7 and later, so the camera gets a content: one it may write
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // the camera app writes there; it lands in the app's new photo file, which the camera result sends
        try (OutputStream photo = app.getContentResolver().openOutputStream(output)) {
            photo.write("photo".getBytes());
        }
        File[] taken = new File(pictures, "FLOW").listFiles();
        assertEquals(1, taken.length);
        assertEquals("photo", new String(Files.readAllBytes(taken[0].toPath())));
    }

    @Test
    public void messageStillSendingWhenTaskIsRemovedShowsAsFailed() throws Exception {
        ChatActivity chat = openRoom();
        Intent service = shadowOf(chat).getNextStartedService();
        assertEquals(TaskRemoveService.class.getName(), service.getComponent().getClassName());
        TaskRemoveService running = Robolectric.buildService(TaskRemoveService.class, service).create().get();
        ((ChatTextSendView) chat.findViewById(R.id.chatSendEditor)).getEditText().setText("Still sending");
        chat.findViewById(R.id.ll_send).performClick();
        // the user swipes the app away before the reply comes back
        running.onTaskRemoved(null);

        ChatActivity reopened = openRoom();
        ViewGroup rows = laidOut(reopened.findViewById(R.id.rvChat), 4000);
        boolean failedShown = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View failInfo = rows.getChildAt(i).findViewById(R.id.rl_failmessage_info);
            failedShown |= failInfo != null && failInfo.getVisibility() == View.VISIBLE && texts(rows.getChildAt(i)).contains("Still sending");
        }
        assertTrue(shown(reopened), failedShown);
    }

    @Test
    public void messageFailedAtAnEarlierTaskRemovalStaysFailed() throws Exception {
        for (String text : new String[] {"First try", "Second try"}) {
            ChatActivity chat = openRoom();
            // each time the app's process starts the service anew
            TaskRemoveService running = Robolectric.buildService(TaskRemoveService.class).create().get();
            ((ChatTextSendView) chat.findViewById(R.id.chatSendEditor)).getEditText().setText(text);
            chat.findViewById(R.id.ll_send).performClick();
            // swiped away before the reply comes back
            running.onTaskRemoved(null);
        }

        ViewGroup rows = laidOut(openRoom().findViewById(R.id.rvChat), 4000);
        StringBuilder failed = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View failInfo = rows.getChildAt(i).findViewById(R.id.rl_failmessage_info);
            if (failInfo != null && failInfo.getVisibility() == View.VISIBLE) failed.append(texts(rows.getChildAt(i)));
        }
        assertTrue(failed.toString(), failed.toString().contains("First try") && failed.toString().contains("Second try"));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        ChatActivity chat = openRoom();
        ((ChatTextSendView) chat.findViewById(R.id.chatSendEditor)).getEditText().setText("");
        chat.findViewById(R.id.ll_send).performClick();
        await(() -> false);

        assertTrue(messages().isEmpty());
    }
}
