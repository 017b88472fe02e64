/*
 * Builds the request for transaction COLABO2_EMT_R001. The constructor registers five fields in a
 * fresh TxRecord, keeping the index each addField call returns, then calls initSendMessage. Each
 * setter turns its stored index into a field id and puts the value into mSendMessage under that
 * id. The setters are independent of one another and can be called in any order after
 * construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_EMT_R001_REQ extends TxMessage{
	/**
	 * These indexes are static, so every new instance reassigns them from its own layout.
	 */
	private static int _USER_ID;
	private static int _RGSN_DTTM;
	private static int _COLABO_SRNO;
	private static int _COLABO_COMMT_SRNO;
	private static int _COLABO_REMARK_SRNO;

	public TX_COLABO2_EMT_R001_REQ(Activity act, String gId) throws BizException {

		mTxNo = "COLABO2_EMT_R001";

		mLayout = new TxRecord();

		_USER_ID 				= mLayout.addField(new TxField("USER_ID", 				"사용자ID"));
		_RGSN_DTTM 				= mLayout.addField(new TxField("RGSN_DTTM", 			"등록일시"));
		_COLABO_SRNO 			= mLayout.addField(new TxField("COLABO_SRNO", 			"콜라보 일련번호"));
		_COLABO_COMMT_SRNO 		= mLayout.addField(new TxField("COLABO_COMMT_SRNO", 	"콜라보 포스트 일련번호"));
		_COLABO_REMARK_SRNO 	= mLayout.addField(new TxField("COLABO_REMARK_SRNO", 	"기준 콜라보 댓글 일련번호"));

		super.initSendMessage(act, gId);
	}

	/**
	 * The key is the registered field id (USER_ID), not the numeric index.
	 */
	public void setUserId(String userId) {
		mSendMessage.put(mLayout.getField(_USER_ID).getId(), userId);
	}

	public void setRegisterDttm(String RgsnDttm) {
		mSendMessage.put(mLayout.getField(_RGSN_DTTM).getId(), RgsnDttm);
	}

	public void setColaboSrno(String colaboSrno) {
		mSendMessage.put(mLayout.getField(_COLABO_SRNO).getId(), colaboSrno);
	}

	public void setColaboCommtSrno(String colaboCommtSrno) {
		mSendMessage.put(mLayout.getField(_COLABO_COMMT_SRNO).getId(), colaboCommtSrno);
	}

	public void setColaboRemarkSrno(String colaboRemarkSrno) {
		mSendMessage.put(mLayout.getField(_COLABO_REMARK_SRNO).getId(), colaboRemarkSrno);
	}
}
