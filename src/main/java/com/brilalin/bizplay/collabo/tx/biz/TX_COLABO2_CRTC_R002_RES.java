/*
 * Wraps the certification response. A result code field and a message field are registered before
 * initRecvMessage processes the raw response, and the result code is then read back through
 * getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CRTC_R002_RES extends TxMessage {
    private static int resultCodeField;
    private static int messageField;

    public TX_COLABO2_CRTC_R002_RES(Context context, Object response, String txNo) throws JSONException {
        mTxNo = "COLABO2_CRTC_R002";
        mLayout = new TxRecord();

        resultCodeField = mLayout.addField(new TxField("RESULT_CODE", "인증결과"));
        messageField = mLayout.addField(new TxField("MSG", "인증실패메시지"));

        initRecvMessage(context, response, txNo);
    }

    /**
     * Any JSONException from getString reaches the caller; no default value is returned.
     */
    public String getResultCode() throws JSONException {
        return getString(mLayout.getField(resultCodeField).getId());
    }
}
