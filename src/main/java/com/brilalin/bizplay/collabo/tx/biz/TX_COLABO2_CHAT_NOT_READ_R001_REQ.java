/*
 * Builds the outgoing COLABO2_CHAT_NOT_READ_R001 request with two fields, user ID and registration
 * time. Callers fill these through the setters after construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_NOT_READ_R001_REQ extends TxMessage {
	
	private int userId;
	private int rgsnDttm;

	public TX_COLABO2_CHAT_NOT_READ_R001_REQ(Activity act, String aTxNo) throws BizException {
		mTxNo = "COLABO2_CHAT_NOT_READ_R001";
		mLayout = new TxRecord();
		
		userId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttm = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		super.initSendMessage(act, aTxNo);
	}

	/**
	 * Each setter stores its string in mSendMessage under the field id found through the index the
	 * constructor kept.
	 */
	public void setRgsnDttm(String rgsnDttm){
		mSendMessage.put(mLayout.getField(this.rgsnDttm).getId(), rgsnDttm);
	}

	public void setUserId(String userId){
		mSendMessage.put(mLayout.getField(this.userId).getId(), userId);
	}
}
