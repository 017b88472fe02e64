/*
 * Builds the outgoing request for transaction COLABO2_SET_R103, the number that
 * TX_COLABO2_SET_R103_RES also uses. Two keys, USER_ID and RGSN_DTTM, are laid out before
 * initSendMessage runs, and each setter writes its value into mSendMessage under the key its index
 * resolves to.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 *  그룹정보 조회
 */
public class TX_COLABO2_SET_R103_REQ extends TxMessage
{
	private static int mUserIdIndex;
	private static int mRegisterTimeIndex;

	@SuppressWarnings("static-access")
	public TX_COLABO2_SET_R103_REQ(Activity activity, String message) throws BizException 
	{
		mTxNo = "COLABO2_SET_R103";

		mLayout = new TxRecord();
		
		mUserIdIndex  = mLayout.addField(new TxField("USER_ID", "로그인 사용자ID"));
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
