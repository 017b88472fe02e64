/*
 * Wraps the participant record from the COLABO2_SENDIENCE_R102 reply. Its constructor is called by
 * TX_COLABO2_SENDIENCE_R102_RES.getSendienceRec with that reply's context and transaction number.
 * It lays out nine fields and then passes the received object to initRecvMessage. Every getter
 * reads its field by static index through getString and returns a String, leaving any parsing to
 * the caller.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/*
    콜라보 2.0 초대 하기 - 조직도/그룹웨어 연락처
 */

public class
TX_COLABO2_SENDIENCE_R102_RES_REC extends TxMessage
{
    /**
     * These are static, so all instances share the indexes and each construction assigns them
     * again.
     */
    private static       int    rcvrGbField = 0;
    private static       int    rcvrNmField = 0;          // 이름
    private static       int    rcvrIdField = 0;          // 아이디
    private static       int    cmnmField = 0;            // 회사명
    private static       int    dvsnNmField = 0;          // 부서명
    private static       int    emlField = 0;             // 이메일
    private static       int    clphNoField = 0;          // 핸드폰번호
    private static       int    cntField = 0;             // 함께한 프로젝트 수
    private static       int    prflPhtgField = 0;        // 프로필 URL

    public
    TX_COLABO2_SENDIENCE_R102_RES_REC(
            Context self, Object objReceived, String serviceId )
            throws JSONException
    {
        mTxNo = "COLABO2_SENDIENCE_R102";
        mLayout = new TxRecord();

        rcvrGbField = mLayout.addField( new TxField( "RCVR_GB",  "구분값" ) );
        rcvrNmField = mLayout.addField( new TxField( "RCVR_NM",  "이름" ) );
        rcvrIdField = mLayout.addField( new TxField( "RCVR_ID",  "아이디" ) );
        cmnmField = mLayout.addField( new TxField( "CMNM",  "회사명" ) );
        dvsnNmField = mLayout.addField( new TxField( "DVSN_NM",  "부서명" ) );
        emlField = mLayout.addField( new TxField( "EML",  "이메일" ) );
        clphNoField = mLayout.addField( new TxField( "CLPH_NO",  "핸드폰번호" ) );
        cntField = mLayout.addField( new TxField( "CNT",  "함께한 프로젝트 수" ) );
        prflPhtgField = mLayout.addField( new TxField( "PRFL_PHTG",  "프로필 URL" ) );

        // objReceived is the SENDIENCE_REC value that the parent reply fetched with getRecord.
        super.initRecvMessage( self, objReceived, serviceId );
    }

    public String
    getClphNo()
            throws JSONException
    {
        return getString( mLayout.getField( clphNoField ).getId() );
    }

    public String
    getCmnm()
            throws JSONException
    {
        return getString( mLayout.getField( cmnmField ).getId() );
    }

    public String
    getCnt()
            throws JSONException
    {
        // CNT comes back as text, so a caller must parse it before using it as a number; compared
        // as strings, "12" sorts before "9".
        return getString( mLayout.getField( cntField ).getId() );
    }

    public String
    getDvsnNm()
            throws JSONException
    {
        return getString( mLayout.getField( dvsnNmField ).getId() );
    }

    public String
    getEml()
            throws JSONException
    {
        return getString( mLayout.getField( emlField ).getId() );
    }

    public String
    getPrflPhtg()
            throws JSONException
    {
        // Returns the profile URL text unchanged; nothing here checks or loads it.
        return getString( mLayout.getField( prflPhtgField ).getId() );
    }

    public String
    getRcvrGb()
            throws JSONException
    {
        // RCVR_GB is returned as raw text; this class defines no code values for it.
        return getString( mLayout.getField( rcvrGbField ).getId() );
    }

    public String
    getRcvrId()
            throws JSONException
    {
        // The key here is RCVR_ID, while the R101 participant record uses RCVR_USER_ID for its
        // participant id.
        return getString( mLayout.getField( rcvrIdField ).getId() );
    }

    public String
    getRcvrNm()
            throws JSONException
    {
        return getString( mLayout.getField( rcvrNmField ).getId() );
    }

}
