package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <pre>
 * 콜라보 상세화면 > 일정, 가입대기, 할일배찌 설정
 *
 *
 *           항목명                key            설명(Comment)
 *           일정 배찌 건수      SCHD_CNT         일정 배찌 건수
 *           가입대기자 배찌 건수  JOIN_CNT         가입대기자 배찌 건수
 *           할일 배찌 건수       TODO_CNT         할일 배찌 건수
 * </pre>
 */
public class TX_COLABO2_DETAIL_R001_RES extends TxMessage {
    /**
     * 일정 배찌 건수
     */
    private static int scheduleCountField;
    /**
     * 가입대기자 배찌 건수
     */
    private static int joinCountField;
    /**
     * 할일 배찌 건수
     */
    private static int todoCountField;

    /**
     * 상세화면 배찌 건수 응답을 처리한다.
     */
    public TX_COLABO2_DETAIL_R001_RES(Activity activity, Object response, String txNo) throws JSONException {

        mTxNo = "COLABO2_SCHD_R003";
        mLayout = new TxRecord();

        scheduleCountField = mLayout.addField(new TxField("SCHD_CNT", "일정 배찌 건수"));
        joinCountField = mLayout.addField(new TxField("JOIN_CNT", "가입대기자 배찌 건수"));
        todoCountField = mLayout.addField(new TxField("TODO_CNT", "할일 배찌 건수"));

        // All three count fields are registered before initRecvMessage parses the response.
        initRecvMessage(activity, response, txNo);
    }

    /**
     * 가입대기자 배찌 건수
     */
    public String getJoinCount() throws JSONException {
        // The count is returned as a string, so callers convert it before doing arithmetic.
        getRecord(mLayout.getField(joinCountField).getId());
        return getString(mLayout.getField(joinCountField).getId());
    }

    /**
     * 일정배찌 건수
     */
    public String getScheduleCount() throws JSONException {
        // The count is returned as a string, so callers convert it before doing arithmetic.
        getRecord(mLayout.getField(scheduleCountField).getId());
        return getString(mLayout.getField(scheduleCountField).getId());
    }
}
