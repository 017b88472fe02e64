/*
 * Wraps a received response and exposes its fields as strings. The constructor sets mTxNo to the
 * caller-supplied htxServerId instead of a fixed code. It then lays out 25 named fields on a new
 * TxRecord and passes the raw response object to initRecvMessage. Each getter turns its stored
 * index back into a field id and returns what getString yields for that id. Any JSONException from
 * that call passes straight to the caller, because no getter catches it.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_USER_PRFL_R002_RES extends TxMessage {
    /**
     * These indices into mLayout stay zero until the constructor assigns them. Each getter passes
     * one to mLayout.getField to recover the id it reads.
     */
    private int ptlIdField = 0;                     //포탈 ID
    private int chnlIdField = 0;                    //채널 ID
    private int useInttIdField = 0;                //이용기관 ID
    private int userIdField = 0;                    //사용자 ID
    private int registrationTimeField = 0;           //등록일시
    private int prflPhtgField = 0;                   //프로필 사진
    private int flnmField = 0;                   //이름
    private int slgnField = 0;					//슬로건
    private int jbclNmField = 0;				   	//직책
    private int rsptNmField = 0;				   	//직급명
    private int cmnmField = 0;					//회사명
    private int dvsnNmField = 0;				   	//부서명
    private int clphNoField = 0;					//휴대폰번호
    private int clphNtnlCdField = 0;				//국제전화코드
    private int cmpnTlphNtnlCdField = 0;           //회사국가코드
    private int cmpnTlphNoField = 0;				//회사전화번호
    private int emlField = 0;					//이메일
    private int flowUserYnField = 0;                //플로우 사용자 체크
    private int editSttsField = 0;                  //수정상태
    private int toastStateField = 0;               //토스트 문장
    private int clphNoSyncYnField = 0;              //주소록 동기화 여부
    private int secssYnField = 0;                   //탈퇴여부
    private int domainUrlField = 0;                   //도메인 URL
    private int bookmarkYnField = 0;               // 즐겨찾기 추가 여부
    private int statusField = 0;                   //내 상태

    /**
     * The request classes hard-code mTxNo, but this one takes it from htxServerId. The same value
     * is used as mTxNo and as the third argument to initRecvMessage.
     */
    public TX_COLABO2_USER_PRFL_R002_RES(Context cont, Object objRes, String htxServerId) throws JSONException {
        mTxNo = htxServerId;
        // The addField order fixes the index each field gets. The getters use only the stored
        // index, so reordering these lines needs no change elsewhere in this class.
        mLayout = new TxRecord();
        ptlIdField = mLayout.addField(new TxField("PTL_ID", "포탈 ID"));
        chnlIdField = mLayout.addField(new TxField("CHNL_ID", "채널 ID"));
        useInttIdField = mLayout.addField(new TxField("USE_INTT_ID", "이용기관 ID"));
        userIdField = mLayout.addField(new TxField("USER_ID", "사용자 ID"));
        registrationTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        prflPhtgField = mLayout.addField(new TxField("PRFL_PHTG", "프로필사진"));
        flnmField = mLayout.addField(new TxField("FLNM", "성명"));
        slgnField = mLayout.addField(new TxField("SLGN", "성명"));
        jbclNmField = mLayout.addField(new TxField("JBCL_NM", "직책"));
        rsptNmField = mLayout.addField(new TxField("RSPT_NM", "직급"));
        cmnmField = mLayout.addField(new TxField("CMNM", "회사명"));
        dvsnNmField = mLayout.addField(new TxField("DVSN_NM", "부서명"));
        clphNoField = mLayout.addField(new TxField("CLPH_NO", "휴대폰번호"));
        clphNtnlCdField = mLayout.addField(new TxField("CLPH_NTNL_CD", "국제전화코드"));
        cmpnTlphNtnlCdField = mLayout.addField(new TxField("CMPN_TLPH_NTNL_CD", "회사국가코드"));
        cmpnTlphNoField = mLayout.addField(new TxField("CMPN_TLPH_NO", "회사번호"));
        emlField = mLayout.addField(new TxField("EML", "이메일"));
        flowUserYnField = mLayout.addField(new TxField("FLOW_USER_YN", "플로우 사용자 여부"));
        editSttsField = mLayout.addField(new TxField("EDIT_STTS", "수정 상태"));
        toastStateField = mLayout.addField(new TxField("TOAST_STATE", "토스트 문장"));
        clphNoSyncYnField = mLayout.addField(new TxField("CLPH_NO_SYNC_YN", "주소록 동기화 여부"));
        secssYnField = mLayout.addField(new TxField("SECSS_YN", "탈퇴여부"));
        domainUrlField = mLayout.addField(new TxField("DOMAIN_URL", "도메인 URL"));
        bookmarkYnField = mLayout.addField(new TxField("BOOKMARK_YN", "즐겨찾기 추가 여부"));
        statusField = mLayout.addField(new TxField("STATUS", "내상태"));

        // This call runs only after all 25 fields are added, so the layout is complete when the
        // response object is passed on.
        super.initRecvMessage(cont, objRes, htxServerId);
    }



    /**
     * Returns BOOKMARK_YN exactly as getString gives it, with no Y/N check.
     */
    public String getBookmarkYn() throws JSONException {
        return getString(mLayout.getField(bookmarkYnField).getId());
    }


    /**
     * The mobile number and its country code come back as separate strings, CLPH_NO and
     * CLPH_NTNL_CD. Callers combine them if needed.
     */
    public String getClphNo() throws JSONException {
        return getString(mLayout.getField(clphNoField).getId());
    }


    public String  getClphNoSyncYn() throws JSONException {
        return getString(mLayout.getField(clphNoSyncYnField).getId());
    }


    public String getClphNtnlCd() throws JSONException {
        return getString(mLayout.getField(clphNtnlCdField).getId());
    }


    public String getCmnm() throws JSONException {
        return getString(mLayout.getField(cmnmField).getId());
    }


    /**
     * Returns the company phone number, which pairs with CMPN_TLPH_NTNL_CD read by
     * getCmpnTlphNtnlCd.
     */
    public String getCmpnTlphNo() throws JSONException {
        return getString(mLayout.getField(cmpnTlphNoField).getId());
    }


    public String getCmpnTlphNtnlCd() throws JSONException {
        return getString(mLayout.getField(cmpnTlphNtnlCdField).getId());
    }


    /**
     * DOMAIN_URL is returned as a plain string, and no URL parsing happens here.
     */
    public String getDomainUrl() throws JSONException {
        return getString(mLayout.getField(domainUrlField).getId());
    }


    public String getDvsnNm() throws JSONException {
        return getString(mLayout.getField(dvsnNmField).getId());
    }


    public String getEditStts() throws JSONException {
        return getString(mLayout.getField(editSttsField).getId());
    }


    public String getEml() throws JSONException {
        return getString(mLayout.getField(emlField).getId());
    }


    public String getFlnm() throws JSONException {
        return getString(mLayout.getField(flnmField).getId());
    }


    public String getJbclNm() throws JSONException {
        return getString(mLayout.getField(jbclNmField).getId());
    }


    public String getPrflPhtg() throws JSONException {
        return getString(mLayout.getField(prflPhtgField).getId());
    }


    public String getRsptNm() throws JSONException {
        return getString(mLayout.getField(rsptNmField).getId());
    }


    /**
     * SECSS_YN comes back raw, like every other flag here. Interpreting it is left to the caller.
     */
    public String getSecssYn() throws JSONException {
        return getString(mLayout.getField(secssYnField).getId());
    }


    /**
     * Reads SLGN through its own index, separate from the FLNM index that getFlnm uses.
     */
    public String getSlgn() throws JSONException {
        return getString(mLayout.getField(slgnField).getId());
    }


    /**
     * STATUS is the last field laid out. Its getter works like the others: one index, one id, one
     * getString call.
     */
    public String getStatus() throws JSONException {
        return getString(mLayout.getField(statusField).getId());
    }


    public String getToastState() throws JSONException {
        return getString(mLayout.getField(toastStateField).getId());
    }


    /**
     * Reads USER_ID from this response object, not from any request.
     */
    public String getUserId() throws JSONException {
        return getString(mLayout.getField(userIdField).getId());
    }

}
