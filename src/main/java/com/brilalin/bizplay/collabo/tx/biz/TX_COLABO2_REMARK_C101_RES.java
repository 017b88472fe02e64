/*
 * Reads the COLABO2_REMARK_C101 response, which holds three serial numbers: for the colabo item,
 * the post and the remark. They are registered in that order before initRecvMessage parses the
 * received object, and each getter returns one of them as a string through getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REMARK_C101_RES extends TxMessage {

	/**
	 * These are static, so instances share them and each construction assigns them again.
	 */
	private static int colaboSerialIndex;
	private static int commentSerialIndex;
	private static int remarkSerialIndex;
	
	public TX_COLABO2_REMARK_C101_RES(Activity context, Object obj, String id) throws JSONException {
		super();
		mTxNo = "COLABO2_REMARK_C101";
		
		mLayout = new TxRecord();
		colaboSerialIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		commentSerialIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "포스트 일련번호"));
		remarkSerialIndex = mLayout.addField(new TxField("COLABO_REMARK_SRNO", "댓글 일련번호"));
		
		super.initRecvMessage(context, obj, id);
	}
	
	public String getCommentSerial() throws JSONException{
		TxField field = mLayout.getField(commentSerialIndex);
		return getString(field.getId());
	}	
	
	public String getRemarkSerial() throws JSONException{
		TxField field = mLayout.getField(remarkSerialIndex);
		return getString(field.getId());
	}	

	public String getColaboSerial() throws JSONException{
		TxField field = mLayout.getField(colaboSerialIndex);
		return getString(field.getId());
	}	
}
