/*
 * Builds the COLABO2_COMMT_D101 request, which names one reply by its collabo serial number and
 * reply serial number, along with the acting user and the registration time. Four fields go onto a
 * new TxRecord before initSendMessage runs. Unlike the other requests here, the constructor takes
 * a Context rather than an Activity.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

//  Tran Code    : COLABO2_COMMT_D101
public class TX_COLABO2_COMMT_D101_REQ extends TxMessage {

    /**
     * Static handles are shared by every instance, and each construction overwrites them.
     */
    private static int colaboSrno;   // [1] 콜라보 일련번호
    private static int colaboCommentSrno;   // [2] 콜라보 답글 일련번호
    private static int userId;   // [3] 사용자ID
    private static int registerTime;   // [4] 등록일시

    public TX_COLABO2_COMMT_D101_REQ(Context context, String txNo) throws BizException {

        mTxNo = "COLABO2_COMMT_D101";

        mLayout = new TxRecord();

        colaboSrno = mLayout.addField(new TxField("COLABO_SRNO","콜라보 일련번호"));
        colaboCommentSrno = mLayout.addField(new TxField("COLABO_COMMT_SRNO","콜라보 답글 일련번호"));
        userId = mLayout.addField(new TxField("USER_ID","사용자ID"));
        registerTime = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));

        initSendMessage(context, txNo);
    }

    public void setColaboCommentSrno(String _colaboCommentSrno){
        mSendMessage.put(mLayout.getField(colaboCommentSrno).getId(), _colaboCommentSrno);
    }

    public void setColaboSrno(String _colaboSrno){
        mSendMessage.put(mLayout.getField(colaboSrno).getId(), _colaboSrno);
    }

    public void setUserId(String _userId){
        mSendMessage.put(mLayout.getField(userId).getId(), _userId);
    }

    // The sender's login time, as every other request carries it
    public void setRgsnDttm(String value) {
        // Writes under the literal key "RGSN_DTTM" instead of through the registerTime handle, so
        // this setter does not read mLayout at all.
        mSendMessage.put("RGSN_DTTM", value);
    }
}
