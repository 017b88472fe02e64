/*
 * Builds the FLOW_GROUP_C001 request. The constructor registers USER_ID, RGSN_DTTM and GROUP_NM in
 * a new TxRecord, keeping each returned index. It then passes the activity and its groupNm
 * argument to initSendMessage. setGroupNm, setRgsnDttm and setUserId each resolve their index to a
 * field id and put the string into mSendMessage under it.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 그룹 생성 요청
 *
 */
public class TX_FLOW_GROUP_C001_REQ extends TxMessage {

    // Tran Layout //
    private int userIdIndex; // 사용자ID
    private int rgsnDttmIndex; // 등록일시
    private int groupNmIndex; // 그룹명

    public TX_FLOW_GROUP_C001_REQ (Activity activity, String groupNm) throws BizException {

        mTxNo = "FLOW_GROUP_C001";

        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID")); // 사용자ID
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시")); // 등록일시
        groupNmIndex = mLayout.addField(new TxField("GROUP_NM", "등록할 이름")); // 그룹명

        super.initSendMessage(activity, groupNm);
    }

    /**
     * The value placed under GROUP_NM comes from this setter.
     */
    public void setGroupNm(String groupNm) {
        mSendMessage.put(mLayout.getField(groupNmIndex).getId(), groupNm);
    }

    public void setRgsnDttm(String rgsnDttm) {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }
}
