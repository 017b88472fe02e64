/*
 * Reads the reply to COLABO2_REMARK_R101: NEXT_YN as a string and COLABO_REMARK_REC as a nested
 * record. The constructor registers both fields and passes the received data to initRecvMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REMARK_R101_RES extends TxMessage {

	private static int nextYnIndex;
	private static int colaboRemarkRecIndex;
	
	public TX_COLABO2_REMARK_R101_RES(Activity context, Object data,
			String method) throws JSONException {

		mTxNo		= "COLABO2_REMARK_R101";
		mLayout = new TxRecord();
		nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "이전 댓글 더보기 여부"));
		colaboRemarkRecIndex = mLayout.addField(new TxField("COLABO_REMARK_REC", "댓글 목록"));

		super.initRecvMessage(context, data, method);
	}

	/**
	 * Each call fetches the raw record with getRecord and wraps it in a new
	 * TX_COLABO2_REMARK_R101_RES_REC1. It passes this message's context, and its transaction
	 * number in the method slot. Nothing is cached between calls.
	 */
	public TX_COLABO2_REMARK_R101_RES_REC1 getColaboRemarkRec()
			throws JSONException {
		Object data = getRecord(mLayout.getField(colaboRemarkRecIndex).getId());
		TX_COLABO2_REMARK_R101_RES_REC1 retDTO = new TX_COLABO2_REMARK_R101_RES_REC1(
				this.mContext, data, this.mTxNo);
		return retDTO;
	}

	public String getNextYn() throws JSONException {
		String retDTO = getString(mLayout.getField(nextYnIndex).getId());
		return retDTO;
	}
}
