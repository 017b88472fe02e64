/*
 * Reads the response of transaction COLABO2_ADM_R002. The constructor sets mTxNo, registers nine
 * fields on a new TxRecord and hands the raw response object and the key to initRecvMessage. Each
 * getter resolves its field through the static int captured at registration, takes that field's id
 * and returns getString for it, letting any JSONException reach the caller.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_ADM_R002_RES extends TxMessage
{
	/**
	 * Static slots shared by all instances, which each constructor overwrites with the values
	 * addField returns. The getters read them without the class prefix, so a getter always uses
	 * the slots of the latest construction.
	 */
	private static int noticeSerial;				// 공지일련번호
	private static int title;						// 제목
	private static int content;					// 내용
	private static int buttonName;					// 버튼명
	private static int link;		// 링크 주소
	private static int imageUrl;					// 이미지 주소
	private static int readTime;					// 읽음일시
	private static int readFlag;					// 읽음 여부
	private static int reviewFlag;					// 리뷰작성여부
	
	public TX_COLABO2_ADM_R002_RES( Activity context 
			, Object response
			, String key ) throws JSONException
	{
		mTxNo = "COLABO2_ADM_R002";

		mLayout = new TxRecord();

		noticeSerial = mLayout.addField( new TxField( "NOTICE_SRNO" , "공지 일련번호" ) );
		title = mLayout.addField( new TxField( "TTL" , "제목" ) );
		content = mLayout.addField( new TxField( "CNTN" , "내용" ) );
		buttonName = mLayout.addField( new TxField( "BTN_NM" , "버튼명" ) );
		link  = mLayout.addField( new TxField( "LNK" , "링크 주소" ) );
		imageUrl = mLayout.addField( new TxField( "IMG_URL" , "이미지 주소" ) );
		readTime	 = mLayout.addField( new TxField( "READ_DTTM" , "읽음 일시" ) );
		readFlag	 = mLayout.addField( new TxField( "READ_YN" , "읽음 여부" ) );
		reviewFlag	 = mLayout.addField( new TxField( "REVIEW_YN" , "리뷰작성여부" ) );
		
		// Receive-side initialisation comes last, after the layout is complete. Unlike the request
		// constructors, this one declares JSONException instead of BizException.
		super.initRecvMessage( context , response , key );
	}

	/**
	 * Returns the NOTICE_SRNO value as a string; no conversion to a number happens here.
	 */
	public String getNoticeSerial() throws JSONException
	{
		return getString( mLayout.getField( noticeSerial ).getId() );
	}

	public String getContent() throws JSONException
	{
		return getString( mLayout.getField( content ).getId() );
	}

	public String getImageUrl() throws JSONException
	{
		return getString( mLayout.getField( imageUrl ).getId() );
	}

	public String getLink() throws JSONException
	{
		return getString( mLayout.getField( link ).getId() );
	}
	public String getButtonName() throws JSONException
	{
		return getString( mLayout.getField( buttonName ).getId() );
	}

	public String getReadFlag() throws JSONException
	{
		return getString( mLayout.getField( readFlag ).getId() );
	}
	
	public String getReviewFlag() throws JSONException
	{
		return getString( mLayout.getField( reviewFlag ).getId() );
	}
	
	public String getTitle() throws JSONException
	{
		return getString( mLayout.getField( title ).getId() );
	}
}
