/*
 * Wraps a received response with one field, PRFL_PHTG. The constructor uses htxServerId as mTxNo,
 * registers the field, then calls initRecvMessage. getPrflPhtg returns getString for the field's
 * id and passes on any JSONException.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_USER_PRFL_U002_RES extends TxMessage {

	private int prflPhtgField = 0;			//프로필사진

	public TX_COLABO2_USER_PRFL_U002_RES(Context cont, Object objRes, String htxServerId) throws JSONException {
		mTxNo = htxServerId;
		mLayout = new TxRecord();

		prflPhtgField = mLayout.addField(new TxField("PRFL_PHTG", "프로필사진"));

		super.initRecvMessage(cont, objRes, htxServerId);
	}

	public String getPrflPhtg() throws JSONException {
		return getString(mLayout.getField(prflPhtgField).getId());
	}
}
