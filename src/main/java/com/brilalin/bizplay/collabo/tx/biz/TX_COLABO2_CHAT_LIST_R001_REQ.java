/*
 * Builds the COLABO2_CHAT_LIST_R001 request. The constructor sets the transaction number,
 * registers six fields in a new TxRecord and keeps the index addField returns for each, then calls
 * initSendMessage. Each setter afterwards looks up its field by that index and puts the value into
 * mSendMessage under the field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_CHAT_LIST_R001_REQ extends TxMessage {
    /**
     * These indexes come from the addField calls in the constructor. Their call order (PG_PER_CNT
     * before PG_NO) differs from the declaration order here.
     */
    private int userIdIndex;
    private int registDttmIndex;
    private int pageNoIndex;
    private int pagePerCntIndex;
    private int searchWordIndex;
    private int roomSrnoIndex;

    /***
     * 생성자
     * @param activity
     * @param msgId
     * @throws BizException
     */
    public TX_COLABO2_CHAT_LIST_R001_REQ(Activity activity, String msgId) throws BizException {
        mTxNo       = "COLABO2_CHAT_LIST_R001";
        mLayout     = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        pagePerCntIndex = mLayout.addField(new TxField("PG_PER_CNT", "페이지요청건수"));
        pageNoIndex = mLayout.addField(new TxField("PG_NO", "페이지 넘버"));
        searchWordIndex = mLayout.addField(new TxField("SRCH_WORD", "검색단어"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));

        // The transaction number and the complete layout are in place before initSendMessage runs.
        initSendMessage(activity, msgId);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRegistDttm(String registDttm) {
        mSendMessage.put(mLayout.getField(registDttmIndex).getId(), registDttm);
    }

    public void setPagePerCnt(String pagePerCnt) {
        mSendMessage.put(mLayout.getField(pagePerCntIndex).getId(), pagePerCnt);
    }

    /**
     * Paging values travel as strings, for example setPageNo("1") together with
     * setPagePerCnt("20").
     */
    public void setPageNo(String pageNo) {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), pageNo);
    }

    public void setSearchWord(String searchWord) {
        mSendMessage.put(mLayout.getField(searchWordIndex).getId(), searchWord);
    }

    public void setRoomSrno(String roomSrno) {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

}
