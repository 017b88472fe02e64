/*
 * Reads the COLABO2_INVT_R005 response, whose only field, INVT_REC, holds nested invitation data.
 * getInvtRec fetches that data and wraps it in a TX_COLABO2_INVT_R005_RES_INVT_REC for
 * field-by-field access.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 초대 목록 
 * 
 */
public class TX_COLABO2_INVT_R005_RES extends TxMessage {
    private static int      invtRec;                                     // 초대 record
    
    /**
     * 생성자
     * 
     * @param           context
     * @param data      수신 데이터
     * @param txNo      전문번호
     * @throws JSONException
     */
    public TX_COLABO2_INVT_R005_RES(Context context, Object data, String txNo) throws JSONException {

        mTxNo = "COLABO2_INVT_R005";
        mLayout = new TxRecord();

        invtRec = mLayout.addField(new TxField("INVT_REC", "초대 record"));

        super.initRecvMessage(context, data, txNo);

    }

    public TX_COLABO2_INVT_R005_RES_INVT_REC getInvtRec() throws JSONException {

        // getRecord returns the raw nested value as an Object. The wrapper then reads it,
        // receiving this message's mContext and mTxNo.
        Object value = getRecord(mLayout.getField(invtRec).getId());
        return new TX_COLABO2_INVT_R005_RES_INVT_REC(mContext, value, mTxNo);

    }
}
