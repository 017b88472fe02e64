/*
 * Reads one contact-group entry of b2bccstm34. The constructor registers group code, member count
 * and name, then calls initRecvMessage. getGroupCode and getGroupName return those values as
 * Strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_b2bccstm34_RES_REC extends TxMessage
{
    private static int groupCodeIndex;//그룹코드
    private static int groupNameIndex;//그룹명
    private static int groupMemberCountIndex;//그룹에 속한 사용자 수

    public TX_b2bccstm34_RES_REC(Context context , Object json , String id) throws JSONException
    {
        mTxNo = "b2bccstm34";

        mLayout = new TxRecord();
        groupCodeIndex = mLayout.addField(new TxField("GRP_CD", "그룹코드"));//그룹코드
        // The member count is added between code and name, so it sits in the middle position. It
        // has no getter here.
        groupMemberCountIndex = mLayout.addField(new TxField("GRP_CNT", "그룹에 속한 사용자 수"));//그룹에 속한 사용자 수
        groupNameIndex = mLayout.addField(new TxField("GRP_NM", "그룹명"));//그룹명
        super.initRecvMessage(context, json, id);
    }

    /**
     * 그룹코드<br>
     *
     * @return 그룹코드
     */
    public String getGroupCode() throws JSONException {
        return getString(mLayout.getField(groupCodeIndex).getId());
    }

    /**
     * 그룹명<br>
     *
     * @return 그룹명
     */
    public String getGroupName() throws JSONException {
        return getString(mLayout.getField(groupNameIndex).getId());
    }


}
