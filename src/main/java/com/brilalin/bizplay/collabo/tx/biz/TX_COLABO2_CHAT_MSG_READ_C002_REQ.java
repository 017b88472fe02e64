/*
 * Builds the outgoing COLABO2_CHAT_MSG_READ_C002 request. The constructor registers four field
 * names and then calls initSendMessage. Each setter writes its value into mSendMessage under the
 * matching field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_MSG_READ_C002_REQ extends TxMessage{
	/**
	 * These indices are instance fields, unlike the static ones in the received record classes.
	 */
	private int userId;
	private int rgsnDttm;
	private int roomSrno;
	private int roomChatSrno;

	public TX_COLABO2_CHAT_MSG_READ_C002_REQ(Activity act, String aTxNo) throws BizException {
		mTxNo = "COLABO2_CHAT_MSG_READ_C002";
        mLayout = new TxRecord();
		
		userId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttm = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		roomSrno = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
		roomChatSrno = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "채팅글 일련번호"));
		
		super.initSendMessage(act, aTxNo);
	}

	/**
	 * Here this. separates the stored field index from the string parameter of the same name.
	 */
	public void setRgsnDttm(String rgsnDttm){
		mSendMessage.put(mLayout.getField(this.rgsnDttm).getId(), rgsnDttm);
	}

	public void setRoomChatSrno(String roomChatSrno){
		mSendMessage.put(mLayout.getField(this.roomChatSrno).getId(), roomChatSrno);
	}

	public void setRoomSrno(String roomSrno) {
		mSendMessage.put(mLayout.getField(this.roomSrno).getId(), roomSrno);
	}

	public void setUserId(String userId){
		mSendMessage.put(mLayout.getField(this.userId).getId(), userId);
	}
}
