/*
 * Wraps one participant record taken from the COLABO2_SENDIENCE_R101 reply. The constructor takes
 * a Context, which getSendienceRec supplies from mContext. It registers nineteen fields in a new
 * TxRecord and then passes the received object to initRecvMessage. Each getter looks its field up
 * by the stored static index and returns the value through the inherited getString. The result is
 * always a String, so numbers, flags and timestamps are left for callers to interpret.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/*
    콜라보 2.0 공유자 설정 모듈
 */

public class
TX_COLABO2_SENDIENCE_R101_RES_REC1 extends TxMessage
{
    /**
     * All nineteen indexes are static and shared across instances, so every record wrapper that is
     * built reassigns them from its own addField calls.
     */
    private static       int    rcvrUserIdField = 0;       // 참여자ID(미가입자일 경우 이메일주소)
    private static       int    rcvrUserNmField = 0;         // 참여자명
    private static       int    rcvrCorpNmField = 0;           // 참여자회사명
    private static       int    rcvrDvsnNmField = 0;           // 참여자부서명
    private static       int    prflPhtgField = 0;           // 프로필사진
    private static       int    colaboUseYnField = 0;                 // 콜라보 사용여부
    private static       int    clphNoField = 0;           // 참여자핸드폰번호
    private static       int    exnmNoField = 0;           // 참여자내선번호
    private static       int    emlField = 0;           // 참여자이메일
    private static       int    rcvrGbField = 0;               // 참여자 구분(U:사용자ID, E:직원식별ID, C:연락처일련번호, CP: 휴대폰)
    private static       int    rcvrUseInttIdField = 0;       // 참여자 이용기관
    private static       int    seqField = 0;           // 순번
    private static       int    rcvrPopupYnField = 0;             // 참여자팝업여부
    private static       int    sendienceSrnoField = 0;            // 송수신자일련번호
    private static       int    confmYnField = 0;           // 확인여부
    private static       int    statusField = 0;           // 관리자/내부/외부 구분값
    private static       int    outAuthField = 0;            // 내보내기 권한여부
    private static       int    sendienceGbField = 0;        // 송수신자구분
    private static       int    readDttmField = 0;            // 읽은시간

    public
    TX_COLABO2_SENDIENCE_R101_RES_REC1(
            Context self, Object objReceived, String serviceId )
            throws JSONException
    {
        // The record reuses the parent reply's transaction number rather than having one of its
        // own.
        mTxNo = "COLABO2_SENDIENCE_R101";
        mLayout = new TxRecord();

        rcvrUserIdField = mLayout.addField( new TxField( "RCVR_USER_ID",  "참여자ID(미가입자일 경우 이메일주소)" ) );
        rcvrUserNmField = mLayout.addField( new TxField( "RCVR_USER_NM",  "참여자명" ) );
        rcvrCorpNmField = mLayout.addField( new TxField( "RCVR_CORP_NM",  "참여자회사명" ) );
        rcvrDvsnNmField = mLayout.addField( new TxField( "RCVR_DVSN_NM",  "참여자부서명" ) );
        prflPhtgField = mLayout.addField( new TxField( "PRFL_PHTG",  "프로필사진" ) );
        colaboUseYnField = mLayout.addField( new TxField( "COLABO_USE_YN",  "콜라보 사용여부" ) );
        clphNoField = mLayout.addField( new TxField( "CLPH_NO",  "참여자핸드폰번호" ) );
        exnmNoField = mLayout.addField( new TxField( "EXNM_NO",  "참여자내선번호" ) );
        emlField = mLayout.addField( new TxField( "EML",  "참여자이메일" ) );
        rcvrGbField = mLayout.addField( new TxField( "RCVR_GB",  "참여자 구분(U:사용자ID, E:직원식별ID, C:연락처일련번호, CP: 휴대폰)" ) );
        rcvrUseInttIdField = mLayout.addField( new TxField( "RCVR_USE_INTT_ID",  "참여자 이용기관" ) );
        seqField = mLayout.addField( new TxField( "SEQ",  "순번" ) );
        rcvrPopupYnField = mLayout.addField( new TxField( "RCVR_POPUP_YN",  "참여자팝업여부" ) );
        sendienceSrnoField = mLayout.addField( new TxField( "SENDIENCE_SRNO",  "송수신자일련번호" ) );
        confmYnField = mLayout.addField( new TxField( "CONFM_YN",  "확인여부" ) );
        statusField = mLayout.addField( new TxField( "STATUS",  "관리자/내부/외부 구분값" ) );
        outAuthField = mLayout.addField( new TxField( "OUT_AUTH",  "내보내기 권한여부" ) );
        sendienceGbField = mLayout.addField( new TxField( "SENDIENCE_GB",  "송수신자구분" ) );
        readDttmField = mLayout.addField( new TxField( "READ_DTTM",  "읽은시간" ) );

        // objReceived is the value that getRecord returned for SENDIENCE_REC in the parent reply.
        super.initRecvMessage( self, objReceived, serviceId );
    }

    public String
    getClphNo()
            throws JSONException
    {
        // The phone number text is returned as it appears in the reply, without formatting.
        return getString( mLayout.getField( clphNoField ).getId() );
    }

    public String
    getColaboUseYn()
            throws JSONException
    {
        // Returns the flag text as received; turning it into a boolean is up to the caller.
        return getString( mLayout.getField( colaboUseYnField ).getId() );
    }

    public String
    getEml()
            throws JSONException
    {
        return getString( mLayout.getField( emlField ).getId() );
    }

    public String
    getExnmNo()
            throws JSONException
    {
        return getString( mLayout.getField( exnmNoField ).getId() );
    }

    public String
    getOutAuth()
            throws JSONException
    {
        // OUT_AUTH is returned as raw text, with no mapping to a permission value here.
        return getString( mLayout.getField( outAuthField ).getId() );
    }

    public String
    getPrflPhtg()
            throws JSONException
    {
        return getString( mLayout.getField( prflPhtgField ).getId() );
    }

    public String
    getRcvrCorpNm()
            throws JSONException
    {
        return getString( mLayout.getField( rcvrCorpNmField ).getId() );
    }

    public String
    getRcvrDvsnNm()
            throws JSONException
    {
        return getString( mLayout.getField( rcvrDvsnNmField ).getId() );
    }

    public String
    getRcvrGb()
            throws JSONException
    {
        // Codes such as U or CP, as listed on the field, come back unchanged, so comparisons must
        // match the exact text.
        return getString( mLayout.getField( rcvrGbField ).getId() );
    }

    public String
    getRcvrUserId()
            throws JSONException
    {
        return getString( mLayout.getField( rcvrUserIdField ).getId() );
    }

    public String
    getRcvrUserNm()
            throws JSONException
    {
        return getString( mLayout.getField( rcvrUserNmField ).getId() );
    }

    public String
    getRcvrUseInttId()
            throws JSONException
    {
        // Returns the institution id string as received; this class does not compare it with
        // anything.
        return getString( mLayout.getField( rcvrUseInttIdField ).getId() );
    }

    public String
    getReadDttm()
            throws JSONException
    {
        // The read time comes back as the server's string; no date parsing happens in this class.
        return getString( mLayout.getField( readDttmField ).getId() );
    }

    public String
    getSendienceGb()
            throws JSONException
    {
        return getString( mLayout.getField( sendienceGbField ).getId() );
    }

    public String
    getSeq()
            throws JSONException
    {
        // SEQ is returned as text, so sorting by it needs a numeric parse first; compared as text,
        // "10" sorts before "9".
        return getString( mLayout.getField( seqField ).getId() );
    }

    public String
    getStatus()
            throws JSONException
    {
        // Returned as raw text; this class defines no constants for its values.
        return getString( mLayout.getField( statusField ).getId() );
    }

}
