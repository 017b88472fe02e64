/*
 * Wraps the COLABO2_CHAT_MSG_R001 reply. The constructor registers NEXT_YN, ROOM_SRNO and MSG_REC
 * and takes the message in through initRecvMessage. getMsgRec hands the MSG_REC part to a
 * TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_MSG_R001_RES extends TxMessage {

    private static int nextYnIndex;
    private static int roomSrnoIndex;
    private static int msgRecIndex;

    /**
     * Takes an Activity, which is a Context, and passes it straight to initRecvMessage.
     */
    public TX_COLABO2_CHAT_MSG_R001_RES(Activity activity, Object msg, String msgId) throws JSONException {
        mTxNo = "COLABO2_CHAT_MSG_R001";
        mLayout = new TxRecord();

        nextYnIndex     = mLayout.addField(new TxField("NEXT_YN",      "다음 여부"));
        roomSrnoIndex   = mLayout.addField(new TxField("ROOM_SRNO",   "채팅방 일련번호"));
        msgRecIndex     = mLayout.addField(new TxField("MSG_REC",       "메시지 레코드"));
        initRecvMessage(activity, msg, msgId);
    }

    /**
     * Builds a new wrapper on each call. It receives mContext, and mTxNo ("COLABO2_CHAT_MSG_R001")
     * as its msgId.
     */
    public TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC getMsgRec() throws JSONException {
        Object msg = getRecord(mLayout.getField(msgRecIndex).getId());
        return new TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(mContext, msg, mTxNo);
    }

    public String getNextYn() throws JSONException {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    public String getRoomSrno() throws JSONException {
        return getString(mLayout.getField(roomSrnoIndex).getId());
    }
}
