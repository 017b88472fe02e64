/*
 * Reads one file record belonging to the COLABO2_CHAT_MSG_R001 reply. The constructor registers
 * six fields (ATCH_SRNO, FILE_NAME, FILE_SIZE, ATCH_URL, CLOUD_YN, EXPRY_YN) in a fresh TxRecord
 * and passes the record object to initRecvMessage. Each getter reads its field as a string through
 * the stored index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC extends TxMessage {
    /**
     * These indexes are static, so they are shared by all instances and reassigned by each
     * constructor.
     */
    private static int atchSrnoIndex;
    private static int fileNameIndex;
    private static int fileSizeIndex;
    private static int atchUrlIndex;
    private static int cloudYnIndex;
    private static int expryYnIndex;

    public TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC(Context ctx, Object msg, String msgId) throws JSONException {
        // mTxNo is fixed here, but msgId is still passed on to initRecvMessage below.
        mTxNo           = "COLABO2_CHAT_MSG_R001";
        mLayout         = new TxRecord();

        atchSrnoIndex = mLayout.addField(new TxField("ATCH_SRNO",       "첨부파일 일련번호"));
        fileNameIndex = mLayout.addField(new TxField("FILE_NAME",       "파일명"));
        fileSizeIndex = mLayout.addField(new TxField("FILE_SIZE",       "파일사이즈"));
        atchUrlIndex  = mLayout.addField(new TxField("ATCH_URL",        "다운로드URL"));
        cloudYnIndex  = mLayout.addField(new TxField("CLOUD_YN",        "클라우드 저장여부"));
        // CLOUD_YN and EXPRY_YN carry the same label, so only their keys separate them.
        expryYnIndex  = mLayout.addField(new TxField("EXPRY_YN",        "클라우드 저장여부"));

        initRecvMessage(ctx, msg, msgId);
    }

    public String getAtchSrno() throws JSONException {
        return getString(mLayout.getField(atchSrnoIndex).getId());
    }

    public String getFileName() throws JSONException {
        return getString(mLayout.getField(fileNameIndex).getId());
    }

    /**
     * FILE_SIZE is returned as text. A caller needing a number must parse it; for example,
     * Long.parseLong("2048") gives 2048.
     */
    public String getFileSize() throws JSONException {
        return getString(mLayout.getField(fileSizeIndex).getId());
    }

    public String getAtchUrl() throws JSONException {
        return getString(mLayout.getField(atchUrlIndex).getId());
    }

    public String getCloudYn() throws JSONException {
        return getString(mLayout.getField(cloudYnIndex).getId());
    }

    public String getExpryYn() throws JSONException {
        return getString(mLayout.getField(expryYnIndex).getId());
    }
}
