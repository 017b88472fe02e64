/*
 * Reads the reply to COLABO2_SENDIENCE_R102. After a two-field layout is built, the received
 * object goes to initRecvMessage. getNextYn reads NEXT_YN as text, and getSendienceRec fetches the
 * SENDIENCE_REC record and wraps it in TX_COLABO2_SENDIENCE_R102_RES_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/*
    콜라보 2.0 초대 하기 - 조직도/그룹웨어 연락처
 */

public
class TX_COLABO2_SENDIENCE_R102_RES extends TxMessage
{
    private static       int    nextYnField = 0;
    private static       int    sendienceRecField = 0;

    public
    TX_COLABO2_SENDIENCE_R102_RES(
            Activity self, Object objReceived, String serviceId )
            throws JSONException
    {
        mTxNo = "COLABO2_SENDIENCE_R102";
        mLayout = new TxRecord();

        nextYnField = mLayout.addField( new TxField( "NEXT_YN",  "다음 여부" ) );
        sendienceRecField = mLayout.addField( new TxField( "SENDIENCE_REC",  "참여자 목록" ) );

        super.initRecvMessage( self, objReceived, serviceId );
    }

    public String
    getNextYn()
            throws JSONException
    {
        // Returned as raw text; it is not turned into a boolean here.
        return getString( mLayout.getField( nextYnField ).getId() );
    }

    public TX_COLABO2_SENDIENCE_R102_RES_REC
    getSendienceRec()
            throws JSONException
    {
        Object obj = getRecord(mLayout.getField(sendienceRecField).getId());
        // The wrapper receives this reply's context, and its transaction number passed as
        // serviceId.
        return new TX_COLABO2_SENDIENCE_R102_RES_REC( mContext, obj, mTxNo  );
    }

}
