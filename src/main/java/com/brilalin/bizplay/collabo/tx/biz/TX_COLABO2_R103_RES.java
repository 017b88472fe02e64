/*
 * Reads the response of transaction COLABO2_R103. The constructor declares a layout of thirty JSON
 * keys and then hands the received object to initRecvMessage. Each string getter looks up the
 * TxField stored at a saved index and returns getString of that field's id. getAttachRec and
 * getAttachRec2 instead read a nested record and wrap it in a helper class. The index fields are
 * static, so all instances share them and each construction writes them again.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_R103_RES extends TxMessage {

	/**
	 * Each int holds the value mLayout.addField returned for one key, and the matching getter
	 * passes it back to mLayout.getField. Because these fields are static, a getter reads the
	 * values from the most recent constructor run, not necessarily from its own instance's run.
	 */
	private static int colaboSerialIndex;
	private static int writeModeIndex;
	private static int titleIndex;
	private static int contentIndex;
	private static int registrarIdIndex;
	private static int registrarNameIndex;
	private static int registrarCorpNameIndex;
	private static int registrarDivisionNameIndex;
	private static int registrarProfilePhotoIndex;
	private static int registrationTimeIndex;
	private static int confirmYnIndex;
	private static int participantCountIndex;
	private static int attachRecIndex;
	private static int readUserCountIndex;
	private static int participantSerialIndex;
	private static int hiddenYnIndex;
	private static int colaboTypeIndex;
	private static int managerApprovalYnIndex;
	private static int colaboNoIndex;
	private static int pushAlarmYnIndex;
	private static int attachRec2Index;
	private static int iconCodesIndex;
	private static int receiverPopupYnIndex;
	private static int managerDistinctionIndex;
	private static int bgColorCodeIndex;
	private static int userNameIndex;
	private static int userProfilePhotoIndex;
	private static int companyYnIndex;
	private static int managerWriteYnIndex;
	private static int projectAuthIndex;
	
	/**
	 * mTxNo is set and the layout is fully built before initRecvMessage receives obj and id. The
	 * getters read through both mLayout and the base class's getString, so an instance is usable
	 * only once this constructor has returned.
	 */
	public TX_COLABO2_R103_RES(Activity context, Object obj, String id) throws JSONException {
		super();
		mTxNo = "COLABO2_R103";
		
		mLayout = new TxRecord();
		// Each getter finds its key through the index that addField returns here. Removing or
		// renaming a key therefore means changing the getter that uses the same index.
		colaboSerialIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
		writeModeIndex = mLayout.addField(new TxField("W_MODE", "작성 모드"));
		titleIndex = mLayout.addField(new TxField("TTL", "제목"));
		contentIndex = mLayout.addField(new TxField("CNTN", "내용"));
		registrarIdIndex = mLayout.addField(new TxField("RGSR_ID", "등록자ID"));
		registrarNameIndex = mLayout.addField(new TxField("RGSR_NM", "등록자명"));
		registrarCorpNameIndex = mLayout.addField(new TxField("RGSR_CORP_NM", "등록자회사명"));
		registrarDivisionNameIndex = mLayout.addField(new TxField("RGSR_DVSN_NM", "등록자부서명"));
		registrarProfilePhotoIndex = mLayout.addField(new TxField("PRFL_PHTG", "등록자 프로필사진"));
		registrationTimeIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		confirmYnIndex = mLayout.addField(new TxField("CONFM_YN", "콜라보 확인여부"));
		participantCountIndex = mLayout.addField(new TxField("SENDIENCE_CNT", "참여자 건수"));
		attachRecIndex = mLayout.addField(new TxField("ATCH_REC", "첨부파일 목록"));
		readUserCountIndex = mLayout.addField(new TxField("READ_USER_CNT", "읽은사람 수"));
		participantSerialIndex = mLayout.addField(new TxField("SENDIENCE_SRNO", "참여자 일련번호"));
		hiddenYnIndex = mLayout.addField(new TxField("HIDDEN_YN", "숨김여부"));
		// getColaboType reads COLABO_GB and getManagerApprovalYn reads JNNG_ATHZ_YN. The getters
		// are tied to the keys, not to the description strings.
		colaboTypeIndex = mLayout.addField(new TxField("COLABO_GB", "가입승인여부"));
		managerApprovalYnIndex = mLayout.addField(new TxField("JNNG_ATHZ_YN", "콜라보 구분"));
		colaboNoIndex = mLayout.addField(new TxField("COLABO_NO", "COLABO_NO"));
		pushAlarmYnIndex = mLayout.addField(new TxField("PUSH_ALAM_YN", "PUSH_ALAM_YN"));
		attachRec2Index = mLayout.addField(new TxField("ATCH_REC2", "첨부파일 목록"));
		// ICO_CODES is registered with an empty description, and getIconCodes reads it like any
		// other string field.
		iconCodesIndex = mLayout.addField(new TxField("ICO_CODES", ""));
		receiverPopupYnIndex = mLayout.addField(new TxField("RCVR_POPUP_YN", "참여자팝업사용여부"));
		managerDistinctionIndex = mLayout.addField(new TxField("MNGR_DSNC", "관리자 여부"));
		bgColorCodeIndex = mLayout.addField(new TxField("BG_COLOR_CD", "콜라보 배경색"));
		userNameIndex = mLayout.addField(new TxField("USER_NM", "사용자 이름"));
		userProfilePhotoIndex = mLayout.addField(new TxField("USER_PRFL_PHTG", "사용자 사진"));
		companyYnIndex = mLayout.addField(new TxField("CMNM_YN", "회사 여부"));
		managerWriteYnIndex = mLayout.addField(new TxField("MNGR_WR_YN", "관리자작성여부"));
		projectAuthIndex = mLayout.addField(new TxField("PRJ_AUTH", "프로젝트 권한"));
		
		// Called last, so it receives a layout that already holds all thirty keys.
		super.initRecvMessage(context, obj, id);
	}
	
	/**
	 * Fetches the TxField for TTL and returns getString of its id. Every String getter below works
	 * the same way and differs only in the stored index it passes.
	 */
	public String getTitle() throws JSONException{
		TxField field = mLayout.getField(titleIndex);
		return getString(field.getId());
	}	
	
	public String getUserName() throws JSONException{
		TxField field = mLayout.getField(userNameIndex);
		return  getString(field.getId());
	}
	
	public String getUserProfilePhoto() throws JSONException{
		TxField field = mLayout.getField(userProfilePhotoIndex);
		return getString(field.getId());
	}	
	
	public String getWriteMode() throws JSONException{
		TxField field = mLayout.getField(writeModeIndex);
		return getString(field.getId());
	}	
	
	/**
	 * Unlike the string getters, this reads ATCH_REC with getRecord and wraps the returned Object
	 * in a new TX_COLABO_ATTACH_REC, together with the base class's mContext and this
	 * transaction's number. Each call builds a fresh wrapper.
	 */
	public TX_COLABO_ATTACH_REC getAttachRec() throws JSONException{
		TxField field = mLayout.getField(attachRecIndex);
		Object rec = getRecord(field.getId());
		
		return new TX_COLABO_ATTACH_REC(mContext,rec, mTxNo);
	}
	
	/**
	 * Takes the same path as getAttachRec, but for the ATCH_REC2 key and the TX_COLABO_ATTACH_REC2
	 * wrapper.
	 */
	public TX_COLABO_ATTACH_REC2 getAttachRec2() throws JSONException{
		TxField field = mLayout.getField(attachRec2Index);
		Object rec = getRecord(field.getId());
		
		return new TX_COLABO_ATTACH_REC2(mContext,rec, mTxNo);
	}
	
	public String getBgColorCode() throws JSONException{
		TxField field = mLayout.getField(bgColorCodeIndex);
		return getString(field.getId());
	}
	
	public String getCompanyYn() throws JSONException{
		TxField field = mLayout.getField(companyYnIndex);
		return getString(field.getId());
	}	

	public String getContent() throws JSONException{
		TxField field = mLayout.getField(contentIndex);
		return getString(field.getId());
	}	

	public String getColaboSerial() throws JSONException{
		TxField field = mLayout.getField(colaboSerialIndex);
		return getString(field.getId());
	}
	
	public String getColaboType() throws JSONException{
		TxField field = mLayout.getField(colaboTypeIndex);
		return getString(field.getId());
	}

	public String getColaboNo() throws JSONException{
		TxField field = mLayout.getField(colaboNoIndex);
		return getString(field.getId());
	}
	
	public String getConfirmYn() throws JSONException{
		TxField field = mLayout.getField(confirmYnIndex);
		return getString(field.getId());
	}

	public String getHiddenYn() throws JSONException{
		TxField field = mLayout.getField(hiddenYnIndex);
		return getString(field.getId());
	}	

	public String getIconCodes() throws JSONException{
		TxField field = mLayout.getField(iconCodesIndex);
		return getString(field.getId());
	}	
	
	public String getManagerApprovalYn() throws JSONException{
		TxField field = mLayout.getField(managerApprovalYnIndex);
		return getString(field.getId());
	}
	
	public String getManagerDistinction() throws JSONException{
		TxField field = mLayout.getField(managerDistinctionIndex);
		return getString(field.getId());
	}
	
	public String getManagerWriteYn() throws JSONException{
		TxField field = mLayout.getField(managerWriteYnIndex);
		return getString(field.getId());
	}
	
	public String getRegistrarProfilePhoto() throws JSONException{
		TxField field = mLayout.getField(registrarProfilePhotoIndex);
		return getString(field.getId());
	}	

	public String getProjectAuth() throws JSONException{
		TxField field = mLayout.getField(projectAuthIndex);
		return getString(field.getId());
	}
	
	public String getPushAlarmYn() throws JSONException{
		TxField field = mLayout.getField(pushAlarmYnIndex);
		return getString(field.getId());
	}	
	
	public String getReceiverPopupYn() throws JSONException{
		TxField field = mLayout.getField(receiverPopupYnIndex);
		return getString(field.getId());
	}

	/**
	 * Returns the count as the string that getString yields, so a caller that needs a number must
	 * parse it.
	 */
	public String getReadUserCount() throws JSONException{
		TxField field = mLayout.getField(readUserCountIndex);
		return getString(field.getId());
	}	
	
	public String getRegistrationTime() throws JSONException{
		TxField field = mLayout.getField(registrationTimeIndex);
		return getString(field.getId());
	}	
	
	public String getRegistrarCorpName() throws JSONException{
		TxField field = mLayout.getField(registrarCorpNameIndex);
		return getString(field.getId());
	}

	public String getRegistrarDivisionName() throws JSONException{
		TxField field = mLayout.getField(registrarDivisionNameIndex);
		return getString(field.getId());
	}	

	public String getRegistrarId() throws JSONException{
		TxField field = mLayout.getField(registrarIdIndex);
		return getString(field.getId());
	}	
	
	public String getRegistrarName() throws JSONException{
		TxField field = mLayout.getField(registrarNameIndex);
		return getString(field.getId());
	}	

	/**
	 * Like getReadUserCount, this returns SENDIENCE_CNT as a string, not a number.
	 */
	public String getParticipantCount() throws JSONException{
		TxField field = mLayout.getField(participantCountIndex);
		return getString(field.getId());
	}

	public String getParticipantSerial() throws JSONException{
		TxField field = mLayout.getField(participantSerialIndex);
		return getString(field.getId());
	}		
}
