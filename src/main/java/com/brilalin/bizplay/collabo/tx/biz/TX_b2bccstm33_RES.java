/*
 * Wraps the received b2bccstm33 response. The constructor registers three top-level fields (total
 * result count, total page count and the REC list) and hands the json and id to initRecvMessage.
 * The getters read those fields through their stored indices.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_b2bccstm33_RES extends TxMessage {
    private static int recordsIndex;
    private static int totalResultCountIndex;
    private static int totalPageCountIndex;

    public TX_b2bccstm33_RES(Context context, Object json, String id) throws JSONException {

        mTxNo = "b2bccstm33";

        mLayout = new TxRecord();
        totalResultCountIndex = mLayout.addField(new TxField("TOTL_RSLT_CNT", "총 조회 건수"));
        totalPageCountIndex= mLayout.addField(new TxField("TOTL_PAGE_NCNT", "총 조회 페이지"));
        recordsIndex = mLayout.addField(new TxField("REC", "응답항목"));
        super.initRecvMessage(context, json, id);
    }

    /**
     * 총 페이지 카운트 <br>
     * @return String 총 페이지 카운트
     */
    public String getTotalPageCount() throws JSONException {
        return getString(mLayout.getField(totalPageCountIndex).getId());
    }
    /**
     * 응답항목<br>
     * @return 응답항목 레코드
     */
    public TX_b2bccstm33_RES_REC getResultRecord() throws JSONException {
        // Each call builds a new TX_b2bccstm33_RES_REC from the REC value, passing this message's
        // mContext and mTxNo as the context and id.
        Object json = getRecord(mLayout.getField(recordsIndex).getId());
        return new TX_b2bccstm33_RES_REC(mContext, json, mTxNo);
    }


}
