/*
 * Reads the COLABO2_REGISTER_C001 response. The constructor registers ERR_CD, ERR_MSG,
 * EMAIL_INIT_YN and JNNG_ATHZ_YN, then passes the received object to initRecvMessage. The getters
 * return the error code, the error message and JNNG_ATHZ_YN as strings through getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REGISTER_C001_RES extends TxMessage {

	private static int errorCodeIndex;
	private static int errorMessageIndex;
	/**
	 * These two indices are instance fields, unlike the static error indices, so each object keeps
	 * its own values.
	 */
	private int managerApprovalYnIndex;
	private int emailInitYnIndex;
	
	public TX_COLABO2_REGISTER_C001_RES(Activity context, Object obj, String id) throws JSONException {
		super();
		mTxNo = "COLABO2_REGISTER_C001";
		
		mLayout = new TxRecord();
		errorCodeIndex = mLayout.addField(new TxField("ERR_CD", "ERR_CD"));
		errorMessageIndex = mLayout.addField(new TxField("ERR_MSG", "ERR_MSG"));
		emailInitYnIndex = mLayout.addField(new TxField("EMAIL_INIT_YN", "이메일 최초 가입 여부"));
		managerApprovalYnIndex = mLayout.addField(new TxField("JNNG_ATHZ_YN", "가입 승인 여부"));
		
		super.initRecvMessage(context, obj, id);
	}
	
	public String getErrorCode() throws JSONException{
		TxField field = mLayout.getField(errorCodeIndex);
		return getString(field.getId());
	}	
	
	public String getErrorMessage() throws JSONException{
		TxField field = mLayout.getField(errorMessageIndex);
		return getString(field.getId());
	}	
	
	public String getManagerApprovalYn() throws JSONException{
		TxField field = mLayout.getField(managerApprovalYnIndex);
		return getString(field.getId());
	}
}
