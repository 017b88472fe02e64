/*
 * Reads one group record from a FLOW_GROUP_R001 response. The constructor registers GROUP_CD,
 * GROUP_NM, DELETE_YN and GROUP_MEMBER_YN in a layout and initialises from the data object handed
 * over by TX_FLOW_GROUP_R001_RES.getGroupRec. Each getter returns the string stored under its
 * field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_GROUP_R001_RES_REC extends TxMessage
{
	//그룹코드
	private int groupCdField;
	//그룹이름
	private int groupNmField;
	//그룹삭제가능여부
	private int deleteYnField;
	//그룹소속여부
	private int groupMemberYnField;
	
	public TX_FLOW_GROUP_R001_RES_REC(Context context, Object data, String txNo) throws JSONException
	{
		// Unlike the top-level messages, the transaction code comes from the caller, which passes
		// its own mTxNo.
		mTxNo = txNo;
		
		mLayout = new TxRecord();
		groupCdField = mLayout.addField(new TxField("GROUP_CD","그룹 코드"));
		groupNmField = mLayout.addField(new TxField("GROUP_NM","그룹 이름"));
		deleteYnField = mLayout.addField(new TxField("DELETE_YN","그룹 삭제 가능 여부"));
		groupMemberYnField = mLayout.addField(new TxField("GROUP_MEMBER_YN","그룹 소속 여부"));

		super.initRecvMessage(context, data, txNo);
	}
	/**
	 * Returns the raw string value; nothing here converts it to a boolean, so callers compare it
	 * themselves.
	 */
	public String getDeleteYn() throws JSONException
	{
		
		return getString(mLayout.getField(deleteYnField).getId());
	}
	public String getGroupCd() throws JSONException
	{
		
		return getString(mLayout.getField(groupCdField).getId());
	}
	public String getGroupMemberYn() throws JSONException
	{
		
		return getString(mLayout.getField(groupMemberYnField).getId());
	}
	public String getGroupNm() throws JSONException
	{
		
		return getString(mLayout.getField(groupNmField).getId());
	}
}
