// Stand-in for the collaboration server: the organization chart.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The organization chart of the sender's company, built from its users: each distinct DVSN_NM is
 * a division (its code DVSN_CD when the user row has one, else the name) under the company's
 * root (code ""). The user's own groups live in the user row's GROUPS (code to name and member
 * ids); group "0" is the user's favourites, kept in BOOKMARK_REC as the profile reply reads it.
 * FLOW_DVSN_R001, FLOW_DVSN_R002, FLOW_DVSN_R003, FLOW_EMPL_R001, FLOW_GROUP_R001,
 * FLOW_GROUP_C001, FLOW_GROUP_U001, FLOW_GROUP_MEMBER_R001, FLOW_GROUP_MEMBER_C001,
 * FLOW_GROUP_MEMBER_D001, COLABO2_ADM_R002 and COLABO2_ADM_C002 (the admin notice and its read mark);
 * b2bccstm34 (the user's groups as contact groups) and b2bccstm36 (contact news: the other users, as they joined);
 * COLABO2_CHAT_C002 (a chat with a group's or a division's members).
 */
class OrgTx {

    static void register(Dispatch dispatch) {
        dispatch.add("FLOW_DVSN_R001", OrgTx::tree);
        dispatch.add("FLOW_DVSN_R002", OrgTx::searchDivisions);
        dispatch.add("FLOW_DVSN_R003", OrgTx::division);
        dispatch.add("FLOW_EMPL_R001", OrgTx::employees);
        dispatch.add("FLOW_GROUP_R001", OrgTx::groups);
        dispatch.add("FLOW_GROUP_C001", OrgTx::createGroup);
        dispatch.add("FLOW_GROUP_U001", OrgTx::updateGroup);
        dispatch.add("FLOW_GROUP_MEMBER_R001", OrgTx::groupMembers);
        dispatch.add("FLOW_GROUP_MEMBER_C001", OrgTx::addGroupMembers);
        dispatch.add("FLOW_GROUP_MEMBER_D001", OrgTx::removeGroupMembers);
        dispatch.add("COLABO2_ADM_R002", OrgTx::notice);
        dispatch.add("COLABO2_ADM_C002", OrgTx::noticeRead);
        dispatch.add("b2bccstm34", OrgTx::contactGroups);
        dispatch.add("b2bccstm36", OrgTx::contactNews);
        dispatch.add("COLABO2_CHAT_C002", OrgTx::chatWithMembers);
    }

    private static String dvsnCode(JSONObject user) {
        return user.optString("DVSN_CD").isEmpty() ? user.optString("DVSN_NM") : user.optString("DVSN_CD");
    }

    /** The members of the sender's company (join requests left out), by name. */
    private static List<JSONObject> colleagues(Call c) {
        JSONObject me = c.user();
        List<JSONObject> out = new ArrayList<>();
        if (me == null) return out;
        for (JSONObject user : c.store.users.values()) {
            if (me.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID")) && !"0".equals(user.optString("JOIN_STTS"))) {
                out.add(user);
            }
        }
        out.sort((a, b) -> a.optString("USER_NM").compareTo(b.optString("USER_NM")));
        return out;
    }

    /** Division code to name, and the number of members of each. */
    private static Map<String, Integer> divisions(Call c, Map<String, String> names) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject user : colleagues(c)) {
            String code = dvsnCode(user);
            if (code.isEmpty()) continue;
            names.put(code, user.optString("DVSN_NM"));
            counts.merge(code, 1, Integer::sum);
        }
        return counts;
    }

    /** One employee row, in the keys the organization records read. */
    private static JSONObject employee(Call c, JSONObject user) throws JSONException {
        JSONArray bookmarks = c.user() == null ? null : c.user().optJSONArray("BOOKMARK_REC");
        return Call.pick(user, "PTL_ID", "CHNL_ID", "USE_INTT_ID", "USER_ID", "RGSN_DTTM", "PRFL_PHTG", "SLGN",
                        "JBCL_NM", "RSPT_NM", "DVSN_NM", "CLPH_NO", "CMPN_TLPH_NO", "EML", "STATUS")
                .put("FLNM", user.optString("USER_NM")).put("CMNM", user.optString("BSNN_NM"))
                .put("DVSN_CD", dvsnCode(user)).put("STTS", user.optString("STTS"))
                .put("BOOKMARK_YN", contains(bookmarks, user.optString("USER_ID")) ? "Y" : "N");
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (value.equals(array.optString(i))) return true;
        }
        return false;
    }

    /** COLABO2_CHAT_C002: the chat room with the members of the user's group GROUP_CD, else of the division DVSN_CD. */
    static JSONObject chatWithMembers(Call c) throws JSONException {
        JSONArray invited = new JSONArray();
        if (!c.str("GROUP_CD").isEmpty()) {
            JSONArray ids = c.user() == null ? null : membersOf(c.user(), c.str("GROUP_CD"));
            for (int i = 0; ids != null && i < ids.length(); i++) invited.put(new JSONObject().put("USER_ID", ids.getString(i)));
        } else {
            for (JSONObject user : colleagues(c)) {
                if (dvsnCode(user).equals(c.str("DVSN_CD"))) invited.put(new JSONObject().put("USER_ID", user.optString("USER_ID")));
            }
        }
        c.data.put("SENDIENCE_REC", invited);
        return ChatTx.createRoom(c);
    }

    /** FLOW_DVSN_R001: the divisions under DVSN_CD ("" the company), each with its member count. */
    static JSONObject tree(Call c) throws JSONException {
        JSONArray rec = new JSONArray();
        if (c.str("DVSN_CD").isEmpty()) {
            Map<String, String> names = new LinkedHashMap<>();
            int order = 0;
            for (Map.Entry<String, Integer> e : divisions(c, names).entrySet()) {
                rec.put(new JSONObject().put("GUBUN", "ED").put("DVSN_CD", e.getKey()).put("DVSN_NM", names.get(e.getKey()))
                        .put("HGRN_DVSN_CD", "").put("OTPT_SQNC", String.valueOf(++order))
                        .put("CHILD_CNT", "0").put("FLOW_CNT", String.valueOf(e.getValue())));
            }
        }
        return Call.ok(new JSONObject().put("DVSN_REC", rec));
    }

    /** FLOW_DVSN_R002: the divisions whose name holds SRCH_WD. */
    static JSONObject searchDivisions(Call c) throws JSONException {
        String word = c.str("SRCH_WD").trim().toLowerCase(Locale.ROOT);
        Map<String, String> names = new LinkedHashMap<>();
        JSONArray rec = new JSONArray();
        for (Map.Entry<String, Integer> e : divisions(c, names).entrySet()) {
            if (!names.get(e.getKey()).toLowerCase(Locale.ROOT).contains(word)) continue;
            rec.put(new JSONObject().put("DVSN_CD", e.getKey()).put("DVSN_NM", names.get(e.getKey()))
                    .put("GUBUN", "ED").put("FLOW_CNT", String.valueOf(e.getValue())));
        }
        return Call.ok(new JSONObject().put("NEXT_YN", "N").put("DVSN_REC", rec));
    }

    /** FLOW_DVSN_R003: the sub-divisions and the employees of DVSN_CD ("" the company's top). */
    static JSONObject division(Call c) throws JSONException {
        String code = c.str("DVSN_CD");
        JSONArray dvsnRec = new JSONArray();
        JSONArray emplRec = new JSONArray();
        if (code.isEmpty()) {
            Map<String, String> names = new LinkedHashMap<>();
            for (String d : divisions(c, names).keySet()) {
                dvsnRec.put(new JSONObject().put("DVSN_CD", d).put("DVSN_NM", names.get(d)).put("CHILD_YN", "N")
                        .put("HGRN_DVSN_CD", "").put("USE_INTT_ID", c.user().optString("USE_INTT_ID")));
            }
        }
        for (JSONObject user : colleagues(c)) {
            if (code.equals(dvsnCode(user))) emplRec.put(employee(c, user));
        }
        return Call.ok(new JSONObject().put("DVSN_REC", dvsnRec).put("EMPL_REC", emplRec));
    }

    /** FLOW_EMPL_R001: the employees of DVSN_CD (all when empty) whose name holds SRCH_WD, by page. */
    static JSONObject employees(Call c) throws JSONException {
        String word = c.str("SRCH_WD").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : colleagues(c)) {
            if (!c.str("DVSN_CD").isEmpty() && !c.str("DVSN_CD").equals(dvsnCode(user))) continue;
            if (user.optString("USER_NM").toLowerCase(Locale.ROOT).contains(word)) rows.add(employee(c, user));
        }
        int size = Math.max(1, c.num("PG_PER_CNT", 20));
        int from = (Math.max(1, c.num("PG_NO", 1)) - 1) * size;
        JSONArray rec = new JSONArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) rec.put(rows.get(i));
        return Call.ok(new JSONObject().put("NEXT_YN", from + size < rows.size() ? "Y" : "N").put("EMPL_REC", rec));
    }

    /** The user's groups; the favourites "0" always first. */
    private static JSONObject groupsOf(JSONObject user) throws JSONException {
        JSONObject groups = user.optJSONObject("GROUPS");
        if (groups == null) user.put("GROUPS", groups = new JSONObject());
        return groups;
    }

    private static JSONArray membersOf(JSONObject user, String groupCd) throws JSONException {
        if ("0".equals(groupCd)) {
            JSONArray bookmarks = user.optJSONArray("BOOKMARK_REC");
            if (bookmarks == null) user.put("BOOKMARK_REC", bookmarks = new JSONArray());
            return bookmarks;
        }
        JSONObject group = groupsOf(user).optJSONObject(groupCd);
        return group == null ? null : group.getJSONArray("MEMBERS");
    }

    /**
     * FLOW_GROUP_R001: the favourites and the user's groups; GROUP_MEMBER_YN tells whether the
     * first user of RCVR_USER_REC is in each.
     */
    static JSONObject groups(Call c) throws JSONException {
        JSONObject me = c.user();
        if (me == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        JSONArray of = c.data.optJSONArray("RCVR_USER_REC");
        String who = of == null || of.length() == 0 ? "" : of.getJSONObject(0).optString("RCVR_USER_ID");
        JSONArray rec = new JSONArray().put(new JSONObject().put("GROUP_CD", "0").put("GROUP_NM", "Favourites")
                .put("DELETE_YN", "N").put("GROUP_MEMBER_YN", contains(membersOf(me, "0"), who) ? "Y" : "N"));
        JSONObject groups = groupsOf(me);
        for (java.util.Iterator<String> it = groups.keys(); it.hasNext(); ) {
            String code = it.next();
            JSONObject g = groups.getJSONObject(code);
            rec.put(new JSONObject().put("GROUP_CD", code).put("GROUP_NM", g.optString("GROUP_NM")).put("DELETE_YN", "Y")
                    .put("GROUP_MEMBER_YN", contains(g.getJSONArray("MEMBERS"), who) ? "Y" : "N"));
        }
        return Call.ok(new JSONObject().put("GROUP_REC", rec));
    }

    /** FLOW_GROUP_C001: a new empty group named GROUP_NM; a blank name is refused. */
    static JSONObject createGroup(Call c) throws JSONException {
        JSONObject me = c.user();
        if (me == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        String name = c.str("GROUP_NM").trim();
        if (name.isEmpty()) return Call.error("1101", "Enter the group's name.");
        String code = "G" + c.store.nextSerial("group");
        groupsOf(me).put(code, new JSONObject().put("GROUP_NM", name).put("MEMBERS", new JSONArray()));
        return Call.ok(new JSONObject().put("GROUP_CD", code).put("GROUP_NM", name));
    }

    /** FLOW_GROUP_U001: renames group GROUP_CD, or deletes it with USE_YN "N". */
    static JSONObject updateGroup(Call c) throws JSONException {
        JSONObject me = c.user();
        JSONObject groups = me == null ? null : groupsOf(me);
        if (groups == null || !groups.has(c.str("GROUP_CD"))) return Call.error("1102", "The group does not exist.");
        if ("N".equals(c.str("USE_YN"))) {
            groups.remove(c.str("GROUP_CD"));
        } else {
            if (c.str("GROUP_NM").trim().isEmpty()) return Call.error("1101", "Enter the group's name.");
            groups.getJSONObject(c.str("GROUP_CD")).put("GROUP_NM", c.str("GROUP_NM").trim());
        }
        return Call.ok(new JSONObject().put("GROUP_CD", c.str("GROUP_CD")));
    }

    /** FLOW_GROUP_MEMBER_R001: the members of GROUP_CD ("0" the favourites). */
    static JSONObject groupMembers(Call c) throws JSONException {
        JSONObject me = c.user();
        JSONArray ids = me == null ? null : membersOf(me, c.str("GROUP_CD"));
        if (ids == null) return Call.error("1102", "The group does not exist.");
        JSONArray rec = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject user = c.store.user(ids.getString(i));
            if (user != null) rec.put(employee(c, user));
        }
        return Call.ok(new JSONObject().put("MEMBER_REC", rec));
    }

    /** FLOW_GROUP_MEMBER_C001: adds each RCVR_USER_ID of MEMBER_REC to its GROUP_CD. */
    static JSONObject addGroupMembers(Call c) throws JSONException {
        return changeMembers(c, true);
    }

    /** FLOW_GROUP_MEMBER_D001: takes each RCVR_USER_ID of MEMBER_REC out of its GROUP_CD. */
    static JSONObject removeGroupMembers(Call c) throws JSONException {
        return changeMembers(c, false);
    }

    private static JSONObject changeMembers(Call c, boolean add) throws JSONException {
        JSONObject me = c.user();
        JSONArray rec = c.data.optJSONArray("MEMBER_REC");
        if (me == null || rec == null) return Call.error("1103", "Choose the members.");
        for (int i = 0; i < rec.length(); i++) {
            JSONObject r = rec.getJSONObject(i);
            JSONArray ids = membersOf(me, r.optString("GROUP_CD"));
            String id = r.optString("RCVR_USER_ID");
            if (ids == null) return Call.error("1102", "The group does not exist.");
            if (c.store.user(id) == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches " + id + ".");
            for (int j = ids.length() - 1; j >= 0; j--) {
                if (id.equals(ids.getString(j))) ids.remove(j);
            }
            if (add) ids.put(id);
        }
        return Call.ok(new JSONObject().put("CNT", String.valueOf(rec.length())));
    }

    /** COLABO2_ADM_R002: the admin notice of server.properties (notice.title, .content, ...), once read "Y". */
    static JSONObject notice(Call c) throws JSONException {
        java.util.Properties p = c.store.config;
        String title = p.getProperty("notice.title", "");
        JSONObject me = c.user();
        boolean read = me != null && "Y".equals(me.optString("NOTICE_READ_YN"));
        return Call.ok(new JSONObject().put("NOTICE_SRNO", title.isEmpty() ? "" : "1").put("TTL", title)
                .put("CNTN", p.getProperty("notice.content", "")).put("BTN_NM", p.getProperty("notice.button", ""))
                .put("LNK", p.getProperty("notice.link", "")).put("IMG_URL", "").put("READ_DTTM", "")
                .put("READ_YN", read ? "Y" : "N").put("REVIEW_YN", "N"));
    }

    /** COLABO2_ADM_C002: marks the notice read for the user. */
    static JSONObject noticeRead(Call c) throws JSONException {
        JSONObject me = c.user();
        if (me == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        me.put("NOTICE_READ_YN", "Y");
        return Call.ok(new JSONObject().put("NOTICE_SRNO", c.str("NOTICE_SRNO")));
    }

    /** b2bccstm34: the user's groups (favourites left out) whose name holds SRCH_WORD, as CNPL_GRP_LIST. */
    static JSONObject contactGroups(Call c) throws JSONException {
        JSONObject me = c.user();
        if (me == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        String word = c.str("SRCH_WORD").trim().toLowerCase(Locale.ROOT);
        JSONObject groups = groupsOf(me);
        JSONArray list = new JSONArray();
        for (java.util.Iterator<String> it = groups.keys(); it.hasNext(); ) {
            String code = it.next();
            JSONObject g = groups.getJSONObject(code);
            if (!g.optString("GROUP_NM").toLowerCase(Locale.ROOT).contains(word)) continue;
            list.put(new JSONObject().put("GRP_CD", code).put("GRP_NM", g.optString("GROUP_NM"))
                    .put("GRP_CNT", String.valueOf(g.getJSONArray("MEMBERS").length())));
        }
        return Call.ok(new JSONObject().put("CNPL_GRP_LIST", list));
    }

    /**
     * b2bccstm36: contact news, a row for each other user, newest first, a page of PAGE_PER_CNT at
     * PAGE_NO; ALRM_DTTM_YN "Y" for those who joined after the ALRM_DTTM sent.
     */
    static JSONObject contactNews(Call c) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        int srno = 0;
        int news = 0;
        for (JSONObject user : c.store.users.values()) {
            srno++;
            if (user.optString("USER_ID").equals(c.str("USER_ID"))) continue;
            boolean isNew = user.optString("RGSN_DTTM").compareTo(c.str("ALRM_DTTM")) > 0;
            if (isNew) news++;
            rows.add(0, new JSONObject().put("USER_ID", user.optString("USER_ID")).put("FLNM", user.optString("USER_NM"))
                    .put("CMNM", user.optString("BSNN_NM")).put("PRFL_PHTG", user.optString("PRFL_PHTG"))
                    .put("RGSN_DTTM", user.optString("RGSN_DTTM")).put("INDV_CNPL_SRNO", String.valueOf(srno))
                    .put("NTFY_MSG", "Joined: ").put("ALRM_DTTM_YN", isNew ? "Y" : "N"));
        }
        int size = Math.max(1, c.num("PAGE_PER_CNT", 20));
        int from = (Math.max(1, c.num("PAGE_NO", 1)) - 1) * size;
        JSONArray rec = new JSONArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) rec.put(rows.get(i));
        return Call.ok(new JSONObject().put("TOTL_RSLT_CNT", String.valueOf(rows.size()))
                .put("TOTL_PAGE_NCNT", String.valueOf((rows.size() + size - 1) / size)).put("ALRM_DTTM", Store.now())
                .put("ALRM_CNT", String.valueOf(news)).put("REC", rec));
    }
}
