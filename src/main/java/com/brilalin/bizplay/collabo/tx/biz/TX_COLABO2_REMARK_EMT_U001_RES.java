/*
 * Wraps the reply to COLABO2_REMARK_EMT_U001. The constructor registers EMT_SELF_YN and EMT_CNT in
 * a new TxRecord and hands the received data to initRecvMessage. Each getter then reads its value
 * with getString, under the id of the field at its stored index. Both values come back as strings,
 * the count included, so callers must parse the count themselves.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REMARK_EMT_U001_RES extends TxMessage {

	private static int emtSelfYnIndex;
	private static int emtCntIndex;

	public TX_COLABO2_REMARK_EMT_U001_RES(
			Activity	context, 
			Object 		data, 
			String 		method) throws JSONException {
		mTxNo				= "COLABO2_REMARK_EMT_U001";
		mLayout				= new TxRecord();
		
		emtSelfYnIndex	= mLayout.addField(new TxField("EMT_SELF_YN", "감정 본인 여부"));
		emtCntIndex	= mLayout.addField(new TxField("EMT_CNT", "감정표현건수"));
		
		super.initRecvMessage(context, data, method);
	}

	public String getEmtCnt() throws JSONException {
		String retDTO = getString(mLayout.getField(emtCntIndex).getId());
		return retDTO;
	}

	public String getEmtSelfYn() throws JSONException {
		String retDTO = getString(mLayout.getField(emtSelfYnIndex).getId());
		return retDTO;
	}
}
