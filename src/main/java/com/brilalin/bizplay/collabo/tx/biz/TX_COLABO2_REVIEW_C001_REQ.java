/*
 * Builds the request for COLABO2_REVIEW_C001, which carries a user id, a registration time, a
 * review point and review text. The constructor registers the four fields and calls
 * initSendMessage. Each setter then writes its value into mSendMessage under the id of the field
 * at its stored index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_REVIEW_C001_REQ extends TxMessage {


	private static int userIdIndex;
	private static int rgsnDttmIndex;
	private static int reviewPointIndex;
	private static int reviewCntnIndex;
	
	public TX_COLABO2_REVIEW_C001_REQ(
			Activity	context, 
			String		method) throws BizException {
		mTxNo			= "COLABO2_REVIEW_C001";
		mLayout			= new TxRecord();

		userIdIndex			= mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex		= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		reviewPointIndex	= mLayout.addField(new TxField("REVIEW_POINT", "리뷰 별점"));
		reviewCntnIndex		= mLayout.addField(new TxField("REVIEW_CNTN", "리뷰 내용"));

		super.initSendMessage(context, method);
	}

	public void setReviewCntn(String method) {
			mSendMessage.put(mLayout.getField(reviewCntnIndex).getId(),	method);
	}

	/**
	 * The point is taken and sent as a string, so a numeric rating such as 4 must be passed as
	 * "4".
	 */
	public void setReviewPoint(String method) {
			mSendMessage.put(mLayout.getField(reviewPointIndex).getId(),		method);
	}

	public void setRgsnDttm(String method) {
			mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),		method);
	}

	public void setUserId(String method) {
			mSendMessage.put(mLayout.getField(userIdIndex).getId(),			method);
	}
}
