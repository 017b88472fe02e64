/*
 * Wraps the manager lookup reply, whose layout holds one entry, MNGR_REC. getManagerRecord reads
 * that nested record with the inherited getRecord and wraps it in a TX_COLABO2_MNGR_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * << 관리자 Tx 정보>>
 * 서버에서 데이터 받아서 저장하는 트랜젝션 클래스 객체이다.
 */

public class TX_COLABO2_MNGR_R001_RES extends TxMessage {
    private static int managerRecordField;

    public TX_COLABO2_MNGR_R001_RES(Context context, Object recvData, String requestBizType) throws JSONException {
        mTxNo = "COLABO2_" + "MNGR_R001";
        // movement Layout
        mLayout = new TxRecord();

        managerRecordField = mLayout.addField(new TxField("MNGR_REC", "관리자 레코드"));
        super.initRecvMessage(context, recvData, requestBizType);
    }

    /**
     * Builds a new TX_COLABO2_MNGR_REC on each call, passing mContext and this object's mTxNo as
     * its third argument.
     */
    public TX_COLABO2_MNGR_REC getManagerRecord() throws JSONException {
        String txMessage = mLayout.getField(managerRecordField).getId();
        return new TX_COLABO2_MNGR_REC(mContext, getRecord(txMessage), mTxNo);
    }
}
