package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 부서 레코드 수신 API
public class TX_FLOW_DVSN_R003_RES_DVSN_REC extends TxMessage {

    //Todo : 필드 선언
    private int ptlIdField;
    private int chnlIdField;
    private int useInttIdField;
    private int dvsnCdField;
    private int dvsnNmField;
    private int childYnField;      //하위부서 존재 여부
    private int hgrnDvsnCdField;   //상위부서코드

    //Todo : 생성자
    public TX_FLOW_DVSN_R003_RES_DVSN_REC(Context context, Object obj, String ownerId) throws JSONException {
        // Owner id from the parent response, e.g. "FLOW_DVSN_R003", becomes this record's
        // transaction number.
        mTxNo = ownerId;     //Todo : TRXCD 삽입
        mLayout = new TxRecord();           //Todo : mLayout TxRecord 생성 및 객체 대입

        // Field order sets the indexes stored here; each index only has meaning inside this
        // mLayout.
        this.ptlIdField          = mLayout.addField(new TxField("PTL_ID",             "포탈ID"));
        this.chnlIdField         = mLayout.addField(new TxField("CHNL_ID",            "채널ID"));
        this.useInttIdField      = mLayout.addField(new TxField("USE_INTT_ID",        "이용기관ID"));
        this.dvsnCdField         = mLayout.addField(new TxField("DVSN_CD",            "부서코드"));
        this.dvsnNmField         = mLayout.addField(new TxField("DVSN_NM",            "부서 이름"));
        this.childYnField        = mLayout.addField(new TxField("CHILD_YN",           "하위부서 존재 여부"));
        this.hgrnDvsnCdField     = mLayout.addField(new TxField("HGRN_DVSN_CD",       "상위부서코드"));

        // Called last with mTxNo, after all seven fields exist.
        super.initRecvMessage(context, obj, mTxNo);
    }

    //Todo : getter
    public String getChildYn() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.childYnField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getChnlId() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.chnlIdField).getId();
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
    /**
     * HGRN_DVSN_CD links a division to its parent; the value is returned as received.
     */
    public String getHgrnDvsnCd() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.hgrnDvsnCdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    /**
     * Unlike the FLOW_DVSN_R001 record, this one exposes PTL_ID, CHNL_ID and USE_INTT_ID.
     */
    public String getPtlId() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.ptlIdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getUseInttId() throws JSONException {             //Todo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.useInttIdField).getId();
        String temp = super.getString(key);
        return temp;
    }
}
