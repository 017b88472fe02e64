/*
 * Builds the request for COLABO2_REVIEW_R002, which carries only a user id and a registration
 * time. The constructor registers both fields and calls initSendMessage. The two setters then
 * write their values into mSendMessage under the ids of those fields, in either order.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_REVIEW_R002_REQ extends TxMessage {


	private static int userIdIndex;
	private static int rgsnDttmIndex;

	public TX_COLABO2_REVIEW_R002_REQ(
			Activity	context, 
			String		method) throws BizException {
		
		mTxNo			= "COLABO2_REVIEW_R002";
		mLayout			= new TxRecord();

		userIdIndex		= mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex	= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

		super.initSendMessage(context, method);
	}

	public void setRgsnDttm(String method) {
			mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),		method);
	}

	public void setUserId(String method) {
			mSendMessage.put(mLayout.getField(userIdIndex).getId(),		method);
	}
}
