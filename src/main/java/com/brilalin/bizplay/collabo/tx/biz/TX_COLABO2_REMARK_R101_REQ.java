/*
 * Builds the request for COLABO2_REMARK_R101, which carries a user id, a registration time, the
 * collaboration and post serials, a reference remark serial and an order type. The constructor
 * registers seven fields and calls initSendMessage. It then fixes OBJ_CNTN_NM to "mobile" through
 * a private setter, so callers cannot change that value. The public setters fill in the remaining
 * fields in any order.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_REMARK_R101_REQ extends TxMessage {

	private static int userIdIndex;
	/**
	 * Unlike the other indexes, this one is per instance. It is still set in every constructor
	 * run, so setRgsnDttm can read it just as the static ones are read.
	 */
	private int rgsnDttmIndex;
	private static int colaboSrnoIndex;
	private static int colaboCommtSrnoIndex;
	private static int srchColaboRemarkSrnoIndex;
	private static int orderTypeIndex;
	private static int objCntnNmIndex;
	public TX_COLABO2_REMARK_R101_REQ(
			Activity context,
			String method) throws BizException {

		mTxNo		= "COLABO2_REMARK_R101";
		this.mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID","사용자ID"));
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","콜라보 일련번호"));
		colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO","콜라보 포스트 일련번호"));
		srchColaboRemarkSrnoIndex = mLayout.addField(new TxField("SRCH_COLABO_REMARK_SRNO","기준 콜라보 댓글 일련번호"));
		orderTypeIndex = mLayout.addField(new TxField("ORDER_TYPE","댓글 호출 구분"));
		objCntnNmIndex = mLayout.addField(new TxField("OBJ_CNTN_NM",""));

		super.initSendMessage(context, method);
		// This write comes after initSendMessage, as does every write to mSendMessage in these
		// classes, and it is the same for each request.
		setObjCntnNm("mobile");
	}
	private void setObjCntnNm(String method){
		mSendMessage.put(mLayout.getField(objCntnNmIndex).getId(), method);
	}
	public void setColaboCommtSrno(String method){
		mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(), method);
	}
	public void setColaboSrno(String method){
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), method);
	}
	public void setOrderType(String method){
		mSendMessage.put(mLayout.getField(orderTypeIndex).getId(), method);
	}
	public void setRgsnDttm(String method){
		mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), method);
	}
	public void setSrchColaboRemarkSrno(String method){
		mSendMessage.put(mLayout.getField(srchColaboRemarkSrnoIndex).getId(), method);
	}
	public void setUserId(String method){
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), method);
	}
}
