/*
 * Builds the COLABO2_CHAT_CNPL_R002 request with only a user id and a registration time. Both
 * fields are added to a fresh layout before initSendMessage runs, and the two setters put their
 * strings under the matching field ids.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_CNPL_R002_REQ extends TxMessage {

    /**
     * These instance handles are kept per object and are set from that object's own layout.
     */
    private int userIdField;
    private int registrationDttmField;

    public TX_COLABO2_CHAT_CNPL_R002_REQ(Activity activity, String handlerName) throws BizException {
        super();

        mTxNo = "COLABO2_CHAT_CNPL_R002";
        mLayout = new TxRecord();

        userIdField 			= mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registrationDttmField   = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

        super.initSendMessage(activity, handlerName);
    }

    public void setRegistrationDttm(String strRegistrationDttm) {
        mSendMessage.put(mLayout.getField(registrationDttmField).getId(), strRegistrationDttm);
    }

    public void setUserId(String strUserId) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), strUserId);
    }

}
