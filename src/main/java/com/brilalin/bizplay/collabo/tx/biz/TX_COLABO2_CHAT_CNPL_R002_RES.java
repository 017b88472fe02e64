/*
 * Wraps the COLABO2_CHAT_CNPL_R002 reply. The constructor registers the single CNT field in a
 * fresh TxRecord and then hands the received message to initRecvMessage. getCnt reads CNT back by
 * the stored index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_CNPL_R002_RES extends TxMessage
{
	private int cntIndex;

	public TX_COLABO2_CHAT_CNPL_R002_RES(Context ctx, Object msg, String msgId) throws JSONException
	{
		mTxNo		= "COLABO2_CHAT_CNPL_R002";
		mLayout		= new TxRecord();
		cntIndex = mLayout.addField(new TxField("CNT", "총건수"));
		
		initRecvMessage(ctx, msg, msgId);
	}

	/**
	 * The count comes back as a string, so callers must parse it before doing arithmetic with it.
	 */
	public String	getCnt			() throws JSONException {return getString(mLayout.getField(cntIndex).getId()); }

}
