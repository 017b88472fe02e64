/*
 * Reads the FLOW_SUB_DOM_C001 response, whose layout holds only ERR_CD and ERR_MSG. The
 * constructor registers both and initialises from the received data, and the two getters return
 * them as raw strings for the caller to inspect.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_SUB_DOM_C001_RES extends TxMessage
{
	//에러 코드
	private int errorCodeField;
	//에러 메시지
	private int errorMessageField;
	
	public TX_FLOW_SUB_DOM_C001_RES(Activity context, Object data, String txNo) throws JSONException
	{
		mTxNo = "FLOW_SUB_DOM_C001";
		
		mLayout = new TxRecord();
		errorCodeField = mLayout.addField(new TxField("ERR_CD","에러 코드"));
		errorMessageField = mLayout.addField(new TxField("ERR_MSG","에러 메시지"));

		super.initRecvMessage(context, data, txNo);
	}
	/**
	 * No code value is interpreted here; the caller decides what each code means.
	 */
	public String getErrorCode() throws JSONException
	{
		return getString(mLayout.getField(errorCodeField).getId());
	}
	public String getErrorMessage() throws JSONException
	{
		return getString(mLayout.getField(errorMessageField).getId());
	}
}
