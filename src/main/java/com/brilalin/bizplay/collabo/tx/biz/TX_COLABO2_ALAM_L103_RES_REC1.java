/*
 * Wraps the alarm record object that the COLABO2_ALAM_L103 and COLABO2_ALAM_L104 responses fetch
 * with getRecord. The constructor fixes mTxNo, registers twenty-four fields on a fresh TxRecord
 * and then calls initRecvMessage with the given context, object and txNo. Every getter follows the
 * same path: look up the field through its static slot, take its id and return getString for it.
 * As a result, all values, including flags and serial numbers, come back as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_ALAM_L103_RES_REC1 extends TxMessage
{
	/**
	 * Twenty-four static slots, one per registered field. Being static, they are shared with every
	 * other instance and reassigned on each construction, which happens on every getAlarmRecords
	 * call of either response.
	 */
	private static int alarmMessage;// 알림메시지
	private static int colaboSerial;// 콜라보일련번호
	private static int commentSerial;// 콜라보포스트일련번호
	private static int remarkSerial;// 콜라보포스트 댓글일련번호
	private static int portalId;// 포탈아이디
	private static int channelId;// 채널아이디
	private static int useIntegrationId;// 통합사용자아이디
	private static int registrantId;// 등록자아이디
	private static int registrantCorpName;// 등록자 회사명
	private static int registrantDivisionName;// 등록자 부서명
	private static int registrantName;// 등록자명
	private static int alarmContent;// 알림 내용
	private static int taskName;// 업무명
	private static int registerTime;// 등록일시
	private static int recipientSerial;// 송수신자일련번호
	private static int confirmFlag;// 앱 알림 소식 확인 유무
	private static int profilePhoto;// 프로필사진
	private static int alertMessage;// 경고메시지
	private static int pushControlCode;// 화면이동
	private static int title;// 프로젝트 방 제목
	private static int expressionTime;// 표현시간 
	private static int emotionCode ;// 감정표현
	private static int attachFlag;// 첨부여부
	private static int imageAttachFlag;// 사진첨부여부

	/**
	 * Takes a Context rather than an Activity, which lets both response classes pass their
	 * mContext straight through.
	 */
	public TX_COLABO2_ALAM_L103_RES_REC1( Context context 
			, Object receiveMessage 
			, String txNo ) throws JSONException
	{
		// Fixed to "COLABO2_ALAM_L103" even when the L104 response builds this object. The txNo
		// argument, which is "COLABO2_ALAM_L104" in that case, goes only to initRecvMessage.
		mTxNo = "COLABO2_ALAM_L103";

		mLayout = new TxRecord();

		// Each getter reads the slot set on these lines, so swapping the TxField on two of them
		// would make those two getters return each other's values.
		alarmMessage = mLayout.addField( new TxField( "ALAM_MSG" , "알림메시지" ) );
		colaboSerial = mLayout.addField( new TxField( "COLABO_SRNO" , "콜라보일련번호" ) );
		commentSerial = mLayout.addField( new TxField( "COLABO_COMMT_SRNO" , "콜라보포스트일련번호" ) );
		remarkSerial = mLayout.addField( new TxField( "COLABO_REMARK_SRNO" , "댓글 일련번호" ) );
		portalId = mLayout.addField( new TxField( "PTL_ID" , "" ) );
		channelId = mLayout.addField( new TxField( "CHNL_ID" , "" ) );
		useIntegrationId = mLayout.addField( new TxField( "USE_INTT_ID" , "" ) );
		registrantId = mLayout.addField( new TxField( "RGSR_ID" , "등록자ID" ) );
		registrantCorpName = mLayout.addField( new TxField( "RGSR_CORP_NM" , "등록자 회사명" ) );
		registrantDivisionName = mLayout.addField( new TxField( "RGSR_DVSN_NM" , "등록자 부서명 " ) );
		registrantName = mLayout.addField( new TxField( "RGSR_NM" , "등록자명" ) );
		alarmContent = mLayout.addField( new TxField( "ALAM_CNTN" , "알림 내용" ) );
		taskName = mLayout.addField( new TxField( "TASK_NM" , "업무명" ) );
		registerTime = mLayout.addField( new TxField( "RGSN_DTTM" , "등록일시" ) );
		recipientSerial = mLayout.addField( new TxField( "SENDIENCE_SRNO" , "송수신자일련번호" ) );
		confirmFlag = mLayout.addField( new TxField( "CONFM_YN" , "앱 알림 소식 확인 유무" ) );
		profilePhoto = mLayout.addField( new TxField( "PRFL_PHTG" , "프로필사진 " ) );
		alertMessage = mLayout.addField( new TxField( "ALERT_MSG" , "경고 메시지" ) );
		pushControlCode = mLayout.addField( new TxField( "PUSH_CONTROL_CD" , "화면이동" ) );
		title	= mLayout.addField( new TxField( "TTL" , "프로젝트 방 제목" ) );
		expressionTime	= mLayout.addField( new TxField( "CONVT_DTTM" , "표현시간" ) );
		emotionCode	= mLayout.addField( new TxField( "EMT_CD" , "감정표현" ) );
		attachFlag	= mLayout.addField( new TxField( "ATCH_YN" , "첨부 여부" ) );
		imageAttachFlag	= mLayout.addField( new TxField( "IMG_ATCH_YN" , "사진 첨부여부" ) );
		
		// Receive initialisation runs after all twenty-four fields are registered, as in the other
		// response classes.
		super.initRecvMessage( context , receiveMessage , txNo );
	}


	/**
	 * Reads ALAM_CNTN, while getAlarmMessage reads ALAM_MSG and getAlertMessage reads ALERT_MSG;
	 * these are three separate keys.
	 */
	public String getAlarmContent() throws JSONException
	{
		return getString( mLayout.getField( alarmContent ).getId() );
	}
	public String getAlarmMessage() throws JSONException
	{
		return getString( mLayout.getField( alarmMessage ).getId() );
	}
	public String getAlertMessage() throws JSONException
	{
		return getString( mLayout.getField( alertMessage ).getId() );
	}
	public String getAttachFlag() throws JSONException
	{
		return getString( mLayout.getField( attachFlag ).getId() );
	}
	
	public String getChannelId() throws JSONException
	{
		return getString( mLayout.getField( channelId ).getId() );
	}
	
	/**
	 * Reads COLABO_COMMT_SRNO, whereas getRemarkSerial just below reads COLABO_REMARK_SRNO; keep
	 * the two apart.
	 */
	public String getCommentSerial() throws JSONException
	{
		return getString( mLayout.getField( commentSerial ).getId() );
	}
	public String getRemarkSerial() throws JSONException
	{
		return getString( mLayout.getField( remarkSerial ).getId() );
	}
	
	public String getColaboSerial() throws JSONException
	{
		return getString( mLayout.getField( colaboSerial ).getId() );
	}


	public String getConfirmFlag() throws JSONException
	{
		return getString( mLayout.getField( confirmFlag ).getId() );
	}

	/**
	 * Reads CONVT_DTTM, not RGSN_DTTM; getRegisterTime further down returns the RGSN_DTTM field.
	 */
	public String getExpressionTime() throws JSONException
	{
		return getString( mLayout.getField( expressionTime ).getId() );
	}
	
	
	/**
	 * EMT_CD comes back as an untouched string code; no mapping is applied here.
	 */
	public String getEmotionCode() throws JSONException
	{
		return getString( mLayout.getField( emotionCode ).getId() );
	}

	public String getImageAttachFlag() throws JSONException
	{
		return getString( mLayout.getField( imageAttachFlag ).getId() );
	}
	
	public String getProfilePhoto() throws JSONException
	{
		return getString( mLayout.getField( profilePhoto ).getId() );
	}
	public String getPortalId() throws JSONException
	{
		return getString( mLayout.getField( portalId ).getId() );
	}
	
	/**
	 * PUSH_CONTROL_CD is returned as-is; any meaning of its value is left to the caller.
	 */
	public String getPushControlCode() throws JSONException
	{
		return getString( mLayout.getField( pushControlCode ).getId() );
	}
	public String getRegisterTime() throws JSONException
	{
		return getString( mLayout.getField( registerTime ).getId() );
	}
	public String getRegistrantCorpName() throws JSONException
	{
		return getString( mLayout.getField( registrantCorpName ).getId() );
	}
	
	public String getRegistrantDivisionName() throws JSONException
	{
		return getString( mLayout.getField( registrantDivisionName ).getId() );
	}
	

	public String getRegistrantId() throws JSONException
	{
		return getString( mLayout.getField( registrantId ).getId() );
	}
	
	public String getRegistrantName() throws JSONException
	{
		return getString( mLayout.getField( registrantName ).getId() );
	}

	/**
	 * Reads the SENDIENCE_SRNO field, returned as a string like every other getter here.
	 */
	public String getRecipientSerial() throws JSONException
	{
		return getString( mLayout.getField( recipientSerial ).getId() );
	}
	
	public String getTaskName() throws JSONException
	{
		return getString( mLayout.getField( taskName ).getId() );
	}
	
	public String getTitle() throws JSONException
	{
		return getString( mLayout.getField( title ).getId() );
	}
	public String getUseIntegrationId() throws JSONException
	{
		return getString( mLayout.getField( useIntegrationId ).getId() );
	}
	
	
}
