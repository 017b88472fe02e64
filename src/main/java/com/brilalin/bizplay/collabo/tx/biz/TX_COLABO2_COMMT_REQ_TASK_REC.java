/*
 * Builds an outgoing message for one task entry. The constructor registers seven fields in a fresh
 * TxRecord and then calls initSendMessage with the caller's txNo, which also becomes mTxNo. Each
 * setter maps its stored handle back to a field id through mLayout and puts the value into
 * mSendMessage. Every setter takes a string except the worker list, which is stored as a
 * JSONArray.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_COLABO2_COMMT_REQ_TASK_REC extends TxMessage {
    /**
     * These handles are instance fields, so each message keeps the handles its own constructor
     * received from addField.
     */
    private int taskNameField;
    private int startDateField;
    private int endDateField;
    private int statusField;
    private int progressField;
    private int priorityField;
    private int workerRecordField;

    public TX_COLABO2_COMMT_REQ_TASK_REC(Activity activity, String txNo) throws BizException {
        mTxNo = txNo;
        mLayout = new TxRecord();
        taskNameField = mLayout.addField(new TxField("TASK_NM", "업무명"));
        startDateField = mLayout.addField(new TxField("START_DT", "시작일"));
        endDateField = mLayout.addField(new TxField("END_DT", "종료일"));
        statusField = mLayout.addField(new TxField("STTS", "상태"));
        progressField = mLayout.addField(new TxField("PROGRESS", "진척도"));
        priorityField = mLayout.addField(new TxField("PRIORITY", "중요도"));
        workerRecordField = mLayout.addField(new TxField("WORKER_REC", "담당자 레코드"));

        initSendMessage(activity, txNo);
    }

    public void setEndDate(String value) {
        mSendMessage.put(mLayout.getField(endDateField).getId(), value);
    }

    public void setPriority(String value) {
        mSendMessage.put(mLayout.getField(priorityField).getId(), value);
    }

    public void setProgress(String value) {
        mSendMessage.put(mLayout.getField(progressField).getId(), value);
    }

    public void setStartDate(String value) {
        mSendMessage.put(mLayout.getField(startDateField).getId(), value);
    }

    public void setStatus(String value) {
        mSendMessage.put(mLayout.getField(statusField).getId(), value);
    }

    public void setTaskName(String value) {
        mSendMessage.put(mLayout.getField(taskNameField).getId(), value);
    }

    /**
     * The whole array is put as a single value, so all worker entries sit under one key rather
     * than being spread over separate fields.
     */
    public void setWorkerRecords(JSONArray array) {
        mSendMessage.put(mLayout.getField(workerRecordField).getId(), array);
    }
}
