/*
 * Wraps the server reply to a collabo login. The constructor builds a fresh TxRecord with one
 * TxField for each expected reply key, such as PTL_ID, USER_ID, RSLT_CD and SESSION_KEY, and keeps
 * the int that addField returns for each. Only then does it hand the context, the received data
 * and the response string to initRecvMessage in TxMessage. Each getter turns its saved int back
 * into a key through mLayout.getField(...).getId() and reads that key with the inherited
 * getString, so every getter depends on the layout the constructor built.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 콜라보 로그인 Tx
 *
 */
public class TX_COLABO2_LOGIN_R002_RES extends TxMessage {
    /**
     * Most of these slots are static, so one copy is shared by all instances and each run of the
     * constructor assigns it again from that instance's mLayout.
     */
    private static int cellphoneNoField;
    private static int businessNoField;
    private static int ptlIdField;
    private static int registrationDateTimeField;
    private static int statusField;
    private static int divisionNameField;
    private static int resultMessageField;
    private static int resultCodeField;
    private static int emailField;
    private static int languageTypeField;
    private static int businessNameField;
    private static int userNameField;
    private static int useInstitutionIdField;
    private static int managerNameField;
    private static int profilePhotoField;
    private static int userTypeField;
    private static int userIdField;
    private static int channelIdField;

    private static int listViewCodeField;

    /**
     * Unlike the slots above, these three are instance fields, each tied to this object's own
     * mLayout.
     */
    private int resultAddressField;

    private int cellphoneSyncYnField;

    private int sessionKeyField;

    public TX_COLABO2_LOGIN_R002_RES(Activity context, Object recvData, String response) throws JSONException {
        // Concatenates to COLABO2_LOGIN_R001.
        mTxNo = "COLABO2_" + "LOGIN_R001";

        // movement Layout
        mLayout = new TxRecord();

        ptlIdField = mLayout.addField(new TxField("PTL_ID", "포탈ID"));
        channelIdField = mLayout.addField(new TxField("CHNL_ID", "채널ID"));
        languageTypeField = mLayout.addField(new TxField("LNGG_DSNC", "언어구분"));
        useInstitutionIdField = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
        businessNameField = mLayout.addField(new TxField("BSNN_NM", "사업장명"));
        businessNoField = mLayout.addField(new TxField("BSNN_NO", "사업자번호"));
        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        userNameField = mLayout.addField(new TxField("USER_NM", "사용자명"));
        userTypeField = mLayout.addField(new TxField("USER_DSNC", "사용자구분"));
        statusField = mLayout.addField(new TxField("STTS", "상태"));
        cellphoneNoField = mLayout.addField(new TxField("CLPH_NO", "핸드폰번호"));
        emailField = mLayout.addField(new TxField("EML", "이메일"));
        divisionNameField = mLayout.addField(new TxField("DVSN_NM", "부서명"));
        profilePhotoField = mLayout.addField(new TxField("PRFL_PHTG", "IMGURL"));
        registrationDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시 "));
        resultCodeField = mLayout.addField(new TxField("RSLT_CD", "응답코드"));
        resultMessageField = mLayout.addField(new TxField("RSLT_MSG", "응답메시지"));
        managerNameField = mLayout.addField(new TxField("RSPR_NM", "관리자명"));
        listViewCodeField = mLayout.addField(new TxField("LIST_VIEW_CD","리스트뷰 코드"));
        resultAddressField = mLayout.addField(new TxField("RESULT_ADDR","회원 등록 주소"));
        cellphoneSyncYnField = mLayout.addField((new TxField("CLPH_NO_SYNC_YN","주소록 자동 동기화 설정")));
        sessionKeyField = mLayout.addField(new TxField("SESSION_KEY", "세션키"));

        // Runs only after all twenty-two fields are registered in mLayout, so the layout is
        // complete when the base class takes the reply.
        super.initRecvMessage(context, recvData, response);
    }

    /**
     * Returns the CLPH_NO_SYNC_YN value; as with every getter here, a JSONException from getString
     * reaches the caller.
     */
    public String getCellphoneSyncYn() throws JSONException {
        return getString(mLayout.getField(cellphoneSyncYnField).getId());
    }

    public String getResultAddress() throws JSONException {
        return getString(mLayout.getField(resultAddressField).getId());
    }

    public String getResultCode() throws JSONException {
        return getString(mLayout.getField(resultCodeField).getId());
    }

    public String getResultMessage() throws JSONException {
        return getString(mLayout.getField(resultMessageField).getId());
    }

    public String getSessionKey() throws JSONException {
        return getString(mLayout.getField(sessionKeyField).getId());
    }
}
