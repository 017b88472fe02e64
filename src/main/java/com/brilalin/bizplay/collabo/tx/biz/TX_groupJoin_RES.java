/*
 * Wraps the reply to groupJoin. Four fields, including STTS and USE_INTT_ID, are registered before
 * initRecvMessage receives the response object. The getters return RSLT_CD and RSLT_MSG as
 * strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_groupJoin_RES extends TxMessage {
    private static int rsltCdField;
    private static int rsltMsgField;
    private static int sttsField;
    private static int useInttIdField;

    /**
     * The Activity and svcId go to initRecvMessage unchanged; mTxNo is fixed to groupJoin before
     * that call.
     */
    public TX_groupJoin_RES(Activity activity, Object res, String svcId) throws JSONException{
        super();

        mTxNo = "groupJoin";

        mLayout = new TxRecord();
        rsltCdField = mLayout.addField(new TxField("RSLT_CD","결과코드"));
        rsltMsgField = mLayout.addField(new TxField("RSLT_MSG","결과메시지"));
        sttsField = mLayout.addField(new TxField("STTS","상태"));
        useInttIdField = mLayout.addField(new TxField("USE_INTT_ID","이용기관ID"));

        super.initRecvMessage(activity,res, svcId);
    }

    /**
     * getString may throw JSONException, and each getter passes it straight on to the caller.
     */
    public String getRsltCd() throws JSONException{
        return getString(mLayout.getField(rsltCdField).getId());
    }

    public String getRsltMsg() throws JSONException{
        return getString(mLayout.getField(rsltMsgField).getId());
    }

}
