/*
 * Reads the response of transaction COLABO2_ALAM_L103. The constructor registers NEXT_YN, EXIST_YN
 * and COLABO_ALAM_REC on a new TxRecord and passes the received object and txNo to
 * initRecvMessage. The two flags come back as raw strings from getString. The record field is
 * pulled with getRecord and wrapped in TX_COLABO2_ALAM_L103_RES_REC1 for field-level access.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_ALAM_L103_RES extends TxMessage
{
	private static int nextFlag;					// 다음페이지 여부
	private static int existFlag;					// 존재 여부
	private static int alarmRecords;				// 콜라보 알림 목록
	
	/**
	 * The third argument is named txNo here, but it reaches initRecvMessage in the same position
	 * the other response classes use for key.
	 */
	public TX_COLABO2_ALAM_L103_RES( Activity context 
			, Object receiveMessage 
			, String txNo ) throws JSONException
	{
		mTxNo = "COLABO2_ALAM_L103";

		mLayout = new TxRecord();

		nextFlag = mLayout.addField( new TxField( "NEXT_YN" , "다음페이지 여부" ) );
		existFlag = mLayout.addField( new TxField( "EXIST_YN" , "존재 여부" ) );
		alarmRecords = mLayout.addField( new TxField( "COLABO_ALAM_REC" , "콜라보 알림 목록" ) );
		
		super.initRecvMessage( context , receiveMessage , txNo );
	}

	public String getNextFlag() throws JSONException
	{
		return getString( mLayout.getField( nextFlag ).getId() );
	}
	
	public String getExistFlag() throws JSONException
	{
		return getString( mLayout.getField( existFlag ).getId() );
	}
	
	/**
	 * Each call fetches the record with getRecord and builds a new wrapper from it, passing this
	 * message's mContext and mTxNo, which the constructor set to "COLABO2_ALAM_L103". Nothing is
	 * cached between calls.
	 */
	public TX_COLABO2_ALAM_L103_RES_REC1 getAlarmRecords() throws JSONException
	{
		Object response = ( Object ) getRecord( mLayout.getField( alarmRecords ).getId() );
		return new TX_COLABO2_ALAM_L103_RES_REC1( mContext, response , mTxNo );
	}
}
