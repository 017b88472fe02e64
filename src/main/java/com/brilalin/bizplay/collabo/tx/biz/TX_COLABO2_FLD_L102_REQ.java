/*
 * Builds the request for transaction COLABO2_FLD_L102, whose reply TX_COLABO2_FLD_L102_RES reads
 * under the same transaction number. The constructor registers a user id, a timestamp and a
 * collabo serial number, then calls initSendMessage. Each setter writes into mSendMessage under
 * the field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_FLD_L102_REQ extends TxMessage{
	private static int _USER_ID;
	private static int _RGSN_DTTM;
	/**
	 * Static indexes, reassigned by every new instance of this request.
	 */
	private static int _COLABO_SRNO;

	public TX_COLABO2_FLD_L102_REQ(Activity act, String gId) throws BizException  {

		mTxNo = "COLABO2_FLD_L102";
		mLayout = new TxRecord();

    	_USER_ID 		   = mLayout.addField(new TxField("USER_ID", "사용자ID"));
    	_RGSN_DTTM		   = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
    	_COLABO_SRNO	   = mLayout.addField(new TxField("COLABO_SRNO", "콜라보일련번호"));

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
	public void setColaboSrno(String ColaboSrno)
	{
		mSendMessage.put(mLayout.getField(_COLABO_SRNO).getId(), ColaboSrno);
	}
}
