// Stand-in for the collaboration server: one transaction as it arrives, and the replies to it.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One transaction: its code (API_KEY or SVC_CD), its REQ_DATA, the store and the server's base
 * URL ("http://127.0.0.1:port/"). The static helpers build the reply envelope
 * {RSLT_CD, RSLT_MSG, RESP_DATA:[...]} that ComTran reads.
 */
public class Call {
    public final String code;
    public final JSONObject data;
    public final Store store;
    public final String baseUrl;

    public Call(String code, JSONObject data, Store store, String baseUrl) {
        this.code = code;
        this.data = data == null ? new JSONObject() : data;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** The field as text; "" when absent or JSON null. */
    public String str(String key) {
        Object value = data.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /** The first non-empty field of several names the same value may be sent under. */
    public String first(String... keys) {
        for (String key : keys) {
            String value = str(key);
            if (!value.isEmpty()) return value;
        }
        return "";
    }

    /** The field as a number, or fallback when absent or not a number. */
    public int num(String key, int fallback) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The sending user's row, from USER_ID, or null. */
    public JSONObject user() {
        return store.user(str("USER_ID"));
    }

    public static JSONObject ok(JSONObject... rows) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) array.put(row);
        return ok(array);
    }

    public static JSONObject ok(JSONArray rows) throws JSONException {
        return new JSONObject().put("RSLT_CD", "0000").put("RSLT_MSG", "").put("RESP_DATA", rows);
    }

    public static JSONObject error(String code, String message) throws JSONException {
        return new JSONObject().put("RSLT_CD", code).put("RSLT_MSG", message).put("RESP_DATA", new JSONArray());
    }

    /** A copy of the row holding only the given keys ("" for those it lacks). */
    public static JSONObject pick(JSONObject row, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : keys) out.put(key, row.has(key) ? row.get(key) : "");
        return out;
    }
}
