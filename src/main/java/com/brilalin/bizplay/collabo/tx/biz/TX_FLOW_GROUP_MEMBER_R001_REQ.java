/*
 * Builds the FLOW_GROUP_MEMBER_R001 request. The constructor declares USER_ID, RGSN_DTTM and
 * GROUP_CD in a new TxRecord, keeps each returned index, and passes the activity and groupCd to
 * initSendMessage. Each setter resolves its index to a field id and puts its string into
 * mSendMessage under that key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 그룹 맴버 조회
 *
 */
public class TX_FLOW_GROUP_MEMBER_R001_REQ extends TxMessage {

    // Tran Layout //
    private int userIdIndex; // 사용자ID
    private int rgsnDttmIndex; // 등록일시
    private int groupCdIndex; // 그룹 코드


    public TX_FLOW_GROUP_MEMBER_R001_REQ (Activity activity, String groupCd) throws BizException {

        mTxNo = "FLOW_GROUP_MEMBER_R001";

        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID")); // 사용자ID
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시")); // 등록일시
        groupCdIndex = mLayout.addField(new TxField("GROUP_CD", "그룹 코드")); // 그룹 코드

        super.initSendMessage(activity, groupCd);
    }

    /**
     * The GROUP_CD key is filled here; the constructor's groupCd argument goes only to
     * initSendMessage.
     */
    public void setGroupCd(String groupCd) {
        mSendMessage.put(mLayout.getField(groupCdIndex).getId(), groupCd);
    }

    public void setRgsnDttm(String rgsnDttm) {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }
}
