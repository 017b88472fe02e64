/*
 * Reads the COLABO2_CHAT_C002 reply. Two fields, ROOM_SRNO and ROOM_GB, are declared on a new
 * layout before initRecvMessage takes in recvData. The two getters return them as strings through
 * getString and pass on any JSONException.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_C002_RES extends TxMessage {

    private int roomSrnoField;
    private int roomGbField;

    public TX_COLABO2_CHAT_C002_RES(Context context, Object recvData, String handlerName) throws JSONException {
        super();

        mTxNo		= "COLABO2_CHAT_C002";
        mLayout		= new TxRecord();

        roomSrnoField = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomGbField = mLayout.addField(new TxField("ROOM_GB", "방 구분"));

        super.initRecvMessage(context, recvData, handlerName);
    }

    public String getRoomGb() throws JSONException {
        return getString(mLayout.getField(roomGbField).getId());
    }

    public String getRoomSrno() throws JSONException {
        return getString(mLayout.getField(roomSrnoField).getId());
    }

}
