/*
 * Builds the request that reads one collabo's notification setting. The constructor registers
 * USER_ID, RGSN_DTTM and COLABO_SRNO, sets mTxNo to COLABO2_NOTI_R101 and calls initSendMessage.
 * The three setters then store the caller's strings under those keys in mSendMessage.
 * TX_COLABO2_NOTI_R101_RES uses the same transaction number.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * << 콜라보 알림 설정 Tx 정보>>
 * 서버로 데이터 전송하기 위한 트랜젝션 클래스 객체이다.
 * 모델 생성하고 값을 세팅한 다음 서버에 데이터를 전달한다.
 */

public class TX_COLABO2_NOTI_R101_REQ extends TxMessage {
    private static int userIdField;
    private static int registrationDateTimeField;
    private static int colaboSerialNoField;

    public TX_COLABO2_NOTI_R101_REQ(Activity context, String requestBizType) throws BizException {
        mTxNo = "COLABO2_" + "NOTI_R101";
        // movement Layout
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        registrationDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSerialNoField = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));

        super.initSendMessage(context, requestBizType);
    }
    /**
     * The serial number is passed as a String and stored unchanged under COLABO_SRNO.
     */
    public void setColaboSerialNo(String value) {
        mSendMessage.put(mLayout.getField(colaboSerialNoField).getId(), value);
    }

    public void setRegistrationDateTime(String value) {
        mSendMessage.put(mLayout.getField(registrationDateTimeField).getId(), value);
    }

    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

}
