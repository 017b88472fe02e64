/*
 * Builds the request for transaction COLABO2_FLD_D101, identifying one folder by its serial number
 * along with the user id and timestamp. The constructor registers three fields and calls
 * initSendMessage. Each setter puts its value into mSendMessage under the registered field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_FLD_D101_REQ extends TxMessage{
	private static int _USER_ID;  					// 사용자ID							예 string  M
	private static int _RGSN_DTTM;  				// 등록일시 						예  string  M
	private static int _COLABO_FLD_SRNO;  			// 콜라보 보관함 일련번호				예  string
	
	public TX_COLABO2_FLD_D101_REQ(Activity act, String gId) throws BizException {

		mTxNo = "COLABO2_FLD_D101";

		mLayout = new TxRecord();

		_USER_ID                 = mLayout.addField(new TxField("USER_ID",					"사용자ID"));
		_RGSN_DTTM	    		 = mLayout.addField(new TxField("RGSN_DTTM", 				"등록일시"));
		_COLABO_FLD_SRNO	    = mLayout.addField(new TxField("COLABO_FLD_SRNO", 		"콜라보 보관함 일련번호"));

		super.initSendMessage(act, gId);
	}

	public void setUserId(String userId) {
		mSendMessage.put(mLayout.getField(_USER_ID).getId(), userId);
	}

	public void setRegisterDttm(String rgsnDttm) {
		mSendMessage.put(mLayout.getField(_RGSN_DTTM).getId(), rgsnDttm);
	}

	/**
	 * The serial is a string, the same type getColaboFldSrno returns in the L102 row reader, so a
	 * value read there can be passed in directly.
	 */
	public void setColaboFldSrno(String ColaboFldSrno) {
		mSendMessage.put(mLayout.getField(_COLABO_FLD_SRNO).getId(), ColaboFldSrno);
	}


}
