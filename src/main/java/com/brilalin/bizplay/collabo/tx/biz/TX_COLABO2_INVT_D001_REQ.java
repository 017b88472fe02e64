/*
 * Builds an outgoing request naming a user, registration time, serial number and an invitation
 * key. The four fields are registered in a fresh TxRecord, with their positions kept in static
 * indexes, before initSendMessage runs. Each setter turns its position into the field ID and
 * writes the value into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_INVT_D001_REQ extends TxMessage {
	private static int userIdIndex;//사용자ID
	private static int rgsnDttmIndex;//등록일시
	private static int colaboSrnoIndex;//플로우 일련번호
	/**
	 * The invitation key is the only field this request adds beyond the user, time and serial
	 * number fields it shares with the other requests here.
	 */
	private static int invtKeyIndex;//초대키
	public TX_COLABO2_INVT_D001_REQ(Activity ctx,String txNo) throws BizException{
		mTxNo=txNo; 
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
		invtKeyIndex = mLayout.addField(new TxField("INVT_KEY", "초대키"));
		super.initSendMessage(ctx,txNo);
	}
	/** 플로우 일련번호 **/
	public void setColaboSrno(String colaboSrno) {
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
	}
	/** 초대키 **/
	public void setInvtKey(String invtKey) {
		mSendMessage.put(mLayout.getField(invtKeyIndex).getId(), invtKey);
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
