/*
 * Builds the outgoing request for the FLOW_GROUP_R001 transaction. The constructor registers
 * USER_ID, RGSN_DTTM and RCVR_USER_REC in a TxRecord layout, then runs the superclass send
 * initialisation. Each setter stores a value in mSendMessage under the id of its layout field.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_FLOW_GROUP_R001_REQ extends TxMessage
{
	//사용자ID
	private int userIdField;
	//등록일시
	private int rgsnDttmField;
	//선택된 사용자 레코드
	private int rcvrUserRecField;
	
	
	public TX_FLOW_GROUP_R001_REQ(Activity context, String txNo) throws BizException
	{
		// mTxNo is always this fixed code; the txNo argument is only forwarded to initSendMessage.
		mTxNo = "FLOW_GROUP_R001";
		
		mLayout = new TxRecord();
		// addField returns a handle that is kept in a field and later passed to getField to
		// recover the key used when sending.
		userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));				
		rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
		rcvrUserRecField = mLayout.addField(new TxField("RCVR_USER_REC","선택된 사용자 레코드"));

		super.initSendMessage(context, txNo);
	}
	/**
	 * Takes a JSONArray rather than a String, unlike the other setters, so the selected user
	 * records are passed as an array value.
	 */
	public void setRcvrUserRec(JSONArray data)
	{
		mSendMessage.put(mLayout.getField(rcvrUserRecField).getId(), data);
	}
	public void setRgsnDttm(String data)
	{
		mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), data);
	}
	public void setUserId(String data)
	{
		mSendMessage.put(mLayout.getField(userIdField).getId(), data);
	}
}
