/*
 * Builds the outgoing paged COLABO2_CHAT_SENDIENCE_R001 request. Five fields are registered,
 * including page size and page number, and the setters write values into mSendMessage by field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_SENDIENCE_R001_REQ extends TxMessage{
	/**
	 * These indices are static, so every instance shares them and each constructor call reassigns
	 * them.
	 */
	private static int userId;						// 사용자ID
	private static int rgsnDttm;					// 등록일시
	private static int roomSrno;					// 대화방 일련번호
	private static int pgPerCnt;					// 페이지 요청 건수
	private static int pgNo;						// 페이지 번호
	
	public TX_COLABO2_CHAT_SENDIENCE_R001_REQ(Activity act, String aTxNo) throws BizException {
        mTxNo = "COLABO2_CHAT_SENDIENCE_R001";
        mLayout = new TxRecord();
		
		userId = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttm = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		roomSrno = mLayout.addField(new TxField("ROOM_SRNO", "대화방 일련번호"));
		pgPerCnt = mLayout.addField(new TxField("PG_PER_CNT", "페이지 요청 건수"));
		pgNo = mLayout.addField(new TxField("PG_NO", "페이지 번호"));
		
		super.initSendMessage(act, aTxNo);
	}

	/**
	 * The page number is passed as a string, and this.pgNo resolves to the shared static index.
	 */
	public void setPgNo(String pgNo){
		mSendMessage.put(mLayout.getField(this.pgNo).getId(), pgNo);
	}

	public void setRgsnDttm(String rgsnDttm){
		mSendMessage.put(mLayout.getField(this.rgsnDttm).getId(), rgsnDttm);
	}

	public void setRoomSrno(String roomSrno) {
		mSendMessage.put(mLayout.getField(this.roomSrno).getId(), roomSrno);
	}

	/**
	 * Here this.userId names the static index, not the parameter.
	 */
	public void setUserId(String userId){
		mSendMessage.put(mLayout.getField(this.userId).getId(), userId);
	}
}
