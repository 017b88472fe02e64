/*
 * Builds the outgoing message for transaction code FLOW_ADRS_INFM_C001. The constructor registers
 * five named fields in a fresh TxRecord layout, keeps the index that addField returns for each,
 * and then passes the context and owner id to initSendMessage. Each setter turns its stored index
 * back into the field's id through the layout and puts the value into mSendMessage under that id,
 * so the setters are called after construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

//ToDo : 주소록 정보 전송 요청 API
public class TX_FLOW_ADRS_INFM_C001_REQ extends TxMessage {

    /**
     * Each of these ints holds the layout index that addField returned, not a value. The setters
     * use it to look up the field's id.
     */
    private int userIdField;
    private int rgsnDttmField;
    private int adrsKndField;
    private int appTypeField;
    private int adrsRecField;

    //ToDo : 생성자
    public TX_FLOW_ADRS_INFM_C001_REQ(Context context, String ownerId) throws BizException {
        mTxNo = "FLOW_ADRS_INFM_C001";     //ToDo : TRXCD 삽입
        mLayout = new TxRecord();          //ToDo : mLayout TxRecord 생성 및 객체 대입

        this.userIdField    = mLayout.addField(new TxField("USER_ID",     "사용자ID"));
        this.rgsnDttmField  = mLayout.addField(new TxField("RGSN_DTTM",   "등록일시"));
        this.adrsKndField   = mLayout.addField(new TxField("ADRS_KND",    "주소록 종류"));
        this.appTypeField   = mLayout.addField(new TxField("APP_TYPE",    "앱 타입"));
        this.adrsRecField   = mLayout.addField(new TxField("ADRS_REC",    "주소록 레코드"));

        super.initSendMessage(context, ownerId);

    }

    //ToDo : setter
    public void setAdrsKnd(String adrsKnd) {
        mSendMessage.put(mLayout.getField(this.adrsKndField).getId(), adrsKnd);
    }
    /**
     * Unlike the other setters, this one takes a JSONArray rather than a String, so the address
     * records go into the message as a nested array.
     */
    public void setAdrsRec(JSONArray adrsRec) {
        mSendMessage.put(mLayout.getField(this.adrsRecField).getId(), adrsRec);
    }
    public void setAppType(String appType) {
        mSendMessage.put(mLayout.getField(this.appTypeField).getId(), appType);
    }
    public void setRgsnDttm(String rgsnDttm) {
        mSendMessage.put(mLayout.getField(this.rgsnDttmField).getId(), rgsnDttm);
    }
    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(this.userIdField).getId(), userId);
    }

}
