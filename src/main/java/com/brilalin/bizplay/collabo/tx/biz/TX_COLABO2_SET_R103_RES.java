/*
 * Wraps the COLABO2_SET_R103 response, whose layout has only the key REC. getGroupInfo fetches
 * that entry with getRecord and builds a new TX_COLABO2_SET_R103_RES_REC from it on every call,
 * passing mContext and this object's mTxNo as the record's message argument.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 *  그룹정보 조회
 */
public class TX_COLABO2_SET_R103_RES extends TxMessage
{
	private static int mGroupInfoIndex;

	public TX_COLABO2_SET_R103_RES(Activity activity, Object params, String message) throws JSONException 
	{
		mTxNo = "COLABO2_SET_R103";

		mLayout = new TxRecord();

		mGroupInfoIndex = mLayout.addField(new TxField("REC", "그룹정보"));
		super.initRecvMessage(activity, params, message);
	}
	public TX_COLABO2_SET_R103_RES_REC getGroupInfo() throws JSONException {
		Object result = getRecord(mLayout.getField(mGroupInfoIndex).getId());
		TX_COLABO2_SET_R103_RES_REC boardInfo = new TX_COLABO2_SET_R103_RES_REC(mContext, result, mTxNo);
		return boardInfo;
	}
}
