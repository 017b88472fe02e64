/*
 * Builds the outgoing request for transaction COLABO2_ADM_R002, carrying USER_ID, RGSN_DTTM and
 * GUBUN. Construction registers the three fields on a new TxRecord before initSendMessage. Each
 * setter writes its string into mSendMessage under the id of the field found through the matching
 * static slot.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_ADM_R002_REQ extends TxMessage
{
	/**
	 * Shared static slots, overwritten by every constructor call with what addField returns. The
	 * setters depend on each one being assigned from the right field.
	 */
	private static int userId;						// 사용자 ID
	private static int registerTime;				// 등록 일시
	private static int category;					// 구분
	
	public TX_COLABO2_ADM_R002_REQ( Activity context , String key ) throws BizException
	{
		mTxNo = "COLABO2_ADM_R002";

		mLayout = new TxRecord();
		
		userId = mLayout.addField( new TxField( "USER_ID" , "사용자ID" ) );
		registerTime = mLayout.addField( new TxField( "RGSN_DTTM" , "등록일시" ) );
		category = mLayout.addField( new TxField( "GUBUN" , "구분" ) );

		// Runs last, after all three addField calls have filled mLayout, the same order used by
		// the other request classes here.
		super.initSendMessage( context, key );

	}
	
	public void setUserId( String userId )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ADM_R002_REQ.userId ).getId() , userId );
	}
	
	public void setRegisterTime( String registerTime )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ADM_R002_REQ.registerTime ).getId() , registerTime );
	}
	public void setCategory( String category )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ADM_R002_REQ.category ).getId() , category );
	}
}
