/*
 * Builds the outgoing request for transaction COLABO2_ALAM_L103: a user ID, a registration time
 * and paging parameters. The constructor registers four fields on a new TxRecord and then calls
 * initSendMessage. Each setter finds its field through the static slot filled by that registration
 * and puts the string into mSendMessage under the field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_ALAM_L103_REQ extends TxMessage
{
	private static int userId;						// 사용자ID
	private static int registerTime;				// 등록일시
	/**
	 * Paging values travel as strings like the rest. For example, setPerPageCount("20") and
	 * setPageNo("1") put exactly those two strings under the ids of the PG_PER_CNT and PG_NO
	 * fields.
	 */
	private static int perPageCount;				// 페이지당 요청건수
	private static int pageNo;						// 요청페이지

	public TX_COLABO2_ALAM_L103_REQ( Activity context , String key  ) throws BizException
	{
		mTxNo = "COLABO2_ALAM_L103";

		mLayout = new TxRecord();
		
		userId = mLayout.addField( new TxField( "USER_ID" , "사용자ID" ) );
		registerTime = mLayout.addField( new TxField( "RGSN_DTTM" , "등록일시" ) );
		perPageCount = mLayout.addField( new TxField( "PG_PER_CNT" , "페이지당 요청건수" ) );
		pageNo = mLayout.addField( new TxField( "PG_NO" , "요청페이지" ) );

		super.initSendMessage( context, key );

	}
	
	public void setUserId( String userId )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L103_REQ.userId ).getId() , userId );
	}
	
	public void setRegisterTime( String registerTime )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L103_REQ.registerTime ).getId() , registerTime );
	}
	public void setPerPageCount( String perPageCount )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L103_REQ.perPageCount ).getId() , perPageCount );
	}
	public void setPageNo( String pageNo )
	{
		mSendMessage.put( mLayout.getField( TX_COLABO2_ALAM_L103_REQ.pageNo ).getId() , pageNo );
	}
}
