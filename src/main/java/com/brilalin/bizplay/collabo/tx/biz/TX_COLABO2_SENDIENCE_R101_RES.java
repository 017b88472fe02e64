/*
 * Reads the reply to COLABO2_SENDIENCE_R101. The constructor builds a seven-field layout and then
 * hands the received object to initRecvMessage. The getters read scalar values by field id, while
 * getSendienceRec pulls the SENDIENCE_REC record and wraps it in
 * TX_COLABO2_SENDIENCE_R101_RES_REC1, so the participant fields are read through that class's
 * getters. getAllowYn reads a key that is not part of the layout.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/*
    콜라보 2.0 공유자 설정 모듈
 */

public class
TX_COLABO2_SENDIENCE_R101_RES extends TxMessage
{
    private static       int    colaboSrnoField = 0;           // 콜라보 일련번호
    private static       int    sendienceCntField = 0;            // 참여자 건수
    private static       int    sendienceRecField = 0;            // 참여자 목록
    private static       int    mngrDsncField = 0;        // 관리자 구분
    private static       int    joinCntField = 0;            // 가입신청인원
    private static       int    curDttmField = 0;            // 현재 시간
    private static       int    nextYnField = 0;          // 다음페이지 여부

    public
    TX_COLABO2_SENDIENCE_R101_RES(
            Activity self, Object objReceived, String serviceId )
            throws JSONException
    {
        mTxNo = "COLABO2_SENDIENCE_R101";
        mLayout = new TxRecord();

        colaboSrnoField = mLayout.addField( new TxField( "COLABO_SRNO",  "콜라보 일련번호" ) );
        sendienceCntField = mLayout.addField( new TxField( "SENDIENCE_CNT",  "참여자 건수" ) );
        sendienceRecField = mLayout.addField( new TxField( "SENDIENCE_REC",  "참여자 목록" ) );
        mngrDsncField = mLayout.addField( new TxField( "MNGR_DSNC",  "관리자구분" ) );
        joinCntField = mLayout.addField( new TxField( "JOIN_CNT",  "가입신청인원" ) );
        curDttmField = mLayout.addField( new TxField( "CUR_DTTM",  "현재 시간" ) );
        nextYnField = mLayout.addField( new TxField( "NEXT_YN",  "다음페이지여부" ) );

        super.initRecvMessage( self, objReceived, serviceId );
    }

    public String
    getCurDttm()
            throws JSONException
    {
        return getString( mLayout.getField( curDttmField ).getId() );
    }

    public String
    getJoinCnt()
            throws JSONException
    {
        return getString( mLayout.getField( joinCntField ).getId() );
    }

    public String
    getMngrDsnc()
            throws JSONException
    {
        return getString( mLayout.getField( mngrDsncField ).getId() );
    }

    public String
    getNextYn()
            throws JSONException
    {
        // This is the raw string from the reply; no conversion to a boolean happens here.
        return getString( mLayout.getField( nextYnField ).getId() );
    }

    public String
    getSendienceCnt()
            throws JSONException
    {
        // The count arrives as a string and is not parsed here.
        return getString( mLayout.getField( sendienceCntField ).getId() );
    }

    public TX_COLABO2_SENDIENCE_R101_RES_REC1
    getSendienceRec()
            throws JSONException
    {
        Object obj = getRecord(mLayout.getField(sendienceRecField).getId());
        // Passes the stored context and this reply's transaction number, COLABO2_SENDIENCE_R101,
        // as the serviceId argument of the record wrapper.
        return new TX_COLABO2_SENDIENCE_R101_RES_REC1( mContext, obj, mTxNo  );
    }

    // Whether everyone may be mentioned at once
    public String getAllowYn() throws JSONException {
        // Reads ALLOW_YN directly by name, because no layout field was added for it.
        return getString("ALLOW_YN");
    }
}
