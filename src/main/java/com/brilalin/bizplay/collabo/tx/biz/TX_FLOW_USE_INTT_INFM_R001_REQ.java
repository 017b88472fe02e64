/*
 * Builds the FLOW_USE_INTT_INFM_R001 send message with two fields, user ID and registration date.
 * Both are registered before initSendMessage, and the two setters write into mSendMessage by those
 * field ids.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_FLOW_USE_INTT_INFM_R001_REQ extends TxMessage {
    private int userIdIdx;
    private int regDttmIdx;

    /**
     * The txmNo argument reaches only initSendMessage; mTxNo is always set to the fixed code
     * below.
     */
    public TX_FLOW_USE_INTT_INFM_R001_REQ(Activity activity, String txmNo) throws BizException{
        mTxNo = "FLOW_USE_INTT_INFM_R001";
        mLayout = new TxRecord();
        userIdIdx = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIdx = mLayout.addField(new TxField("RGSN_DTTM", "등록날짜"));
        super.initSendMessage(activity, txmNo);
    }
    public void setRegDttm(String regDttmValue){
        mSendMessage.put(mLayout.getField(regDttmIdx).getId(), regDttmValue);
    }

    public void setUserId(String userIdValue){
        mSendMessage.put(mLayout.getField(userIdIdx).getId(), userIdValue);
    }

}
