/*
 * Reads the FLOW_JOIN_R001 response. The constructor registers JOIN_CNT, TEAM_NM and JOIN_REC and
 * initialises from the received data. The scalar getters return strings, and getJoinRec wraps the
 * JOIN_REC value in TX_FLOW_JOIN_R001_RES_REC using this message's context and code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_JOIN_R001_RES extends TxMessage
{
	//가입 요청 수
	private int joinCntField;
	//팀 이름
	private int teamNmField;
	//가입 요청 리스트
	private int joinRecField;
	
	public TX_FLOW_JOIN_R001_RES(Activity context, Object data, String txNo) throws JSONException
	{
		mTxNo = "FLOW_JOIN_R001";
		
		mLayout = new TxRecord();
		joinCntField = mLayout.addField(new TxField("JOIN_CNT","사용자ID"));
		teamNmField = mLayout.addField(new TxField("TEAM_NM","등록일시"));
		joinRecField = mLayout.addField(new TxField("JOIN_REC","등록일시"));

		super.initRecvMessage(context, data, txNo);
	}
	/**
	 * The count comes back as a String, so callers parse it themselves.
	 */
	public String getJoinCnt() throws JSONException
	{
		return getString(mLayout.getField(joinCntField).getId());
	}
	public  TX_FLOW_JOIN_R001_RES_REC getJoinRec() throws JSONException
	{
		Object obj = getRecord(mLayout.getField(joinRecField).getId());
		
		return new TX_FLOW_JOIN_R001_RES_REC(mContext, obj, mTxNo);
	}
	public String getTeamNm() throws JSONException
	{
		return getString(mLayout.getField(teamNmField).getId());
	}
}
