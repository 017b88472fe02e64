/*
 * Builds the outgoing request for COLABO2_SENDIENCE_D001. Its constructor adds five fields to a
 * new TxRecord, records each index in a static int and then calls initSendMessage. The setters
 * place string values in mSendMessage under the id of the field they look up by index, such as
 * RCVR_USER_ID for setRcvrUserId.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/*
    콜라보 2.0 공유자 삭제
 */

public class
TX_COLABO2_SENDIENCE_D001_REQ extends TxMessage
{
    /**
     * These are shared by all instances and reassigned by every constructor call; their values
     * come from the addField calls in the constructor, not from the order declared here.
     */
    private static       int    colaboSrnoField = 0;
    private static       int    rgsnDttmField = 0;
    private static       int    rcvrUserIdField = 0;
    private static       int    rcvrGbField = 0;
    private static       int    userIdField = 0;

    public
    TX_COLABO2_SENDIENCE_D001_REQ(
            Activity self, String serviceId )
            throws BizException
    {
        mTxNo = "COLABO2_SENDIENCE_D001";
        mLayout = new TxRecord();

        userIdField = mLayout.addField( new TxField( "USER_ID",  "사용자ID" ));
        rgsnDttmField = mLayout.addField( new TxField( "RGSN_DTTM",  "등록날짜" ));
        rcvrUserIdField = mLayout.addField( new TxField( "RCVR_USER_ID",  "대상 참여자 ID" ));
        rcvrGbField = mLayout.addField( new TxField( "RCVR_GB",  "참여자 구분" ));
        colaboSrnoField = mLayout.addField( new TxField( "COLABO_SRNO",  "콜라보 일련번호" ));

        // Called only once the transaction number and all five fields are in place.
        super.initSendMessage( self, serviceId );
    }

    public void
    setColaboSrno( String value )
    {
        mSendMessage.put( mLayout.getField( colaboSrnoField ).getId(), value );
    }
    public void
    setRcvrUserId( String value )
    {
        mSendMessage.put( mLayout.getField( rcvrUserIdField ).getId(), value );
    }
    public void
    setRcvrGb( String value )
    {
        // Stores the value as given; this class does not check it against any set of codes.
        mSendMessage.put( mLayout.getField( rcvrGbField ).getId(), value );
    }
    public void
    setRgsnDttm( String value )
    {
        mSendMessage.put( mLayout.getField( rgsnDttmField ).getId(), value );
    }
    public void
    setUserId( String value )
    {
        mSendMessage.put( mLayout.getField( userIdField ).getId(), value );
    }

}
