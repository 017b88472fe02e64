/*
 * Builds a collabo login request. The constructor registers eleven fields in a fresh TxRecord,
 * from ID_GB and USER_ID through DUID and ENCRYPT_YN, sets mTxNo to COLABO2_LOGIN_R003 and then
 * calls initSendMessage with the request type. Each setter maps its saved int back to a field id
 * through mLayout.getField and puts the caller's value under that key in mSendMessage. Setters are
 * therefore called only on an instance whose constructor has finished.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 콜라보 로그인 Tx
 *
 */
public class TX_COLABO2_LOGIN_R003_REQ extends TxMessage {
    /**
     * Static slots shared by every instance; each constructor run assigns them again from its own
     * mLayout.
     */
    private static int idGbField;
    private static int emailField;
    private static int userNameField;
    private static int userIdField;
    private static int profilePhotoField;
    private static int passwordField;
    /**
     * Instance slots for the remaining fields, each assigned once in the constructor.
     */
    private int managerTypeField;
    private int duidField;
    private int subDomainField;
    private int duidNameField;
    private int encryptYnField;


    public TX_COLABO2_LOGIN_R003_REQ(Activity context, String requestBizType) throws BizException {
        mTxNo = "COLABO2_" + "LOGIN_R003";
        // movement Layout
        mLayout = new TxRecord();

        idGbField = mLayout.addField(new TxField("ID_GB", "구분"));
        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID (이메일)"));
        userNameField = mLayout.addField(new TxField("USER_NM", "사용자명"));
        passwordField = mLayout.addField(new TxField("PWD", "비밀번호"));
        profilePhotoField = mLayout.addField(new TxField("PRFL_PHTG", "프로필 사진 경로"));
        emailField = mLayout.addField(new TxField("EMAIL","카카오톡 사용자 이메일"));
        subDomainField = mLayout.addField(new TxField("SUB_DOM","서브 도메인"));
        duidField = mLayout.addField(new TxField("DUID", "기기정보"));
        duidNameField = mLayout.addField(new TxField("DUID_NM", "기기정보명"));
        managerTypeField = mLayout.addField(new TxField("MNGR_DSNC","관리자 구분"));
        encryptYnField = mLayout.addField(new TxField("ENCRYPT_YN", "암호화 여부"));

        // Called only after all eleven fields are registered; the request type is passed straight
        // through.
        super.initSendMessage(context, requestBizType);
    }

    public void setDuid(String value) {
        mSendMessage.put(mLayout.getField(duidField).getId(), value);
    }

    public void setIdGb(String value) {
        mSendMessage.put(mLayout.getField(idGbField).getId(), value);
    }

    public void setProfilePhoto(String value) {
        mSendMessage.put(mLayout.getField(profilePhotoField).getId(), value);
    }

    /**
     * Puts the value under PWD exactly as given.
     */
    public void setPassword(String value) {
        mSendMessage.put(mLayout.getField(passwordField).getId(), value);
    }

    public void setSubDomain(String value) { mSendMessage.put(mLayout.getField(subDomainField).getId(), value); }

    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

    public void setEmail(String value){mSendMessage.put(mLayout.getField(emailField).getId(),value);}

    public void setUserName(String value) {
        mSendMessage.put(mLayout.getField(userNameField).getId(), value);
    }



}
