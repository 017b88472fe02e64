/*
 * Reads one nation code record, the nested value that TX_COLABO2_NTNL_R001_RES pulls from
 * NTNL_REC. The constructor registers NTNL_CD, NTNL_TLPH_CD and NTNL_NM in that order and passes
 * the data to initRecvMessage. Each of the three getters reads its key back through getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * << 국가코드  Tx 정보>>
 * 서버에서 받은 국가코드 레코드 데이터를 저장하는 트랜젝션 클래스 객체이다.
 */

public class TX_COLABO2_NTNL_R001_REC extends TxMessage {

    /**
     * Declared in a different order from their registration below. Each slot holds only what
     * addField returned for its own key, and the getters use the slot by name, so the declaration
     * order has no effect.
     */
    private static int nationCodeField;
    private static int nationNameField;
    private static int nationPhoneCodeField;

    public TX_COLABO2_NTNL_R001_REC(Context context, Object recvData, String requestBizType) throws JSONException {
        mTxNo = "COLABO2_" + "NTNL_R001";
        // movement Layout
        mLayout = new TxRecord();

        nationCodeField = mLayout.addField(new TxField("NTNL_CD", "국가 코드"));
        nationPhoneCodeField = mLayout.addField(new TxField("NTNL_TLPH_CD", "국가전화코드"));
        nationNameField = mLayout.addField(new TxField("NTNL_NM", "국가명"));

        super.initRecvMessage(context, recvData, requestBizType);
    }

    public String getNationCode() throws JSONException {
        return getString(mLayout.getField(nationCodeField).getId());
    }
    public String getNationName() throws JSONException {
        return getString(mLayout.getField(nationNameField).getId());
    }
    public String getNationPhoneCode() throws JSONException {
        return getString(mLayout.getField(nationPhoneCodeField).getId());
    }
}
