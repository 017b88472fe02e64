/*
 * Builds the outgoing request for transaction COLABO2_ALAM_R101 with two fields, USER_ID and
 * RGSN_DTTM. The constructor registers both on a new TxRecord before initSendMessage. Each setter
 * puts its string into mSendMessage under the id of the field found through its static slot.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_ALAM_R101_REQ extends TxMessage
{
	/**
	 * Shared static slots, reassigned on every construction and read by the setters through the
	 * class name.
	 */
	private static int userId;						// 사용자 ID
	private static int registerTime;				// 등록 일시
	
	public TX_COLABO2_ALAM_R101_REQ( Activity context , String key  ) throws BizException
	{
		mTxNo = "COLABO2_ALAM_R101";

		mLayout = new TxRecord();
		
		userId = mLayout.addField( new TxField( "USER_ID" , "사용자ID" ) );
		registerTime = mLayout.addField( new TxField( "RGSN_DTTM" , "등록일시" ) );

		// Runs after both fields are registered, in the same order as the other request
		// constructors.
		super.initSendMessage( context, key );

	}
	
	public void setUserId( String userId )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_R101_REQ.userId ).getId() , userId );
	}
	
	public void setRegisterTime( String registerTime )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_R101_REQ.registerTime ).getId() , registerTime );
	}
	
}
