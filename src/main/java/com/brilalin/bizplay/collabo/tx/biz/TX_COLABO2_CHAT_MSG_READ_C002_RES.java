/*
 * Reads the COLABO2_CHAT_MSG_READ_C002 response: the room number, a chat serial number, start and
 * end chat serial numbers, and an overlap flag. Fields are registered in a fresh layout before
 * initRecvMessage, and each getter reads its key as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_MSG_READ_C002_RES extends TxMessage {
	
	private int endRoomChatSrno;
	private int roomChatSrno;
	private int overlapYn;
	private int startRoomChatSrno;
	private int roomSrno;

	public TX_COLABO2_CHAT_MSG_READ_C002_RES(Context context, Object recv, String txNo) throws JSONException {
		mTxNo = "COLABO2_CHAT_MSG_READ_C002";
		mLayout = new TxRecord();
		
		// All four serial fields carry the same description text, so only the JSON key tells them
		// apart.
		roomSrno = mLayout.addField(new TxField("ROOM_SRNO", "채팅글 일련번호"));
		roomChatSrno = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "채팅글 일련번호"));
		startRoomChatSrno = mLayout.addField(new TxField("START_ROOM_CHAT_SRNO", "채팅글 일련번호"));
		endRoomChatSrno = mLayout.addField(new TxField("END_ROOM_CHAT_SRNO", "채팅글 일련번호"));
		overlapYn = mLayout.addField(new TxField("OVERLAP_YN", "중복 여부"));
		
		super.initRecvMessage(context, recv, txNo);
	}

	public String getEndRoomChatSrno() throws JSONException{
		return super.getString(mLayout.getField(endRoomChatSrno).getId());
	}

	/**
	 * OVERLAP_YN comes back as the raw flag string.
	 */
	public String getOverlapYn() throws JSONException{
		return super.getString(mLayout.getField(overlapYn).getId());
	}

	public String getRoomChatSrno() throws JSONException{
		return super.getString(mLayout.getField(roomChatSrno).getId());
	}

	public String getRoomSrno() throws JSONException{
		return super.getString(mLayout.getField(roomSrno).getId());
	}

	/**
	 * The start and end serial numbers are read separately and are not compared here.
	 */
	public String getStartRoomChatSrno() throws JSONException{
		return super.getString(mLayout.getField(startRoomChatSrno).getId());
	}
}
