package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 부서 조회 및 직원 조회 수신 API
public class TX_FLOW_DVSN_R003_RES extends TxMessage {

    //Todo : 필드 선언
    private int dvsnRecField;
    /**
     * Both lists come from one response and are read independently.
     */
    private int emplRecField;

    //Todo : 생성자
    public TX_FLOW_DVSN_R003_RES(Activity requestActivity, Object objResponseObject, String ownerId) throws JSONException {
        // The same transaction number is handed to both record wrappers below.
        mTxNo = "FLOW_DVSN_R003";     //Todo : TRXCD 삽입
        mLayout = new TxRecord();           //Todo : mLayout TxRecord 생성 및 객체 대입

        this.dvsnRecField    = mLayout.addField(new TxField("DVSN_REC",      "부서 리스트"));                 //Todo : mLayout 필드 추가 (field명, title 넣기)
        this.emplRecField    = mLayout.addField(new TxField("EMPL_REC",      "직원 리스트"));                 //Todo : mLayout 필드 추가 (field명, title 넣기)

        super.initRecvMessage(requestActivity, objResponseObject, ownerId);
    }

    //Todo : getter
    public TX_FLOW_DVSN_R003_RES_DVSN_REC getDvsnRec() throws JSONException {
        String key = mLayout.getField(this.dvsnRecField).getId();
        Object obj = super.getRecord(key);

        // Builds a new wrapper on each call; keep the result instead of calling again.
        TX_FLOW_DVSN_R003_RES_DVSN_REC data = new TX_FLOW_DVSN_R003_RES_DVSN_REC(mContext, obj, mTxNo);
        return data;
    }
    public TX_FLOW_DVSN_R003_RES_EMPL_REC getEmplRec() throws JSONException {
        String key = mLayout.getField(this.emplRecField).getId();
        Object obj = super.getRecord(key);

        // Wraps EMPL_REC with mTxNo as owner, e.g. "FLOW_DVSN_R003", the same as the division
        // record.
        TX_FLOW_DVSN_R003_RES_EMPL_REC data = new TX_FLOW_DVSN_R003_RES_EMPL_REC(mContext, obj, mTxNo);
        return data;
    }
}
