/*
 * Reads the COLABO2_REGISTER_R001 response. Only ERR_CD and ERR_MSG are registered before
 * initRecvMessage parses the received object, and the two getters return those values as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REGISTER_R001_RES extends TxMessage {

	private static int errorCodeIndex;
	private static int errorMessageIndex;

	
	public TX_COLABO2_REGISTER_R001_RES(Activity context, Object obj, String id) throws JSONException {
		super();
		mTxNo = "COLABO2_REGISTER_R001";
		
		mLayout = new TxRecord();
		errorCodeIndex = mLayout.addField(new TxField("ERR_CD", "ERR_CD"));
		errorMessageIndex = mLayout.addField(new TxField("ERR_MSG", "ERR_MSG"));
		
		super.initRecvMessage(context, obj, id);
	}
	
	/**
	 * Returns ERR_CD as getString yields it; this class does not interpret the code.
	 */
	public String getErrorCode() throws JSONException{
		TxField field = mLayout.getField(errorCodeIndex);
		return getString(field.getId());
	}	
	
	public String getErrorMessage() throws JSONException{
		TxField field = mLayout.getField(errorMessageIndex);
		return getString(field.getId());
	}	
}
