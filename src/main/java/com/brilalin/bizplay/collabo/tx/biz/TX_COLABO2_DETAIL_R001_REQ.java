/*
 * Assembles a request keyed by user id, registration time, search day and project room serial
 * number. The constructor registers these four fields, fixes the transaction code and calls
 * initSendMessage. After that, each setter stores its string in mSendMessage under the field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 콜라보 상세화면 > 일정, 가입대기, 할일배찌 조회
 */
public class TX_COLABO2_DETAIL_R001_REQ extends TxMessage {
    /**
     * 사용자ID
     */
    private static int userIdField;
    /**
     * 등록일시
     */
    private static int registerDateTimeField;
    /**
     * 조회일
     */
    private static int searchDayField;
    /**
     * 프로젝트방 번호
     */
    private static int colaboSrnoField;

    /**
     * 생성자
     */
    public TX_COLABO2_DETAIL_R001_REQ(Activity activity, String txNo) throws BizException {
        // This is a fixed transaction code; the txNo argument only goes to initSendMessage.
        mTxNo = "COLABO2_DETAIL_R001";
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registerDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        searchDayField = mLayout.addField(new TxField("SEARCH_DAY", "조회일"));
        // Registered under COLABO_SRNO, the same key that other requests in this package use for
        // the collaboration serial number.
        colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트방 번호"));

        initSendMessage(activity, txNo);

    }

    /**
     * 프로젝트방 번호를 설정한다.
     */
    public void setColaboSrno(String value) {
        mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), value);
    }

    /**
     * 등록일시를 설정한다.
     */
    public void setRegisterDateTime(String value) {
        mSendMessage.put(mLayout.getField(registerDateTimeField).getId(), value);
    }

    /**
     * 조회일을 설정한다.
     */
    public void setSearchDay(String value) {
        // The search day is stored verbatim; no date format is imposed here.
        mSendMessage.put(mLayout.getField(searchDayField).getId(), value);
    }

    /**
     * 사용자ID를 설정한다.
     */
    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }
}
