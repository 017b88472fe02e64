/*
 * Wraps one TASK_REC entry of the FLOW_TASK_R001 response. The constructor takes the transaction
 * number from its caller instead of a literal, registers seventeen fields in a TxRecord and passes
 * the raw object to initRecvMessage. Sixteen getters return Strings via getString, and
 * getWorkerRec goes one level deeper by wrapping the WORKER_REC entry in a
 * TX_FLOW_TASK_R001_RES_WORKER_REC. TX_FLOW_TASK_R001_RES.getTaskRec creates this object with its
 * own context and number, so the number passes unchanged from response to task record to worker
 * record.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 업무 레코드
// TX_FLOW_TASK_R001_RES 응답 클래스에 종속
public class TX_FLOW_TASK_R001_RES_TASK_REC extends TxMessage {

	/**
	 * These indices are static, so all instances share them. Each construction, including every
	 * getTaskRec call, reassigns them.
	 */
	private static int gubunIndex;                   // 구분
	private static int gubunNmIndex;                 // 구분명
	private static int taskCntIndex;                 // 업무 갯수
	private static int taskSrnoIndex;                // 업무 번호
	private static int taskNmIndex;                  // 업무명
	private static int prjTtlIndex;                  // 프로젝트 제목
	private static int colaboSrnoIndex;              // 프로젝트 일련번호
	private static int colaboCommtSrnoIndex;         // 프로젝트 포스트 일련번호
	private static int startDtIndex;                 // 시작일
	private static int endDtIndex;                   // 종료일/마감일
	private static int sttsIndex;                    // 상태
	private static int progressIndex;                // 진척도
	private static int priorityIndex;                // 중요도
	private static int rgsrIdIndex;                  // 작성자 ID
	private static int rgsrPrflPhtgIndex;            // 작성자 사진
	private static int rgsrNmIndex;                  // 작성자명
	private static int workerRecIndex;               // 담당자 레코드
	
	// Constructor
	public TX_FLOW_TASK_R001_RES_TASK_REC(Context context, Object obj, String txno) throws JSONException  {

		// Copied from the argument, which getTaskRec supplies as the parent response's own mTxNo.
		mTxNo = txno;

		mLayout = new TxRecord();

		// The grouping fields GUBUN, GUBUN_NM and TASK_CNT sit in the same layout as the per-task
		// fields. One wrapper type therefore exposes both kinds, and nothing here decides which
		// ones a given record holds.
		gubunIndex = mLayout.addField(new TxField("GUBUN","구분"));
		gubunNmIndex = mLayout.addField(new TxField("GUBUN_NM","구분명"));
		taskCntIndex = mLayout.addField(new TxField("TASK_CNT","업무 갯수"));
		// TASK_SRNO and COLABO_SRNO are the key names that TX_FLOW_TASK_R001_REQ writes with
		// setTaskSrno and setColaboSrno, and both sides use String, so a value read here can be
		// passed to those setters as is.
		taskSrnoIndex = mLayout.addField(new TxField("TASK_SRNO","업무 번호"));
		taskNmIndex = mLayout.addField(new TxField("TASK_NM","업무명"));
		prjTtlIndex = mLayout.addField(new TxField("PRJ_TTL","프로젝트 제목"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","프로젝트 일련번호"));
		colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO","프로젝트 포스트 일련번호"));
		startDtIndex = mLayout.addField(new TxField("START_DT","시작일"));
		endDtIndex = mLayout.addField(new TxField("END_DT","종료일/마감일"));
		// STTS, PROGRESS and PRIORITY are returned as raw Strings; any mapping to labels or
		// numbers is left to the caller.
		sttsIndex = mLayout.addField(new TxField("STTS","상태"));
		progressIndex = mLayout.addField(new TxField("PROGRESS","진척도"));
		priorityIndex = mLayout.addField(new TxField("PRIORITY","중요도"));
		rgsrIdIndex = mLayout.addField(new TxField("RGSR_ID","작성자 ID"));
		rgsrPrflPhtgIndex = mLayout.addField(new TxField("RGSR_PRFL_PHTG","작성자 사진"));
		rgsrNmIndex = mLayout.addField(new TxField("RGSR_NM","작성자명"));
		workerRecIndex = mLayout.addField(new TxField("WORKER_REC","담당자 레코드"));

		// Called after all seventeen fields are registered, with the context that the parent
		// passed down.
		super.initRecvMessage(context, obj, txno);
    }

	/**
	 * 프로젝트 포스트 일련번호
	 */
	public String getColaboCommtSrno() throws JSONException {
		return getString(mLayout.getField(colaboCommtSrnoIndex).getId());
	}

	/**
	 * 프로젝트 일련번호
	 */
	public String getColaboSrno() throws JSONException {
		return getString(mLayout.getField(colaboSrnoIndex).getId());
	}

	/**
	 * 종료일/마감일
	 */
	public String getEndDt() throws JSONException {
		return getString(mLayout.getField(endDtIndex).getId());
	}

	/**
	 * 구분
	 */
	public String getGubun() throws JSONException {
		return getString(mLayout.getField(gubunIndex).getId());
	}

	/**
	 * 구분명
	 */
	public String getGubunNm() throws JSONException {
		return getString(mLayout.getField(gubunNmIndex).getId());
	}

	/**
	 * 중요도
	 */
	public String getPriority() throws JSONException {
		return getString(mLayout.getField(priorityIndex).getId());
	}

	/**
	 * 프로젝트 제목
	 */
	public String getPrjTtl() throws JSONException {
		return getString(mLayout.getField(prjTtlIndex).getId());
	}

	/**
	 * 진척도
	 */
	public String getProgress() throws JSONException {
		return getString(mLayout.getField(progressIndex).getId());
	}

	/**
	 * 작성자 ID
	 */
	public String getRgsrId() throws JSONException {
		return getString(mLayout.getField(rgsrIdIndex).getId());
	}

	/**
	 * 작성자명
	 */
	public String getRgsrNm() throws JSONException {
		return getString(mLayout.getField(rgsrNmIndex).getId());
	}

	/**
	 * 작성자 사진
	 */
	public String getRgsrPrflPhtg() throws JSONException {
		return getString(mLayout.getField(rgsrPrflPhtgIndex).getId());
	}

	/**
	 * 시작일
	 */
	public String getStartDt() throws JSONException {
		return getString(mLayout.getField(startDtIndex).getId());
	}

	/**
	 * 상태
	 */
	public String getStts() throws JSONException {
		return getString(mLayout.getField(sttsIndex).getId());
	}

	/**
	 * 업무 갯수
	 */
	public String getTaskCnt() throws JSONException {
		return getString(mLayout.getField(taskCntIndex).getId());
	}

	/**
	 * 업무명
	 */
	public String getTaskNm() throws JSONException {
		return getString(mLayout.getField(taskNmIndex).getId());
	}

	/**
	 * 업무 번호
	 */
	public String getTaskSrno() throws JSONException {
		return getString(mLayout.getField(taskSrnoIndex).getId());
	}

	/**
	 * 담당자 레코드
	 */
	public TX_FLOW_TASK_R001_RES_WORKER_REC getWorkerRec() throws JSONException {
		// Like getTaskRec in the response class, this builds a new wrapper on each call. It passes
		// mContext and mTxNo down, so the worker record shares this record's transaction number.
		Object obj = getRecord(mLayout.getField(workerRecIndex).getId());

		return new TX_FLOW_TASK_R001_RES_WORKER_REC(mContext, obj, mTxNo);
	}
}
