/*
 * Wraps the b2bccstm36 response. The constructor registers five fields (total pages, total
 * results, notification-check date and time, notification count and the REC list) and hands the
 * json and id to initRecvMessage. The getters read the check date and time and the total pages,
 * and wrap REC as TX_b2bccstm36_RES_REC. The total result count and the alarm count are registered
 * but not exposed.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_b2bccstm36_RES extends TxMessage {
    private static int totalPageCountIndex;
    private static int totalResultCountIndex;
    private static int alarmDateTimeIndex;
    private static int alarmCountIndex;
    private static int recordsIndex;


    public TX_b2bccstm36_RES(Context context , Object json , String id) throws JSONException
    {
        mTxNo = "b2bccstm36";

        mLayout = new TxRecord();
        totalPageCountIndex =  mLayout.addField(new TxField("TOTL_PAGE_NCNT", "총 조회 페이지"));
        totalResultCountIndex =  mLayout.addField(new TxField("TOTL_RSLT_CNT", "총 조회 건수 "));
        alarmDateTimeIndex =  mLayout.addField(new TxField("ALRM_DTTM", "앱 알림소식 확인 날짜"));
        alarmCountIndex =  mLayout.addField(new TxField("ALRM_CNT", "앱 알림 소식 건수"));
        recordsIndex = mLayout.addField(new TxField("REC", "알림 목록 반복부 "));

        super.initRecvMessage(context, json, id);
    }

    /**
     * 앱 알림소식 확인 날짜<br>
     * @return String 앱 알림소식 확인 날짜
     */
    public String getAlarmDateTime() throws JSONException {
        return getString(mLayout.getField(alarmDateTimeIndex).getId());
    }
    /**
     * 알림 목록<br>
     * @return 알림 목록 레코드
     */
    public TX_b2bccstm36_RES_REC getNotificationRecords() throws JSONException {
        // Each call creates a new TX_b2bccstm36_RES_REC for the REC value, using this message's
        // mContext and passing mTxNo "b2bccstm36" as the id.
        Object json = getRecord(mLayout.getField(recordsIndex).getId());
        return new TX_b2bccstm36_RES_REC(mContext, json, mTxNo);

    }
    /**
     * 총 페이지 카운트 <br>
     * @return String 총 페이지 카운트
     */
    public String getTotalPageCount() throws JSONException {
        return getString(mLayout.getField(totalPageCountIndex).getId());
    }

}
