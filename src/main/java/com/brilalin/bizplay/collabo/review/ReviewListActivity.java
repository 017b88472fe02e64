/*
 * Shows the user's list of reviews. On creation it sets up the toolbar and status bar, then sends
 * COLABO2_REVIEW_R002 through ComTran. The response callback walks the returned record set into
 * ReviewParticipant objects, which a RecommendListAdapter renders in the list view. The
 * participants field is only created inside that callback, so showReviewList does nothing if it
 * runs before a response arrives. ButterKnife.bind in onCreate must run after setContentView so
 * the bound views exist, and the write-review button opens a CreateReviewWriteDialog.
 */
package com.brilalin.bizplay.collabo.review;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.create.CreateReviewWriteDialog;
import com.brilalin.bizplay.collabo.review.adapter.RecommendListAdapter;
import com.brilalin.bizplay.collabo.review.data.ReviewParticipant;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_RES_REC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * @brief 리뷰 관리 목록
 */
public class ReviewListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar tbReview;
    @BindView(R.id.reviewList)
    ListView lvReviewList;
    @BindView(R.id.btnWriteReview)
    Button btnWriteReview;

    /**
     * Rows handed to the adapter. It is null until the first response, and each response replaces
     * it with a fresh list, so rows from earlier responses are never kept.
     */
    private List<ReviewParticipant> participants;

    /**
     * Sends COLABO2_REVIEW_R002 with the stored user id and registration time. A failure while
     * building or sending the request, or while reading the response, shows an error dialog.
     */
    private void loadReviewList() {
        try {
            TX_COLABO2_REVIEW_R002_REQ req = new TX_COLABO2_REVIEW_R002_REQ(this, "COLABO2_REVIEW_R002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));

            // This callback has its own try/catch because the outer block covers only building and
            // sending the request, so a bad response still ends in the same error dialog.
            new ComTran(ReviewListActivity.this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String strTrxCode, Object message) {
                    super.msgTrRecv(strTrxCode, message);
                    try {
                        // A new list is created before parsing, so the rows of this response
                        // replace earlier ones instead of being added to them.
                        participants = new ArrayList<>();

                        TX_COLABO2_REVIEW_R002_RES res = new TX_COLABO2_REVIEW_R002_RES(ReviewListActivity.this, message, strTrxCode);
                        TX_COLABO2_REVIEW_R002_RES_REC rec = res.getReviewRec();

                        showReviewList(rec);
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(ReviewListActivity.this, "오류가 발생하였습니다", e);
                    }
                }
            }).requestTranWithFlag("COLABO2_REVIEW_R002", req.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    private void showReviewList(TX_COLABO2_REVIEW_R002_RES_REC rec) throws JSONException {
        // Stops without touching the list view when there is no list, no record set, or the cursor
        // already reports end of records, so an empty response leaves any earlier adapter in
        // place.
        if (participants == null || rec == null || rec.isEOR()) {
            return;
        }

        ReviewParticipant data;
        // Rewinds the cursor so the loop starts at the first record, then advances with moveNext
        // until isEOR. Three records therefore yield three participants.
        rec.moveFirst();
        while (!rec.isEOR()) {
           data = new ReviewParticipant();
            data.setCompany(rec.getCompanyName());
            data.setName(rec.getUserName());
            // The registered date is stored in position and the user id in detail, but the adapter
            // reads neither field.
            data.setPosition(rec.getRegisteredDate());
            data.setPhotoUrl(rec.getProfilePhoto());
            data.setDetail(rec.getUserId());
            data.setPointCount(rec.getReviewPoint());
            data.setContent(rec.getContent());

            participants.add(data);

            rec.moveNext();
        }

        // A new adapter is built over the filled list on each response and replaces any adapter
        // already set on the list view.
        RecommendListAdapter adapter = new RecommendListAdapter(this, participants);
        lvReviewList.setAdapter(adapter);
    }

    private void showWriteReviewDialog() {
        new CreateReviewWriteDialog(this).showWriteDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_list_activity);
        ButterKnife.bind(this);
        setSupportActionBar(tbReview);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.menu_review);
        }

        Window window = getWindow();
        // This flag must be set for setStatusBarColor on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // The list is requested once per creation, so returning to the activity through onStart
        // does not reload it.
        loadReviewList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unlike the list load, this runs on every start, including each return from the
        // background.
        checkLockScreen();
    }

    /**
     * No ids are listed here. The binding class attaches the listener only to btnWriteReview, and
     * the switch dispatches on the id of the clicked view.
     */
    @OnClick
    public void onViewClick(View targetView) {
        switch (targetView.getId()) {
            case R.id.btnWriteReview:
                showWriteReviewDialog();
                break;
        }
    }
}
