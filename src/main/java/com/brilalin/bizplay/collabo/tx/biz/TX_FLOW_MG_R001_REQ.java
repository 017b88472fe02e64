/*
 * Builds the FLOW_MG_R001 request, whose answer, TX_FLOW_MG_R001_RES, carries version and service
 * settings. The constructor registers GB, PCK_NM, USER_ID and ELEC_SIGN in the layout and calls
 * initSendMessage. The setters fill GB and PCK_NM in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

//버전 정보 조회
public class TX_FLOW_MG_R001_REQ extends TxMessage
{
	/**
	 * Handles returned by addField; each is passed to getField to recover the key.
	 */
	private int gbField;
	private int pckNmField;
	private int userIdField;
	private int elecSignField;
	
	public TX_FLOW_MG_R001_REQ(Activity context, String txNo) throws BizException
	{
		mTxNo = "FLOW_MG_R001";
		
		mLayout = new TxRecord();
		gbField = mLayout.addField(new TxField("GB","구분"));				
		pckNmField = mLayout.addField(new TxField("PCK_NM","패키지명"));
		userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));
		elecSignField = mLayout.addField(new TxField("ELEC_SIGN","전자서명"));

		super.initSendMessage(context, txNo);
	}
	public void setGb(String data)
	{
		mSendMessage.put(mLayout.getField(gbField).getId(), data);
	}
	
	public void setPckNm(String data)
	{
		mSendMessage.put(mLayout.getField(pckNmField).getId(), data);
	}
}
