/*
 * Assembles the outgoing request of transaction FLOW_EMPL_R001. The constructor registers six
 * TxField entries in a fresh TxRecord and keeps the index each addField call returns. It then
 * passes the activity and user id to initSendMessage. Each setter turns its saved index back into
 * a field id and puts the given string into mSendMessage under that key, so the keys written
 * always match the ids declared here.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 직원 목록 조회
 *
 */
public class TX_FLOW_EMPL_R001_REQ extends TxMessage {

    /**
     * Each index field holds the value addField returned and is the only link between a setter and
     * its key in mLayout.
     */
    private int userIdIndex; // 사용자 ID
    private int rgsnDttmIndex; // 등록일시
    private int dvsnCdIndex; // 부서코드
    private int srchWdIndex; // 검색어
    private int pgNoIndex; // 페이지 번호
    private int pgPerCntIndex; // 페이지 요청 건수

    public TX_FLOW_EMPL_R001_REQ(Activity activity, String userId) throws BizException {

        mTxNo = "FLOW_EMPL_R001";

        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID")); // 사용자ID
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시")); // 등록일시
        dvsnCdIndex = mLayout.addField(new TxField("DVSN_CD", "등록일시")); // 부서코드
        srchWdIndex = mLayout.addField(new TxField("SRCH_WD", "검색어")); // 검색어
        pgNoIndex = mLayout.addField(new TxField("PG_NO", "페이지 번호")); // 페이지 번호
        pgPerCntIndex = mLayout.addField(new TxField("PG_PER_CNT", "페이지 요청 건수")); // 페이지 요청 건수

        super.initSendMessage(activity, userId);
    }

    public void setPgNo(String pageNo) {
        mSendMessage.put(mLayout.getField(pgNoIndex).getId(), pageNo);
    }

    public void setPgPerCnt(String pagePerCnt) {
        mSendMessage.put(mLayout.getField(pgPerCntIndex).getId(), pagePerCnt);
    }

    public void setRgsnDttm(String rgsnDttm) {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setSrchWd(String srchWd) {
        mSendMessage.put(mLayout.getField(srchWdIndex).getId(), srchWd);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }
}
