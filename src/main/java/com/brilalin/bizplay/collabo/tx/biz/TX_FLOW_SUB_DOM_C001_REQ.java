/*
 * Builds the FLOW_SUB_DOM_C001 request with a subdomain, its display name, a user ID, a user name
 * and a password. The constructor registers these five fields before initSendMessage runs. Each
 * setter puts its string into mSendMessage under the field id. The outcome comes back in
 * TX_FLOW_SUB_DOM_C001_RES as an error code and message.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_FLOW_SUB_DOM_C001_REQ extends TxMessage
{
	//서브 도메인
	private int subDomField;
	//서브 도메인 이름
	private int subDomNmField;
	//사용자 아이디
	private int userIdField;
	//사용자 이름
	private int userNmField;
	//비밀번호
	private int pwdField;
	
	
	public TX_FLOW_SUB_DOM_C001_REQ(Activity context, String txNo) throws BizException
	{
		mTxNo = "FLOW_SUB_DOM_C001";
		
		mLayout = new TxRecord();
		subDomField = mLayout.addField(new TxField("SUB_DOM","서브 도메인"));				
		subDomNmField = mLayout.addField(new TxField("SUB_DOM_NM","서브 도메인 이름"));
		userIdField = mLayout.addField(new TxField("USER_ID","사용자 아이디"));
		userNmField = mLayout.addField(new TxField("USER_NM","사용자 이름"));
		pwdField = mLayout.addField(new TxField("PWD","비밀번호"));

		super.initSendMessage(context, txNo);
	}
	/**
	 * The password string is placed in the message as given, under the key PWD; nothing here
	 * transforms it.
	 */
	public void setPwd(String data)
	{
		mSendMessage.put(mLayout.getField(pwdField).getId(), data);
	}
	public void setSubDom(String data)
	{
		mSendMessage.put(mLayout.getField(subDomField).getId(), data);
	}
	public void setSubDomNm(String data)
	{
		mSendMessage.put(mLayout.getField(subDomNmField).getId(), data);
	}
	public void setUserId(String data)
	{
		mSendMessage.put(mLayout.getField(userIdField).getId(), data);
	}
	public void setUserNm(String data)
	{
		mSendMessage.put(mLayout.getField(userNmField).getId(), data);
	}
}
