/*
 * Shows the join requests for one project and lets the user answer them through JoinAdapter.
 * onCreate reads the project serial from the launching Intent, builds the adapter on the same list
 * this activity fills, and sends the first COLABO2_INVT_R003 request through reloadJoinList. The
 * reply is parsed into requester rows, wrapped in a title row and a footer row, and handed to the
 * adapter. The adapter calls reloadJoinList again after each approval or rejection. On finish, the
 * number of remaining requesters is returned to the caller.
 */
package com.brilalin.bizplay.collabo.content.join;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R003_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class JoinListActivity
        extends BaseActivity
        implements BizInterface

{

    //Widget
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private LinearLayout emptyView;

    //Data
    private ArrayList<JoinData> joinDataList = new ArrayList<>();
    private Extra_ParticipantList participantExtra;

    private JoinAdapter joinAdapter = null;

    private ComTran comTran;

    /**
     * For two parsed requesters A and B the list becomes [title, A, B, footer]; with none it stays
     * empty, so the adapter's empty view appears. Any failure, parsing included, shows the error
     * dialog instead of updating the adapter.
     */
    private void handleJoinResponse(TX_COLABO2_INVT_R003_RES res) {
        try {
            // Stores the project title from the reply in the Intent extras' param object; the
            // toolbar title set in onCreate is not changed here.
            participantExtra.param.setProjectName(res.getTtl());

            joinDataList.addAll(JoinData.parseList(res.getJoinRec()));

            if (joinDataList.size() > 0) {
                // 상단 제목을 추가한다.
                JoinData headerData = new JoinData();
                headerData.setViewType(0);

                // 하단 설명을 추가한다.
                JoinData footerData = new JoinData();
                footerData.setViewType(2);

                joinDataList.add(0, headerData);
                joinDataList.add(footerData);
            }

            // Adapter Join List 설정한다.
            joinAdapter.setJoinList(joinDataList);
        } catch(Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Clears the list first so the reply's rows replace the previous ones instead of being
     * appended after them.
     */
    public void reloadJoinList() {
        joinDataList.clear();

        // 프로젝트 가입요청자  읽어온다.
        msgTrSend("COLABO2_INVT_R003");
    }

    @Override
    public void finish() {
        // Counts only view type 1 rows, skipping the header and footer: [title, A, B, footer]
        // returns 2 as JOIN_DATA_SIZE with RESULT_OK, and an empty list returns 0.
        ArrayList<JoinData> dataList = new ArrayList<JoinData>();

        for (int i = 0; i < joinDataList.size(); i++) {
            if (joinDataList.get(i).getViewType() == 1) { // 가입요청자 뷰타입
                dataList.add(joinDataList.get(i));
            }
        }

        Intent intent = new Intent();
        intent.putExtra("JOIN_DATA_SIZE", dataList.size());
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void msgTrSend(String trcode) {
        // Only COLABO2_INVT_R003 is built here; other codes are ignored. The user id and register
        // time come from stored preferences, and the project serial comes from the launching
        // Intent.
        try {
            if(trcode.equals("COLABO2_INVT_R003")) {
                TX_COLABO2_INVT_R003_REQ reqMessage = new TX_COLABO2_INVT_R003_REQ(this, trcode);
                reqMessage.setUserId(BizPref.Config.getUserId(this));
                reqMessage.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                reqMessage.setColaboSrno(participantExtra.param.getColaboSrno());
                comTran.requestTran(trcode, reqMessage.getSendMessage());
            }
        } catch(Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object mesg) {
        try {
            if(trcode.equals("COLABO2_INVT_R003")) {
                handleJoinResponse(new TX_COLABO2_INVT_R003_RES(this, mesg, trcode));
            }
        } catch(Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String trcode) {

    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_list_activity);

        participantExtra = new Extra_ParticipantList(this, getIntent());

        // setSupportActionBar Widget
        toolbar = findViewById(R.id.tb_join_list);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true); // 백버튼 설정
            ab.setTitle(R.string.activity_title_join_participant);

            if (participantExtra != null && !TextUtils.isEmpty(participantExtra.param.getProjectName()))
                ab.setTitle(participantExtra.param.getProjectName());
        }

        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.ll_EmptyView);

        // Create Adapter
        joinAdapter = new JoinAdapter(this, joinDataList, participantExtra.param.getColaboSrno());
        // Registers the empty-view observer before the adapter is attached and before the first
        // reply arrives.
        joinAdapter.setEmptyView(emptyView);

        // Using RecyclerView Layout
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // Init RecyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(joinAdapter);

        // Must exist before reloadJoinList below, because msgTrSend sends through it; this
        // activity receives the replies as its BizInterface.
        comTran = new ComTran(JoinListActivity.this, JoinListActivity.this);

        reloadJoinList();

        GAUtils.logUnusedEvent(this, GAEventsConstants.REQUEST_PARTCIPTS.screenName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
}
