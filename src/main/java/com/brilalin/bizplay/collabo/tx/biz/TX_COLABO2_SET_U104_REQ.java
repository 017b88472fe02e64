/*
 * Builds the request for transaction COLABO2_SET_U104 with three keys, USER_ID, RGSN_DTTM and
 * JNNG_ATHZ_DSNC, each filled through its own setter into mSendMessage after the constructor's
 * initSendMessage call. JNNG_ATHZ_DSNC is the same key that TX_COLABO2_SET_R103_RES_REC reads with
 * getJoinApprovalSetting.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 *  가입승인 설정 수정
 */
public class TX_COLABO2_SET_U104_REQ extends TxMessage
{
	/**
	 * Static, so the three indices are shared by all instances and rewritten by each construction.
	 */
	private static int mUserIdIndex;
	private static int mRegisterTimeIndex;
	private static int mJoinApprovalSettingIndex;

	@SuppressWarnings("static-access")
	public TX_COLABO2_SET_U104_REQ(Activity activity, String message) throws BizException 
	{
		mTxNo = "COLABO2_SET_U104";

		mLayout = new TxRecord();
		
		mUserIdIndex  = mLayout.addField(new TxField("USER_ID", "로그인 사용자ID"));
		mRegisterTimeIndex  = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		mJoinApprovalSettingIndex  = mLayout.addField(new TxField("JNNG_ATHZ_DSNC", "가입승인 설정"));

		super.initSendMessage(activity, message);
	}

	public void setUserId(String value) {
		mSendMessage.put(mLayout.getField(mUserIdIndex).getId(), value);
	}
	public void setRegisterTime(String value) {
		mSendMessage.put(mLayout.getField(mRegisterTimeIndex).getId(), value);
	}
	public void setJoinApprovalSetting(String value) {
		mSendMessage.put(mLayout.getField(mJoinApprovalSettingIndex).getId(), value);
	}
}
