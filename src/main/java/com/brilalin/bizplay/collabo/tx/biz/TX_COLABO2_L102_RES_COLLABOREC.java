/*
 * Wraps one collabo entry from the COLABO2_L102 list response, including its serial number, title,
 * registrant details, counts, importance and push flags, icon codes and a summary of the latest
 * content. The constructor registers 24 fields in a new TxRecord, keeps their indexes in static
 * ints, and then passes the data to initRecvMessage. Every getter returns a string read under its
 * field's id, except getCommtRec. That getter fetches the nested COMMT_REC value and wraps it in a
 * TX_COLABO2_L102_RES_COLLABOREC_POSTREC, so post fields are read the same way.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_L102_RES_COLLABOREC extends TxMessage {
    /**
     * Static indexes are shared by every instance and overwritten each time the constructor runs.
     */
    private static int   	colaboSrno   	;//콜라보플로우일련번호
    private static int   	wMode     	;//작성모드
    private static int   	newColaboYn ;//신규콜라보 여부
    /**
     * Counts such as COMMT_NEW_CNT, COMMT_CNT and ATCH_CNT are read through getString, so callers
     * receive text and must parse it themselves if they need numbers.
     */
    private static int   	commtNewCnt ;//신규답글 건수
    private static int   	ttl         ;//콜라보제목
    private static int   	rgsrId      ;//등록자ID
    private static int   	rgsrNm      ;//등록자명
    private static int   	rsgrCorpNm  ;//등록자회사명
    private static int   	rgsrDvsnNm  ;//등록자부서명
    private static int   	sendienceGb ;//참여구분
    private static int   	imptYn      ;//중요콜라보여부
    private static int   	rgsrDttm    ;//등록일시
    private static int   	commtCnt    ;//답글건수
    private static int   	atchCnt     ;//첨부파일건수
    private static int   	sendienceSrno     ;//참여자일련번호
    private static int   	topCntn     ;//최근내용글
    private static int   	topRgsrDttm ;//최근내용 등록일시
    private static int   	topImgYn    ;//최근내용이미지여부
    private static int   	topAtchYn   ;//최근내용첨부파일여부
    private static int   	topPrflPhtg ;//최근내용작성자사진
    private static int   	pushAlamYn  ;//PUSH_ALAM_YN
    private static int   	icoCodes    ;//색상아이콘
    /**
     * Holds the index of a nested record, not a plain value, so it is read with getRecord rather
     * than getString.
     */
    private static int   	commtRec    ;//포스트레코드
    private static int   	colaboGb    ;//콜라보 구분
    /**
     *
     * @param           context
     * @param data      수신 데이터
     * @param txNo      전문번호
     * @throws JSONException
     */
    public TX_COLABO2_L102_RES_COLLABOREC(Context context, Object data, String txNo) throws JSONException {

        // Fixed number; the nested post wrapper receives this same value through mTxNo.
        mTxNo = "COLABO2_L102";
        mLayout = new TxRecord();
        
        colaboSrno         = mLayout.addField(new TxField("COLABO_SRNO", "콜라보일련번호"));
        wMode              = mLayout.addField(new TxField("W_MODE", "작성 모드"));
        newColaboYn        = mLayout.addField(new TxField("NEW_COLABO_YN", "신규 콜라보 여부"));
        commtNewCnt        = mLayout.addField(new TxField("COMMT_NEW_CNT", "신규 답글 건수"));
        ttl                = mLayout.addField(new TxField("TTL", "콜라보제목"));
        rgsrId             = mLayout.addField(new TxField("RGSR_ID", "등록자ID"));
        rgsrNm             = mLayout.addField(new TxField("RGSR_NM", "등록자명"));
        rsgrCorpNm         = mLayout.addField(new TxField("RSGR_CORP_NM", "등록자회사명"));
        rgsrDvsnNm         = mLayout.addField(new TxField("RGSR_DVSN_NM", "등록자부서명"));
        sendienceGb        = mLayout.addField(new TxField("SENDIENCE_GB", "참여구분"));
        imptYn             = mLayout.addField(new TxField("IMPT_YN", "중요콜라보 여부"));
        rgsrDttm           = mLayout.addField(new TxField("RGSR_DTTM", "등록일시"));
        commtCnt           = mLayout.addField(new TxField("COMMT_CNT", "답글건수"));
        atchCnt            = mLayout.addField(new TxField("ATCH_CNT", "첨부파일건수"));
        sendienceSrno      = mLayout.addField(new TxField("SENDIENCE_SRNO", "참여자 일련번호"));
        topCntn            = mLayout.addField(new TxField("TOP_CNTN", "최근 내용글"));
        topRgsrDttm        = mLayout.addField(new TxField("TOP_RGSR_DTTM", "최근 내용 등록일시"));
        topImgYn           = mLayout.addField(new TxField("TOP_IMG_YN", "최근 내용 이미지 여부"));
        topAtchYn          = mLayout.addField(new TxField("TOP_ATCH_YN", "최근 내용 첨부파일 여부"));
        topPrflPhtg        = mLayout.addField(new TxField("TOP_PRFL_PHTG", "최근 내용 작성자 사진"));
        pushAlamYn         = mLayout.addField(new TxField("PUSH_ALAM_YN", "PUSH_ALAM_YN"));
        icoCodes           = mLayout.addField(new TxField("ICO_CODES", "색상 아이콘"));
        commtRec           = mLayout.addField(new TxField("COMMT_REC", "포스트 레코드"));
        colaboGb           = mLayout.addField(new TxField("COLABO_GB", "콜라보 구분"));

        // Called only after all 24 fields are registered, so the layout is complete when the data
        // arrives.
        super.initRecvMessage(context, data, txNo);
        
    }

    public String getAtchCnt() throws JSONException {
        return getString(mLayout.getField(atchCnt).getId());
    }

    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrno).getId());
    }

    /**
     * Each call builds a new wrapper from the raw value that getRecord returns, passing this
     * message's mContext and mTxNo. Nothing is cached, so repeated calls construct a new wrapper
     * each time.
     */
    public TX_COLABO2_L102_RES_COLLABOREC_POSTREC getCommtRec() throws JSONException {
        Object value = getRecord(mLayout.getField(commtRec).getId());
        return new TX_COLABO2_L102_RES_COLLABOREC_POSTREC(mContext, value, mTxNo);
    }

    public String getCommtCnt() throws JSONException {
        return getString(mLayout.getField(commtCnt).getId());
    }

    public String getCommtNewCnt() throws JSONException {
        return getString(mLayout.getField(commtNewCnt).getId());
    }

    public String getIcoCodes() throws JSONException {
        return getString(mLayout.getField(icoCodes).getId());
    }

    public String getImptYn() throws JSONException {
        return getString(mLayout.getField(imptYn).getId());
    }

    public String getNewColaboYn() throws JSONException {
        return getString(mLayout.getField(newColaboYn).getId());
    }

    public String getPushAlamYn() throws JSONException {
        return getString(mLayout.getField(pushAlamYn).getId());
    }

    /**
     * RGSR_DTTM is returned as the raw string; no date parsing happens here.
     */
    public String getRgsrDttm() throws JSONException {
        return getString(mLayout.getField(rgsrDttm).getId());
    }

    public String getRgsrDvsnNm() throws JSONException {
        return getString(mLayout.getField(rgsrDvsnNm).getId());
    }

    public String getRgsrId() throws JSONException {
        return getString(mLayout.getField(rgsrId).getId());
    }

    public String getRgsrNm() throws JSONException {
        return getString(mLayout.getField(rgsrNm).getId());
    }

    public String getRsgrCorpNm() throws JSONException {
        return getString(mLayout.getField(rsgrCorpNm).getId());
    }

    public String getSendienceGb() throws JSONException {
        return getString(mLayout.getField(sendienceGb).getId());
    }
    public String getSendienceSrno() throws JSONException {
        return getString(mLayout.getField(sendienceSrno).getId());
    }
    public String getTopAtchYn() throws JSONException {
        return getString(mLayout.getField(topAtchYn).getId());
    }

    /**
     * getTopCntn, getTopRgsrDttm, getTopImgYn, getTopAtchYn and getTopPrflPhtg all read from the
     * same latest-content summary carried in this record.
     */
    public String getTopCntn() throws JSONException {
        return getString(mLayout.getField(topCntn).getId());
    }

    public String getTopImgYn() throws JSONException {
        return getString(mLayout.getField(topImgYn).getId());
    }

    public String getTopPrflPhtg() throws JSONException {
        return getString(mLayout.getField(topPrflPhtg).getId());
    }

    public String getTopRgsrDttm() throws JSONException {
        return getString(mLayout.getField(topRgsrDttm).getId());
    }

    public String getTtl() throws JSONException {
        return getString(mLayout.getField(ttl).getId());
    }

    /**
     * Maps to W_MODE; the capital W in the method name follows the field id.
     */
    public String getWMode() throws JSONException {
        return getString(mLayout.getField(wMode).getId());
    }
}
