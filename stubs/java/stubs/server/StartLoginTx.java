// Stand-in for the collaboration server: the start's version check, login and logout.
package stubs.server;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transactions of the app's start and of login.
 * <p>
 * A refused login still has RSLT_CD "0000": the reason is in the record's ERR_CD and ERR_MSG,
 * which LoginApi reads ("1000" unknown ID or domain, "1002" wrong password: LoginApi offers the
 * password reset for it; "3001" the password must be changed first: LoginApi opens the password
 * screen with the record's USER_ID and RGSN_DTTM). Login with an empty password resumes an open
 * session, which is how the app logs in again by itself at start; with no session open it is
 * refused with "3002".
 */
final class StartLoginTx {

    static final String NO_ACCOUNT = "1000";
    static final String WRONG_PASSWORD = "1002";
    static final String SESSION_ENDED = "3002";
    static final String CHANGE_PASSWORD = "3001";

    private StartLoginTx() {
    }

    static void register(Dispatch dispatch) {
        dispatch.addOpen("FLOW_MG_R001", StartLoginTx::version);
        dispatch.addOpen("COLABO2_LOGIN_R002", StartLoginTx::loginById);
        dispatch.addOpen("COLABO2_LOGIN_R003", StartLoginTx::login);
        dispatch.addOpen("COLABO2_LOGOUT_R001", StartLoginTx::logout);
        dispatch.add("COLABO2_FCM_PUSH_C001", StartLoginTx::pushTokenSave);
        dispatch.add("COLABO2_FCM_PUSH_D001", StartLoginTx::pushTokenDelete);
    }

    /** The app's latest and lowest allowed versions and the store link, from server.properties. */
    static JSONObject version(Call c) throws JSONException {
        Properties config = c.store.config;
        String latest = config.getProperty("app.latestVersion", "1.0.0");
        return Call.ok(new JSONObject()
                .put("C_AVAILABLE_SERVICE", "Y")
                .put("C_PROGRAM_VER", latest)
                .put("C_MINIMUM_VER", config.getProperty("app.minVersion", latest))
                .put("C_UPDATE_ACT", config.getProperty("app.updateMessage", ""))
                .put("C_MINI_VER_ACT", config.getProperty("app.forceUpdateMessage", ""))
                .put("C_APPSTORE_URL", config.getProperty("app.storeUrl", ""))
                .put("C_LOCALE", "en")
                .put("C_MEMBER_URL", "")
                .put("C_FORGET_ID_URL", "")
                .put("C_FORGET_PW_URL", "")
                .put("C_SERVER_URL", c.baseUrl)
                .put("C_SERVER_CD", "LOCAL")
                .put("C_SERVER_DOMAIN", hostOf(c.baseUrl))
                .put("ELEC_SIGN_YN", "N"));
    }

    /** COLABO2_LOGIN_R002: ID and password (LoginByID). */
    static JSONObject loginById(Call c) throws JSONException {
        return check(c, c.store.user(c.str("USER_ID")), c.first("PSWD", "PWD"), "", true);
    }

    /**
     * COLABO2_LOGIN_R003. LOGIN_GB "1" and "5" carry ID, password and domain (LoginByAll,
     * LoginByAllFragment); "2" and "3" come from outside accounts that vouch for the user, so
     * the account only has to exist.
     */
    static JSONObject login(Call c) throws JSONException {
        String loginGb = c.first("LOGIN_GB", "ID_GB");
        JSONObject user = c.store.user(c.str("USER_ID"));
        String email = c.first("EML", "EMAIL");
        if (user == null && !email.isEmpty()) {
            for (JSONObject row : c.store.users.values()) {
                if (email.equalsIgnoreCase(row.optString("EML"))) user = row;
            }
        }
        String domain = c.first("DOMAIN", "SUB_DOM");
        if (user != null && !domain.isEmpty()
                && !domain.equalsIgnoreCase(c.store.companyOf(user).optString("DOMAIN"))) {
            return refusal(NO_ACCOUNT, "No account with this ID in the domain " + domain + ".");
        }
        boolean outside = "2".equals(loginGb) || "3".equals(loginGb);
        return check(c, user, c.first("PWD", "PSWD"), c.first("DEVICE_ID", "DUID"), !outside);
    }

    private static JSONObject check(Call c, JSONObject user, String password, String deviceId,
                                    boolean passwordNeeded) throws JSONException {
        if (user == null) {
            return refusal(NO_ACCOUNT, "No account matches this ID.");
        }
        boolean sessionOpen = !user.optString("SESSION_KEY").isEmpty();
        if (passwordNeeded) {
            if (password.isEmpty()) {
                boolean sameDevice = deviceId.isEmpty() || user.optString("DEVICE_ID").isEmpty()
                        || deviceId.equals(user.optString("DEVICE_ID"));
                if (!sessionOpen || !sameDevice) {
                    return refusal(SESSION_ENDED, "Your session has ended. Please log in again.");
                }
            } else if (!password.equals(user.optString("PWD"))) {
                int errors = user.optInt("PWD_ERR_CNT") + 1;
                user.put("PWD_ERR_CNT", errors);
                JSONObject reply = refusal(WRONG_PASSWORD, "The password is wrong.");
                reply.getJSONArray("RESP_DATA").getJSONObject(0).put("PWD_ERR_CNT", String.valueOf(errors));
                return reply;
            }
        }
        user.put("PWD_ERR_CNT", 0);
        if ("Y".equals(user.optString("PWD_CHG_YN"))) {
            JSONObject reply = refusal(CHANGE_PASSWORD, "Please change your password.");
            reply.getJSONArray("RESP_DATA").getJSONObject(0).put("USER_ID", user.optString("USER_ID"))
                    .put("RGSN_DTTM", user.optString("RGSN_DTTM"));
            return reply;
        }
        if (!sessionOpen || !password.isEmpty()) c.store.openSession(user.optString("USER_ID"));
        if (!deviceId.isEmpty()) user.put("DEVICE_ID", deviceId);
        return Call.ok(loginRecord(c, user));
    }

    /** The login reply's record: what LoginApi stores in BizPref. */
    static JSONObject loginRecord(Call c, JSONObject user) throws JSONException {
        JSONObject record = Call.pick(user, "PTL_ID", "CHNL_ID", "LNGG_DSNC", "USE_INTT_ID", "BSNN_NM",
                "BSNN_NO", "USER_ID", "USER_NM", "USER_DSNC", "STTS", "CLPH_NO", "EML", "PRFL_PHTG",
                "DVSN_CD", "DVSN_NM", "RGSN_DTTM", "SESSION_KEY");
        JSONObject settings = c.store.settings.get(user.optString("USER_ID"));
        return record
                .put("ERR_CD", "0000").put("ERR_MSG", "")
                .put("RSLT_CD", "0000").put("RSLT_MSG", "")
                .put("PWD_ERR_CNT", "0")
                .put("RNDKEY", user.optString("SESSION_KEY"))
                .put("LOGIN_INFO", user.optString("USER_ID"))
                .put("RESULT_ADDR", "")
                .put("RSPR_NM", "")
                .put("MNGR_DSNC", user.optString("MNGR_DSNC"))
                .put("LIST_VIEW_CD", settings == null ? "" : settings.optString("LIST_VIEW_CD"))
                .put("CLPH_NO_SYNC_YN", "N")
                .put("ENT_GUEST_INIT_YN", "N")
                .put("GWARE_URL", "")
                .put("FLOW_URL", c.baseUrl)
                .put("FLOW_CHAT_URL", "");
    }

    private static JSONObject refusal(String code, String message) throws JSONException {
        return Call.ok(new JSONObject()
                .put("ERR_CD", code).put("ERR_MSG", message)
                .put("RSLT_CD", code).put("RSLT_MSG", message));
    }

    static JSONObject logout(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user != null && user.optString("RGSN_DTTM").equals(c.str("RGSN_DTTM"))) {
            c.store.closeSession(user.optString("USER_ID"));
            user.put("PUSH_TOKEN", "");
        }
        return Call.ok();
    }

    static JSONObject pushTokenSave(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(NO_ACCOUNT, "No account matches this ID.");
        user.put("PUSH_TOKEN", c.str("PUSH_TOKEN"));
        return Call.ok();
    }

    static JSONObject pushTokenDelete(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(NO_ACCOUNT, "No account matches this ID.");
        if (user.optString("PUSH_TOKEN").equals(c.str("PUSH_TOKEN"))) user.put("PUSH_TOKEN", "");
        return Call.ok();
    }

    private static String hostOf(String baseUrl) {
        String rest = baseUrl.substring(baseUrl.indexOf("//") + 2);
        int end = rest.indexOf(':') >= 0 ? rest.indexOf(':') : rest.indexOf('/');
        return end >= 0 ? rest.substring(0, end) : rest;
    }
}
