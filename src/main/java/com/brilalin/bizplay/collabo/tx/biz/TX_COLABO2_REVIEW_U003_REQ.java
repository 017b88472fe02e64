/*
 * Builds a request message: the constructor registers USER_ID and RGSN_DTTM in a fresh layout and
 * initializes the outgoing message, and each setter stores its value in mSendMessage under the key
 * of its registered field.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_REVIEW_U003_REQ extends TxMessage {

    private static int userIdId;
    private static int registeredDateId;


    public TX_COLABO2_REVIEW_U003_REQ(Activity context, String mTxNo) throws BizException {
        this.mTxNo = "COLABO2_REVIEW_U003";

        mLayout = new TxRecord();
        userIdId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registeredDateId = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

        // Receives the caller's mTxNo argument, not the constant the field was just set to.
        super.initSendMessage(context, mTxNo);
    }


    public void setRegisteredDate(String value) {
        mSendMessage.put(mLayout.getField(registeredDateId).getId(), value);
    }


    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdId).getId(), value);
    }

}
