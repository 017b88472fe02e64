/*
 * Builds an outgoing request holding an invitation key, user ID, registration time and serial
 * number. The constructor adds the four fields to a new TxRecord, keeping each position in a
 * static index, then calls initSendMessage. Each setter maps its position to the field ID and puts
 * the value into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_INVT_R001_REQ extends TxMessage {
	private static int invtKeyIndex;//초대키
	private static int colaboSrnoIndex;//프로젝트 일련번호
	private static int userIdIndex;//아이디
	private static int rgsnDttmIndex;//등록일시
	public TX_COLABO2_INVT_R001_REQ(Activity ctx,String txNo) throws BizException{
		mTxNo=txNo;
		mLayout = new TxRecord();
		// Fields are registered in a different order from their static declarations; setters look
		// up by stored position, so either order yields the right key.
		invtKeyIndex = mLayout.addField(new TxField("INVT_KEY", "초대키"));
		userIdIndex = mLayout.addField(new TxField("USER_ID", "아이디"));
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
		super.initSendMessage(ctx,txNo);
	}
	/** 프로젝트 일련번호 **/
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
	/** 아이디 **/
	public void setUserId(String userId) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
	}
}
