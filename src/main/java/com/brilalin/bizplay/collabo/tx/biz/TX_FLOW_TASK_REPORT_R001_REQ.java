/*
 * Builds the request for FLOW_TASK_REPORT_R001. The constructor registers user ID, registration
 * date-time and project serial number fields, stores each addField index, and calls
 * initSendMessage. Each setter then puts its string into mSendMessage under that field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

// 거래번호, FLOW_TASK_REPORT_R001
// 요청 클래스
public class TX_FLOW_TASK_REPORT_R001_REQ extends TxMessage {

	/**
	 * Static indices, shared by all instances and overwritten whenever one is constructed.
	 */
	private static int userIdIndex;                          // 사용자ID  static
	private static int registerDttmIndex;                    // 등록일시  static
	private static int colaboSrnoIndex;                      // 프로젝트 일련번호  static
	                                    	
	// Constructor
	public TX_FLOW_TASK_REPORT_R001_REQ(Activity activity, String txno) throws BizException  {

		// The literal number is kept in mTxNo, while the txno argument goes only to
		// initSendMessage.
		mTxNo = "FLOW_TASK_REPORT_R001";      // 거래번호

		mLayout = new TxRecord();

		userIdIndex = mLayout.addField(new TxField("USER_ID","사용자ID"));
		registerDttmIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","프로젝트 일련번호"));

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
	 * 사용자ID
	 */
	public void setUserId(String input_data) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), input_data);
	}
}
