/*
 * Builds a request carrying a user ID, a registration time and two serial numbers. The constructor
 * registers four fields in a fresh layout and initializes the send message, and each setter writes
 * a string into mSendMessage under its field's key. No setter depends on another, so they can be
 * called in any order after construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_SCHD_C001_REQ extends TxMessage {

    /**
     * These are static, so a later construction reassigns the indexes for all instances; the
     * setters rely on every construction registering the four fields in this same order.
     */
    private static int userIdId;
    private static int registeredDateId;
    private static int colaboSrnoId;
    private static int colaboCommtSrnoId;


    public TX_COLABO2_SCHD_C001_REQ(Activity context, String mTxNo) throws BizException {
        this.mTxNo = "COLABO2_SCHD_C001";

        mLayout = new TxRecord();
        userIdId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registeredDateId = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoId = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
        colaboCommtSrnoId = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "포스트 일련번호"));

        super.initSendMessage(context, mTxNo);
    }


    public void setColaboSrno(String value) {
        mSendMessage.put(mLayout.getField(colaboSrnoId).getId(), value);
    }


    public void setColaboCommtSrno(String value) {
        mSendMessage.put(mLayout.getField(colaboCommtSrnoId).getId(), value);
    }


    public void setRegisteredDate(String value) {
        mSendMessage.put(mLayout.getField(registeredDateId).getId(), value);
    }


    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdId).getId(), value);
    }

}
