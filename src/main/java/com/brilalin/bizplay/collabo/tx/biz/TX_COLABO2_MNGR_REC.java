/*
 * Reads one manager record, the nested value that TX_COLABO2_MNGR_R001_RES pulls out of MNGR_REC.
 * Its constructor registers USER_ID, USER_NM and MNGR_DSNC, then passes the record data to
 * initRecvMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * << 관리자 레코드 Tx 정보>>
 * 서버에서 받은 관리자 레코드 데이터를 저장하는 트랜젝션 클래스 객체이다.
 */

public class TX_COLABO2_MNGR_REC extends TxMessage {
    /**
     * Static, so one copy is shared by every record object and assigned again each time one is
     * constructed.
     */
    private static int userIdField;
    private static int userNameField;
    private static int managerTypeField;

    public TX_COLABO2_MNGR_REC(Context context, Object recvData, String requestBizType) throws JSONException {
        mTxNo = "COLABO2_" + "MNGR_R001";

        // movement Layout
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "사용장 ID"));
        userNameField = mLayout.addField(new TxField("USER_NM", "사용자 이름"));
        managerTypeField = mLayout.addField(new TxField("MNGR_DSNC", "관리자 구분"));

        super.initRecvMessage(context, recvData, requestBizType);
    }

    /**
     * Returns USER_NM; a JSONException from getString passes to the caller.
     */
    public String getUserName() throws JSONException {
        return getString(mLayout.getField(userNameField).getId());
    }

}
