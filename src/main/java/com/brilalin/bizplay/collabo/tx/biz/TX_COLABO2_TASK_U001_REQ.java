/*
 * Builds the outgoing request for transaction COLABO2_TASK_U001 from five string fields: USER_ID,
 * RGSN_DTTM, TASK_SRNO, OBJECT and VALUE. The constructor adds them to a new TxRecord in that
 * order and stores each returned index. Only then does it call initSendMessage. Each setter maps
 * its index back to the field id and puts the argument into mSendMessage under that id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_TASK_U001_REQ extends TxMessage {
	/**
	 * These are per-instance indices into mLayout. They stay zero until the constructor assigns
	 * them from addField.
	 */
	private int userIdField = 0;				//사용자 ID
	private int registrationTimeField = 0;			//등록일시
	private int taskSrnoField = 0;				//일련번호
	private int objectField = 0;				//컬럼명
	private int valueField = 0;					//값

	public TX_COLABO2_TASK_U001_REQ(Activity cont, String htxServerId) throws BizException {
		mTxNo = "COLABO2_TASK_U001";
		mLayout = new TxRecord();
		userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		registrationTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		taskSrnoField = mLayout.addField(new TxField("TASK_SRNO", "업무 일련번호"));
		objectField = mLayout.addField(new TxField("OBJECT", "컬럼명"));
		valueField = mLayout.addField(new TxField("VALUE", "값"));

		super.initSendMessage(cont, htxServerId);
	}

	public void setUserId(String objParam){
		mSendMessage.put(mLayout.getField(userIdField).getId(), objParam);
	}

	public void setRegistrationTime(String objParam){
		mSendMessage.put(mLayout.getField(registrationTimeField).getId(), objParam);
	}

	public void setTaskSrno(String objParam){
		mSendMessage.put(mLayout.getField(taskSrnoField).getId(), objParam);
	}

	public void setObject(String objParam){
		mSendMessage.put(mLayout.getField(objectField).getId(), objParam);
	}

	public void setValue(String objParam){
		mSendMessage.put(mLayout.getField(valueField).getId(), objParam);
	}
	
}
