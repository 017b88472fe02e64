/*
 * Builds the outgoing request for COLABO2_INVT_R005 from a user ID and a registration date-time.
 * The constructor lays out both fields and then calls initSendMessage. Each setter maps its static
 * field index back to a field id and puts the value under that id in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 초대 목록
 * 
 */
public class TX_COLABO2_INVT_R005_REQ extends TxMessage {

    private static int      userId;                                  // 사용자 ID
    private static int      rgsnDttm;                            // 등록 일시

    /**
     * 생성자 REQ
     * 
     * @param context
     * @param i_strTxNo 전문번호
     * @throws BizException
     */
    public TX_COLABO2_INVT_R005_REQ(Activity context,String i_strTxNo) throws BizException {

        // Unlike the response classes, this one takes the transaction number from the caller
        // rather than fixing it.
        mTxNo = i_strTxNo;
        mLayout = new TxRecord();

        userId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttm = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

        super.initSendMessage(context, i_strTxNo);

    }

    public void setRgsnDttm(String rgsnDttm) {
        // The class qualifier is needed because the parameter shadows the static index of the same
        // name; the bare name would refer to the String argument.
        mSendMessage.put(mLayout.getField(TX_COLABO2_INVT_R005_REQ.rgsnDttm).getId(), rgsnDttm);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(TX_COLABO2_INVT_R005_REQ.userId).getId(), userId);
    }

}
