package com.brilalin.bizplay.collabo.content.template.todo;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.testing.Screens;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Server;

/** Write a to-do post from a project's add menu, with an assignee picked from its members, and tick one off. */
@RunWith(RobolectricTestRunner.class)
public class WriteToDoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private DetailView detail;
    private WriteToDoActivity writer;

    @Before
    public void open() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        JSONObject kim = server.store().addUser("kim@example.com", "pw", "Kim Minsu", server.store().user("user@example.com").optString("USE_INTT_ID"));
        server.store().projects.get("1").getJSONObject("MEMBERS").put("kim@example.com", new JSONObject()
                .put("RCVR_USER_ID", "kim@example.com").put("RCVR_USER_NM", kim.optString("USER_NM")).put("SENDIENCE_GB", "1"));
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        detail = Robolectric.buildActivity(DetailView.class, new Intent(app, DetailView.class).putExtras(extra.getBundle())).setup().get();
        await(() -> texts(detail.findViewById(R.id.lv_List)).contains("Welcome project"));
        detail.findViewById(R.id.fb_todo).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(WriteToDoActivity.class.getName(), started.getComponent().getClassName());
        writer = Robolectric.buildActivity(WriteToDoActivity.class, started).setup().get();
        settle();
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecyclerView.ViewHolder row(int position) throws InterruptedException {
        RecyclerView list = writer.findViewById(R.id.recycler_view);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void toDoListIsPostedAndShownInTheProject() throws Exception {
        ((WriteToDoAdapter.SubjectViewHolder) row(0)).editText.setText("Launch checklist");
        ((WriteToDoAdapter.ToDoViewHolder) row(1)).contentEdit.setText("Book the room");
        ((WriteToDoAdapter.AddViewHolder) row(2)).addItemView.performClick();
        WriteToDoAdapter.ToDoViewHolder second = (WriteToDoAdapter.ToDoViewHolder) row(2);
        second.contentEdit.setText("Send the invitations");

        second.assistantPhoto.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(writer).getNextStartedActivityForResult();
        SelectableAssistantList picker = Robolectric.buildActivity(SelectableAssistantList.class, pick.intent).setup().get();
        RecyclerView members = picker.findViewById(R.id.recycler_view);
        await(() -> members.getAdapter() != null && Screens.row(Screens.laidOut(members, 1000), "Kim Minsu", false) != null);
        Screens.row(members, "Kim Minsu", false).performClick();
        writer.onActivityResult(pick.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        writer.findViewById(R.id.rl_Save).performClick();
        await(() -> server.store().posts.size() == 1);
        JSONObject post = server.store().posts.values().iterator().next();
        assertEquals("Launch checklist", post.getString("TODO_TTL"));
        JSONArray todos = post.getJSONArray("TODO_REC");
        assertEquals(2, todos.length());
        assertEquals("Book the room", todos.getJSONObject(0).getString("TODO_CNTN"));
        assertEquals("user@example.com", todos.getJSONObject(0).getString("RQST_USER_ID"));
        assertEquals("kim@example.com", todos.getJSONObject(1).getString("RQST_USER_ID"));
        assertTrue(writer.isFinishing());

        await(() -> texts(detail.findViewById(R.id.lv_List)).contains("Send the invitations"));
        String shown = texts(detail.findViewById(R.id.lv_List));
        assertTrue(shown, shown.contains("Launch checklist") && shown.contains("Book the room"));

        Screens.row(detail.findViewById(R.id.ll_ToDoList), "Book the room", false).findViewById(R.id.chk_Status).performClick();
        await(() -> "Y".equals(post.optJSONArray("TODO_REC").optJSONObject(0).optString("STTS")));
        assertEquals("Y", post.getJSONArray("TODO_REC").getJSONObject(0).getString("STTS"));
    }

    @Test
    public void emptyToDoIsRefused() throws Exception {
        ((WriteToDoAdapter.SubjectViewHolder) row(0)).editText.setText("Launch checklist");
        writer.findViewById(R.id.rl_Save).performClick();
        settle();
        assertTrue(server.store().posts.isEmpty());
        assertTrue(texts(writer.getWindow().getDecorView()).contains(writer.getString(R.string.please_input_todo_message)));
        assertTrue(!writer.isFinishing());
    }
}
