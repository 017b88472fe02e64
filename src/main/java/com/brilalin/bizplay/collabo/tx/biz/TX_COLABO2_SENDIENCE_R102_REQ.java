/*
 * Builds the search request for COLABO2_SENDIENCE_R102. The constructor registers five fields in a
 * new TxRecord, keeps each index in a static int and then calls initSendMessage. The setters put
 * string values into mSendMessage under the field id they look up.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/*
    콜라보 2.0 초대 하기 - 조직도/그룹웨어 연락처
 */

public class
TX_COLABO2_SENDIENCE_R102_REQ extends TxMessage
{
    /**
     * These static indexes are shared by every instance and reassigned on each construction.
     */
    private static       int    userIdField = 0;           // 사용자ID
    private static       int    rgsnDttmField = 0;            // 로그인 일시
    private static       int    srchWdField = 0;       // 검색어
    private static       int    pgPerCntField = 0;         // 페이지당 요청건수
    private static       int    pgNoField = 0;           // 요청 페이지

    public
    TX_COLABO2_SENDIENCE_R102_REQ(
            Activity self, String serviceId )
            throws BizException
    {
        mTxNo = "COLABO2_SENDIENCE_R102";
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField( "USER_ID", "사용자ID" ));
        rgsnDttmField = mLayout.addField(new TxField( "RGSN_DTTM", "로그인 일시" ));
        srchWdField = mLayout.addField(new TxField( "SRCH_WD", "검색어" ));
        pgPerCntField = mLayout.addField(new TxField( "PG_PER_CNT", "페이지당 요청건수" ));
        pgNoField = mLayout.addField(new TxField( "PG_NO", "요청 페이지" ));

        // Comes after the transaction number and the layout are complete.
        super.initSendMessage( self, serviceId );
    }

    public void
    setPgNo( String value )
    {
        // The page number travels as a string and is not validated here.
        mSendMessage.put( mLayout.getField( pgNoField ).getId(), value );
    }
    public void
    setRgsnDttm( String value )
    {
        mSendMessage.put( mLayout.getField( rgsnDttmField ).getId(), value );
    }
    public void
    setSrchWd( String value )
    {
        // The key here is SRCH_WD, unlike the SRCH_WORD key that the R101 request uses.
        mSendMessage.put( mLayout.getField( srchWdField ).getId(), value );
    }
    public void
    setUserId( String value )
    {
        mSendMessage.put( mLayout.getField( userIdField ).getId(), value );
    }

}
