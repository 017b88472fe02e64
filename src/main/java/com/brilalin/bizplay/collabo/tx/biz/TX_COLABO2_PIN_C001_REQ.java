/*
 * Builds the request that pins a post. The constructor registers USER_ID, RGSN_DTTM, COLABO_SRNO
 * and COLABO_COMMT_SRNO, sets mTxNo to COLABO2_PIN_C001 and calls initSendMessage. The four
 * setters store the caller's strings under those keys in mSendMessage, with the collabo serial
 * number and the post serial number carried in separate fields.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * << 고정 처리 Tx 정보>>
 * 게시물을 고정하기 위해 서버로 데이터 전송하기 위한 트랜젝션 클래스 객체이다.
 * 모델 생성하고 값을 세팅한 다음 서버에 데이터를 전달한다.
 */

public class TX_COLABO2_PIN_C001_REQ extends TxMessage {
    private static int userIdField;
    private static int registrationDateTimeField;
    private static int colaboSerialNoField;
    private static int colaboCommentSerialNoField;

    public TX_COLABO2_PIN_C001_REQ(Activity context, String requestBizType) throws BizException {
        mTxNo = "COLABO2_" + "PIN_C001";
        // movement Layout
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        registrationDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "로그인일자"));
        colaboSerialNoField = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
        // The post serial key; TX_COLABO2_PIN_D001_REQ registers the same four keys in the same
        // order.
        colaboCommentSerialNoField = mLayout.addField(new TxField("COLABO_COMMT_SRNO","포스트 일련번호"));

        super.initSendMessage(context, requestBizType);
    }

    /**
     * Stores the value under COLABO_COMMT_SRNO unchanged.
     */
    public void setColaboCommentSerialNo(String value) {
        mSendMessage.put(mLayout.getField(colaboCommentSerialNoField).getId(), value);
    }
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
