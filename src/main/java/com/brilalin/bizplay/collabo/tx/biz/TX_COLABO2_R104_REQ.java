/*
 * Builds the request for transaction COLABO2_R104. The constructor registers seven keys in mLayout
 * and calls initSendMessage, after which each setter writes one string into mSendMessage under its
 * field's id. This class checks no values and requires no setter to be called.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_R104_REQ extends TxMessage {

	
	/**
	 * These static indices are rewritten on every construction with what addField returns, and the
	 * setters pass them to getField.
	 */
	private static int userIdIndex;
	private static int registrationTimeIndex;
	private static int colaboSerialIndex;
	private static int commentSerialIndex;
	private static int pageCountIndex;
	private static int pageNoIndex;
	private static int tempTypeIndex;
	

	public TX_COLABO2_R104_REQ(Activity context, String id) throws BizException {
		super();
		mTxNo = "COLABO2_R104";
		
		mLayout = new TxRecord();
		
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		registrationTimeIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSerialIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		commentSerialIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "포스트 일련번호"));
		// PG_PER_CNT and PG_NO carry the page size and page number as strings, and this class does
		// no numeric conversion.
		pageCountIndex = mLayout.addField(new TxField("PG_PER_CNT", "페이지당 요청건수"));
		pageNoIndex = mLayout.addField(new TxField("PG_NO", "요청페이지"));
		tempTypeIndex = mLayout.addField(new TxField("TEMP_GB", "템플릿 구분"));
		
		super.initSendMessage(context, id);		
	}

	public void setColaboSerial(String colaboSerial) {
		TxField field = mLayout.getField(colaboSerialIndex);
		mSendMessage.put(field.getId(), colaboSerial);
	}

	public void setCommentSerial(String commentSerial) {
		TxField field = mLayout.getField(commentSerialIndex);
		mSendMessage.put(field.getId(), commentSerial);
	}
	
	public void setPageNo(String pageNo) {
		TxField field = mLayout.getField(pageNoIndex);
		mSendMessage.put(field.getId(), pageNo);
	}

	public void setPageCount(String pageCount) {
		TxField field = mLayout.getField(pageCountIndex);
		mSendMessage.put(field.getId(), pageCount);
	}
	
	public void setRegistrationTime(String registrationTime) {
		TxField field = mLayout.getField(registrationTimeIndex);
		mSendMessage.put(field.getId(), registrationTime);
	}	
	
	public void setTempType(String tempType) {
		TxField field = mLayout.getField(tempTypeIndex);
		mSendMessage.put(field.getId(), tempType);
	}	
	
	public void setUserId(String userId) {
		TxField field = mLayout.getField(userIdIndex);
		mSendMessage.put(field.getId(), userId);
	}	
}
