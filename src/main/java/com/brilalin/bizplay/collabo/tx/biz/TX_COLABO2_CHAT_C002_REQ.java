/*
 * Builds the COLABO2_CHAT_C002 request from four strings: user id, registration time, group code
 * and division code. The fields are registered before initSendMessage runs. Each setter then puts
 * its value under the field id looked up from the handle kept at construction.
 * TX_COLABO2_CHAT_C002_RES reads the reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_C002_REQ extends TxMessage {

	private int userIdField;
    private int registrationDttmField;
	/**
	 * Group and division codes have separate setters, and this class sets no rule on which of them
	 * a caller fills.
	 */
	private int groupCdField;
	private int divisionCdField;

	public TX_COLABO2_CHAT_C002_REQ(Activity activity, String handlerName) throws BizException {
		super();

		mTxNo = "COLABO2_CHAT_C002";
		mLayout = new TxRecord();

		userIdField 			= mLayout.addField(new TxField("USER_ID", "사용자ID"));
		registrationDttmField   = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		groupCdField 			= mLayout.addField(new TxField("GROUP_CD", "그룹 코드"));
		divisionCdField 		= mLayout.addField(new TxField("DVSN_CD", "부서코드"));

		super.initSendMessage(activity, handlerName);
	}

    public void setDivisionCd(String strDivisionCd) {
        mSendMessage.put(mLayout.getField(divisionCdField).getId(), strDivisionCd);
    }

    public void setGroupCd(String strGroupCd) {
        mSendMessage.put(mLayout.getField(groupCdField).getId(), strGroupCd);
    }
    
	public void setRegistrationDttm(String strRegistrationDttm) {
		mSendMessage.put(mLayout.getField(registrationDttmField).getId(), strRegistrationDttm);
	}
	
    public void setUserId(String strUserId) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), strUserId);
    }

}
