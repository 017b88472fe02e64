/*
 * Builds the request for the groupCreate transaction. USER_ID, BSNN_NM, USE_INTT_INRD and
 * RGSN_DTTM are registered in a new layout before initSendMessage runs. Each setter then puts one
 * value into mSendMessage under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_groupCreate_REQ extends TxMessage {
    private static int userIdField;
    private static int bsnnNmField;
    private static int useInttInrdField;
    /**
     * Unlike the three static ints above, this is an instance field, so each request object keeps
     * its own value.
     */
    private int rgsnDttmField;

    public TX_groupCreate_REQ(Activity activity, String svcId) throws BizException{
        super();

        mTxNo = "groupCreate";

        mLayout = new TxRecord();
        userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));
        // BSNN_NM is labelled 회사명 here, while TX_groupList_RES_REC labels it 사업장명; the id is the
        // same.
        bsnnNmField = mLayout.addField(new TxField("BSNN_NM","회사명"));
        useInttInrdField = mLayout.addField(new TxField("USE_INTT_INRD","그룹설명"));
        rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));

        super.initSendMessage(activity, svcId);
    }

    public void setBsnnNm(String value){
        mSendMessage.put(mLayout.getField(bsnnNmField).getId(), value);
    }

    public void setUseInttInrd(String value){
        mSendMessage.put(mLayout.getField(useInttInrdField).getId(), value);
    }

    public void setUserId(String value){
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

    public void setRgsnDttm(String value){
        mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), value);
    }

}
