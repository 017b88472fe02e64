/*
 * Builds a request carrying a user's push-alarm setting for one chat room, identified by its
 * serial number. The constructor fixes the transaction code, registers four fields on a new
 * TxRecord and calls initSendMessage. Each setter then writes its string into mSendMessage under
 * its field's id, so setters are meant for use after construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_SENDIENCE_U001_REQ extends TxMessage {

    private int userId;   // [1] 사용자ID
    private int registerTime;   // [2] 등록일시
    private int roomSrno;   // [3] 채팅방 일련번호
    private int pushAlarmYn;   // [4] 푸쉬 알람여부

    public TX_COLABO2_CHAT_SENDIENCE_U001_REQ(Activity activity, String txNo) throws BizException {
        // The code is fixed here. The caller's txNo goes only to initSendMessage.
        mTxNo = "COLABO2_CHAT_SENDIENCE_U001";

        mLayout = new TxRecord();

        userId = mLayout.addField(new TxField("USER_ID","사용자ID"));
        registerTime = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
        roomSrno = mLayout.addField(new TxField("ROOM_SRNO","채팅방 일련번호"));
        pushAlarmYn = mLayout.addField(new TxField("PUSH_ALAM_YN","푸쉬 알람여부"));

        initSendMessage(activity, txNo);
    }

    public void setPushAlarmYn(String _pushAlarmYn){
        mSendMessage.put(mLayout.getField(pushAlarmYn).getId(), _pushAlarmYn);
    }

    public void setRegisterTime(String _registerTime){
        mSendMessage.put(mLayout.getField(registerTime).getId(), _registerTime);
    }

    public void setRoomSrno(String _roomSrno){
        mSendMessage.put(mLayout.getField(roomSrno).getId(), _roomSrno);
    }

    public void setUserId(String _userId){
        mSendMessage.put(mLayout.getField(userId).getId(), _userId);
    }
}
