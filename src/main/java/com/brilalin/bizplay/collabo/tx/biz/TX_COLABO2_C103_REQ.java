/*
 * Builds the COLABO2_C103 request, and its constructor takes an Activity rather than a Context.
 * The constructor registers four fields in a fresh layout, then initSendMessage prepares the
 * outgoing message. Each setter looks up its field's id through the stored handle and puts the
 * value. COLABO_FLD_REC carries a JSONArray, while the other fields carry strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

	public class TX_COLABO2_C103_REQ extends TxMessage {

		/**
		 * These handles are static and shared by every instance; each construction reassigns them
		 * from its own layout.
		 */
		private static int colaboSrnoField;		
		private static int userIdField;
		private static int registrationDttmField;
		private static int colaboFldRecField;

		public TX_COLABO2_C103_REQ(Activity activity, String handlerName) throws BizException {
			super();

			mTxNo = "COLABO2_C103";
			mLayout = new TxRecord();
			
			colaboSrnoField			= mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
			userIdField				= mLayout.addField(new TxField("USER_ID", "사용자ID"));
			registrationDttmField 	= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
			colaboFldRecField 		= mLayout.addField(new TxField("COLABO_FLD_REC", "콜라보 보관함 목록"));

			super.initSendMessage(activity, handlerName);
		}

		
		/**
		 * Takes a JSONArray rather than a string, and the element layout of that array is left to
		 * the caller.
		 */
		public void setColaboFldRec(JSONArray colaboFldRec) {
			mSendMessage.put(mLayout.getField(colaboFldRecField).getId(), colaboFldRec);
		}
		

		public void setColaboSrno(String strColaboSrno) {
	        mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), strColaboSrno);
	    }		

		
		public void setRegistrationDttm(String strRegistrationDttm) {
	        mSendMessage.put(mLayout.getField(registrationDttmField).getId(), strRegistrationDttm);
	    }		

		
	    public void setUserId(String strUserId) {
	        mSendMessage.put(mLayout.getField(userIdField).getId(), strUserId);
	    }		

	}
