/*
 * Reads a response whose single field, INVT_REC, is a nested record; getInvtRec pulls that record
 * out with getRecord and wraps it in the INVT_REC parser class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_R002_RES extends TxMessage {
	private static int invtRecIndex;//초대 record
	public TX_COLABO2_INVT_R002_RES(Context ctx, Object jsonObj, String txNo) throws JSONException{
		mTxNo="COLABO2_INVT_R002";
		mLayout = new TxRecord();
		invtRecIndex = mLayout.addField(new TxField("INVT_REC","초대 record"));
		super.initRecvMessage(ctx, jsonObj, txNo);
	}
	/** 초대 record **/
	public TX_COLABO2_INVT_R002_RES_INVT_REC getInvtRec() throws JSONException{
			// A new wrapper is built on each call, passing the inherited context and this
			// message's transaction code.
			Object mRecord = getRecord(mLayout.getField(invtRecIndex).getId());
			return new TX_COLABO2_INVT_R002_RES_INVT_REC(mContext,mRecord,mTxNo);
	}
}
