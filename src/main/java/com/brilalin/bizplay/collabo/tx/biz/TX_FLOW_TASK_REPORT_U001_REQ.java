/*
 * Builds the request for FLOW_TASK_REPORT_U001, which carries the user, registration time, project
 * serial number and a TASK_REPORT_VIEW_YN value. The constructor registers those four fields and
 * calls initSendMessage. Each setter puts its string into mSendMessage under its field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

// 거래번호, FLOW_TASK_REPORT_U001
// 요청 클래스
public class TX_FLOW_TASK_REPORT_U001_REQ extends TxMessage {

	/**
	 * Static, so every instance shares these indices and each constructor call reassigns them.
	 */
	private static int userIdIndex;                          // 사용자ID  static
	private static int registerDttmIndex;                    // 등록일시  static
	private static int colaboSrnoIndex;                      // 프로젝트 일련번호  static
	private static int taskReportViewYnIndex;                // 업무 리포트 보기 여부  static
	                                    	
	// Constructor
	public TX_FLOW_TASK_REPORT_U001_REQ(Activity activity, String txno) throws BizException  {

		// Fixed here; the txno argument is only forwarded to initSendMessage.
		mTxNo = "FLOW_TASK_REPORT_U001";      // 거래번호

		mLayout = new TxRecord();

		userIdIndex = mLayout.addField(new TxField("USER_ID","사용자ID"));
		registerDttmIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","프로젝트 일련번호"));
		// Uses the same key name that TX_FLOW_TASK_REPORT_R001_RES reads with getTaskReportViewYn.
		taskReportViewYnIndex = mLayout.addField(new TxField("TASK_REPORT_VIEW_YN","업무 리포트 보기 여부"));

		super.initSendMessage(activity, txno);
    }
	
	/**
	 * 프로젝트 일련번호
	 */
	public void setColaboSrno(String input_data) {
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), input_data);
	}
	
	/**
	 * 등록일시
	 */
	public void setRegisterDttm(String input_data) {
		mSendMessage.put(mLayout.getField(registerDttmIndex).getId(), input_data);
	}
	
	/**
	 * 업무 리포트 보기 여부
	 */
	public void setTaskReportViewYn(String input_data) {
		// Passes the string through unchanged; nothing here limits it to particular values.
		mSendMessage.put(mLayout.getField(taskReportViewYnIndex).getId(), input_data);
	}
	
	/**
	 * 사용자ID
	 */
	public void setUserId(String input_data) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), input_data);
	}
}
