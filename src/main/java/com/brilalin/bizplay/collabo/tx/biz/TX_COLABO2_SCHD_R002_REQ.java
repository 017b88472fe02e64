/*
 * Builds a single-day schedule request: the constructor registers user ID, registration time,
 * search day and project-room number, then initializes the send message. Each setter stores a
 * string in mSendMessage under its field's key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_SCHD_R002_REQ extends TxMessage {

    /**
     * These static indexes are rewritten by every construction, so all four fields must keep being
     * registered in this order for the setters to hit the right keys.
     */
    private static int userIdId;
    private static int registeredDateId;
    private static int searchDayId;
    private static int colaboSrnoId;


    public TX_COLABO2_SCHD_R002_REQ(Activity context, String mTxNo) throws BizException {
        this.mTxNo = "COLABO2_SCHD_R002";

        mLayout = new TxRecord();
        userIdId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registeredDateId = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        searchDayId = mLayout.addField(new TxField("SEARCH_DAY", "조회일"));
        colaboSrnoId = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트방 번호"));

        // Gets the caller's mTxNo argument, which shadows the field.
        super.initSendMessage(context, mTxNo);
    }


    public void setColaboSrno(String value) {
        mSendMessage.put(mLayout.getField(colaboSrnoId).getId(), value);
    }


    public void setRegisteredDate(String value) {
        mSendMessage.put(mLayout.getField(registeredDateId).getId(), value);
    }


    public void setSearchDay(String value) {
        mSendMessage.put(mLayout.getField(searchDayId).getId(), value);
    }


    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdId).getId(), value);
    }

}
