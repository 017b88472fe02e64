package stubs.server;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in's task and schedule rules that the task list, its filter and the calendar rest on. */
@RunWith(RobolectricTestRunner.class)
public class TaskScheduleTxTest {

    private Store store;
    private final Dispatch dispatch = new Dispatch();

    private JSONObject send(String code, Object... keyValues) throws Exception {
        JSONObject data = new JSONObject().put("USER_ID", "me");
        for (int i = 0; i < keyValues.length; i += 2) data.put((String) keyValues[i], keyValues[i + 1]);
        return dispatch.handle(new Call(code, data, store, "http://127.0.0.1/"));
    }

    private static JSONArray rows(JSONObject reply, String key) throws Exception {
        return reply.getJSONArray("RESP_DATA").getJSONObject(0).getJSONArray(key);
    }

    @Before
    public void seed() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("user.id", "me");
        store = new Store(settings);
        JSONObject me = store.user("me");
        JSONObject other = store.addUser("other", "pw", "Other", me.getString("USE_INTT_ID"));
        ProjectTx.newProject(store, me, "Mine", "N");
        ProjectTx.newProject(store, other, "Not mine", "N");
        JSONArray tasks = new JSONArray()
                .put(new JSONObject().put("TASK_NM", "Worked by me").put("STTS", "1").put("PRIORITY", "")
                        .put("WORKER_REC", new JSONArray().put(new JSONObject().put("WORKER_ID", "me"))))
                .put(new JSONObject().put("TASK_NM", "Due soon").put("STTS", "0").put("PRIORITY", "3").put("END_DT", "20990101"));
        store.posts.put("1", new JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", "1").put("RGSR_ID", "other")
                .put("TASK_REC", tasks)
                .put("SCHD_REC", new JSONArray().put(new JSONObject().put("TTL", "Trip")
                        .put("STTG_DTTM", "202601300900").put("FNSH_DTTM", "202602021800"))));
        store.posts.put("2", new JSONObject().put("COLABO_SRNO", "2").put("COLABO_COMMT_SRNO", "2").put("RGSR_ID", "other")
                .put("TASK_REC", new JSONArray().put(new JSONObject().put("TASK_NM", "Hidden").put("STTS", "0"))));
    }

    @Test
    public void taskListKeepsToMembersAndFilters() throws Exception {
        assertEquals(2, rows(send("FLOW_TASK_R001"), "TASK_REC").length());
        JSONArray mine = rows(send("FLOW_TASK_R001", "FILTER_GB", "1"), "TASK_REC");
        assertEquals("Worked by me", mine.getJSONObject(0).getString("TASK_NM"));
        assertEquals(1, mine.length());
        // No priority counts as code 4; no end date as date filter 4.
        assertEquals("Worked by me", rows(send("FLOW_TASK_R001", "FIL_PRIORITY", "4"), "TASK_REC").getJSONObject(0).getString("TASK_NM"));
        assertEquals("Worked by me", rows(send("FLOW_TASK_R001", "FIL_END_DT_GUBUN", "4"), "TASK_REC").getJSONObject(0).getString("TASK_NM"));
        assertEquals(0, rows(send("FLOW_TASK_R001", "SRCH_GB", "TASK_NM", "SRCH_WORD", "hidden"), "TASK_REC").length());
    }

    @Test
    public void taskChangeRefusesUnknownTaskOrField() throws Exception {
        send("FLOW_TASK_R001");
        assertEquals("1101", send("COLABO2_TASK_U001", "TASK_SRNO", "99", "OBJECT", "STTS", "VALUE", "2").getString("RSLT_CD"));
        assertEquals("1102", send("COLABO2_TASK_U001", "TASK_SRNO", "1", "OBJECT", "RGSR_ID", "VALUE", "me").getString("RSLT_CD"));
        assertEquals("0000", send("COLABO2_TASK_U001", "TASK_SRNO", "1", "OBJECT", "STTS", "VALUE", "2").getString("RSLT_CD"));
        // The change shows in the post that holds the task.
        assertEquals("2", store.posts.get("1").getJSONArray("TASK_REC").getJSONObject(0).getString("STTS"));
    }

    @Test
    public void scheduleRowsCoverItsDaysOfTheMonth() throws Exception {
        JSONArray january = rows(send("COLABO2_SCHD_R004", "SEARCH_MONTH", "202601"), "SCHD_REC");
        assertEquals(2, january.length());
        assertEquals("20260131", january.getJSONObject(1).getString("SOLAR_DATE"));
        assertEquals(2, rows(send("COLABO2_SCHD_R004", "SEARCH_MONTH", "202602"), "SCHD_REC").length());
        assertEquals("1201", send("COLABO2_SCHD_R004", "SEARCH_MONTH", "2026").getString("RSLT_CD"));
    }
}
