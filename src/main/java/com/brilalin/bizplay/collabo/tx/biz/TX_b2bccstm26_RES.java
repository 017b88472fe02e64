/*
 * Parses the b2bccstm26 response. It lays out page count, result count, a date and a REC field
 * before initRecvMessage. getRec then wraps the REC value in a TX_b2bccstm26_RES_REC, whose
 * getters read its entries.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_b2bccstm26_RES extends TxMessage
{

    private static int totlPageNcntIdx;
    private static int totlRsltCntIdx;
    private static int newDttmIdx;
    private static int recIdx;

    public TX_b2bccstm26_RES(Context context, Object recvData, String result) throws JSONException
    {
        mTxNo = "b2bccstm26";
        mLayout = new TxRecord();
        totlPageNcntIdx = mLayout.addField(new TxField("TOTL_PAGE_NCNT", "총 조회 페이지"));
        totlRsltCntIdx = mLayout.addField(new TxField("TOTL_RSLT_CNT", "총 조회 건수 "));
        newDttmIdx = mLayout.addField(new TxField("NEW_DTTM", "앱 연락처 확인 날짜"));
        recIdx = mLayout.addField(new TxField("REC", "연락처 목록 "));
        super.initRecvMessage(context, recvData, result);
    }

   public TX_b2bccstm26_RES_REC getRec() throws JSONException{
    // Passes mContext and mTxNo, here always b2bccstm26, as the context and third argument of the
    // record constructor; each call builds a new wrapper.
    return new TX_b2bccstm26_RES_REC(mContext, getRecord(mLayout.getField(recIdx).getId()), mTxNo);
   }

   public String getNewDttm() throws JSONException
   {
       return getString(mLayout.getField(newDttmIdx).getId());
   }

   public String getTotlRsltCnt() throws JSONException
   {
       return getString(mLayout.getField(totlRsltCntIdx).getId());
   }

}
