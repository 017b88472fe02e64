/*
 * Builds a month-search request: the constructor registers user ID, registration time, search
 * month and project-room number in a fresh layout, then initializes the send message with the
 * caller's mTxNo. Each setter puts a string into mSendMessage under the matching field key, and no
 * value's format is checked.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_SCHD_R001_REQ extends TxMessage {

    /**
     * Shared by all instances and overwritten on each construction, so each setter finds its key
     * only while the registration order stays fixed.
     */
    private static int userIdId;
    private static int registeredDateId;
    private static int searchMonthId;
    private static int colaboSrnoId;


    public TX_COLABO2_SCHD_R001_REQ(Activity context, String mTxNo) throws BizException {
        this.mTxNo = "COLABO2_SCHD_R001";

        mLayout = new TxRecord();
        userIdId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registeredDateId = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        searchMonthId = mLayout.addField(new TxField("SEARCH_MONTH", "조회달"));
        colaboSrnoId = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트방 번호"));

        super.initSendMessage(context, mTxNo);
    }


    public void setColaboSrno(String value) {
        mSendMessage.put(mLayout.getField(colaboSrnoId).getId(), value);
    }


    public void setRegisteredDate(String value) {
        mSendMessage.put(mLayout.getField(registeredDateId).getId(), value);
    }


    public void setSearchMonth(String value) {
        mSendMessage.put(mLayout.getField(searchMonthId).getId(), value);
    }


    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdId).getId(), value);
    }

}
