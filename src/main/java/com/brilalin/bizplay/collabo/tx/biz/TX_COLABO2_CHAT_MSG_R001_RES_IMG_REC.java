/*
 * Reads one image attachment record from a received payload. The constructor registers ten named
 * fields in a fresh TxRecord layout and keeps the index each addField call returns. It then hands
 * the payload to initRecvMessage. Every getter turns its stored index back into the field id and
 * reads that key as a string through TxMessage.getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC extends TxMessage {
	
	/**
	 * These indices are static, so all instances share them, and each constructor call overwrites
	 * them with what the newly built layout returns.
	 */
	private static int expryYn;				// 만료여부
	private static int thumImgPath;			// 썸네일이미지URL
	private static int height;				// 썸네일 이미지 높이
	private static int fileSize;			// 파일사이즈
	private static int orcpFileNm;			// 원본 파일명
	private static int width;				// 썸네일 이미지 넓이
	private static int atchUrl;				// 첨부파일 URL
	private static int cloudYn;				// 클라우드 저장여부
	private static int otptSqnc;			// 출력순서
	private static int atchSrno;			// 첨부파일 일련번호
	
	/**
	 * Fields are added before initRecvMessage runs, so the layout is complete when the payload is
	 * handed over. The getters depend on these indices having been set.
	 */
	public TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC(Context context, Object recv, String txNo) throws JSONException {
		mTxNo = "COLABO2_L102";
		mLayout = new TxRecord();
		atchSrno = mLayout.addField(new TxField("ATCH_SRNO", "첨부파일 일련번호"));
		atchUrl = mLayout.addField(new TxField("ATCH_URL", "첨부파일 URL"));
		otptSqnc = mLayout.addField(new TxField("OTPT_SQNC", "출력순서"));
		fileSize = mLayout.addField(new TxField("FILE_SIZE", "파일사이즈"));
		thumImgPath = mLayout.addField(new TxField("THUM_IMG_PATH", "썸네일이미지URL"));
		cloudYn = mLayout.addField(new TxField("CLOUD_YN", "클라우드 저장여부"));
		orcpFileNm = mLayout.addField(new TxField("ORCP_FILE_NM", "원본 파일명"));
		width = mLayout.addField(new TxField("WIDTH", "썸네일 이미지 넓이"));
		height = mLayout.addField(new TxField("HEIGHT", "썸네일 이미지 높이"));
		expryYn = mLayout.addField(new TxField("EXPRY_YN", "만료여부"));
		super.initRecvMessage(context, recv, txNo);
	}

	/**
	 * Values come back as strings, even numeric ones such as size, width and height. Any
	 * JSONException from getString propagates to the caller.
	 */
	public String getAtchSrno() throws JSONException{
		return super.getString(mLayout.getField(atchSrno).getId());
	}

	public String getAtchUrl() throws JSONException {
		return super.getString(mLayout.getField(atchUrl).getId());
	}

	public String getCloudYn() throws JSONException {
		return super.getString(mLayout.getField(cloudYn).getId());
	}

	public String getExpryYn() throws JSONException{
		return super.getString(mLayout.getField(expryYn).getId());
	}

	public String getFileSize() throws JSONException{
		return super.getString(mLayout.getField(fileSize).getId());
	}

	public String getHeight() throws JSONException{
		return super.getString(mLayout.getField(height).getId());
	}

	public String getOrcpFileNm() throws JSONException{
		return super.getString(mLayout.getField(orcpFileNm).getId());
	}

	public String getOtptSqnc() throws JSONException{
		return super.getString(mLayout.getField(otptSqnc).getId());
	}

	public String getThumImgPath() throws JSONException{
		return super.getString(mLayout.getField(thumImgPath).getId());
	}

	public String getWidth() throws JSONException{
		return super.getString(mLayout.getField(width).getId());
	}
}
