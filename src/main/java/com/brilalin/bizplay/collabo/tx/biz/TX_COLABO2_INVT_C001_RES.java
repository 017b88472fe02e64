/*
 * Reads a response carrying an invitation key and URL. The constructor registers both fields, then
 * parses the received JSON through initRecvMessage; getInvtUrl reads the URL field by its ID.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_C001_RES extends TxMessage {
	private static int invtKeyIndex;//초대키
	private static int invtUrlIndex;//초대URL
	public TX_COLABO2_INVT_C001_RES(Context ctx,Object jsonObj,String txNo) throws JSONException{
		// A fixed transaction code is stored here, while the txNo argument goes only to
		// initRecvMessage.
		mTxNo="COLABO2_INVT_C001";
		mLayout = new TxRecord();
		invtKeyIndex = mLayout.addField(new TxField("INVT_KEY","초대키")); 
		invtUrlIndex = mLayout.addField(new TxField("INVT_URL","초대URL"));

		super.initRecvMessage(ctx,jsonObj,txNo);
	} 
	/** 초대URL **/ 
	public String getInvtUrl() throws JSONException{
		return getString(mLayout.getField(invtUrlIndex).getId());
	} 
}
