/*
 * Reads a monthly-calendar reply: the constructor registers SCHD_REC in a fresh layout and passes
 * the reply to the base class, and getScheduleRec wraps that record in a
 * TX_COLABO2_SCHD_R001_RES_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public  class TX_COLABO2_SCHD_R001_RES extends TxMessage {

    private static int scheduleRecId;


    public TX_COLABO2_SCHD_R001_RES(Activity context, Object res, String mTxNo) throws JSONException {
        this.mTxNo = "COLABO2_SCHD_R001";

        mLayout = new TxRecord();
        scheduleRecId = mLayout.addField(new TxField("SCHD_REC", "월달력 리스트"));

        super.initRecvMessage(context, res, mTxNo);
    }


    public TX_COLABO2_SCHD_R001_RES_REC getScheduleRec() throws JSONException {
        // Builds a new wrapper on each call, passing this object's context and its mTxNo field.
        Object scheduleRec = getRecord(mLayout.getField(scheduleRecId).getId());
        return new TX_COLABO2_SCHD_R001_RES_REC(mContext, scheduleRec, mTxNo);
    }


}
