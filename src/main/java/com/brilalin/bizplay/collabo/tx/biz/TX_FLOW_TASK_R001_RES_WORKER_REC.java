/*
 * Wraps the WORKER_REC entry nested in a task record of the FLOW_TASK_R001 response. The
 * constructor registers three fields for an assignee's ID, name and photo. It then attaches the
 * raw object with initRecvMessage, using the transaction number handed down from
 * TX_FLOW_TASK_R001_RES_TASK_REC. Each getter reads its key as a String.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 담당자 레코드
// TX_FLOW_TASK_R001_RES_TASK_REC 업무 레코드에 종속
public class TX_FLOW_TASK_R001_RES_WORKER_REC extends TxMessage {

	/**
	 * Static, so these are shared by all instances and reassigned on every getWorkerRec call.
	 */
	private static int workerIdIndex;                // 담당자 ID
	private static int workerNmIndex;                // 담당자명
	private static int workerPrflPhtgIndex;          // 담당자 사진
	
	// Constructor
	public TX_FLOW_TASK_R001_RES_WORKER_REC(Context context, Object obj, String txno) throws JSONException  {

		mTxNo = txno;

		mLayout = new TxRecord();

		workerIdIndex = mLayout.addField(new TxField("WORKER_ID","담당자 ID"));
		workerNmIndex = mLayout.addField(new TxField("WORKER_NM","담당자명"));
		workerPrflPhtgIndex = mLayout.addField(new TxField("WORKER_PRFL_PHTG","담당자 사진"));

		super.initRecvMessage(context, obj, txno);
    }

	/**
	 * 담당자 ID
	 */
	public String getWorkerId() throws JSONException {
		return getString(mLayout.getField(workerIdIndex).getId());
	}

	/**
	 * 담당자명
	 */
	public String getWorkerNm() throws JSONException {
		return getString(mLayout.getField(workerNmIndex).getId());
	}

	/**
	 * 담당자 사진
	 */
	public String getWorkerPrflPhtg() throws JSONException {
		return getString(mLayout.getField(workerPrflPhtgIndex).getId());
	}

}
