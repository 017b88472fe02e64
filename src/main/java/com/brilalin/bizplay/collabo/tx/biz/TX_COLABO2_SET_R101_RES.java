/*
 * Reads the response of transaction COLABO2_SET_R101, a record of a user's alarm and display
 * settings. The constructor registers fourteen keys in mLayout, from USER_ID through VIBE_ALAM_YN,
 * and then hands the activity, params and message to initRecvMessage. Each getter turns its stored
 * index back into a key through mLayout and returns getString for that key, so every value comes
 * from what initRecvMessage loaded. All fourteen keys also appear in the layout of
 * TX_COLABO2_SET_U101_REQ, so values read here line up key for key with that request.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_SET_R101_RES extends TxMessage
{
	/**
	 * Unlike the request classes, these indices are instance fields, so each response object keeps
	 * the values its own constructor got from addField.
	 */
	private int mUserIdIndex;
	private int mCommentAlarmIndex;
	private int mNotDisturbAlarmIndex;
	private int mNotDisturbEndTimeIndex;
	private int mNotDisturbStartTimeIndex;
	private int mDesktopAlarmIndex;
	private int mSortDescIndex;
	private int mListViewCodeIndex;
	private int mPjtFilterIndex;
	private int mRandomColorYnIndex;
	private int mChatAlarmYnIndex;
	private int mAlarmStatusIndex;
	private int mSoundAlarmYnIndex;
	private int mVibeAlarmYnIndex;

	public TX_COLABO2_SET_R101_RES(Activity activity, Object params, String message) throws JSONException 
	{
		mTxNo = "COLABO2_SET_R101";

		mLayout = new TxRecord();

		mUserIdIndex  = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		mCommentAlarmIndex  = mLayout.addField(new TxField("COMMT_ALAM", "알림 수신 여부"));
		mNotDisturbAlarmIndex  = mLayout.addField(new TxField("NOTDISTURB_ALAM", "방해금지 모드 사용여부"));
		// End time is registered before start time, the reverse of the order in
		// TX_COLABO2_SET_U101_REQ; each getter uses its own stored index, so the swap does not mix
		// the two values up.
		mNotDisturbEndTimeIndex  = mLayout.addField(new TxField("NOTDISTURB_ETIME", "방해금지 종료 시간"));
		mNotDisturbStartTimeIndex  = mLayout.addField(new TxField("NOTDISTURB_STIME", "방해금지 시작 시간"));
		mDesktopAlarmIndex  = mLayout.addField(new TxField("DESKTOP_ALAM", "데스크탑알림"));
		mSortDescIndex  = mLayout.addField(new TxField("SORT_DESC", "정렬 구분"));
		mListViewCodeIndex  = mLayout.addField(new TxField("LIST_VIEW_CD", "리스트 뷰 코드"));
		mPjtFilterIndex  = mLayout.addField(new TxField("PJT_FILTER", "프로젝트 필터"));
		mRandomColorYnIndex  = mLayout.addField(new TxField("RANDOM_COLOR_YN", "랜덤 색상사용 여부"));
		mChatAlarmYnIndex  = mLayout.addField(new TxField("CHAT_ALAM_YN", "채팅 알림 여부"));
		mAlarmStatusIndex  = mLayout.addField(new TxField("ALAM_STTS", "알림 상태"));
		mSoundAlarmYnIndex  = mLayout.addField(new TxField("SOUND_ALAM_YN", "사운드 알림"));
		mVibeAlarmYnIndex  = mLayout.addField(new TxField("VIBE_ALAM_YN", "진동 알림"));

		// Called last, after all fourteen fields are in mLayout, so the layout is complete when
		// the received params and message are handed over.
		super.initRecvMessage(activity, params, message);
	}

	/**
	 * Every getter follows one pattern: resolve the index to a key with
	 * mLayout.getField(...).getId(), here COMMT_ALAM, and read it with getString, which can throw
	 * JSONException.
	 */
	public String getCommentAlarm() throws JSONException {
		return getString(mLayout.getField(mCommentAlarmIndex).getId());
	}
	public String getNotDisturbAlarm() throws JSONException {
		return getString(mLayout.getField(mNotDisturbAlarmIndex).getId());
	}
	public String getNotDisturbEndTime() throws JSONException {
		return getString(mLayout.getField(mNotDisturbEndTimeIndex).getId());
	}
	public String getNotDisturbStartTime() throws JSONException {
		return getString(mLayout.getField(mNotDisturbStartTimeIndex).getId());
	}
	public String getListViewCode() throws JSONException {
		return getString(mLayout.getField(mListViewCodeIndex).getId());
	}
	public String getChatAlarmYn() throws JSONException {
		return getString(mLayout.getField(mChatAlarmYnIndex).getId());
	}
	public String getAlarmStatus() throws JSONException {
		return getString(mLayout.getField(mAlarmStatusIndex).getId());
	}
	public String getSoundAlarmYn() throws JSONException {
		return getString(mLayout.getField(mSoundAlarmYnIndex).getId());
	}
	public String getVibeAlarmYn() throws JSONException {
		return getString(mLayout.getField(mVibeAlarmYnIndex).getId());
	}
}
