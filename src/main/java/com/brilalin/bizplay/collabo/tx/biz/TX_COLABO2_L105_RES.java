/*
 * Wraps the reply of transaction COLABO2_L105: the constructor registers three named fields in a
 * new layout, then passes the received data to initRecvMessage, after which each getter finds its
 * field id by stored position and reads the value.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 파   일   명    : TX_COLABO2_L105_RES.java.
 */
public class TX_COLABO2_L105_RES extends TxMessage {

    /**
     * Static, so all instances share these positions; each construction reassigns them, and the
     * fixed addField order yields the same values every time.
     */
    private static int totalCntIndex;     // TOT_CNT
    private static int nextYnIndex;       // NEXT_YN
    private static int colaboRecIndex;    // COLABO_REC

    public TX_COLABO2_L105_RES(Activity context, Object recv ,String commClass) throws JSONException {
        mTxNo = "COLABO2_L105";
        mLayout = new TxRecord();
        totalCntIndex = mLayout.addField(new TxField("TOT_CNT","콜라보총 건수"));
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN","다음 여부"));
        colaboRecIndex = mLayout.addField(new TxField("COLABO_REC","콜라보목록Record"));
        super.initRecvMessage(context, recv, commClass);
    }

    /**
     * Method Description : 다음 여부
     * @return String 값
     * @exception : throws Exception
     */
    // 다음 여부
    public String getNextYn() throws JSONException {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    /**
     * Method Description : 콜라보목록Record
     * @return TX_COLABO2_L102_RES_COLLABOREC 값
     * @exception : throws Exception
     */
    // 콜라보목록Record
    public TX_COLABO2_L102_RES_COLLABOREC getColaboRec() throws JSONException {
        Object data = getRecord(mLayout.getField(colaboRecIndex).getId());
        // Passes this message's context and transaction number to the nested record wrapper.
        return new TX_COLABO2_L102_RES_COLLABOREC(mContext, data, mTxNo);
    }
}
