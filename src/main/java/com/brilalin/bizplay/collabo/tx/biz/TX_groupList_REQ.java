/*
 * Builds the groupList request with USER_ID, a SRCH_WD search term and RGSN_DTTM. Fields are
 * registered first, then initSendMessage runs, and after that callers fill in the values through
 * the setters.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_groupList_REQ extends TxMessage {
    private static int userIdField;
    private static int srchWdField;
    /**
     * This is an instance field; the other two ints are static and are reassigned by every
     * construction.
     */
    private int rgsnDttmField;

    public TX_groupList_REQ(Activity activity, String svcId) throws BizException{
        super();

        mTxNo = "groupList";

        mLayout = new TxRecord();
        userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));
        srchWdField = mLayout.addField(new TxField("SRCH_WD","검색어"));
        rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));

        super.initSendMessage(activity, svcId);
    }

    /**
     * The string is stored as given; this method does no trimming or empty check.
     */
    public void setSrchWd(String value){
        mSendMessage.put(mLayout.getField(srchWdField).getId(), value);
    }

    public void setUserId(String value){
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

    public void setRgsnDttm(String value){
        mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), value);
    }

}
