/*
 * Builds the outgoing COLABO2_PWD_R001 request from a user id and a type value. The constructor
 * adds the two fields and then calls initSendMessage. The setters store values under the resolved
 * field ids.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_PWD_R001_REQ extends TxMessage {
	public TX_COLABO2_PWD_R001_REQ(Activity context,String trxCd) throws BizException {

		mTxNo = "COLABO2_PWD_R001";
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID (이메일)"));
		idGbIndex = mLayout.addField(new TxField("ID_GB", "구분값"));

		super.initSendMessage(context,trxCd);
	}
	
	private static int userIdIndex;
	/**
	 * Unlike userIdIndex, this index is per instance, set by this object's own constructor.
	 */
	private int idGbIndex;
	
	public void setUserId(String value) {mSendMessage.put(mLayout.getField(userIdIndex).getId(),value);}
	/**
	 * Resolves idGbIndex to the id "ID_GB" and puts the value under it.
	 */
	public void setIdGb(String value) {mSendMessage.put(mLayout.getField(idGbIndex).getId(),value);}
}
