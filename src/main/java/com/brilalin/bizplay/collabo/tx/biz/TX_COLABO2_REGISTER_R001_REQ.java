/*
 * Builds the COLABO2_REGISTER_R001 request, whose only key is USER_ID. The constructor registers
 * it and calls initSendMessage, and setUserId writes the value into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_REGISTER_R001_REQ extends TxMessage {

	private static int userIdIndex;


	public TX_COLABO2_REGISTER_R001_REQ(Activity context, String id) throws BizException {
		super();
		mTxNo = "COLABO2_REGISTER_R001";
		
		mLayout = new TxRecord();
		
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID (이메일)"));

		super.initSendMessage(context, id);		
	}

	public void setUserId(String userId) {
		TxField field = mLayout.getField(userIdIndex);
		mSendMessage.put(field.getId(), userId);
	}
}
