/*
 * Wraps a received FLOW_GROUP_R001 response. The constructor registers the single GROUP_REC field
 * and hands the raw data to initRecvMessage. getGroupRec pulls that record out and wraps it in
 * TX_FLOW_GROUP_R001_RES_REC, which reads the per-group fields.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_GROUP_R001_RES extends TxMessage
{
	//그룹리스트
	private int groupRecField;
	
	public TX_FLOW_GROUP_R001_RES(Activity context, Object data, String txNo) throws JSONException
	{
		mTxNo = "FLOW_GROUP_R001";
		
		mLayout = new TxRecord();
		groupRecField = mLayout.addField(new TxField("GROUP_REC","그룹리스트"));

		super.initRecvMessage(context, data, txNo);
	}
	/**
	 * Passes this message's mContext and mTxNo to the record wrapper.
	 */
	public  TX_FLOW_GROUP_R001_RES_REC getGroupRec() throws JSONException
	{
		Object obj = getRecord(mLayout.getField(groupRecField).getId());
		
		return new TX_FLOW_GROUP_R001_RES_REC(mContext, obj, mTxNo);
	}
}
