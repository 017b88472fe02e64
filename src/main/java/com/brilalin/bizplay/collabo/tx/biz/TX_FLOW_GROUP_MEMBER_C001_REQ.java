/*
 * Builds the FLOW_GROUP_MEMBER_C001 request, registering USER_ID, RGSN_DTTM and MEMBER_REC in a
 * new TxRecord before initSendMessage runs with the activity and groupNm. Two setters take
 * strings, while setMemberRec takes a JSONArray, so the member entries go into mSendMessage as one
 * array under MEMBER_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

/**
 * 그룹 맴버 생성 요청
 *
 */
public class TX_FLOW_GROUP_MEMBER_C001_REQ extends TxMessage {

    // Tran Layout //
    private int userIdIndex; // 사용자ID
    private int rgsnDttmIndex; // 등록일시
    private int memberRecIndex; // 멤버 레코드

    public TX_FLOW_GROUP_MEMBER_C001_REQ (Activity activity, String groupNm) throws BizException {

        mTxNo = "FLOW_GROUP_MEMBER_C001";

        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID")); // 사용자ID
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시")); // 등록일시
        memberRecIndex = mLayout.addField(new TxField("MEMBER_REC", "그룹명")); // 멤버 레코드

        super.initSendMessage(activity, groupNm);
    }

    /**
     * No check of the array's entries happens before it is put.
     */
    public void setMemberRec(JSONArray memberRec) {
        mSendMessage.put(mLayout.getField(memberRecIndex).getId(), memberRec);
    }

    public void setRgsnDttm(String rgsnDttm) {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }
}
