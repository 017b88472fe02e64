/*
 * Builds a request holding a user id, registration time and user name. The constructor registers
 * these fields in that order, fixes the transaction code and calls initSendMessage with the
 * caller's txNo. Each setter writes its string into mSendMessage under the field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * <pre>
 * 콜라보 : 이메일 요청메시지
 * 항목명              key                설명(Comment)
 * 사용자ID              USER_ID              사용자ID (이메일)
 * 등록일시               RGSN_DTTM            등록일시
 * 사용자명               USER_NM              사용자명
 * </pre>
 */
public class TX_COLABO2_EMAIL_C001_REQ extends TxMessage {
    /**
     * 사용자ID
     */
    private static int userIdField;
    /**
     * 등록일시
     */
    private static int registerDateTimeField;
    /**
     * 사용자명
     */
    private static int userNameField;

    /**
     * 생성자
     */
    public TX_COLABO2_EMAIL_C001_REQ(Activity activity, String txNo) throws BizException {
        // This is a fixed code; txNo is passed on separately to initSendMessage.
        mTxNo = "COLABO2_EMAIL_C001";
        mLayout = new TxRecord();

        // Going by its label, the user id field holds the email address, and this class has no
        // separate email key.
        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID (이메일)"));
        registerDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        userNameField = mLayout.addField(new TxField("USER_NM", "사용자명"));

        initSendMessage(activity, txNo);
    }

    /**
     * 등록일시를 설정한다.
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

    /**
     * 사용자명을 설정한다.
     */
    public void setUserName(String value) {
        // The name and the id go under different keys, so setting one never changes the other.
        mSendMessage.put(mLayout.getField(userNameField).getId(), value);
    }
}
