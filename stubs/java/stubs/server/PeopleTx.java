// Stand-in for the collaboration server: settings and team management.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * COLABO2_SET_U101 (the user's alarm and list settings), FLOW_JOIN_R001 and FLOW_JOIN_U001 (the
 * team's pending join requests, approved or declined by a manager), FLOW_TEAM_INVT_C001 (e-mail
 * invitations to the team), COLABO2_USER_PRFL_U002 (the user's own profile fields and photo),
 * and the invitation of members to a project: COLABO2_SENDIENCE_R102 (people the sender shares a
 * project with), COLABO2_SENDIENCE_C001 (receivers added to a project), COLABO2_INVT_C001 and
 * COLABO2_INVT_R002 (a project's invitation links), COLABO2_INVT_R004 (the people invited to a project
 * who are not users yet), COLABO2_SET_R102, COLABO2_SET_R103 and COLABO2_SET_U104 (the team's
 * members and whether joining needs a manager's approval), FLOW_ADRS_INFM_D001 (the synced phone
 * contacts cleared) and, for PostTx, COLABO2_COMMT_C101 naming no project (a help-desk inquiry).
 */
class PeopleTx {

    /** The settings keys COLABO2_SET_U101 may change. */
    private static final String[] SETTING_KEYS = {"COMMT_ALAM", "NOTDISTURB_ALAM", "NOTDISTURB_STIME",
            "NOTDISTURB_ETIME", "DESKTOP_ALAM", "SORT_DESC", "LIST_VIEW_CD", "PJT_FILTER", "RANDOM_COLOR_YN",
            "CHAT_ALAM_YN", "ALAM_STTS", "SOUND_ALAM_YN", "VIBE_ALAM_YN"};

    static void register(Dispatch dispatch) {
        dispatch.add("COLABO2_SET_U101", PeopleTx::updateSettings);
        dispatch.add("FLOW_JOIN_R001", PeopleTx::joinRequests);
        dispatch.add("FLOW_JOIN_U001", PeopleTx::answerJoin);
        dispatch.add("FLOW_TEAM_INVT_C001", PeopleTx::inviteByEmail);
        dispatch.add("COLABO2_USER_PRFL_U002", PeopleTx::updateProfile);
        dispatch.add("COLABO2_SENDIENCE_R102", PeopleTx::acquaintances);
        dispatch.add("COLABO2_SENDIENCE_C001", PeopleTx::addMembers);
        dispatch.add("COLABO2_INVT_C001", PeopleTx::createInviteLink);
        dispatch.add("COLABO2_INVT_R002", PeopleTx::inviteLinks);
        dispatch.add("COLABO2_INVT_R004", PeopleTx::invitees);
        dispatch.add("COLABO2_SET_R102", PeopleTx::teamMembers);
        dispatch.add("COLABO2_SET_R103", PeopleTx::team);
        dispatch.add("COLABO2_SET_U103", PeopleTx::memberStatus);
        dispatch.add("COLABO2_SET_U104", PeopleTx::joinApproval);
        dispatch.add("FLOW_ADRS_INFM_D001", PeopleTx::clearAddressBook);
    }

    /** FLOW_ADRS_INFM_D001: forgets the sender's synced address book of kind ADRS_KND. */
    static JSONObject clearAddressBook(Call c) throws JSONException {
        c.store.addressBooks.remove(c.str("USER_ID") + "/" + c.str("ADRS_KND"));
        return Call.ok(new JSONObject());
    }

    /** COLABO2_COMMT_C101 naming no project (ZendeskDialog): the sender's inquiry to the help desk. */
    static JSONObject inquiry(Call c) throws JSONException {
        JSONObject me = c.user();
        if (me == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        c.store.inquiries.add(new JSONObject().put("USER_ID", me.optString("USER_ID"))
                .put("CNTN", c.str("CNTN")).put("RGSN_DTTM", Store.now()));
        return Call.ok(new JSONObject());
    }

    /** COLABO2_SET_U101: stores each settings key the request carries; absent keys keep their value. */
    static JSONObject updateSettings(Call c) throws JSONException {
        JSONObject row = c.store.settings.get(c.str("USER_ID"));
        if (row == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        for (String key : SETTING_KEYS) {
            if (!c.str(key).isEmpty()) row.put(key, c.str(key));
        }
        return Call.ok(new JSONObject(row.toString()));
    }

    /** FLOW_JOIN_R001: the team's name and the users waiting for a manager's approval. */
    static JSONObject joinRequests(Call c) throws JSONException {
        JSONObject me = c.user();
        if (me == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        String companyId = me.optString("USE_INTT_ID");
        JSONObject company = c.store.companies.get(companyId);
        JSONArray rec = new JSONArray();
        for (JSONObject user : c.store.users.values()) {
            if (companyId.equals(user.optString("USE_INTT_ID")) && "0".equals(user.optString("JOIN_STTS"))) {
                rec.put(new JSONObject().put("RCVR_USER_ID", user.optString("USER_ID"))
                        .put("FLNM", user.optString("USER_NM"))
                        .put("PRFL_PHTG", user.optString("PRFL_PHTG"))
                        .put("REQ_DTTM", shownTime(user.optString("JOIN_REQ_DTTM", user.optString("RGSN_DTTM")))));
            }
        }
        return Call.ok(new JSONObject().put("TEAM_NM", company == null ? "" : company.optString("BSNN_NM"))
                .put("JOIN_CNT", String.valueOf(rec.length()))
                .put("JOIN_REC", rec));
    }

    /** yyyyMMddHHmmss as ManagerSetting shows it unchanged: "yyyy-MM-dd HH:mm". */
    private static String shownTime(String time) {
        return time.length() < 12 ? time : time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8)
                + " " + time.substring(8, 10) + ":" + time.substring(10, 12);
    }

    /** FLOW_JOIN_U001: STTS "1" lets RCVR_USER_ID into the manager's team, "2" turns the request down. */
    static JSONObject answerJoin(Call c) throws JSONException {
        JSONObject me = c.user();
        JSONObject user = c.store.user(c.str("RCVR_USER_ID"));
        if (me == null || !"Y".equals(me.optString("MNGR_DSNC"))) {
            return Call.error("1001", "Only a manager can answer join requests.");
        }
        if (user == null || !"0".equals(user.optString("JOIN_STTS"))
                || !me.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID"))) {
            return Call.error("1002", "There is no such join request.");
        }
        if ("1".equals(c.str("STTS"))) {
            user.put("JOIN_STTS", "");
        } else if ("2".equals(c.str("STTS"))) {
            user.put("USE_INTT_ID", "").put("BSNN_NM", "").put("BSNN_NO", "").put("JOIN_STTS", "");
        } else {
            return Call.error("1003", "Unknown answer: " + c.str("STTS"));
        }
        return Call.ok(new JSONObject().put("RCVR_USER_ID", user.optString("USER_ID")));
    }

    /**
     * FLOW_TEAM_INVT_C001: keeps one invitation per address of EML_REC for the sender's team;
     * the store's "invitations" serial numbers them. No address is refused.
     */
    static JSONObject inviteByEmail(Call c) throws JSONException {
        JSONObject me = c.user();
        if (me == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        JSONArray emails = c.data.optJSONArray("EML_REC");
        if (emails == null || emails.length() == 0) return Call.error("1004", "Enter an e-mail address.");
        JSONArray rec = new JSONArray();
        for (int i = 0; i < emails.length(); i++) {
            String email = emails.getJSONObject(i).optString("EML").trim();
            if (email.isEmpty()) continue;
            JSONObject invitation = new JSONObject().put("INVT_SRNO", c.store.nextSerial("invitations"))
                    .put("EML", email)
                    .put("USE_INTT_ID", me.optString("USE_INTT_ID"))
                    .put("RGSR_ID", me.optString("USER_ID"))
                    .put("RGSN_DTTM", Store.now());
            c.store.teamInvitations.add(invitation);
            rec.put(invitation);
        }
        return Call.ok(new JSONObject().put("EML_REC", rec));
    }

    /** The profile keys COLABO2_USER_PRFL_U002 may change; FLNM is kept as the user's USER_NM. */
    private static final String[] PROFILE_KEYS = {"SLGN", "JBCL_NM", "RSPT_NM", "DVSN_NM", "CLPH_NO",
            "CLPH_NTNL_CD", "CMPN_TLPH_NTNL_CD", "CMPN_TLPH_NO", "EML", "CLPH_NO_SYNC_YN", "STATUS"};

    /**
     * COLABO2_USER_PRFL_U002: stores each profile field the request carries. IMG_FILE_REC, when
     * sent, replaces the photo: its first row's SAVE_FILE_NM holds the picture in Base64 and
     * ORG_FILE_NM its name; an empty list removes the photo. CMNM renames the user's company.
     */
    static JSONObject updateProfile(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        if (!c.str("FLNM").trim().isEmpty()) user.put("USER_NM", c.str("FLNM").trim());
        for (String key : PROFILE_KEYS) {
            if (!c.str(key).isEmpty()) user.put(key, c.str(key));
        }
        JSONObject company = c.store.companyOf(user);
        if (company != null && !c.str("CMNM").trim().isEmpty()) {
            company.put("BSNN_NM", c.str("CMNM").trim());
            user.put("BSNN_NM", c.str("CMNM").trim());
        }
        JSONArray images = c.data.optJSONArray("IMG_FILE_REC");
        if (images != null) {
            String photo = "";
            if (images.length() > 0) {
                JSONObject image = images.getJSONObject(0);
                byte[] bytes;
                try {
                    bytes = java.util.Base64.getMimeDecoder().decode(image.optString("SAVE_FILE_NM"));
                } catch (IllegalArgumentException e) {
                    return Call.error("1005", "The picture cannot be read.");
                }
                if (bytes.length == 0) return Call.error("1005", "The picture cannot be read.");
                photo = c.store.saveFile(c.baseUrl, user.optString("USER_ID"), image.optString("ORG_FILE_NM"),
                        "image/png", bytes, null, "", "").optString("IMG_PATH");
            }
            user.put("PRFL_PHTG", photo);
        }
        return Call.ok(new JSONObject().put("PRFL_PHTG", user.optString("PRFL_PHTG")));
    }

    /** The project of COLABO_SRNO when the sender is one of its members, else null. */
    private static JSONObject myProject(Call c) {
        JSONObject project = c.store.projects.get(c.str("COLABO_SRNO"));
        if (project == null || MainListTx.member(project, c.str("USER_ID")).length() == 0) return null;
        return project;
    }

    /**
     * COLABO2_SENDIENCE_R102: the users who share a project with the sender, by name, each with
     * the number of shared projects (CNT); SRCH_WD filters by name, PG_NO and PG_PER_CNT page.
     */
    static JSONObject acquaintances(Call c) throws JSONException {
        String me = c.str("USER_ID");
        String word = c.str("SRCH_WD").trim().toLowerCase(java.util.Locale.ROOT);
        java.util.Map<String, Integer> shared = new java.util.TreeMap<>();
        for (JSONObject project : c.store.projects.values()) {
            JSONObject members = project.optJSONObject("MEMBERS");
            if (members == null || !members.has(me)) continue;
            for (java.util.Iterator<String> it = members.keys(); it.hasNext(); ) {
                String id = it.next();
                if (!id.equals(me)) shared.merge(id, 1, Integer::sum);
            }
        }
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, Integer> e : shared.entrySet()) {
            JSONObject user = c.store.user(e.getKey());
            if (user == null || !user.optString("USER_NM").toLowerCase(java.util.Locale.ROOT).contains(word)) continue;
            rows.add(new JSONObject().put("RCVR_GB", "U").put("RCVR_ID", user.optString("USER_ID"))
                    .put("RCVR_NM", user.optString("USER_NM")).put("CMNM", user.optString("BSNN_NM"))
                    .put("DVSN_NM", user.optString("DVSN_NM")).put("EML", user.optString("EML"))
                    .put("CLPH_NO", user.optString("CLPH_NO")).put("CNT", String.valueOf(e.getValue()))
                    .put("PRFL_PHTG", user.optString("PRFL_PHTG")));
        }
        rows.sort((a, b) -> a.optString("RCVR_NM").compareTo(b.optString("RCVR_NM")));
        int size = Math.max(1, c.num("PG_PER_CNT", 20));
        int from = (Math.max(1, c.num("PG_NO", 1)) - 1) * size;
        JSONArray rec = new JSONArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) rec.put(rows.get(i));
        return Call.ok(new JSONObject().put("NEXT_YN", from + size < rows.size() ? "Y" : "N").put("SENDIENCE_REC", rec));
    }

    /**
     * COLABO2_SENDIENCE_C001: adds each receiver of SENDIENCE_REC to the project. A user (RCVR_GB
     * "U", or a known user id) becomes a member; anyone else (phone "CP", e-mail "EM", contact
     * "C") is kept as an invitee in the project's INVITEES. Only members may invite.
     */
    static JSONObject addMembers(Call c) throws JSONException {
        JSONObject project = myProject(c);
        if (project == null) return Call.error("1006", "The project does not exist or you are not a member.");
        JSONArray receivers = c.data.optJSONArray("SENDIENCE_REC");
        if (receivers == null || receivers.length() == 0) return Call.error("1007", "Choose whom to invite.");
        JSONObject members = project.getJSONObject("MEMBERS");
        JSONArray invitees = project.optJSONArray("INVITEES");
        if (invitees == null) project.put("INVITEES", invitees = new JSONArray());
        int added = 0;
        for (int i = 0; i < receivers.length(); i++) {
            JSONObject r = receivers.getJSONObject(i);
            JSONObject user = c.store.user(r.optString("RCVR_ID"));
            if (user != null) {
                if (!members.has(user.optString("USER_ID"))) {
                    members.put(user.optString("USER_ID"), ProjectTx.memberRow(user, "1"));
                    added++;
                }
            } else if (!r.optString("RCVR_ID").isEmpty()) {
                invitees.put(Call.pick(r, "RCVR_ID", "RCVR_NM", "RCVR_GB").put("RGSN_DTTM", Store.now())
                        .put("SEND_USER_ID", c.str("USER_ID")).put("SEND_USER_NM", c.user().optString("USER_NM")));
                added++;
            }
        }
        return Call.ok(new JSONObject().put("COLABO_SRNO", project.optString("COLABO_SRNO")).put("ADD_CNT", String.valueOf(added)));
    }

    /**
     * COLABO2_INVT_C001: a new invitation link to the project, shared through GB (kakao, line,
     * band, e-mail or link). The newest link's key is the project's INVT_KEY, which
     * COLABO2_INVT_R001 resolves.
     */
    static JSONObject createInviteLink(Call c) throws JSONException {
        JSONObject project = myProject(c);
        if (project == null) return Call.error("1006", "The project does not exist or you are not a member.");
        String key = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JSONObject link = new JSONObject().put("INVT_KEY", key).put("INVT_URL", c.baseUrl + "invite/" + key)
                .put("INVT_TTL", project.optString("TTL")).put("GB", c.str("GB"))
                .put("CONN_TIME", Store.now()).put("DEL_YN", c.user() == null ? "" : c.user().optString("USER_NM"));
        JSONArray links = project.optJSONArray("INVT_LINKS");
        if (links == null) project.put("INVT_LINKS", links = new JSONArray());
        links.put(link);
        project.put("INVT_KEY", key).put("INVT_STTS", "0");
        return Call.ok(Call.pick(link, "INVT_KEY", "INVT_URL"));
    }

    /** COLABO2_INVT_R002: the project's invitation links, oldest first. */
    static JSONObject inviteLinks(Call c) throws JSONException {
        JSONObject project = myProject(c);
        if (project == null) return Call.error("1006", "The project does not exist or you are not a member.");
        JSONArray links = project.optJSONArray("INVT_LINKS");
        JSONArray rec = new JSONArray();
        for (int i = 0; links != null && i < links.length(); i++) {
            rec.put(Call.pick(links.getJSONObject(i), "INVT_TTL", "INVT_KEY", "INVT_URL", "DEL_YN") // CONN_TIME as InviteListActivity shows it
                    .put("CONN_TIME", MainListTx.shownTime(links.getJSONObject(i).optString("CONN_TIME"), false)));
        }
        return Call.ok(new JSONObject().put("INVT_REC", rec));
    }

    /** COLABO2_INVT_R004: the project's invitees (phone numbers, e-mail addresses, contacts). */
    static JSONObject invitees(Call c) throws JSONException {
        JSONObject project = myProject(c);
        if (project == null) return Call.error("1006", "The project does not exist or you are not a member.");
        JSONArray invitees = project.optJSONArray("INVITEES");
        JSONArray rec = new JSONArray();
        for (int i = 0; invitees != null && i < invitees.length(); i++) {
            JSONObject r = invitees.getJSONObject(i);
            rec.put(new JSONObject().put("RCVR_ID", r.optString("RCVR_ID")).put("NOTI_GB", r.optString("RCVR_GB"))
                    .put("RCVR_FLNM", r.optString("RCVR_NM")).put("INVT_KEY", project.optString("INVT_KEY"))
                    .put("PRFL_PHTG", "").put("SEND_USER_ID", r.optString("SEND_USER_ID"))
                    .put("SEND_USER_NM", r.optString("SEND_USER_NM")).put("RE_INVT_YN", "Y"));
        }
        return Call.ok(new JSONObject().put("INVT_REC", rec));
    }

    /** COLABO2_SET_R102: the members of the sender's team and its pending join requests (STTS "0"). */
    static JSONObject teamMembers(Call c) throws JSONException {
        JSONObject me = c.user();
        if (me == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        JSONObject company = c.store.companyOf(me);
        JSONArray rec = new JSONArray();
        for (JSONObject user : c.store.users.values()) {
            if (!me.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID"))) continue;
            rec.put(Call.pick(user, "USER_ID", "USER_NM", "CLPH_NTNL_CD", "CLPH_NO", "EML", "PRFL_PHTG")
                    .put("USER_DSNC", "Y".equals(user.optString("MNGR_DSNC")) ? "2" : "1")
                    .put("STTS", user.optString("JOIN_STTS").isEmpty() ? "1" : user.optString("JOIN_STTS"))
                    .put("APLC_DT", user.optString("RGSN_DTTM")).put("ATHZ_DT", user.optString("RGSN_DTTM"))
                    .put("USE_INTT_NM", company == null ? "" : company.optString("BSNN_NM")));
        }
        return Call.ok(new JSONObject().put("REC", rec));
    }

    /** COLABO2_SET_R103: the sender's team, with JNNG_ATHZ_DSNC ("1" when joining needs approval). */
    static JSONObject team(Call c) throws JSONException {
        JSONObject me = c.user();
        JSONObject company = me == null ? null : c.store.companyOf(me);
        if (company == null) return Call.error("1008", "You are not in a team.");
        return Call.ok(new JSONObject().put("REC", new JSONArray().put(Call.pick(company, "USE_INTT_ID", "BSNN_NM",
                "USE_INTT_INRD", "ADMIN_NM", "BSNN_NO").put("RPPR_NM", company.optString("ADMIN_NM"))
                .put("JNNG_ATHZ_DSNC", company.optString("JNNG_ATHZ_DSNC", "0")))));
    }

    /**
     * COLABO2_SET_U103: a manager changes a team member's status (STTS): "1" approves a pending
     * member, "6" rejects one, who then leaves the team; another status is kept as it is sent.
     */
    static JSONObject memberStatus(Call c) throws JSONException {
        JSONObject me = c.user();
        JSONObject company = me == null ? null : c.store.companyOf(me);
        if (company == null || !"Y".equals(me.optString("MNGR_DSNC"))) return Call.error("1001", "Only a manager can change this.");
        JSONObject target = c.store.user(c.str("TARGET_USER_ID"));
        if (target == null || !me.optString("USE_INTT_ID").equals(target.optString("USE_INTT_ID")))
            return Call.error("1002", "This member is not in your team.");
        String status = c.str("STTS");
        target.put("JOIN_STTS", "1".equals(status) ? "" : status);
        if ("6".equals(status)) target.put("USE_INTT_ID", "");
        return Call.ok();
    }

    /** COLABO2_SET_U104: a manager sets whether joining the team needs approval ("1") or not ("0"). */
    static JSONObject joinApproval(Call c) throws JSONException {
        JSONObject me = c.user();
        JSONObject company = me == null ? null : c.store.companyOf(me);
        if (company == null || !"Y".equals(me.optString("MNGR_DSNC"))) return Call.error("1001", "Only a manager can change this.");
        String value = c.str("JNNG_ATHZ_DSNC");
        if (!"0".equals(value) && !"1".equals(value)) return Call.error("1009", "Unknown setting: " + value);
        company.put("JNNG_ATHZ_DSNC", value);
        return Call.ok(new JSONObject().put("JNNG_ATHZ_DSNC", value));
    }
}
