/*
 * Builds the request for transaction COLABO2_SET_U103, which changes a target user's status.
 * Besides the logged-in USER_ID and RGSN_DTTM, the layout carries TARGET_USER_ID, OLD_STTS for the
 * current status and STTS for the new one. Each value is written into mSendMessage by its own
 * setter once the constructor and its initSendMessage call have finished.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 *  사용자 상태 수정
 */
public class TX_COLABO2_SET_U103_REQ extends TxMessage
{
	private static int mUserIdIndex;
	/**
	 * This index is public while the others are private; as a static it is shared by every
	 * instance and reset by each construction.
	 */
	public static int mRegisterTimeIndex;
	private static int mTargetUserIdIndex;
	private static int mOldStatusIndex;
	private static int mStatusIndex;

	@SuppressWarnings("static-access")
	public TX_COLABO2_SET_U103_REQ(Activity activity, String message) throws BizException 
	{
		mTxNo = "COLABO2_SET_U103";

		mLayout = new TxRecord();
		
		mUserIdIndex  = mLayout.addField(new TxField("USER_ID", "로그인 사용자ID"));
		mRegisterTimeIndex  = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		mTargetUserIdIndex  = mLayout.addField(new TxField("TARGET_USER_ID", "수정 대상자ID"));
		mOldStatusIndex  = mLayout.addField(new TxField("OLD_STTS", "현재 상태"));
		mStatusIndex  = mLayout.addField(new TxField("STTS", "수정할 상태"));

		super.initSendMessage(activity, message);
	}

	public void setUserId(String value) {
		mSendMessage.put(mLayout.getField(mUserIdIndex).getId(), value);
	}
	public void setRegisterTime(String value) {
		mSendMessage.put(mLayout.getField(mRegisterTimeIndex).getId(), value);
	}
	public void setTargetUserId(String value) {
		mSendMessage.put(mLayout.getField(mTargetUserIdIndex).getId(), value);
	}
	public void setOldStatus(String value) {
		mSendMessage.put(mLayout.getField(mOldStatusIndex).getId(), value);
	}
	public void setStatus(String value) {
		mSendMessage.put(mLayout.getField(mStatusIndex).getId(), value);
	}
}
