/*
 * Parses one nested invitation record: title, key, URL, connection period and deletable flag. The
 * constructor registers the five fields in a new TxRecord, then feeds the record object passed in
 * by the parent response to initRecvMessage. Each getter turns its stored position into the field
 * ID and returns the string from getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_R002_RES_INVT_REC extends TxMessage {
	private static int invtTtlIndex;//초대 제목
	private static int invtKeyIndex;//초대키
	private static int invtUrlIndex;//초대 URL
	private static int connTimeIndex;//연결기간
	private static int delYnIndex;//삭제가능여부
	public TX_COLABO2_INVT_R002_RES_INVT_REC(Context ctx, Object jsonObj, String txNo) throws JSONException{
		// Overwrites any code passed in with a fixed value; the txNo argument still reaches
		// initRecvMessage.
		mTxNo="COLABO2_INVT_R002";
		mLayout = new TxRecord();
		invtTtlIndex = mLayout.addField(new TxField("INVT_TTL","초대 제목")); 
		invtKeyIndex = mLayout.addField(new TxField("INVT_KEY","초대키")); 
		invtUrlIndex = mLayout.addField(new TxField("INVT_URL","초대 URL")); 
		connTimeIndex = mLayout.addField(new TxField("CONN_TIME","연결기간")); 
		delYnIndex = mLayout.addField(new TxField("DEL_YN","삭제가능여부"));
		
		super.initRecvMessage(ctx, jsonObj, txNo);
	}
	
	/** 연결기간 **/
	public String getConnTime() throws JSONException{
		return getString(mLayout.getField(connTimeIndex).getId());
	}
	/** 삭제가능여부 **/
	public String getDelYn() throws JSONException{
		return getString(mLayout.getField(delYnIndex).getId());
	}
	/** 초대키 **/
	public String getInvtKey() throws JSONException{
		return getString(mLayout.getField(invtKeyIndex).getId());
	}
	/** 초대 제목 **/
	public String getInvtTtl() throws JSONException{
		return getString(mLayout.getField(invtTtlIndex).getId());
	}
	/** 초대 URL **/
	public String getInvtUrl() throws JSONException{
		return getString(mLayout.getField(invtUrlIndex).getId());
	}
}
