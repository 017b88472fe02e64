package com.brilalin.bizplay.collabo.review;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** Reviews: the list shows what the stand-in holds; a review is written with the stars tapped. */
@RunWith(RobolectricTestRunner.class)
public class ReviewListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheReviews() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        server.store().reviews.add(new JSONObject().put("USER_ID", "user@example.com").put("USER_NM", "Test User")
                .put("CMNM", "Example Company").put("RGSN_DTTM", "20260101090000").put("REVIEW_POINT", "5").put("CONTENT", "Handy"));

        ReviewListActivity reviews = Robolectric.buildActivity(ReviewListActivity.class).setup().get();
        ListView list = reviews.findViewById(R.id.reviewList);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void writesAReviewWithTheTappedStars() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        ReviewListActivity reviews = Robolectric.buildActivity(ReviewListActivity.class).setup().get();
        reviews.findViewById(R.id.btnWriteReview).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.iv_review3).performClick();
        ((EditText) write.findViewById(R.id.et_Message)).setText("Handy for the team");
        write.findViewById(R.id.btn_Send).performClick();
        await(() -> !server.store().reviews.isEmpty());
        assertEquals("3", server.store().reviews.get(0).getString("REVIEW_POINT"));
        assertEquals("Handy for the team", server.store().reviews.get(0).getString("CONTENT"));
    }
}
