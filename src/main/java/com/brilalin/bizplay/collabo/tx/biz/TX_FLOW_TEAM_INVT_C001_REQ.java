/*
 * Builds the FLOW_TEAM_INVT_C001 send message by registering three fields (user ID, registration
 * date and an email record array) before initSendMessage runs. The setters then write values into
 * mSendMessage under those field ids.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_FLOW_TEAM_INVT_C001_REQ extends TxMessage
{
    private int userIdIdx;
    private int regDttmIdx;
    private int emlRecIdx;

    public TX_FLOW_TEAM_INVT_C001_REQ(Activity activity, String txNo) throws BizException
    {
        mTxNo = "FLOW_TEAM_INVT_C001";
        mLayout = new TxRecord();
        userIdIdx = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIdx = mLayout.addField(new TxField("RGSN_DTTM", "등록날짜"));
        // EML_REC holds a JSONArray, supplied through setEmlRec.
        emlRecIdx = mLayout.addField(new TxField("EML_REC", "이메일 레코드"));
        // Runs after all three addField calls, so the layout holds every field before the send
        // message is set up.
        super.initSendMessage(activity, txNo);
    }

    public void setEmlRec(JSONArray emlRec){
        mSendMessage.put(mLayout.getField(emlRecIdx).getId(), emlRec);
    }

    public void setRegDttm(String registTime){
        mSendMessage.put(mLayout.getField(regDttmIdx).getId(), registTime);
    }

    public void setUserId(String userId){
        mSendMessage.put(mLayout.getField(userIdIdx).getId(), userId);
    }
}
