/*
 * Lists the invite addresses of one collaboration room and hands the list back to its caller.
 * onCreate shows the list passed in the INVITE_DATA_LIST extra, builds InviteAdapter with the room
 * number from Extra_DetailView, and creates the ComTran that delivers replies to this activity.
 * requestInviteList sends COLABO2_INVT_R002 through msgTrSend, and msgTrRecv turns the reply into
 * InviteData objects that replace the shown list and the total count. finish returns the current
 * list under the same extra key.
 */
package com.brilalin.bizplay.collabo.participant.invite;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES_INVT_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class InviteListActivity extends BaseActivity implements BizInterface {
    private ComTran comTran;
    private Extra_DetailView detailView;
    private LinearLayout emptyLayout;
    private InviteAdapter inviteAdapter;
    /**
     * Starts as an empty list, so the count and the adapter have a list when the intent carries no
     * extra.
     */
    private ArrayList<InviteData> inviteDataList = new ArrayList();
    private TextView countView;
    private RecyclerView recyclerView;

    /**
     * Builds a fresh list instead of clearing the old one, walking rec from its first record until
     * isEOR, so each reply fully replaces what is shown. The creator name is filled from the
     * record's getDelYn value, and exceptions are printed and swallowed.
     */
    public void loadInviteRecords(TX_COLABO2_INVT_R002_RES_INVT_REC rec) {
        try {
            this.inviteDataList = new ArrayList();
            rec.moveFirst();
            while (!rec.isEOR()) {
                InviteData inviteData = new InviteData();
                inviteData.setTitle(rec.getInvtTtl());
                inviteData.setInviteCode(rec.getInvtKey());
                inviteData.setUrl(rec.getInvtUrl());
                inviteData.setConnTime(rec.getConnTime());
                inviteData.setCreatorName(rec.getDelYn());
                this.inviteDataList.add(inviteData);
                rec.moveNext();
            }
            // The adapter gets the same object as this field, so finish returns exactly what is
            // displayed.
            this.inviteAdapter.setInviteDataList(this.inviteDataList);
            updateCountText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by InviteAdapter after a delete reply; onCreate here does not call it, so the first
     * list shown comes only from the intent extra.
     */
    public void requestInviteList() {
        msgTrSend("COLABO2_INVT_R002");
    }

    public void updateCountText() {
        // For example, a list of 3 items fills the resource's placeholder with "3".
        this.countView.setText(String.format(getString(R.string.text_total_invite_address_count), Integer.toString(this.inviteDataList.size())));
    }

    /**
     * Every call to finish reports RESULT_OK with the current list, so the caller sees deletions
     * made here.
     */
    public void finish() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("INVITE_DATA_LIST", this.inviteDataList);
        setResult(RESULT_OK, data);
        super.finish();
    }

    public void msgTrCancel(String trCode) {
    }

    public void msgTrError(String trCode) {
    }

    /**
     * Only the COLABO2_INVT_R002 reply is handled; a failure while parsing it shows an error
     * dialog.
     */
    public void msgTrRecv(String trCode, Object data) {
        try {
            if (trCode.equals("COLABO2_INVT_R002")) {
                TX_COLABO2_INVT_R002_RES response = new TX_COLABO2_INVT_R002_RES(this, data, trCode);
                loadInviteRecords(response.getInvtRec());
                PrintLog.printSingleLog("sds", "after  mInviteDataList >> " + this.inviteDataList.size());
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_INVT_R002")) {
                TX_COLABO2_INVT_R002_REQ request = new TX_COLABO2_INVT_R002_REQ(this, trCode);
                request.setUserId(BizPref.Config.getUserId(this));
                request.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                request.setColaboSrno(this.detailView.param.getColaboSrno());
                this.comTran.requestTranWithFlag("COLABO2_INVT_R002", request.getSendMessage(), true);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_title_use_invite_address);
        this.countView = findViewById(R.id.tv_total_invite_address_count);
        this.recyclerView = findViewById(R.id.invite_list_recyclerView);
        this.emptyLayout = findViewById(R.id.ll_EmptyView);
        if (getIntent().hasExtra("INVITE_DATA_LIST")) {
            this.inviteDataList = getIntent().getParcelableArrayListExtra("INVITE_DATA_LIST");
        }
        // Runs before the adapter exists, because it needs only countView and the list.
        updateCountText();
        this.detailView = new Extra_DetailView(this, getIntent());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter shares this activity's list object and uses the room number for its delete
        // requests.
        this.inviteAdapter = new InviteAdapter(this, this.inviteDataList, this.detailView.param.getColaboSrno());
        this.inviteAdapter.setEmptyView(this.emptyLayout);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.inviteAdapter);
        // Passing this activity as the BizInterface routes replies to its msgTr methods.
        this.comTran = new ComTran(this, this);
    }

    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
}
