/*
 * Builds the FLOW_FILE_SAVE_R001 request. USER_ID and RGSN_DTTM are declared in a new TxRecord
 * before initSendMessage runs with the activity and user id. The two setters put their string into
 * mSendMessage under the id looked up through the saved index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 파일 저장 가능 여부 조회
 *
 */
public class TX_FLOW_FILE_SAVE_R001_REQ extends TxMessage {

    // Tran Layout //
    private int rgsnDttmIndex; // 등록일시
    private int userIdIndex; // 사용자 ID

    public TX_FLOW_FILE_SAVE_R001_REQ (Activity activity, String userId) throws BizException {

        mTxNo = "FLOW_FILE_SAVE_R001";

        mLayout = new TxRecord();
        // Field declaration order in the class does not matter, because each index comes from its
        // own addField call.
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자 ID")); // 사용자 ID
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시")); // 등록일시

        super.initSendMessage(activity, userId);
    }

    public void setRgsnDttm(String rgsnDttm) {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }
}
