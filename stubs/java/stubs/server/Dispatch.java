// Stand-in for the collaboration server: from transaction code to handler.
package stubs.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Routes each transaction to the handler registered for its code. Each ...Tx class registers its
 * handlers with one line in the constructor. An unknown code gets an error reply.
 * <p>
 * Before a handler runs, the session check applies to every code not registered as open: a
 * request naming a USER_ID needs a known user who has not logged out, and a RGSN_DTTM or
 * SESSION_KEY it carries must match that user's. Otherwise the reply is RSLT_CD "0001", which
 * ComTran treats as an ended session and returns to the login screen.
 * <p>
 * Codes served:
 * <ul>
 * <li>StartLoginTx: FLOW_MG_R001 (version check), COLABO2_LOGIN_R002 (ID and password),
 * COLABO2_LOGIN_R003 (ID, password and domain; automatic login), COLABO2_LOGOUT_R001,
 * COLABO2_FCM_PUSH_C001, COLABO2_FCM_PUSH_D001.</li>
 * <li>MainListTx: COLABO2_FLD_L102 (categories), COLABO2_L106 (project list), COLABO2_SET_R101
 * (the user's settings), COLABO2_BUY_R001 (plan and join state: unpaid), COLABO2_USER_PRFL_R002
 * (a profile).</li>
 * <li>AccountTx: COLABO2_REGISTER_R001/C001 (sign-up), COLABO2_EMAIL_C001/R001 (mail
 * certification), COLABO2_PWD_R001/U002, COLABO2_NTNL_R001, COLABO2_CRTC_R001/R002 (SMS certification),
 * FLOW_SUB_DOM_R001/C001 and FLOW_JOIN_C001 (teams), groupList/groupJoin/groupCreate,
 * COLABO2_INVT_R001/U001 (invitations), b2bccstm38/40 (profile card), b2bccstm39 (profile photo).</li>
 * <li>ProjectTx: projects, members, categories, saved and gathered posts, reviews (see
 * its class comment).</li>
 * <li>PeopleTx and OrgTx: settings, profile, team members and join requests, e-mail
 * invitations, inviting members to a project, the organization chart and groups, contact groups and
 * contact news (b2bccstm34, b2bccstm36) (see each file).</li>
 * <li>PostTx: COLABO2_COMMT_C101/U101/D101 (posts), COLABO2_REMARK_R101/C101/U101/D101
 * (replies), COLABO2_POST_EMT_U001 and COLABO2_REMARK_EMT_U001 (reactions), COLABO2_ATCH_L101 (a
 * project's files and pictures), FLOW_FILE_SAVE_R001, COLABO2_ALAM_U002, COLABO2_INVT_C001, COLABO2_TODO_U101
 * (to-do rows).</li>
 * <li>ChatTx (registered last, so its COLABO2_ALAM_U002 is the one that answers): chat rooms,
 * members and messages (COLABO2_CHAT_*), contacts (b2bccstm26, b2bccstm33, COLABO2_CHAT_CNPL_*),
 * FLOW_USE_INTT_INFM_R001 and the notifications (COLABO2_ALAM_R101/L103/L104/U002/U102). The chat's
 * socket.io channel is ChatSocket, started beside the HTTP server.</li>
 * <li>Server itself: GET ...FLOW_MG (status check), POST ...FLOW_UPLOAD_C001.jct (upload),
 * GET files/KEY (download).</li>
 * </ul>
 */
public class Dispatch {

    public interface Handler {
        JSONObject handle(Call call) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    public Dispatch() {
        StartLoginTx.register(this);
        MainListTx.register(this); // the main screen after login
        ProjectTx.register(this); // projects, members, categories
        TaskScheduleTx.register(this); // tasks and schedules
        AccountTx.register(this); // sign-up, teams, groups, passwords, certification, invitations
        PostTx.register(this); // posts, replies, their files and pictures
        PeopleTx.register(this); // settings, team join requests and e-mail invitations
        OrgTx.register(this); // the organization chart, groups and favourites
        ChatTx.register(this); // chat rooms and messages, contacts, notifications
    }

    /** Registers a handler behind the session check. */
    public void add(String code, Handler handler) {
        handlers.put(code, handler);
    }

    /** Registers a handler that runs without a session (start, login, logout). */
    public void addOpen(String code, Handler handler) {
        handlers.put(code, handler);
        open.add(code);
    }

    public JSONObject handle(Call call) throws Exception {
        Handler handler = handlers.get(call.code);
        if (handler == null) {
            return Call.error("9001", "Unknown transaction: " + call.code);
        }
        if (!open.contains(call.code) && !sessionValid(call)) {
            return Call.error("0001", "Your session has ended. Please log in again.");
        }
        return handler.handle(call);
    }

    private static boolean sessionValid(Call call) {
        String userId = call.str("USER_ID");
        if (userId.isEmpty()) return true;
        JSONObject user = call.user();
        if (user == null || "Y".equals(user.optString("LOGOUT_YN"))) return false;
        String rgsnDttm = call.str("RGSN_DTTM");
        if (!rgsnDttm.isEmpty() && !rgsnDttm.equals(user.optString("RGSN_DTTM"))) return false;
        String sessionKey = call.str("SESSION_KEY");
        return sessionKey.isEmpty() || sessionKey.equals(user.optString("SESSION_KEY"));
    }
}
