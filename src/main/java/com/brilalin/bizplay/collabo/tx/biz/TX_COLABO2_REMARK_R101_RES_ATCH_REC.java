/*
 * Reads one attachment entry from the COLABO2_REMARK_R101 reply;
 * TX_COLABO2_REMARK_R101_RES_REC1.getAtchRec builds it from that remark's ATCH_REC record. The
 * constructor registers six fields (serial, file name, size, download URL, a cloud flag and an
 * expiry flag) and hands the data to initRecvMessage. Every getter then returns its field as a
 * string via getString. Neither the file size nor the flags are converted, so callers must parse
 * them.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REMARK_R101_RES_ATCH_REC extends TxMessage {


	/**
	 * These are instance fields, unlike the static indexes of the reply classes above them. Each
	 * entry's constructor sets its own copies.
	 */
	private int atchSrnoIndex;
	private int fileNameIndex;
	private int fileSizeIndex;
	private int atchUrlIndex;
	private int cloudYnIndex;
	private int expryYnIndex;

	public TX_COLABO2_REMARK_R101_RES_ATCH_REC(Context context, Object data,String method) throws JSONException {

	
		mTxNo		= "COLABO2_REMARK_R101";
		mLayout = new TxRecord();
		atchSrnoIndex = mLayout.addField(new TxField("ATCH_SRNO", "첨부파일 일련번호"));
		fileNameIndex = mLayout.addField(new TxField("FILE_NAME", "파일명"));
		fileSizeIndex = mLayout.addField(new TxField("FILE_SIZE", "파일사이즈"));
		atchUrlIndex = mLayout.addField(new TxField("ATCH_URL", "다운로드URL"));
		cloudYnIndex = mLayout.addField(new TxField("CLOUD_YN", "클라우드 저장여부"));
		expryYnIndex = mLayout.addField(new TxField("EXPRY_YN", "기간만료여부"));

		// This call comes after the six addField calls, so the layout is complete when the data is
		// handed over.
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

	public String getFileName() throws JSONException {
		String retDTO = getString(mLayout.getField(fileNameIndex).getId());
		return retDTO;
	}

	public String getFileSize() throws JSONException {
		String retDTO = getString(mLayout.getField(fileSizeIndex).getId());
		return retDTO;
	}
}
