/*
 * Builds the outgoing COLABO2_CHAT_SENDIENCE_D001 request, which carries a user ID, a registration
 * time, a room serial number and a participant ID. The constructor fixes the layout and calls
 * initSendMessage, and the four setters then fill mSendMessage by field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_SENDIENCE_D001_REQ extends TxMessage{
	private int userId;								// 사용자ID
	private int rgsnDttm;							// 등록일시
	private int roomSrno;							// 채팅방 일련번호
	private int inRcvrUserId;						// 참여자 ID

	
	
	public TX_COLABO2_CHAT_SENDIENCE_D001_REQ(Activity act, String aTxNo) throws BizException {
		mTxNo = "COLABO2_CHAT_SENDIENCE_D001";
        mLayout = new TxRecord();
		
		userId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttm = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		roomSrno = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
		inRcvrUserId = mLayout.addField(new TxField("IN_RCVR_USER_ID", "참여자 ID"));
		
		super.initSendMessage(act, aTxNo);
	}

	/**
	 * The participant value goes under IN_RCVR_USER_ID, which is separate from the USER_ID that
	 * setUserId writes.
	 */
	public void setInRcvrUserId(String inRcvrUserId){
		mSendMessage.put(mLayout.getField(this.inRcvrUserId).getId(), inRcvrUserId);
	}

	public void setRgsnDttm(String rgsnDttm){
		mSendMessage.put(mLayout.getField(this.rgsnDttm).getId(), rgsnDttm);
	}

	public void setRoomSrno(String roomSrno) {
		mSendMessage.put(mLayout.getField(this.roomSrno).getId(), roomSrno);
	}

	/**
	 * Uses this.userId, the field index, not the parameter of the same name.
	 */
	public void setUserId(String userId){
		mSendMessage.put(mLayout.getField(this.userId).getId(), userId);
	}
}
