/*
 * Wraps the post record nested under COMMT_REC in a COLABO2_L102 collabo entry. It exposes the
 * post's content, author details, date-time, image and attachment flags, and expiry flag.
 * TX_COLABO2_L102_RES_COLLABOREC.getCommtRec builds it from the raw nested value. The constructor
 * registers 15 fields, stores their indexes in static ints, and then calls initRecvMessage. Each
 * getter looks up its field by index, takes the id and reads the string under it.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_L102_RES_COLLABOREC_POSTREC extends TxMessage {
    /**
     * These static indexes are separate from the identically named ones in the other classes, but
     * they are shared by every instance of this class.
     */
    private static int   	colaboSrno          ;//콜라보일련번호
    private static int   	colaboCommtSrno  ;//콜라보포스트일련번호
    private static int   	commtCntn        ;//포스트 내용
    private static int   	commtRgsrId      ;//포스트 작성자ID
    private static int   	commtRgsrNm     ;//포스트 작성자이름
    private static int   	commtRgsrCorpNm  ;//포스트 작성자 회사명
    private static int   	commtRgsrDvsnNm  ;//포스트 작성자 부서명
    private static int   	commtRgsrDttm     ;//포스트 작성일시
    private static int   	commtRgsrChnlId  ;//포스트 작성자 채널 ID
    private static int   	commtRgsrPtlId   ;//포스트 작성자 포털 ID
    private static int   	commtRgsrUseInttId      ;//포스트 작성자 이용기관ID
    private static int   	prflPhtg         ;//포스트 작성자 이미지주소
    private static int   	imgYn            ;//이미지 존재여부
    private static int   	atchCnt          ;//첨부파일건수
    private static int   	expryYn          ;//기간만료여부

    /**
     * data is the raw value that the parent's getRecord returned, and txNo is the parent's mTxNo.
     */
    public TX_COLABO2_L102_RES_COLLABOREC_POSTREC(Context context, Object data, String txNo) throws JSONException {

        // Fixed to the same number as the collabo entry that contains this post.
        mTxNo = "COLABO2_L102";
        mLayout = new TxRecord();

        colaboSrno          = mLayout.addField(new TxField("COLABO_SRNO", "콜라보일련번호"));
        colaboCommtSrno  = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "콜라보포스트일련번호"));
        commtCntn        = mLayout.addField(new TxField("COMMT_CNTN", "포스트 내용"));
        commtRgsrId      = mLayout.addField(new TxField("COMMT_RGSR_ID", "포스트 작성자ID"));
        commtRgsrNm     = mLayout.addField(new TxField("COMMT_RGSR_NM", "포스트 작성자이름"));
        commtRgsrCorpNm  = mLayout.addField(new TxField("COMMT_RGSR_CORP_NM", "포스트 작성자 회사명"));
        commtRgsrDvsnNm  = mLayout.addField(new TxField("COMMT_RGSR_DVSN_NM", "포스트 작성자 부서명"));
        commtRgsrDttm     = mLayout.addField(new TxField("COMMT_RGSR_DTTM", "포스트 작성일시"));
        commtRgsrChnlId  = mLayout.addField(new TxField("COMMT_RGSR_CHNL_ID", "포스트 작성자 채널 ID"));
        commtRgsrPtlId   = mLayout.addField(new TxField("COMMT_RGSR_PTL_ID", "프스트 작성자 포털 ID"));
        commtRgsrUseInttId      = mLayout.addField(new TxField("COMMT_RGSR_USE_INTT_ID", "포스트 작성자 이용기관ID"));
        prflPhtg         = mLayout.addField(new TxField("PRFL_PHTG", "포스트 작성자 이미지주소"));
        imgYn            = mLayout.addField(new TxField("IMG_YN", "이미지 존재여부"));
        atchCnt          = mLayout.addField(new TxField("ATCH_CNT", "첨부파일건수"));
        expryYn          = mLayout.addField(new TxField("EXPRY_YN", "기간만료여부"));

        // Runs last, after all 15 fields are in the layout.
        super.initRecvMessage(context, data, txNo);

    }

    public String getAtchCnt() throws JSONException {
        return getString(mLayout.getField(atchCnt).getId());
    }

    /**
     * COLABO_COMMT_SRNO identifies the post itself, while getColaboSrno reads the collabo serial
     * number from the same record.
     */
    public String getColaboCommtSrno() throws JSONException {
        return getString(mLayout.getField(colaboCommtSrno).getId());
    }

    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrno).getId());
    }

    public String getCommtCntn() throws JSONException {
        return getString(mLayout.getField(commtCntn).getId());
    }

    public String getCommtRgsrChnlId() throws JSONException {
        return getString(mLayout.getField(commtRgsrChnlId).getId());
    }

    public String getCommtRgsrCorpNm() throws JSONException {
        return getString(mLayout.getField(commtRgsrCorpNm).getId());
    }

    /**
     * The date-time comes back as the raw string, with no parsing.
     */
    public String getCommtRgsrDttm() throws JSONException {
        return getString(mLayout.getField(commtRgsrDttm).getId());
    }

    public String getCommtRgsrDvsnNm() throws JSONException {
        return getString(mLayout.getField(commtRgsrDvsnNm).getId());
    }

    public String getCommtRgsrId() throws JSONException {
        return getString(mLayout.getField(commtRgsrId).getId());
    }

    public String getCommtRgsrNm() throws JSONException {
        return getString(mLayout.getField(commtRgsrNm).getId());
    }

    public String getCommtRgsrPtlId() throws JSONException {
        return getString(mLayout.getField(commtRgsrPtlId).getId());
    }

    public String getCommtRgsrUseInttId() throws JSONException {
        return getString(mLayout.getField(commtRgsrUseInttId).getId());
    }

    /**
     * The method name getExprYn differs from the field expryYn it reads; callers must use the
     * method name as written.
     */
    public String getExprYn() throws JSONException {
        return getString(mLayout.getField(expryYn).getId());
    }

    /**
     * IMG_YN and EXPRY_YN are returned as-is; nothing here converts them to booleans.
     */
    public String getImgYn() throws JSONException {
        return getString(mLayout.getField(imgYn).getId());
    }

    public String getPrflPhtg() throws JSONException {
        return getString(mLayout.getField(prflPhtg).getId());
    }
}
