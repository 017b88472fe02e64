/*
 * Builds a lookup request that carries only a user id and registration time. The two fields are
 * registered, the transaction code is fixed and initSendMessage runs. After that, each setter
 * stores its string in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * <pre>
 * 콜라보 : 이메일 조회 요청메시지
 * 항목명              key                설명(Comment)
 * 사용자ID              USER_ID              사용자ID (이메일)
 * 등록일시               RGSN_DTTM            등록일시
 * </pre>
 */
public class TX_COLABO2_EMAIL_R001_REQ extends TxMessage {
    /**
     * 사용자ID
     */
    private static int userIdField;
    /**
     * 등록일시
     */
    private static int registerDateTimeField;

    /**
     * 생성자
     */
    public TX_COLABO2_EMAIL_R001_REQ(Activity activity, String txNo) throws BizException {
        mTxNo = "COLABO2_EMAIL_R001";
        mLayout = new TxRecord();

        // As in the email creation request, the user id field carries the email address.
        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID (이메일)"));
        registerDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

        initSendMessage(activity, txNo);
    }

    /**
     * The registration time is stored as given; no formatting is applied here.
     */
    public void setRegisterDateTime(String value) {
        mSendMessage.put(mLayout.getField(registerDateTimeField).getId(), value);
    }

    /**
     * 사용자ID를 설정한다.
     */
    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }
}
