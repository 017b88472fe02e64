/*
 * Builds a request carrying a user id, registration time, phone country code and phone number. The
 * constructor registers these four fields in a fresh TxRecord, fixes the transaction code and
 * calls initSendMessage with the caller's txNo. Each setter then writes its value into
 * mSendMessage under the matching field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CRTC_R001_REQ extends TxMessage {
    /**
     * 사용자 아이디
     */
    private static int userIdField;
    /**
     * 등록일시
     */
    private static int registerDateTimeField;
    /**
     * 휴대폰 국가코드
     */
    private static int countryCodeField;
    /**
     * 휴대폰번호
     */
    private static int phoneNumberField;

    /**
     * 생성자
     */
    public TX_COLABO2_CRTC_R001_REQ(Activity activity, String txNo) throws BizException {
        // This is a fixed code; the txNo argument is used only for initSendMessage.
        mTxNo = "COLABO2_CRTC_R001";
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registerDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        countryCodeField = mLayout.addField(new TxField("CLPH_NTL_CD", "휴대폰 국가코드"));
        phoneNumberField = mLayout.addField(new TxField("CLPH_NO", "휴대폰번호"));

        initSendMessage(activity, txNo);
    }

    /**
     * 휴대폰번호를 설정한다.
     */
    public void setPhoneNumber(String value) {
        // The country code and the number go under separate keys, CLPH_NTL_CD and CLPH_NO. Neither
        // setter validates or formats its input.
        mSendMessage.put(mLayout.getField(phoneNumberField).getId(), value);
    }

    /**
     * 휴대폰 국가코드를 설정한다.
     */
    public void setCountryCode(String value) {
        mSendMessage.put(mLayout.getField(countryCodeField).getId(), value);
    }

    /**
     * 등록일시를 설정한다.
     */
    public void setRegisterDateTime(String value) {
        mSendMessage.put(mLayout.getField(registerDateTimeField).getId(), value);
    }

    /**
     * 사용자 아이디를 설정한다.
     */
    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }
}
