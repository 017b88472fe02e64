/*
 * Gives typed access to one invitation entry nested in the COLABO2_INVT_R005 response: its title,
 * collabo serial number, status code and name, sender name and sender photo. It follows the same
 * steps as the other record wrappers. Fields are added to a new TxRecord, their indexes are kept
 * in static ints, and initRecvMessage is called with the data. Each getter then reads a string by
 * its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_R005_RES_INVT_REC extends TxMessage {
    /**
     * These indexes are shared by all instances and rewritten on each construction.
     */
    private static int      ttl;                               // 제  목 
    private static int      colaboSrno ;              // 콜라보 일련번호
    private static int      sttsNm;                             // 상태명 
    private static int      stts;              // 상태
    private static int      sendFlnm;                       // 보낸사람명
    private static int      prflPhtg;                 //사진

    /**
     * 생성자
     * 
     * @param           context
     * @param data      수신 데이터
     * @param txNo      전문번호
     * @throws JSONException
     */
    public TX_COLABO2_INVT_R005_RES_INVT_REC(Context context, Object data, String txNo) throws JSONException {

        // Set to the same number as the enclosing response; the txNo that getInvtRec passes in is
        // what reaches initRecvMessage.
        mTxNo = "COLABO2_INVT_R005";
        mLayout = new TxRecord();

        ttl              = mLayout.addField(new TxField("TTL", "제목"));
        colaboSrno       = mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
        sttsNm           = mLayout.addField(new TxField("STTS_NM", "상태명"));
        stts             = mLayout.addField(new TxField("STTS", "상태"));
        sendFlnm         = mLayout.addField(new TxField("SEND_FLNM", "보낸사람"));
        prflPhtg         = mLayout.addField(new TxField("PRFL_PHTG", "보낸사람 사진"));

        super.initRecvMessage(context, data, txNo);

    }

    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrno).getId());
    }

    public String getPrflPhtg() throws JSONException {
        return getString(mLayout.getField(prflPhtg).getId());
    }

    public String getSendFlnm() throws JSONException {
        return getString(mLayout.getField(sendFlnm).getId());
    }

    /**
     * STTS holds the status code and STTS_NM its display name; both are returned as strings
     * without conversion.
     */
    public String getStts() throws JSONException {
        return getString(mLayout.getField(stts).getId());
    }

    public String getSttsNm() throws JSONException {
        return getString(mLayout.getField(sttsNm).getId());
    }

    public String getTtl() throws JSONException {
        return getString(mLayout.getField(ttl).getId());
    }

}
