package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * Sends USER_ID, RGSN_DTTM and DVSN_CD under transaction FLOW_DVSN_R001.
 */
public class TX_FLOW_DVSN_R001_REQ extends TxMessage {

    private int userIdField;
    private int rgsnDttmField;
    private int dvsnCdField;

    //ToDo : 생성자
    public TX_FLOW_DVSN_R001_REQ(Activity requestActivity, String ownerId) throws BizException {
        mTxNo = "FLOW_DVSN_R001";     //ToDo : TRXCD 삽입
        mLayout = new TxRecord();          //ToDo : mLayout TxRecord 생성 및 객체 대입

        this.userIdField    = mLayout.addField(new TxField("USER_ID",    "사용자ID"));              //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.rgsnDttmField   = mLayout.addField(new TxField("RGSN_DTTM",  "등록일시"));              //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.dvsnCdField     = mLayout.addField(new TxField("DVSN_CD",   "부서코드"));                   //ToDo : mLayout 필드 추가 (field명, title 넣기)

        // Runs last, after mTxNo and all fields are in place.
        super.initSendMessage(requestActivity, ownerId);
    }

    //ToDo : setter
    public void setDvsnCd(String dvsnCd) {mSendMessage.put(mLayout.getField(this.dvsnCdField).getId(), dvsnCd);}
    public void setRgsnDttm(String rgsnDttm) {mSendMessage.put(mLayout.getField(this.rgsnDttmField).getId(), rgsnDttm);}
    public void setUserId(String userId) {mSendMessage.put(mLayout.getField(this.userIdField).getId(), userId);}
}
