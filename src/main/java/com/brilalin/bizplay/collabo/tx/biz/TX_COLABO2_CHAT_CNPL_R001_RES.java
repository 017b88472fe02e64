/*
 * Reads the COLABO2_CHAT_CNPL_R001 reply. NEXT_YN and LAST_DTTM come back as strings, while
 * CNPL_LIST is fetched as a record and wrapped in a TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST built
 * on the same context. All fields are declared before initRecvMessage takes in recvData.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_CNPL_R001_RES extends TxMessage {

    private int nextYnField;
    private int lastDttmField;
    private int cnplListField;

    public TX_COLABO2_CHAT_CNPL_R001_RES(Context context, Object recvData, String handlerName) throws JSONException {
        super();

        mTxNo		= "COLABO2_CHAT_CNPL_R001";
        mLayout		= new TxRecord();

        nextYnField			= mLayout.addField(new TxField("NEXT_YN", "다음여부"));
        lastDttmField 		= mLayout.addField(new TxField("LAST_DTTM", "마지막 시간"));
        cnplListField 		= mLayout.addField(new TxField("CNPL_LIST", "연락처 리스트"));

        super.initRecvMessage(context, recvData, handlerName);
    }

    /**
     * Builds a new wrapper on each call from the result of getRecord. It passes this reply's mTxNo
     * as the handler name, and the wrapper takes that as its own transaction number.
     */
    public TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST getCnplList() throws JSONException {

        Object recvData = getRecord(mLayout.getField(cnplListField).getId());
        return new TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST(mContext, recvData, this.mTxNo);
    }

    public String getLastDttm() throws JSONException {
        return getString(mLayout.getField(lastDttmField).getId());
    }

    public String getNextYn() throws JSONException {
        return getString(mLayout.getField(nextYnField).getId());
    }

}
