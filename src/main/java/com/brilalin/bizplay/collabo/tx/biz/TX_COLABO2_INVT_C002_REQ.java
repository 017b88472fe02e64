/*
 * Builds an outgoing request with five string fields: sender user ID, registration time, serial
 * number, receiver ID and a notification type. The constructor registers them in order in a new
 * TxRecord and saves each position in a static index, then calls initSendMessage. Each setter maps
 * its position back to the field ID and stores the value in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_INVT_C002_REQ extends TxMessage {
	private static int userIdIndex;//사용자ID
	private static int rgsnDttmIndex;//등록일시
	private static int colaboSrnoIndex;//플로우 일련번호
	/**
	 * Holds the RCVR_ID position; its label reads user ID just like USER_ID, but it is a separate
	 * key in the request.
	 */
	private static int rcvrIdIndex;//사용자ID
	private static int notiGbIndex;//알림 구분
	public TX_COLABO2_INVT_C002_REQ(Activity ctx,String txNo) throws BizException{
		mTxNo=txNo;
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
		rcvrIdIndex = mLayout.addField(new TxField("RCVR_ID", "사용자ID"));
		notiGbIndex = mLayout.addField(new TxField("NOTI_GB", "알림 구분"));
		// Called last, so all five fields exist in the layout before the send message is set up.
		super.initSendMessage(ctx,txNo);
	}
	/** 플로우 일련번호 **/
	public void setColaboSrno(String colaboSrno) {
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
	}
	/** 알림 구분 **/
	public void setNotiGb(String notiGb) {
		mSendMessage.put(mLayout.getField(notiGbIndex).getId(), notiGb);
	}
	/** 사용자ID **/
	public void setRcvrId(String rcvrId) {
		mSendMessage.put(mLayout.getField(rcvrIdIndex).getId(), rcvrId);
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
