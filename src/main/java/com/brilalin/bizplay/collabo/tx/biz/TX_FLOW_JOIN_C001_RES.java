/*
 * Reads the FLOW_JOIN_C001 response, which holds one value under JNNG_ATHZ_YN. The constructor
 * registers that field and initialises from the received data, and getJoinApprovalYn returns it as
 * a raw string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_JOIN_C001_RES extends TxMessage
{
	//가입 승인 여부
	private int joinApprovalYnField;
	
	public TX_FLOW_JOIN_C001_RES(Activity context, Object data, String txNo) throws JSONException
	{
		mTxNo = "FLOW_JOIN_C001";
		
		mLayout = new TxRecord();
		joinApprovalYnField = mLayout.addField(new TxField("JNNG_ATHZ_YN","가입 승인 여부"));

		super.initRecvMessage(context, data, txNo);
	}
	public String getJoinApprovalYn() throws JSONException
	{
		return getString(mLayout.getField(joinApprovalYnField).getId());
	}
}
