/*
 * Wraps the b2bccstm34 response. The constructor registers three list fields: contact groups,
 * departments and employee groups. Only the contact group list is exposed, through
 * getContactGroupList.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_b2bccstm34_RES extends TxMessage
{
    private static int contactGroupListIndex;
    private static int divisionListIndex;
    private static int employeeGroupListIndex;

    public TX_b2bccstm34_RES(Context context , Object json , String id) throws JSONException
    {
        mTxNo = "b2bccstm34";

        mLayout = new TxRecord();
        contactGroupListIndex = mLayout.addField(new TxField("CNPL_GRP_LIST","연락처 그룹리스트"));
        divisionListIndex = mLayout.addField(new TxField("DVSN_LIST","직원 부서리스트"));
        employeeGroupListIndex = mLayout.addField(new TxField("EMPL_GRP_LIST","직원 그룹리스트"));
        super.initRecvMessage(context, json, id);
    }

    /**
     * 연락처 그룹리스트<br>
     *
     * @return 연락처 그룹리스트 레코드
     */
    public TX_b2bccstm34_RES_REC getContactGroupList() throws JSONException {
        // The CNPL_GRP_LIST value is wrapped in a new TX_b2bccstm34_RES_REC, built from this
        // message's mContext and mTxNo.
        Object json = getRecord(mLayout.getField(contactGroupListIndex).getId());
        return new TX_b2bccstm34_RES_REC(mContext, json, mTxNo);
    }

}
