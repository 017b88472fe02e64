/*
 * Builds the outgoing request for transaction COLABO2_USER_PRFL_R002 from USER_ID, RGSN_DTTM and
 * SRCH_USER_ID. This is the same field layout as the COLABO2_USER_DELETE_001 request. The
 * constructor adds the three fields, stores their indices and calls initSendMessage. The setters
 * put string values into mSendMessage under each field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 사용자 프로필 정보 조회<br>
 */
public class TX_COLABO2_USER_PRFL_R002_REQ extends TxMessage {
    private int userIdField = 0;                    //등록자ID
    private int registrationTimeField = 0;          //등록일시

    private int srchUserIdField = 0;           		//조회 사용자ID

    public TX_COLABO2_USER_PRFL_R002_REQ(Activity cont, String htxServerId) throws BizException {
        mTxNo = "COLABO2_USER_PRFL_R002";
        mLayout = new TxRecord();
        userIdField = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        registrationTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        srchUserIdField = mLayout.addField(new TxField("SRCH_USER_ID", "조회 사용자ID"));

        super.initSendMessage(cont, htxServerId);
    }

    public void setUserId(String objParam){
        mSendMessage.put(mLayout.getField(userIdField).getId(), objParam);
    }
    public void setRegistrationTime(String objParam){
        mSendMessage.put(mLayout.getField(registrationTimeField).getId(), objParam);
    }
    /**
     * SRCH_USER_ID is kept apart from USER_ID, so one request may carry two different IDs.
     */
    public void setSrchUserId(String objParam){
        mSendMessage.put(mLayout.getField(srchUserIdField).getId(), objParam);
    }
}
