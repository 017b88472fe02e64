/*
 * Builds the COLABO2_REMARK_D101 request, which identifies a remark by its colabo, post and remark
 * serial numbers, along with a user id and a registration time. The constructor registers the five
 * keys and calls initSendMessage. Each setter then puts one string into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_REMARK_D101_REQ extends TxMessage {

	/**
	 * Four indices are static and registrationTimeIndex is an instance field. All five are
	 * reassigned on every construction and read back only through mLayout.getField.
	 */
	private static int userIdIndex;
	private static int colaboSerialIndex;
	private static int commentSerialIndex;
	private static int remarkSerialIndex;
	private int registrationTimeIndex;

	public TX_COLABO2_REMARK_D101_REQ(Activity context, String id) throws BizException {
		super();
		mTxNo = "COLABO2_REMARK_D101";
		
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		registrationTimeIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSerialIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		commentSerialIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "콜라보 포스트 일련번호"));
		remarkSerialIndex = mLayout.addField(new TxField("COLABO_REMARK_SRNO", "콜라보 댓글 일련번호"));

		super.initSendMessage(context, id);		
	}

	public void setCommentSerial(String commentSerial) {
		TxField field = mLayout.getField(commentSerialIndex);
		mSendMessage.put(field.getId(), commentSerial);
	}

	public void setRemarkSerial(String remarkSerial) {
		TxField field = mLayout.getField(remarkSerialIndex);
		mSendMessage.put(field.getId(), remarkSerial);
	}
	
	public void setColaboSerial(String colaboSerial) {
		TxField field = mLayout.getField(colaboSerialIndex);
		mSendMessage.put(field.getId(), colaboSerial);
	}

	public void setRegistrationTime(String registrationTime) {
		TxField field = mLayout.getField(registrationTimeIndex);
		mSendMessage.put(field.getId(), registrationTime);
	}	
	
	public void setUserId(String userId) {
		TxField field = mLayout.getField(userIdIndex);
		mSendMessage.put(field.getId(), userId);
	}	
}
