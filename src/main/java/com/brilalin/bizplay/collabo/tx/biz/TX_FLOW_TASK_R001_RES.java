/*
 * Reads the FLOW_TASK_R001 response: a next-page flag, a total count and a nested task record.
 * Scalar values come back as Strings through getString. getTaskRec instead fetches the TASK_REC
 * entry with getRecord and wraps it in a TX_FLOW_TASK_R001_RES_TASK_REC, built with this object's
 * context and transaction number.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 거래번호, FLOW_TASK_R001
// 응답 클래스
public class TX_FLOW_TASK_R001_RES extends TxMessage {
	
	private static int nextYnIndex;            // 다음 여부
	private static int totalCntIndex;          // 총 건수
	private static int taskRecIndex;           // 업무 레코드
	
	// Constructor
	public TX_FLOW_TASK_R001_RES(Activity activity, Object obj, String txno) throws JSONException {

		mTxNo = "FLOW_TASK_R001";

		mLayout = new TxRecord();

		nextYnIndex = mLayout.addField(new TxField("NEXT_YN","다음 여부"));
		totalCntIndex = mLayout.addField(new TxField("TOTAL_CNT","총 건수"));
		taskRecIndex = mLayout.addField(new TxField("TASK_REC","업무 레코드"));

		super.initRecvMessage(activity, obj, txno);
	}
	
	/**
	 * 다음 여부
	 */
	public String getNextYn() throws JSONException {
		return getString(mLayout.getField(nextYnIndex).getId());
	}
	
	/**
	 * 업무 레코드
	 */
	public TX_FLOW_TASK_R001_RES_TASK_REC getTaskRec() throws JSONException {
		// Each call constructs a fresh wrapper around the raw record, which re-runs that class's
		// layout setup and reassigns its static indices.
		Object obj = getRecord(mLayout.getField(taskRecIndex).getId());

		return new TX_FLOW_TASK_R001_RES_TASK_REC(mContext, obj, mTxNo);
	}
	
	/**
	 * 총 건수
	 */
	public String getTotalCnt() throws JSONException {
		return getString(mLayout.getField(totalCntIndex).getId());
	}
}
