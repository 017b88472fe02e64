/*
 * Lets the user set who may post in a project, all members or managers only. The radio button
 * matching the passed item's top-attach flag starts checked. Each click on either radio sends a
 * COLABO2_U101 update that takes its other fields from the same item and its manager-write value
 * from the clicked radio's tag. When the reply arrives, requestCollaboDetail is called to refresh
 * the project detail.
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

/**
 * 기능
 * 	본문 글 작성자 > 본문 글작성 권한 변경 화면
 * 
 */
public class PostAuthorSetting extends BaseActivity implements View.OnClickListener {
	/**
	 * Read from the "detailViewItem" extra and used without null checks in onCreate and onClick,
	 * so the launching intent must carry it.
	 */
	private CollaboDetailViewItem item = null;
	private AppCompatRadioButton allRadio = null;
	private AppCompatRadioButton managerRadio = null;
	private ColorStateList radioColors = new ColorStateList(
			new int[][] {
					new int[] { -android.R.attr.state_checked },
					new int[] { android.R.attr.state_checked} },
			new int[] {
					Color.DKGRAY,Color.parseColor("#FF5F5AB9")} );
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collabo_post_author_setting);

		item = getIntent().getParcelableExtra("detailViewItem");
		
		Toolbar toolbarView = findViewById(R.id.tb_post_author_setting);

		setSupportActionBar(toolbarView);

		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.activity_title_project_author_setting);
		}
		
		//라디오 버튼 클릭시 처리
		allRadio = findViewById(R.id.rbtn_All);
		allRadio.setOnClickListener(this);
		
		managerRadio = findViewById(R.id.rbtn_Manager);
		managerRadio.setOnClickListener(this);

		("Y".equals(item.getTopAtchYn()) ? managerRadio : allRadio).setChecked(true);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		checkLockScreen();
	}

	@Override
	public void onClick(View v) {
		try {
			TX_COLABO2_U101_REQ reqMsg;
			switch(v.getId()) {

				case R.id.rbtn_All:
				case R.id.rbtn_Manager:
					// Each click builds its own ComTran with an inline BizInterface that acts only
					// on a reply.
					ComTran comTran = new ComTran(this, new BizInterface() {

						@Override
						public void msgTrSend(String strTran) {

						}

						@Override
						public void msgTrRecv(String strTran, Object data) {
							// After a successful update the project detail is requested again for
							// the same project number.
							requestCollaboDetail(PostAuthorSetting.this,strTran,item.getColaboSrno());
						}

						@Override
						public void msgTrError(String strTran) {

						}

						@Override
						public void msgTrCancel(String strTran) {

						}

					});
					reqMsg = new TX_COLABO2_U101_REQ(PostAuthorSetting.this, "COLABO2_U101");
					reqMsg.setColaboSrno(item.getColaboSrno());
					reqMsg.setTitle(item.getRgsrName());
					reqMsg.setUserId(BizPref.Config.getUserId(PostAuthorSetting.this));
					reqMsg.setRegistrationTime(BizPref.Config.getRegisterDateTime(PostAuthorSetting.this));
					reqMsg.setContent(item.getCommentCnt());
					reqMsg.setJnngAthzYn(item.getNewColaboYn());
					reqMsg.setProjectAuth(item.getPushStatus());
					// The value sent comes from the clicked view's tag. The item itself is never
					// changed here, so every click sends the same values for all the other fields.
					reqMsg.setMngrWrYn(v.getTag().toString());
					comTran.requestTranWithFlag("COLABO2_U101", reqMsg.getSendMessage(), false);
					break;
			}
		}catch(Exception e) {
			ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
		}
	}
}
