package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * Paged search request: SRCH_WD plus PG_NO and PG_PER_CNT under FLOW_DVSN_R002.
 */
public class TX_FLOW_DVSN_R002_REQ extends TxMessage {

    private int userIdField;
    private int rgsnDttmField;
    private int srchWdField;
    private int pgNoField;
    private int pgPerCntField;

    //ToDo : 생성자
    public TX_FLOW_DVSN_R002_REQ(Activity requestActivity, String ownerId) throws BizException {
        mTxNo = "FLOW_DVSN_R002";     //ToDo : TRXCD 삽입
        mLayout = new TxRecord();          //ToDo : mLayout TxRecord 생성 및 객체 대입

        this.userIdField    = mLayout.addField(new TxField("USER_ID",    "사용자ID"));              //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.rgsnDttmField   = mLayout.addField(new TxField("RGSN_DTTM",  "등록일시"));              //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.srchWdField     = mLayout.addField(new TxField("SRCH_WD",   "검색어"));                   //ToDo : mLayout 필드 추가 (field명, title 넣기)
        // Paging values are registered like every other field and set as Strings, e.g. "1" and
        // "20", not ints.
        this.pgNoField       = mLayout.addField(new TxField("PG_NO",     "페이지 번호"));                   //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.pgPerCntField    = mLayout.addField(new TxField("PG_PER_CNT", "페이지 요청 건수"));                //ToDo : mLayout 필드 추가 (field명, title 넣기)

        // Keep last so the five fields exist before the send message is initialised.
        super.initSendMessage(requestActivity, ownerId);
    }

    //ToDo : setter
    public void setPgNo(String pgNo) {mSendMessage.put(mLayout.getField(this.pgNoField).getId(), pgNo);}
    public void setPgPerCnt(String pgPerCnt) {mSendMessage.put(mLayout.getField(this.pgPerCntField).getId(), pgPerCnt);}
    public void setRgsnDttm(String rgsnDttm) {mSendMessage.put(mLayout.getField(this.rgsnDttmField).getId(), rgsnDttm);}
    public void setSrchWd(String srchWd) {mSendMessage.put(mLayout.getField(this.srchWdField).getId(), srchWd);}
    public void setUserId(String userId) {mSendMessage.put(mLayout.getField(this.userIdField).getId(), userId);}

}
