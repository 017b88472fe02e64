/*
 * Builds the paged request for COLABO2_SENDIENCE_R101. The constructor lays out nine fields in a
 * new TxRecord and stores each index in a static int. Only after that does it call
 * initSendMessage. Each setter resolves its field through that index and puts the value into
 * mSendMessage under the field id, so a caller fills whichever fields it needs after construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/*
    콜라보 2.0 공유자 설정 모듈
 */

public class
TX_COLABO2_SENDIENCE_R101_REQ extends TxMessage
{
    /**
     * These are static, so one copy serves every instance, and each new request assigns them again
     * from its own addField calls.
     */
    private static       int    userIdField = 0;
    private static       int    rgsnDttmField = 0;
    private static       int    colaboSrnoField = 0;
    private static       int    pgPerCntField = 0;
    private static       int    pgNoField = 0;
    private static       int    gbField = 0;
    private static       int    srchWordField = 0;
    private static       int    colaboCommtSrnoField = 0;
    private static       int    curDttmField = 0;

    public
    TX_COLABO2_SENDIENCE_R101_REQ(
            Activity self, String serviceId )
            throws BizException
    {
        mTxNo = "COLABO2_SENDIENCE_R101";
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField( "USER_ID", "사용자ID" ));
        rgsnDttmField = mLayout.addField(new TxField( "RGSN_DTTM", "로그인 일시" ));
        colaboSrnoField = mLayout.addField(new TxField( "COLABO_SRNO", "콜라보 일련번호" ));
        pgPerCntField = mLayout.addField(new TxField( "PG_PER_CNT", "페이지당 요청건수" ));
        pgNoField = mLayout.addField(new TxField( "PG_NO", "요청 페이지" ));
        gbField = mLayout.addField(new TxField( "GB", "구분" ));
        srchWordField = mLayout.addField(new TxField( "SRCH_WORD", "검색" ));
        colaboCommtSrnoField = mLayout.addField(new TxField( "COLABO_COMMT_SRNO", "글 일련번호" ));
        curDttmField = mLayout.addField(new TxField( "CUR_DTTM", "현재시간" ));

        // Comes after mTxNo and the full nine-field layout are set.
        super.initSendMessage( self, serviceId );
    }

    public void
    setColaboSrno( String value )
    {
        mSendMessage.put( mLayout.getField( colaboSrnoField ).getId(), value );
    }
    public void
    setColaboCommtSrno( String value )
    {
        mSendMessage.put( mLayout.getField( colaboCommtSrnoField ).getId(), value );
    }

    public void
    setCurDttm( String value )
    {
        // CUR_DTTM is a separate key from RGSN_DTTM; each has its own setter, and the caller
        // supplies both strings.
        mSendMessage.put( mLayout.getField( curDttmField ).getId(), value );
    }

    public void
    setGb( String value )
    {
        // GB is passed through as given; no allowed codes are defined in this class.
        mSendMessage.put( mLayout.getField( gbField ).getId(), value );
    }

    public void
    setPgNo( String value )
    {
        // The page number and the page size travel as strings; this class neither parses nor
        // range-checks them.
        mSendMessage.put( mLayout.getField( pgNoField ).getId(), value );
    }

    public void
    setPgPerCnt( String value )
    {
        mSendMessage.put( mLayout.getField( pgPerCntField ).getId(), value );
    }

    public void
    setRgsnDttm( String value )
    {
        mSendMessage.put( mLayout.getField( rgsnDttmField ).getId(), value );
    }

    public void
    setSrchWord( String value )
    {
        // The search text is stored unchanged under SRCH_WORD; no trimming happens here.
        mSendMessage.put( mLayout.getField( srchWordField ).getId(), value );
    }

    public void
    setUserId( String value )
    {
        mSendMessage.put( mLayout.getField( userIdField ).getId(), value );
    }

}
