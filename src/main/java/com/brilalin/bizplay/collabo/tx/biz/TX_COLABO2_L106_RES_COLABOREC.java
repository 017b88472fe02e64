package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 파   일   명    : TX_COLABO2_L106_RES_COLABOREC.java.
 */
public class TX_COLABO2_L106_RES_COLABOREC extends TxMessage {

    /**
     * These three are declared first but registered last in the constructor, so they get the three
     * highest indexes. Indexes follow the addField order, not the declaration order.
     */
    private static int sendienceRecIndex; // SENDIENCE_REC 참여자 레코드
    private static int cmnmYnIndex;       // CMNM_YN 회사 생성 여부
    private static int mngrWrYnIndex;     // MNGR_WR_YN 관리자 작성 여부

    private static int colaboSrnoIndex;      // COLABO_SRNO 콜라보일련번호
    private static int badgeCntIndex;        // BADGE_CNT 읽지 않은 건수
    private static int ttlIndex;             // TTL 콜라보제목
    private static int rgsrIdIndex;          // RGSR_ID 등록자ID
    private static int rgsrNmIndex;          // RGSR_NM 등록자명
    private static int rsgrCorpNmIndex;      // RSGR_CORP_NM 등록자회사명
    private static int rgsrDvsnNmIndex;      // RGSR_DVSN_NM 등록자부서명
    private static int rgsrDttmIndex;        // RGSR_DTTM 등록일시
    private static int sendienceGbIndex;     // SENDIENCE_GB 참여구분
    private static int imptYnIndex;          // IMPT_YN 중요콜라보 여부
    private static int wModeIndex;           // W_MODE 작성 모드
    private static int topCntnIndex;         // TOP_CNTN 최근 내용글
    private static int topRgsrDttmIndex;     // TOP_RGSR_DTTM 최근 내용 등록일시
    private static int topPrflPhtgIndex;     // TOP_PRFL_PHTG 최근 내용 작성자 사진
    private static int topRgsrIdIndex;       // TOP_RGSR_ID 최근 등록자 ID
    private static int topRgsrNmIndex;       // TOP_RGSR_NM 최근 등록자 이름
    private static int pushAlamYnIndex;      // PUSH_ALAM_YN 푸시 알림 여부
    private static int colaboGbIndex;        // COLABO_GB 콜라보 구분
    private static int topTempGbIndex;       // TOP_TEMP_GB 최근내용 앞부분
    private static int atchYnIndex;          // ATCH_YN 첨부 여부
    private static int imgAtchYnIndex;       // IMG_ATCH_YN 이미지 첨부 여부
    private static int convtDttmIndex;       // CONVT_DTTM 표현 시간
    private static int bgColorCdIndex;       // BG_COLOR_CD 백그라운드 색상 코드
    private static int jnngAthzYnIndex;      // JNNG_ATHZ_YN 가입승인여부
    private static int adminNmIndex;         // ADMIN_NM 관리자명
    private static int sendienceCntIndex;    // SENDIENCE_CNT 참여자 건수

    /**
     * Builds the layout for one entry of COLABO_REC. The 29 fields are registered in a fixed
     * sequence, and every getter depends on the index captured for its field here.
     */
    public TX_COLABO2_L106_RES_COLABOREC(Context context, Object recv ,String commClass) throws JSONException {
        mTxNo = "COLABO2_L106";
        mLayout = new TxRecord();
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","콜라보일련번호"));
        badgeCntIndex = mLayout.addField(new TxField("BADGE_CNT","읽지 않은 건수"));
        ttlIndex = mLayout.addField(new TxField("TTL","콜라보제목"));
        rgsrIdIndex = mLayout.addField(new TxField("RGSR_ID","등록자ID"));
        rgsrNmIndex = mLayout.addField(new TxField("RGSR_NM","등록자명"));
        rsgrCorpNmIndex = mLayout.addField(new TxField("RSGR_CORP_NM","등록자회사명"));
        rgsrDvsnNmIndex = mLayout.addField(new TxField("RGSR_DVSN_NM","등록자부서명"));
        rgsrDttmIndex = mLayout.addField(new TxField("RGSR_DTTM","등록일시"));
        sendienceGbIndex = mLayout.addField(new TxField("SENDIENCE_GB","참여구분"));
        imptYnIndex = mLayout.addField(new TxField("IMPT_YN","중요콜라보 여부"));
        wModeIndex = mLayout.addField(new TxField("W_MODE","작성 모드"));
        topCntnIndex = mLayout.addField(new TxField("TOP_CNTN","최근 내용글"));
        topRgsrDttmIndex = mLayout.addField(new TxField("TOP_RGSR_DTTM","최근 내용 등록일시"));
        topPrflPhtgIndex = mLayout.addField(new TxField("TOP_PRFL_PHTG","최근 내용 작성자 사진"));
        topRgsrIdIndex = mLayout.addField(new TxField("TOP_RGSR_ID","최근 등록자 ID"));
        topRgsrNmIndex = mLayout.addField(new TxField("TOP_RGSR_NM","최근 등록자 이름"));

        // Registration continues from TOP_RGSR_NM. Inserting a field above this line shifts the
        // index of this field and of every one after it.
        pushAlamYnIndex = mLayout.addField(new TxField("PUSH_ALAM_YN","푸시 알림 여부"));
        colaboGbIndex = mLayout.addField(new TxField("COLABO_GB","콜라보 구분"));
        topTempGbIndex = mLayout.addField(new TxField("TOP_TEMP_GB","최근내용 앞부분"));
        atchYnIndex = mLayout.addField(new TxField("ATCH_YN","첨부 여부"));
        imgAtchYnIndex = mLayout.addField(new TxField("IMG_ATCH_YN","이미지 첨부 여부"));
        convtDttmIndex = mLayout.addField(new TxField("CONVT_DTTM","표현 시간"));
        bgColorCdIndex = mLayout.addField(new TxField("BG_COLOR_CD","백그라운드 색상 코드"));
        jnngAthzYnIndex = mLayout.addField(new TxField("JNNG_ATHZ_YN","가입승인여부"));
        adminNmIndex = mLayout.addField(new TxField("ADMIN_NM","관리자명"));
        sendienceCntIndex = mLayout.addField(new TxField("SENDIENCE_CNT","참여자 건수"));

        // Registered after SENDIENCE_CNT, so a field inserted anywhere above also shifts these
        // three indexes.
        sendienceRecIndex = mLayout.addField(new TxField("SENDIENCE_REC","참여자 레코드"));
        cmnmYnIndex = mLayout.addField(new TxField("CMNM_YN","회사 생성 여부"));
        mngrWrYnIndex = mLayout.addField(new TxField("MNGR_WR_YN","관리자 작성 여부"));

        // initRecvMessage runs after all 29 fields are registered, so every getter below has a
        // layout entry to look up.
        super.initRecvMessage(context, recv, commClass);
    }

    /**
     * Method Description : 가입승인여부
     * @return String 값
     * @exception : throws Exception
     */
    // 가입승인여부
    public String getJnngAthzYn() throws JSONException {
        // Flag fields like this one are returned as the raw String; no conversion to boolean is
        // done here.
        return getString(mLayout.getField(jnngAthzYnIndex).getId());
    }

    /**
     * Method Description : 최근내용 앞부분
     * @return String 값
     * @exception : throws Exception
     */
    // 최근내용 앞부분
    public String getTopTempGb() throws JSONException {
        return getString(mLayout.getField(topTempGbIndex).getId());
    }

    /**
     * Method Description : 콜라보제목
     * @return String 값
     * @exception : throws Exception
     */
    // 콜라보제목
    public String getTtl() throws JSONException {
        return getString(mLayout.getField(ttlIndex).getId());
    }

    /**
     * Method Description : 작성 모드
     * @return String 값
     * @exception : throws Exception
     */
    // 작성 모드
    public String getWMode() throws JSONException {
        return getString(mLayout.getField(wModeIndex).getId());
    }

    /**
     * Method Description : 관리자명
     * @return String 값
     * @exception : throws Exception
     */
    // 관리자명
    public String getAdminNm() throws JSONException {
        return getString(mLayout.getField(adminNmIndex).getId());
    }

    /**
     * Method Description : 첨부 여부
     * @return String 값
     * @exception : throws Exception
     */
    // 첨부 여부
    public String getAtchYn() throws JSONException {
        return getString(mLayout.getField(atchYnIndex).getId());
    }

    /**
     * Method Description : 읽지 않은 건수
     * @return String 값
     * @exception : throws Exception
     */
    // 읽지 않은 건수
    public String getBadgeCnt() throws JSONException {
        // The count is returned as a String. Callers that need a number must parse it and handle a
        // non-numeric value themselves.
        return getString(mLayout.getField(badgeCntIndex).getId());
    }

    /**
     * Method Description : 백그라운드 색상 코드
     * @return String 값
     * @exception : throws Exception
     */
    // 백그라운드 색상 코드
    public String getBgColorCd() throws JSONException {
        // The color code is passed through as received, with no format check.
        return getString(mLayout.getField(bgColorCdIndex).getId());
    }

    /**
     * Method Description : 회사 생성 여부
     * @return String 값
     * @exception : throws Exception
     */
    // 회사 생성 여부
    public String getCmnmYn() throws JSONException {
        return getString(mLayout.getField(cmnmYnIndex).getId());
    }

    /**
     * Method Description : 콜라보 구분
     * @return String 값
     * @exception : throws Exception
     */
    // 콜라보 구분
    public String getColaboGb() throws JSONException {
        return getString(mLayout.getField(colaboGbIndex).getId());
    }

    /**
     * Method Description : 콜라보일련번호
     * @return String 값
     * @exception : throws Exception
     */
    // 콜라보일련번호
    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrnoIndex).getId());
    }

    /**
     * Method Description : 표현 시간
     * @return String 값
     * @exception : throws Exception
     */
    // 표현 시간
    public String getConvtDttm() throws JSONException {
        // CONVT_DTTM is a separate field from RGSR_DTTM. This getter returns it unchanged rather
        // than deriving it from the registration time.
        return getString(mLayout.getField(convtDttmIndex).getId());
    }

    /**
     * Method Description : 이미지 첨부 여부
     * @return String 값
     * @exception : throws Exception
     */
    // 이미지 첨부 여부
    public String getImgAtchYn() throws JSONException {
        return getString(mLayout.getField(imgAtchYnIndex).getId());
    }

    /**
     * Method Description : 중요콜라보 여부
     * @return String 값
     * @exception : throws Exception
     */
    // 중요콜라보 여부
    public String getImptYn() throws JSONException {
        return getString(mLayout.getField(imptYnIndex).getId());
    }

    /**
     * Method Description : 관리자 작성 여부
     * @return String 값
     * @exception : throws Exception
     */
    // 관리자 작성 여부
    public String getMngrWrYn() throws JSONException {
        return getString(mLayout.getField(mngrWrYnIndex).getId());
    }

    /**
     * Method Description : 푸시 알림 여부
     * @return String 값
     * @exception : throws Exception
     */
    // 푸시 알림 여부
    public String getPushAlamYn() throws JSONException {
        return getString(mLayout.getField(pushAlamYnIndex).getId());
    }

    /**
     * Method Description : 등록일시
     * @return String 값
     * @exception : throws Exception
     */
    // 등록일시
    public String getRgsrDttm() throws JSONException {
        // The date-time is returned as the stored String, with no parsing or time zone conversion
        // here.
        return getString(mLayout.getField(rgsrDttmIndex).getId());
    }

    /**
     * Method Description : 등록자부서명
     * @return String 값
     * @exception : throws Exception
     */
    // 등록자부서명
    public String getRgsrDvsnNm() throws JSONException {
        return getString(mLayout.getField(rgsrDvsnNmIndex).getId());
    }

    /**
     * Method Description : 등록자ID
     * @return String 값
     * @exception : throws Exception
     */
    // 등록자ID
    public String getRgsrId() throws JSONException {
        return getString(mLayout.getField(rgsrIdIndex).getId());
    }

    /**
     * Method Description : 등록자명
     * @return String 값
     * @exception : throws Exception
     */
    // 등록자명
    public String getRgsrNm() throws JSONException {
        return getString(mLayout.getField(rgsrNmIndex).getId());
    }

    /**
     * Method Description : 등록자회사명
     * @return String 값
     * @exception : throws Exception
     */
    // 등록자회사명
    public String getRsgrCorpNm() throws JSONException {
        return getString(mLayout.getField(rsgrCorpNmIndex).getId());
    }

    /**
     * Method Description : 참여자 건수
     * @return String 값
     * @exception : throws Exception
     */
    // 참여자 건수
    public String getSendienceCnt() throws JSONException {
        // Like BADGE_CNT, this count is a String and is not parsed here.
        return getString(mLayout.getField(sendienceCntIndex).getId());
    }

    /**
     * Method Description : 참여구분
     * @return String 값
     * @exception : throws Exception
     */
    // 참여구분
    public String getSendienceGb() throws JSONException {
        return getString(mLayout.getField(sendienceGbIndex).getId());
    }

    /**
     * Method Description : 참여자 레코드
     * @return TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC 값
     * @exception : throws Exception
     */
    // 참여자 레코드
    public TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC getSendienceRec() throws JSONException {
        Object data = getRecord(mLayout.getField(sendienceRecIndex).getId());
        // The nested participant record gets this object's context and mTxNo. The wrapper builds
        // its own three-field layout over data.
        return new TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC(mContext, data, mTxNo);
    }

    /**
     * Method Description : 최근 내용글
     * @return String 값
     * @exception : throws Exception
     */
    // 최근 내용글
    public String getTopCntn() throws JSONException {
        return getString(mLayout.getField(topCntnIndex).getId());
    }

    /**
     * Method Description : 최근 내용 작성자 사진
     * @return String 값
     * @exception : throws Exception
     */
    // 최근 내용 작성자 사진
    public String getTopPrflPhtg() throws JSONException {
        return getString(mLayout.getField(topPrflPhtgIndex).getId());
    }

    /**
     * Method Description : 최근 내용 등록일시
     * @return String 값
     * @exception : throws Exception
     */
    // 최근 내용 등록일시
    public String getTopRgsrDttm() throws JSONException {
        // Returned as the stored String, like RGSR_DTTM; no parsing happens here.
        return getString(mLayout.getField(topRgsrDttmIndex).getId());
    }

    /**
     * Method Description : 최근 등록자 ID
     * @return String 값
     * @exception : throws Exception
     */
    // 최근 등록자 ID
    public String getTopRgsrId() throws JSONException {
        return getString(mLayout.getField(topRgsrIdIndex).getId());
    }

    /**
     * Method Description : 최근 등록자 이름
     * @return String 값
     * @exception : throws Exception
     */
    // 최근 등록자 이름
    public String getTopRgsrNm() throws JSONException {
        return getString(mLayout.getField(topRgsrNmIndex).getId());
    }
}
