/*
 * Reads the COLABO2_CHAT_MSG_C001 reply. The constructor registers ROOM_CHAT_SRNO and UUID and
 * takes the message in with initRecvMessage. The two getters return those fields as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_MSG_C001_RES extends TxMessage {

    /**
     * These indexes are static, as in the request class. They are shared by every instance and
     * reassigned in each constructor.
     */
    private static int roomChatSrnoIndex;
    private static int uuidIndex;

    public TX_COLABO2_CHAT_MSG_C001_RES(Context ctx, Object msg, String msgId) throws JSONException {
        mTxNo = "COLABO2_CHAT_MSG_C001";
        mLayout = new TxRecord();

        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO",  "대화 일련번호"));
        uuidIndex         = mLayout.addField(new TxField("UUID",            "고유번호"));

        initRecvMessage(ctx, msg, msgId);
    }

    public String getRoomChatSrno() throws JSONException {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());
    }

    /**
     * Reads the UUID key that TX_COLABO2_CHAT_MSG_C001_REQ.setUuid fills on the request side.
     */
    public String getUuid() throws JSONException {
        return getString(mLayout.getField(uuidIndex).getId());
    }

}
