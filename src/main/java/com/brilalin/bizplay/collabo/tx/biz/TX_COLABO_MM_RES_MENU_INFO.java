/*
 * Reads the MM0001 menu-info record. The constructor registers three URL fields in a new TxRecord,
 * then passes the given record to initRecvMessage. Only the member URL has a getter, and it reads
 * that value by field id through getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO_MM_RES_MENU_INFO extends TxMessage {
    /**
     * These static indexes are shared by all instances and reset by each construction.
     */
    private static int memberUrlIndex;		// 회원가입 URL
    private static int forgetIdUrlIndex;	// ID찾기 URL
    private static int forgetPwUrlIndex;	// 비밀번호찾기 URL

    public TX_COLABO_MM_RES_MENU_INFO(Context context, Object txRecord, String screenId) throws JSONException {
        mTxNo = "MM0001";

        mLayout = new TxRecord();
        memberUrlIndex   		= mLayout.addField(new TxField("c_member_url", 	"회원가입 URL"));
        forgetIdUrlIndex   		= mLayout.addField(new TxField("c_forget_id_url",	"ID찾기 URL"));
        forgetPwUrlIndex   		= mLayout.addField(new TxField("c_forget_pw_url",	"비밀번호찾기 URL"));

        super.initRecvMessage(context, txRecord, screenId);
    }

    public String getMemberUrl() throws JSONException {
        return getString(mLayout.getField(memberUrlIndex).getId());
    }
}
