package com.brilalin.bizplay.collabo.content.file;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.rowTexts;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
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

import stubs.server.Server;

/** Project files: the files of a project's posts, opened, filtered by type and searched by name. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFileListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void start() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
        JSONArray files = new JSONArray();
        for (String name : new String[]{"plan.pdf", "song.mp3"}) {
            files.put(new JSONObject().put("FILE_IDNT_ID", name).put("ATCH_SRNO", name).put("FILE_NAME", name)
                    .put("FILE_SIZE", "2048").put("ATCH_URL", server.url() + "files/" + name).put("EXPRY_YN", "N"));
        }
        server.store().posts.put("9", new JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", "9")
                .put("RGSR_ID", "user@example.com").put("RGSR_NM", "Test User").put("ATCH_REC", files));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The project's file list, opened as the project screen opens it, once both files are listed. */
    private ProjectFileList opened() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        ProjectFileList list = Robolectric.buildActivity(ProjectFileList.class,
                new Intent(app, ProjectFileList.class).putExtras(extra.getBundle())).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filesAreListedOpenedAndFilteredByType() throws Exception {
        ProjectFileList list = opened();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());

        // a tapped file kept by the server opens in the in-app viewer
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ll_FileTextGroup).performClick();
        assertEquals(BizBrowser.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        String[] names = list.getResources().getStringArray(R.array.select_file_type);
        String[] values = list.getResources().getStringArray(R.array.select_file_type_value);
        list.filterByFileType(names[1], values[1]);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aFilterPickedWhileTheLastOneIsAnsweredListsOnlyItsOwnFiles() throws Exception {
        ProjectFileList list = opened();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        RecyclerView types = list.findViewById(R.id.FileTypeRecyclerView);

        // the server is slow: it answers "Documents" only after the user has picked "Others"
        synchronized (server) {
            list.findViewById(R.id.tv_FileTypeSelectTab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            types.getChildAt(1).findViewById(R.id.ll_FileType).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewById(R.id.tv_FileTypeSelectTab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            types.getChildAt(3).findViewById(R.id.ll_FileType).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();

        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(rowTexts(rows).contains("plan.pdf"));
    }
}
