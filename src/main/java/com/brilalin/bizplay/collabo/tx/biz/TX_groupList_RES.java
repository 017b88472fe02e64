/*
 * Wraps the reply to groupList. Besides TOT_CNT, RSLT_CD and RSLT_MSG, the layout holds REC.
 * getRec turns REC into a TX_groupList_RES_REC, whose getters expose the per-group fields.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_groupList_RES extends TxMessage {
    private static int totCntField;
    private static int rsltCdField;
    private static int rsltMsgField;
    private static int recField;

    public TX_groupList_RES(Activity activity, Object res, String svcId) throws JSONException{
        super();

        mTxNo = "groupList";

        mLayout = new TxRecord();
        totCntField = mLayout.addField(new TxField("TOT_CNT","총건수"));
        rsltCdField = mLayout.addField(new TxField("RSLT_CD","결과코드"));
        rsltMsgField = mLayout.addField(new TxField("RSLT_MSG","결과메시지"));
        recField = mLayout.addField(new TxField("REC","레코드"));

        super.initRecvMessage(activity,res, svcId);
    }

    /**
     * Each call builds a new wrapper from getRecord's result. It passes this message's mContext,
     * and mTxNo ("groupList") as the wrapper's svcId.
     */
    public TX_groupList_RES_REC getRec() throws JSONException {
        Object record = getRecord(mLayout.getField(recField).getId());
        TX_groupList_RES_REC result = new TX_groupList_RES_REC(mContext, record, mTxNo);
        return result;

    }

}
