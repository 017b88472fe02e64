/*
 * Reads a day-schedule reply: the constructor registers SCHD_REC and passes the reply to the base
 * class. getScheduleRec wraps that record as a TX_COLABO2_SCHD_R002_RES_REC, whose fields differ
 * from the monthly record's even though the SCHD_REC label is the same.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public  class TX_COLABO2_SCHD_R002_RES extends TxMessage {

    private static int scheduleRecId;


    public TX_COLABO2_SCHD_R002_RES(Activity context, Object res, String mTxNo) throws JSONException {
        this.mTxNo = "COLABO2_SCHD_R002";

        mLayout = new TxRecord();
        scheduleRecId = mLayout.addField(new TxField("SCHD_REC", "월달력 리스트"));

        super.initRecvMessage(context, res, mTxNo);
    }


    public TX_COLABO2_SCHD_R002_RES_REC getScheduleRec() throws JSONException {
        Object scheduleRec = getRecord(mLayout.getField(scheduleRecId).getId());
        return new TX_COLABO2_SCHD_R002_RES_REC(mContext, scheduleRec, mTxNo);
    }


}
