/*
 * Builds the FLOW_JOIN_R001 request from a user ID and a registration time. Both fields are added
 * to the layout before initSendMessage runs, and the two setters write their strings into
 * mSendMessage under USER_ID and RGSN_DTTM. The reply is parsed by TX_FLOW_JOIN_R001_RES.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_FLOW_JOIN_R001_REQ extends TxMessage
{
	//사용자ID
	private int userIdField;
	//등록일시
	private int rgsnDttmField;
	
	
	public TX_FLOW_JOIN_R001_REQ(Activity context, String txNo) throws BizException
	{
		mTxNo = "FLOW_JOIN_R001";
		
		mLayout = new TxRecord();
		userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));				
		rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));

		super.initSendMessage(context, txNo);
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
