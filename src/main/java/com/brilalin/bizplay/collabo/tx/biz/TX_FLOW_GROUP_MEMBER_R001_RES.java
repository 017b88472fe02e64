/*
 * Reads the FLOW_GROUP_MEMBER_R001 response, declaring only MEMBER_REC before initRecvMessage
 * takes in the received object. getMemberRec fetches the record under that key with getRecord and
 * wraps it in a new TX_FLOW_GROUP_MEMBER_R001_RES_REC on every call.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 그룹 멤버 조회
 *
 */
public class TX_FLOW_GROUP_MEMBER_R001_RES extends TxMessage {

    private int memberRecIndex; // 그룹 멤버 레코드

    public TX_FLOW_GROUP_MEMBER_R001_RES(Activity activity, Object obj, String pageNo) throws JSONException {

        mTxNo = "FLOW_GROUP_MEMBER_R001";
        mLayout = new TxRecord();

        memberRecIndex = mLayout.addField(new TxField("MEMBER_REC", "그룹 멤버 레코드")); // 그룹 멤버 레코드

        super.initRecvMessage(activity, obj, pageNo);
    }

    public TX_FLOW_GROUP_MEMBER_R001_RES_REC getMemberRec() throws JSONException {
        Object obj = getRecord(mLayout.getField(memberRecIndex).getId());
        // mTxNo goes in the pageNo slot, so the wrapper's mTxNo is FLOW_GROUP_MEMBER_R001.
        TX_FLOW_GROUP_MEMBER_R001_RES_REC tempData = new TX_FLOW_GROUP_MEMBER_R001_RES_REC (mContext, obj, mTxNo);
        return tempData;
    }
}
