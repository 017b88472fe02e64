// Stand-in for the collaboration server: posts, replies, their files and pictures.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts live in Store.posts under their COLABO_COMMT_SRNO, replies in Store.replies under their
 * COLABO_REMARK_SRNO; a post row holds the fields PostViewItem reads, with its pictures in
 * IMG_ATCH_REC and files in ATCH_REC, made from the uploaded files the request names (the
 * COMMT_EDITOR_REC and COMMT_ATCH_REC records UploadTranFile builds). Only project members may
 * read or write; only the writer (or a project manager, for deleting) may change or delete.
 * Codes: COLABO2_COMMT_C101/U101/D101, COLABO2_REMARK_R101/C101/U101/D101, COLABO2_POST_EMT_U001,
 * COLABO2_REMARK_EMT_U001, COLABO2_ATCH_L101 (files and pictures of a project), FLOW_FILE_SAVE_R001,
 * COLABO2_ALAM_U002, COLABO2_INVT_C001 (a post's share link), COLABO2_TODO_U101 (a to-do row done or not).
 * A post, a reply or a reaction notifies the project's other members (ChatTx.notifyWrite).
 */
public class PostTx {

    static void register(Dispatch dispatch) {
        dispatch.add("COLABO2_COMMT_C101", PostTx::createPost);
        dispatch.add("COLABO2_COMMT_U101", PostTx::updatePost);
        dispatch.add("COLABO2_COMMT_D101", PostTx::deletePost);
        dispatch.add("COLABO2_REMARK_R101", PostTx::replies);
        dispatch.add("COLABO2_REMARK_C101", PostTx::createReply);
        dispatch.add("COLABO2_REMARK_U101", PostTx::updateReply);
        dispatch.add("COLABO2_REMARK_D101", PostTx::deleteReply);
        dispatch.add("COLABO2_POST_EMT_U001", PostTx::postEmotion);
        dispatch.add("COLABO2_REMARK_EMT_U001", PostTx::replyEmotion);
        dispatch.add("COLABO2_ATCH_L101", PostTx::files);
        dispatch.add("FLOW_FILE_SAVE_R001", c -> Call.ok(new JSONObject().put("FILE_SAVE_LMT_YN", "N")));
        dispatch.add("COLABO2_ALAM_U002", c -> c.store.posts.containsKey(c.str("COLABO_COMMT_SRNO"))
                ? Call.ok(new JSONObject()) : noPost());
        dispatch.add("COLABO2_INVT_C001", PostTx::shareLink);
        dispatch.add("COLABO2_TODO_U101", PostTx::todoStatus);
    }

    private static JSONObject noPost() throws JSONException {
        return Call.error("5001", "The post has been deleted.");
    }

    /** The sender's member row in the post's project, or null when the sender is no member. */
    private static JSONObject membership(Call c, String colaboSrno) {
        JSONObject project = c.store.projects.get(colaboSrno);
        if (project == null) return null;
        JSONObject member = MainListTx.member(project, c.str("USER_ID"));
        return member.length() == 0 ? null : member;
    }

    private static boolean manager(JSONObject member) {
        return "A".equals(member.optString("SENDIENCE_GB"));
    }

    /** A request's record field: a JSON array, or the text of one; "" gives none. */
    private static JSONArray records(Call c, String key) throws JSONException {
        Object value = c.data.opt(key);
        if (value instanceof JSONArray) return (JSONArray) value;
        String text = value == null ? "" : value.toString().trim();
        return text.startsWith("[") ? new JSONArray(text) : new JSONArray();
    }

    /** The stored upload that a record names by FILE_IDNT_ID (RAND_KEY) or ATCH_SRNO. */
    private static JSONObject upload(Call c, JSONObject rec) {
        Store.StoredFile file = c.store.files.get(rec.optString("FILE_IDNT_ID"));
        if (file != null) return file.record;
        for (Store.StoredFile f : c.store.files.values()) {
            if (f.record.optString("ATCH_SRNO").equals(rec.optString("ATCH_SRNO"))) return f.record;
        }
        return null;
    }

    /** Pictures (IMG_ATCH_REC) and files (ATCH_REC) from the request's records; null when one is unknown. */
    private static JSONObject attachments(Call c) throws JSONException {
        JSONArray images = new JSONArray();
        JSONArray imageRecs = records(c, "COMMT_EDITOR_REC");
        if (imageRecs.length() == 0) imageRecs = records(c, "IMG_FILE_REC");
        for (int i = 0; i < imageRecs.length(); i++) {
            JSONObject file = upload(c, imageRecs.getJSONObject(i));
            if (file == null) return null;
            images.put(new JSONObject()
                    .put("ATCH_SRNO", file.optString("ATCH_SRNO"))
                    .put("FILE_NAME", file.optString("FILE_NM"))
                    .put("FILE_SIZE", file.optString("FILE_SIZE"))
                    .put("ATCH_URL", file.optString("IMG_PATH").isEmpty() ? file.optString("ATCH_URL") : file.optString("IMG_PATH"))
                    .put("THUM_IMG_PATH", file.optString("THUM_IMG_PATH"))
                    .put("OTPT_SQNC", String.valueOf(i + 1))
                    .put("EXPRY_YN", "N"));
        }
        JSONArray files = new JSONArray();
        JSONArray fileRecs = records(c, "COMMT_ATCH_REC");
        if (fileRecs.length() == 0) fileRecs = records(c, "FILE_REC");
        for (int i = 0; i < fileRecs.length(); i++) {
            JSONObject file = upload(c, fileRecs.getJSONObject(i));
            if (file == null) return null;
            files.put(new JSONObject()
                    .put("FILE_IDNT_ID", file.optString("RAND_KEY"))
                    .put("ATCH_SRNO", file.optString("ATCH_SRNO"))
                    .put("FILE_NAME", file.optString("FILE_NM"))
                    .put("FILE_SIZE", file.optString("FILE_SIZE"))
                    .put("ATCH_URL", file.optString("ATCH_URL"))
                    .put("EXPRY_YN", "N"));
        }
        return new JSONObject().put("IMG_ATCH_REC", images).put("ATCH_REC", files);
    }

    /** Copies the text, preview and to-do fields of the request onto a post. */
    private static void copyContent(Call c, JSONObject post, JSONObject attachments) throws JSONException {
        post.put("CNTN", c.str("CNTN"))
                .put("CNTN_FIRST_LINE", c.str("CNTN").split("\n", 2)[0])
                .put("PREVIEW_TYPE", c.str("PREVIEW_TYPE"))
                .put("PREVIEW_GB", c.str("PREVIEW_GB"))
                .put("PREVIEW_LINK", c.str("PREVIEW_LINK"))
                .put("PREVIEW_TTL", c.str("PREVIEW_TTL"))
                .put("PREVIEW_IMG", c.str("PREVIEW_IMG"))
                .put("PREVIEW_CNTN", c.str("PREVIEW_CNTN"))
                .put("PREVIEW_VIDEO", c.str("PREVIEW_VIDEO"))
                .put("TODO_YN", "Y".equals(c.str("TODO_YN")) ? "Y" : "N")
                .put("TODO_TTL", c.str("TODO_TTL"))
                .put("TODO_REC", todos(c, post))
                .put("TASK_REC", records(c, "TASK_REC")) // kept by TaskScheduleTx
                .put("SCHD_REC", records(c, "SCHD_REC"))
                .put("IMG_ATCH_REC", attachments.getJSONArray("IMG_ATCH_REC"))
                .put("ATCH_REC", attachments.getJSONArray("ATCH_REC"));
    }

    /**
     * The request's to-do rows (TODO_REC), each as ToDoItemData reads it: new rows get their
     * serials (COLABO_TODO_LIST_SRNO a row, COLABO_TODO_SRNO the post's) and status "N", and every
     * row its writer and its assignee's photo.
     */
    private static JSONArray todos(Call c, JSONObject post) throws JSONException {
        JSONArray rows = records(c, "TODO_REC");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("COLABO_TODO_LIST_SRNO").isEmpty()) row.put("COLABO_TODO_LIST_SRNO", c.store.nextSerial("todo"));
            if (row.optString("COLABO_TODO_SRNO").isEmpty()) row.put("COLABO_TODO_SRNO", post.optString("COLABO_COMMT_SRNO"));
            if (row.optString("STTS").isEmpty()) row.put("STTS", "N");
            JSONObject assignee = c.store.user(row.optString("RQST_USER_ID"));
            row.put("RGSR_ID", post.optString("RGSR_ID")).put("PRFL_PHTG", assignee == null ? "" : assignee.optString("PRFL_PHTG"));
        }
        return rows;
    }

    /** COLABO2_TODO_U101: a member marks one to-do row of the post done (STTS "Y") or not ("N"). */
    static JSONObject todoStatus(Call c) throws JSONException {
        JSONObject post = visiblePost(c);
        if (post == null) return noPost();
        JSONArray rows = post.optJSONArray("TODO_REC");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (!row.optString("COLABO_TODO_LIST_SRNO").equals(c.str("COLABO_TODO_LIST_SRNO"))) continue;
            row.put("STTS", "Y".equals(c.str("STTS")) ? "Y" : "N");
            return Call.ok(new JSONObject().put("COLABO_TODO_LIST_SRNO", row.optString("COLABO_TODO_LIST_SRNO")));
        }
        return Call.error("5008", "The to-do has been deleted.");
    }

    /** COLABO2_COMMT_C101: a new post in the project, with the pictures and files uploaded for it. */
    static JSONObject createPost(Call c) throws JSONException {
        if (c.str("COLABO_SRNO").isEmpty()) return PeopleTx.inquiry(c); // the help dialog names no project
        String colaboSrno = c.str("COLABO_SRNO");
        JSONObject member = membership(c, colaboSrno);
        if (member == null) return Call.error("1001", "The project does not exist or you are not a member.");
        JSONObject project = c.store.projects.get(colaboSrno);
        if ("Y".equals(project.optString("MNGR_WR_YN")) && !manager(member)) {
            return Call.error("5003", "Only the project's managers may write posts.");
        }
        JSONObject attachments = attachments(c);
        if (attachments == null) return Call.error("5004", "An attached file was not uploaded.");
        if (c.str("CNTN").trim().isEmpty() && attachments.getJSONArray("IMG_ATCH_REC").length() == 0
                && attachments.getJSONArray("ATCH_REC").length() == 0 && !"Y".equals(c.str("TODO_YN"))
                && records(c, "TASK_REC").length() == 0 && records(c, "SCHD_REC").length() == 0) { // a task or schedule post
            return Call.error("5002", "Enter the post's content.");
        }
        JSONObject user = c.user();
        String srno = c.store.nextSerial("post");
        JSONObject post = new JSONObject()
                .put("COLABO_SRNO", colaboSrno)
                .put("COLABO_COMMT_SRNO", srno)
                .put("COLABO_TTL", project.optString("TTL"))
                .put("COLABO_GB", project.optString("COLABO_GB"))
                .put("RGSR_ID", user.optString("USER_ID"))
                .put("RGSR_NM", user.optString("USER_NM"))
                .put("RGSR_CORP_NM", user.optString("BSNN_NM"))
                .put("RGSR_DVSN_NM", user.optString("DVSN_NM"))
                .put("PRFL_PHTG", user.optString("PRFL_PHTG"))
                .put("RGSR_DTTM", Store.now())
                .put("READ_USER_CNT", "1")
                .put("REMARK_CNT", "0")
                .put("PIN_YN", "N")
                .put("BRING_YN", "N")
                .put("EMT_VIEW1", "")
                .put("EMT_VIEW2", "")
                .put("EMT_CDS", "")
                .put("EMOTIONS", new JSONObject())
                .put("REMARK_REC", new JSONArray())
                .put("TASK_REC", new JSONArray())
                .put("SCHD_REC", new JSONArray());
        copyContent(c, post, attachments);
        c.store.posts.put(srno, post);
        TaskScheduleTx.keep(c.store, post);
        ChatTx.notifyWrite(c.store, user, post, post, "-1", "", "wrote a post.");
        project.put("TOP_CNTN", c.str("CNTN")).put("TOP_RGSR_NM", user.optString("USER_NM"));
        return Call.ok(new JSONObject().put("COLABO_SRNO", colaboSrno).put("COLABO_COMMT_SRNO", srno));
    }

    /** The post the request names, if the sender may see it. */
    private static JSONObject visiblePost(Call c) {
        JSONObject post = c.store.posts.get(c.str("COLABO_COMMT_SRNO"));
        return post == null || membership(c, post.optString("COLABO_SRNO")) == null ? null : post;
    }

    /** COLABO2_COMMT_U101: the writer changes the post's text, preview, pictures and files. */
    static JSONObject updatePost(Call c) throws JSONException {
        JSONObject post = visiblePost(c);
        if (post == null) return noPost();
        if (!post.optString("RGSR_ID").equals(c.str("USER_ID"))) {
            return Call.error("5005", "Only the writer may change this post.");
        }
        JSONObject attachments = attachments(c);
        if (attachments == null) return Call.error("5004", "An attached file was not uploaded.");
        copyContent(c, post, attachments);
        post.put("EDTR_DTTM", Store.now());
        TaskScheduleTx.keep(c.store, post);
        return Call.ok(new JSONObject().put("COLABO_SRNO", post.optString("COLABO_SRNO"))
                .put("COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO")));
    }

    /** COLABO2_COMMT_D101: the writer or a manager deletes the post with its replies. */
    static JSONObject deletePost(Call c) throws JSONException {
        JSONObject post = visiblePost(c);
        if (post == null) return noPost();
        JSONObject member = membership(c, post.optString("COLABO_SRNO"));
        if (!post.optString("RGSR_ID").equals(c.str("USER_ID")) && !manager(member)) {
            return Call.error("5005", "Only the writer or a manager may delete this post.");
        }
        String srno = post.optString("COLABO_COMMT_SRNO");
        c.store.posts.remove(srno);
        c.store.replies.values().removeIf(r -> srno.equals(r.optString("COLABO_COMMT_SRNO")));
        return Call.ok(new JSONObject());
    }

    /** The post's replies, oldest first, as the sender sees them. */
    private static List<JSONObject> repliesOf(Call c, String commtSrno) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject reply : c.store.replies.values()) {
            if (!commtSrno.equals(reply.optString("COLABO_COMMT_SRNO"))) continue;
            JSONObject row = new JSONObject(reply.toString());
            row.put("SELF_YN", reply.optString("RGSR_ID").equals(c.str("USER_ID")) ? "Y" : "N");
            JSONObject emotions = reply.optJSONObject("EMOTIONS");
            row.put("EMT_SELF_YN", emotions != null && emotions.has(c.str("USER_ID")) ? "Y" : "N");
            row.remove("EMOTIONS");
            list.add(row);
        }
        list.sort((a, b) -> Integer.parseInt(a.optString("COLABO_REMARK_SRNO")) - Integer.parseInt(b.optString("COLABO_REMARK_SRNO")));
        return list;
    }

    /** Keeps the post's REMARK_CNT and its newest replies (REMARK_REC) in step with the replies. */
    private static void refreshReplies(Call c, JSONObject post) throws JSONException {
        List<JSONObject> list = repliesOf(c, post.optString("COLABO_COMMT_SRNO"));
        JSONArray recent = new JSONArray();
        for (int i = Math.max(0, list.size() - 2); i < list.size(); i++) recent.put(list.get(i));
        post.put("REMARK_CNT", String.valueOf(list.size())).put("REMARK_REC", recent);
    }

    /** COLABO2_REMARK_R101: the post's replies. */
    static JSONObject replies(Call c) throws JSONException {
        JSONObject post = visiblePost(c);
        if (post == null) return noPost();
        JSONArray rec = new JSONArray();
        for (JSONObject row : repliesOf(c, post.optString("COLABO_COMMT_SRNO"))) rec.put(row);
        return Call.ok(new JSONObject().put("NEXT_YN", "N").put("COLABO_REMARK_REC", rec));
    }

    /** COLABO2_REMARK_C101: a new reply to the post, with its pictures and files. */
    static JSONObject createReply(Call c) throws JSONException {
        JSONObject post = visiblePost(c);
        if (post == null) return noPost();
        JSONObject attachments = attachments(c);
        if (attachments == null) return Call.error("5004", "An attached file was not uploaded.");
        if (c.str("CNTN").trim().isEmpty() && attachments.getJSONArray("IMG_ATCH_REC").length() == 0
                && attachments.getJSONArray("ATCH_REC").length() == 0) {
            return Call.error("5006", "Enter the reply.");
        }
        JSONObject user = c.user();
        String srno = c.store.nextSerial("reply");
        JSONObject reply = new JSONObject()
                .put("COLABO_SRNO", post.optString("COLABO_SRNO"))
                .put("COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"))
                .put("COLABO_REMARK_SRNO", srno)
                .put("RGSR_ID", user.optString("USER_ID"))
                .put("RGSR_NM", user.optString("USER_NM"))
                .put("PRFL_PHTG", user.optString("PRFL_PHTG"))
                .put("CNTN", c.str("CNTN"))
                .put("RGSN_DTTM", Store.now())
                .put("EDTR_DTTM", "")
                .put("EMT_CNT", "0")
                .put("EMOTIONS", new JSONObject())
                .put("IMG_ATCH_REC", attachments.getJSONArray("IMG_ATCH_REC"))
                .put("ATCH_REC", attachments.getJSONArray("ATCH_REC"));
        c.store.replies.put(srno, reply);
        refreshReplies(c, post);
        ChatTx.notifyWrite(c.store, user, post, reply, srno, "", "replied to a post.");
        return Call.ok(new JSONObject().put("COLABO_SRNO", post.optString("COLABO_SRNO"))
                .put("COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO")).put("COLABO_REMARK_SRNO", srno));
    }

    /** The reply the request names, in the named post. */
    private static JSONObject namedReply(Call c) {
        JSONObject reply = c.store.replies.get(c.str("COLABO_REMARK_SRNO"));
        return reply == null || !reply.optString("COLABO_COMMT_SRNO").equals(c.str("COLABO_COMMT_SRNO")) ? null : reply;
    }

    /** COLABO2_REMARK_U101: the writer changes the reply. */
    static JSONObject updateReply(Call c) throws JSONException {
        JSONObject post = visiblePost(c);
        JSONObject reply = namedReply(c);
        if (post == null || reply == null) return Call.error("5007", "The reply has been deleted.");
        if (!reply.optString("RGSR_ID").equals(c.str("USER_ID"))) {
            return Call.error("5005", "Only the writer may change this reply.");
        }
        if (c.str("CNTN").trim().isEmpty()) return Call.error("5006", "Enter the reply.");
        JSONObject attachments = attachments(c);
        if (attachments == null) return Call.error("5004", "An attached file was not uploaded.");
        reply.put("CNTN", c.str("CNTN")).put("EDTR_DTTM", Store.now())
                .put("IMG_ATCH_REC", attachments.getJSONArray("IMG_ATCH_REC"))
                .put("ATCH_REC", attachments.getJSONArray("ATCH_REC"));
        refreshReplies(c, post);
        return Call.ok(new JSONObject().put("COLABO_REMARK_SRNO", reply.optString("COLABO_REMARK_SRNO")));
    }

    /** COLABO2_REMARK_D101: the writer or a manager deletes the reply. */
    static JSONObject deleteReply(Call c) throws JSONException {
        JSONObject post = visiblePost(c);
        JSONObject reply = namedReply(c);
        if (post == null || reply == null) return Call.error("5007", "The reply has been deleted.");
        if (!reply.optString("RGSR_ID").equals(c.str("USER_ID")) && !manager(membership(c, post.optString("COLABO_SRNO")))) {
            return Call.error("5005", "Only the writer or a manager may delete this reply.");
        }
        c.store.replies.remove(reply.optString("COLABO_REMARK_SRNO"));
        refreshReplies(c, post);
        return Call.ok(new JSONObject());
    }

    /** Sets (or, with code "0" as the app sends it, or an empty code, takes back) the sender's reaction in EMOTIONS. */
    private static JSONObject react(Call c, JSONObject target) throws JSONException {
        JSONObject emotions = target.optJSONObject("EMOTIONS");
        if (emotions == null) target.put("EMOTIONS", emotions = new JSONObject());
        String code = c.str("EMT_CD");
        String userId = c.str("USER_ID");
        if (code.isEmpty() || code.equals("0")) emotions.remove(userId);
        else emotions.put(userId, code);
        return emotions;
    }

    /** COLABO2_POST_EMT_U001: the sender's reaction to the post; replies with the post's reaction summary. */
    static JSONObject postEmotion(Call c) throws JSONException {
        JSONObject post = visiblePost(c);
        if (post == null) return noPost();
        JSONObject emotions = react(c, post);
        if (emotions.has(c.str("USER_ID"))) {
            ChatTx.notifyWrite(c.store, c.user(), post, post, "-1", emotions.getString(c.str("USER_ID")), "reacted to your post.");
        }
        List<String> codes = new ArrayList<>();
        String firstName = "";
        for (java.util.Iterator<String> it = emotions.keys(); it.hasNext(); ) {
            String userId = it.next();
            if (!codes.contains(emotions.getString(userId))) codes.add(emotions.getString(userId));
            if (firstName.isEmpty() && c.store.user(userId) != null) firstName = c.store.user(userId).optString("USER_NM");
        }
        post.put("EMT_VIEW1", firstName)
                .put("EMT_VIEW2", emotions.length() > 1 ? String.valueOf(emotions.length() - 1) : "")
                .put("EMT_CDS", String.join(",", codes));
        return Call.ok(Call.pick(post, "EMT_VIEW1", "EMT_VIEW2", "EMT_CDS"));
    }

    /** COLABO2_REMARK_EMT_U001: the sender likes (or unlikes) a reply. */
    static JSONObject replyEmotion(Call c) throws JSONException {
        JSONObject reply = namedReply(c);
        if (reply == null || visiblePost(c) == null) return Call.error("5007", "The reply has been deleted.");
        JSONObject emotions = react(c, reply);
        reply.put("EMT_CNT", String.valueOf(emotions.length()));
        return Call.ok(new JSONObject().put("EMT_SELF_YN", emotions.has(c.str("USER_ID")) ? "Y" : "N")
                .put("EMT_CNT", String.valueOf(emotions.length())));
    }

    /**
     * COLABO2_ATCH_L101: the pictures (SEARCH_FILE_TYPE "IMG") or files of the project's posts,
     * newest first, whose name holds SEARCH_TEXT; a page of PG_PER_CNT rows in MY_REC.
     */
    static JSONObject files(Call c) throws JSONException {
        String colaboSrno = c.str("COLABO_SRNO");
        boolean allProjects = colaboSrno.isEmpty();
        if (!allProjects && membership(c, colaboSrno) == null) {
            return Call.error("1001", "The project does not exist or you are not a member.");
        }
        boolean images = "IMG".equals(c.str("SEARCH_FILE_TYPE"));
        String text = c.str("SEARCH_TEXT").toLowerCase();
        boolean byWriter = "2".equals(c.str("SEARCH_TYPE"));
        String extensions = c.str("SEARCH_ETS");
        List<JSONObject> rows = new ArrayList<>();
        int imageCount = 0;
        List<JSONObject> posts = new ArrayList<>(c.store.posts.values());
        java.util.Collections.reverse(posts);
        for (JSONObject post : posts) {
            String srno = post.optString("COLABO_SRNO");
            if (allProjects ? membership(c, srno) == null : !colaboSrno.equals(srno)) continue;
            JSONArray imageRec = post.optJSONArray("IMG_ATCH_REC");
            imageCount += imageRec == null ? 0 : imageRec.length();
            JSONArray rec = new JSONArray();
            for (String key : images ? new String[]{"IMG_ATCH_REC"} : new String[]{"ATCH_REC", "IMG_ATCH_REC"}) {
                JSONArray part = post.optJSONArray(key);
                for (int i = 0; part != null && i < part.length(); i++) rec.put(part.get(i));
            }
            for (int i = 0; i < rec.length(); i++) {
                JSONObject file = rec.getJSONObject(i);
                String matched = byWriter ? post.optString("RGSR_NM") : file.optString("FILE_NAME");
                if (!text.isEmpty() && !matched.toLowerCase().contains(text)) continue;
                if (!extensions.isEmpty() && !hasExtension(file.optString("FILE_NAME"), extensions)) continue;
                rows.add(new JSONObject()
                        .put("TYPE", file.has("THUM_IMG_PATH") ? "2" : "1")
                        .put("COLABO_SRNO", srno)
                        .put("COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"))
                        .put("TTL", post.optString("COLABO_TTL"))
                        .put("ATCH_SRNO", file.optString("ATCH_SRNO"))
                        .put("RAND_KEY", file.optString("FILE_IDNT_ID"))
                        .put("ORCP_FILE_NM", file.optString("FILE_NAME"))
                        .put("FILE_SIZE", file.optString("FILE_SIZE"))
                        .put("FILE_STRG_PATH", file.optString("ATCH_URL"))
                        .put("ATCH_URL", file.optString("ATCH_URL"))
                        .put("THUM_IMG_PATH", file.optString("THUM_IMG_PATH"))
                        .put("EXPRY_YN", file.optString("EXPRY_YN", "N"))
                        .put("CLOUD_YN", "Y") // kept by this server, not an outside cloud (Dropbox, Drive)
                        .put("RGSR_ID", post.optString("RGSR_ID"))
                        .put("RGSR_NM", post.optString("RGSR_NM"))
                        .put("RGSN_DTTM", post.optString("RGSR_DTTM")));
            }
        }
        int perPage = Math.max(1, c.num("PG_PER_CNT", 20));
        int page = Math.max(1, c.num("PG_NO", 1));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) rec.put(rows.get(i));
        return Call.ok(new JSONObject()
                .put("NEXT_YN", page * perPage < rows.size() ? "Y" : "N")
                .put("IMG_CNT", String.valueOf(imageCount))
                .put("TOT_CNT", String.valueOf(rows.size()))
                .put("MY_REC", rec));
    }

    /**
     * Whether the file's extension is one of the comma-separated list; "etc" stands for any
     * extension that is neither a document's nor a picture's.
     */
    private static boolean hasExtension(String fileName, String extensions) {
        String ext = fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        if ("etc".equals(extensions)) {
            return !("," + "doc,docx,hwp,pdf,ppt,pptx,xls,xlsx,txt,jpg,jpeg,png,gif,bmp" + ",").contains("," + ext + ",");
        }
        return ("," + extensions.toLowerCase() + ",").contains("," + ext + ",");
    }

    /** COLABO2_INVT_C001: a link that opens the project, for sharing a post. */
    static JSONObject shareLink(Call c) throws JSONException {
        String colaboSrno = c.str("COLABO_SRNO");
        if (membership(c, colaboSrno) == null) return Call.error("1001", "The project does not exist or you are not a member.");
        String key = "PRJ" + colaboSrno + "_" + c.str("USER_ID").hashCode();
        return Call.ok(new JSONObject().put("INVT_KEY", key).put("INVT_URL", c.baseUrl + "invite/" + key));
    }
}
