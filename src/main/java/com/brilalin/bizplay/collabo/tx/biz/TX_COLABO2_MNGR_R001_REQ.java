/*
 * Builds the request for the manager lookup. The constructor registers USER_ID and RGSN_DTTM in a
 * new TxRecord, sets mTxNo to COLABO2_MNGR_R001 and calls initSendMessage. The setters then place
 * the caller's values under those keys in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * << 관리자 Tx 정보>>
 * 서버로 데이터 전송하기 위한 트랜젝션 클래스 객체이다.
 * 모델 생성하고 값을 세팅한 다음 서버에 데이터를 전달한다.
 */

public class TX_COLABO2_MNGR_R001_REQ extends TxMessage {
    private static int userIdField;
    private static int registrationDateTimeField;

    public TX_COLABO2_MNGR_R001_REQ(Activity context, String requestBizType) throws BizException {
        mTxNo = "COLABO2_" + "MNGR_R001";

        // movement Layout
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registrationDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록날짜"));

        // Runs only after both fields are registered in mLayout.
        super.initSendMessage(context, requestBizType);
    }

    public void setRegistrationDateTime(String value) {
        mSendMessage.put(mLayout.getField(registrationDateTimeField).getId(), value);
    }

    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }
}
