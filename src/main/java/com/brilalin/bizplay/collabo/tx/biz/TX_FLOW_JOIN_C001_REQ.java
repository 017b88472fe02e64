/*
 * Builds the FLOW_JOIN_C001 request, which carries a subdomain, a user ID and a registration time.
 * The fields are registered in the layout in that order, and initSendMessage runs last in the
 * constructor. Each setter places its string into mSendMessage keyed by the field id. The answer
 * is read by TX_FLOW_JOIN_C001_RES.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_FLOW_JOIN_C001_REQ extends TxMessage
{
	//서브도메인
	private int subDomField;
	//사용자 아이디
	private int userIdField;
	//등록일시
	private int rgsnDttmField;
	
	
	public TX_FLOW_JOIN_C001_REQ(Activity context, String txNo) throws BizException
	{
		// Fixed code; the txNo parameter goes only to initSendMessage.
		mTxNo = "FLOW_JOIN_C001";
		
		mLayout = new TxRecord();
		subDomField = mLayout.addField(new TxField("SUB_DOM","서브 도메인"));				
		userIdField = mLayout.addField(new TxField("USER_ID","사용자 아이디"));
		rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));

		super.initSendMessage(context, txNo);
	}
	public void setRgsnDttm(String data)
	{
		mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), data);
	}
	public void setSubDom(String data)
	{
		mSendMessage.put(mLayout.getField(subDomField).getId(), data);
	}
	public void setUserId(String data)
	{
		mSendMessage.put(mLayout.getField(userIdField).getId(), data);
	}
}
