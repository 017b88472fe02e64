/*
 * Wraps the reply to b2bccstm39. The constructor registers the single IMG_URL field in a new
 * layout before initRecvMessage receives the raw response object. getImgUrl then reads that
 * field's string through getString, which may throw JSONException straight to the caller.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_b2bccstm39_RES extends TxMessage {
    private static int imgUrlField;

    public TX_b2bccstm39_RES(Activity activity, Object res, String svcId) throws JSONException{
        super();

        mTxNo = "b2bccstm39";

        mLayout = new TxRecord();
        imgUrlField = mLayout.addField(new TxField("IMG_URL","이미지 업로드 URL"));

        super.initRecvMessage(activity,res, svcId);
    }

    public String getImgUrl() throws JSONException {
        return getString(mLayout.getField(imgUrlField).getId());
    }
}
