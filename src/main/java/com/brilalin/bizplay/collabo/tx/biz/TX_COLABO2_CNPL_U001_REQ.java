/*
 * Builds a request carrying one person's details: an id, a name, a phone number with its country
 * code and an email. It also carries the requesting user and the registration time. The
 * constructor fixes the transaction code, registers seven fields on a new TxRecord and then calls
 * initSendMessage. Each of the seven setters places one string into mSendMessage under its field's
 * id, and any field whose setter is never called gets no value from this class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CNPL_U001_REQ extends TxMessage {

    private int userId;   // [1] 사용자ID
    private int registerTime;   // [2] 등록일시
    private int inviteUserId;   // [3] 아이디
    private int userName;   // [4] 이름
    private int phoneNumber;   // [5] 휴대폰번호
    private int phoneCountryCode;   // [6] 휴대폰 국가코드
    private int email;  // [7] 이메일

    public TX_COLABO2_CNPL_U001_REQ(Activity activity, String txNo) throws BizException {
        // The code is fixed and matches the one used by TX_COLABO2_CNPL_U001_RES. The txNo
        // argument reaches only initSendMessage.
        mTxNo = "COLABO2_CNPL_U001";

        mLayout = new TxRecord();

        userId = mLayout.addField(new TxField("USER_ID","사용자ID"));
        registerTime = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
        inviteUserId = mLayout.addField(new TxField("INVITE_USER_ID","아이디"));
        userName = mLayout.addField(new TxField("FLNM","이름"));
        // The country code has its own field, separate from the phone number, so callers set the
        // two through separate setters.
        phoneNumber = mLayout.addField(new TxField("CLPH_NO","휴대폰 번호"));
        phoneCountryCode = mLayout.addField(new TxField("CLPH_NTL_CD","휴대폰 국가 코드"));
        email = mLayout.addField(new TxField("EML","이메일"));

        initSendMessage(activity, txNo);
    }

    public void setUserId(String _userId){
        mSendMessage.put(mLayout.getField(userId).getId(), _userId);
    }

    public void setRegisterTime(String _registerTime){
        mSendMessage.put(mLayout.getField(registerTime).getId(), _registerTime);
    }

    /**
     * Fills INVITE_USER_ID, a different key from the USER_ID that setUserId fills.
     */
    public void setInviteUserId(String _inviteUserId){
        mSendMessage.put(mLayout.getField(inviteUserId).getId(), _inviteUserId);
    }

    public void setUserName(String _userName){
        mSendMessage.put(mLayout.getField(userName).getId(), _userName);
    }

    public void setEmail(String _email){
        mSendMessage.put(mLayout.getField(email).getId(), _email);
    }

    public void setPhoneCountryCode(String _phoneCountryCode){
        mSendMessage.put(mLayout.getField(phoneCountryCode).getId(), _phoneCountryCode);
    }

    public void setPhoneNumber(String _phoneNumber){
        mSendMessage.put(mLayout.getField(phoneNumber).getId(), _phoneNumber);
    }
}
