/*
 * Wraps the reply that carries HIDDEN_YN and PUSH_ALAM_YN. The constructor registers both in a new
 * TxRecord before calling initRecvMessage, and getPushAlarmYn reads PUSH_ALAM_YN back through
 * getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * << 콜라보 알림 설정 Tx 정보>>
 * 서버에서 데이터 받아서 저장하는 트랜젝션 클래스 객체이다.
 */

public class TX_COLABO2_NOTI_R101_RES extends TxMessage {
    private static int hiddenYnField;
    private static int pushAlarmYnField;
    public TX_COLABO2_NOTI_R101_RES(Activity context, Object recvData, String requestBizType) throws JSONException {
        mTxNo = "COLABO2_" + "NOTI_R101";

        // movement Layout
        mLayout = new TxRecord();
        hiddenYnField = mLayout.addField(new TxField("HIDDEN_YN", "숨김 콜라보 여부"));
        pushAlarmYnField = mLayout.addField(new TxField("PUSH_ALAM_YN", "콜라보 알림 설정"));

        super.initRecvMessage(context, recvData, requestBizType);
    }
    /**
     * Returns the PUSH_ALAM_YN string as received; the value is not turned into a boolean here.
     */
    public String getPushAlarmYn() throws JSONException {
        return getString(mLayout.getField(pushAlarmYnField).getId());
    }
}
