/*
 * Builds the request for COLABO2_REMARK_U101, which carries a remark's text along with the user
 * id, the registration time and the collaboration, post and remark serials. The constructor
 * registers eleven fields, calls initSendMessage, and then writes OBJ_CNTN_NM as "mobile" through
 * a private setter. The public setters cover the scalar fields and also COMMT_EDITOR_REC and
 * COMMT_ATCH_REC, which take JSONArray values.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_COLABO2_REMARK_U101_REQ extends TxMessage {


	private static int userIdIndex;
	/**
	 * This index is per instance, unlike the static indexes around it. It is assigned in every
	 * constructor run, before any setter can use it.
	 */
	private int rgsnDttmIndex;
	private static int colaboSrnoIndex;
	private static int colaboCommtSrnoIndex;
	private static int colaboRemarkSrnoIndex;
	private static int cntnIndex;
	private static int objCntnNmIndex;
	private static int imgFileRecIndex;
	private static int fileRecIndex;
	private static int commtEditorRecIndex;
	private static int commtAtchRecIndex;

	public TX_COLABO2_REMARK_U101_REQ(
			Activity	context, 
			String		method) throws BizException {
		mTxNo		= "COLABO2_REMARK_U101";
		mLayout			= new TxRecord();
		
		userIdIndex				= mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex			= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSrnoIndex			= mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		colaboCommtSrnoIndex	= mLayout.addField(new TxField("COLABO_COMMT_SRNO", "콜라보 포스트 일련번호"));
		colaboRemarkSrnoIndex	= mLayout.addField(new TxField("COLABO_REMARK_SRNO", "콜라보 댓글 일련번호"));

		cntnIndex				= mLayout.addField(new TxField("CNTN", "콜라보 댓글 내용"));
		objCntnNmIndex			= mLayout.addField(new TxField("OBJ_CNTN_NM", ""));

		imgFileRecIndex			= mLayout.addField(new TxField("IMG_FILE_REC", "이미지 첨부파일 목록"));
		fileRecIndex			= mLayout.addField(new TxField("FILE_REC", "첨부파일 목록"));

		commtEditorRecIndex		= mLayout.addField(new TxField("COMMT_EDITOR_REC", "이미지 첨부파일 목록"));
		commtAtchRecIndex		= mLayout.addField(new TxField("COMMT_ATCH_REC", "첨부파일 목록"));


		super.initSendMessage(context, method);
		// This write comes after initSendMessage, like every other write to mSendMessage. Because
		// the setter is private, every request built here carries the same value.
		setObjCntnNm("mobile");
	}
	private void setObjCntnNm(String method){
		mSendMessage.put(mLayout.getField(objCntnNmIndex).getId(), method);
	}
	public void setCntn(String method){
		mSendMessage.put(mLayout.getField(cntnIndex).getId(), method);
	}
	public void setColaboCommtSrno(String method){
		mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(), method);
	}
	public void setColaboRemarkSrno(String method){
		mSendMessage.put(mLayout.getField(colaboRemarkSrnoIndex).getId(), method);
	}
	public void setColaboSrno(String method){
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), method);
	}

	/**
	 * The whole JSONArray is stored as one value, under the id of the field at commtAtchRecIndex.
	 * The caller builds the entries beforehand; setCommtEditorRec works the same way for its
	 * field.
	 */
	public void setCommtAtchRec(JSONArray method){
		mSendMessage.put(mLayout.getField(commtAtchRecIndex).getId(), method);
	}
	public void setCommtEditorRec(JSONArray method){
		mSendMessage.put(mLayout.getField(commtEditorRecIndex).getId(), method);
	}
	public void setRgsnDttm(String method){
		mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), method);
	}
	public void setUserId(String method){
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), method);
	}
}
