/*
 * Builds the outgoing request for transaction COLABO2_REMARK_EMT_U001. The request carries a user
 * id, a registration time, three serial numbers for a collaboration, a post and a remark, and an
 * emotion code. The constructor registers the six fields in a new TxRecord and then calls
 * initSendMessage. Each setter then writes one value into mSendMessage under the id of the field
 * found at its stored index. Setters may be called in any order, and a repeated call puts again
 * under the same key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_REMARK_EMT_U001_REQ extends TxMessage {

	/**
	 * These indexes are static, so all instances share them. Each construction reassigns them from
	 * the same six addField calls, always made in the same order.
	 */
	private static int userIdIndex;
	private static int rgsnDttmIndex;
	private static int colaboSrnoIndex;
	private static int colaboCommtSrnoIndex;
	private static int colaboRemarkSrnoIndex;
	private static int emtCdIndex;

	public TX_COLABO2_REMARK_EMT_U001_REQ(
			Activity	context, 
			String		method) throws BizException {
		mTxNo			= "COLABO2_REMARK_EMT_U001";
		mLayout			= new TxRecord();
		
		userIdIndex		= mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex	= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		
		colaboSrnoIndex			= mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
		colaboCommtSrnoIndex	= mLayout.addField(new TxField("COLABO_COMMT_SRNO", "플로우 포스트 일련번호"));
		colaboRemarkSrnoIndex	= mLayout.addField(new TxField("COLABO_REMARK_SRNO", "플로우 댓글 일련번호"));
		emtCdIndex				= mLayout.addField(new TxField("EMT_CD", "감정코드"));
		
		// This call runs only after every field is registered, so the layout is complete before
		// the send message is set up.
		super.initSendMessage(context, method);
	}

	public void setColaboCommtSrno(String method) {
			mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(),	method);
	}

	public void setColaboRemarkSrno(String method) {
			mSendMessage.put(mLayout.getField(colaboRemarkSrnoIndex).getId(),	method);
	}

	public void setColaboSrno(String method) {
			mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(),	method);
	}

	public void setEmtCd(String method) {
			mSendMessage.put(mLayout.getField(emtCdIndex).getId(),	method);
	}

	public void setRgsnDttm(String method) {
			mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),	method);
	}

	public void setUserId(String method) {
			mSendMessage.put(mLayout.getField(userIdIndex).getId(),	method);
	}
}
