/*
 * Builds the outgoing request for transaction COLABO2_SET_R101: the constructor lays out two keys,
 * USER_ID and RGSN_DTTM, then passes the activity and message to initSendMessage, and each setter
 * stores a caller value in mSendMessage under its key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_SET_R101_REQ extends TxMessage
{
	/**
	 * Static, so every instance shares one copy, and each construction overwrites it with the
	 * index that addField just returned.
	 */
	private static int mUserIdIndex;
	private static int mRegisterTimeIndex;

	@SuppressWarnings("static-access")
	public TX_COLABO2_SET_R101_REQ(Activity activity, String message) throws BizException 
	{
		mTxNo = "COLABO2_SET_R101";

		mLayout = new TxRecord();
		
		mUserIdIndex  = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		mRegisterTimeIndex  = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

		super.initSendMessage(activity, message);
	}

	public void setUserId(String value) {
		mSendMessage.put(mLayout.getField(mUserIdIndex).getId(), value);
	}
	public void setRegisterTime(String value) {
		mSendMessage.put(mLayout.getField(mRegisterTimeIndex).getId(), value);
	}
}
