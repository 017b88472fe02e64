/*
 * Builds the request for transaction COLABO2_FLD_U101, which carries a folder serial number, name
 * and color code plus the user id and timestamp. The constructor registers five fields and then
 * calls initSendMessage. Each setter writes into mSendMessage under the field id found through the
 * stored index. The field set matches C101's with COLABO_FLD_SRNO added.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_FLD_U101_REQ extends TxMessage {

	/**
	 * Static indexes: each construction reassigns all five from the new layout.
	 */
	private static int _USER_ID;
	private static int _RGSN_DTTM;
	private static int _COLABO_FLD_SRNO;
	private static int _COLABO_FLD_NM;
	private static int _ICO_CODE;

	public TX_COLABO2_FLD_U101_REQ(Activity act, String gId) throws BizException  {

		mTxNo = "COLABO2_FLD_U101";
		mLayout = new TxRecord();

    	_USER_ID 		   = mLayout.addField(new TxField("USER_ID", "사용자ID"));
    	_RGSN_DTTM		   = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
    	_COLABO_FLD_SRNO   = mLayout.addField(new TxField("COLABO_FLD_SRNO", "콜라보 보관함 일련번호"));
    	_COLABO_FLD_NM 	   = mLayout.addField(new TxField("COLABO_FLD_NM", "콜라보 보관함 명칭"));
    	_ICO_CODE	 	   = mLayout.addField(new TxField("ICO_CODE", "색상코드"));
		super.initSendMessage(act, gId);
	}

	public void setUserId(String userId)
	{
		mSendMessage.put(mLayout.getField(_USER_ID).getId(), userId);
	}

	public void setRegisterDttm(String RgsnDttm)
	{
		mSendMessage.put(mLayout.getField(_RGSN_DTTM).getId(), RgsnDttm);
	}
	public void setColaboFldSrno(String ColaboFldSrno)
	{
		mSendMessage.put(mLayout.getField(_COLABO_FLD_SRNO).getId(), ColaboFldSrno);
	}

	public void setColaboFldNm(String ColaboFldNm)
	{
		mSendMessage.put(mLayout.getField(_COLABO_FLD_NM).getId(), ColaboFldNm);
	}

	public void setIcoCode(String IcoCode)
	{
		mSendMessage.put(mLayout.getField(_ICO_CODE).getId(), IcoCode);
	}
}
