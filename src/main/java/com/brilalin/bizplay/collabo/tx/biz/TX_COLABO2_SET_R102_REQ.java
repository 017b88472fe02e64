/*
 * Builds the outgoing request for transaction COLABO2_SET_R102, the number that
 * TX_COLABO2_SET_R102_RES also uses. The layout holds four keys in order, USER_ID, RGSN_DTTM,
 * SRCH_GB and SRCH_WD, and the two setters write caller values into mSendMessage under the first
 * two.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 *  그룹원 목록 조회
 */
public class TX_COLABO2_SET_R102_REQ extends TxMessage
{
	private static int mUserIdIndex;
	private static int mRegisterTimeIndex;
	private static int mSearchTypeIndex;
	private static int mSearchWordIndex;

	@SuppressWarnings("static-access")
	public TX_COLABO2_SET_R102_REQ(Activity activity, String message) throws BizException 
	{
		mTxNo = "COLABO2_SET_R102";

		mLayout = new TxRecord();
		
		mUserIdIndex  = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		mRegisterTimeIndex  = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		mSearchTypeIndex  = mLayout.addField(new TxField("SRCH_GB", "검색구분"));
		mSearchWordIndex  = mLayout.addField(new TxField("SRCH_WD", "검색어"));

		// Runs after all four fields are added, so mLayout is complete when initSendMessage
		// receives the activity and message.
		super.initSendMessage(activity, message);
	}

	public void setUserId(String value) {
		mSendMessage.put(mLayout.getField(mUserIdIndex).getId(), value);
	}
	public void setRegisterTime(String value) {
		mSendMessage.put(mLayout.getField(mRegisterTimeIndex).getId(), value);
	}
}
