/*
 * Builds the FLOW_GROUP_MEMBER_D001 request with the same three keys as the member-create request:
 * USER_ID, RGSN_DTTM and MEMBER_REC. They are declared in a new TxRecord before initSendMessage
 * gets the activity and groupNm. The member array travels as one JSONArray that setMemberRec puts
 * under MEMBER_REC, and the two string setters fill the other keys.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

/**
 * 그룹 멤버 제거 요청
 *
 */
public class TX_FLOW_GROUP_MEMBER_D001_REQ extends TxMessage {

    // Tran Layout //
    private int userIdIndex; // 사용자ID
    private int rgsnDttmIndex; // 등록일시
    private int memberRecIndex; // 그룹에서 제거할 멤버 레코드

    public TX_FLOW_GROUP_MEMBER_D001_REQ (Activity activity, String groupNm) throws BizException {

        mTxNo = "FLOW_GROUP_MEMBER_D001";

        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID")); // 사용자ID
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시")); // 등록일시
        memberRecIndex = mLayout.addField(new TxField("MEMBER_REC", "그룹에서 제거할 멤버 레코드")); // 그룹에서 제거할 멤버 레코드

        super.initSendMessage(activity, groupNm);
    }

    /**
     * Only the transaction number, FLOW_GROUP_MEMBER_D001 rather than C001, separates this payload
     * layout from the create request.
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
