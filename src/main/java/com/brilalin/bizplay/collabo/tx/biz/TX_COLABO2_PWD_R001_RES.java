/*
 * Reads the response to COLABO2_PWD_R001, which carries an error code and an error message. The
 * constructor registers ERR_CD and ERR_MSG and then calls initRecvMessage with the received
 * object. The two getters return getString for the field ids their indexes resolve to.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_PWD_R001_RES extends TxMessage {

	/**
	 * Takes a plain Context, while the request side takes an Activity.
	 */
	public TX_COLABO2_PWD_R001_RES(Context context, Object jobject,String trxCd) throws JSONException {
		mTxNo = "COLABO2_PWD_R001";
		mLayout = new TxRecord();

		errCdIndex = mLayout.addField(new TxField("ERR_CD","ERR_CD"));
		errMsgIndex = mLayout.addField(new TxField("ERR_MSG","ERR_MSG"));
		super.initRecvMessage(context, jobject,trxCd);
	}
	
	private static int errCdIndex;
	private static int errMsgIndex;
	
	/**
	 * For example, errCdIndex resolves to "ERR_CD", and that key's value is returned.
	 */
	public String getErrCd() throws JSONException {return getString(mLayout.getField(errCdIndex).getId());}
	public String getErrMsg() throws JSONException {return getString(mLayout.getField(errMsgIndex).getId());}
}
