/*
 * Reads one image attachment entry from the COLABO2_REMARK_R101 reply;
 * TX_COLABO2_REMARK_R101_RES_REC1.getImgAtchRec creates it from the IMG_ATCH_REC record. It
 * registers seven fields, among them the attachment URL, the thumbnail path, the original file
 * name and an output order, and then passes the data to initRecvMessage. Each getter looks up the
 * field at its stored index and returns getString for that id. All values come back as strings,
 * the order included.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REMARK_R101_RES_IMG_ATCH_REC extends TxMessage {

	/**
	 * These indexes are per instance and are assigned once in the constructor, in the order the
	 * fields are added.
	 */
	private int atchSrnoIndex;
	private int atchUrlIndex;
	private int otptSqncIndex;
	private int thumImgPathIndex;
	private int cloudYnIndex;
	private int orcpFileNmIndex;
	private int expryYnIndex;

	public TX_COLABO2_REMARK_R101_RES_IMG_ATCH_REC(Context context,Object data, String method) throws JSONException {

	
		mTxNo		= "COLABO2_REMARK_R101";
		mLayout = new TxRecord();
		atchSrnoIndex = mLayout.addField(new TxField("ATCH_SRNO", "첨부파일 일련번호"));
		atchUrlIndex = mLayout.addField(new TxField("ATCH_URL", "첨부파일URL"));
		otptSqncIndex = mLayout.addField(new TxField("OTPT_SQNC", "출력순서"));
		thumImgPathIndex = mLayout.addField(new TxField("THUM_IMG_PATH", "썸네일이미지URL"));
		cloudYnIndex = mLayout.addField(new TxField("CLOUD_YN", "클라우드 저장여부"));
		orcpFileNmIndex = mLayout.addField(new TxField("ORCP_FILE_NM", "원본 파일명"));
		expryYnIndex = mLayout.addField(new TxField("EXPRY_YN", "기간만료여부"));

		super.initRecvMessage(context, data, method);
	}

	public String getAtchSrno() throws JSONException {
		String retDTO = getString(mLayout.getField(atchSrnoIndex).getId());
		return retDTO;
	}

	public String getAtchUrl() throws JSONException {
		String retDTO = getString(mLayout.getField(atchUrlIndex).getId());
		return retDTO;
	}

	public String getCloudYn() throws JSONException {
		String retDTO = getString(mLayout.getField(cloudYnIndex).getId());
		return retDTO;
	}

	public String getExpryYn() throws JSONException {
		String retDTO = getString(mLayout.getField(expryYnIndex).getId());
		return retDTO;
	}

	public String getOrcpFileNm() throws JSONException {
		String retDTO = getString(mLayout.getField(orcpFileNmIndex).getId());
		return retDTO;
	}

	/**
	 * OTPT_SQNC comes back as a string. If its values are numbers, sorting images by it needs a
	 * numeric parse first, because comparing the strings puts "10" before "2".
	 */
	public String getOtptSqnc() throws JSONException {
		String retDTO = getString(mLayout.getField(otptSqncIndex).getId());
		return retDTO;
	}

	public String getThumImgPath() throws JSONException {
		String retDTO = getString(mLayout.getField(thumImgPathIndex).getId());
		return retDTO;
	}
}
