/*
 * Builds the outgoing request for transaction b2bccstm38. The constructor registers five named
 * fields in a fresh TxRecord and keeps the int that each addField call returns. It then calls
 * initSendMessage. Each setter turns its stored int back into a field through mLayout.getField and
 * puts the caller's string into mSendMessage under that field's id. Because the constructor does
 * all the registering, the setters can be called in any order once the object exists.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_b2bccstm38_REQ extends TxMessage {
    /**
     * These are static, so every construction of this class reassigns them.
     */
    private static int chnlIdField;
    private static int ptlIdField;
    private static int rgsnDttmField;
    private static int useInttIdField;
    private static int userIdField;

    public TX_b2bccstm38_REQ(Activity activity, String svcId) throws BizException{
        super();

        mTxNo = "b2bccstm38";

        mLayout = new TxRecord();
        chnlIdField = mLayout.addField(new TxField("CHNL_ID","채널ID"));
        ptlIdField = mLayout.addField(new TxField("PTL_ID","포탈ID"));
        useInttIdField = mLayout.addField(new TxField("USE_INTT_ID","이용기관ID"));
        userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));
        rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));

        // This runs only after all five fields are added, so the layout is complete when
        // initSendMessage sees it.
        super.initSendMessage(activity, svcId);
    }

    public void setChnlId(String value){
        mSendMessage.put(mLayout.getField(chnlIdField).getId(), value);
    }

    public void setPtlId(String value){
        mSendMessage.put(mLayout.getField(ptlIdField).getId(), value);
    }

    public void setRgsnDttm(String value){
        mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), value);
    }

    public void setUserId(String value){
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

    public void setUseInttId(String value){
        mSendMessage.put(mLayout.getField(useInttIdField).getId(), value);
    }


}
