/*
 * Reads one entry of the join-request list. The constructor registers RCVR_USER_ID, FLNM,
 * PRFL_PHTG and REQ_DTTM, then initialises from the object that TX_FLOW_JOIN_R001_RES.getJoinRec
 * extracted. Each getter returns the string under its field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_JOIN_R001_RES_REC extends TxMessage
{
	//사용자ID
	private int receiverUserIdField;
	//이름
	private int fullNameField;
	//사진
	private int profilePhotoField;
	//가입 요청일
	private int reqDttmField;
	
	public TX_FLOW_JOIN_R001_RES_REC(Context context, Object data, String txNo) throws JSONException
	{
		// The code comes from the parent response rather than a constant, so the record carries
		// the same transaction code as the message it came from.
		mTxNo = txNo;
		
		mLayout = new TxRecord();
		receiverUserIdField = mLayout.addField(new TxField("RCVR_USER_ID","사용자ID"));
		fullNameField = mLayout.addField(new TxField("FLNM","이름"));
		profilePhotoField = mLayout.addField(new TxField("PRFL_PHTG","사진"));
		reqDttmField = mLayout.addField(new TxField("REQ_DTTM","요청일"));

		super.initRecvMessage(context, data, txNo);
	}
	public String getFullName() throws JSONException
	{
		return getString(mLayout.getField(fullNameField).getId());
	}
	public String getProfilePhoto() throws JSONException
	{
		return getString(mLayout.getField(profilePhotoField).getId());
	}
	public String getReceiverUserId() throws JSONException
	{
		return getString(mLayout.getField(receiverUserIdField).getId());
	}
	public String getRequestDttm() throws JSONException
	{
		return getString(mLayout.getField(reqDttmField).getId());
	}
}
