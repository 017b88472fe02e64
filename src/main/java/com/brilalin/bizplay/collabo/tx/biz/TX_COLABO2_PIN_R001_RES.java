/*
 * Wraps an incoming COLABO2_PIN_R001 response whose one layout field, PIN_REC, holds the repeated
 * part. The constructor registers that field and then calls initRecvMessage with the received
 * object. getPinRec hands the PIN_REC content to a TX_COLABO2_PIN_REC for field access.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_PIN_R001_RES extends TxMessage {

	public TX_COLABO2_PIN_R001_RES(Activity context,Object jobject,String trxCd) throws JSONException {
		mTxNo = "COLABO2_PIN_R001";
		mLayout = new TxRecord();
		pinRecIndex = mLayout.addField(new TxField("PIN_REC", "PIN 반복부"));

		super.initRecvMessage(context, jobject,trxCd);
	}
	private static int pinRecIndex;
	/**
	 * Each call fetches the PIN_REC record with getRecord and builds a new TX_COLABO2_PIN_REC from
	 * it, passing this message's context and mTxNo as that record's trxCd.
	 */
	public TX_COLABO2_PIN_REC getPinRec() throws JSONException {
		Object obj = getRecord(mLayout.getField(pinRecIndex).getId());
		return new TX_COLABO2_PIN_REC(mContext,obj,mTxNo);
	}
}
