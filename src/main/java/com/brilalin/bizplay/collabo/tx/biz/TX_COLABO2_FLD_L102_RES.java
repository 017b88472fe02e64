/*
 * Reads the reply to transaction COLABO2_FLD_L102. The constructor registers a single list field
 * and passes the received object to initRecvMessage. getColaboFldRec pulls that list out with
 * getRecord and wraps it in a TX_COLABO2_FLD_L102_RES_REC1, passing mTxNo as the row reader's gId.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_FLD_L102_RES extends TxMessage{
	private static int _COLABO_FLD_REC;

	public TX_COLABO2_FLD_L102_RES (Context act, Object obj, String gId) throws JSONException {

		mTxNo = "COLABO2_FLD_L102";

		mLayout = new TxRecord();

		_COLABO_FLD_REC    = mLayout.addField(new TxField("COLABO_FLD_REC", 			"콜라보 보관함 목록 "));

		super.initRecvMessage(act, obj, gId);
	}

	/**
	 * A new wrapper is built on every call, each reading the same COLABO_FLD_REC value.
	 */
	public TX_COLABO2_FLD_L102_RES_REC1 getColaboFldRec() throws JSONException {
		Object obj = getRecord(mLayout.getField(_COLABO_FLD_REC).getId());
		TX_COLABO2_FLD_L102_RES_REC1 rec = new TX_COLABO2_FLD_L102_RES_REC1(mContext, obj, mTxNo);
		return rec;
	}

	/**
	 * The whole reply as JSON text, as the app stores it for CategoryItem.loadCategories.
	 */
	public String getMessageToString() {
		return mRecvMessage.toString();
	}
}
