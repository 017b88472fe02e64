/*
 * Builds the COLABO2_CHAT_CNPL_R001 request, which carries paging, search and room fields. The
 * constructor adds eight fields to a fresh TxRecord and then calls initSendMessage. Each setter
 * puts its string under the field id resolved from the handle kept at construction. Page number,
 * page size, search word, flow-user flag, last registration time and room serial number are all
 * passed as strings, and TX_COLABO2_CHAT_CNPL_R001_RES reads the reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_CNPL_R001_REQ extends TxMessage {
	
    private int userIdField;
    private int registrationDttmField;
    private int pageNoField;
    private int pagePerCntField;
    private int searchWordField;
    private int flowUserYnField;
    private int lastRegistrationDttmField;
	private int roomSrnoField;

    public TX_COLABO2_CHAT_CNPL_R001_REQ(Activity activity, String handlerName) throws BizException {
        super();

        mTxNo = "COLABO2_CHAT_CNPL_R001";
        mLayout = new TxRecord();

        userIdField 				= mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registrationDttmField	 	= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        // Paging values are strings, not numbers; a caller asking for the second page of twenty
        // items sets "2" and "20".
        pageNoField 				= mLayout.addField(new TxField("PG_NO", "페이지 넘버"));
        pagePerCntField 			= mLayout.addField(new TxField("PG_PER_CNT", "페이지요청건수"));
        searchWordField 			= mLayout.addField(new TxField("SRCH_WORD", "검색단어"));
        flowUserYnField 			= mLayout.addField(new TxField("FLOW_USER_YN", "플로우 유저 여부"));
        // LAST_RGSN_DTTM is sent separately from RGSN_DTTM, and the two time fields have their own
        // setters, so neither is derived from the other.
        lastRegistrationDttmField 	= mLayout.addField(new TxField("LAST_RGSN_DTTM", "최종 확인 등록일시"));
        roomSrnoField 				= mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));

        super.initSendMessage(activity, handlerName);
    }

    /**
     * The flag is put as the caller gives it, and nothing here checks its value.
     */
    public void setFlowUserYn(String strFlowUserYn) {
        mSendMessage.put(mLayout.getField(flowUserYnField).getId(), strFlowUserYn);
    }

    public void setLastRegistrationDttm(String strLastRegistrationDttm) {
        mSendMessage.put(mLayout.getField(lastRegistrationDttmField).getId(), strLastRegistrationDttm);
    }

    public void setPageNo(String strPageNo) {
        mSendMessage.put(mLayout.getField(pageNoField).getId(), strPageNo);
    }

    public void setPagePerCnt(String strPagePerCnt) {
        mSendMessage.put(mLayout.getField(pagePerCntField).getId(), strPagePerCnt);
    }

    public void setRegistrationDttm(String strRegistrationDttm) {
        mSendMessage.put(mLayout.getField(registrationDttmField).getId(), strRegistrationDttm);
    }

    public void setRoomSrno(String strRoomSrno) {
        mSendMessage.put(mLayout.getField(roomSrnoField).getId(), strRoomSrno);
    }

    public void setSearchWord(String strSearchWord) {
        mSendMessage.put(mLayout.getField(searchWordField).getId(), strSearchWord);
    }

    public void setUserId(String strUserId) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), strUserId);
    }

}
