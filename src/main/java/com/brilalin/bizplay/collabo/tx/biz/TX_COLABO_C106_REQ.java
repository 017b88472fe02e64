/*
 * Prepares the COLABO_C106 request. The constructor registers user ID, registration time, collabo
 * serial and important-keep flag fields in a new TxRecord, then calls initSendMessage with the
 * given context. Callers fill the values through the four setters, each of which puts a string
 * into mSendMessage keyed by its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO_C106_REQ extends TxMessage {
	/**
	 * These static indexes are shared across instances and reassigned whenever an instance is
	 * built.
	 */
	private static int userIdIndex;				// 사용자ID
	private static int registerDttmIndex;		// 등록일시
	private static int collaboSerialIndex;		// 콜라보 일련번호
	private static int importantYnIndex;			// 중요 보관 여부
	
	public TX_COLABO_C106_REQ(Context context, String screenId) throws BizException {
		mTxNo = "COLABO_C106";						//콜라보 Biz 
		mLayout = new TxRecord();
		
		userIdIndex      		= mLayout.addField(new TxField("USER_ID", 	"사용자ID"));
		registerDttmIndex    	= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		collaboSerialIndex 		= mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		importantYnIndex  		= mLayout.addField(new TxField("IMPT_YN", "중요 보관 여부"));
		// Runs last, after mTxNo and the layout are set.
		super.initSendMessage(context, screenId);
	}
	
	public void setCollaboSerial(String value) {
		mSendMessage.put(mLayout.getField(collaboSerialIndex).getId(), value);
	}
	
	public void setImportantYn(String value) {
		mSendMessage.put(mLayout.getField(importantYnIndex).getId(), value);
	}
	
	public void setRegisterDttm(String value) {
		mSendMessage.put(mLayout.getField(registerDttmIndex).getId(), value);
	}
	
	public void setUserId(String value) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), value);
	}
}
