// Stand-in for the collaboration server: chat rooms and messages, contacts and notifications.
package stubs.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A room (Store.chats, by ROOM_SRNO) holds ROOM_NM, ROOM_GB ("1" one to one, "2" group),
 * COLABO_SRNO, MEMBERS (by user id: IN_RCVR_USER_ID, RCVR_USER_NM, PRFL_PHTG, PUSH_ALAM_YN,
 * LEAVE_YN, READ_SRNO, the last message the member has read) and MSGS, its messages in order
 * (the MSG_REC keys, ROOM_CHAT_SRNO counting up from 1 in each room). A notification row
 * (Store.alarms) is a COLABO_ALAM_REC record with its recipient's USER_ID; PostTx's writes make
 * them (notifyWrite), and each member's BADGE_CNT of a project is their unread ones of it.
 */
public final class ChatTx {

    private static final int PAGE = 20;

    private ChatTx() {
    }

    static void register(Dispatch dispatch) {
        dispatch.add("COLABO2_CHAT_LIST_R001", ChatTx::rooms);
        dispatch.add("COLABO2_CHAT_C001", ChatTx::createRoom);
        dispatch.add("COLABO2_CHAT_SENDIENCE_R001", ChatTx::members);
        dispatch.add("COLABO2_CHAT_SENDIENCE_U001", ChatTx::alarmSetting);
        dispatch.add("COLABO2_CHAT_SENDIENCE_U002", ChatTx::rename);
        dispatch.add("COLABO2_CHAT_SENDIENCE_D001", ChatTx::leave);
        dispatch.add("COLABO2_CHAT_MSG_C001", ChatTx::send);
        dispatch.add("COLABO2_CHAT_MSG_R001", ChatTx::messages);
        dispatch.add("COLABO2_CHAT_MSG_READ_C002", ChatTx::read);
        dispatch.add("COLABO2_CHAT_CNPL_R001", ChatTx::inviteCandidates);
        dispatch.add("COLABO2_CHAT_CNPL_R002", c -> Call.ok(new JSONObject().put("CNT", String.valueOf(others(c).size()))));
        dispatch.add("FLOW_USE_INTT_INFM_R001", ChatTx::company);
        dispatch.add("b2bccstm26", ChatTx::contacts);
        dispatch.add("b2bccstm33", ChatTx::contacts);
        dispatch.add("COLABO2_ALAM_R101", ChatTx::newAlarmCount);
        dispatch.add("COLABO2_ALAM_L103", c -> alarmList(c, true));
        dispatch.add("COLABO2_ALAM_L104", c -> alarmList(c, !c.str("COLABO_SRNO").isEmpty()));
        dispatch.add("COLABO2_ALAM_U002", ChatTx::readAlarm);
        dispatch.add("COLABO2_ALAM_U102", ChatTx::readAllAlarms);
    }

    // ---- rooms ----

    /** COLABO2_CHAT_LIST_R001: the user's rooms, newest message first, or the one ROOM_SRNO names. */
    static JSONObject rooms(Call c) throws JSONException {
        String userId = c.str("USER_ID");
        String word = c.str("SRCH_WORD");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject room : c.store.chats.values()) {
            JSONObject me = room.getJSONObject("MEMBERS").optJSONObject(userId);
            if (me == null || "Y".equals(me.optString("LEAVE_YN"))) continue;
            if (!c.str("ROOM_SRNO").isEmpty() && !c.str("ROOM_SRNO").equals(room.optString("ROOM_SRNO"))) continue;
            if (!word.isEmpty() && !roomName(room, userId).contains(word)) continue;
            rows.add(roomRow(room, userId));
        }
        rows.sort((a, b) -> b.optString("RGSN_DTTM").compareTo(a.optString("RGSN_DTTM")));
        return page(c, rows, "LIST_REC");
    }

    private static JSONObject roomRow(JSONObject room, String userId) throws JSONException {
        JSONObject me = room.getJSONObject("MEMBERS").getJSONObject(userId);
        JSONArray msgs = room.getJSONArray("MSGS");
        JSONObject last = msgs.length() > 0 ? msgs.getJSONObject(msgs.length() - 1) : new JSONObject();
        JSONObject row = Call.pick(last, "ROOM_CHAT_SRNO", "CNTN", "RGSR_ID", "RGSR_USE_INTT_ID", "RGSR_NM",
                "RGSR_CORP_NM", "RGSR_DVSN_NM", "RGSN_DTTM", "MSG_GB", "PREVIEW_CNTN", "PREVIEW_GB", "PREVIEW_IMG",
                "PREVIEW_LINK", "PREVIEW_TTL", "PREVIEW_TYPE", "PREVIEW_VIDEO", "CONVT_DTTM");
        int unread = 0;
        for (int i = 0; i < msgs.length(); i++) {
            if (msgs.getJSONObject(i).getInt("ROOM_CHAT_SRNO") > me.optInt("READ_SRNO")) unread++;
        }
        // up to four of the other members' photos, comma separated, as the list draws them
        List<String> photos = new ArrayList<>();
        for (JSONObject member : active(room)) {
            if (!member.optString("IN_RCVR_USER_ID").equals(userId) && photos.size() < 4) photos.add(member.optString("PRFL_PHTG"));
        }
        return row.put("ROOM_SRNO", room.getString("ROOM_SRNO"))
                .put("ROOM_NM", roomName(room, userId))
                .put("ROOM_GB", room.optString("ROOM_GB"))
                .put("ROOM_KIND", room.optString("ROOM_GB"))
                .put("COLABO_SRNO", room.optString("COLABO_SRNO"))
                .put("PUSH_ALAM_YN", me.optString("PUSH_ALAM_YN", "Y"))
                .put("LEAVE_YN", me.optString("LEAVE_YN", "N"))
                .put("SENDIENCE_CNT", String.valueOf(active(room).size()))
                .put("SENDIENCE_PHTG", String.join(",", photos))
                .put("NOT_READ_CNT", String.valueOf(unread))
                .put("CONVT_DTTM", MainListTx.shownTime(last.optString("RGSN_DTTM"), false)) // as the room list shows it
                .put("CHAT_MODE", "N");
    }

    /** The room's name as userId sees it: the name given, else the other members' names. */
    private static String roomName(JSONObject room, String userId) throws JSONException {
        if (!room.optString("ROOM_NM").isEmpty()) return room.optString("ROOM_NM");
        StringBuilder names = new StringBuilder();
        for (JSONObject member : active(room)) {
            if (member.optString("IN_RCVR_USER_ID").equals(userId)) continue;
            names.append(names.length() == 0 ? "" : ", ").append(member.optString("RCVR_USER_NM"));
        }
        return names.toString();
    }

    /**
     * COLABO2_CHAT_C001: invites SENDIENCE_REC's users into ROOM_SRNO, or opens a room with them
     * (the existing one-to-one room when it is one other user).
     */
    static JSONObject createRoom(Call c) throws JSONException {
        String userId = c.str("USER_ID");
        JSONArray invited = c.data.optJSONArray("SENDIENCE_REC");
        if (invited == null) invited = new JSONArray(c.str("SENDIENCE_REC").isEmpty() ? "[]" : c.str("SENDIENCE_REC"));
        List<JSONObject> users = new ArrayList<>();
        for (int i = 0; i < invited.length(); i++) {
            JSONObject row = invited.getJSONObject(i);
            JSONObject user = c.store.user(row.optString("IN_RCVR_USER_ID", row.optString("USER_ID")));
            if (user != null && !user.optString("USER_ID").equals(userId)) users.add(user);
        }
        JSONObject project = c.store.projects.get(c.str("COLABO_SRNO")); // naming no one, a project's chat is with its members, in its one room
        for (java.util.Iterator<String> it = users.isEmpty() && project != null ? project.getJSONObject("MEMBERS").keys() : java.util.Collections.<String>emptyIterator(); it.hasNext(); ) {
            JSONObject user = c.store.user(it.next());
            if (user != null && !user.optString("USER_ID").equals(userId)) users.add(user);
        }
        if (users.isEmpty()) return Call.error("1001", "Choose someone to chat with.");
        JSONObject room = c.store.chats.get(c.str("ROOM_SRNO"));
        for (JSONObject r : c.store.chats.values()) if (room == null && project != null && project.optString("COLABO_SRNO").equals(r.optString("COLABO_SRNO"))) room = r;
        String roomChatSrno = "";
        if (room == null && users.size() == 1 && c.str("COLABO_SRNO").isEmpty()) room = oneToOne(c, userId, users.get(0).optString("USER_ID"));
        if (room == null) {
            String srno = c.store.nextSerial("chatRoom");
            room = new JSONObject().put("ROOM_SRNO", srno).put("ROOM_GB", users.size() == 1 ? "1" : "2")
                    .put("COLABO_SRNO", c.str("COLABO_SRNO")).put("ROOM_NM", "")
                    .put("MEMBERS", new JSONObject()).put("MSGS", new JSONArray());
            c.store.chats.put(srno, room);
            join(room, c.user(), userId);
            for (JSONObject user : users) join(room, user, userId);
        } else {
            StringBuilder names = new StringBuilder();
            for (JSONObject user : users) {
                JSONObject member = room.getJSONObject("MEMBERS").optJSONObject(user.optString("USER_ID"));
                if (member != null && !"Y".equals(member.optString("LEAVE_YN"))) continue;
                join(room, user, userId);
                names.append(names.length() == 0 ? "" : ", ").append(user.optString("USER_NM"));
            }
            if (names.length() > 0) {
                room.put("ROOM_GB", "2");
                roomChatSrno = addMessage(room, c.user(), "A", names + " joined.", new JSONObject()).getString("ROOM_CHAT_SRNO");
            }
        }
        JSONArray members = new JSONArray();
        for (JSONObject member : active(room)) members.put(memberRow(room, member));
        return Call.ok(new JSONObject().put("ROOM_SRNO", room.getString("ROOM_SRNO")).put("ROOM_GB", room.optString("ROOM_GB"))
                .put("ROOM_CHAT_SRNO", roomChatSrno).put("SENDIENCE_REC", members));
    }

    private static JSONObject oneToOne(Call c, String userId, String otherId) {
        for (JSONObject room : c.store.chats.values()) {
            if (!"1".equals(room.optString("ROOM_GB"))) continue;
            JSONObject members = room.optJSONObject("MEMBERS");
            if (members.has(userId) && members.has(otherId) && members.length() == 2) return room;
        }
        return null;
    }

    private static void join(JSONObject room, JSONObject user, String inviterId) throws JSONException {
        JSONArray msgs = room.getJSONArray("MSGS");
        room.getJSONObject("MEMBERS").put(user.getString("USER_ID"), new JSONObject()
                .put("IN_RCVR_USER_ID", user.getString("USER_ID"))
                .put("RCVR_USER_NM", user.optString("USER_NM"))
                .put("RCVR_CORP_NM", user.optString("BSNN_NM"))
                .put("RCVR_DVSN_NM", user.optString("DVSN_NM"))
                .put("IN_RCVR_USE_INTT_ID", user.optString("USE_INTT_ID"))
                .put("PRFL_PHTG", user.optString("PRFL_PHTG"))
                .put("SEND_USER_ID", inviterId)
                .put("RCVR_RGSN_DTTM", Store.now())
                .put("PUSH_ALAM_YN", "Y")
                .put("LEAVE_YN", "N")
                .put("READ_SRNO", msgs.length()));
    }

    private static List<JSONObject> active(JSONObject room) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONObject members = room.getJSONObject("MEMBERS");
        for (Iterator<String> it = members.keys(); it.hasNext(); ) {
            JSONObject member = members.getJSONObject(it.next());
            if (!"Y".equals(member.optString("LEAVE_YN"))) list.add(member);
        }
        return list;
    }

    private static JSONObject memberRow(JSONObject room, JSONObject member) throws JSONException {
        return Call.pick(member, "IN_RCVR_USER_ID", "IN_RCVR_USE_INTT_ID", "RCVR_RGSN_DTTM", "SEND_USER_ID",
                        "LEAVE_YN", "PUSH_ALAM_YN", "PRFL_PHTG", "RCVR_USER_NM", "RCVR_CORP_NM", "RCVR_DVSN_NM")
                .put("ROOM_SRNO", room.getString("ROOM_SRNO")).put("ROOM_NM", room.optString("ROOM_NM"))
                .put("SENDIENCE_GB", "1").put("OUT_AUTH", "N").put("LEAVE_DTTM", "")
                .put("SNED_USE_INTT_ID", "");
    }

    /** The room the request names, when the user is one of its members; else null. */
    private static JSONObject myRoom(Call c) throws JSONException {
        JSONObject room = c.store.chats.get(c.str("ROOM_SRNO"));
        if (room == null) return null;
        JSONObject me = room.getJSONObject("MEMBERS").optJSONObject(c.str("USER_ID"));
        return me == null || "Y".equals(me.optString("LEAVE_YN")) ? null : room;
    }

    private static JSONObject noRoom() throws JSONException {
        return Call.error("1002", "This chat room is not available.");
    }

    /** COLABO2_CHAT_SENDIENCE_R001: the room's members, a page at a time. */
    static JSONObject members(Call c) throws JSONException {
        JSONObject room = myRoom(c);
        if (room == null) return noRoom();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : active(room)) rows.add(memberRow(room, member));
        return page(c, rows, "SENDIENCE_REC");
    }

    /** COLABO2_CHAT_SENDIENCE_U001: the member's own push alarm for the room. */
    static JSONObject alarmSetting(Call c) throws JSONException {
        JSONObject room = myRoom(c);
        if (room == null) return noRoom();
        room.getJSONObject("MEMBERS").getJSONObject(c.str("USER_ID")).put("PUSH_ALAM_YN", "N".equals(c.str("PUSH_ALAM_YN")) ? "N" : "Y");
        return Call.ok(new JSONObject());
    }

    /** COLABO2_CHAT_SENDIENCE_U002: renames the room; an empty name is refused. */
    static JSONObject rename(Call c) throws JSONException {
        JSONObject room = myRoom(c);
        if (room == null) return noRoom();
        if (c.str("ROOM_NM").trim().isEmpty()) return Call.error("1003", "Enter a room name.");
        room.put("ROOM_NM", c.str("ROOM_NM").trim());
        return Call.ok(new JSONObject().put("ROOM_SRNO", room.getString("ROOM_SRNO")).put("ROOM_NM", room.getString("ROOM_NM")));
    }

    /** COLABO2_CHAT_SENDIENCE_D001: IN_RCVR_USER_ID leaves the room; the others see a notice. */
    static JSONObject leave(Call c) throws JSONException {
        JSONObject room = myRoom(c);
        if (room == null) return noRoom();
        String leaverId = c.first("IN_RCVR_USER_ID", "USER_ID");
        JSONObject member = room.getJSONObject("MEMBERS").optJSONObject(leaverId);
        if (member == null) return noRoom();
        member.put("LEAVE_YN", "Y").put("LEAVE_DTTM", Store.now());
        addMessage(room, c.store.user(leaverId), "A", member.optString("RCVR_USER_NM") + " left.", new JSONObject());
        return Call.ok(new JSONObject());
    }

    // ---- messages ----

    /** COLABO2_CHAT_MSG_C001: stores a message (text, or the IMG_REC / FILE_REC of uploaded files). */
    static JSONObject send(Call c) throws JSONException {
        JSONObject room = myRoom(c);
        if (room == null) return noRoom();
        JSONArray images = records(c, "IMG_REC");
        JSONArray files = records(c, "FILE_REC");
        String text = c.str("CNTN");
        if (text.trim().isEmpty() && images.length() == 0 && files.length() == 0) return Call.error("1004", "Enter a message.");
        String gb = images.length() > 0 ? "I" : files.length() > 0 ? "F" : "";
        JSONObject extra = Call.pick(c.data, "PREVIEW_CNTN", "PREVIEW_GB", "PREVIEW_IMG", "PREVIEW_LINK", "PREVIEW_TTL",
                "PREVIEW_TYPE", "PREVIEW_VIDEO");
        JSONArray imgRec = new JSONArray();
        for (int i = 0; i < images.length(); i++) {
            JSONObject img = withUpload(c, images.getJSONObject(i));
            imgRec.put(Call.pick(img, "ATCH_SRNO", "ATCH_URL", "FILE_SIZE", "THUM_IMG_PATH", "WIDTH", "HEIGHT")
                    .put("ORCP_FILE_NM", img.optString("ORCP_FILE_NM", img.optString("FILE_NM"))).put("OTPT_SQNC", String.valueOf(i + 1))
                    .put("CLOUD_YN", "N").put("EXPRY_YN", "N"));
        }
        JSONArray fileRec = new JSONArray();
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = withUpload(c, files.getJSONObject(i));
            fileRec.put(Call.pick(file, "ATCH_SRNO", "ATCH_URL", "FILE_SIZE")
                    .put("FILE_NAME", file.optString("FILE_NAME", file.optString("FILE_NM"))).put("CLOUD_YN", "N").put("EXPRY_YN", "N"));
        }
        // a text message carries no IMG_REC / FILE_REC at all, as the app's socket handler expects
        if (imgRec.length() > 0) extra.put("IMG_REC", imgRec);
        if (fileRec.length() > 0) extra.put("FILE_REC", fileRec);
        JSONObject msg = addMessage(room, c.user(), gb, text, extra);
        return Call.ok(new JSONObject().put("ROOM_CHAT_SRNO", msg.getString("ROOM_CHAT_SRNO")).put("UUID", c.str("UUID")));
    }

    /** A sent file's record with the addresses of the upload that its FILE_IDNT_ID (the upload's RAND_KEY) names. */
    private static JSONObject withUpload(Call c, JSONObject rec) throws JSONException {
        Store.StoredFile upload = c.store.files.get(rec.optString("FILE_IDNT_ID"));
        if (upload == null) return rec;
        for (String key : new String[] {"ATCH_URL", "THUM_IMG_PATH", "WIDTH", "HEIGHT"}) {
            if (rec.optString(key).isEmpty()) rec.put(key, upload.record.optString(key));
        }
        return rec;
    }

    private static JSONArray records(Call c, String key) throws JSONException {
        Object value = c.data.opt(key);
        if (value instanceof JSONArray) return (JSONArray) value;
        String text = value == null || value == JSONObject.NULL ? "" : value.toString().trim();
        return text.startsWith("[") ? new JSONArray(text) : new JSONArray();
    }

    private static JSONObject addMessage(JSONObject room, JSONObject user, String gb, String text, JSONObject extra) throws JSONException {
        JSONArray msgs = room.getJSONArray("MSGS");
        String now = Store.now();
        JSONObject msg = new JSONObject(extra.toString())
                .put("ROOM_SRNO", room.getString("ROOM_SRNO"))
                .put("ROOM_CHAT_SRNO", String.valueOf(msgs.length() + 1))
                .put("CNTN", text).put("CONVT_CNTN", text).put("LONG_YN", "N")
                .put("MSG_GB", gb)
                .put("RGSR_ID", user == null ? "" : user.optString("USER_ID"))
                .put("RGSR_NM", user == null ? "" : user.optString("USER_NM"))
                .put("RGSR_USE_INTT_ID", user == null ? "" : user.optString("USE_INTT_ID"))
                .put("RGSR_CORP_NM", user == null ? "" : user.optString("BSNN_NM"))
                .put("RGSR_DVSN_NM", user == null ? "" : user.optString("DVSN_NM"))
                .put("PRFL_PHTG", user == null ? "" : user.optString("PRFL_PHTG"))
                .put("RGSN_DTTM", now).put("CONVT_DTTM", MainListTx.shownTime(now, true)).put("OBJ_CNTS_NM", "");
        msgs.put(msg);
        // the sender has read what they wrote
        JSONObject sender = user == null ? null : room.getJSONObject("MEMBERS").optJSONObject(user.optString("USER_ID"));
        if (sender != null) sender.put("READ_SRNO", msgs.length());
        return msg;
    }

    /**
     * COLABO2_CHAT_MSG_R001 by CHAT_SRCH_GB around the cursor ROOM_CHAT_SRNO: "I" the page ending at
     * the cursor (the latest page without one), "P" the page before it, "N" the page after it,
     * "E" the messages from the cursor on.
     */
    static JSONObject messages(Call c) throws JSONException {
        JSONObject room = myRoom(c);
        if (room == null) return noRoom();
        JSONArray msgs = room.getJSONArray("MSGS");
        int count = msgs.length();
        int cursor = c.str("ROOM_CHAT_SRNO").isEmpty() ? count : Math.min(c.num("ROOM_CHAT_SRNO", count), count);
        int from;
        int to; // 1-based, inclusive
        String more;
        switch (c.str("CHAT_SRCH_GB")) {
            case "P":
                to = cursor - 1;
                from = Math.max(1, to - PAGE + 1);
                more = from > 1 ? "Y" : "N";
                break;
            case "N":
                from = cursor + 1;
                to = Math.min(count, cursor + PAGE);
                more = to < count ? "Y" : "N";
                break;
            case "E":
                from = Math.max(1, cursor);
                to = count;
                more = "N";
                break;
            default:
                to = cursor;
                from = Math.max(1, to - PAGE + 1);
                more = to < count ? "Y" : "N";
        }
        List<JSONObject> members = active(room);
        JSONArray rec = new JSONArray();
        for (int srno = from; srno <= to; srno++) {
            JSONObject msg = new JSONObject(msgs.getJSONObject(srno - 1).toString());
            int notRead = 0;
            for (JSONObject member : members) if (member.optInt("READ_SRNO") < srno) notRead++;
            rec.put(msg.put("NOT_READ_CNT", String.valueOf(notRead))
                    .put("SELF_READ_YN", room.getJSONObject("MEMBERS").getJSONObject(c.str("USER_ID")).optInt("READ_SRNO") >= srno ? "Y" : "N"));
        }
        return Call.ok(new JSONObject().put("ROOM_SRNO", room.getString("ROOM_SRNO")).put("NEXT_YN", more).put("MSG_REC", rec));
    }

    /**
     * COLABO2_CHAT_MSG_READ_C002: marks the room read up to its last message. START/END give the
     * range newly read (equal when nothing new was), ROOM_CHAT_SRNO the cursor to load around.
     */
    static JSONObject read(Call c) throws JSONException {
        JSONObject room = myRoom(c);
        if (room == null) return noRoom();
        JSONObject me = room.getJSONObject("MEMBERS").getJSONObject(c.str("USER_ID"));
        int last = room.getJSONArray("MSGS").length();
        int before = me.optInt("READ_SRNO");
        me.put("READ_SRNO", last);
        String start = last == 0 ? "" : String.valueOf(Math.min(before + 1, last));
        String end = last == 0 ? "" : String.valueOf(last);
        return Call.ok(new JSONObject().put("ROOM_SRNO", room.getString("ROOM_SRNO"))
                .put("ROOM_CHAT_SRNO", end).put("START_ROOM_CHAT_SRNO", before >= last ? end : start)
                .put("END_ROOM_CHAT_SRNO", end).put("OVERLAP_YN", before >= last ? "Y" : "N"));
    }

    // ---- contacts ----

    /** Every other user, optionally matching a search word on name, company, e-mail or phone. */
    private static List<JSONObject> others(Call c) {
        String word = c.str("SRCH_WORD").trim();
        String digits = word.replaceAll("[^0-9]", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : c.store.users.values()) {
            if (user.optString("USER_ID").equals(c.str("USER_ID"))) continue;
            String phone = user.optString("CLPH_NO").replaceAll("[^0-9]", "");
            if (!word.isEmpty() && !user.optString("USER_NM").contains(word) && !user.optString("BSNN_NM").contains(word)
                    && !user.optString("EML").contains(word) && (digits.isEmpty() || !phone.contains(digits))) continue;
            list.add(user);
        }
        return list;
    }

    /** COLABO2_CHAT_CNPL_R001: the people who can be invited; INVITE_YN "Y" for those already in ROOM_SRNO. */
    static JSONObject inviteCandidates(Call c) throws JSONException {
        JSONObject room = c.store.chats.get(c.str("ROOM_SRNO"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : others(c)) {
            JSONObject member = room == null ? null : room.getJSONObject("MEMBERS").optJSONObject(user.getString("USER_ID"));
            rows.add(new JSONObject().put("GUBUN", "1").put("USER_ID", user.getString("USER_ID"))
                    .put("RGSN_DTTM", user.optString("RGSN_DTTM")).put("USE_INTT_ID", user.optString("USE_INTT_ID"))
                    .put("PTL_ID", user.optString("PTL_ID")).put("CHNL_ID", user.optString("CHNL_ID"))
                    .put("PRFL_PHTG", user.optString("PRFL_PHTG")).put("CMNM", user.optString("BSNN_NM"))
                    .put("FLNM", user.optString("USER_NM")).put("CLPH_NO", user.optString("CLPH_NO"))
                    .put("CLPH_NTL_CD", "82").put("EML", user.optString("EML")).put("FLOW_USER_YN", "Y")
                    .put("NEW_CNPL_YN", "N").put("JBCL_NM", "").put("DVSN_NM", user.optString("DVSN_NM"))
                    .put("INVITE_YN", member != null && !"Y".equals(member.optString("LEAVE_YN")) ? "Y" : "N"));
        }
        JSONObject reply = page(c, rows, "CNPL_LIST");
        reply.getJSONArray("RESP_DATA").getJSONObject(0).put("LAST_DTTM", Store.now());
        return reply;
    }

    private static JSONObject contactRow(JSONObject user, int i) throws JSONException {
        return new JSONObject().put("RNUM", String.valueOf(i + 1)).put("INQY_DSNC", "A")
                .put("USER_ID", user.optString("USER_ID")).put("CNPL_SRNO", String.valueOf(i + 1)).put("SRNO", String.valueOf(i + 1))
                .put("FLNM", user.optString("USER_NM")).put("CMNM", user.optString("BSNN_NM"))
                .put("BSNN_NM", user.optString("BSNN_NM")).put("BSNN_NO", user.optString("BSNN_NO"))
                .put("CMPN_BSNN_NO", user.optString("BSNN_NO")).put("CLPH_NO", user.optString("CLPH_NO"))
                .put("CLPH_NTNL_CD", "82").put("DVSN_CD", user.optString("DVSN_CD")).put("DVSN_NM", user.optString("DVSN_NM"))
                .put("JBCL_NM", "").put("RSPT_NM", "").put("EXNM_NO", "").put("FXNO", "").put("EML", user.optString("EML"))
                .put("PRFL_PHTG", user.optString("PRFL_PHTG")).put("NEW_ICON_YN", "N").put("EMPL_IDNT_ID", "");
    }

    /** b2bccstm26 and b2bccstm33: the contacts matching SRCH_WORD (all when empty), a page of PAGE_PER_CNT at PAGE_NO. */
    static JSONObject contacts(Call c) throws JSONException {
        List<JSONObject> users = others(c);
        int size = Math.max(1, c.num("PAGE_PER_CNT", PAGE));
        int pageNo = Math.max(1, c.num("PAGE_NO", 1));
        JSONArray rec = new JSONArray();
        for (int i = (pageNo - 1) * size; i < Math.min(users.size(), pageNo * size); i++) rec.put(contactRow(users.get(i), i));
        return Call.ok(new JSONObject().put("TOTL_RSLT_CNT", String.valueOf(users.size()))
                .put("TOTL_PAGE_NCNT", String.valueOf((users.size() + size - 1) / size)).put("NEW_DTTM", Store.now()).put("REC", rec));
    }

    /** FLOW_USE_INTT_INFM_R001: the user's company, with the upload limit (FILE_SIZE bytes, "0" none allowed). */
    static JSONObject company(Call c) throws JSONException {
        JSONObject user = c.user();
        JSONObject company = user == null ? null : c.store.companyOf(user);
        if (company == null) return Call.error("1006", "No company.");
        return Call.ok(new JSONObject().put("PTL_ID", user.optString("PTL_ID")).put("CHNL_ID", user.optString("CHNL_ID"))
                .put("USE_INTT_ID", company.optString("USE_INTT_ID")).put("USE_INTT_NM", company.optString("BSNN_NM"))
                .put("SUB_DOM", company.optString("DOMAIN")).put("SUB_DOM_NM", company.optString("BSNN_NM"))
                .put("DOMAIN_URL", "").put("CHAT_URL", "").put("MNGR_APPR_YN", "N").put("SET_DOMAIN", "N").put("ENT_YN", "N")
                .put("SUB_DOM_LOGO_URL", "")
                .put("FILE_SIZE", c.store.config.getProperty("chat.fileSize", String.valueOf(300L * 1024 * 1024)))
                .put("FILE_LIMIT_MSG", "The file is too large."));
    }

    // ---- notifications ----

    /**
     * A member's write notifies the others, as the server does: a post or a reply (replySrno) each
     * other member of the project, a reaction (emotion) the post's writer alone. ALAM_MSG starts
     * with the writer's name (the row bolds it), ALAM_CNTN holds the text written, TASK_NM a task
     * post's title, ATCH_YN and IMG_ATCH_YN whether files or pictures came with it.
     */
    static void notifyWrite(Store store, JSONObject from, JSONObject post, JSONObject written, String replySrno,
                            String emotion, String message) throws JSONException {
        JSONObject project = store.projects.get(post.optString("COLABO_SRNO"));
        JSONArray tasks = post.optJSONArray("TASK_REC");
        for (Iterator<String> it = project.getJSONObject("MEMBERS").keys(); it.hasNext(); ) {
            String userId = it.next();
            if (userId.equals(from.optString("USER_ID"))) continue;
            if (!emotion.isEmpty() && !userId.equals(post.optString("RGSR_ID"))) continue;
            JSONObject alarm = addAlarm(store, userId, from, from.optString("USER_NM") + " " + message,
                    post.optString("COLABO_SRNO"), post.optString("COLABO_COMMT_SRNO"), "POST_DTL");
            alarm.put("ALAM_CNTN", written.optString("CNTN")).put("COLABO_REMARK_SRNO", replySrno).put("EMT_CD", emotion)
                    .put("TASK_NM", tasks == null || tasks.length() == 0 ? "" : tasks.getJSONObject(0).optString("TASK_NM"))
                    .put("ATCH_YN", written.optJSONArray("ATCH_REC") != null && written.optJSONArray("ATCH_REC").length() > 0 ? "Y" : "N")
                    .put("IMG_ATCH_YN", written.optJSONArray("IMG_ATCH_REC") != null && written.optJSONArray("IMG_ATCH_REC").length() > 0 ? "Y" : "N");
        }
    }

    /** Keeps the member's BADGE_CNT, the project's unread mark on the lists, at their unread notifications of it. */
    private static void badge(Store store, String userId, String colaboSrno) throws JSONException {
        JSONObject project = store.projects.get(colaboSrno);
        JSONObject member = project == null ? null : project.getJSONObject("MEMBERS").optJSONObject(userId);
        if (member == null) return;
        int unread = 0;
        for (JSONObject alarm : store.alarms.values()) {
            if (userId.equals(alarm.optString("USER_ID")) && colaboSrno.equals(alarm.optString("COLABO_SRNO"))
                    && "N".equals(alarm.optString("CONFM_YN"))) unread++;
        }
        member.put("BADGE_CNT", unread);
    }

    /** Adds a notification for a user (notifyWrite's rows). */
    static JSONObject addAlarm(Store store, String userId, JSONObject from, String message, String colaboSrno,
                        String postSrno, String controlCode) throws JSONException {
        String srno = store.nextSerial("alarm");
        JSONObject alarm = new JSONObject().put("ALAM_SRNO", srno).put("USER_ID", userId)
                .put("ALAM_MSG", message).put("ALAM_CNTN", message).put("COLABO_SRNO", colaboSrno)
                .put("COLABO_COMMT_SRNO", postSrno).put("COLABO_REMARK_SRNO", "-1")
                .put("RGSR_ID", from.optString("USER_ID")).put("RGSR_NM", from.optString("USER_NM"))
                .put("RGSR_CORP_NM", from.optString("BSNN_NM")).put("RGSR_DVSN_NM", from.optString("DVSN_NM"))
                .put("PRFL_PHTG", from.optString("PRFL_PHTG")).put("PTL_ID", from.optString("PTL_ID"))
                .put("CHNL_ID", from.optString("CHNL_ID")).put("USE_INTT_ID", from.optString("USE_INTT_ID"))
                .put("TASK_NM", "").put("EMT_CD", "").put("ATCH_YN", "N").put("IMG_ATCH_YN", "N")
                .put("ALERT_MSG", "").put("PUSH_CONTROL_CD", controlCode).put("SENDIENCE_SRNO", srno)
                .put("CONFM_YN", "N").put("RGSN_DTTM", Store.now()).put("CONVT_DTTM", Store.now());
        store.alarms.put(srno, alarm);
        badge(store, userId, colaboSrno);
        return alarm;
    }

    private static List<JSONObject> alarmsOf(Call c, boolean unreadOnly) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject alarm : c.store.alarms.values()) {
            if (!alarm.optString("USER_ID").equals(c.str("USER_ID"))) continue;
            if (unreadOnly && !"N".equals(alarm.optString("CONFM_YN"))) continue;
            if (!c.str("COLABO_SRNO").isEmpty() && !c.str("COLABO_SRNO").equals(alarm.optString("COLABO_SRNO"))) continue;
            list.add(0, alarm);
        }
        return list;
    }

    /** COLABO2_ALAM_R101: how many notifications the user has not read. */
    static JSONObject newAlarmCount(Call c) throws JSONException {
        return Call.ok(new JSONObject().put("USER_ID", c.str("USER_ID")).put("NEW_ALAM_CNT", String.valueOf(alarmsOf(c, true).size())));
    }

    /**
     * COLABO2_ALAM_L103 (unread) and L104 (all, or one project's unread, three of them unless
     * MORE_YN): newest first, PG_PER_CNT a page.
     */
    static JSONObject alarmList(Call c, boolean unreadOnly) throws JSONException {
        if ("N".equals(c.str("MORE_YN")) && c.str("PG_PER_CNT").isEmpty()) c.data.put("PG_PER_CNT", "3");
        List<JSONObject> all = new ArrayList<>();
        // TTL: the project's title as it is now, empty when the project is gone
        for (JSONObject alarm : alarmsOf(c, unreadOnly)) {
            JSONObject project = c.store.projects.get(alarm.optString("COLABO_SRNO"));
            all.add(new JSONObject(alarm.toString()).put("TTL", project == null ? "" : project.optString("TTL")));
        }
        JSONObject reply = page(c, all, "COLABO_ALAM_REC");
        JSONArray shown = reply.getJSONArray("RESP_DATA").getJSONObject(0).getJSONArray("COLABO_ALAM_REC"); // CONVT_DTTM as shown
        for (int i = 0; i < shown.length(); i++) shown.getJSONObject(i).put("CONVT_DTTM", MainListTx.shownTime(shown.getJSONObject(i).optString("RGSN_DTTM"), false));
        reply.getJSONArray("RESP_DATA").getJSONObject(0)
                .put("EXIST_YN", alarmsOf(c, false).isEmpty() ? "N" : "Y").put("TOT_CNT", String.valueOf(all.size()));
        return reply;
    }

    /** COLABO2_ALAM_U002: marks read the notifications of a project, post or reply. */
    static JSONObject readAlarm(Call c) throws JSONException {
        for (JSONObject alarm : alarmsOf(c, true)) {
            if (!c.str("COLABO_SRNO").equals(alarm.optString("COLABO_SRNO"))) continue;
            if (!c.str("COLABO_COMMT_SRNO").isEmpty() && !c.str("COLABO_COMMT_SRNO").equals(alarm.optString("COLABO_COMMT_SRNO"))) continue;
            String remark = c.str("COLABO_REMARK_SRNO");
            if (!remark.isEmpty() && !"-1".equals(remark) && !remark.equals(alarm.optString("COLABO_REMARK_SRNO"))) continue;
            alarm.put("CONFM_YN", "Y");
            badge(c.store, c.str("USER_ID"), alarm.optString("COLABO_SRNO"));
        }
        return Call.ok(new JSONObject());
    }

    /** COLABO2_ALAM_U102: marks all the user's notifications read (one project's when COLABO_SRNO is set). */
    static JSONObject readAllAlarms(Call c) throws JSONException {
        for (JSONObject alarm : alarmsOf(c, true)) {
            alarm.put("CONFM_YN", "Y");
            badge(c.store, c.str("USER_ID"), alarm.optString("COLABO_SRNO"));
        }
        return Call.ok(new JSONObject());
    }

    // ---- paging ----

    /** A page of rows (PG_PER_CNT or PAGE_PER_CNT a page, PG_NO or PAGE_NO from 1) under key, with NEXT_YN. */
    private static JSONObject page(Call c, List<JSONObject> rows, String key) throws JSONException {
        int size = Math.max(1, c.num(c.str("PG_PER_CNT").isEmpty() ? "PAGE_PER_CNT" : "PG_PER_CNT", PAGE));
        int pageNo = Math.max(1, c.num(c.str("PG_NO").isEmpty() ? "PAGE_NO" : "PG_NO", 1));
        JSONArray rec = new JSONArray();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) rec.put(rows.get(i));
        return Call.ok(new JSONObject().put("NEXT_YN", rows.size() > pageNo * size ? "Y" : "N").put(key, rec));
    }
}
