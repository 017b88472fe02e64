/*
 * Builds the request for transaction COLABO2_FCM_PUSH_D001, which carries a user id, a
 * registration timestamp and a push token. The constructor registers the three fields and calls
 * initSendMessage. Each setter writes its value into mSendMessage under the registered field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_FCM_PUSH_D001_REQ extends TxMessage{
	private static int _USER_ID;
	private static int _RGSN_DTTM;
	private static int _PUSH_ID;

	public TX_COLABO2_FCM_PUSH_D001_REQ(Activity act, String gId) throws BizException {

		mTxNo = "COLABO2_FCM_PUSH_D001";

		mLayout = new TxRecord();

		_USER_ID 		   = mLayout.addField(new TxField("USER_ID", 	  "사용자ID"));
		_RGSN_DTTM		   = mLayout.addField(new TxField("RGSN_DTTM",	  "등록일시"));
		_PUSH_ID     	   = mLayout.addField(new TxField("PUSH_ID",	  "사용자 토큰 ID"));

		super.initSendMessage(act, gId);
	}

	public void setUserId(String userId) {
		mSendMessage.put(mLayout.getField(_USER_ID).getId(), userId);
	}

	public void setRegisterDttm(String registerDttm) {
		mSendMessage.put(mLayout.getField(_RGSN_DTTM).getId(), registerDttm);
	}

	/**
	 * The token goes under PUSH_ID, the same key the C001 request uses for it.
	 */
	public void setPushId(String pushId) {
		mSendMessage.put(mLayout.getField(_PUSH_ID).getId(), pushId);
	}
}
