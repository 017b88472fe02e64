/*
 * Builds an outgoing request with user ID, registration time, serial number, participant type and
 * participant ID. The constructor registers the five fields in a new TxRecord and saves each
 * position in a static index, then calls initSendMessage. Each setter converts its saved position
 * to the field ID and puts the string into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_INVT_D002_REQ extends TxMessage {
	private static int userIdIndex;//사용자ID
	private static int rgsnDttmIndex;//등록일시
	private static int colaboSrnoIndex;//플로우 일련번호
	/**
	 * Here NOTI_GB is labeled as participant type and RCVR_ID as participant ID; the keys sent
	 * match the C002 request, and only the labels differ.
	 */
	private static int notiGbIndex;//참여자 구분
	private static int rcvrIdIndex;//참여자 ID
	public TX_COLABO2_INVT_D002_REQ(Activity ctx, String txNo) throws BizException{
		mTxNo=txNo;
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
		notiGbIndex = mLayout.addField(new TxField("NOTI_GB", "참여자 구분"));
		rcvrIdIndex = mLayout.addField(new TxField("RCVR_ID", "참여자 ID"));
		// Field registration has to come before this call so the layout is whole when the send
		// message is prepared.
		super.initSendMessage(ctx,txNo);
	}
	/** 플로우 일련번호 **/
	public void setColaboSrno(String colaboSrno) {
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
	}
	/** 참여자 구분 **/
	public void setNotiGb(String notiGb) {
		mSendMessage.put(mLayout.getField(notiGbIndex).getId(), notiGb);
	}
	/** 참여자 ID **/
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
