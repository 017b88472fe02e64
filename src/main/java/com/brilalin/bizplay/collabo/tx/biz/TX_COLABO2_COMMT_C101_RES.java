/*
 * Reads the reply to COLABO2_COMMT_C101 and returns the collabo serial number and the comment
 * serial number as strings. Both fields are registered on a fresh TxRecord before initRecvMessage
 * runs. Each getter resolves its handle to the field id and reads that key with getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_COMMT_C101_RES extends TxMessage {

    /**
     * Static, so these handles are shared by all instances and rewritten by each construction.
     */
    private static int colaboSrno;  // [1] 콜라보 일련번호
    private static int colaboCommentSrno;  // [2] 포스트 일련번호

    public TX_COLABO2_COMMT_C101_RES(Context context, Object obj, String txNo)throws JSONException {
        mTxNo = "COLABO2_COMMT_C101";

        mLayout = new TxRecord();

        colaboSrno = mLayout.addField(new TxField("COLABO_SRNO","콜라보 일련번호"));
        colaboCommentSrno = mLayout.addField(new TxField("COLABO_COMMT_SRNO","포스트 일련번호"));
        initRecvMessage(context, obj, txNo);
    }

    public String getColaboCommentSrno() throws JSONException {
        return getString(mLayout.getField(colaboCommentSrno).getId());
    }

    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrno).getId());
    }
}
