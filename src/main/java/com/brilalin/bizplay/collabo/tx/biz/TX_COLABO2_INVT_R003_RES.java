/*
 * Reads a response with a title and a nested join-request list. The constructor registers both
 * fields and parses the JSON through initRecvMessage. getTtl returns the title string, while
 * getJoinRec extracts the list with getRecord and wraps it in the JOIN_REC parser.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_R003_RES extends TxMessage {
	private static int ttlIndex;//제목
	private static int joinRecIndex;//가입신청리스트
	public TX_COLABO2_INVT_R003_RES(Context ctx, Object jsonObj, String txNo) throws JSONException{
		mTxNo="COLABO2_INVT_R003";
		mLayout = new TxRecord();
		ttlIndex = mLayout.addField(new TxField("TTL","제목"));
		joinRecIndex = mLayout.addField(new TxField("JOIN_REC","가입신청리스트"));
		super.initRecvMessage(ctx, jsonObj, txNo);
	}
	/** 가입신청리스트 **/
	public TX_COLABO2_INVT_R003_RES_JOIN_REC getJoinRec() throws JSONException{
			// Each call builds a fresh wrapper from the raw record.
			Object mRecord = getRecord(mLayout.getField(joinRecIndex).getId());
			return new TX_COLABO2_INVT_R003_RES_JOIN_REC(mContext,mRecord,mTxNo);
	}
	/** 제목 **/
	public String getTtl() throws JSONException{
		return getString(mLayout.getField(ttlIndex).getId());
	}
}
