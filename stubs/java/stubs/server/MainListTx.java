// Stand-in for the collaboration server: what the main screen reads after login.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The transactions of the screens after login: categories, the project list, the user's settings,
 * plan and profile.
 * <p>
 * A project row (Store.projects, by COLABO_SRNO) holds the COLABO2_L106 record keys (TTL, RGSR_ID,
 * RGSR_NM, RGSR_DTTM, CONVT_DTTM, BG_COLOR_CD, TOP_CNTN, ...) and MEMBERS: an object by user id of
 * {RCVR_USER_ID, RCVR_USER_NM, PRFL_PHTG, IMPT_YN, PUSH_ALAM_YN, HIDE_YN, BADGE_CNT}, so each
 * member has their own star, alarm, hidden flag and unread count. A category row (Store.folders)
 * holds USER_ID, COLABO_FLD_SRNO, COLABO_FLD_NM, ICO_CODE and COLABO_SRNO_REC, the array of its
 * projects' serial numbers.
 */
final class MainListTx {

    /** The fixed categories (kind "1") every user has, by serial number 1 to 4. */
    static final String[] FIXED_CATEGORIES = {"All projects", "Starred projects", "Hidden projects", "Unread projects"};

    private MainListTx() {
    }

    static void register(Dispatch dispatch) {
        dispatch.add("COLABO2_FLD_L102", MainListTx::categories);
        dispatch.add("COLABO2_L106", MainListTx::projects);
        dispatch.add("COLABO2_SET_R101", MainListTx::settings);
        dispatch.add("COLABO2_BUY_R001", MainListTx::plan);
        dispatch.add("COLABO2_USER_PRFL_R002", MainListTx::profile);
    }

    /** COLABO2_FLD_L102: the fixed categories, then the user's own, each with its unread count. */
    static JSONObject categories(Call c) throws JSONException {
        String userId = c.str("USER_ID");
        JSONArray rec = new JSONArray();
        for (int i = 0; i < FIXED_CATEGORIES.length; i++) {
            rec.put(category(c, userId, "1", String.valueOf(i + 1), FIXED_CATEGORIES[i], ""));
        }
        for (JSONObject folder : c.store.folders.values()) {
            if (userId.equals(folder.optString("USER_ID"))) {
                rec.put(category(c, userId, "3", folder.optString("COLABO_FLD_SRNO"),
                        folder.optString("COLABO_FLD_NM"), folder.optString("ICO_CODE")));
            }
        }
        return Call.ok(new JSONObject().put("COLABO_FLD_REC", rec));
    }

    private static JSONObject category(Call c, String userId, String kind, String srno, String name,
                                       String icon) throws JSONException {
        int unread = 0;
        for (JSONObject project : inCategory(c.store, userId, kind, srno)) {
            if (member(project, userId).optInt("BADGE_CNT") > 0) unread++;
        }
        return new JSONObject()
                .put("COLABO_FLD_KIND", kind)
                .put("COLABO_FLD_SRNO", srno)
                .put("COLABO_FLD_NM", name)
                .put("ICO_CODE", icon)
                .put("UNCONFM_CNT", String.valueOf(unread))
                .put("COLABO_CRPD_YN", unread > 0 ? "Y" : "N");
    }

    /** The user's membership row of a project, or an empty object. */
    static JSONObject member(JSONObject project, String userId) {
        JSONObject members = project.optJSONObject("MEMBERS");
        JSONObject member = members == null ? null : members.optJSONObject(userId);
        return member == null ? new JSONObject() : member;
    }

    /** The user's projects that a category shows. */
    static List<JSONObject> inCategory(Store store, String userId, String kind, String srno) {
        JSONArray folderProjects = null;
        if ("3".equals(kind)) {
            JSONObject folder = store.folders.get(srno);
            folderProjects = folder == null ? new JSONArray() : folder.optJSONArray("COLABO_SRNO_REC");
            if (folderProjects == null) folderProjects = new JSONArray();
        }
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject project : store.projects.values()) {
            JSONObject member = member(project, userId);
            if (member.length() == 0) continue;
            boolean hidden = "Y".equals(member.optString("HIDE_YN"));
            boolean shown;
            if (folderProjects != null) {
                shown = contains(folderProjects, project.optString("COLABO_SRNO"));
            } else if ("2".equals(srno)) {
                shown = !hidden && "Y".equals(member.optString("IMPT_YN"));
            } else if ("3".equals(srno)) {
                shown = hidden;
            } else if ("4".equals(srno)) {
                shown = !hidden && member.optInt("BADGE_CNT") > 0;
            } else {
                shown = !hidden;
            }
            if (shown) result.add(project);
        }
        return result;
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) return true;
        }
        return false;
    }

    /**
     * COLABO2_L106: one page of a category's projects, newest activity first (SORT_DESC "2":
     * by title). MY_DESC "Y" keeps only the projects the user made.
     */
    static JSONObject projects(Call c) throws JSONException {
        String userId = c.str("USER_ID");
        JSONObject user = c.user();
        String kind = c.str("COLABO_FLD_KIND").isEmpty() ? "1" : c.str("COLABO_FLD_KIND");
        String srno = c.str("COLABO_FLD_SRNO").isEmpty() ? "1" : c.str("COLABO_FLD_SRNO");
        List<JSONObject> list = inCategory(c.store, userId, kind, srno);
        if ("Y".equals(c.str("MY_DESC"))) list.removeIf(p -> !userId.equals(p.optString("RGSR_ID")));
        if ("2".equals(c.str("SORT_DESC"))) {
            list.sort(Comparator.comparing(p -> p.optString("TTL")));
        } else {
            list.sort(Comparator.comparing((JSONObject p) -> lastActivity(c.store, p)).reversed());
        }
        int perPage = Math.max(1, c.num("PG_PER_CNT", 20));
        int page = Math.max(1, c.num("PG_NO", 1));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            rec.put(projectRecord(list.get(i), userId).put("CONVT_DTTM", shownTime(lastActivity(c.store, list.get(i)), false)));
        }
        return Call.ok(new JSONObject()
                .put("TOT_CNT", String.valueOf(list.size()))
                .put("NEXT_YN", page * perPage < list.size() ? "Y" : "N")
                .put("USER_NM", user == null ? "" : user.optString("USER_NM"))
                .put("USER_PRFL_PHTG", user == null ? "" : user.optString("PRFL_PHTG"))
                .put("COLABO_REC", rec));
    }

    /** A project as the list shows it to one member. */
    static JSONObject projectRecord(JSONObject project, String userId) throws JSONException {
        JSONObject record = Call.pick(project, "COLABO_SRNO", "TTL", "RGSR_ID", "RGSR_NM", "RSGR_CORP_NM",
                "RGSR_DVSN_NM", "RGSR_DTTM", "SENDIENCE_GB", "W_MODE", "TOP_CNTN", "TOP_RGSR_DTTM",
                "TOP_PRFL_PHTG", "TOP_RGSR_ID", "TOP_RGSR_NM", "COLABO_GB", "TOP_TEMP_GB", "ATCH_YN",
                "IMG_ATCH_YN", "CONVT_DTTM", "BG_COLOR_CD", "JNNG_ATHZ_YN", "ADMIN_NM", "CMNM_YN",
                "MNGR_WR_YN");
        JSONObject member = member(project, userId);
        JSONArray sendience = new JSONArray();
        JSONObject members = project.optJSONObject("MEMBERS");
        if (members != null) {
            for (java.util.Iterator<String> it = members.keys(); it.hasNext(); ) {
                sendience.put(Call.pick(members.getJSONObject(it.next()), "RCVR_USER_ID", "RCVR_USER_NM", "PRFL_PHTG"));
            }
        }
        return record
                .put("BADGE_CNT", String.valueOf(member.optInt("BADGE_CNT")))
                .put("IMPT_YN", member.optString("IMPT_YN", "N"))
                .put("PUSH_ALAM_YN", member.optString("PUSH_ALAM_YN", "Y"))
                .put("SENDIENCE_CNT", String.valueOf(sendience.length()))
                .put("SENDIENCE_REC", sendience);
    }

    /** When the project last changed (yyyyMMddHHmmss): its newest post's time, else the time it was made (CONVT_DTTM). */
    static String lastActivity(Store store, JSONObject project) {
        String last = project.optString("CONVT_DTTM", project.optString("RGSR_DTTM"));
        for (JSONObject post : store.posts.values()) {
            String time = post.optString("RGSR_DTTM");
            if (project.optString("COLABO_SRNO").equals(post.optString("COLABO_SRNO")) && time.compareTo(last) > 0) last = time;
        }
        return last;
    }

    /**
     * A yyyyMMddHHmmss time as the app shows CONVT_DTTM, as sent (project rows, chat rooms, chat
     * messages): today's as its time of day ("6:47 PM"), an earlier day's as its date ("2026-12-14");
     * timeOnly gives the time of day always (chat messages, which sit under the date rows the app
     * makes itself from RGSN_DTTM). An empty or unreadable time gives "".
     */
    static String shownTime(String dttm, boolean timeOnly) {
        try {
            java.util.Date time = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.ROOT).parse(dttm);
            boolean today = dttm.startsWith(Store.now().substring(0, 8));
            return new java.text.SimpleDateFormat(timeOnly || today ? "h:mm a" : "yyyy-MM-dd", java.util.Locale.ENGLISH).format(time);
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** COLABO2_SET_R101: the user's alarm and list settings. */
    static JSONObject settings(Call c) throws JSONException {
        JSONObject row = c.store.settings.get(c.str("USER_ID"));
        if (row == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        return Call.ok(new JSONObject(row.toString()));
    }

    /**
     * COLABO2_USER_PRFL_R002: the profile of SRCH_USER_ID (the sender's own when empty).
     * BOOKMARK_YN tells whether the sender's BOOKMARK_REC (an array of user ids) holds that user.
     */
    static JSONObject profile(Call c) throws JSONException {
        String userId = c.first("SRCH_USER_ID", "USER_ID");
        JSONObject user = c.store.user(userId);
        if (user == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        JSONObject company = c.store.companyOf(user);
        JSONObject record = Call.pick(user, "PTL_ID", "CHNL_ID", "USE_INTT_ID", "USER_ID", "RGSN_DTTM",
                "PRFL_PHTG", "SLGN", "JBCL_NM", "RSPT_NM", "DVSN_NM", "CLPH_NO", "CMPN_TLPH_NTNL_CD",
                "CMPN_TLPH_NO", "EML", "EDIT_STTS", "TOAST_STATE", "STATUS");
        JSONObject viewer = c.user();
        JSONArray bookmarks = viewer == null ? null : viewer.optJSONArray("BOOKMARK_REC");
        return Call.ok(record
                .put("FLNM", user.optString("USER_NM"))
                .put("CMNM", company == null ? "" : company.optString("BSNN_NM"))
                .put("DOMAIN_URL", company == null ? "" : company.optString("DOMAIN"))
                .put("CLPH_NTNL_CD", user.optString("CLPH_NTNL_CD", "82"))
                .put("FLOW_USER_YN", "Y")
                .put("CLPH_NO_SYNC_YN", user.optString("CLPH_NO_SYNC_YN", "N"))
                .put("SECSS_YN", "N")
                .put("BOOKMARK_YN", bookmarks != null && contains(bookmarks, userId) ? "Y" : "N"));
    }

    /**
     * Whether the user's e-mail is at the mail host of a team (a company with a login domain) the
     * user is not in, that is, of one of that team's members.
     */
    private static boolean companyEmail(Store store, JSONObject user) {
        String email = user.optString("EML").toLowerCase(Locale.ROOT);
        if (!email.contains("@")) return false;
        String host = email.substring(email.indexOf('@'));
        for (JSONObject row : store.users.values()) {
            JSONObject company = store.companyOf(row);
            if (company == null || company.optString("DOMAIN").isEmpty() || "0".equals(row.optString("JOIN_STTS"))
                    || row.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID"))) continue;
            if (row.optString("EML").toLowerCase(Locale.ROOT).endsWith(host)) return true;
        }
        return false;
    }

    /**
     * COLABO2_BUY_R001: the plan (always unpaid here: BUY_YN "N"), the team's size and the
     * user's join state (REG_STA "" for a member of the team, so the app goes on to the main
     * screen), COMP_EML_YN, "Y" for an e-mail of another team's company, and TEAM_VIEW_YN, "Y"
     * for a team (a login domain) or a group (a manager), "N" for a personal account.
     */
    static JSONObject plan(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        int users = 0;
        int joinRequests = 0;
        JSONObject company = c.store.companyOf(user);
        boolean team = company != null && !company.optString("DOMAIN").isEmpty();
        for (JSONObject row : c.store.users.values()) {
            if (!row.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID"))) continue;
            if ("Y".equals(row.optString("MNGR_DSNC"))) team = true;
            if ("0".equals(row.optString("JOIN_STTS"))) joinRequests++;
            else users++;
        }
        return Call.ok(new JSONObject()
                .put("BUY_YN", "N")
                .put("USER_CNT", String.valueOf(users))
                .put("STTS", user.optString("STTS"))
                .put("MNGR_DSNC", user.optString("MNGR_DSNC"))
                .put("GRC_DT", "")
                .put("USE_YN", "Y")
                .put("DAILY_INIT_YN", "N")
                .put("COMP_EML_YN", companyEmail(c.store, user) ? "Y" : "N")
                .put("TEAM_VIEW_YN", team ? "Y" : "N")
                .put("MNGR_SET_YN", "N")
                .put("APPR_VIEW_YN", "N")
                .put("PRJ_MK_LMT_YN", "N")
                .put("ENT_YN", "N")
                .put("JOIN_REQ_CNT", String.valueOf(joinRequests))
                .put("JOIN_STTS", user.optString("JOIN_STTS"))
                .put("REG_STA", user.optString("JOIN_STTS")));
    }
}
