/*
 * Wraps the reply to COLABO2_SENDIENCE_D001. The constructor builds a one-field layout and then
 * passes the received object to initRecvMessage, and getColaboSrno reads the COLABO_SRNO value
 * back as a String.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/*
    콜라보 2.0 공유자 삭제
 */

public class TX_COLABO2_SENDIENCE_D001_RES extends TxMessage
{

    private static       int    colaboSrnoField = 0;

    public
    TX_COLABO2_SENDIENCE_D001_RES(
            Activity self, Object objReceived, String serviceId )
            throws JSONException
    {
        mTxNo = "COLABO2_SENDIENCE_D001";
        mLayout = new TxRecord();

        colaboSrnoField = mLayout.addField( new TxField( "COLABO_SRNO",  "콜라보 일련번호" ) );

        super.initRecvMessage( self, objReceived, serviceId );
    }

    public String
    getColaboSrno()
            throws JSONException
    {
        // Looks the field up through the static index set in the constructor and reads it with the
        // inherited getString.
        return getString( mLayout.getField( colaboSrnoField ).getId() );
    }

}
