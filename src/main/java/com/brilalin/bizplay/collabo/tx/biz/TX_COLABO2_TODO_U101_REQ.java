/*
 * Builds the outgoing request for transaction COLABO2_TODO_U101 from seven string fields. They are
 * the user ID, the registration time, the COLABO, COLABO_COMMT, COLABO_TODO and COLABO_TODO_LIST
 * serial numbers, and STTS. The constructor adds them to a new TxRecord in that order and stores
 * each index in a static field, then calls initSendMessage. The setters resolve an index to its
 * field id and put the string into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 할일 완료체크 한다.<br>
 */
public class TX_COLABO2_TODO_U101_REQ extends TxMessage {
	/**
	 * These seven indices are static and shared. Every new instance overwrites them, so a setter
	 * on any instance reads the indices stored by the latest construction.
	 */
	private static int userIdField = 0;			//로그인 사용자ID
	private static int registrationTimeField = 0; 	//등록일시
	private static int colaboSrnoField = 0;			//콜라보 일련번호
	private static int colaboCommtSrnoField = 0;	//콜라보 포스트 일련번호
	private static int colaboTodoSrnoField = 0;	//할일 일련번호
	private static int colaboTodoListSrnoField = 0;	//할일 항목 일련번호
	private static int sttsField = 0;			//상태


	public TX_COLABO2_TODO_U101_REQ(Activity cont, String htxServerId) throws BizException {
		mTxNo = "COLABO2_TODO_U101";
		mLayout = new TxRecord();
		userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		registrationTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		colaboCommtSrnoField = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "콜라보 포스트 일련번호"));
		colaboTodoSrnoField = mLayout.addField(new TxField("COLABO_TODO_SRNO", "할일 일련번호"));
		colaboTodoListSrnoField = mLayout.addField(new TxField("COLABO_TODO_LIST_SRNO", "할일 항목 일련번호"));
		sttsField = mLayout.addField(new TxField("STTS", "상태"));

		super.initSendMessage(cont, htxServerId);
	}

	/*POST::요청::S*/
	public void setUserId(String strParam){
		// This setter and every one below writes a single key. None checks its argument, and none
		// needs another field to be set first.
		mSendMessage.put(mLayout.getField(userIdField).getId(), strParam);
	}
	public void setRegistrationTime(String strParam){
		mSendMessage.put(mLayout.getField(registrationTimeField).getId(), strParam);
	}
	public void setColaboSrno(String strParam){
		mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), strParam);
	}
	public void setColaboCommtSrno(String strParam){
		mSendMessage.put(mLayout.getField(colaboCommtSrnoField).getId(), strParam);
	}
	public void setColaboTodoSrno(String strParam){
		mSendMessage.put(mLayout.getField(colaboTodoSrnoField).getId(), strParam);
	}
	public void setColaboTodoListSrno(String strParam){
		mSendMessage.put(mLayout.getField(colaboTodoListSrnoField).getId(), strParam);
	}
	public void setStts(String strParam){
		mSendMessage.put(mLayout.getField(sttsField).getId(), strParam);
	}

}
