// Stand-in for the collaboration server: its in-memory data.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything the stand-in server knows, kept in memory. Rows are JSON objects whose keys are the
 * wire names the app reads (USER_ID, COLABO_SRNO, ...), so a handler can copy a row into a reply.
 * Each table maps a key (user id, serial number) to its row, in insertion order. The server's
 * dispatcher runs one request at a time, so the tables need no locking.
 */
public class Store {

    /** Users by USER_ID. Each row also holds PWD, SESSION_KEY, LOGOUT_YN and DEVICE_ID; PWD_CHG_YN "Y" while the password must be changed. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Companies by USE_INTT_ID; DOMAIN is the name typed at login. */
    public final Map<String, JSONObject> companies = new LinkedHashMap<>();
    public final Map<String, JSONObject> projects = new LinkedHashMap<>();
    public final Map<String, JSONObject> posts = new LinkedHashMap<>();
    public final Map<String, JSONObject> replies = new LinkedHashMap<>();
    public final Map<String, JSONObject> tasks = new LinkedHashMap<>();
    public final Map<String, JSONObject> schedules = new LinkedHashMap<>();
    public final Map<String, JSONObject> chats = new LinkedHashMap<>();
    /** Notifications by ALAM_SRNO (L103 record keys, USER_ID the recipient, CONFM_YN "N" while unread). */
    public final Map<String, JSONObject> alarms = new LinkedHashMap<>();
    /** The user's own categories (COLABO_FLD_KIND "3") by COLABO_FLD_SRNO. */
    public final Map<String, JSONObject> folders = new LinkedHashMap<>();
    /** The users' reviews of the app (COLABO2_REVIEW_C001), oldest first. */
    public final java.util.List<JSONObject> reviews = new java.util.ArrayList<>();
    /** Settings rows by USER_ID, in the keys of COLABO2_SET_R101. */
    public final Map<String, JSONObject> settings = new LinkedHashMap<>();
    /** E-mail invitations to a team (FLOW_TEAM_INVT_C001), oldest first. */
    public final java.util.List<JSONObject> teamInvitations = new java.util.ArrayList<>();
    /** Each user's synced address book by "USER_ID/ADRS_KND" ("1": the phone's contacts). */
    public final Map<String, org.json.JSONArray> addressBooks = new LinkedHashMap<>();
    /** The users' inquiries to the help desk (ZendeskDialog), oldest first. */
    public final java.util.List<JSONObject> inquiries = new java.util.ArrayList<>();
    /** Pending phone certifications by phone number (digits): CLPH_NO, CLPH_NTL_CD, CRTC_NO (the SMS's code). */
    public final Map<String, JSONObject> certifications = new LinkedHashMap<>();
    /** Uploaded files by RAND_KEY. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** The server's own settings (app versions, notice), from server.properties. */
    public final Properties config;

    private final Map<String, Integer> serials = new LinkedHashMap<>();

    /** One uploaded file: its record (FILE_REC keys) and its bytes. */
    public static class StoredFile {
        public final JSONObject record;
        public final String mimeType;
        public final byte[] bytes;

        StoredFile(JSONObject record, String mimeType, byte[] bytes) {
            this.record = record;
            this.mimeType = mimeType;
            this.bytes = bytes;
        }
    }

    /**
     * Creates the store, the account that config names (user.* and company.* keys) and, with
     * renew.*, a personal account that must change its password.
     */
    public Store(Properties config) {
        this.config = config;
        try {
            String companyId = "INTT_" + nextSerial("company");
            JSONObject company = new JSONObject()
                    .put("USE_INTT_ID", companyId)
                    .put("BSNN_NM", config.getProperty("company.name", ""))
                    .put("BSNN_NO", config.getProperty("company.bsnnNo", ""))
                    .put("DOMAIN", config.getProperty("company.domain", ""));
            companies.put(companyId, company);
            JSONObject user = addUser(config.getProperty("user.id"), config.getProperty("user.password"),
                    config.getProperty("user.name", ""), companyId);
            user.put("EML", config.getProperty("user.email", user.optString("EML")))
                    .put("CLPH_NO", config.getProperty("user.phone", ""))
                    .put("DVSN_NM", config.getProperty("user.division", ""))
                    .put("MNGR_DSNC", config.getProperty("user.manager", "N"))
                    .put("RGSN_DTTM", config.getProperty("user.registered", user.optString("RGSN_DTTM")));
            // A personal account (renew.*) that must change its password at its next login
            if (!config.getProperty("renew.id", "").isEmpty()) {
                String personalId = "INTT_" + nextSerial("company");
                companies.put(personalId, new JSONObject().put("USE_INTT_ID", personalId)
                        .put("BSNN_NM", config.getProperty("renew.name", "")).put("BSNN_NO", "").put("DOMAIN", ""));
                addUser(config.getProperty("renew.id"), config.getProperty("renew.password"),
                        config.getProperty("renew.name", ""), personalId).put("PWD_CHG_YN", "Y");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next serial number of a table, as text: "1", "2", ... */
    public String nextSerial(String table) {
        int next = serials.getOrDefault(table, 0) + 1;
        serials.put(table, next);
        return String.valueOf(next);
    }

    /** Date and time in the app's wire form, yyyyMMddHHmmss. */
    public static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
    }

    public JSONObject addUser(String userId, String password, String name, String companyId) throws JSONException {
        if (userId == null || userId.isEmpty()) throw new IllegalArgumentException("user.id is not set");
        JSONObject company = companies.get(companyId);
        JSONObject user = new JSONObject()
                .put("USER_ID", userId)
                .put("PWD", password == null ? "" : password)
                .put("USER_NM", name)
                .put("EML", userId)
                .put("CLPH_NO", "")
                .put("PRFL_PHTG", "")
                .put("DVSN_CD", "")
                .put("DVSN_NM", "")
                .put("MNGR_DSNC", "N")
                .put("USE_INTT_ID", companyId)
                .put("BSNN_NM", company == null ? "" : company.optString("BSNN_NM"))
                .put("BSNN_NO", company == null ? "" : company.optString("BSNN_NO"))
                .put("PTL_ID", "PTL_3")
                .put("CHNL_ID", "CHN_1")
                .put("LNGG_DSNC", "EN")
                .put("USER_DSNC", "1")
                .put("STTS", "1")
                .put("RGSN_DTTM", now())
                .put("PWD_ERR_CNT", 0)
                .put("SESSION_KEY", "")
                .put("LOGOUT_YN", "N")
                .put("DEVICE_ID", "");
        users.put(userId, user);
        settings.put(userId, new JSONObject()
                .put("USER_ID", userId)
                .put("COMMT_ALAM", "Y")
                .put("NOTDISTURB_ALAM", "N")
                .put("NOTDISTURB_STIME", "2200")
                .put("NOTDISTURB_ETIME", "0700")
                .put("DESKTOP_ALAM", "Y")
                .put("SORT_DESC", "1")
                .put("LIST_VIEW_CD", "0")
                .put("PJT_FILTER", "")
                .put("RANDOM_COLOR_YN", "Y")
                .put("CHAT_ALAM_YN", "Y")
                .put("ALAM_STTS", "Y")
                .put("SOUND_ALAM_YN", "Y")
                .put("VIBE_ALAM_YN", "Y"));
        return user;
    }

    public JSONObject user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public JSONObject companyOf(JSONObject user) {
        return companies.get(user.optString("USE_INTT_ID"));
    }

    /**
     * Opens a new session for the user and returns its key. Login calls this; a test or the
     * runner may call it to start logged in.
     */
    public String openSession(String userId) throws JSONException {
        JSONObject user = users.get(userId);
        String key = UUID.randomUUID().toString().replace("-", "");
        user.put("SESSION_KEY", key).put("LOGOUT_YN", "N");
        return key;
    }

    public void closeSession(String userId) throws JSONException {
        JSONObject user = users.get(userId);
        if (user != null) user.put("SESSION_KEY", "").put("LOGOUT_YN", "Y");
    }

    /**
     * Keeps an uploaded file and returns its record. Its URLs point at this server's /files/
     * path under baseUrl (which ends with '/').
     */
    public JSONObject saveFile(String baseUrl, String ownerId, String fileName, String mimeType,
                               byte[] bytes, byte[] thumbnail, String width, String height) throws JSONException {
        String srno = nextSerial("file");
        String key = UUID.randomUUID().toString().replace("-", "");
        String url = baseUrl + "files/" + key;
        boolean image = mimeType != null && mimeType.startsWith("image/");
        JSONObject record = new JSONObject()
                .put("RAND_KEY", key)
                .put("ATCH_SRNO", srno)
                .put("FILE_NM", fileName)
                .put("FILE_SIZE", String.valueOf(bytes.length))
                .put("FILE_DOWN_URL", url)
                .put("ATCH_URL", url)
                .put("IMG_PATH", image ? url : "")
                .put("THUM_IMG_PATH", image ? (thumbnail != null ? url + "_thumb" : url) : "")
                .put("WIDTH", width == null ? "" : width)
                .put("HEIGHT", height == null ? "" : height)
                .put("RGSR_ID", ownerId == null ? "" : ownerId)
                .put("RGSN_DTTM", now());
        files.put(key, new StoredFile(record, mimeType, bytes));
        if (thumbnail != null) files.put(key + "_thumb", new StoredFile(record, mimeType, thumbnail));
        return record;
    }
}
