package com.brilalin.bizplay.collabo.content;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ContentEmtListItem;
import com.brilalin.bizplay.collabo.adapter.item.ContentReadListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.content.info.ProjectInfo;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** A project's screen (job 16) and what it opens: settings (job 17), who read and reacted (job 18), search (job 19). */
@RunWith(RobolectricTestRunner.class)
public class DetailViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The first project as the main list opens it, with its detail loaded. */
    private DetailView openProject() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        extra.param.setColaboName("Welcome project");
        DetailView detail = Robolectric.buildActivity(DetailView.class,
                new Intent(app, DetailView.class).putExtras(extra.getBundle())).setup().get();
        await(() -> server.store().projects.get("1").optString("TTL").length() > 0 && detailLoaded(detail));
        return detail;
    }

    private static boolean detailLoaded(DetailView detail) {
        View button = detail.findViewById(R.id.btn_DetailSearch);
        button.performClick();
        return shadowOf(detail).peekNextStartedActivity() != null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName()))
            intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void settingsRenameTheProject() throws Exception {
        DetailView detail = openProject();
        shadowOf(detail).getNextStartedActivity();
        detail.findViewById(R.id.rl_DetailMenuInfo).performClick();
        ProjectInfo info = next(detail, ProjectInfo.class);

        info.findViewById(R.id.ll_ProjectEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ProjectName)).setText("Renamed project");
        dialog.findViewById(R.id.btn_CreateProject).performClick();
        await(() -> "Renamed project".equals(server.store().projects.get("1").optString("TTL")));
        assertEquals("Renamed project", server.store().projects.get("1").optString("TTL"));
    }

    @Test
    public void readListShowsTheProjectsMembers() throws Exception {
        Extra_ContentRead extra = new Extra_ContentRead(app);
        extra.param.setColaboSrno("1");
        extra.param.setColaboCommtSrno("");
        ContentReadList read = Robolectric.buildActivity(ContentReadList.class,
                new Intent(app, ContentReadList.class).putExtras(extra.getBundle())).setup().get();
        ListView list = read.findViewById(R.id.list_read);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Test User", ((ContentReadListItem) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void reactionListShowsWhoReacted() throws Exception {
        server.store().posts.put("7", new org.json.JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", "7")
                .put("EMOTIONS", new org.json.JSONObject().put("user@example.com", "1")));
        Extra_PostDetailView extra = new Extra_PostDetailView(app);
        extra.param.setColaboSrno("1");
        extra.param.setColaboPostSrno("7");
        extra.param.setColaboRemarkSrno("");
        ContentEmtList reactions = Robolectric.buildActivity(ContentEmtList.class,
                new Intent(app, ContentEmtList.class).putExtras(extra.getBundle())).setup().get();
        ListView list = reactions.findViewById(R.id.list_emt);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Test User", ((ContentEmtListItem) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void searchFindsTheProjectByItsTitle() throws Exception {
        DetailView detail = openProject();
        SearchList search = next(detail, SearchList.class);
        EditText word = search.findViewById(R.id.et_SearchWord);
        word.setText("Welcome");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.lv_List);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(list.getAdapter().getCount() > 0);
    }
}
