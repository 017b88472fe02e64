/*
 * Wraps one member record of the FLOW_GROUP_MEMBER_R001 response as string getters. The
 * constructor declares twenty-three keys in a new TxRecord, storing each index that addField
 * returns, and then lets initRecvMessage take in the supplied object. Each getter resolves its
 * index to a field id and returns getString for that key. A new value therefore needs a declared
 * key, an index field and a getter that all agree.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 그룹 멤버 조회
 *
 */
public class TX_FLOW_GROUP_MEMBER_R001_RES_REC extends TxMessage {

    /**
     * Indexes into mLayout for the twenty-three keys; each is assigned once in the constructor and
     * read by exactly one getter.
     */
    private int ptlIdIndex; // 포탈ID
    private int chnlIdIndex; // 채널ID
    private int useInttIdIndex; // 이용기관ID
    private int flnmIndex; // 성명
    private int userIdIndex; // 사용자ID
    private int cmnmIndex; // 회사명
    private int clphNoIndex; // 휴대폰번호
    private int clphNtnlCdIndex; // 휴대폰번호 국가코드
    private int cmpnTlphNoIndex; // 회사전화번호
    private int cmpnTlphNtnlCdIndex; // 회사전화번호 국가코드
    private int dvsnCdIndex; // 부서코드
    private int dvsnNmIndex; // 부서명
    private int jbclCdIndex; // 직급코드
    private int jbclNmIndex; // 직급
    private int rsptCdIndex; // 직책코드
    private int rsptNmIndex; // 직책
    private int exnmNoIndex; // 내선번호
    private int emlIndex; // 이메일
    private int prflPhtgIndex; // 프로필사진
    /**
     * STTS and STATUS are two distinct keys with their own indexes and getters, getStts and
     * getStatus.
     */
    private int sttsIndex; // 사용여부
    private int statusIndex; // 상태
    private int botPropertyIndex; // 봇 속성
    private int bookmarkYnIndex; // 즐겨찾기 여부

    /**
     * The third argument becomes mTxNo and is forwarded to initRecvMessage;
     * TX_FLOW_GROUP_MEMBER_R001_RES supplies its transaction number here.
     */
    public TX_FLOW_GROUP_MEMBER_R001_RES_REC (Context context, Object obj, String pageNo) throws JSONException {

        mTxNo = pageNo;
        mLayout = new TxRecord();

        // Compared with the employee-list record, this layout adds DVSN_CD, JBCL_CD, RSPT_CD,
        // EXNM_NO, STTS and BOT_PROPERTY and lacks SLGN and RGSN_DTTM, so the two wrapper classes
        // do not expose the same keys.
        ptlIdIndex = mLayout.addField(new TxField("PTL_ID", "포탈ID")); // 포탈ID
        chnlIdIndex = mLayout.addField(new TxField("CHNL_ID", "채널ID")); // 채널ID
        useInttIdIndex = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID")); // 이용기관ID
        flnmIndex = mLayout.addField(new TxField("FLNM", "성명")); // 성명
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID")); // 사용자ID
        cmnmIndex = mLayout.addField(new TxField("CMNM", "회사명")); // 회사명
        clphNoIndex = mLayout.addField(new TxField("CLPH_NO", "휴대폰번호")); // 휴대폰번호
        clphNtnlCdIndex = mLayout.addField(new TxField("CLPH_NTNL_CD", "휴대폰번호 국가코드")); // 휴대폰번호 국가코드
        cmpnTlphNoIndex = mLayout.addField(new TxField("CMPN_TLPH_NO", "회사전화번호")); // 회사전화번호
        cmpnTlphNtnlCdIndex = mLayout.addField(new TxField("CMPN_TLPH_NTNL_CD", "회사전화번호 국가코드")); // 회사전화번호 국가코드
        dvsnCdIndex = mLayout.addField(new TxField("DVSN_CD", "부서코드")); // 부서코드
        dvsnNmIndex = mLayout.addField(new TxField("DVSN_NM", "부서명")); // 부서
        jbclCdIndex = mLayout.addField(new TxField("JBCL_CD", "직급코드")); // 직급코드
        jbclNmIndex = mLayout.addField(new TxField("JBCL_NM", "직급")); // 직급
        rsptCdIndex = mLayout.addField(new TxField("RSPT_CD", "직책코드")); // 직책코드
        rsptNmIndex = mLayout.addField(new TxField("RSPT_NM", "직책")); // 직책
        exnmNoIndex = mLayout.addField(new TxField("EXNM_NO", "내선번호")); // 내선번호
        emlIndex = mLayout.addField(new TxField("EML", "이메일")); // 이메일
        prflPhtgIndex = mLayout.addField(new TxField("PRFL_PHTG", "프로필사진")); // 프로필사진
        sttsIndex = mLayout.addField(new TxField("STTS", "사용여부")); // 사용여부
        statusIndex = mLayout.addField(new TxField("STATUS", "상태")); // 상태
        botPropertyIndex = mLayout.addField(new TxField("BOT_PROPERTY", "봇 속성")); // 봇 속성
        bookmarkYnIndex = mLayout.addField(new TxField("BOOKMARK_YN", "즐겨찾기 여부")); // 즐겨찾기 여부

        // initRecvMessage runs last, after every key is declared, so the layout is complete when
        // the base class receives obj.
        super.initRecvMessage(context, obj, pageNo);
    }

    public String getBookmarkYn() throws JSONException {
        return getString(mLayout.getField(bookmarkYnIndex).getId());
    }

    /**
     * BOT_PROPERTY is returned as an opaque string; nothing here parses it.
     */
    public String getBotProperty() throws JSONException {
        return getString(mLayout.getField(botPropertyIndex).getId());
    }

    public String getChnlId() throws JSONException {
        return getString(mLayout.getField(chnlIdIndex).getId());
    }

    /**
     * CLPH_NO and CLPH_NTNL_CD are separate keys, returned separately by getClphNo and
     * getClphNtnlCd.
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
     * CMPN_TLPH_NO likewise comes without CMPN_TLPH_NTNL_CD, which getCmpnTlphNtnlCd reads.
     */
    public String getCmpnTlphNo() throws JSONException {
        return getString(mLayout.getField(cmpnTlphNoIndex).getId());
    }

    public String getCmpnTlphNtnlCd() throws JSONException {
        return getString(mLayout.getField(cmpnTlphNtnlCdIndex).getId());
    }

    /**
     * The code and name pairs each have their own key: DVSN_CD with DVSN_NM, JBCL_CD with JBCL_NM,
     * and RSPT_CD with RSPT_NM. A name is therefore read directly rather than looked up from its
     * code.
     */
    public String getDvsnCd() throws JSONException {
        return getString(mLayout.getField(dvsnCdIndex).getId());
    }

    public String getDvsnNm() throws JSONException {
        return getString(mLayout.getField(dvsnNmIndex).getId());
    }

    public String getEml() throws JSONException {
        return getString(mLayout.getField(emlIndex).getId());
    }

    /**
     * Returns EXNM_NO as text, untouched by any number parsing here.
     */
    public String getExnmNo() throws JSONException {
        return getString(mLayout.getField(exnmNoIndex).getId());
    }

    public String getFlnm() throws JSONException {
        return getString(mLayout.getField(flnmIndex).getId());
    }

    public String getJbclCd() throws JSONException {
        return getString(mLayout.getField(jbclCdIndex).getId());
    }

    public String getJbclNm() throws JSONException {
        return getString(mLayout.getField(jbclNmIndex).getId());
    }

    /**
     * PRFL_PHTG is handed back as stored; this class does no decoding or fetching.
     */
    public String getPrflPhtg() throws JSONException {
        return getString(mLayout.getField(prflPhtgIndex).getId());
    }

    public String getPtlId() throws JSONException {
        return getString(mLayout.getField(ptlIdIndex).getId());
    }

    public String getRsptCd() throws JSONException {
        return getString(mLayout.getField(rsptCdIndex).getId());
    }

    public String getRsptNm() throws JSONException {
        return getString(mLayout.getField(rsptNmIndex).getId());
    }

    public String getStatus() throws JSONException {
        return getString(mLayout.getField(statusIndex).getId());
    }

    /**
     * Returns STTS, not STATUS; getStatus reads the other key.
     */
    public String getStts() throws JSONException {
        return getString(mLayout.getField(sttsIndex).getId());
    }

    public String getUserId() throws JSONException {
        return getString(mLayout.getField(userIdIndex).getId());
    }

    /**
     * Every getter may throw JSONException, which propagates from getString to the caller
     * unchanged.
     */
    public String getUseInttId() throws JSONException {
        return getString(mLayout.getField(useInttIdIndex).getId());
    }
}
