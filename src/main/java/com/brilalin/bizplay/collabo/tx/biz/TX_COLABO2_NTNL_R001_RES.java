/*
 * Wraps the nation code reply, whose layout holds one entry, NTNL_REC. getNationRecord fetches
 * that nested record with getRecord and wraps it in a TX_COLABO2_NTNL_R001_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * << 국가코드 Tx 정보>>
 * 서버에서 데이터 받아서 저장하는 트랜젝션 클래스 객체이다.
 */

public class TX_COLABO2_NTNL_R001_RES extends TxMessage {

    private static int nationRecordField;

    public TX_COLABO2_NTNL_R001_RES(Activity context, Object recvData, String requestBizType) throws JSONException {
        mTxNo = "COLABO2_" + "NTNL_R001";

        // movement Layout
        mLayout = new TxRecord();

        nationRecordField = mLayout.addField(new TxField("NTNL_REC", "국가코드 레코드"));

        super.initRecvMessage(context, recvData, requestBizType);
    }

    public TX_COLABO2_NTNL_R001_REC getNationRecord() throws JSONException {
        // Despite the local name, this holds the id of the NTNL_REC field, which getRecord then
        // uses as the key.
        String nationCode = mLayout.getField(nationRecordField).getId();
        return new TX_COLABO2_NTNL_R001_REC(mContext, getRecord(nationCode), mTxNo);
    }
}
