package com.brilalin.bizplay.collabo.gatherview;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

/** Gathered views: the saved posts screen lists the post the user saved, the mentions screen the post that mentions them. */
@RunWith(RobolectricTestRunner.class)
public class BringPostListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheSavedPost() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        for (String srno : new String[]{"1", "2"}) {
            server.store().posts.put(srno, new JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", srno)
                    .put("RGSR_ID", "user@example.com").put("RGSR_NM", "Test User").put("RGSR_DTTM", "2026010109000" + srno)
                    .put("CNTN", "Post " + srno).put("REMARK_CNT", "0").put("REMARK_REC", new JSONArray())
                    .put("BRING_USERS", new JSONObject().put("1".equals(srno) ? "user@example.com" : "other", "x")));
        }

        BringPostList saved = Robolectric.buildActivity(BringPostList.class).setup().get();
        RecyclerView list = saved.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void mentionsListThePostThatMentionsTheUser() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        for (String srno : new String[]{"1", "2"}) {
            server.store().posts.put(srno, new JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", srno)
                    .put("RGSR_ID", "user@example.com").put("RGSR_NM", "Test User").put("RGSR_DTTM", "2026010109000" + srno)
                    .put("CNTN", "1".equals(srno) ? "Look @[Test User](user@example.com)" : "No mention")
                    .put("REMARK_CNT", "0").put("REMARK_REC", new JSONArray()));
        }

        MentionedPostListViewAtMe mentions = Robolectric.buildActivity(MentionedPostListViewAtMe.class).setup().get();
        ListView list = mentions.findViewById(R.id.lv_List);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
    }
}
