/*
 * Builds the outgoing request for transaction COLABO2_U101 with nine fields: serial number, user
 * ID, registration time, title, content, join-approval flag, project authority, manager-write flag
 * and W_MODE. The constructor adds all nine to a new TxRecord and stores their indices. It then
 * calls initSendMessage and sets W_MODE to "M". Public setters fill the other eight fields, and
 * W_MODE has no public setter.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 콜라보 등록, 수정 한다.
 */
public class TX_COLABO2_U101_REQ extends TxMessage {
	/**
	 * These indices are static and shared by all instances. Each construction reassigns them, and
	 * the setters read whichever values were stored last.
	 */
	private static int colaboSrnoField;			//콜라보 일련번호
	private static int userIdField;				//등록자ID
	private static int registrationTimeField;	//등록일시
	private static int titleField;				//제목
	private static int contentField;			//내용
	private static int writeModeField;			//작성모드
	private static int jnngAthzYnField;			//가입자승인여부
	private static int projectAuthField;		//프로젝트 권한
	private static int mngrWrYnField;			//관리자작성여부

	public TX_COLABO2_U101_REQ(Activity cont, String htxServerId) throws BizException {
		mTxNo = "COLABO2_U101";
		mLayout = new TxRecord();

		colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		userIdField = mLayout.addField(new TxField("USER_ID", "등록자ID"));
		registrationTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		titleField = mLayout.addField(new TxField("TTL", "콜라보 제목"));
		contentField = mLayout.addField(new TxField("CNTN", "프로젝트 내용"));
		writeModeField = mLayout.addField(new TxField("W_MODE", "작성모드"));
		jnngAthzYnField = mLayout.addField(new TxField("JNNG_ATHZ_YN", "가입자승인여부"));
		projectAuthField = mLayout.addField(new TxField("PRJ_AUTH", "프로젝트 권한"));
		mngrWrYnField = mLayout.addField(new TxField("MNGR_WR_YN", "관리자작성여부"));

		super.initSendMessage(cont, htxServerId);

		// This call comes after initSendMessage, like every other write to mSendMessage in these
		// classes. Every instance therefore starts with W_MODE set to "M".
		setWriteMode("M");
	}

	/****** Request ******/

	private void setWriteMode(String strParam) {
		// The method is private and reached only from the constructor, so callers cannot change
		// W_MODE.
		mSendMessage.put(mLayout.getField(writeModeField).getId(), strParam);
	}
	/** 내용 **/
	public void setContent(String strParam) {
		mSendMessage.put(mLayout.getField(contentField).getId(), strParam);
	}
	/** 콜라보일련번호 **/
	public void setColaboSrno(String strParam) {
		mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), strParam);
	}
	/** 가입자승인여부 **/
	public void setJnngAthzYn(String strParam) {
		mSendMessage.put(mLayout.getField(jnngAthzYnField).getId(), strParam);
	}
	/** 관리자작성여부 **/
	public void setMngrWrYn(String strParam) {
		mSendMessage.put(mLayout.getField(mngrWrYnField).getId(), strParam);
	}
	/** 프로젝트 권한 **/
	public void setProjectAuth(String strParam) {
		mSendMessage.put(mLayout.getField(projectAuthField).getId(), strParam);
	}
	/** 등록일시 **/
	public void setRegistrationTime(String strParam) {
		mSendMessage.put(mLayout.getField(registrationTimeField).getId(), strParam);
	}
	/** 제목 **/
	public void setTitle(String strParam) {
		mSendMessage.put(mLayout.getField(titleField).getId(), strParam);
	}
	/** 등록자ID **/
	public void setUserId(String strParam) {
		mSendMessage.put(mLayout.getField(userIdField).getId(), strParam);
	}
}
