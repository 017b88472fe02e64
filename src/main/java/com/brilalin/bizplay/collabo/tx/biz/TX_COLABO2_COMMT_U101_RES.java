/*
 * Wraps the response to the reply request. The constructor registers the collaboration and post
 * serial number fields, then hands the raw response to initRecvMessage. Each of the two getters
 * looks its field id up through mLayout and reads it with the inherited getString, passing any
 * JSONException on to the caller.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 콜라보 답글 응답메시지
 * COLABO_SRNO           콜라보 일련번호
 * COLABO_COMMT_SRNO     포스트 일련번호
 */

public class TX_COLABO2_COMMT_U101_RES extends TxMessage {
    /**
     * 콜라보 일련번호
     */
    private static int colaboSrnoField;
    /**
     * 콜라보 포스트 일련번호
     */
    private static int commentSrnoField;

    /**
     * 포스트 응답 처리한다.
     */
    public TX_COLABO2_COMMT_U101_RES(Context context, Object response, String txNo) throws JSONException {
        mTxNo = "COLABO2_COMMT_C101";
        mLayout = new TxRecord();

        colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
        commentSrnoField = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "포스트 일련번호"));

        initRecvMessage(context, response, txNo);
    }

    /**
     * 콜라보 포스트 일련번호를 반환한다.
     */
    public String getCommentSrno() throws JSONException {
        // Resolved through the static handle, which was set by the most recently constructed
        // response of this class.
        return getString(mLayout.getField(commentSrnoField).getId());
    }

    /**
     * 콜라보 일련번호를 반환한다.
     */
    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrnoField).getId());
    }
}
