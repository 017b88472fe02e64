/*
 * Lets the user choose whether newly invited members of a project need approval, using two radio
 * buttons whose tag carries the value that is sent. onCreate reads a CollaboDetailViewItem from
 * the intent, wires both buttons to onClick and pre-checks one from the item's flag. A click sends
 * a COLABO2_U101 update built from the item's fields. When the server answers, it calls
 * requestCollaboDetail for the same project serial number. The item must be present before any
 * click, since onCreate and onClick both read it without a null check.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U101_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

public class CollaboInviteSetting extends BaseActivity implements View.OnClickListener {

	/**
	 * Set once in onCreate from the intent extra "detailViewItem"; supplies every field of the
	 * update request and the serial number used for the reload.
	 */
	private CollaboDetailViewItem detailViewItem;
    private AppCompatRadioButton approvalRadio;
    private AppCompatRadioButton notApprovalRadio;

    private ColorStateList checkedTint = new ColorStateList(
            new int[][]{
                    new int[]{-android.R.attr.state_checked},     // [] 표준 : 체크 안됐을 때
                    new int[]{android.R.attr.state_checked}       // [] 체크 되었을 때
            },
            new int[]{
                    Color.DKGRAY,
                    Color.parseColor("#FF5F5AB9")
            }
    );

    @Override
    public void onClick(View v){

    	int i = v.getId();
        // Both radio buttons share this handler; the chosen value comes from the clicked view's
        // tag, so each button's tag in the layout must hold the Y/N string the request expects.
        if (i == R.id.rbtn_Approval || i == R.id.rbtn_NotApproval) {
            try {
                ComTran tran = new ComTran(this,
                        new BizInterface() {
                            @Override
                            public void msgTrSend(String strTrCode) {
                                /*요청*/
                            }

                            @Override
                            public void msgTrCancel(String strTrCode) {
                                /*취소*/
                            }

                            @Override
                            public void msgTrError(String strTrCode) {
                                /*에러*/
                            }

                            // Only the response does anything: it reloads project details for the
                            // same serial number, while the send, cancel and error callbacks are
                            // empty and nothing here reverts the radio selection.
                            @Override
                            public void msgTrRecv(String trCode, Object vecData) {
                                /*응답*/
                                requestCollaboDetail(CollaboInviteSetting.this, trCode, detailViewItem.getColaboSrno());
                            }
                        });

                TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");

                req.setColaboSrno(detailViewItem.getColaboSrno());//  프로젝트 일련번호
                req.setTitle(detailViewItem.getRgsrName());
                req.setUserId(BizPref.Config.getUserId(this));//      사용자아이디
                req.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));//        등록일시
                req.setContent(detailViewItem.getCommentCnt());//  댓글수
                req.setJnngAthzYn(v.getTag().toString());//          신규초대자 (승인:Y, 미승인:N)
                req.setProjectAuth(detailViewItem.getPushStatus());//   푸시여부
                req.setMngrWrYn(detailViewItem.getTopAtchYn());//   고정글 여부

                // Any exception while building or sending the request, such as a null tag making
                // toString throw, is caught below and shown as an error dialog.
                tran.requestTranWithFlag("COLABO2_U101", req.getSendMessage(), false);
            } catch (Exception e) {
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }

    }

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        setContentView(R.layout.collabo_invite_setting);
        // getParcelableExtra returns null when the extra is absent, and onCreate has no try block,
        // so the read of getNewColaboYn below would then throw.
        detailViewItem = getIntent().getParcelableExtra("detailViewItem");
        Toolbar topToolbar = findViewById(R.id.tb_invite_setting);
        setSupportActionBar(topToolbar);
        
        ActionBar actionBar  = getSupportActionBar();
	  	 if(actionBar != null){
	              actionBar.setDisplayHomeAsUpEnabled(true);
	              actionBar.setTitle(R.string.activity_title_project_invite_setting);
	     }
	  	
	  	 notApprovalRadio = findViewById(R.id.rbtn_NotApproval);
        notApprovalRadio.setOnClickListener(this);
        approvalRadio = findViewById(R.id.rbtn_Approval);
        approvalRadio.setOnClickListener(this);

        // Only the exact string "Y" selects approval; null, empty or any other value falls back to
        // the not-approval button. setChecked does not fire the click listener, so opening the
        // screen sends no request.
        AppCompatRadioButton radioButton = "Y".equals(detailViewItem.getNewColaboYn()) ? approvalRadio : notApprovalRadio;
        radioButton.setChecked(true);
   
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so the lock screen check also applies when the user returns to
		// this screen from the background.
		checkLockScreen();
	}
}
