/*
 * Builds the request for transaction COLABO2_FCM_PUSH_C001, which carries the user's push token
 * together with app, company and device details. The constructor registers eight fields, storing
 * each addField index, and then calls initSendMessage. Each setter looks up its field id by that
 * index and puts the value into mSendMessage. Unlike the EMT and FLD requests, it takes a Context
 * rather than an Activity, so it can be built outside an activity.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_FCM_PUSH_C001_REQ extends TxMessage{
	/**
	 * Static indexes: each construction reassigns all eight from the new layout.
	 */
	private static int _USER_ID;
	private static int _RGSN_DTTM;
	private static int _APP_ID;
	private static int _COMPANY_ID;
	private static int _PUSH_ID;
	private static int _PUSH_SERVER_KIND;
	private static int _REMARK;
	private static int _DUID;

	public TX_COLABO2_FCM_PUSH_C001_REQ(Context act, String gId) throws BizException {


		mTxNo = "COLABO2_FCM_PUSH_C001";

		mLayout = new TxRecord();

		_USER_ID 		   		= mLayout.addField(new TxField("USER_ID", 		   		"사용자ID"));
		_RGSN_DTTM		   		= mLayout.addField(new TxField("RGSN_DTTM",	   			"등록일시"));
		_APP_ID     		   	= mLayout.addField(new TxField("APP_ID",	    		"앱 패키지 명"));
		_COMPANY_ID        	    = mLayout.addField(new TxField("COMPANY_ID",   			"회사명"));
		_PUSH_ID 		        = mLayout.addField(new TxField("PUSH_ID",      			"토큰"));

		_PUSH_SERVER_KIND 		= mLayout.addField(new TxField("PUSH_SERVER_KIND",      "푸시서버 종류"));
		_REMARK 		        = mLayout.addField(new TxField("REMARK",      			"단말기 OS"));
		_DUID 		            = mLayout.addField(new TxField("DUID",      			"기기정보"));

		super.initSendMessage(act, gId);
	}


	public void setUserId(String userId) {
		mSendMessage.put(mLayout.getField(_USER_ID).getId(), userId);
	}

	public void setRegisterDttm(String registerDttm) {
		mSendMessage.put(mLayout.getField(_RGSN_DTTM).getId(), registerDttm);
	}

	public void setAppId(String appId) {
		mSendMessage.put(mLayout.getField(_APP_ID).getId(), appId);
	}

	public void setCompanyId(String companyId) {
		mSendMessage.put(mLayout.getField(_COMPANY_ID).getId(), companyId);
	}

	public void setPushId(String pushId) {
		mSendMessage.put(mLayout.getField(_PUSH_ID).getId(), pushId);
	}

    public void setPushServerKind(String pushServerKind) {
        mSendMessage.put(mLayout.getField(_PUSH_SERVER_KIND).getId(), pushServerKind);
    }

	/**
	 * Fills REMARK, which the layout labels as the device OS; the method name keeps the field's
	 * upper-case spelling.
	 */
	public void setREMARK(String remark) {
		mSendMessage.put(mLayout.getField(_REMARK).getId(), remark);
	}

	public void setDuid(String duid) {
		mSendMessage.put(mLayout.getField(_DUID).getId(), duid);
	}
}
