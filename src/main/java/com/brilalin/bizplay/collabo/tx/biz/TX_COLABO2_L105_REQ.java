package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 파   일   명    : TX_COLABO2_L105_REQ.java.
 */
public class TX_COLABO2_L105_REQ extends TxMessage {

    /**
     * These indexes are static but assigned in the constructor, so they hold usable values only
     * after the first instance is built. Every later instance overwrites them with the same
     * numbers.
     */
    private static int userIdIndex;              // USER_ID
    private static int registerTimeIndex;        // RGSN_DTTM
    private static int searchWordIndex;          // SRCH_WORD
    private static int searchGbIndex;            // SRCH_GB
    private static int searchStartDateIndex;     // STTG_DT
    private static int searchEndDateIndex;       // FNSH_DT
    private static int colaboFldKindIndex;       // COLABO_FLD_KIND
    private static int colaboFldSrnoIndex;       // COLABO_FLD_SRNO
    private static int pagePerCountIndex;        // PG_PER_CNT
    private static int pageNoIndex;              // PG_NO
    private static int colaboSrnoIndex;          // COLABO_SRNO

    /**
     * Builds the COLABO2_L105 request layout. Each index is whatever addField returns at that
     * point. Reordering, inserting or removing a registration changes the index of every field
     * registered after it.
     */
    public TX_COLABO2_L105_REQ(Activity context, String commClass) throws BizException {
        mTxNo = "COLABO2_L105";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID","사용자ID"));
        registerTimeIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
        searchWordIndex = mLayout.addField(new TxField("SRCH_WORD","검색어"));
        searchGbIndex = mLayout.addField(new TxField("SRCH_GB",""));
        searchStartDateIndex = mLayout.addField(new TxField("STTG_DT","검색시작일자"));
        searchEndDateIndex = mLayout.addField(new TxField("FNSH_DT","검색종료일자"));
        colaboFldKindIndex = mLayout.addField(new TxField("COLABO_FLD_KIND","COLABO_FLD_KIND"));
        colaboFldSrnoIndex = mLayout.addField(new TxField("COLABO_FLD_SRNO","COLABO_FLD_SRNO"));
        pagePerCountIndex = mLayout.addField(new TxField("PG_PER_CNT","페이지당 요청건수"));
        pageNoIndex = mLayout.addField(new TxField("PG_NO","요청페이지"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","프로젝트방 일련번호"));
        // All eleven fields are registered before initSendMessage runs, so the layout is complete
        // when the send message is prepared.
        super.initSendMessage(context, commClass);
    }

    /**
     * Method Description : 사용자ID
     * @param  	: String
     * @return 	: void
     */
    // 사용자ID
    public void setUserId(String value){
        // Stores the value under the id of the field at userIdIndex. Every setter in this class
        // uses the same index-to-id lookup, so a wrong index sends the value under another field's
        // id.
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), value);
    }

    /**
     * Method Description : 등록일시
     * @param  	: String
     * @return 	: void
     */
    // 등록일시
    public void setRgsnDttm(String value){
        mSendMessage.put(mLayout.getField(registerTimeIndex).getId(), value);
    }

    /**
     * Method Description : 검색어
     * @param  	: String
     * @return 	: void
     */
    // 검색어
    public void setSrchWord(String value){
        mSendMessage.put(mLayout.getField(searchWordIndex).getId(), value);
    }

    /**
     * Method Description : 검색구분 (SRCH_GB)
     * @param  	: String
     * @return 	: void
     */
    // 검색구분 (SRCH_GB)
    public void setSrchGb(String value){
        mSendMessage.put(mLayout.getField(searchGbIndex).getId(), value);
    }

    /**
     * Method Description : 검색시작일자
     * @param  	: String
     * @return 	: void
     */
    // 검색시작일자
    public void setSttgDt(String value){
        mSendMessage.put(mLayout.getField(searchStartDateIndex).getId(), value);
    }

    /**
     * Method Description : 검색종료일자
     * @param  	: String
     * @return 	: void
     */
    // 검색종료일자
    public void setFnshDt(String value){
        mSendMessage.put(mLayout.getField(searchEndDateIndex).getId(), value);
    }

    /**
     * Method Description : 보관함 종류 (COLABO_FLD_KIND)
     * @param  	: String
     * @return 	: void
     */
    // 보관함 종류 (COLABO_FLD_KIND)
    public void setColaboFldKind(String value){
        mSendMessage.put(mLayout.getField(colaboFldKindIndex).getId(), value);
    }

    /**
     * Method Description : 보관함 일련번호 (COLABO_FLD_SRNO)
     * @param  	: String
     * @return 	: void
     */
    // 보관함 일련번호 (COLABO_FLD_SRNO)
    public void setColaboFldSrno(String value){
        mSendMessage.put(mLayout.getField(colaboFldSrnoIndex).getId(), value);
    }

    /**
     * Method Description : 페이지당 요청건수
     * @param  	: String
     * @return 	: void
     */
    // 페이지당 요청건수
    public void setPgPerCnt(String value){
        // Page size and page number travel as Strings. No numeric or range check happens here, so
        // a value like "0" or "abc" is passed through unchanged.
        mSendMessage.put(mLayout.getField(pagePerCountIndex).getId(), value);
    }

    /**
     * Method Description : 요청페이지
     * @param  	: String
     * @return 	: void
     */
    // 요청페이지
    public void setPgNo(String value){
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), value);
    }

    /**
     * Method Description : 프로젝트방 일련번호
     * @param  	: String
     * @return 	: void
     */
    // 프로젝트방 일련번호
    public void setColaboSrno(String value){
        // COLABO_SRNO is registered last, so its index is the highest in this layout.
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), value);
    }
}
