package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 직원 레코드 수신 API
public class TX_FLOW_DVSN_R003_RES_EMPL_REC extends TxMessage {

    //Todo : 필드 선언
    private int ptlIdField;
    private int chnlIdField;
    private int useInttIdField;
    private int flnmField;
    private int userIdField;
    private int cmnmField;
    private int clphNoField;
    private int dvsnCdField;
    private int dvsnNmField;
    private int jbclCdField;
    private int jbclNmField;
    private int rsptCdField;
    private int rsptNmField;
    private int exnmNoField;    //내선번호
    private int emlField;       //이메일
    private int prflPhtgField;
    private int statusField;
    private int bookmarkYnField;//즐겨찾기 여부

    //Todo : 생성자
    public TX_FLOW_DVSN_R003_RES_EMPL_REC(Context context, Object obj, String ownerId) throws JSONException {
        // Owner id comes from TX_FLOW_DVSN_R003_RES, so each employee record carries
        // "FLOW_DVSN_R003" as its transaction number.
        mTxNo = ownerId;     //Todo : TRXCD 삽입
        mLayout = new TxRecord();           //Todo : mLayout TxRecord 생성 및 객체 대입

        // Eighteen fields; the order here fixes the index stored in each int field, and every one
        // has a getter below.
        this.ptlIdField         = mLayout.addField(new TxField("PTL_ID",         "포탈ID"));
        this.chnlIdField        = mLayout.addField(new TxField("CHNL_ID",        "채널ID"));
        this.useInttIdField     = mLayout.addField(new TxField("USE_INTT_ID",    "이용기관ID"));
        this.flnmField          = mLayout.addField(new TxField("FLNM",           "성명"));
        // USER_ID is the same key the request classes send.
        this.userIdField        = mLayout.addField(new TxField("USER_ID",        "사용자ID"));
        this.cmnmField          = mLayout.addField(new TxField("CMNM",           "회사명"));
        this.clphNoField        = mLayout.addField(new TxField("CLPH_NO",        "휴대폰번호"));
        this.dvsnCdField        = mLayout.addField(new TxField("DVSN_CD",        "부서코드"));
        this.dvsnNmField        = mLayout.addField(new TxField("DVSN_NM",        "부서명"));
        this.jbclCdField        = mLayout.addField(new TxField("JBCL_CD",        "직급코드"));
        this.jbclNmField        = mLayout.addField(new TxField("JBCL_NM",        "직급"));
        this.rsptCdField        = mLayout.addField(new TxField("RSPT_CD",        "직책코드"));
        this.rsptNmField        = mLayout.addField(new TxField("RSPT_NM",        "직책"));
        this.exnmNoField        = mLayout.addField(new TxField("EXNM_NO",        "내선번호"));
        this.emlField           = mLayout.addField(new TxField("EML",            "이메일"));
        this.prflPhtgField      = mLayout.addField(new TxField("PRFL_PHTG",      "프로필사진"));
        this.statusField        = mLayout.addField(new TxField("STATUS",         "상태"));
        this.bookmarkYnField    = mLayout.addField(new TxField("BOOKMARK_YN",    "즐겨찾기 여부"));

        // Runs after all fields are added so the complete layout is in place when initRecvMessage
        // runs.
        super.initRecvMessage(context, obj, mTxNo);
    }

    //Todo : getter
    public String getBookmarkYn() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        // Each getter builds its key from the stored index, so changing a field string in the
        // constructor changes the key read here.
        String key = mLayout.getField(this.bookmarkYnField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getChnlId() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.chnlIdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    /**
     * Phone numbers stay Strings, so a leading zero or a hyphen is kept as received.
     */
    public String getClphNo() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.clphNoField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getCmnm() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.cmnmField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getDvsnCd() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.dvsnCdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getDvsnNm() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.dvsnNmField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getEml() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.emlField).getId();
        String temp = super.getString(key);
        return temp;
    }
    /**
     * Extension numbers are kept as Strings for the same reason as CLPH_NO.
     */
    public String getExnmNo() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.exnmNoField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getFlnm() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.flnmField).getId();
        String temp = super.getString(key);
        return temp;
    }
    /**
     * Code and name come from separate keys, JBCL_CD and JBCL_NM; the same pairing holds for
     * RSPT_CD and RSPT_NM and for DVSN_CD and DVSN_NM.
     */
    public String getJbclCd() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.jbclCdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getJbclNm() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.jbclNmField).getId();
        String temp = super.getString(key);
        return temp;
    }
    /**
     * Returns PRFL_PHTG as given; nothing here loads or checks the value.
     */
    public String getPrflPhtg() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.prflPhtgField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getPtlId() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.ptlIdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getRsptCd() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.rsptCdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getRsptNm() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.rsptNmField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getStatus() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.statusField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getUserId() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.userIdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    /**
     * USE_INTT_ID is read with the same key the division record uses.
     */
    public String getUseInttId() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.useInttIdField).getId();
        String temp = super.getString(key);
        return temp;
    }
}
