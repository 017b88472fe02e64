/*
 * Wraps the COLABO2_SET_R102 response, whose layout has the single key REC; getMemberList fetches
 * that entry with getRecord and builds a TX_COLABO2_SET_R102_RES_REC from it.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 *  그룹원 목록 조회
 */
public class TX_COLABO2_SET_R102_RES extends TxMessage
{
	private static int mMemberListIndex;

	public TX_COLABO2_SET_R102_RES(Activity activity, Object param, String message) throws JSONException 
	{
		mTxNo = "COLABO2_SET_R102";

		mLayout = new TxRecord();
		mMemberListIndex = mLayout.addField(new TxField("REC", "그룹원 목록"));
		super.initRecvMessage(activity, param, message);
	}

	public TX_COLABO2_SET_R102_RES_REC getMemberList() throws JSONException
	{
		// A new wrapper is built on every call and nothing is cached; mTxNo goes in as the record
		// constructor's message argument.
		Object result = getRecord(mLayout.getField(mMemberListIndex).getId());
		TX_COLABO2_SET_R102_RES_REC boardInfo = new TX_COLABO2_SET_R102_RES_REC(mContext, result, mTxNo);
		return boardInfo;
	}
}
