// Stand-in for the collaboration server: tasks and schedules written in posts.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tasks (Store.tasks by TASK_SRNO) and schedules (Store.schedules by SCHD_SRNO) are the TASK_REC
 * and SCHD_REC entries of the posts (Store.posts). A task row is the very entry object of its
 * post's TASK_REC, so a change made here shows in the post too. {@link #keep} takes a post's
 * entries into the tables; each handler here first does so for every post, so a post written by
 * COLABO2_COMMT_C101/U101 counts as soon as its row holds TASK_REC or SCHD_REC.
 * <p>
 * Codes: FLOW_TASK_R001 (task list with filter, search, order and pages, or one task by
 * TASK_SRNO), COLABO2_TASK_U001 (change one field of a task), FLOW_TASK_WORKER_U002 (change a
 * task's workers), COLABO2_SCHD_R004 (a month's schedules, one row a day they cover),
 * COLABO2_SCHD_C001 (the sender put a post's schedule in the device's calendar).
 */
final class TaskScheduleTx {

    private static final int PAGE_SIZE = 20;
    private static final List<String> TASK_FIELDS = Arrays.asList("STTS", "PRIORITY", "PROGRESS", "START_DT", "END_DT", "TASK_NM");

    private TaskScheduleTx() {
    }

    static void register(Dispatch dispatch) {
        dispatch.add("FLOW_TASK_R001", TaskScheduleTx::tasks);
        dispatch.add("COLABO2_TASK_U001", TaskScheduleTx::updateTask);
        dispatch.add("FLOW_TASK_WORKER_U002", TaskScheduleTx::updateWorkers);
        dispatch.add("COLABO2_SCHD_R004", TaskScheduleTx::monthSchedules);
        dispatch.add("COLABO2_SCHD_R001", TaskScheduleTx::monthDays);
        dispatch.add("COLABO2_SCHD_R002", TaskScheduleTx::daySchedules);
        dispatch.add("COLABO2_SCHD_C001", TaskScheduleTx::addToCalendar);
    }

    /** Takes the TASK_REC and SCHD_REC entries of a post into Store.tasks and Store.schedules. */
    static void keep(Store store, JSONObject post) throws JSONException {
        String postSrno = post.optString("COLABO_COMMT_SRNO");
        JSONArray tasks = array(post, "TASK_REC");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            if (task.optString("TASK_SRNO").isEmpty()) {
                // An edited post sends its task again: it keeps the number it had.
                JSONObject before = entryOf(store.tasks.values(), postSrno, i);
                String srno = before != null ? before.optString("TASK_SRNO") : store.nextSerial("task");
                task.put("TASK_SRNO", srno).put("TASK_NUM", srno);
            }
            task.put("ENTRY_IDX", i);
            task.put("COLABO_SRNO", post.optString("COLABO_SRNO")).put("COLABO_COMMT_SRNO", postSrno)
                    .put("RGSR_ID", post.optString("RGSR_ID")).put("RGSR_NM", post.optString("RGSR_NM"))
                    .put("RGSN_DTTM", task.optString("RGSN_DTTM", post.optString("RGSR_DTTM", Store.now())));
            for (String key : TASK_FIELDS) task.put(key, task.optString(key));
            task.put("WORKER_REC", workers(store, array(task, "WORKER_REC")));
            store.tasks.put(task.getString("TASK_SRNO"), task);
        }
        post.put("TASK_REC", tasks);
        JSONArray schedules = array(post, "SCHD_REC");
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.getJSONObject(i);
            if (schedule.optString("SCHD_SRNO").isEmpty()) {
                JSONObject before = entryOf(store.schedules.values(), postSrno, i);
                schedule.put("SCHD_SRNO", before != null ? before.optString("SCHD_SRNO") : store.nextSerial("schedule"));
            }
            schedule.put("ENTRY_IDX", i);
            schedule.put("COLABO_SRNO", post.optString("COLABO_SRNO")).put("COLABO_COMMT_SRNO", postSrno);
            store.schedules.put(schedule.getString("SCHD_SRNO"), schedule);
        }
        post.put("SCHD_REC", schedules);
    }

    private static JSONObject entryOf(Iterable<JSONObject> rows, String postSrno, int index) {
        for (JSONObject row : rows) {
            if (postSrno.equals(row.optString("COLABO_COMMT_SRNO")) && row.optInt("ENTRY_IDX", -1) == index) return row;
        }
        return null;
    }

    private static void keepAll(Store store) throws JSONException {
        for (JSONObject post : store.posts.values()) keep(store, post);
        // An entry its post no longer holds (post deleted or edited) is gone.
        store.tasks.values().removeIf(t -> !holds(store.posts.get(t.optString("COLABO_COMMT_SRNO")), "TASK_REC", t));
        store.schedules.values().removeIf(s -> !holds(store.posts.get(s.optString("COLABO_COMMT_SRNO")), "SCHD_REC", s));
    }

    private static boolean holds(JSONObject post, String key, JSONObject entry) {
        JSONArray array = post == null ? null : post.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.opt(i) == entry) return true;
        }
        return false;
    }

    /** The array under key, also when it came as JSON text. */
    private static JSONArray array(JSONObject row, String key) throws JSONException {
        Object value = row.opt(key);
        if (value instanceof JSONArray) return (JSONArray) value;
        if (value instanceof String && ((String) value).trim().startsWith("[")) return new JSONArray((String) value);
        return new JSONArray();
    }

    /** WORKER_REC entries filled with the worker's name and photo. */
    private static JSONArray workers(Store store, JSONArray sent) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            String id = sent.getJSONObject(i).optString("WORKER_ID");
            JSONObject user = store.user(id);
            out.put(new JSONObject().put("WORKER_ID", id)
                    .put("WORKER_NM", user == null ? sent.getJSONObject(i).optString("WORKER_NM") : user.optString("USER_NM"))
                    .put("WORKER_PRFL_PHTG", user == null ? "" : user.optString("PRFL_PHTG")));
        }
        return out;
    }

    /** The projects the sender is a member of: the given one, or all of them when none is given. */
    private static boolean visible(Call c, String colaboSrno) {
        String wanted = c.str("COLABO_SRNO");
        if (!wanted.isEmpty() && !wanted.equals(colaboSrno)) return false;
        JSONObject project = c.store.projects.get(colaboSrno);
        return project != null && MainListTx.member(project, c.str("USER_ID")).length() > 0;
    }

    /** FLOW_TASK_R001: the sender's tasks after FILTER_GB, the filters, the search and ORDER_TYPE; PG_NO pages of 20. */
    static JSONObject tasks(Call c) throws JSONException {
        keepAll(c.store);
        String userId = c.str("USER_ID");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject task : c.store.tasks.values()) {
            if (!visible(c, task.optString("COLABO_SRNO"))) continue;
            if (!c.str("TASK_SRNO").isEmpty()) {
                if (c.str("TASK_SRNO").equals(task.optString("TASK_SRNO"))) list.add(task);
                continue;
            }
            if ("1".equals(c.str("FILTER_GB")) && !isWorker(task, userId)) continue;
            if ("2".equals(c.str("FILTER_GB")) && !userId.equals(task.optString("RGSR_ID"))) continue;
            if (!inCodes(c.str("FIL_STTS"), task.optString("STTS"))) continue;
            String priority = task.optString("PRIORITY");
            if (!inCodes(c.str("FIL_PRIORITY"), priority.isEmpty() ? "4" : priority)) continue;
            if (!onDay(c.str("FIL_START_DT_GUBUN"), task.optString("START_DT"))) continue;
            if (!onDay(c.str("FIL_END_DT_GUBUN"), task.optString("END_DT"))) continue;
            if (!matches(c, task)) continue;
            list.add(task);
        }
        final String order = c.str("ORDER_TYPE");
        list.sort((a, b) -> {
            if ("END_DT".equals(order) || "PRIORITY".equals(order) || "STTS".equals(order)) {
                int byField = a.optString(order).compareTo(b.optString(order));
                if (byField != 0) return "PRIORITY".equals(order) ? -byField : byField;
            }
            return b.optString("RGSN_DTTM").compareTo(a.optString("RGSN_DTTM"));
        });
        int page = Math.max(1, c.num("PG_NO", 1));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            JSONObject task = list.get(i);
            JSONObject project = c.store.projects.get(task.optString("COLABO_SRNO"));
            JSONObject writer = c.store.user(task.optString("RGSR_ID"));
            rec.put(Call.pick(task, "TASK_SRNO", "TASK_NM", "COLABO_SRNO", "COLABO_COMMT_SRNO", "START_DT", "END_DT",
                    "STTS", "PROGRESS", "PRIORITY", "RGSR_ID", "RGSR_NM", "WORKER_REC")
                    .put("GUBUN", "").put("GUBUN_NM", "").put("TASK_CNT", "")
                    .put("PRJ_TTL", project == null ? "" : project.optString("TTL"))
                    .put("RGSR_PRFL_PHTG", writer == null ? "" : writer.optString("PRFL_PHTG")));
        }
        return Call.ok(new JSONObject()
                .put("NEXT_YN", page * PAGE_SIZE < list.size() ? "Y" : "N")
                .put("TOTAL_CNT", String.valueOf(list.size()))
                .put("TASK_REC", rec));
    }

    private static boolean isWorker(JSONObject task, String userId) {
        JSONArray workers = task.optJSONArray("WORKER_REC");
        for (int i = 0; workers != null && i < workers.length(); i++) {
            if (userId.equals(workers.optJSONObject(i).optString("WORKER_ID"))) return true;
        }
        return false;
    }

    /** True when codes (comma separated) is empty or holds code. */
    private static boolean inCodes(String codes, String code) {
        return codes.isEmpty() || Arrays.asList(codes.split(",")).contains(code);
    }

    /** Date filter: "1" today, "2" tomorrow, "3" this month, "4" no date, else any. */
    private static boolean onDay(String gubun, String date) {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        switch (gubun) {
            case "1":
                return date.startsWith(format.format(day.getTime()));
            case "2":
                day.add(Calendar.DATE, 1);
                return date.startsWith(format.format(day.getTime()));
            case "3":
                return date.startsWith(format.format(day.getTime()).substring(0, 6));
            case "4":
                return date.isEmpty();
            default:
                return true;
        }
    }

    /** The search: SRCH_WORD in the column that SRCH_GB names (TASK_NM, PRJ_TTL, WORKER_NM, RGSR_NM). */
    private static boolean matches(Call c, JSONObject task) {
        String word = c.str("SRCH_WORD").trim().toLowerCase(Locale.ROOT);
        if (word.isEmpty()) return true;
        String text;
        switch (c.str("SRCH_GB")) {
            case "PRJ_TTL":
                JSONObject project = c.store.projects.get(task.optString("COLABO_SRNO"));
                text = project == null ? "" : project.optString("TTL");
                break;
            case "WORKER_NM":
                StringBuilder names = new StringBuilder();
                JSONArray workers = task.optJSONArray("WORKER_REC");
                for (int i = 0; workers != null && i < workers.length(); i++) {
                    names.append(workers.optJSONObject(i).optString("WORKER_NM")).append('\n');
                }
                text = names.toString();
                break;
            case "RGSR_NM":
                text = task.optString("RGSR_NM");
                break;
            default:
                text = task.optString("TASK_NM");
        }
        return text.toLowerCase(Locale.ROOT).contains(word);
    }

    private static JSONObject task(Call c) throws JSONException {
        keepAll(c.store);
        JSONObject task = c.store.tasks.get(c.str("TASK_SRNO"));
        return task != null && visible(c, task.optString("COLABO_SRNO")) ? task : null;
    }

    /** COLABO2_TASK_U001: sets OBJECT (STTS, PRIORITY, PROGRESS, START_DT, END_DT, TASK_NM) to VALUE. */
    static JSONObject updateTask(Call c) throws JSONException {
        JSONObject task = task(c);
        if (task == null) return Call.error("1101", "The task does not exist.");
        String field = c.str("OBJECT");
        if (!TASK_FIELDS.contains(field)) return Call.error("1102", "A task has no field " + field + ".");
        task.put(field, c.str("VALUE"));
        if ("STTS".equals(field) && "2".equals(c.str("VALUE"))) task.put("PROGRESS", "100");
        return Call.ok(Call.pick(task, "TASK_SRNO", field));
    }

    /** FLOW_TASK_WORKER_U002: the task's workers become WORKER_REC. */
    static JSONObject updateWorkers(Call c) throws JSONException {
        JSONObject task = task(c);
        if (task == null) return Call.error("1101", "The task does not exist.");
        task.put("WORKER_REC", workers(c.store, array(c.data, "WORKER_REC")));
        return Call.ok(Call.pick(task, "TASK_SRNO", "WORKER_REC"));
    }

    /** COLABO2_SCHD_R004: the schedules of SEARCH_MONTH (yyyyMM), one row for each day of it they cover. */
    static JSONObject monthSchedules(Call c) throws JSONException {
        keepAll(c.store);
        String month = c.str("SEARCH_MONTH");
        if (month.length() != 6) return Call.error("1201", "SEARCH_MONTH must be yyyyMM.");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        JSONArray rec = new JSONArray();
        for (JSONObject schedule : c.store.schedules.values()) {
            if (!visible(c, schedule.optString("COLABO_SRNO"))) continue;
            String start = digits(schedule.optString("STTG_DTTM"));
            String end = digits(schedule.optString("FNSH_DTTM"));
            if (start.length() < 8) continue;
            if (end.length() < 8) end = start;
            try {
                Calendar day = Calendar.getInstance();
                day.setTime(format.parse(start.substring(0, 8)));
                Date last = format.parse(end.substring(0, 8));
                // A timed schedule that ends at midnight covers no part of its end day.
                if (!"Y".equals(schedule.optString("ALL_DAY_YN")) && end.startsWith("0000", 8) && last.after(day.getTime())) {
                    last = new Date(last.getTime() - 1);
                }
                for (int n = 0; !day.getTime().after(last) && n < 366; n++, day.add(Calendar.DATE, 1)) {
                    String date = format.format(day.getTime());
                    if (!date.startsWith(month)) continue;
                    rec.put(Call.pick(schedule, "COLABO_SRNO", "COLABO_COMMT_SRNO", "TTL", "ALL_DAY_YN", "STTG_DTTM",
                            "FNSH_DTTM", "PLACE", "LOCATION", "MEMO", "PRE_ALAM", "STTS")
                            .put("GB", "G").put("SOLAR_DATE", date));
                }
            } catch (java.text.ParseException e) {
                // A schedule with an unreadable date is left out.
            }
        }
        return Call.ok(new JSONObject().put("SCHD_REC", rec));
    }

    /** COLABO2_SCHD_R001: the days of SEARCH_MONTH that have schedules (of COLABO_SRNO, when sent), one DT each. */
    static JSONObject monthDays(Call c) throws JSONException {
        JSONObject month = monthSchedules(c);
        if (!month.has("RESP_DATA")) return month;
        JSONArray all = month.getJSONArray("RESP_DATA").getJSONObject(0).getJSONArray("SCHD_REC");
        JSONArray rec = new JSONArray();
        java.util.Set<String> days = new java.util.TreeSet<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (c.str("COLABO_SRNO").isEmpty() || c.str("COLABO_SRNO").equals(row.optString("COLABO_SRNO"))) days.add(row.getString("SOLAR_DATE"));
        }
        for (String day : days) rec.put(new JSONObject().put("DT", day).put("EXIST_YN", "Y").put("HOLIDAY_YN", "N").put("MEMO", ""));
        return Call.ok(new JSONObject().put("SCHD_REC", rec));
    }

    /** COLABO2_SCHD_R002: the schedules on SEARCH_DAY (yyyyMMdd), of COLABO_SRNO when sent. */
    static JSONObject daySchedules(Call c) throws JSONException {
        String day = digits(c.str("SEARCH_DAY"));
        if (day.length() < 8) return Call.error("1201", "SEARCH_DAY must be yyyyMMdd.");
        c.data.put("SEARCH_MONTH", day.substring(0, 6));
        JSONArray all = monthSchedules(c).getJSONArray("RESP_DATA").getJSONObject(0).getJSONArray("SCHD_REC");
        JSONArray rec = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (day.substring(0, 8).equals(row.optString("SOLAR_DATE"))
                    && (c.str("COLABO_SRNO").isEmpty() || c.str("COLABO_SRNO").equals(row.optString("COLABO_SRNO")))) rec.put(row);
        }
        return Call.ok(new JSONObject().put("SCHD_REC", rec));
    }

    /** COLABO2_SCHD_C001: notes USER_ID in CALENDAR_USERS of the schedule of post COLABO_COMMT_SRNO. */
    static JSONObject addToCalendar(Call c) throws JSONException {
        keepAll(c.store);
        for (JSONObject schedule : c.store.schedules.values()) {
            if (visible(c, schedule.optString("COLABO_SRNO")) && c.str("COLABO_COMMT_SRNO").equals(schedule.optString("COLABO_COMMT_SRNO"))) {
                JSONArray users = array(schedule, "CALENDAR_USERS");
                if (!users.toString().contains("\"" + c.str("USER_ID") + "\"")) users.put(c.str("USER_ID"));
                schedule.put("CALENDAR_USERS", users);
                return Call.ok(Call.pick(schedule, "COLABO_SRNO", "COLABO_COMMT_SRNO", "TTL"));
            }
        }
        return Call.error("1202", "The schedule does not exist.");
    }

    private static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }
}
