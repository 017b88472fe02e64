/*
 * Reads the rows of the emotion list inside a COLABO2_EMT_R001 reply.
 * TX_COLABO2_EMT_R001_RES.getEmtRec builds it from the EMT_REC value, passing its own context and
 * transaction number. The constructor registers eight recipient fields and calls initRecvMessage.
 * Each getter returns one field through getString, using the index stored at construction. Fields
 * are registered in a different order from their declarations, which does not matter because each
 * getter uses only its stored index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_EMT_R001_RES_REC1 extends TxMessage{

	private static int _RCVR_USER_ID;				// 수신자ID
	private static int _RCVR_USER_NM;				// 수신자명
	private static int _EMT_CD;						// 감정 코드
	private static int _PRFL_PHTG;					// 프로필사진
	private static int _RCVR_CORP_NM;				// 수신자 회사명
	private static int _RCVR_DVSN_NM;				// 수신자 부서명
	/**
	 * Static like the other indexes, so constructing another row reader reassigns them.
	 */
	private static int _JBCL_NM;
	private static int _RSPT_NM;

	public TX_COLABO2_EMT_R001_RES_REC1 (Context act, Object obj, String gId) throws JSONException {

    	mTxNo = "COLABO2_EMT_R001";
        mLayout = new TxRecord();


    	// Every description except PRFL_PHTG's is a single space; lookups go by id, so the
    	// descriptions do not affect reading.
    	_RCVR_USER_ID = mLayout.addField(new TxField("RCVR_USER_ID", " "));
    	_PRFL_PHTG    = mLayout.addField(new TxField("PRFL_PHTG", "프로필사진"));
    	_RCVR_USER_NM = mLayout.addField(new TxField("RCVR_USER_NM", " "));
    	_EMT_CD       = mLayout.addField(new TxField("EMT_CD", " "));
    	_RCVR_CORP_NM = mLayout.addField(new TxField("RCVR_CORP_NM", " "));
    	_RCVR_DVSN_NM = mLayout.addField(new TxField("RCVR_DVSN_NM", " "));
    	_JBCL_NM  =     mLayout.addField(new TxField("JBCL_NM", " "));
    	_RSPT_NM  =     mLayout.addField(new TxField("RSPT_NM", " "));

		super.initRecvMessage(act, obj, gId);
	}

	public String getEmtCd() throws JSONException {
    	return getString(mLayout.getField(_EMT_CD).getId());
	}

	public String getJbclNm() throws JSONException {
    	return getString(mLayout.getField(_JBCL_NM).getId());
	}

	public String getPrflPhtg() throws JSONException {
    	return getString(mLayout.getField(_PRFL_PHTG).getId());
	}

	public String getRcvrCorpNm() throws JSONException {
    	return getString(mLayout.getField(_RCVR_CORP_NM).getId());
	}

	public String getRcvrDvsnNm() throws JSONException {
    	return getString(mLayout.getField(_RCVR_DVSN_NM).getId());
	}

	public String getRcvrUserId() throws JSONException {
    	return getString(mLayout.getField(_RCVR_USER_ID).getId());
	}

	public String getRcvrUserNm() throws JSONException {
    	return getString(mLayout.getField(_RCVR_USER_NM).getId());
	}

	public String getRsptNm() throws JSONException {
    	return getString(mLayout.getField(_RSPT_NM).getId());
	}

}
