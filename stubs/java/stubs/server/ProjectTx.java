// Stand-in for the collaboration server: projects, their members and the user's categories.
package stubs.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Projects (Store.projects, in the row form MainListTx documents) and categories (Store.folders):
 * create, change, star, hide and delete a project, read its detail, members, posts, pins and
 * task report, search the user's projects, and keep the user's own categories.
 * <p>
 * Projects named in the settings (project.N.title, N from 1) are made at start for the account,
 * so the main list has something to show.
 * <p>
 * Codes: COLABO2_C102, COLABO2_U101, COLABO2_R103, COLABO_C106, COLABO2_C105, COLABO_D101,
 * COLABO2_BG_COLOR_U001, COLABO2_SENDIENCE_R101 / D001 / U001, COLABO2_INVT_C002 / D002, COLABO2_R104, COLABO2_PIN_R001 / C001 / D001,
 * FLOW_TASK_REPORT_R001, COLABO2_L105, COLABO2_MNGR_R001, COLABO2_FLD_C101 / U101 / D101,
 * COLABO2_FLD_L102 (with a project), COLABO2_C103, COLABO2_NOTI_R101 / U101, COLABO2_EMT_R001, COLABO2_BRING_C001 / D001 / R001,
 * COLABO2_AT_ME_R101, COLABO2_INVT_R003, COLABO2_DETAIL_R001, COLABO2_INVT_D001, COLABO2_REVIEW_R002 / C001; a manager's answer to a
 * join request (COLABO2_INVT_U001 "5" / "6") comes through AccountTx.
 */
final class ProjectTx {

    private ProjectTx() {
    }

    static void register(Dispatch dispatch) {
        dispatch.add("COLABO2_C102", ProjectTx::create);
        dispatch.add("COLABO2_U101", ProjectTx::modify);
        dispatch.add("COLABO2_R103", ProjectTx::detail);
        dispatch.add("COLABO_C106", ProjectTx::star);
        dispatch.add("COLABO2_C105", ProjectTx::hide);
        dispatch.add("COLABO_D101", ProjectTx::delete);
        dispatch.add("COLABO2_BG_COLOR_U001", ProjectTx::color);
        dispatch.add("COLABO2_SENDIENCE_R101", ProjectTx::members);
        dispatch.add("COLABO2_R104", ProjectTx::posts);
        dispatch.add("COLABO2_PIN_R001", ProjectTx::pins);
        dispatch.add("COLABO2_PIN_C001", c -> pin(c, true));
        dispatch.add("COLABO2_PIN_D001", c -> pin(c, false));
        dispatch.add("FLOW_TASK_REPORT_R001", ProjectTx::taskReport);
        dispatch.add("FLOW_TASK_REPORT_U001", ProjectTx::setTaskReportView);
        dispatch.add("COLABO2_L105", ProjectTx::search);
        dispatch.add("COLABO2_MNGR_R001", ProjectTx::managers);
        dispatch.add("COLABO2_FLD_C101", ProjectTx::createCategory);
        dispatch.add("COLABO2_FLD_U101", ProjectTx::renameCategory);
        dispatch.add("COLABO2_FLD_D101", ProjectTx::deleteCategory);
        dispatch.add("COLABO2_FLD_L102", ProjectTx::categories);
        dispatch.add("COLABO2_C103", ProjectTx::setCategories);
        dispatch.add("COLABO2_SENDIENCE_D001", ProjectTx::leave);
        dispatch.add("COLABO2_NOTI_R101", ProjectTx::pushSetting);
        dispatch.add("COLABO2_NOTI_U101", ProjectTx::setPushSetting);
        dispatch.add("COLABO2_EMT_R001", ProjectTx::reactions);
        dispatch.add("COLABO2_BRING_C001", c -> bookmark(c, true));
        dispatch.add("COLABO2_BRING_D001", c -> bookmark(c, false));
        dispatch.add("COLABO2_BRING_R001", ProjectTx::bookmarks);
        dispatch.add("COLABO2_AT_ME_R101", ProjectTx::gathered);
        dispatch.add("COLABO2_INVT_R003", ProjectTx::joinRequests);
        dispatch.add("COLABO2_DETAIL_R001", ProjectTx::badgeCounts);
        dispatch.add("COLABO2_INVT_D001", ProjectTx::deleteInviteLink);
        dispatch.add("COLABO2_SENDIENCE_U001", ProjectTx::setManager);
        dispatch.add("COLABO2_INVT_C002", c -> invitee(c, false));
        dispatch.add("COLABO2_INVT_D002", c -> invitee(c, true));
        dispatch.add("COLABO2_REVIEW_R002", ProjectTx::reviews);
        dispatch.add("COLABO2_REVIEW_C001", ProjectTx::writeReview);
    }

    /** Makes the projects that the settings name, owned by the settings' account. */
    static void seed(Store store) {
        try {
            JSONObject user = store.user(store.config.getProperty("user.id"));
            for (int i = 1; store.config.getProperty("project." + i + ".title") != null; i++) {
                newProject(store, user, store.config.getProperty("project." + i + ".title"), "N");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject newProject(Store store, JSONObject user, String title, String companyOnly) throws JSONException {
        String srno = store.nextSerial("project");
        String now = Store.now();
        String userId = user.optString("USER_ID");
        JSONObject members = new JSONObject().put(userId, memberRow(user, "A"));
        JSONObject project = new JSONObject()
                .put("COLABO_SRNO", srno)
                .put("TTL", title)
                .put("CNTN", "")
                .put("W_MODE", "M")
                .put("RGSR_ID", userId)
                .put("RGSR_NM", user.optString("USER_NM"))
                .put("RSGR_CORP_NM", user.optString("BSNN_NM"))
                .put("RGSR_DVSN_NM", user.optString("DVSN_NM"))
                .put("RGSR_DTTM", now)
                .put("CONVT_DTTM", now)
                .put("BG_COLOR_CD", String.valueOf((Integer.parseInt(srno) - 1) % 7))
                .put("SENDIENCE_GB", "1")
                .put("COLABO_GB", "1")
                .put("TOP_CNTN", "")
                .put("TOP_RGSR_NM", "")
                .put("JNNG_ATHZ_YN", "N")
                .put("CMNM_YN", "Y".equals(companyOnly) ? "Y" : "N")
                .put("MNGR_WR_YN", "N")
                .put("PRJ_AUTH", "")
                .put("ADMIN_NM", user.optString("USER_NM"))
                .put("MEMBERS", members);
        store.projects.put(srno, project);
        return project;
    }

    /** A member row; SENDIENCE_GB "A" is the project's manager, "3" a member made a manager, "1" a member. */
    static JSONObject memberRow(JSONObject user, String gb) throws JSONException {
        return new JSONObject()
                .put("RCVR_USER_ID", user.optString("USER_ID"))
                .put("RCVR_USER_NM", user.optString("USER_NM"))
                .put("PRFL_PHTG", user.optString("PRFL_PHTG"))
                .put("RCVR_CORP_NM", user.optString("BSNN_NM"))
                .put("RCVR_DVSN_NM", user.optString("DVSN_NM"))
                .put("EML", user.optString("EML"))
                .put("CLPH_NO", user.optString("CLPH_NO"))
                .put("SENDIENCE_GB", gb)
                .put("IMPT_YN", "N")
                .put("PUSH_ALAM_YN", "Y")
                .put("HIDE_YN", "N")
                .put("BADGE_CNT", 0);
    }

    /** The project of COLABO_SRNO that the user belongs to, or null. */
    private static JSONObject memberProject(Call c) {
        JSONObject project = c.store.projects.get(c.str("COLABO_SRNO"));
        if (project == null || MainListTx.member(project, c.str("USER_ID")).length() == 0) return null;
        return project;
    }

    /** Whether userId manages the project: its manager ("A") or a member made a manager ("3"). */
    static boolean manages(JSONObject project, String userId) {
        String gb = MainListTx.member(project, userId).optString("SENDIENCE_GB");
        return "A".equals(gb) || "3".equals(gb);
    }

    private static JSONObject notFound() throws JSONException {
        return Call.error("1001", "The project does not exist or you are not a member.");
    }

    /** COLABO2_C102: a new project with the sender as its manager. */
    static JSONObject create(Call c) throws JSONException {
        JSONObject user = c.user();
        String title = c.str("TTL").trim();
        if (user == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        if (title.isEmpty()) return Call.error("1002", "Enter the project name.");
        JSONObject project = newProject(c.store, user, title, c.str("CMNM_YN"));
        project.put("CNTN", c.str("CNTN"));
        if ("Y".equals(c.str("JNNG_ATHZ_YN"))) project.put("JNNG_ATHZ_YN", "Y");
        return Call.ok(new JSONObject().put("COLABO_SRNO", project.optString("COLABO_SRNO")));
    }

    /** COLABO2_U101: a manager changes the title and the join and write rules. */
    static JSONObject modify(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        if (!manages(project, c.str("USER_ID")))
            return Call.error("1003", "Only the project's manager can change it.");
        if (!c.str("TTL").trim().isEmpty()) project.put("TTL", c.str("TTL").trim());
        for (String key : new String[]{"CNTN", "JNNG_ATHZ_YN", "MNGR_WR_YN", "PRJ_AUTH"}) {
            if (!c.str(key).isEmpty()) project.put(key, c.str(key));
        }
        return Call.ok(new JSONObject().put("COLABO_SRNO", project.optString("COLABO_SRNO")));
    }

    /** COLABO2_R103: the project as its detail screen shows it to the sender. */
    static JSONObject detail(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        JSONObject user = c.user();
        JSONObject member = MainListTx.member(project, c.str("USER_ID"));
        return Call.ok(Call.pick(project, "COLABO_SRNO", "W_MODE", "TTL", "CNTN", "RGSR_ID", "RGSR_NM",
                        "RGSR_CORP_NM", "RGSR_DVSN_NM", "COLABO_GB", "JNNG_ATHZ_YN", "BG_COLOR_CD", "CMNM_YN",
                        "MNGR_WR_YN", "PRJ_AUTH")
                .put("RGSR_CORP_NM", project.optString("RSGR_CORP_NM"))
                .put("PRFL_PHTG", "")
                .put("RGSN_DTTM", project.optString("RGSR_DTTM"))
                .put("CONFM_YN", "Y")
                .put("SENDIENCE_CNT", String.valueOf(project.getJSONObject("MEMBERS").length()))
                .put("SENDIENCE_SRNO", c.str("USER_ID"))
                .put("READ_USER_CNT", "0")
                .put("HIDDEN_YN", member.optString("HIDE_YN", "N"))
                .put("PUSH_ALAM_YN", member.optString("PUSH_ALAM_YN", "Y"))
                .put("MNGR_DSNC", manages(project, c.str("USER_ID")) ? "Y" : "N")
                .put("COLABO_NO", project.optString("COLABO_SRNO"))
                .put("ICO_CODES", "")
                .put("RCVR_POPUP_YN", "N")
                .put("USER_NM", user == null ? "" : user.optString("USER_NM"))
                .put("USER_PRFL_PHTG", user == null ? "" : user.optString("PRFL_PHTG"))
                .put("ATCH_REC", new JSONArray())
                .put("ATCH_REC2", new JSONArray()));
    }

    /** COLABO_C106: the sender's star on the project. */
    static JSONObject star(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        MainListTx.member(project, c.str("USER_ID")).put("IMPT_YN", "Y".equals(c.str("IMPT_YN")) ? "Y" : "N");
        return Call.ok(new JSONObject().put("COLABO_SRNO", project.optString("COLABO_SRNO")));
    }

    /** COLABO2_C105: hides the project from the sender's lists, or shows it again. */
    static JSONObject hide(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        MainListTx.member(project, c.str("USER_ID")).put("HIDE_YN", "Y".equals(c.str("HIDDEN_YN")) ? "Y" : "N");
        return Call.ok(new JSONObject().put("COLABO_SRNO", project.optString("COLABO_SRNO")));
    }

    /** COLABO_D101: the creator deletes the project with its posts. */
    static JSONObject delete(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        if (!c.str("USER_ID").equals(project.optString("RGSR_ID")))
            return Call.error("1003", "Only the project's creator can delete it.");
        String srno = project.optString("COLABO_SRNO");
        c.store.projects.remove(srno);
        c.store.posts.values().removeIf(p -> srno.equals(p.optString("COLABO_SRNO")));
        return Call.ok(new JSONObject().put("COLABO_SRNO", srno));
    }

    /** COLABO2_BG_COLOR_U001: the project's colour (0 to 6). */
    static JSONObject color(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        project.put("BG_COLOR_CD", c.first("BG_COLOR_CD", "COLOR_CD"));
        return Call.ok(new JSONObject().put("COLABO_SRNO", project.optString("COLABO_SRNO")));
    }

    /**
     * COLABO2_SENDIENCE_R101: the members, managers first; SRCH_WORD filters by name. STATUS is "M"
     * for a manager, "I" for a member; OUT_AUTH is "2" on the sender's own row, "1" where the sender
     * manages the project (may take the member out), else "".
     */
    static JSONObject members(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        String word = c.str("SRCH_WORD").trim();
        JSONArray rec = new JSONArray();
        JSONObject members = project.getJSONObject("MEMBERS");
        boolean manager = manages(project, c.str("USER_ID"));
        for (String gb : new String[]{"A", "3", "1"}) {
            for (Iterator<String> it = members.keys(); it.hasNext(); ) {
                JSONObject m = members.getJSONObject(it.next());
                if (!gb.equals(m.optString("SENDIENCE_GB"))) continue;
                if (!word.isEmpty() && !m.optString("RCVR_USER_NM").contains(word)) continue;
                rec.put(Call.pick(m, "RCVR_USER_ID", "RCVR_USER_NM", "PRFL_PHTG", "RCVR_CORP_NM", "RCVR_DVSN_NM",
                                "EML", "CLPH_NO", "SENDIENCE_GB")
                        .put("SENDIENCE_SRNO", m.optString("RCVR_USER_ID"))
                        .put("STATUS", "1".equals(gb) ? "I" : "M")
                        .put("OUT_AUTH", c.str("USER_ID").equals(m.optString("RCVR_USER_ID")) ? "2" : manager ? "1" : "")
                        .put("RCVR_GB", "U")
                        .put("CONFM_YN", "Y")
                        .put("COLABO_USE_YN", "Y")
                        .put("RCVR_POPUP_YN", "N"));
            }
        }
        return Call.ok(new JSONObject()
                .put("COLABO_SRNO", project.optString("COLABO_SRNO"))
                .put("SENDIENCE_CNT", String.valueOf(rec.length()))
                .put("JOIN_CNT", String.valueOf(joinRequestCount(project)))
                .put("MNGR_DSNC", manager ? "Y" : "N")
                .put("NEXT_YN", "N")
                .put("CUR_DTTM", Store.now())
                .put("SENDIENCE_REC", rec));
    }

    /** COLABO2_R104: one page of the project's posts (TEMP_GB "2": its to-do posts), newest first. */
    static JSONObject posts(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        String srno = project.optString("COLABO_SRNO");
        List<JSONObject> list = new ArrayList<>();
        // A COLABO_COMMT_SRNO asks for that one post (the post detail screen)
        String commtSrno = c.str("COLABO_COMMT_SRNO");
        for (JSONObject post : c.store.posts.values()) {
            if (srno.equals(post.optString("COLABO_SRNO"))
                    && (commtSrno.isEmpty() || commtSrno.equals(post.optString("COLABO_COMMT_SRNO")))
                    && (!"2".equals(c.str("TEMP_GB")) || "Y".equals(post.optString("TODO_YN")))) list.add(post); // TEMP_GB "2", the project's to-dos
        }
        list.sort((a, b) -> b.optString("RGSR_DTTM").compareTo(a.optString("RGSR_DTTM")));
        int perPage = Math.max(1, c.num("PG_PER_CNT", 20));
        int page = Math.max(1, c.num("PG_NO", 1));
        JSONArray rec = new JSONArray();
        boolean manager = manages(project, c.str("USER_ID"));
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            // Every member may pin a post, unless only managers write in the project; BRING_YN, the sender saved it
            JSONObject savers = list.get(i).optJSONObject("BRING_USERS");
            rec.put(new JSONObject(list.get(i).toString()).put("PIN_AUTH_YN", "Y").put("MNGR_YN", manager ? "Y" : "N")
                    .put("EDIT_RESTRICT_YN", project.optString("MNGR_WR_YN", "N"))
                    .put("BRING_YN", savers != null && savers.has(c.str("USER_ID")) ? "Y" : "N"));
        }
        return Call.ok(new JSONObject()
                .put("COLABO_SRNO", srno)
                .put("TOT_CNT", String.valueOf(list.size()))
                .put("NEXT_YN", page * perPage < list.size() ? "Y" : "N")
                .put("COMMT_REC", rec));
    }

    /** COLABO2_PIN_C001 / D001: pins the post to the top of its project, or unpins it. */
    static JSONObject pin(Call c, boolean pinned) throws JSONException {
        JSONObject post = c.store.posts.get(c.str("COLABO_COMMT_SRNO"));
        if (memberProject(c) == null || post == null || !c.str("COLABO_SRNO").equals(post.optString("COLABO_SRNO")))
            return Call.error("1001", "The post does not exist.");
        post.put("PIN_YN", pinned ? "Y" : "N");
        return Call.ok(new JSONObject().put("COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO")));
    }

    /** COLABO2_PIN_R001: the project's pinned posts, newest first; TEMP_GB "1" to-do, "2" schedule, "4" task, "0" a post. */
    static JSONObject pins(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : c.store.posts.values()) {
            if (project.optString("COLABO_SRNO").equals(post.optString("COLABO_SRNO")) && "Y".equals(post.optString("PIN_YN"))) list.add(post);
        }
        list.sort((a, b) -> b.optString("RGSR_DTTM").compareTo(a.optString("RGSR_DTTM")));
        JSONArray rec = new JSONArray();
        for (JSONObject post : list) {
            boolean todo = "Y".equals(post.optString("TODO_YN"));
            JSONArray schedules = post.optJSONArray("SCHD_REC");
            JSONArray tasks = post.optJSONArray("TASK_REC");
            String gb = todo ? "1" : schedules != null && schedules.length() > 0 ? "2" : tasks != null && tasks.length() > 0 ? "4" : "0";
            JSONArray todos = post.optJSONArray("TODO_REC");
            int done = 0;
            for (int i = 0; todos != null && i < todos.length(); i++) if ("Y".equals(todos.getJSONObject(i).optString("STTS"))) done++;
            rec.put(new JSONObject().put("COLABO_SRNO", post.optString("COLABO_SRNO"))
                    .put("COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"))
                    .put("TTL", todo ? post.optString("TODO_TTL") : post.optString("CNTN").split("\n", 2)[0])
                    .put("TEMP_GB", gb)
                    .put("TEMP_NM", new String[]{"Post", "To-do", "Schedule", "", "Task"}[Integer.parseInt(gb)])
                    .put("PER_RT", String.valueOf(todos == null || todos.length() == 0 ? 0 : done * 100 / todos.length()))
                    .put("AUTH_YN", c.str("USER_ID").equals(post.optString("RGSR_ID")) ? "Y" : "N")
                    .put("STTG_DTTM", "2".equals(gb) ? schedules.getJSONObject(0).optString("STTG_DTTM") : "")
                    .put("STTS", "4".equals(gb) ? tasks.getJSONObject(0).optString("STTS") : ""));
        }
        return Call.ok(new JSONObject().put("PIN_REC", rec));
    }

    /** FLOW_TASK_REPORT_R001: the project's tasks counted by status. */
    static JSONObject taskReport(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        String[] keys = {"REQ", "PROG", "FEDBK", "COMP", "HOLD"};
        int[] counts = new int[keys.length];
        int total = 0;
        for (JSONObject task : c.store.tasks.values()) {
            if (!project.optString("COLABO_SRNO").equals(task.optString("COLABO_SRNO"))) continue;
            int status = Math.max(0, Math.min(keys.length - 1, task.optInt("STTS", 0)));
            counts[status]++;
            total++;
        }
        JSONObject reply = new JSONObject().put("TASK_REPORT_VIEW_YN", MainListTx.member(project, c.str("USER_ID")).optString("TASK_REPORT_VIEW_YN", "Y")).put("TASK_BNR_YN", "N")
                .put("TOTAL_CNT", String.valueOf(total));
        for (int i = 0; i < keys.length; i++) {
            reply.put(keys[i], String.valueOf(counts[i]))
                    .put(keys[i] + "_PER", String.valueOf(total == 0 ? 0 : counts[i] * 100 / total));
        }
        return Call.ok(reply);
    }

    /** COLABO2_L105: the sender's projects whose title or posts hold SRCH_WORD, with those posts; with COLABO_SRNO, that project's posts. */
    static JSONObject search(Call c) throws JSONException {
        String userId = c.str("USER_ID");
        String word = c.first("SRCH_WORD", "SRCH_WD").trim();
        JSONArray rec = new JSONArray();
        for (JSONObject project : c.store.projects.values()) {
            if (MainListTx.member(project, userId).length() == 0) continue;
            String only = c.str("COLABO_SRNO");
            if (!only.isEmpty() && !only.equals(project.optString("COLABO_SRNO"))) continue;
            JSONArray found = new JSONArray();
            for (JSONObject post : c.store.posts.values()) {
                String text = post.optString("CNTN").replaceAll("@\\[([^\\]]*)\\]\\([^)]*\\)", "$1"); // a mention as its name, as the list shows it
                if (project.optString("COLABO_SRNO").equals(post.optString("COLABO_SRNO"))
                        && !word.isEmpty() && text.contains(word)) {
                    found.put(new JSONObject()
                            .put("COLABO_SRNO", post.optString("COLABO_SRNO"))
                            .put("COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"))
                            .put("COMMT_CNTN", text)
                            .put("COMMT_RGSR_ID", post.optString("RGSR_ID"))
                            .put("COMMT_RGSR_NM", post.optString("RGSR_NM"))
                            .put("COMMT_RGSR_DTTM", post.optString("RGSR_DTTM"))
                            .put("PRFL_PHTG", post.optString("PRFL_PHTG"))
                            .put("EXPRY_YN", "N"));
                }
            }
            boolean titleMatch = only.isEmpty() && !word.isEmpty() && project.optString("TTL").contains(word); // inside a project, its posts
            if (!titleMatch && found.length() == 0) continue;
            JSONObject member = MainListTx.member(project, userId);
            rec.put(Call.pick(project, "COLABO_SRNO", "TTL", "RGSR_ID", "RGSR_NM", "RGSR_DTTM", "W_MODE")
                    .put("NEW_COLABO_YN", "N")
                    .put("COMMT_NEW_CNT", String.valueOf(member.optInt("BADGE_CNT")))
                    .put("IMPT_YN", member.optString("IMPT_YN", "N"))
                    .put("PUSH_ALAM_YN", member.optString("PUSH_ALAM_YN", "Y"))
                    .put("COMMT_REC", found));
        }
        return Call.ok(new JSONObject().put("TOT_CNT", String.valueOf(rec.length())).put("NEXT_YN", "N")
                .put("COLABO_REC", rec));
    }

    /** COLABO2_MNGR_R001: the managers of the sender's team. */
    static JSONObject managers(Call c) throws JSONException {
        JSONObject user = c.user();
        if (user == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        JSONArray rec = new JSONArray();
        for (JSONObject row : c.store.users.values()) {
            if (row.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID")) && "Y".equals(row.optString("MNGR_DSNC")))
                rec.put(Call.pick(row, "USER_ID", "USER_NM", "MNGR_DSNC"));
        }
        return Call.ok(new JSONObject().put("MNGR_REC", rec));
    }

    /** COLABO2_FLD_C101: a category of the sender's own (kind "3"). */
    static JSONObject createCategory(Call c) throws JSONException {
        String name = c.str("COLABO_FLD_NM").trim();
        if (name.isEmpty()) return Call.error("1002", "Enter the category name.");
        String srno = String.valueOf(100 + Integer.parseInt(c.store.nextSerial("folder")));
        c.store.folders.put(srno, new JSONObject()
                .put("USER_ID", c.str("USER_ID"))
                .put("COLABO_FLD_SRNO", srno)
                .put("COLABO_FLD_NM", name)
                .put("ICO_CODE", c.str("ICO_CODE"))
                .put("COLABO_SRNO_REC", new JSONArray()));
        return Call.ok(new JSONObject().put("COLABO_FLD_SRNO", srno));
    }

    private static JSONObject ownFolder(Call c) {
        JSONObject folder = c.store.folders.get(c.str("COLABO_FLD_SRNO"));
        return folder != null && c.str("USER_ID").equals(folder.optString("USER_ID")) ? folder : null;
    }

    /** COLABO2_FLD_U101: renames one of the sender's categories. */
    static JSONObject renameCategory(Call c) throws JSONException {
        JSONObject folder = ownFolder(c);
        if (folder == null) return Call.error("1001", "The category does not exist.");
        if (c.str("COLABO_FLD_NM").trim().isEmpty()) return Call.error("1002", "Enter the category name.");
        folder.put("COLABO_FLD_NM", c.str("COLABO_FLD_NM").trim());
        if (!c.str("ICO_CODE").isEmpty()) folder.put("ICO_CODE", c.str("ICO_CODE"));
        return Call.ok(new JSONObject().put("COLABO_FLD_SRNO", folder.optString("COLABO_FLD_SRNO")));
    }

    /** COLABO2_FLD_D101: deletes one of the sender's categories (its projects stay). */
    static JSONObject deleteCategory(Call c) throws JSONException {
        JSONObject folder = ownFolder(c);
        if (folder == null) return Call.error("1001", "The category does not exist.");
        c.store.folders.remove(folder.optString("COLABO_FLD_SRNO"));
        return Call.ok(new JSONObject().put("COLABO_FLD_SRNO", folder.optString("COLABO_FLD_SRNO")));
    }

    /**
     * COLABO2_FLD_L102 as MainListTx answers it; asked for one project (COLABO_SRNO, as the
     * project's category screen does), COLABO_CRPD_YN of the user's own categories tells whether
     * the project is in them.
     */
    static JSONObject categories(Call c) throws JSONException {
        JSONObject reply = MainListTx.categories(c);
        String srno = c.str("COLABO_SRNO");
        if (srno.isEmpty()) return reply;
        JSONArray rec = reply.getJSONArray("RESP_DATA").getJSONObject(0).getJSONArray("COLABO_FLD_REC");
        for (int i = 0; i < rec.length(); i++) {
            JSONObject row = rec.getJSONObject(i);
            JSONObject folder = c.store.folders.get(row.optString("COLABO_FLD_SRNO"));
            if (!"3".equals(row.optString("COLABO_FLD_KIND")) || folder == null) continue;
            JSONArray projects = folder.optJSONArray("COLABO_SRNO_REC");
            boolean in = false;
            for (int j = 0; projects != null && j < projects.length(); j++) in |= srno.equals(projects.optString(j));
            row.put("COLABO_CRPD_YN", in ? "Y" : "N");
        }
        return reply;
    }

    /** COLABO2_C103: puts the project in exactly the sender's categories of COLABO_FLD_REC. */
    static JSONObject setCategories(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        String srno = project.optString("COLABO_SRNO");
        Object value = c.data.opt("COLABO_FLD_REC");
        JSONArray chosen = value instanceof JSONArray ? (JSONArray) value
                : value instanceof String && ((String) value).startsWith("[") ? new JSONArray((String) value) : null;
        java.util.Set<String> keep = new java.util.HashSet<>();
        for (int i = 0; chosen != null && i < chosen.length(); i++) keep.add(chosen.getJSONObject(i).optString("COLABO_FLD_SRNO"));
        for (JSONObject folder : c.store.folders.values()) {
            if (!c.str("USER_ID").equals(folder.optString("USER_ID"))) continue;
            JSONArray rec = folder.optJSONArray("COLABO_SRNO_REC");
            JSONArray next = new JSONArray();
            for (int i = 0; rec != null && i < rec.length(); i++) if (!srno.equals(rec.optString(i))) next.put(rec.optString(i));
            if (keep.contains(folder.optString("COLABO_FLD_SRNO"))) next.put(srno);
            folder.put("COLABO_SRNO_REC", next);
        }
        return Call.ok(new JSONObject().put("COLABO_SRNO", srno));
    }

    /** COLABO2_SENDIENCE_D001: the sender leaves, or a manager takes RCVR_USER_ID out. */
    static JSONObject leave(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        String target = c.str("RCVR_USER_ID").isEmpty() ? c.str("USER_ID") : c.str("RCVR_USER_ID");
        boolean manager = manages(project, c.str("USER_ID"));
        if (!target.equals(c.str("USER_ID")) && !manager)
            return Call.error("1003", "Only the project's manager can take members out.");
        project.getJSONObject("MEMBERS").remove(target);
        return Call.ok(new JSONObject().put("COLABO_SRNO", project.optString("COLABO_SRNO")));
    }

    /** COLABO2_SENDIENCE_U001: a manager makes IN_RCVR_USER_ID a manager (SENDIENCE_GB "3") or a member again ("1"). */
    static JSONObject setManager(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        if (!manages(project, c.str("USER_ID"))) return Call.error("1003", "Only the project's manager can change managers.");
        JSONObject member = MainListTx.member(project, c.str("IN_RCVR_USER_ID"));
        if (member.length() == 0) return Call.error("1001", "This member is not in the project.");
        member.put("SENDIENCE_GB", "3".equals(c.str("SENDIENCE_GB")) ? "3" : "1");
        return Call.ok(new JSONObject());
    }

    /**
     * COLABO2_INVT_C002 (invite again: the invitation's time is renewed) and COLABO2_INVT_D002
     * (cancel it): the project's invitee RCVR_ID of kind NOTI_GB (PeopleTx's INVITEES).
     */
    static JSONObject invitee(Call c, boolean cancel) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        JSONArray invitees = project.optJSONArray("INVITEES");
        for (int i = 0; invitees != null && i < invitees.length(); i++) {
            JSONObject r = invitees.getJSONObject(i);
            if (!r.optString("RCVR_ID").equals(c.str("RCVR_ID")) || !r.optString("RCVR_GB").equals(c.str("NOTI_GB"))) continue;
            if (cancel) invitees.remove(i);
            else r.put("RGSN_DTTM", Store.now());
            return Call.ok(new JSONObject());
        }
        return Call.error("1001", "This invitation does not exist.");
    }

    /** COLABO2_NOTI_R101: the sender's alarm and hidden flags for the project. */
    static JSONObject pushSetting(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        JSONObject member = MainListTx.member(project, c.str("USER_ID"));
        return Call.ok(new JSONObject().put("PUSH_ALAM_YN", member.optString("PUSH_ALAM_YN", "Y"))
                .put("HIDDEN_YN", member.optString("HIDE_YN", "N")));
    }

    /** COLABO2_NOTI_U101: sets the sender's alarms for the project: all ("Y"), mentions only ("A") or off ("N"). */
    static JSONObject setPushSetting(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        MainListTx.member(project, c.str("USER_ID")).put("PUSH_ALAM_YN", "N".equals(c.str("PUSH_ALAM_YN")) || "A".equals(c.str("PUSH_ALAM_YN")) ? c.str("PUSH_ALAM_YN") : "Y");
        return pushSetting(c);
    }

    /** FLOW_TASK_REPORT_U001: shows ("Y") or hides the task report on the sender's project screen. */
    static JSONObject setTaskReportView(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        MainListTx.member(project, c.str("USER_ID")).put("TASK_REPORT_VIEW_YN", "N".equals(c.str("TASK_REPORT_VIEW_YN")) ? "N" : "Y");
        return Call.ok();
    }

    /** COLABO2_EMT_R001: who reacted to a post (or to a reply, with COLABO_REMARK_SRNO) and how. */
    static JSONObject reactions(Call c) throws JSONException {
        JSONObject post = c.store.posts.get(c.str("COLABO_COMMT_SRNO"));
        JSONObject target = c.str("COLABO_REMARK_SRNO").isEmpty() ? post : c.store.replies.get(c.str("COLABO_REMARK_SRNO"));
        if (post == null || target == null || memberProject(c) == null) return Call.error("1001", "The post does not exist.");
        JSONObject emotions = target.optJSONObject("EMOTIONS");
        JSONArray rec = new JSONArray();
        int[] counts = new int[6];
        for (Iterator<String> it = emotions == null ? java.util.Collections.<String>emptyIterator() : emotions.keys(); it.hasNext(); ) {
            String userId = it.next();
            JSONObject user = c.store.user(userId);
            String code = emotions.getString(userId);
            int n = code.isEmpty() ? 0 : code.charAt(code.length() - 1) - '0';
            if (n >= 1 && n <= 5) counts[n]++;
            rec.put(new JSONObject().put("RCVR_USER_ID", userId).put("EMT_CD", code)
                    .put("RCVR_USER_NM", user == null ? "" : user.optString("USER_NM"))
                    .put("PRFL_PHTG", user == null ? "" : user.optString("PRFL_PHTG"))
                    .put("RCVR_CORP_NM", user == null ? "" : user.optString("BSNN_NM"))
                    .put("RCVR_DVSN_NM", user == null ? "" : user.optString("DVSN_NM"))
                    .put("JBCL_NM", "").put("RSPT_NM", ""));
        }
        JSONObject reply = new JSONObject().put("TTL", memberProject(c).optString("TTL")).put("EMT_CNT", String.valueOf(rec.length())) // the project's title
                .put("EMT_REC", rec);
        for (int i = 1; i <= 5; i++) reply.put("EMT_CD_" + i, String.valueOf(counts[i]));
        return Call.ok(reply);
    }

    /** COLABO2_BRING_C001 / D001: keeps (or drops) a post in the sender's saved posts. */
    static JSONObject bookmark(Call c, boolean keep) throws JSONException {
        JSONObject post = c.store.posts.get(c.str("COLABO_COMMT_SRNO"));
        if (post == null || memberProject(c) == null) return Call.error("1001", "The post does not exist.");
        JSONObject savers = post.optJSONObject("BRING_USERS");
        if (savers == null) post.put("BRING_USERS", savers = new JSONObject());
        if (keep) savers.put(c.str("USER_ID"), Store.now());
        else savers.remove(c.str("USER_ID"));
        return Call.ok(new JSONObject().put("COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO")));
    }

    /** One page of posts, newest first, each marked with whether the sender saved it. */
    private static JSONObject postPage(Call c, List<JSONObject> list) throws JSONException {
        list.sort((a, b) -> b.optString("RGSR_DTTM").compareTo(a.optString("RGSR_DTTM")));
        int perPage = Math.max(1, c.num("PG_PER_CNT", 20));
        int page = Math.max(1, c.num("PG_NO", 1));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            JSONObject row = new JSONObject(list.get(i).toString());
            JSONObject savers = row.optJSONObject("BRING_USERS");
            row.put("BRING_YN", savers != null && savers.has(c.str("USER_ID")) ? "Y" : "N");
            JSONObject project = c.store.projects.get(row.optString("COLABO_SRNO"));
            row.put("COLABO_TTL", project == null ? "" : project.optString("TTL"));
            rec.put(row);
        }
        return Call.ok(new JSONObject().put("TOT_CNT", String.valueOf(list.size()))
                .put("NEXT_YN", page * perPage < list.size() ? "Y" : "N").put("COMMT_REC", rec));
    }

    /** COLABO2_BRING_R001: the posts the sender saved, in projects they still belong to. */
    static JSONObject bookmarks(Call c) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : c.store.posts.values()) {
            JSONObject savers = post.optJSONObject("BRING_USERS");
            JSONObject project = c.store.projects.get(post.optString("COLABO_SRNO"));
            if (savers != null && savers.has(c.str("USER_ID")) && project != null
                    && MainListTx.member(project, c.str("USER_ID")).length() > 0) list.add(post);
        }
        return postPage(c, list);
    }

    /** COLABO2_AT_ME_R101: GUBUN "MY" the sender's own posts, otherwise the posts that mention them. */
    static JSONObject gathered(Call c) throws JSONException {
        String userId = c.str("USER_ID");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : c.store.posts.values()) {
            JSONObject project = c.store.projects.get(post.optString("COLABO_SRNO"));
            if (project == null || MainListTx.member(project, userId).length() == 0) continue;
            boolean mine = userId.equals(post.optString("RGSR_ID"));
            boolean mentioned = post.optString("CNTN").contains("](" + userId + ")");
            if ("MY".equals(c.str("GUBUN")) ? mine : mentioned) list.add(post);
        }
        return postPage(c, list);
    }

    /** COLABO2_INVT_R003: the users waiting for a manager to let them into the project. */
    static JSONObject joinRequests(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        JSONArray rec = new JSONArray();
        JSONObject waiting = project.optJSONObject("JOIN_REQS");
        for (Iterator<String> it = waiting == null ? java.util.Collections.<String>emptyIterator() : waiting.keys(); it.hasNext(); ) {
            JSONObject user = c.store.user(it.next());
            if (user != null) rec.put(Call.pick(user, "USER_ID", "USER_NM", "RGSN_DTTM", "PRFL_PHTG"));
        }
        return Call.ok(new JSONObject().put("TTL", project.optString("TTL")).put("JOIN_REC", rec));
    }

    private static int joinRequestCount(JSONObject project) {
        JSONObject waiting = project.optJSONObject("JOIN_REQS");
        return waiting == null ? 0 : waiting.length();
    }

    /** COLABO2_DETAIL_R001: the project's badge counts; the app reads JOIN_CNT, the users waiting to join. */
    static JSONObject badgeCounts(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        return Call.ok(new JSONObject().put("JOIN_CNT", String.valueOf(joinRequestCount(project))));
    }

    /**
     * COLABO2_INVT_D001: takes INVT_KEY off the project's invitation links (PeopleTx's INVT_LINKS);
     * where it is the project's INVT_KEY, that invitation is withdrawn (INVT_STTS "9").
     */
    static JSONObject deleteInviteLink(Call c) throws JSONException {
        JSONObject project = memberProject(c);
        if (project == null) return notFound();
        JSONArray links = project.optJSONArray("INVT_LINKS");
        for (int i = 0; links != null && i < links.length(); i++) {
            if (!c.str("INVT_KEY").equals(links.getJSONObject(i).optString("INVT_KEY"))) continue;
            links.remove(i);
            if (c.str("INVT_KEY").equals(project.optString("INVT_KEY"))) project.put("INVT_STTS", "9");
            return Call.ok(new JSONObject());
        }
        return Call.error("1001", "This invitation link does not exist.");
    }

    /** COLABO2_INVT_U001 "5" (approve: IN_RCVR_USER_ID becomes a member) or "6" (refuse), by the project's manager. */
    static JSONObject answerJoinRequest(Call c, JSONObject project) throws JSONException {
        if (!manages(project, c.str("USER_ID")))
            return Call.error("1003", "Only the project's manager can answer join requests.");
        JSONObject waiting = project.optJSONObject("JOIN_REQS");
        JSONObject user = c.store.user(c.str("IN_RCVR_USER_ID"));
        if (waiting == null || user == null || !waiting.has(user.optString("USER_ID")))
            return Call.error("1001", "This join request does not exist.");
        waiting.remove(user.optString("USER_ID"));
        if ("5".equals(c.str("STTS"))) project.getJSONObject("MEMBERS").put(user.optString("USER_ID"), memberRow(user, "1"));
        return Call.ok();
    }

    /** COLABO2_REVIEW_R002: every review, newest first. */
    static JSONObject reviews(Call c) throws JSONException {
        JSONArray rec = new JSONArray();
        for (int i = c.store.reviews.size() - 1; i >= 0; i--) rec.put(c.store.reviews.get(i));
        return Call.ok(new JSONObject().put("REVIEW_REC", rec));
    }

    /** COLABO2_REVIEW_C001: the sender's review (1 to 5 points and a text). */
    static JSONObject writeReview(Call c) throws JSONException {
        JSONObject user = c.user();
        int point = c.num("REVIEW_POINT", 0);
        if (user == null) return Call.error(StartLoginTx.NO_ACCOUNT, "No account matches this ID.");
        if (point < 1 || point > 5 || c.str("REVIEW_CNTN").trim().isEmpty())
            return Call.error("1002", "Give 1 to 5 points and write a review.");
        c.store.reviews.add(new JSONObject().put("USER_ID", user.optString("USER_ID")).put("USER_NM", user.optString("USER_NM"))
                .put("CMNM", user.optString("BSNN_NM")).put("PRFL_PHTG", user.optString("PRFL_PHTG"))
                .put("RGSN_DTTM", Store.now()).put("REVIEW_POINT", String.valueOf(point)).put("CONTENT", c.str("REVIEW_CNTN").trim()));
        return Call.ok(new JSONObject());
    }
}
