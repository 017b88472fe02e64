/*
 * Builds the outgoing request for transaction COLABO2_ADM_C002. The constructor sets mTxNo,
 * registers four fields on a fresh TxRecord and only then calls initSendMessage with the caller's
 * context and key. Each setter looks up its field in mLayout by the int that addField returned. It
 * puts the given string into mSendMessage under that field's id, so values are added only after
 * the send message has been initialised.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_ADM_C002_REQ extends TxMessage
{
	/**
	 * These static slots are shared by every instance and rewritten by each constructor call. The
	 * setters read them through the class name, so each slot must stay paired with its own
	 * addField call.
	 */
	private static int userId;						// 사용자ID
	private static int registerTime;				// 등록일시
	private static int category;					// 구분
	private static int noticeSerial;				// 공지 일련번호
	
	
	public TX_COLABO2_ADM_C002_REQ( Activity context , String key ) throws BizException
	{
		mTxNo = "COLABO2_ADM_C002";

		mLayout = new TxRecord();
		
		userId = mLayout.addField( new TxField( "USER_ID" , "사용자ID" ) );
		registerTime = mLayout.addField( new TxField( "RGSN_DTTM" , "등록일시" ) );
		category = mLayout.addField( new TxField( "GUBUN" , "구분" ) );
		noticeSerial = mLayout.addField( new TxField( "NOTICE_SRNO" , "공지 일련번호" ) );

		super.initSendMessage( context, key );

	}
	
	public void setUserId( String userId )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ADM_C002_REQ.userId ).getId() , userId );
	}
	
	public void setRegisterTime( String registerTime )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ADM_C002_REQ.registerTime ).getId() , registerTime );
	}
	public void setCategory( String category )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ADM_C002_REQ.category ).getId() , category );
	}
	public void setNoticeSerial( String noticeSerial )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ADM_C002_REQ.noticeSerial ).getId() , noticeSerial );
	}
	
	
}
