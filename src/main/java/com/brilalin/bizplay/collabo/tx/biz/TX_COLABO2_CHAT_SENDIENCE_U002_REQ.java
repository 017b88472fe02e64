/*
 * Builds a request that carries a new name for one chat room, identified by its serial number,
 * together with the user and the registration time. Four fields are registered on a fresh TxRecord
 * before initSendMessage runs. Every setter stores its string in mSendMessage under that field's
 * id, so calling a setter twice leaves only the later value.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_SENDIENCE_U002_REQ extends TxMessage {

    private int userId;   // [1] 사용자ID
    private int registerTime;   // [2] 등록일시
    private int roomSrno;   // [3] 채팅방 일련번호
    private int roomName;   // [4] 채팅방 이름

    public TX_COLABO2_CHAT_SENDIENCE_U002_REQ(Activity activity, String txNo) throws BizException {
        // Fixed code. The caller's txNo is passed only to initSendMessage.
        mTxNo = "COLABO2_CHAT_SENDIENCE_U002";

        mLayout = new TxRecord();

        userId = mLayout.addField(new TxField("USER_ID","사용자ID"));
        registerTime = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
        roomSrno = mLayout.addField(new TxField("ROOM_SRNO","채팅방 일련번호"));
        roomName = mLayout.addField(new TxField("ROOM_NM","채팅 방 이름"));

        initSendMessage(activity, txNo);
    }

    public void setRegisterTime(String _registerTime){
        mSendMessage.put(mLayout.getField(registerTime).getId(), _registerTime);
    }

    public void setRoomName(String _roomName){
        mSendMessage.put(mLayout.getField(roomName).getId(), _roomName);
    }

    public void setRoomSrno(String _roomSrno){
        mSendMessage.put(mLayout.getField(roomSrno).getId(), _roomSrno);
    }

    public void setUserId(String _userId){
        mSendMessage.put(mLayout.getField(userId).getId(), _userId);
    }
}
