/*
 * Reads the COLABO2_CHAT_C001 reply. The constructor declares four fields and then lets
 * initRecvMessage take in recvData. The getters return the room serial number, room kind and chat
 * message serial number as strings via getString, and each one goes from its stored handle to the
 * field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_C001_RES extends TxMessage {

    private int roomSrnoField;
    private int roomGbField;
    private int roomChatSrnoField;
    private int attendeeRecField;

    public TX_COLABO2_CHAT_C001_RES(Context context, Object recvData, String handlerName) throws JSONException {
        super();

        mTxNo		= "COLABO2_CHAT_C001";
        mLayout		= new TxRecord();

        roomSrnoField		= mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomGbField 		= mLayout.addField(new TxField("ROOM_GB", "방 구분"));
        roomChatSrnoField	= mLayout.addField(new TxField("ROOM_CHAT_SRNO", "채팅글 일련번호"));
        attendeeRecField	= mLayout.addField(new TxField("SENDIENCE_REC", "참여자 레코드"));

        super.initRecvMessage(context, recvData, handlerName);
    }

    /**
     * Like the other getters here, this passes on any JSONException that getString throws.
     */
    public String getRoomChatSrno() throws JSONException {
        return getString(mLayout.getField(roomChatSrnoField).getId());
    }

    public String getRoomGb() throws JSONException {
        return getString(mLayout.getField(roomGbField).getId());
    }

    public String getRoomSrno() throws JSONException {
        return getString(mLayout.getField(roomSrnoField).getId());
    }

}
