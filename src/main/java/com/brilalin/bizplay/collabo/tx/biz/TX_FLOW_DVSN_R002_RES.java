/*
 * Wraps a FLOW_DVSN_R002 response. The constructor lays out the NEXT_YN and DVSN_REC fields, then
 * passes the raw response object to initRecvMessage. getNextYn reads a string by its field's id.
 * getDvsnRec fetches the DVSN_REC record and wraps it in a TX_FLOW_DVSN_R002_RES_DVSN_REC built
 * with the same context.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_DVSN_R002_RES extends TxMessage {

    //Todo : 필드 선언
    private int nextYnField;
    private int dvsnRecField;

    //Todo : 생성자
    public TX_FLOW_DVSN_R002_RES(Activity requestActivity, Object objResponseObject, String ownerId) throws JSONException {
        mTxNo = "FLOW_DVSN_R002";     //Todo : TRXCD 삽입
        mLayout = new TxRecord();           //Todo : mLayout TxRecord 생성 및 객체 대입

        this.nextYnField    = mLayout.addField(new TxField("NEXT_YN",     "다음 여부"));
        this.dvsnRecField   = mLayout.addField(new TxField("DVSN_REC",    "부서 레코드"));

        super.initRecvMessage(requestActivity, objResponseObject, ownerId);
    }

    //Todo : getter
    public TX_FLOW_DVSN_R002_RES_DVSN_REC getDvsnRec() throws JSONException {
        String key = mLayout.getField(this.dvsnRecField).getId();
        Object obj = super.getRecord(key);

        // mTxNo is passed as the nested record's ownerId, and that constructor stores it as its
        // own mTxNo, so the wrapped record carries this response's transaction code.
        TX_FLOW_DVSN_R002_RES_DVSN_REC data = new TX_FLOW_DVSN_R002_RES_DVSN_REC(mContext, obj, mTxNo);
        return data;
    }

    public String getNextYn() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.nextYnField).getId();
        String temp = super.getString(key);
        return temp;
    }
}
