/*
 * Builds the FLOW_JOIN_U001 request, which names the acting user, a registration time, a status
 * value STTS and the participant RCVR_USER_ID. The constructor registers these four fields and
 * then calls initSendMessage. Each setter stores a string in mSendMessage under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_FLOW_JOIN_U001_REQ extends TxMessage
{
	//사용자ID
	private int userIdField;
	//등록일시
	private int rgsnDttmField;
	//상태
	private int statusField;
	//참여자 사용자 ID
	private int receiverUserIdField;
	
	
	public TX_FLOW_JOIN_U001_REQ(Activity context, String txNo) throws BizException
	{
		mTxNo = "FLOW_JOIN_U001";
		
		mLayout = new TxRecord();
		userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));				
		rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
		statusField = mLayout.addField(new TxField("STTS","상태"));
		receiverUserIdField = mLayout.addField(new TxField("RCVR_USER_ID","참여자 사용자 ID"));

		super.initSendMessage(context, txNo);
	}
	public void setReceiverUserId(String data)
	{
		mSendMessage.put(mLayout.getField(receiverUserIdField).getId(), data);
	}
	public void setRgsnDttm(String data)
	{
		mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), data);
	}
	/**
	 * The status is sent as given; no check on its value is made here.
	 */
	public void setStatus(String data)
	{
		mSendMessage.put(mLayout.getField(statusField).getId(), data);
	}
	public void setUserId(String data)
	{
		mSendMessage.put(mLayout.getField(userIdField).getId(), data);
	}
}
