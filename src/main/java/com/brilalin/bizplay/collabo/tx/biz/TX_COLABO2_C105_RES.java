/*
 * Reads the COLABO2_C105 reply. One COLABO_SRNO field is declared on a new layout before
 * initRecvMessage takes in recvData, and getColaboSrno returns it as a string through getString,
 * passing on any JSONException.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_C105_RES extends TxMessage {

    private static int colaboSrnoField;


    public TX_COLABO2_C105_RES(Context context, Object recvData, String handlerName) throws JSONException {
        super();

        mTxNo		= "COLABO2_C105";
        mLayout		= new TxRecord();

        colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));

        super.initRecvMessage(context, recvData, handlerName);
    }

    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrnoField).getId());
    }

}
