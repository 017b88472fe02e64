/*
 * Reads the response of transaction COLABO2_ALAM_L104, which has the L103 response fields plus
 * TOT_CNT. The constructor registers four fields, then passes the received object and txNo to
 * initRecvMessage. The flags and the total come back as strings through getString. The alarm
 * record is fetched with getRecord and wrapped in the L103 record class, not in
 * TX_COLABO2_ALAM_L104_RES_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_ALAM_L104_RES extends TxMessage
{
	private static int nextFlag;					// 다음페이지 여부
	private static int existFlag;					// 존재 여부
	private static int totalCount;					// 전체 개수
	private static int alarmRecords;				// 콜라보 알림 목록
	
	public TX_COLABO2_ALAM_L104_RES( Activity context 
			, Object receiveMessage 
			, String txNo ) throws JSONException
	{
		mTxNo = "COLABO2_ALAM_L104";

		mLayout = new TxRecord();

		nextFlag = mLayout.addField( new TxField( "NEXT_YN" , "다음페이지 여부" ) );
		existFlag = mLayout.addField( new TxField( "EXIST_YN" , "존재 여부" ) );
		totalCount = mLayout.addField( new TxField( "TOT_CNT" , "전체 알림개수" ) );
		alarmRecords = mLayout.addField( new TxField( "COLABO_ALAM_REC" , "콜라보 알림 목록" ) );
		
		super.initRecvMessage( context , receiveMessage , txNo );
	}

	// The notification list reads the paging and existence flags
	public String getNextFlag() throws JSONException
	{
		return getString( mLayout.getField( nextFlag ).getId() );
	}

	public String getExistFlag() throws JSONException
	{
		return getString( mLayout.getField( existFlag ).getId() );
	}

	public String getTotalCount() throws JSONException
	{
		// TOT_CNT arrives as a string, so a value such as "12" needs parsing to 12 before any
		// arithmetic or comparison.
		return getString( mLayout.getField( totalCount ).getId() );
	}
	/**
	 * Passes mTxNo, set to "COLABO2_ALAM_L104" above, as the wrapper's txNo. The wrapper still
	 * sets its own mTxNo to "COLABO2_ALAM_L103" before initRecvMessage receives this value.
	 */
	public TX_COLABO2_ALAM_L103_RES_REC1 getAlarmRecords() throws JSONException
	{
		Object response = ( Object ) getRecord( mLayout.getField( alarmRecords ).getId() );
		return new TX_COLABO2_ALAM_L103_RES_REC1( mContext, response , mTxNo );
	}
}
