/*
 * Builds the request for COLABO2_REMARK_C101, which carries reply text plus four attachment lists.
 * The constructor registers ten keys, calls initSendMessage, and then fixes OBJ_CNTN_NM to
 * "mobile" through a private setter that callers cannot reach. The public setters put either
 * strings or JSONArray values into mSendMessage under their field ids, with no check here of the
 * arrays' contents.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_COLABO2_REMARK_C101_REQ extends TxMessage {

	/**
	 * These are instance fields, unlike the static indices in the sibling classes, so each request
	 * object keeps the indices that its own constructor stored.
	 */
	private int userIdIndex;
	private int registrationTimeIndex;
	private int colaboSerialIndex;
	private int commentSerialIndex;
	private int contentIndex;
	private int objectContentNameIndex;
	private int imageFileRecIndex;
	private int fileRecIndex;
	private int commentAttachRecIndex;
	private int commentEditorRecIndex;

	public TX_COLABO2_REMARK_C101_REQ(Activity context, String id) throws BizException {
		super();
		mTxNo = "COLABO2_REMARK_C101";
		
		mLayout = new TxRecord();
		
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		registrationTimeIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSerialIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		commentSerialIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "콜라보 포스트 일련번호"));
		contentIndex = mLayout.addField(new TxField("CNTN", "콜라보 댓글 내용"));
		// OBJ_CNTN_NM has an empty description and no public setter.
		objectContentNameIndex = mLayout.addField(new TxField("OBJ_CNTN_NM", ""));
		imageFileRecIndex = mLayout.addField(new TxField("IMG_FILE_REC", "이미지 첨부파일 목록"));
		fileRecIndex = mLayout.addField(new TxField("FILE_REC", "첨부파일 목록"));
		commentAttachRecIndex = mLayout.addField(new TxField("COMMT_ATCH_REC", "답글 첨부파일 목록"));
		commentEditorRecIndex = mLayout.addField(new TxField("COMMT_EDITOR_REC", "답글 이미지 첨부파일 목록"));
		
		super.initSendMessage(context, id);		
		// Runs after initSendMessage, at the same point any other setter call would. It is the
		// only value this class writes on its own.
		setObjectContentName("mobile");
	}

	private void setObjectContentName(String objectContentName) {
		TxField field = mLayout.getField(objectContentNameIndex);
		mSendMessage.put(field.getId(), objectContentName);
	}

	public void setContent(String content) {
		TxField field = mLayout.getField(contentIndex);
		mSendMessage.put(field.getId(), content);
	}

	public void setCommentSerial(String commentSerial) {
		TxField field = mLayout.getField(commentSerialIndex);
		mSendMessage.put(field.getId(), commentSerial);
	}

	public void setColaboSerial(String colaboSerial) {
		TxField field = mLayout.getField(colaboSerialIndex);
		mSendMessage.put(field.getId(), colaboSerial);
	}

	/**
	 * COMMT_ATCH_REC and COMMT_EDITOR_REC take JSONArray values, as do FILE_REC and IMG_FILE_REC
	 * below. Each of these setters puts the given array object under its key.
	 */
	public void setCommentAttachRec(JSONArray attachRec) {
		TxField field = mLayout.getField(commentAttachRecIndex);
		mSendMessage.put(field.getId(), attachRec);
	}

	public void setCommentEditorRec(JSONArray editorRec) {
		TxField field = mLayout.getField(commentEditorRecIndex);
		mSendMessage.put(field.getId(), editorRec);
	}

	public void setFileRec(JSONArray fileRec) {
		TxField field = mLayout.getField(fileRecIndex);
		mSendMessage.put(field.getId(), fileRec);
	}

	public void setImageFileRec(JSONArray imageFileRec) {
		TxField field = mLayout.getField(imageFileRecIndex);
		mSendMessage.put(field.getId(), imageFileRec);
	}
	
	public void setRegistrationTime(String registrationTime) {
		TxField field = mLayout.getField(registrationTimeIndex);
		mSendMessage.put(field.getId(), registrationTime);
	}

	public void setUserId(String userId) {
		TxField field = mLayout.getField(userIdIndex);
		mSendMessage.put(field.getId(), userId);
	}	
}
