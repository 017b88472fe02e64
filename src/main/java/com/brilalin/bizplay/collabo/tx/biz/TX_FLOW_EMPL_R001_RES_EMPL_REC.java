/*
 * Wraps one record of the FLOW_EMPL_R001 response as read-only string accessors. The constructor
 * declares nineteen keys in a fresh TxRecord, storing each index returned by addField, and then
 * lets initRecvMessage take in the supplied object. Every getter maps its saved index back to a
 * field id and returns getString for that key. Adding a value therefore means declaring it in the
 * constructor, keeping its index in a field and writing a matching getter.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 직원 목록 조회
 *
 */
public class TX_FLOW_EMPL_R001_RES_EMPL_REC extends TxMessage {

    /**
     * Indexes into mLayout, one per declared key; they are set only in the constructor and read
     * only by the getters below.
     */
    private int ptlIdIndex; // 포탈ID
    private int chnlIdIndex; // 채널ID
    private int useInttIdIndex; // 이용기관ID
    private int userIdIndex; // 사용자ID
    private int rgsnDttmIndex; // 등록일시
    private int prflPhtgIndex; // 프로필사진
    private int flnmIndex; // 성명
    private int slgnIndex; // 슬로건
    private int cmnmIndex; // 회사명
    private int jbclNmIndex; // 직책
    private int rsptNmIndex; // 직급
    private int dvsnNmIndex; // 부서명
    private int clphNoIndex; // 휴대폰번호
    private int clphNtnlCdIndex; // 휴대폰국가코드
    private int cmpnTlphNtnlCdIndex; // 회사국가코드
    private int cmpnTlphNoIndex; // 회사번호
    private int emlIndex; // 이메일
    private int bookmarkYnIndex; // 즐겨찾기 추가 여부
    private int statusIndex; // 상태

    /**
     * The third parameter is stored as mTxNo and also forwarded to initRecvMessage;
     * TX_FLOW_EMPL_R001_RES fills it with its transaction number FLOW_EMPL_R001.
     */
    public TX_FLOW_EMPL_R001_RES_EMPL_REC (Context context, Object obj, String pageNo) throws JSONException {

        mTxNo = pageNo;
        mLayout = new TxRecord();

        ptlIdIndex = mLayout.addField(new TxField("PTL_ID", "포탈ID")); // 포탈ID
        chnlIdIndex = mLayout.addField(new TxField("CHNL_ID", "채널ID")); // 채널ID
        useInttIdIndex = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID")); // 이용기관ID
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID")); // 사용자ID
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시")); // 등록일시
        prflPhtgIndex = mLayout.addField(new TxField("PRFL_PHTG", "프로필사진")); // 프로필사진
        flnmIndex = mLayout.addField(new TxField("FLNM", "성명")); // 성명
        slgnIndex = mLayout.addField(new TxField("SLGN", "슬로건")); // 슬로건
        cmnmIndex = mLayout.addField(new TxField("CMNM", "회사명")); // 회사명
        jbclNmIndex = mLayout.addField(new TxField("JBCL_NM", "직책")); // 직책
        rsptNmIndex = mLayout.addField(new TxField("RSPT_NM", "직급")); // 직급
        dvsnNmIndex = mLayout.addField(new TxField("DVSN_NM", "부서명")); // 부서명
        clphNoIndex = mLayout.addField(new TxField("CLPH_NO", "휴대폰번호")); // 휴대폰번호
        clphNtnlCdIndex = mLayout.addField(new TxField("CLPH_NTNL_CD", "휴대폰국가코드")); // 휴대폰국가코드
        cmpnTlphNtnlCdIndex = mLayout.addField(new TxField("CMPN_TLPH_NTNL_CD", "회사국가코드")); // 회사국가코드
        cmpnTlphNoIndex = mLayout.addField(new TxField("CMPN_TLPH_NO", "회사번호")); // 회사번호
        emlIndex = mLayout.addField(new TxField("EML", "이메일")); // 이메일
        bookmarkYnIndex = mLayout.addField(new TxField("BOOKMARK_YN", "즐겨찾기 추가 여부")); // 즐겨찾기 추가 여부
        statusIndex = mLayout.addField(new TxField("STATUS", "상태")); // 상태

        // initRecvMessage is called only after all nineteen fields are declared, so the layout is
        // complete whenever the base class receives obj.
        super.initRecvMessage(context, obj, pageNo);
    }

    /**
     * Returns the BOOKMARK_YN value as a String without turning it into a boolean.
     */
    public String getBookmarkYn() throws JSONException {
        return getString(mLayout.getField(bookmarkYnIndex).getId());
    }

    public String getChnlId() throws JSONException {
        return getString(mLayout.getField(chnlIdIndex).getId());
    }

    /**
     * CLPH_NO and CLPH_NTNL_CD come back as two separate strings; nothing here joins the country
     * code to the number.
     */
    public String getClphNo() throws JSONException {
        return getString(mLayout.getField(clphNoIndex).getId());
    }

    public String getClphNtnlCd() throws JSONException {
        return getString(mLayout.getField(clphNtnlCdIndex).getId());
    }

    public String getCmnm() throws JSONException {
        return getString(mLayout.getField(cmnmIndex).getId());
    }

    /**
     * Likewise, CMPN_TLPH_NO is returned apart from CMPN_TLPH_NTNL_CD, which getCmpnTlphNtnlCd
     * reads.
     */
    public String getCmpnTlphNo() throws JSONException {
        return getString(mLayout.getField(cmpnTlphNoIndex).getId());
    }

    public String getCmpnTlphNtnlCd() throws JSONException {
        return getString(mLayout.getField(cmpnTlphNtnlCdIndex).getId());
    }

    public String getDvsnNm() throws JSONException {
        return getString(mLayout.getField(dvsnNmIndex).getId());
    }

    public String getEml() throws JSONException {
        return getString(mLayout.getField(emlIndex).getId());
    }

    public String getFlnm() throws JSONException {
        return getString(mLayout.getField(flnmIndex).getId());
    }

    public String getJbclNm() throws JSONException {
        return getString(mLayout.getField(jbclNmIndex).getId());
    }

    /**
     * PRFL_PHTG is returned exactly as stored; no decoding or download happens in this class.
     */
    public String getPrflPhtg() throws JSONException {
        return getString(mLayout.getField(prflPhtgIndex).getId());
    }

    public String getPtlId() throws JSONException {
        return getString(mLayout.getField(ptlIdIndex).getId());
    }

    /**
     * RGSN_DTTM is returned as text and no date parsing is done, so its format is whatever the
     * response holds.
     */
    public String getRgsnDttm() throws JSONException {
        return getString(mLayout.getField(rgsnDttmIndex).getId());
    }

    public String getRsptNm() throws JSONException {
        return getString(mLayout.getField(rsptNmIndex).getId());
    }

    public String getSlgn() throws JSONException {
        return getString(mLayout.getField(slgnIndex).getId());
    }

    /**
     * Returns STATUS as a string with no mapping to named states.
     */
    public String getStatus() throws JSONException {
        return getString(mLayout.getField(statusIndex).getId());
    }

    public String getUserId() throws JSONException {
        return getString(mLayout.getField(userIdIndex).getId());
    }

    /**
     * Like every getter here, this may throw JSONException, which propagates from getString.
     */
    public String getUseInttId() throws JSONException {
        return getString(mLayout.getField(useInttIdIndex).getId());
    }
}
