/*
 * Builds the request for groupJoin, carrying USER_ID, USE_INTT_ID and RGSN_DTTM. The constructor
 * registers the three fields before initSendMessage. Each setter maps its stored int back to the
 * field id and puts its value into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_groupJoin_REQ extends TxMessage {
    private static int userIdField;
    private static int useInttIdField;
    /**
     * This is an instance field, unlike the two static ints above, so it is set per request
     * object.
     */
    private int rgsnDttmField;

    public TX_groupJoin_REQ(Activity activity, String svcId) throws BizException{
        super();

        mTxNo = "groupJoin";

        mLayout = new TxRecord();
        userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));
        useInttIdField = mLayout.addField(new TxField("USE_INTT_ID","이용기관ID"));
        rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));

        super.initSendMessage(activity, svcId);
    }

    public void setUseInttId(String value){
        mSendMessage.put(mLayout.getField(useInttIdField).getId(), value);
    }

    public void setUserId(String value){
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

    public void setRgsnDttm(String value){
        mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), value);
    }

}
