/*
 * Reads the FLOW_FILE_SAVE_R001 response, declaring the single key FILE_SAVE_LMT_YN before
 * initRecvMessage takes in the received object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 파일 저장 가능 여부 조회
 *
 */
public class TX_FLOW_FILE_SAVE_R001_RES extends TxMessage {

    private int fileSaveLmtYnIndex; // 파일 저장 제한 여부

    public TX_FLOW_FILE_SAVE_R001_RES(Activity activity, Object obj, String pageNo) throws JSONException {

        mTxNo = "FLOW_FILE_SAVE_R001";
        mLayout = new TxRecord();

        fileSaveLmtYnIndex = mLayout.addField(new TxField("FILE_SAVE_LMT_YN", "파일 저장 제한 여부")); // 파일 저장 제한 여부

        super.initRecvMessage(activity, obj, pageNo);
    }

    /**
     * Returns the FILE_SAVE_LMT_YN value as a raw string; it is not converted to a boolean here.
     */
    public String getFileSaveLmtYn() throws JSONException {
        return getString(mLayout.getField(fileSaveLmtYnIndex).getId());
    }
}
