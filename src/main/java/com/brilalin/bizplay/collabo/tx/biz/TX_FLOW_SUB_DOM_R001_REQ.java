/*
 * Builds the FLOW_SUB_DOM_R001 request, which carries one field, SUB_DOM. The constructor
 * registers it and calls initSendMessage, and setSubDom writes the string into mSendMessage under
 * that id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_FLOW_SUB_DOM_R001_REQ extends TxMessage
{
	//서브도메인
	private int subDomField;
	
	
	public TX_FLOW_SUB_DOM_R001_REQ(Activity context, String txNo) throws BizException
	{
		mTxNo = "FLOW_SUB_DOM_R001";
		
		mLayout = new TxRecord();
		subDomField = mLayout.addField(new TxField("SUB_DOM","서브 도메인"));				

		super.initSendMessage(context, txNo);
	}
	public void setSubDom(String data)
	{
		mSendMessage.put(mLayout.getField(subDomField).getId(), data);
	}
}
