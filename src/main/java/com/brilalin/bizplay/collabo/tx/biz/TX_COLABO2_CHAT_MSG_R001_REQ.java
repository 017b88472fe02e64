/*
 * Builds the COLABO2_CHAT_MSG_R001 request. The constructor registers USER_ID, RGSN_DTTM,
 * ROOM_SRNO, ROOM_CHAT_SRNO and CHAT_SRCH_GB in a new TxRecord, keeps each returned index, and
 * calls initSendMessage. Each setter then writes its value into mSendMessage under the matching
 * field id. TX_COLABO2_CHAT_MSG_R001_RES wraps the reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_MSG_R001_REQ extends TxMessage {

    /**
     * These indexes are static, so they are shared across instances and rewritten by every
     * constructor call.
     */
    private static int userIdIndex;
    private static int registDttmIndex;
    private static int roomSrnoIndex;
    private static int roomChatSrnoIndex;
    private static int chatSrchGbIndex;

    public TX_COLABO2_CHAT_MSG_R001_REQ(Activity activity, String msgId) throws BizException {
        mTxNo = "COLABO2_CHAT_MSG_R001";
        mLayout = new TxRecord();

        userIdIndex         = mLayout.addField(new TxField("USER_ID",           "사용자ID"));
        registDttmIndex     = mLayout.addField(new TxField("RGSN_DTTM",         "등록일시"));
        roomSrnoIndex       = mLayout.addField(new TxField("ROOM_SRNO",         "대화방 일련번호"));
        roomChatSrnoIndex   = mLayout.addField(new TxField("ROOM_CHAT_SRNO",    "대화 일련번호"));
        chatSrchGbIndex     = mLayout.addField(new TxField("CHAT_SRCH_GB",      "대화 검색 구분"));

        initSendMessage(activity, msgId);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRegistDttm(String registDttm) {
        mSendMessage.put(mLayout.getField(registDttmIndex).getId(), registDttm);
    }

    public void setRoomSrno(String roomSrno) {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    /**
     * ROOM_CHAT_SRNO is the same key that TX_COLABO2_CHAT_MSG_C001_RES.getRoomChatSrno returns. A
     * value taken from that reply can be passed here as a string.
     */
    public void setRoomChatSrno(String roomChatSrno) {
        mSendMessage.put(mLayout.getField(roomChatSrnoIndex).getId(), roomChatSrno);
    }

    /**
     * CHAT_SRCH_GB is sent exactly as given, because this class does not check its value.
     */
    public void setChatSrchGb(String chatSrchGb) {
        mSendMessage.put(mLayout.getField(chatSrchGbIndex).getId(), chatSrchGb);
    }


}
