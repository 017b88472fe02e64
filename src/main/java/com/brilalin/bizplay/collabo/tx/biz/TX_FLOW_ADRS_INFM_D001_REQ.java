package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * Request with the same USER_ID, RGSN_DTTM and ADRS_KND keys as FLOW_ADRS_INFM_C001 but without
 * APP_TYPE or ADRS_REC.
 */
public class TX_FLOW_ADRS_INFM_D001_REQ extends TxMessage {

    private int userIdField;
    private int rgsnDttmField;
    private int adrsKndField;

    //ToDo : 생성자
    public TX_FLOW_ADRS_INFM_D001_REQ(Activity requestActivity, String ownerId) throws BizException {
        mTxNo = "FLOW_ADRS_INFM_D001";     //ToDo : TRXCD 삽입
        mLayout = new TxRecord();          //ToDo : mLayout TxRecord 생성 및 객체 대입

        this.userIdField     = mLayout.addField(new TxField("USER_ID",    "사용자ID"));              //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.rgsnDttmField   = mLayout.addField(new TxField("RGSN_DTTM",  "등록일시"));              //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.adrsKndField    = mLayout.addField(new TxField("ADRS_KND",   "주소록 종류"));                   //ToDo : mLayout 필드 추가 (field명, title 넣기)

        // Called after the three fields are added, so the layout is complete when the send message
        // is set up.
        super.initSendMessage(requestActivity, ownerId);
    }

    //ToDo : setter
    public void setAdrsKnd(String adrsKnd) { mSendMessage.put(mLayout.getField(this.adrsKndField).getId(), adrsKnd);}
    public void setRgsnDttm(String rgsnDttm) { mSendMessage.put(mLayout.getField(this.rgsnDttmField).getId(), rgsnDttm);}
    public void setUserId(String userId) { mSendMessage.put(mLayout.getField(this.userIdField).getId(), userId);}
}
