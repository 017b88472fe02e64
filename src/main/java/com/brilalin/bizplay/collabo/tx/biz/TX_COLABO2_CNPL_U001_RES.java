/*
 * Reads the reply to COLABO2_CNPL_U001. It has one field, a notification-send serial number, which
 * is registered before initRecvMessage and returned as a string by its getter.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CNPL_U001_RES extends TxMessage {

    /**
     * This is the handle returned by addField, which the getter resolves back to the field id.
     */
    private int notiSendSrno;

    public TX_COLABO2_CNPL_U001_RES(Context context, Object obj, String txNo)throws JSONException {
        mTxNo = "COLABO2_CNPL_U001";

        mLayout = new TxRecord();

        notiSendSrno = mLayout.addField(new TxField("NOTI_SEND_SRNO","알림 보냄 일련번호"));
        initRecvMessage(context, obj, txNo);
    }

    public String getNotiSendSrno() throws JSONException {
        return getString(mLayout.getField(notiSendSrno).getId());
    }
}
