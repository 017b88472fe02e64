/*
 * Builds the request for FLOW_TASK_CLOSE_U001. The constructor registers a user ID field and a
 * registration date-time field, then calls initSendMessage. Each setter writes its value into
 * mSendMessage under the id of its layout field.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

// 거래번호, FLOW_TASK_CLOSE_U001
// 요청 클래스
public class TX_FLOW_TASK_CLOSE_U001_REQ extends TxMessage {

	/**
	 * Static, so every instance shares these indices and each constructor call reassigns them.
	 */
	private static int userIdIndex;                          // 사용자ID  static
	private static int registerDttmIndex;                    // 등록일시  static
	                                    	
	// Constructor
	public TX_FLOW_TASK_CLOSE_U001_REQ(Activity activity, String txno) throws BizException  {

		mTxNo = "FLOW_TASK_CLOSE_U001";      // 거래번호

		mLayout = new TxRecord();

		userIdIndex = mLayout.addField(new TxField("USER_ID","사용자ID"));
		registerDttmIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));

		super.initSendMessage(activity, txno);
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
