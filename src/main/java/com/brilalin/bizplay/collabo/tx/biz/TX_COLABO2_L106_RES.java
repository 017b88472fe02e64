package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 파   일   명    : TX_COLABO2_L106_RES.java.
 */
public class TX_COLABO2_L106_RES extends TxMessage {

    private static int totalCntIndex;     // TOT_CNT
    private static int nextYnIndex;       // NEXT_YN
    private static int userNmIndex;       // USER_NM
    private static int userPrflPhtgIndex; // USER_PRFL_PHTG
    private static int colaboRecIndex;    // COLABO_REC

    /**
     * Fields are registered in the order TOT_CNT, NEXT_YN, USER_NM, USER_PRFL_PHTG, COLABO_REC.
     * The stored indexes are positions in this order and are shared by all instances through the
     * static fields.
     */
    public TX_COLABO2_L106_RES(Activity context, Object recv ,String commClass) throws JSONException {
        mTxNo = "COLABO2_L106";
        mLayout = new TxRecord();
        totalCntIndex = mLayout.addField(new TxField("TOT_CNT","콜라보 총 건수"));
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN","다음 여부"));
        userNmIndex = mLayout.addField(new TxField("USER_NM","사용자 이름"));
        userPrflPhtgIndex = mLayout.addField(new TxField("USER_PRFL_PHTG","사용자 사진"));
        colaboRecIndex = mLayout.addField(new TxField("COLABO_REC","콜라보 목록 Record"));
        super.initRecvMessage(context, recv, commClass);
    }

    /**
     * Method Description : 다음 여부
     * @return String 값
     * @exception : throws Exception
     */
    // 다음 여부
    public String getNextYn() throws JSONException {
        // NEXT_YN is returned as a raw String; deciding whether another page exists is left to the
        // caller.
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    /**
     * Method Description : 사용자 이름
     * @return String 값
     * @exception : throws Exception
     */
    // 사용자 이름
    public String getUserNm() throws JSONException {
        return getString(mLayout.getField(userNmIndex).getId());
    }

    /**
     * Method Description : 사용자 사진
     * @return String 값
     * @exception : throws Exception
     */
    // 사용자 사진
    public String getUserPrflPhtg() throws JSONException {
        return getString(mLayout.getField(userPrflPhtgIndex).getId());
    }

    /**
     * Method Description : 콜라보 목록 Record
     * @return TX_COLABO2_L106_RES_COLABOREC 값
     * @exception : throws Exception
     */
    // 콜라보 목록 Record
    public TX_COLABO2_L106_RES_COLABOREC getColaboRec() throws JSONException {
        Object data = getRecord(mLayout.getField(colaboRecIndex).getId());
        // COLABO_REC here is wrapped in the L106-specific record class, with this message's
        // context and mTxNo passed on.
        return new TX_COLABO2_L106_RES_COLABOREC(mContext, data, mTxNo);
    }
}
