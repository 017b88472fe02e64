/*
 * Reads one schedule item from a monthly list reply. The constructor registers the same twelve
 * fields as the day-schedule item, plus SOLAR_DATE as a thirteenth, then passes the record to the
 * base class. Each getter returns its field as a string via the stored index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_SCHD_R004_RES_REC extends TxMessage{
    /**
     * All thirteen indexes are static, so every construction reassigns them for every instance.
     * The getters stay correct only while each construction adds these fields in this exact order.
     */
    private static int gbId;
    private static int colaboSrnoId;
    private static int colaboCommtSrnoId;
    private static int titleId;
    private static int allDayYnId;
    private static int startDateTimeId;
    private static int finishDateTimeId;
    private static int placeId;
    private static int locationId;
    private static int memoId;
    private static int preAlarmId;
    private static int statusId;
    private static int solarDateId;


    public TX_COLABO2_SCHD_R004_RES_REC(Context context, Object res, String mTxNo) throws JSONException {
        this.mTxNo = "COLABO2_SCHD_R004";

        mLayout = new TxRecord();
        gbId = mLayout.addField(new TxField("GB", "구분"));
        colaboSrnoId = mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
        colaboCommtSrnoId = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "플로우 포스트 일련번호"));
        titleId = mLayout.addField(new TxField("TTL", "제목"));
        allDayYnId = mLayout.addField(new TxField("ALL_DAY_YN", "종일여부"));
        startDateTimeId = mLayout.addField(new TxField("STTG_DTTM", "시작일시"));
        finishDateTimeId = mLayout.addField(new TxField("FNSH_DTTM", "종료일시"));
        placeId = mLayout.addField(new TxField("PLACE", "장소"));
        locationId = mLayout.addField(new TxField("LOCATION", "좌표"));
        memoId = mLayout.addField(new TxField("MEMO", "메모"));
        preAlarmId = mLayout.addField(new TxField("PRE_ALAM", "예약알림"));
        statusId = mLayout.addField(new TxField("STTS", "상태"));
        // SOLAR_DATE is the only field this record has beyond the day-schedule item's twelve.
        solarDateId = mLayout.addField(new TxField("SOLAR_DATE", "일자"));

        // Runs once the layout holds all thirteen fields, and uses the caller's mTxNo argument,
        // which shadows the field set above.
        super.initRecvMessage(context, res, mTxNo);
    }


    /**
     * Like every getter here, this reads the value through getString, so the flag comes back as
     * text for the caller to interpret.
     */
    public String getAllDayYn() throws JSONException {
        return getString(mLayout.getField(allDayYnId).getId());
    }


    public String getColaboCommtSrno() throws JSONException {
        return getString(mLayout.getField(colaboCommtSrnoId).getId());
    }


    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrnoId).getId());
    }


    public String getFinishDateTime() throws JSONException {
        return getString(mLayout.getField(finishDateTimeId).getId());
    }


    public String getGb() throws JSONException {
        return getString(mLayout.getField(gbId).getId());
    }


    public String getLocation() throws JSONException {
        return getString(mLayout.getField(locationId).getId());
    }


    public String getMemo() throws JSONException {
        return getString(mLayout.getField(memoId).getId());
    }


    public String getPlace() throws JSONException {
        return getString(mLayout.getField(placeId).getId());
    }


    public String getPreAlarm() throws JSONException {
        return getString(mLayout.getField(preAlarmId).getId());
    }


    /**
     * Returns SOLAR_DATE as the raw string from the reply, with no date parsing.
     */
    public String getSolarDate() throws JSONException {
        return getString(mLayout.getField(solarDateId).getId());
    }


    /**
     * Start and finish times are read independently, and no ordering between them is checked.
     */
    public String getStartDateTime() throws JSONException {
        return getString(mLayout.getField(startDateTimeId).getId());
    }


    public String getStatus() throws JSONException {
        return getString(mLayout.getField(statusId).getId());
    }


    public String getTitle() throws JSONException {
        return getString(mLayout.getField(titleId).getId());
    }

}
