/*
 * Reads a response whose one field, INVT_REC, holds a nested list of invited participants;
 * getInvtRec fetches that record via getRecord and wraps it in TX_COLABO2_INVT_R004_RES_INVT_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_R004_RES extends TxMessage {
	private static int invtRecIndex;//초대중 참여자 리스트
	public TX_COLABO2_INVT_R004_RES(Context ctx, Object jsonObj, String txNo) throws JSONException{
		mTxNo="COLABO2_INVT_R004";
		mLayout = new TxRecord();
		invtRecIndex = mLayout.addField(new TxField("INVT_REC","초대중 참여자 리스트")); 
		super.initRecvMessage(ctx, jsonObj, txNo);  
	}
	/** 초대중 참여자 리스트 **/
	public TX_COLABO2_INVT_R004_RES_INVT_REC getInvtRec() throws JSONException{
			// Passes the inherited context and this message's code, so a new wrapper is made on
			// every call.
			Object mRecord = getRecord(mLayout.getField(invtRecIndex).getId());
			return new TX_COLABO2_INVT_R004_RES_INVT_REC(mContext,mRecord,mTxNo);
	}
}
