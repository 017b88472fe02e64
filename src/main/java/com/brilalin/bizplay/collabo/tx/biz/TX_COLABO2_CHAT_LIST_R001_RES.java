/*
 * Wraps the COLABO2_CHAT_LIST_R001 reply. The constructor registers NEXT_YN and LIST_REC and takes
 * the message in through initRecvMessage. getListRec turns the LIST_REC part into a
 * TX_COLABO2_CHAT_LIST_R001_RES_REC, whose getters read its fields.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_LIST_R001_RES extends TxMessage {
    private int nextYnIndex;
    private int listRecIndex;

    /**
     * 생성자
     * @param ctx
     * @param msg
     * @param msgId
     * @throws JSONException
     */
    public TX_COLABO2_CHAT_LIST_R001_RES(Context ctx, Object msg, String msgId) throws JSONException {
        mTxNo           = "COLABO2_CHAT_LIST_R001";
        mLayout         = new TxRecord();
        nextYnIndex     = mLayout.addField(new TxField("NEXT_YN", "다음여부"));
        listRecIndex    = mLayout.addField(new TxField("LIST_REC", "리스트 레코드"));

        initRecvMessage(ctx, msg, msgId);
    }

    /**
     * Builds a new wrapper on each call and passes mTxNo as its msgId. As a result, the record's
     * own mTxNo becomes "COLABO2_CHAT_LIST_R001".
     */
    public TX_COLABO2_CHAT_LIST_R001_RES_REC getListRec() throws JSONException {
        Object msg = getRecord(mLayout.getField(listRecIndex).getId());
        return new TX_COLABO2_CHAT_LIST_R001_RES_REC(mContext, msg, mTxNo);
    }

    /**
     * NEXT_YN comes back as the raw string, and comparing it is left to the caller.
     */
    public String getNextYn() throws JSONException {
        return getString(mLayout.getField(nextYnIndex).getId());
    }
}
