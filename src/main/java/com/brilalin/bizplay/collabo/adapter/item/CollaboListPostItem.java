package com.brilalin.bizplay.collabo.adapter.item;

/**
 * One post found under a project in the search results (COLABO2_L102 COMMT_REC row).
 */
public class CollaboListPostItem {
    private String colaboSrno;
    private String colaboCommtSrno;
    private String commtCntn;
    private String commtRgsrId;
    private String commtRgsrNm;
    private String commtRgsrCorpNm;
    private String commtRgsrDvsnNm;
    private String commtRgsrDttm;
    private String commtRgsrChnlId;
    private String commtRgsrPtlId;
    private String commtRgsrUseInttId;
    private String prflPhtg;
    private String imgYn;
    private String atchCnt;
    private String exprYn;

    public void setColaboSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    public void setColaboCommtSrno(String colaboCommtSrno) {
        this.colaboCommtSrno = colaboCommtSrno;
    }

    public void setCommtCntn(String commtCntn) {
        this.commtCntn = commtCntn;
    }

    public void setCommtRgsrId(String commtRgsrId) {
        this.commtRgsrId = commtRgsrId;
    }

    public void setCommtRgsrNm(String commtRgsrNm) {
        this.commtRgsrNm = commtRgsrNm;
    }

    public void setCommtRgsrCorpNm(String commtRgsrCorpNm) {
        this.commtRgsrCorpNm = commtRgsrCorpNm;
    }

    public void setCommtRgsrDvsnNm(String commtRgsrDvsnNm) {
        this.commtRgsrDvsnNm = commtRgsrDvsnNm;
    }

    public void setCommtRgsrDttm(String commtRgsrDttm) {
        this.commtRgsrDttm = commtRgsrDttm;
    }

    public void setCommtRgsrChnlId(String commtRgsrChnlId) {
        this.commtRgsrChnlId = commtRgsrChnlId;
    }

    public void setCommtRgsrPtlId(String commtRgsrPtlId) {
        this.commtRgsrPtlId = commtRgsrPtlId;
    }

    public void setCommtRgsrUseInttId(String commtRgsrUseInttId) {
        this.commtRgsrUseInttId = commtRgsrUseInttId;
    }

    public void setPrflPhtg(String prflPhtg) {
        this.prflPhtg = prflPhtg;
    }

    public void setImgYn(String imgYn) {
        this.imgYn = imgYn;
    }

    public void setAtchCnt(String atchCnt) {
        this.atchCnt = atchCnt;
    }

    public void setExprYn(String exprYn) {
        this.exprYn = exprYn;
    }

    public String getCollaboId() {
        return colaboSrno;
    }

    public String getPostId() {
        return colaboCommtSrno;
    }

    public String getContent() {
        return commtCntn;
    }

    public String getRegDateTime() {
        return commtRgsrDttm;
    }

    public String getPhotoUrl() {
        return prflPhtg;
    }

    public String getExpiryYn() {
        return exprYn;
    }
}
