/*
 * Builds a request holding a user id, registration time, phone country code, phone number and a
 * certification number. The constructor registers these five fields in order, fixes the
 * transaction code and calls initSendMessage. Each setter puts its value into mSendMessage under
 * its field id, with no checks on format or length.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CRTC_R002_REQ extends TxMessage {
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
     * 인증번호
     */
    private static int certificationNumberField;

    /**
     * 생성자
     */
    public TX_COLABO2_CRTC_R002_REQ(Activity activity, String txNo) throws BizException {
        // The transaction code is hard-wired; txNo reaches only initSendMessage.
        mTxNo = "COLABO2_CRTC_R002";
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registerDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        countryCodeField = mLayout.addField(new TxField("CLPH_NTL_CD", "휴대폰 국가코드"));
        phoneNumberField = mLayout.addField(new TxField("CLPH_NO", "휴대폰번호"));
        // This handle is static like the others, so the latest construction sets it for every
        // instance.
        certificationNumberField = mLayout.addField(new TxField("CRTC_NO", "인증번호"));

        initSendMessage(activity, txNo);
    }

    /**
     * 휴대폰번호를 설정한다.
     */
    public void setPhoneNumber(String value) {
        mSendMessage.put(mLayout.getField(phoneNumberField).getId(), value);
    }

    /**
     * 휴대폰 국가코드를 설정한다.
     */
    public void setCountryCode(String value) {
        mSendMessage.put(mLayout.getField(countryCodeField).getId(), value);
    }

    /**
     * 인증번호를 설정한다.
     */
    public void setCertificationNumber(String value) {
        // The number is stored as the string given, so leading zeros are kept.
        mSendMessage.put(mLayout.getField(certificationNumberField).getId(), value);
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
