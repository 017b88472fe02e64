/*
 * Wraps the reply to transaction COLABO2_EMAIL_R001. The constructor declares a one-field layout
 * and hands the received object to initRecvMessage. After that, getEmailConfYn reads the
 * EMAIL_CONF_YN value as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_EMAIL_R001_RES extends TxMessage{


	private static int _EMAIL_CONF_YN;

	public TX_COLABO2_EMAIL_R001_RES (Context act, Object obj, String gId) throws JSONException {

		mTxNo = "COLABO2_EMAIL_R001";

		mLayout 		= new TxRecord();
		_EMAIL_CONF_YN 	= mLayout.addField(new TxField("EMAIL_CONF_YN", "이메일 인증 확인여부"));

		super.initRecvMessage(act, obj, gId);
	}

	/**
	 * Looks the field up by the index the constructor stored, so it depends on construction having
	 * run.
	 */
	public String getEmailConfYn() throws JSONException {
		return getString(mLayout.getField(_EMAIL_CONF_YN).getId());
	}

}
