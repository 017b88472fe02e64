/*
 * Builds the outgoing request for transaction COLABO2_SENDIENCE_C001. The constructor registers
 * four fields in a new TxRecord layout and keeps each returned index in a static int. It then lets
 * TxMessage initialise the send side. Each setter looks its field up through that index and puts
 * the value into mSendMessage under the field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

/*
    콜라보 2.0 공유 설정 
 */

public class
TX_COLABO2_SENDIENCE_C001_REQ extends TxMessage
{
    /**
     * These indexes are static, so every instance shares them and each constructor call assigns
     * them again.
     */
    private static       int    userIdField = 0;
    private static       int    rgsnDttmField = 0;
    private static       int    colaboSrnoField = 0;
    private static       int    sendienceRecField = 0;

    public
    TX_COLABO2_SENDIENCE_C001_REQ(
            Activity self, String serviceId )
            throws BizException
    {
        mTxNo = "COLABO2_SENDIENCE_C001";
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField( "USER_ID", "사용자ID" ));
        rgsnDttmField = mLayout.addField(new TxField( "RGSN_DTTM", "등록날짜" ));
        colaboSrnoField = mLayout.addField(new TxField( "COLABO_SRNO", "콜라보 일련번호" ));
        sendienceRecField = mLayout.addField(new TxField( "SENDIENCE_REC", "참여자 목록 Record" ));

        // Runs after mTxNo and all four fields are set.
        super.initSendMessage( self, serviceId );
    }

    public void
    setColaboSrno( String value )
    {
        mSendMessage.put( mLayout.getField( colaboSrnoField ).getId(), value );
    }
    public void
    setRgsnDttm( String value )
    {
        mSendMessage.put( mLayout.getField( rgsnDttmField ).getId(), value );
    }

    public void
    setSendienceRec( JSONArray value )
    {
        // Unlike the other setters, this one stores a JSONArray as the SENDIENCE_REC value rather
        // than a String.
        mSendMessage.put( mLayout.getField( sendienceRecField ).getId(), value );
    }
    public void
    setUserId( String value )
    {
        mSendMessage.put( mLayout.getField( userIdField ).getId(), value );
    }

}
