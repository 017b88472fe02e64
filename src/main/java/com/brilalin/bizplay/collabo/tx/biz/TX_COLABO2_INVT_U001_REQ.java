/*
 * Builds the request that changes an invitation's status for transaction COLABO2_INVT_U001. The
 * constructor registers five fields and then calls initSendMessage. Callers fill in values through
 * the setters. Each setter resolves its static index to a field id and puts the string into
 * mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 초대 상태 변경
 * 
 */
public class TX_COLABO2_INVT_U001_REQ extends TxMessage {

    private static int      userId;                                  // 사용자 ID
    private static int      colaboSrno;                              // 콜라보 일련번호
    private static int      rgsnDttm;                            // 등록 일시
    private static int      stts;                                     // 상태
    private static int      inRcvrUserId;                             // 가입요청 ID ( 5, 6번일 때에는 필수 )

    /**
     * 생성자 REQ
     * 
     * @param context
     * @param i_strTxNo 전문번호
     * @throws BizException
     */
    public TX_COLABO2_INVT_U001_REQ(Activity context,String i_strTxNo) throws BizException {

        // The transaction number is fixed here, even though i_strTxNo is what initSendMessage
        // receives.
        mTxNo = "COLABO2_INVT_U001";
        mLayout = new TxRecord();

        userId = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        // Fields are registered in a different order from the static declarations; each index is
        // whatever addField returns here, not the declaration position.
        rgsnDttm = mLayout.addField(new TxField("RGSN_DTTM", "로그인일자"));
        colaboSrno = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
        stts = mLayout.addField(new TxField("STTS", "상태"));
        inRcvrUserId = mLayout.addField(new TxField("IN_RCVR_USER_ID", "가입요청 ID ( 5, 6번일 때에는 필수 )"));

        super.initSendMessage(context, i_strTxNo);

    }

    public void setColaboSrno(String colaboSrno) {
        mSendMessage.put(mLayout.getField(TX_COLABO2_INVT_U001_REQ.colaboSrno).getId(), colaboSrno);
    }

    /**
     * Nothing in this class checks this value against the status set through setStts, so the
     * caller must supply it whenever the rule in the field comment applies.
     */
    public void setInRcvrUserId(String inRcvrUserId) {
        mSendMessage.put(mLayout.getField(TX_COLABO2_INVT_U001_REQ.inRcvrUserId).getId(), inRcvrUserId);
    }

    public void setRgsnDttm(String rgsnDttm) {
        mSendMessage.put(mLayout.getField(TX_COLABO2_INVT_U001_REQ.rgsnDttm).getId(), rgsnDttm);
    }

    public void setStts(String stts) {
        mSendMessage.put(mLayout.getField(TX_COLABO2_INVT_U001_REQ.stts).getId(), stts);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(TX_COLABO2_INVT_U001_REQ.userId).getId(), userId);
    }

}
