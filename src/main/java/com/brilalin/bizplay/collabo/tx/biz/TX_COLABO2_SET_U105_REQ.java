/*
 * Builds the outgoing request for transaction COLABO2_SET_U105 from three string fields: USER_ID,
 * RGSN_DTTM and LIST_VIEW_CD. The constructor adds them to a new TxRecord, keeps each index that
 * addField returns, then calls initSendMessage. Each setter turns its index back into the field id
 * and puts the value into mSendMessage under that id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 리스트뷰 형식을 업데이트 한다.
 */
public class TX_COLABO2_SET_U105_REQ extends TxMessage {
    /**
     * These indices are static, so all instances share them. Each new construction overwrites them
     * with its own addField results.
     */
    private static int userIdField;			//로그인 사용자ID
    private static int registrationTimeField;//등록일시
    private static int listViewCdField;		//리스트뷰 형식

    public TX_COLABO2_SET_U105_REQ(Activity cont, String htxServerId) throws BizException {
        mTxNo = "COLABO2_SET_U105";
        mLayout = new TxRecord();
        userIdField = mLayout.addField(new TxField("USER_ID", "로그인 사용자ID"));
        registrationTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        listViewCdField = mLayout.addField(new TxField("LIST_VIEW_CD", "리스트뷰 형식"));
        super.initSendMessage(cont, htxServerId);
    }



    /** 리스트뷰형식코드 **/
    public void setListViewCd(String strParam) {
        mSendMessage.put(mLayout.getField(listViewCdField).getId(), strParam);
    }

    /** 등록일시 **/
    public void setRegistrationTime(String strParam) {
        mSendMessage.put(mLayout.getField(registrationTimeField).getId(), strParam);
    }

    /** 로그인사용자ID **/
    public void setUserId(String strParam) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), strParam);
    }
}
