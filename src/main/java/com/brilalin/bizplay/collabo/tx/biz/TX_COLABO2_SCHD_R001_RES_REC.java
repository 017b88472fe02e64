/*
 * Reads one calendar-day entry: the constructor registers the date, the schedule-exists flag, the
 * holiday flag and the memo in a fresh layout before handing the record to the base class. The
 * getters read the first three of these back as strings through their stored indexes.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_SCHD_R001_RES_REC extends TxMessage {
    /**
     * These static indexes are reassigned by every construction, so a getter reads the key at
     * whichever layout position the last construction stored.
     */
    private static int dateId;
    private static int existYnId;
    private static int holidayYnId;
    private static int memoId;

    public TX_COLABO2_SCHD_R001_RES_REC(Context context, Object res, String mTxNo) throws JSONException {
        this.mTxNo = "COLABO2_SCHD_R001";

        mLayout = new TxRecord();
        dateId = mLayout.addField(new TxField("DT", "일자"));
        existYnId = mLayout.addField(new TxField("EXIST_YN", "일정 존재여부"));
        holidayYnId = mLayout.addField(new TxField("HOLIDAY_YN", "휴일여부"));
        memoId = mLayout.addField(new TxField("MEMO", "메모"));

        super.initRecvMessage(context, res, mTxNo);
    }


    public String getDate() throws JSONException {
        return getString(mLayout.getField(dateId).getId());
    }


    public String getExistYn() throws JSONException {
        return getString(mLayout.getField(existYnId).getId());
    }


    public String getHolidayYn() throws JSONException {
        return getString(mLayout.getField(holidayYnId).getId());
    }

}
