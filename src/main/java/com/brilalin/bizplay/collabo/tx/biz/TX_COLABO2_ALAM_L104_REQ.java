/*
 * Builds the outgoing request for transaction COLABO2_ALAM_L104. It carries the four fields of the
 * L103 request plus COLABO_SRNO and MORE_YN. The constructor registers all six on a new TxRecord
 * before calling initSendMessage. Each setter writes its string into mSendMessage under the id of
 * the field its static slot points to, so slot assignments and field registrations must stay
 * paired.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_ALAM_L104_REQ extends TxMessage
{
	private static int userId;						// 사용자ID
	private static int registerTime;				// 등록일시
	private static int perPageCount;				// 페이지당 요청건수
	private static int pageNo;						// 요청페이지
	/**
	 * These two slots are the only additions over the L103 request layout; their setters follow
	 * the same put pattern.
	 */
	private static int colaboSerial;				// 프로젝트 일련번호
	private static int moreFlag;					// 더보기
	
	public TX_COLABO2_ALAM_L104_REQ( Activity context , String key  ) throws BizException
	{
		mTxNo = "COLABO2_ALAM_L104";

		mLayout = new TxRecord();
		
		userId = mLayout.addField( new TxField( "USER_ID" , "사용자ID" ) );
		registerTime = mLayout.addField( new TxField( "RGSN_DTTM" , "등록일시" ) );
		perPageCount = mLayout.addField( new TxField( "PG_PER_CNT" , "페이지당 요청건수" ) );
		pageNo = mLayout.addField( new TxField( "PG_NO" , "요청페이지" ) );
		colaboSerial = mLayout.addField( new TxField( "COLABO_SRNO" , "프로젝트 일련번호" ) );
		moreFlag = mLayout.addField( new TxField( "MORE_YN" , "더보기" ) );

		// Runs once all six fields are in mLayout, keeping the register-then-initialise order of
		// every request class here.
		super.initSendMessage( context, key );

	}
	
	public void setUserId( String userId )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L104_REQ.userId ).getId() , userId );
	}
	
	public void setRegisterTime( String registerTime )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L104_REQ.registerTime ).getId() , registerTime );
	}
	public void setPerPageCount( String perPageCount )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L104_REQ.perPageCount ).getId() , perPageCount );
	}
	public void setPageNo( String pageNo )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L104_REQ.pageNo ).getId() , pageNo );
	}
	public void setColaboSerial( String colaboSerial )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L104_REQ.colaboSerial ).getId() , colaboSerial );
	}
	/**
	 * MORE_YN takes whatever string the caller passes; no value is checked or defaulted here.
	 */
	public void setMoreFlag( String moreFlag )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L104_REQ.moreFlag ).getId() , moreFlag );
	}
}
