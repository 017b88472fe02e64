/*
 * Builds the COLABO2_CHAT_C001 request. The constructor registers seven fields on a fresh TxRecord
 * and then calls initSendMessage. Each setter puts its value under the field id it resolves from
 * the handle kept at construction. The attendee record goes in as a JSONArray, while the other
 * setters take strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_COLABO2_CHAT_C001_REQ extends TxMessage {

    /**
     * These are instance fields, so each request keeps the handles from its own layout, unlike the
     * static handles in the C1xx request classes.
     */
    private int userIdField;
    private int registrationDttmField;
    private int colaboSrnoField;
    private int roomSrnoField;
    private int attendeeRecField;
    private int divisionRecField;
    private int groupRecField;

    public TX_COLABO2_CHAT_C001_REQ(Activity activity, String handlerName) throws BizException {
        super();

        mTxNo = "COLABO2_CHAT_C001";
        mLayout = new TxRecord();

        userIdField 			= mLayout.addField(new TxField("USER_ID", "사용자ID"));
		registrationDttmField   = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoField 		= mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        roomSrnoField 			= mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        // The attendee list goes out under the id SENDIENCE_REC, and the C001 reply class declares
        // the same id.
        attendeeRecField		= mLayout.addField(new TxField("SENDIENCE_REC", "참여자 rec"));
        divisionRecField		= mLayout.addField(new TxField("DVSN_REC", "부서 rec"));
        groupRecField			= mLayout.addField(new TxField("GROUP_REC", "그룹 rec"));

        super.initSendMessage(activity, handlerName);
    }

    public void setColaboSrno(String strColaboSrno) {
        mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), strColaboSrno);
    }
    
    public void setRegistrationDttm(String strRegistrationDttm) {
        mSendMessage.put(mLayout.getField(registrationDttmField).getId(), strRegistrationDttm);
    }

    public void setRoomSrno(String strRoomSrno) {
        mSendMessage.put(mLayout.getField(roomSrnoField).getId(), strRoomSrno);
    }

	/**
	 * Takes a JSONArray for the attendee record; the caller decides the shape of its elements.
	 */
	public void setAttendeeRec(JSONArray attendeeRec) {
		mSendMessage.put(mLayout.getField(attendeeRecField).getId(), attendeeRec);
	}

	public void setUserId(String strUserId) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), strUserId);
    }

}
