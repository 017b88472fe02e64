/*
 * Reads the FLOW_EMPL_R001 response. The constructor declares the NEXT_YN and EMPL_REC keys in a
 * new TxRecord and passes the received object to initRecvMessage. getNextYn reads a plain string,
 * while getEmplRec fetches the record stored under EMPL_REC and wraps it in a new
 * TX_FLOW_EMPL_R001_RES_EMPL_REC on every call.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 직원 목록 조회
 *
 */
public class TX_FLOW_EMPL_R001_RES extends TxMessage {

    private int nextYnIndex; // 다음 여부
    private int emplRecIndex; // 직원 레코드

    public TX_FLOW_EMPL_R001_RES(Activity activity, Object obj, String pageNo) throws JSONException {

        mTxNo = "FLOW_EMPL_R001";
        mLayout = new TxRecord();

        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "다음 여부")); // 다음 여부
        emplRecIndex = mLayout.addField(new TxField("EMPL_REC", "직원 레코드")); // 직원 레코드

        super.initRecvMessage(activity, obj, pageNo);
    }

    public TX_FLOW_EMPL_R001_RES_EMPL_REC getEmplRec() throws JSONException {
        Object obj = getRecord(mLayout.getField(emplRecIndex).getId());
        // mTxNo is passed in the third slot, so the wrapper's own mTxNo becomes FLOW_EMPL_R001.
        TX_FLOW_EMPL_R001_RES_EMPL_REC  tempData = new TX_FLOW_EMPL_R001_RES_EMPL_REC (mContext, obj, mTxNo);
        return tempData;
    }

    public String getNextYn() throws JSONException {
        return getString(mLayout.getField(nextYnIndex).getId());
    }
}
