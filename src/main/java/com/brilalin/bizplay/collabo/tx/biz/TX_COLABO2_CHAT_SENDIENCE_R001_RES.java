/*
 * Reads the COLABO2_CHAT_SENDIENCE_R001 response: a next-page flag and a nested record that is
 * exposed through its own wrapper class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_SENDIENCE_R001_RES extends TxMessage {

	private static int nextYn;
	private static int sendienceRec;
	
	/**
	 * Takes an Activity rather than the plain Context used by the other response classes.
	 */
	public TX_COLABO2_CHAT_SENDIENCE_R001_RES(Activity context, Object recv, String txNo) throws JSONException {
		mTxNo = "COLABO2_CHAT_SENDIENCE_R001";
		mLayout = new TxRecord();
		
		nextYn = mLayout.addField(new TxField("NEXT_YN", "다음 여부"));
		sendienceRec = mLayout.addField(new TxField("SENDIENCE_REC", "메시지 레코드"));

		super.initRecvMessage(context, recv, txNo);
	}

	public String getNextYn() throws JSONException{
		return super.getString(mLayout.getField(nextYn).getId());
	}

	/**
	 * Fetches SENDIENCE_REC with getRecord and wraps it with this message's context and
	 * transaction number. Each call builds a new wrapper.
	 */
	public TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC getSendienceRec() throws JSONException{
		Object obj = super.getRecord(mLayout.getField(sendienceRec).getId());
		return new TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC(mContext, obj, mTxNo);
	}


}
