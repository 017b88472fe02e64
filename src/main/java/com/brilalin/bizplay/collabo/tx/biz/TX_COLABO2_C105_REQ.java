/*
 * Builds the COLABO2_C105 request from four string fields: user id, collabo serial number,
 * registration time and hidden flag. The constructor adds them to a new TxRecord and only then
 * calls initSendMessage. Each setter maps its handle to the field id and puts the value into
 * mSendMessage. TX_COLABO2_C105_RES reads the reply under the same transaction number.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

	public class TX_COLABO2_C105_REQ extends TxMessage {

		/**
		 * These handles are static, so all instances share them; each construction reassigns them
		 * from its own layout.
		 */
		private static int userIdField;
		private static int colaboSrnoField;
		private static int registrationDttmField;
		private static int hiddenYnField;

		public TX_COLABO2_C105_REQ(Activity activity, String handlerName) throws BizException {
			super();

			mTxNo = "COLABO2_C105";
			mLayout = new TxRecord();
			
			userIdField 			= mLayout.addField(new TxField("USER_ID", "사용자ID"));
			colaboSrnoField 		= mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
			registrationDttmField	= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
			hiddenYnField 			= mLayout.addField(new TxField("HIDDEN_YN", "숨김여부"));
		
			super.initSendMessage(activity, handlerName);
		}
		
	    public void setColaboSrno(String strColaboSrno) {
	        mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), strColaboSrno);
	    }
	    
	    public void setHiddenYn(String strHiddenYn) {
	        mSendMessage.put(mLayout.getField(hiddenYnField).getId(), strHiddenYn);
	    }
		
		
	    public void setRegistrationDttm(String strRegistrationDttm) {
	        mSendMessage.put(mLayout.getField(registrationDttmField).getId(), strRegistrationDttm);
	    }
		

	    public void setUserId(String strUserId) {
	        mSendMessage.put(mLayout.getField(userIdField).getId(), strUserId);
	    }
	    
	}
