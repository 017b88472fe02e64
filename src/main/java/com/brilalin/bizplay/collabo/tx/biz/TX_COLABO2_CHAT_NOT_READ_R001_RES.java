/*
 * Reads the single CNT field of the COLABO2_CHAT_NOT_READ_R001 response.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_NOT_READ_R001_RES extends TxMessage {
	
	private int cnt;

	public TX_COLABO2_CHAT_NOT_READ_R001_RES(Context context, Object recv, String txNo) throws JSONException {
		mTxNo = "COLABO2_CHAT_NOT_READ_R001";
		mLayout = new TxRecord();
		cnt = mLayout.addField(new TxField("CNT", "CNT"));
		super.initRecvMessage(context, recv, txNo);
	}

	/**
	 * The count is returned as a string for callers to convert. Any JSONException from getString
	 * propagates.
	 */
	public String getCnt() throws JSONException{
		return super.getString(mLayout.getField(cnt).getId());
	}
}
