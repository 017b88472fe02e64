/*
 * Reads the FLOW_TASK_REPORT_R001 response: two flags about the task report and the banner, a
 * total, and a count and a percentage for each of five task states (request, progress, feedback,
 * complete, hold). The constructor registers the thirteen fields in a TxRecord before handing the
 * raw object to initRecvMessage. Every getter maps its stored index back to a field id and returns
 * the value through getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 거래번호, FLOW_TASK_REPORT_R001
// 응답 클래스
public class TX_FLOW_TASK_REPORT_R001_RES extends TxMessage {
	
	/**
	 * Static, so all instances share these indices and each construction rewrites them.
	 */
	private static int taskReportViewYnIndex;             // 업무 리포트 보기 여부
	private static int taskBnrYnIndex;                    // 업무 배너 여부
	private static int totalCntIndex;                     // 총 건수
	private static int reqIndex;                          // 요청 건수
	private static int reqPerIndex;                       // 요청 퍼센트
	private static int progIndex;                         // 진행 건수
	private static int progPerIndex;                      // 진행 퍼센트
	private static int fedbkIndex;                        // 피드백 건수
	private static int fedbkPerIndex;                     // 피드백 퍼센트
	private static int compIndex;                         // 완료 건수
	private static int compPerIndex;                      // 완료 퍼센트
	private static int holdIndex;                         // 보류 건수
	private static int holdPerIndex;                      // 보류 퍼센트
	
	// Constructor
	public TX_FLOW_TASK_REPORT_R001_RES(Activity activity, Object obj, String txno) throws JSONException {

		mTxNo = "FLOW_TASK_REPORT_R001";

		mLayout = new TxRecord();

		taskReportViewYnIndex = mLayout.addField(new TxField("TASK_REPORT_VIEW_YN","업무 리포트 보기 여부"));
		taskBnrYnIndex = mLayout.addField(new TxField("TASK_BNR_YN","업무 배너"));
		totalCntIndex = mLayout.addField(new TxField("TOTAL_CNT","총 건수"));
		// Each state has a count field and a separate percentage field, and no getter derives one
		// from the other or from TOTAL_CNT. With TOTAL_CNT 12 and REQ 3, for example, the
		// percentage comes from REQ_PER as sent, not from 3/12 = 25 computed here.
		reqIndex = mLayout.addField(new TxField("REQ","요청 건수"));
		reqPerIndex = mLayout.addField(new TxField("REQ_PER","요청 퍼센트"));
		progIndex = mLayout.addField(new TxField("PROG","진행 건수"));
		progPerIndex = mLayout.addField(new TxField("PROG_PER","진행 퍼센트"));
		fedbkIndex = mLayout.addField(new TxField("FEDBK","피드백 건수"));
		fedbkPerIndex = mLayout.addField(new TxField("FEDBK_PER","피드백 퍼센트"));
		compIndex = mLayout.addField(new TxField("COMP","완료 건수"));
		compPerIndex = mLayout.addField(new TxField("COMP_PER","완료 퍼센트"));
		holdIndex = mLayout.addField(new TxField("HOLD","보류 건수"));
		holdPerIndex = mLayout.addField(new TxField("HOLD_PER","보류 퍼센트"));

		super.initRecvMessage(activity, obj, txno);
	}
	
	/**
	 * 완료 건수
	 */
	public String getComp() throws JSONException {
		// Counts and percentages all come back as Strings. A caller that needs arithmetic must
		// parse them and handle whatever getString yields for an absent key.
		return getString(mLayout.getField(compIndex).getId());
	}
	
	/**
	 * 완료 퍼센트
	 */
	public String getCompPer() throws JSONException {
		return getString(mLayout.getField(compPerIndex).getId());
	}
	
	/**
	 * 피드백 건수
	 */
	public String getFedbk() throws JSONException {
		return getString(mLayout.getField(fedbkIndex).getId());
	}
	
	/**
	 * 피드백 퍼센트
	 */
	public String getFedbkPer() throws JSONException {
		return getString(mLayout.getField(fedbkPerIndex).getId());
	}
	
	/**
	 * 보류 건수
	 */
	public String getHold() throws JSONException {
		return getString(mLayout.getField(holdIndex).getId());
	}
	
	/**
	 * 보류 퍼센트
	 */
	public String getHoldPer() throws JSONException {
		return getString(mLayout.getField(holdPerIndex).getId());
	}
	
	/**
	 * 진행 건수
	 */
	public String getProg() throws JSONException {
		return getString(mLayout.getField(progIndex).getId());
	}
	
	/**
	 * 진행 퍼센트
	 */
	public String getProgPer() throws JSONException {
		return getString(mLayout.getField(progPerIndex).getId());
	}
	
	/**
	 * 요청 건수
	 */
	public String getReq() throws JSONException {
		return getString(mLayout.getField(reqIndex).getId());
	}
	
	/**
	 * 요청 퍼센트
	 */
	public String getReqPer() throws JSONException {
		return getString(mLayout.getField(reqPerIndex).getId());
	}
	
	/**
	 * 업무 배너
	 */
	public String getTaskBnrYn() throws JSONException {
		return getString(mLayout.getField(taskBnrYnIndex).getId());
	}
	
	/**
	 * 업무 리포트 보기 여부
	 */
	public String getTaskReportViewYn() throws JSONException {
		// TASK_REPORT_VIEW_YN is the same key name that TX_FLOW_TASK_REPORT_U001_REQ writes
		// through setTaskReportViewYn.
		return getString(mLayout.getField(taskReportViewYnIndex).getId());
	}
	
	/**
	 * 총 건수
	 */
	public String getTotalCnt() throws JSONException {
		return getString(mLayout.getField(totalCntIndex).getId());
	}

}
