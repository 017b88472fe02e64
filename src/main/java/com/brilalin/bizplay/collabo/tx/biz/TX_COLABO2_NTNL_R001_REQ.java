package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * << 국가코드 조회 Tx 정보>>
 * 국가 코드 목록을 조회하기 위해 서버로 데이터 전송하기 위한 트랜젝션 클래스 객체이다.
 * 모델 생성하고 값을 세팅한 다음 서버에 데이터를 전달한다.
 */

public class TX_COLABO2_NTNL_R001_REQ extends TxMessage {
    /**
     * Static handles, reset in the same order by every construction.
     */
    private static int userIdField;
    private static int registrationDateTimeField;

    /**
     * USER_ID and RGSN_DTTM are added before initSendMessage so the setters have valid handles.
     */
    public TX_COLABO2_NTNL_R001_REQ(Activity context, String requestBizType) throws BizException {
        mTxNo = "COLABO2_" + "NTNL_R001";
        // movement Layout
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        registrationDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

        super.initSendMessage(context, requestBizType);
    }

    public void setRegistrationDateTime(String value) {
        mSendMessage.put(mLayout.getField(registrationDateTimeField).getId(), value);
    }

    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }
}
