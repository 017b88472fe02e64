/*
 * Builds the request for transaction COLABO2_FLD_C101, with a user id, a timestamp, a folder name
 * and a color code. The constructor registers the four fields and then calls initSendMessage. Each
 * setter writes its value into mSendMessage under the field id reached through the stored index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_FLD_C101_REQ extends TxMessage{
	private static int _USER_ID;  					// 사용자ID							예 string  M
	private static int _RGSN_DTTM;  				// 등록일시 						예  string  M
	private static int _COLABO_FLD_NM;  			// 콜라보 보관함 명칭					예  string
	private static int _ICO_CODE;  					// 색상코드 	 						예  string

	public TX_COLABO2_FLD_C101_REQ(Activity act, String gId) throws BizException {

		mTxNo = "COLABO2_FLD_C101";

		mLayout = new TxRecord();

		_USER_ID                 = mLayout.addField(new TxField("USER_ID",					"사용자ID"));
		_RGSN_DTTM	    		 = mLayout.addField(new TxField("RGSN_DTTM", 				"등록일시"));
		_COLABO_FLD_NM	    	 = mLayout.addField(new TxField("COLABO_FLD_NM", 			"콜라보 보관함 명칭"));
		// The registered description ends in a space, but the id ICO_CODE does not, and only the
		// id is used as the key.
		_ICO_CODE	     	     = mLayout.addField(new TxField("ICO_CODE", 				"색상코드 "));

		super.initSendMessage(act, gId);
	}

	public void setUserId(String userId) {
		mSendMessage.put(mLayout.getField(_USER_ID).getId(), userId);
	}

	public void setRegisterDttm(String rgsnDttm) {
		mSendMessage.put(mLayout.getField(_RGSN_DTTM).getId(), rgsnDttm);
	}

	public void setColaboFldNm(String colaboFldNm) {
		mSendMessage.put(mLayout.getField(_COLABO_FLD_NM).getId(), colaboFldNm);
	}

	public void setIcoCode(String icoCode) {
		mSendMessage.put(mLayout.getField(_ICO_CODE).getId(), icoCode);
	}


}
