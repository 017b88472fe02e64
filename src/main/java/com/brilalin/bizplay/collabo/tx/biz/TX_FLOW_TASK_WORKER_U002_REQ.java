/*
 * Builds the send message for the FLOW_TASK_WORKER_U002 transaction. The constructor registers
 * four field descriptors in a new TxRecord and then calls initSendMessage. Each setter then writes
 * its value into mSendMessage under the id of the matching descriptor.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_FLOW_TASK_WORKER_U002_REQ extends TxMessage
{
    /**
     * Positions returned by addField; the setters use them to look up each field's id in mLayout.
     */
    private int userIdIdx;
    private int regDttmIdx;
    private int taskSrnoIdx;
    private int workerRecIdx;
    public TX_FLOW_TASK_WORKER_U002_REQ(Activity activity, String txNo) throws BizException
    {
        // The transaction code is fixed here; the txNo argument goes only to initSendMessage.
        mTxNo = "FLOW_TASK_WORKER_U002";
        mLayout = new TxRecord();
        userIdIdx = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIdx = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        taskSrnoIdx = mLayout.addField(new TxField("TASK_SRNO", "업무 일련번호"));
        workerRecIdx = mLayout.addField(new TxField("WORKER_REC", "담당자 레코드"));
        super.initSendMessage(activity, txNo);
    }
    public void setRegDttm(String regDttm)
    {
        mSendMessage.put(mLayout.getField(regDttmIdx).getId(), regDttm);
    }
    public void setTaskSrno(String taskSrno)
    {
        mSendMessage.put(mLayout.getField(taskSrnoIdx).getId(), taskSrno);
    }
    public void setUserId(String userId){
        mSendMessage.put(mLayout.getField(userIdIdx).getId(), userId);
    }
    /**
     * Puts a JSONArray, not a string, under the WORKER_REC field id.
     */
    public void setWorkerRec(JSONArray workerRec){
        mSendMessage.put(mLayout.getField(workerRecIdx).getId(), workerRec);
    }
}
