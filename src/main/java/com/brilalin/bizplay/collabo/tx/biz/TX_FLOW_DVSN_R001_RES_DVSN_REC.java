package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 부서 레코드 수신 API
public class TX_FLOW_DVSN_R001_RES_DVSN_REC extends TxMessage {

    //ToDo : 필드 선언
    private int ptlIdField;
    private int chnlIdField;
    private int useInttIdField;
    private int gubunField;
    private int dvsnCdField;
    private int dvsnNmField;
    private int hgrnDvsnCdField;
    private int otptSqncField;
    private int childCntField;
    private int flowCntField;

    //ToDo : 생성자
    public TX_FLOW_DVSN_R001_RES_DVSN_REC(Context context, Object obj, String ownerId) throws JSONException {
        // The owner id passed in, e.g. "FLOW_DVSN_R001" from the parent response, becomes this
        // record's transaction number.
        mTxNo = ownerId;     //ToDo : TRXCD 삽입
        mLayout = new TxRecord();           //ToDo : mLayout TxRecord 생성 및 객체 대입

        // PTL_ID, CHNL_ID, USE_INTT_ID and OTPT_SQNC are registered with the layout but have no
        // getter here.
        this.ptlIdField         = mLayout.addField(new TxField("PTL_ID",         "포탈ID"));
        this.chnlIdField        = mLayout.addField(new TxField("CHNL_ID",        "채널ID"));
        this.useInttIdField     = mLayout.addField(new TxField("USE_INTT_ID",    "이용기관ID"));                   //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.gubunField         = mLayout.addField(new TxField("GUBUN",          "구분"));
        this.dvsnCdField        = mLayout.addField(new TxField("DVSN_CD",        "부서코드"));
        this.dvsnNmField        = mLayout.addField(new TxField("DVSN_NM",        "부서명명"));
        this.hgrnDvsnCdField    = mLayout.addField(new TxField("HGRN_DVSN_CD",   "부서명명"));
        this.otptSqncField      = mLayout.addField(new TxField("OTPT_SQNC",      "부서명명"));
        this.childCntField      = mLayout.addField(new TxField("CHILD_CNT",      "부서명명"));
        this.flowCntField       = mLayout.addField(new TxField("FLOW_CNT",       "부서명명"));

        // Called after every field is added, with the owner id just stored in mTxNo.
        super.initRecvMessage(context, obj, mTxNo);
    }

    //ToDo : getter
    public String getChildCnt() throws JSONException {             //ToDo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.childCntField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getDvsnCd() throws JSONException {             //ToDo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.dvsnCdField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getDvsnNm() throws JSONException {             //ToDo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.dvsnNmField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getFlowCnt() throws JSONException {             //ToDo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.flowCntField).getId();
        String temp = super.getString(key);
        return temp;
    }
    public String getGubun() throws JSONException {             //ToDo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.gubunField).getId();
        String temp = super.getString(key);
        return temp;
    }
    /**
     * Parent division code, read the same way as DVSN_CD.
     */
    public String getHgrnDvsnCd() throws JSONException {             //ToDo : getter 만들고 타입 맞게 temp 변수 수정
        String key = mLayout.getField(this.hgrnDvsnCdField).getId();
        String temp = super.getString(key);
        return temp;
    }
}
