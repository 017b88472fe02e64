/*
 * Builds the outgoing update for transaction COLABO2_SET_U101, which carries a user's settings.
 * The constructor lays out eighteen keys: PTL_ID, CHNL_ID, USE_INTT_ID, USER_ID and RGSN_DTTM,
 * followed by thirteen settings keys. With USER_ID, those thirteen are the same fourteen keys that
 * TX_COLABO2_SET_R101_RES reads, so values read through that response match key for key with what
 * is sent here. After initSendMessage has run, each setter writes a caller value into mSendMessage
 * under the key its index resolves to.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_SET_U101_REQ extends TxMessage
{
	/**
	 * These are public instance fields rather than private statics, so each request keeps its own
	 * indices and other code can read them.
	 */
	public int portalIdIndex;
	public int channelIdIndex;
	public int useInstitutionIdIndex;
	public int userIdIndex;
	public int registerTimeIndex;
	public int commentAlarmIndex;
	public int notDisturbAlarmIndex;
	public int notDisturbStartTimeIndex;
	public int notDisturbEndTimeIndex;
	public int desktopAlarmIndex;
	public int sortDescIndex;
	public int listViewCodeIndex;
	public int pjtFilterIndex;
	public int randomColorYnIndex;
	public int chatAlarmYnIndex;
	public int alarmStatusIndex;
	public int soundAlarmYnIndex;
	public int vibeAlarmYnIndex;

	@SuppressWarnings("static-access")
	public TX_COLABO2_SET_U101_REQ(Activity activity, String message) throws BizException 
	{
		mTxNo = "COLABO2_SET_U101";

		mLayout = new TxRecord();
		portalIdIndex = mLayout.addField(new TxField("PTL_ID", ""));
		channelIdIndex = mLayout.addField(new TxField("CHNL_ID", ""));
		useInstitutionIdIndex = mLayout.addField(new TxField("USE_INTT_ID", ""));
		userIdIndex = mLayout.addField(new TxField("USER_ID", ""));
		registerTimeIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		// The descriptions of this flag and the next give Y or N as the values.
		commentAlarmIndex = mLayout.addField(new TxField("COMMT_ALAM", "알림수신 여부 (Y,N)"));
		notDisturbAlarmIndex = mLayout.addField(new TxField("NOTDISTURB_ALAM", "방해금지 모드 사용 여부(Y or N)"));
		// The descriptions of the start and end fields give four-character examples: 2200 for the
		// start and 0600 for the end.
		notDisturbStartTimeIndex = mLayout.addField(new TxField("NOTDISTURB_STIME", "방해금지 시작 시간 (4바이트 --> 2200)"));
		notDisturbEndTimeIndex = mLayout.addField(new TxField("NOTDISTURB_ETIME", "방해금지 종료 시간 (4바이트 --> 0600)"));
		desktopAlarmIndex = mLayout.addField(new TxField("DESKTOP_ALAM", "데스크탑 알람"));
		sortDescIndex = mLayout.addField(new TxField("SORT_DESC", "정렬 구분"));
		listViewCodeIndex = mLayout.addField(new TxField("LIST_VIEW_CD", "리스트 뷰 코드"));
		pjtFilterIndex = mLayout.addField(new TxField("PJT_FILTER", "프로젝트 필터"));
		randomColorYnIndex = mLayout.addField(new TxField("RANDOM_COLOR_YN", "랜덤 색상 사용여부"));
		chatAlarmYnIndex = mLayout.addField(new TxField("CHAT_ALAM_YN", "채팅 알림여부"));
		alarmStatusIndex = mLayout.addField(new TxField("ALAM_STTS", "알림 상태"));
		soundAlarmYnIndex = mLayout.addField(new TxField("SOUND_ALAM_YN", "사운드 알림"));
		vibeAlarmYnIndex = mLayout.addField(new TxField("VIBE_ALAM_YN", "진동 알림"));

		// Runs after all eighteen fields are added, so the layout is complete when the activity
		// and message reach initSendMessage.
		super.initSendMessage(activity, message);
	}

	/**
	 * Each setter resolves its index to a key, for example setPortalId to PTL_ID, and stores the
	 * value in mSendMessage; this class puts nothing in mSendMessage for a key whose setter is
	 * never called.
	 */
	public void setPortalId(String value) {
		mSendMessage.put(mLayout.getField(portalIdIndex).getId(), value);
	}
	public void setChannelId(String value) {
		mSendMessage.put(mLayout.getField(channelIdIndex).getId(), value);
	}
	public void setUseInstitutionId(String value) {
		mSendMessage.put(mLayout.getField(useInstitutionIdIndex).getId(), value);
	}
	public void setUserId(String value) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), value);
	}
	public void setRegisterTime(String value) {
		mSendMessage.put(mLayout.getField(registerTimeIndex).getId(), value);
	}
	public void setCommentAlarm(String value) {
		mSendMessage.put(mLayout.getField(commentAlarmIndex).getId(), value);
	}
	public void setNotDisturbAlarm(String value) {
		mSendMessage.put(mLayout.getField(notDisturbAlarmIndex).getId(), value);
	}
	public void setNotDisturbStartTime(String value) {
		mSendMessage.put(mLayout.getField(notDisturbStartTimeIndex).getId(), value);
	}
	public void setNotDisturbEndTime(String value) {
		mSendMessage.put(mLayout.getField(notDisturbEndTimeIndex).getId(), value);
	}
	public void setListViewCode(String value) {
		mSendMessage.put(mLayout.getField(listViewCodeIndex).getId(), value);
	}
	public void setChatAlarmYn(String value) {
		mSendMessage.put(mLayout.getField(chatAlarmYnIndex).getId(), value);
	}
	public void setAlarmStatus(String value) {
		mSendMessage.put(mLayout.getField(alarmStatusIndex).getId(), value);
	}
	public void setSoundAlarmYn(String value) {
		mSendMessage.put(mLayout.getField(soundAlarmYnIndex).getId(), value);
	}
	public void setVibeAlarmYn(String value) {
		mSendMessage.put(mLayout.getField(vibeAlarmYnIndex).getId(), value);
	}
}
