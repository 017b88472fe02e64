package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 부서 조회시 수신 필드 레코드
public class TX_FLOW_DVSN_R002_RES_DVSN_REC extends TxMessage {

    //ToDo : 필드 선언
    private int ptlIdField;
    private int chnlIdField;
    private int useInttIdField;
    private int dvsnCdField;
    private int dvsnNmField;
    private int gubunField;
    private int flowCntField;


    //ToDo : 생성자
    public TX_FLOW_DVSN_R002_RES_DVSN_REC(Context context, Object obj, String ownerId) throws JSONException {
        // Takes its transaction number from the parent, so records from TX_FLOW_DVSN_R002_RES
        // carry "FLOW_DVSN_R002".
        mTxNo = ownerId;     //ToDo : TRXCD 삽입
        mLayout = new TxRecord();           //ToDo : mLayout TxRecord 생성 및 객체 대입

        // Unlike the FLOW_DVSN_R001 record, this layout has no HGRN_DVSN_CD, OTPT_SQNC or
        // CHILD_CNT.
        this.ptlIdField         = mLayout.addField(new TxField("PTL_ID",         "포탈ID"));
        this.chnlIdField        = mLayout.addField(new TxField("CHNL_ID",        "채널ID"));
        this.useInttIdField     = mLayout.addField(new TxField("USE_INTT_ID",    "이용기관ID"));                   //ToDo : mLayout 필드 추가 (field명, title 넣기)
        this.dvsnCdField        = mLayout.addField(new TxField("DVSN_CD",        "부서코드"));
        this.dvsnNmField        = mLayout.addField(new TxField("DVSN_NM",        "부서명명"));
        this.gubunField         = mLayout.addField(new TxField("GUBUN",          "구분"));
        this.flowCntField       = mLayout.addField(new TxField("FLOW_CNT",       "부서 내 직원 인원수"));


        // Runs after all seven fields are registered.
        super.initRecvMessage(context, obj, mTxNo);
    }

    //ToDo : getter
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
    /**
     * The head count is returned as a String, e.g. "12"; parse it before comparing.
     */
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
}
