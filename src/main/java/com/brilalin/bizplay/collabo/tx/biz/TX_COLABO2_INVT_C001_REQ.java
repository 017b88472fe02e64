/*
 * Builds an outgoing request carrying user ID, registration time, serial number and invitation
 * type. The constructor lays out the four fields in a new TxRecord and keeps each returned
 * position, then calls initSendMessage. Each setter turns its position back into the field ID and
 * puts the string into mSendMessage under that key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_INVT_C001_REQ extends TxMessage {
	/**
	 * Positions are static, so all instances share them; each construction rewrites them with the
	 * same values because the fields are always added in the same order.
	 */
	private static int userIdIndex;//사용자ID
	private static int rgsnDttmIndex;//등록일시
	private static int colaboSrnoIndex;//플로우 일련번호
	private static int gbIndex;//초대구분
	public TX_COLABO2_INVT_C001_REQ(Activity ctx,String txNo) throws BizException{
		mTxNo=txNo;
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
		gbIndex = mLayout.addField(new TxField("GB", "초대구분"));
		// Runs only after all four fields are registered, so the layout is complete when the
		// superclass sets up the send message.
		super.initSendMessage(ctx,txNo);
	}
	/** 플로우 일련번호 **/
	public void setColaboSrno(String colaboSrno) {
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
	}
	/** 초대구분 **/
	public void setGb(String Gb) {
		mSendMessage.put(mLayout.getField(gbIndex).getId(), Gb);
	}
	/** 등록일시 **/
	public void setRgsnDttm(String rgsnDttm) {
		mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
	}
	/** 사용자ID **/
	public void setUserId(String userId) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
	}
}
