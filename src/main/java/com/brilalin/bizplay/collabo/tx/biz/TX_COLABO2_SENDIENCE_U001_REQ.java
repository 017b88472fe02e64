/*
 * Builds the request for COLABO2_SENDIENCE_U001. The constructor adds five fields to a new
 * TxRecord, keeps each index in a static int and then calls initSendMessage. Each setter stores
 * its string in mSendMessage under the id of the field found by that index, for example
 * IN_RCVR_USER_ID for setInRcvrUserId.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/*
    콜라보 2.0 참여자/관리자 변경
 */

public class
TX_COLABO2_SENDIENCE_U001_REQ extends TxMessage
{
    /**
     * These static indexes are shared and reassigned whenever an instance is constructed.
     */
    private static       int    userIdField = 0;
    private static       int    rgsnDttmField = 0;
    private static       int    colaboSrnoField = 0;
    private static       int    inRcvrUserIdField = 0;
    private static       int    sendienceGbField = 0;

    public
    TX_COLABO2_SENDIENCE_U001_REQ(
            Activity self, String serviceId )
            throws BizException
    {
        mTxNo = "COLABO2_SENDIENCE_U001";
        mLayout = new TxRecord();

        userIdField = mLayout.addField( new TxField( "USER_ID",  "사용자ID" ));
        rgsnDttmField = mLayout.addField( new TxField( "RGSN_DTTM",  "로그인 일시" ));
        colaboSrnoField = mLayout.addField( new TxField( "COLABO_SRNO",  "콜라보 일련번호" ));
        inRcvrUserIdField = mLayout.addField( new TxField( "IN_RCVR_USER_ID",  "참여자 ID" ));
        sendienceGbField = mLayout.addField( new TxField( "SENDIENCE_GB",  "관리자 구분" ));

        // Follows the setting of mTxNo and all five fields.
        super.initSendMessage( self, serviceId );
    }

    public void
    setColaboSrno( String value )
    {
        mSendMessage.put( mLayout.getField( colaboSrnoField ).getId(), value );
    }
    public void
    setInRcvrUserId( String value )
    {
        // Targets the participant by IN_RCVR_USER_ID, a different key from the RCVR_USER_ID that
        // the D001 request uses.
        mSendMessage.put( mLayout.getField( inRcvrUserIdField ).getId(), value );
    }
    public void
    setRgsnDttm( String value )
    {
        mSendMessage.put( mLayout.getField( rgsnDttmField ).getId(), value );
    }
    public void
    setSendienceGb( String value )
    {
        // The SENDIENCE_GB value is passed through as given; no codes are checked here.
        mSendMessage.put( mLayout.getField( sendienceGbField ).getId(), value );
    }
    public void
    setUserId( String value )
    {
        mSendMessage.put( mLayout.getField( userIdField ).getId(), value );
    }

}
