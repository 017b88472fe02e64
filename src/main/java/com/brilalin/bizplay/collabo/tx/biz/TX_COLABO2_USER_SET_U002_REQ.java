/*
 * Builds the COLABO2_USER_SET_U002 request. The constructor sets the transaction number, registers
 * the user ID, registration time and chat-alarm fields in a new TxRecord, and then calls
 * initSendMessage. Each setter puts a string into mSendMessage, keyed by its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_USER_SET_U002_REQ extends TxMessage {
	/**
	 * These are positions returned by addField; the setters use them to fetch each field's id.
	 */
	private int userIdIndex;					// 등록자ID
	private int registerDttmIndex;				// 등록일시
	private int chatAlarmYnIndex;				// 채팅 알림 여부
	
	public TX_COLABO2_USER_SET_U002_REQ(Activity activity, String screenId) throws BizException {
		mTxNo = "COLABO2_USER_SET_U002";						//콜라보 Biz 
		mLayout = new TxRecord();
		
		userIdIndex      		= mLayout.addField(new TxField("USER_ID", 	"등록자ID"));
		registerDttmIndex    	= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		chatAlarmYnIndex 		= mLayout.addField(new TxField("CHAT_ALAM_YN", "채팅 알림 여부"));
		// Called last, once mTxNo and mLayout are both set.
		super.initSendMessage(activity, screenId);
	}
	
	public void setChatAlarmYn(String value) {
		mSendMessage.put(mLayout.getField(chatAlarmYnIndex).getId(), value);
	}
	
	public void setRegisterDttm(String value) {
		mSendMessage.put(mLayout.getField(registerDttmIndex).getId(), value);
	}
	
	public void setUserId(String value) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), value);
	}
}
