/*
 * Wraps one received attachment record under transaction number COLABO_L103. The constructor lays
 * out six fields in a new TxRecord and then hands the given record to initRecvMessage. Each getter
 * reads a string through the inherited getString, using its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO_ATTACH_REC extends TxMessage {
	/**
	 * These indexes are static, so all instances share them, and every construction reassigns them
	 * from that instance's fresh layout.
	 */
	private static int attachSerialIndex;			// 첨부파일 일련번호(ATCH_SRNO)
	private static int fileNameIndex;				// 파일명(FILE_NAME)
	private static int fileSizeIndex;				// 파일사이즈(FILE_SIZE)
	private static int attachUrlIndex;				// 다운로드 URL(ATCH_URL)
	private static int outputSequenceIndex;			// 출력순서(OTPT_SQNC)
	private static int cloudYnIndex;				// 위클라우드 첨부파일 여부(CLOUD_YN)
	
	public TX_COLABO_ATTACH_REC(Context context, Object txRecord, String screenId) throws JSONException {
		mTxNo = "COLABO_L103";
		mLayout = new TxRecord();

		attachSerialIndex		= mLayout.addField(new TxField("ATCH_SRNO", "첨부파일 일련번호"));
		fileNameIndex   		= mLayout.addField(new TxField("FILE_NAME",	"파일명"));
		fileSizeIndex   		= mLayout.addField(new TxField("FILE_SIZE",	"파일사이즈"));
		attachUrlIndex			= mLayout.addField(new TxField("ATCH_URL",	"다운로드 URL"));
		outputSequenceIndex		= mLayout.addField(new TxField("OTPT_SQNC",	"출력순서"));
		cloudYnIndex			= mLayout.addField(new TxField("CLOUD_YN",	"위클라우드 첨부파일 여부"));
		
		// Runs only after mTxNo is set and all six fields are added.
		super.initRecvMessage(context, txRecord, screenId);
	}
	
	public String getAttachSerial() throws JSONException {
		// Values come back as strings, and a JSONException from getString passes straight to the
		// caller.
		return getString(mLayout.getField(attachSerialIndex).getId());
	}
	
	public String getAttachUrl() throws JSONException {
		return getString(mLayout.getField(attachUrlIndex).getId());
	}
	
	public String getFileName() throws JSONException {
		return getString(mLayout.getField(fileNameIndex).getId());
	}
	
	public String getFileSize() throws JSONException {
		return getString(mLayout.getField(fileSizeIndex).getId());
	}
}
