/*
 * Builds the COLABO_D101 request from an Activity. The constructor registers user ID, registration
 * time and collabo serial fields, then calls initSendMessage. The three setters store strings into
 * mSendMessage, keyed by each field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO_D101_REQ extends TxMessage {
	/**
	 * These are static, so every instance shares them, and each new instance reassigns them.
	 */
	private static int userIdIndex;				// 사용자ID
	private static int registerDttmIndex;		// 등록일시
	private static int collaboSerialIndex;		// 콜라보 일련번호
	
	public TX_COLABO_D101_REQ(Activity activity, String screenId) throws BizException {
		mTxNo = "COLABO_D101";						//콜라보 Biz 
		mLayout = new TxRecord();
		
		userIdIndex      		= mLayout.addField(new TxField("USER_ID", 	"사용자ID"));
		registerDttmIndex    	= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		collaboSerialIndex 		= mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		
		// Called once mTxNo and all three fields are in place.
		super.initSendMessage(activity, screenId);
	}

	public void setCollaboSerial(String value) {
		mSendMessage.put(mLayout.getField(collaboSerialIndex).getId(), value);
	}
	
	public void setRegisterDttm(String value) {
		mSendMessage.put(mLayout.getField(registerDttmIndex).getId(), value);
	}
	
	public void setUserId(String value) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), value);
	}
}
