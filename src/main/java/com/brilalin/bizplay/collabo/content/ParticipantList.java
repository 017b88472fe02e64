/*
 * Shows the participants of one project in a paged ListView whose header offers an invite entry
 * and a join-request entry. requestList sends a COLABO2_SENDIENCE_R101 request for the current
 * page, and msgTrRecv appends the returned rows under a section header. When the server reports no
 * next page, msgTrRecv chains a COLABO2_INVT_R004 request, appends any invitees under a second
 * header, and then closes paging. The scroll listener asks for further pages, and the refreshing
 * and loading flags in Pagination keep it to one request at a time. Invites picked on another
 * screen come back through onActivityResult and are sent as COLABO2_SENDIENCE_C001, whose reply
 * reloads the list from page one; finish always returns RESULT_OK carrying the IS_SELF_EXIT and
 * IS_REFRESH flags.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.DetailViewParticipantListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.create.ParticipantParam;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.ParticipantInviteActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R004_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R004_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 기능
 *	본문 > 본문 참여자 list 화면
 *
 */
public class ParticipantList extends BaseActivity implements View.OnClickListener, BizInterface {

    /**
     * Built with this activity as both context and BizInterface, so every reply reaches msgTrRecv
     * and every failure reaches msgTrError.
     */
    private ComTran mCoTran = null;							                            //통신
    /**
     * Parsed from the launching intent and rebuilt in onNewIntent; its param supplies the project
     * number, the project name, the writer id and the add-participant flag used throughout.
     */
    private Extra_ParticipantList mExtraParticipant = null;

    private ListView mListView = null;                                                  //참여자 리스트
    private View mHeaderView = null;                                                    //리스트 헤더
    private LinearLayout mInviteLayout = null;                                          //참여자 초대
    private LinearLayout mJoinLayout = null;                                            //참여자 명단::참여자 목록 보러가기
    private ImageView mNewJoinImg = null;                                               //신규 참여자 이미지
    private TextView mWaitJoinFriend = null;                                            //가입 대기 친구

    private Toolbar mToolbar = null;
    private ActionBar mActionBar = null;

    /**
     * Request codes that onActivityResult matches to tell the invite result from the join-list
     * result.
     */
    private final int REQ_INVITE = 1000;                    //프로젝트 참여자 초대
    private final int REQ_JOIN = 2000;                    //프로젝트 가입자

    private DetailViewParticipantListAdapter mAdapter = null;
    /**
     * Backing list shared with the adapter: section header rows (type 0) mixed with participant
     * and invitee rows; an empty list marks the start of a fresh load.
     */
    private ArrayList<ParticipantListItem> mParticipantListItems = new ArrayList<>();
    /**
     * Its page number, page size and the loading and refreshing flags drive both msgTrSend and the
     * scroll listener.
     */
    private Pagination mPagination = new Pagination("100");                                         //참여자 목록 페이징

    /**
     * Both flags are only ever set to true here and are read back by the calling screen from the
     * result that finish sets.
     */
    private boolean mResultSelfExit = false;
    private boolean mResultRefresh = false;
    private int mCollaboCount = 0;
    
    /**
     * 화면초기화  onCreate
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.content_participant_list);

            mCoTran = new ComTran(this, this);

            Intent intent = getIntent();
            mExtraParticipant = new Extra_ParticipantList(this, intent);

            mToolbar = findViewById(R.id.tb_participant_list);
            setSupportActionBar(mToolbar);

            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayHomeAsUpEnabled(true);
                mActionBar.setTitle(R.string.activity_title_content_participant_list);
                // Project name replaces the default title when it is non-empty; updateTitleCount
                // overwrites it again once the first reply arrives.
                if(mExtraParticipant != null && !TextUtils.isEmpty(mExtraParticipant.param.getProjectName())) {
                    mActionBar.setTitle(mExtraParticipant.param.getProjectName());
                }
            }

            mListView = findViewById(R.id.lv_List);

            /***********************************************************
             *	리스트뷰에 헤더 생성
             ***********************************************************/
            mHeaderView = View.inflate(this, R.layout.content_participant_list_header, null);
            // The header is one row of the list, so it is included in the totalItemCount that the
            // scroll listener compares against.
            mListView.addHeaderView(mHeaderView);

            //프로젝트 참여자 초대 버튼
            mInviteLayout = mHeaderView.findViewById(R.id.ll_InviteParticipant);
            mInviteLayout.setOnClickListener(this);

            // 프로젝트 가입자 목록 보러가기 버튼
            mJoinLayout = mHeaderView.findViewById(R.id.ll_JoinParticipant);
            mJoinLayout.setOnClickListener(this);

            mNewJoinImg = mHeaderView.findViewById(R.id.iv_NewJoinParticipant);
            mWaitJoinFriend = mHeaderView.findViewById(R.id.tv_WaitJoin);

            PrintLog.printSingleLog("sds", "mExtraParticipant.param.getAddParticipantYn() >> " + mExtraParticipant.param.getAddParticipantYn());

            // Both entries are hidden when the current user is the writer or when the
            // add-participant flag is "N"; otherwise only invite is shown, and the join entry is
            // left for updateWaitJoin to decide.
            if("Y".equals((BizPref.Config.getUserId(this).equals(mExtraParticipant.param.getWriterId()) ? "Y" : "N")) ||
                    "N".equals(mExtraParticipant.param.getAddParticipantYn())){
                // 초대하기/가입자 목록 보러가기 비활성
                mInviteLayout.setVisibility(View.GONE);
                mJoinLayout.setVisibility(View.GONE);
            } else {
                // 초대하기 활성
                mInviteLayout.setVisibility(View.VISIBLE);
            }

            /***********************************************************
             *	본문 참여자 리스트뷰 어댑터 설정
             ***********************************************************/
            mAdapter = new DetailViewParticipantListAdapter(this, this, mParticipantListItems, mExtraParticipant.param.getColaboGb());
            // The adapter receives the register date-time as its session key and the project
            // number as its id.
            mAdapter.setSessionKey(BizPref.Config.getRegisterDateTime(this));
            mAdapter.setProjectId(mExtraParticipant.param.getColaboSrno());
            mListView.setAdapter(mAdapter);
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // An empty list means the first page has not come back yet, so scrolling must
                    // not request another page.
                    if (mParticipantListItems.size() == 0)
                        return;
                    //마지막 리스트 여부 확인
                    boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;

                    if (loadMore) {
                        // onScroll fires repeatedly while the last row stays visible. The
                        // refreshing flag lets only one page request run at a time. It is cleared
                        // in updatePagination() or msgTrError().
                        if (mPagination.getRefreshing()) {
                            return;
                        }

                        // loading is true only after a reply with next page "Y", and false once
                        // the invitees are loaded, so no page is requested after the final one.
                        if (mPagination.getLoading()) {
                            mPagination.setRefreshing(true);
                            requestList();
                        }
                    }
                }
            });

            // First request; a fresh Pagination supplies the starting page.
            requestList();

            GAUtils.logUnusedEvent(this, GAEventsConstants.PARTICIPANT_LIST.screenName);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed so that getIntent, read on the next line, returns the new intent
        // instead of the original.
        setIntent(intent);
        mExtraParticipant = new Extra_ParticipantList(this, getIntent());

        // Resetting paging and clearing the rows makes the next reply start from the first page
        // and add the section header again.
        mPagination.initialize();
        mParticipantListItems.clear();

        requestList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 본문 참여자 목록조회
    public void requestList(){
        // Goes through msgTrSend so that paged loads and reloads build the request in one place.
        msgTrSend("COLABO2_SENDIENCE_R101");
    }

    /**
     * Acts only when the manager flag is "Y": it shows the waiting count, and for a count above 0
     * it shows the new badge and also shows the join entry unless the user is the writer. A
     * non-numeric count throws and ends in the error dialog.
     */
    private void updateWaitJoin(TX_COLABO2_SENDIENCE_R101_RES resMsg) {
        try {
            if ("Y".equals(resMsg.getMngrDsnc())){
                mWaitJoinFriend.setText(String.format(this.getString(R.string.text_participant_wait_join), resMsg.getJoinCnt()));
                if (Integer.parseInt(resMsg.getJoinCnt()) > 0){
                    mNewJoinImg.setVisibility(View.VISIBLE);
                    if(!"Y".equals((BizPref.Config.getUserId(this).equals(mExtraParticipant.param.getWriterId()) ? "Y" : "N"))) {
                        mJoinLayout.setVisibility(View.VISIBLE);
                    } else {
                        mJoinLayout.setVisibility(View.GONE);
                    }
                } else {
                    mNewJoinImg.setVisibility(View.GONE);
                    mJoinLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private void updateTitleCount(TX_COLABO2_SENDIENCE_R101_RES resMsg) {
        try {
            // A non-numeric count is caught and only logged, which leaves the previous title in
            // place.
            mCollaboCount = Integer.parseInt(resMsg.getSendienceCnt());

            if (mActionBar != null) {
                // E.g. a count of 7 gives the default title followed by "(7)".
                mActionBar.setTitle(getString(R.string.activity_title_content_participant_list) + "(" + Integer.toString(mCollaboCount) + ")");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a next page the page number advances and loading stays on; without one, loading stops.
     * Either way refreshing is cleared so the scroll listener can trigger again.
     */
    private void updatePagination(boolean hasNext) {
        if (hasNext) {
            mPagination.nextPage();
            mPagination.setLoading(true);
        } else {
            mPagination.setLoading(false);
        }
        mPagination.setRefreshing(false);
    }

    /**
     * Makes the caller receive IS_SELF_EXIT true before the screen closes.
     */
    public void exitSelf() {
        mResultSelfExit = true;

        finish();
    }

    /**
     * Reloads the list from the first page, marks the result as refreshed, and calls
     * requestCollaboDetail with the project number.
     */
    public void refreshList() {
        mResultRefresh = true;

        mPagination.initialize();
        mParticipantListItems.clear();
        requestList();

        // 본문 상세정보 재조회
        requestCollaboDetail(this,"COLABO2_SENDIENCE_R101",mExtraParticipant.param.getColaboSrno());
    }

    @Override
    public void finish() {
        // Runs on every close, back navigation included, so the caller always gets RESULT_OK and
        // must check the two flags to see what changed.
        Intent intent = new Intent();
        intent.putExtra("IS_SELF_EXIT", mResultSelfExit);
        intent.putExtra("IS_REFRESH", mResultRefresh);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored and the list stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_INVITE:
                    try {
                        // The chosen invitees are read under the simple name of
                        // ParticipantInviteActivity; a null or empty list sends nothing.
                        ArrayList<ParticipantParam> participantList = data.getParcelableArrayListExtra(ParticipantInviteActivity.class.getSimpleName());
                        if (participantList != null && participantList.size() > 0) {

                            // Reset before sending because the C001 reply reloads participants
                            // through msgTrSend with whatever pagination state is current.
                            mPagination.initialize();
                            mParticipantListItems.clear();
                            mResultRefresh = true;

                            // 프로젝트 참여자 초대 [PUSH]
                            TX_COLABO2_SENDIENCE_C001_REQ reqMsg = new TX_COLABO2_SENDIENCE_C001_REQ(this, "COLABO2_SENDIENCE_C001");
                            reqMsg.setUserId(BizPref.Config.getUserId(this));
                            reqMsg.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                            reqMsg.setColaboSrno(mExtraParticipant.param.getColaboSrno());
                            // Each invitee becomes one JSON object with RCVR_ID, RCVR_NM and
                            // RCVR_GB taken from the receiver id, name and type.
                            JSONArray receiverList = new JSONArray();
                            for (ParticipantParam participant : participantList) {
                                ParticipantListItem item = new ParticipantListItem();
                                item.setUserId(participant.receiverId);
                                item.setUserName(participant.receiverName);
                                item.setDeptName(participant.profileImage);

                                JSONObject object = new JSONObject();
                                object.put("RCVR_ID", participant.receiverId);
                                object.put("RCVR_NM", participant.receiverName);
                                object.put("RCVR_GB", participant.receiverType);
                                receiverList.put(object);
                            }
                            reqMsg.setSendienceRec(receiverList);

                            mParticipantListItems.clear();
                            mCoTran.requestTran("COLABO2_SENDIENCE_C001", reqMsg.getSendMessage());
                        }
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                    break;

                case REQ_JOIN:
                    try {
                        mResultRefresh = true;
                        refreshList();

                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }

                    break;
            }
        }
    }

    @Override
    public void msgTrSend(String strTran) {

        try {
            if (strTran.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_REQ reqMsg = new TX_COLABO2_SENDIENCE_R101_REQ(this, "COLABO2_SENDIENCE_R101");
                reqMsg.setUserId(BizPref.Config.getUserId(this));
                reqMsg.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                reqMsg.setColaboSrno(mExtraParticipant.param.getColaboSrno());
                // Page number as text and page size come from Pagination; gb is sent empty.
                reqMsg.setPgNo(mPagination.getPageText());
                reqMsg.setPgPerCnt(mPagination.getPageSize());
                reqMsg.setGb("");

                mCoTran.requestTran(strTran, reqMsg.getSendMessage());
            }
            else if (strTran.equals("COLABO2_INVT_R004")) {
                TX_COLABO2_INVT_R004_REQ reqMsg = new TX_COLABO2_INVT_R004_REQ(this, "COLABO2_INVT_R004");
                reqMsg.setUserId(BizPref.Config.getUserId(this));
                reqMsg.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                reqMsg.setColaboSrno(mExtraParticipant.param.getColaboSrno());

                // Invitee lookup; msgTrRecv issues it only after the last participant page.
                mCoTran.requestTranWithFlag(strTran, reqMsg.getSendMessage(), false);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrRecv(String strTran, Object data) {
        try {
            if (strTran.equals("COLABO2_SENDIENCE_R101")) {
                // Only the first page of a load adds the participant section header, because later
                // pages find the list non-empty.
                if(mParticipantListItems.size() == 0) {
                    ParticipantListItem headerItem = new ParticipantListItem();
                    headerItem.setType(0);
                    headerItem.setUserName(getString(R.string.text_project_participant));
                    mParticipantListItems.add(headerItem);
                }

                TX_COLABO2_SENDIENCE_R101_RES resMsg = new TX_COLABO2_SENDIENCE_R101_RES(this, data, strTran);

                updateTitleCount(resMsg);
                // Records are appended, so the rows from each page build up in order.
                mParticipantListItems.addAll(ParticipantListItem.parseRecords(resMsg.getSendienceRec()));

                // The manager flag is passed to the adapter again on every page.
                mAdapter.setManagerAuthority(resMsg.getMngrDsnc());
                mAdapter.notifyDataSetChanged();

                updateWaitJoin(resMsg);

                // 마지막 페이지면 초대자 목록 조회
                PrintLog.printSingleLog("sds", " resMsg.getMNGR_DSNC() >> " + resMsg.getMngrDsnc());
                String next_yn = resMsg.getNextYn();
                // Only "Y" advances paging; any other value, null included, fetches invitees
                // instead, and refreshing stays set until that reply or an error arrives.
                if ("Y".equals(next_yn)){
                    updatePagination(true);
                } else {
                    msgTrSend("COLABO2_INVT_R004");
                }
            }
            else if (strTran.equals("COLABO2_INVT_R004")) {
                // 유저 초대목록 조회
                TX_COLABO2_INVT_R004_RES resMsg = new TX_COLABO2_INVT_R004_RES(this, data, strTran);

                // The invitee section and its header are added only when at least one invitee
                // comes back.
                if (resMsg.getInvtRec().getLength() > 0){
                    ParticipantListItem headerItem = new ParticipantListItem();
                    headerItem.setType(0);
                    headerItem.setUserName(getString(R.string.text_inviting_participant));
                    mParticipantListItems.add(headerItem);
                    mParticipantListItems.addAll(new ParticipantListItem().parseInvitees(resMsg.getInvtRec()));
                }
                mAdapter.notifyDataSetChanged();

                // Last step of a full load: loading stops, so the scroll listener requests no more
                // pages.
                updatePagination(false);
            }

            else if (strTran.equals("COLABO2_SENDIENCE_C001")) {

                // Pagination and rows were already reset in onActivityResult, so this reloads from
                // the first page, then shows a toast and refreshes the project detail.
                msgTrSend("COLABO2_SENDIENCE_R101");
                UIUtils.CollaboToast.makeText(getApplication(), getString(R.string.text_complete_invite_in_project_toast), Toast.LENGTH_SHORT).show();

                // 본문 상세정보 재조회
                requestCollaboDetail(this,"COLABO2_SENDIENCE_R101",mExtraParticipant.param.getColaboSrno());
            }

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrCancel(String strTran) {

    }

    @Override
    public void msgTrError(String strTran) {
        // Clearing refreshing lets the next scroll to the end retry; loading and the page number
        // are left as they were.
        mPagination.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        try {

            switch (v.getId()) {
                case R.id.ll_InviteParticipant:

                    // The invite screen receives the project number and name through an
                    // Extra_DetailView bundle, plus an ACTIVITY extra set to this class's simple
                    // name.
                    Extra_DetailView extraDetailView = new Extra_DetailView(this);
                    PrintLog.printSingleLog("sds", "mExtraParticipant.param.getColaboSrno() >> " + mExtraParticipant.param.getColaboSrno());
                    extraDetailView.param.setColaboSrno(mExtraParticipant.param.getColaboSrno());
                    extraDetailView.param.setColaboName(mExtraParticipant.param.getProjectName());

                    //초대화면으로 이동
                    Intent inviteIntent = new Intent(ParticipantList.this, ParticipantInviteActivity.class);
                    inviteIntent.putExtra("ACTIVITY", ParticipantList.class.getSimpleName());
                    inviteIntent.putExtras(extraDetailView.getBundle());
                    startActivityForResult(inviteIntent, REQ_INVITE);

                    GAUtils.logEvent(this, GAEventsConstants.PARTICIPANT_LIST.addParticipantClickEvent);
                    break;

                case R.id.ll_JoinParticipant:
                    // 참여자 신청 리스트 화면으로 이동

                    Intent joinListIntent = new Intent(ParticipantList.this, JoinListActivity.class);
                    // The join list screen gets the same extras that this screen was started with.
                    joinListIntent.putExtras(mExtraParticipant.getBundle());
                    startActivityForResult(joinListIntent, REQ_JOIN);
                    break;
            }

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lock screen is checked on every start, including a return from the invite or join
        // screens.
        checkLockScreen();
    }
}
