/*
 * Parses a nested join-request entry with user ID, user name, registration time and profile photo.
 * The constructor adds the four fields to a new TxRecord and hands the record object to
 * initRecvMessage. Each getter maps its stored position to the field ID and returns getString for
 * it.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_R003_RES_JOIN_REC extends TxMessage {
	private static int userIdIndex;//사용자 ID
	private static int userNmIndex;//사용자명
	private static int rgsnDttmIndex;//등록일시
	private static int prflPhtgIndex;//프로필 사진
	public TX_COLABO2_INVT_R003_RES_JOIN_REC(Context ctx, Object jsonObj, String txNo) throws JSONException{
		// A fixed code replaces whatever the parent passed as mTxNo, though that txNo argument is
		// still given to initRecvMessage.
		mTxNo="COLABO2_INVT_R003";
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID","사용자 ID")); 
		userNmIndex = mLayout.addField(new TxField("USER_NM","사용자명")); 
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
		prflPhtgIndex = mLayout.addField(new TxField("PRFL_PHTG","프로필 사진"));
		super.initRecvMessage(ctx, jsonObj, txNo);
	}
	
	/** 프로필 사진 **/
	public String getPrflPhtg() throws JSONException{
		return getString(mLayout.getField(prflPhtgIndex).getId());
	}
	/** 등록일시 **/
	public String getRgsnDttm() throws JSONException{
		return getString(mLayout.getField(rgsnDttmIndex).getId());
	}
	/** 사용자 ID **/
	public String getUserId() throws JSONException{
		return getString(mLayout.getField(userIdIndex).getId());
	}
	/** 사용자명 **/
	public String getUserNm() throws JSONException{
		return getString(mLayout.getField(userNmIndex).getId());
	}
}
