package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response for FLOW_DVSN_R001; its only registered field is DVSN_REC.
 */
public class TX_FLOW_DVSN_R001_RES extends TxMessage {

    //ToDo :  필드 선언
    private int dvsnRecField;

    //ToDo : 생성자
    public TX_FLOW_DVSN_R001_RES(Activity requestActivity, Object objResponseObject, String ownerId) throws JSONException {
        mTxNo = "FLOW_DVSN_R001";     //ToDo : TRXCD 삽입
        mLayout = new TxRecord();           //ToDo : mLayout TxRecord 생성 및 객체 대입

        this.dvsnRecField    = mLayout.addField(new TxField("DVSN_REC",      "부서 레코드"));                   //ToDo : mLayout 필드 추가 (field명, title 넣기)

        super.initRecvMessage(requestActivity, objResponseObject, ownerId);
    }

    //ToDo : getter
    public TX_FLOW_DVSN_R001_RES_DVSN_REC getDvsnRec() throws JSONException {
        String key = mLayout.getField(this.dvsnRecField).getId();
        Object obj = super.getRecord(key);

        // The record wrapper gets mTxNo as its owner, so it carries "FLOW_DVSN_R001" too. Each
        // call builds a new wrapper.
        TX_FLOW_DVSN_R001_RES_DVSN_REC data = new TX_FLOW_DVSN_R001_RES_DVSN_REC(mContext, obj, mTxNo);
        return data;
    }
}
