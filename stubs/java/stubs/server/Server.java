// Stand-in for the collaboration server: a small HTTP server on loopback that answers the app.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers the app's requests on 127.0.0.1 (codes served: see {@link Dispatch}):
 * <ul>
 * <li>POST to any path with the form field JSONData: a transaction envelope, API_KEY or SVC_CD
 * naming the code and REQ_DATA its fields, as ComTran sends it.</li>
 * <li>GET of a path ending in FLOW_MG: the status check that ComTran makes after a failure.</li>
 * <li>POST of a path ending in FLOW_UPLOAD_C001.jct: a multipart upload (UploadAsync); the
 * reply's FILE_REC gives the file's URL on this server.</li>
 * <li>GET files/KEY: the bytes of an uploaded file (DownloadAsync).</li>
 * </ul>
 * ComTran URL-decodes every reply that does not come from the production gateway, and the upload
 * classes decode theirs. Replies are therefore JSON in which '%' and '+' are written as \\u0025
 * and \\u002B: URL-decoding leaves such text unchanged, so it reads the same whether or not the
 * client decodes it.
 * <p>
 * Settings: stubs/server.properties (or the file the system property stubs.server.settings names),
 * then key=value arguments. They give the one account the server starts with.
 */
public class Server {

    private final Store store;
    private final Dispatch dispatch = new Dispatch();
    private HttpServer http;
    private ChatSocket chat;

    /** A server with the settings of stubs/server.properties. */
    public Server() throws IOException {
        this(settings());
    }

    public Server(Properties settings) {
        this.store = new Store(settings);
        ProjectTx.seed(store); // the projects the settings name
    }

    /**
     * Reads the settings file, then applies each key=value argument over it.
     */
    public static Properties settings(String... overrides) throws IOException {
        Properties settings = new Properties();
        File file = new File(System.getProperty("stubs.server.settings", "stubs/server.properties"));
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        }
        for (String override : overrides) {
            int eq = override.indexOf('=');
            if (eq > 0) settings.setProperty(override.substring(0, eq), override.substring(eq + 1));
        }
        return settings;
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port. Returns this server. */
    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        chat = new ChatSocket().start(0); // the chat's real-time channel
        return this;
    }

    /** The chat socket's URL, for BizPref's chatting socket setting. */
    public String chatUrl() {
        return chat.url();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, ending with '/': http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
        if (chat != null) chat.stop();
        chat = null;
    }

    /** Usage: Server [PORT] [key=value ...]; runs until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 && args[0].matches("\\d+") ? Integer.parseInt(args[0]) : 0;
        Server server = new Server(settings(args)).start(port);
        System.out.println("Stand-in collaboration server at " + server.url());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String base = "http://" + hostOf(exchange) + "/";
            if ("GET".equals(method) && path.startsWith("/files/")) {
                download(exchange, path.substring("/files/".length()));
            } else if ("GET".equals(method) && path.endsWith("FLOW_MG")) {
                reply(exchange, 200, status());
            } else if ("POST".equals(method) && path.endsWith("FLOW_UPLOAD_C001.jct")) {
                reply(exchange, 200, upload(exchange, base));
            } else {
                String envelope = formField(exchange, "JSONData");
                if (envelope == null) {
                    reply(exchange, 200, Call.error("6001", "The JSONData parameter is missing."));
                } else {
                    reply(exchange, 200, transaction(envelope, base));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(exchange, 500, Call.error("9999", "Server error: " + e));
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    private synchronized JSONObject transaction(String envelope, String base) throws Exception {
        JSONObject request = new JSONObject(envelope);
        String code = request.optString("API_KEY", request.optString("SVC_CD", ""));
        return dispatch.handle(new Call(code, request.optJSONObject("REQ_DATA"), store, base));
    }

    /** FLOW_MG: STTS "9" with the notice of status.notice when one is set, else "0". */
    private JSONObject status() throws Exception {
        String notice = store.config.getProperty("status.notice", "");
        return new JSONObject()
                .put("COMMON_HEAD", new JSONObject().put("STTS", notice.isEmpty() ? "0" : "9"))
                .put("MSG", notice);
    }

    private synchronized JSONObject upload(HttpExchange exchange, String base) throws Exception {
        Map<String, Part> parts = multipart(exchange);
        Part file = parts.get("FILE");
        if (file == null || file.fileName == null) return Call.error("9002", "No file was sent.");
        String userId = parts.containsKey("USER_ID") ? parts.get("USER_ID").text() : "";
        if (!userId.isEmpty() && store.user(userId) == null) return Call.error("0001", "Your session has ended. Please log in again.");
        Part thumb = parts.get("THUMB_IMG_FILE");
        JSONObject record = store.saveFile(base, userId, URLDecoder.decode(file.fileName, "UTF-8"),
                file.contentType, file.body, thumb == null ? null : thumb.body,
                parts.containsKey("WIDTH") ? parts.get("WIDTH").text() : "",
                parts.containsKey("HEIGHT") ? parts.get("HEIGHT").text() : "");
        return new JSONObject().put("RSLT_CD", "0000").put("RSLT_MSG", "")
                .put("FILE_REC", new JSONArray().put(record));
    }

    private void download(HttpExchange exchange, String key) throws IOException {
        Store.StoredFile file;
        synchronized (this) {
            file = store.files.get(key);
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.mimeType == null ? "application/octet-stream" : file.mimeType);
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    private static void reply(HttpExchange exchange, int status, JSONObject body) throws IOException {
        String text = body.toString().replace("%", "\\u0025").replace("+", "\\u002B");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String hostOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * A field of the query or of a form body. ComTran URL-encodes the envelope before the form
     * encodes it again, so a value that isn't JSON yet is decoded once more.
     */
    private static String formField(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String source : new String[]{body, query}) {
            if (source == null) continue;
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0 || !name.equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) continue;
                String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                return value.trim().startsWith("{") ? value : URLDecoder.decode(value, "UTF-8");
            }
        }
        return null;
    }

    /** One part of a multipart body. */
    private static class Part {
        String fileName;
        String contentType;
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static Map<String, Part> multipart(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = readAll(exchange.getRequestBody());
        int start = indexOf(data, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(data, boundary, headersStart);
            if (next < 0 || headersStart > data.length) break;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int bodyStart = headersEnd + 4;
            part.body = java.util.Arrays.copyOfRange(data, bodyStart, Math.max(bodyStart, next - 2));
            if (name != null) parts.put(name, part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String item : header.split(";")) {
            String trimmed = item.trim();
            if (trimmed.startsWith(key + "=")) return trimmed.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
