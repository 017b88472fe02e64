// Stand-in for the chat server's real-time channel: the served netty-socketio server (engine.io v3,
// the protocol of the app's socket.io-client 1.0.0) on loopback, relaying what the app emits.
package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

/**
 * The chat channel as the app's listeners expect it:
 * <ul>
 * <li>on connection the server sends "connected";</li>
 * <li>"requestRandomChat" {ROOM_SRNO} joins that room (a chat room's serial number, or a user id
 * for that user's own channel) and answers "completeMatch";</li>
 * <li>"sendMessage" {ROOM_SRNO, CHAT_CODE, ...} is sent as "receiveMessage" to every member of
 * the room ROOM_SRNO, the sender too when it joined.</li>
 * </ul>
 */
public class ChatSocket {

    private SocketIOServer server;
    private int port;

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns this. */
    public ChatSocket start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
        }
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> client.sendEvent("connected"));
        server.addEventListener("requestRandomChat", Map.class, (client, data, ack) -> {
            client.joinRoom(room(data));
            client.sendEvent("completeMatch", data);
        });
        server.addEventListener("sendMessage", Map.class,
                (client, data, ack) -> server.getRoomOperations(room(data)).sendEvent("receiveMessage", data));
        server.start();
        return this;
    }

    private static String room(Map<?, ?> data) {
        Object room = data == null ? null : data.get("ROOM_SRNO");
        return room == null ? "" : room.toString();
    }

    /** The URL the app's socket connects to: http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        if (server != null) server.stop();
        server = null;
    }
}
