/*
 * Reads the FLOW_MG_R001 response, which carries version and configuration values. The constructor
 * registers eleven fields, all but ELEC_SIGN_YN prefixed C_, and initialises from the received
 * data. Each getter returns the raw string stored under one field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_MG_R001_RES extends TxMessage
{
	//이용가능 서비스
	private int availableServiceField;
	//프로그램 버전
	private int programVerField;
	//최소 버전
	private int minimumVerField;
	//수정 작업
	private int updateActField;
	//앱스토어 주소
	private int appStoreUrlField;
	//언어
	private int localeField;
	//멤버 url
	private int memberUrlField;
	//ID 찾기 url
	private int forgetIdUrlField;
	//PW 찾기 url
	private int forgetPwUrlField;
	//강제 업데이트 문구
	private int miniVerActField;
	//전자서명 여부
	private int elecSignYnField;
	
	
	/**
	 * Each getter reads by the id given to its TxField here, so renaming an id changes which key
	 * is read; for example, getMinimumVer reads "C_MINIMUM_VER".
	 */
	public TX_FLOW_MG_R001_RES(Activity context, Object data, String txNo) throws JSONException
	{
		mTxNo = "FLOW_MG_R001";
		
		mLayout = new TxRecord();
		availableServiceField = mLayout.addField(new TxField("C_AVAILABLE_SERVICE","서비스 이용"));
		programVerField = mLayout.addField(new TxField("C_PROGRAM_VER","프로그램 버전"));
		minimumVerField = mLayout.addField(new TxField("C_MINIMUM_VER","최소 버전"));
		updateActField = mLayout.addField(new TxField("C_UPDATE_ACT","수정"));
		appStoreUrlField = mLayout.addField(new TxField("C_APPSTORE_URL","스토어 주소"));
		localeField = mLayout.addField(new TxField("C_LOCALE","언어"));
		memberUrlField = mLayout.addField(new TxField("C_MEMBER_URL","멤버 추가 주소"));
		forgetIdUrlField = mLayout.addField(new TxField("C_FORGET_ID_URL","ID 찾기 주소"));
		forgetPwUrlField = mLayout.addField(new TxField("C_FORGET_PW_URL","PW 찾기 주소"));
		miniVerActField = mLayout.addField(new TxField("C_MINI_VER_ACT","강제 업데이트 문구"));
		elecSignYnField = mLayout.addField(new TxField("ELEC_SIGN_YN","전자서명여부"));

		super.initRecvMessage(context, data, txNo);
	}
	/**
	 * URLs are returned as plain strings, with no parsing or validation here.
	 */
	public String getAppStoreUrl() throws JSONException
	{
		return getString(mLayout.getField(appStoreUrlField).getId());
	}
	public String getForgetIdUrl() throws JSONException
	{
		return getString(mLayout.getField(forgetIdUrlField).getId());
	}
	public String getForgetPwUrl() throws JSONException
	{
		return getString(mLayout.getField(forgetPwUrlField).getId());
	}
	public String getMemberUrl() throws JSONException
	{
		return getString(mLayout.getField(memberUrlField).getId());
	}
	/**
	 * Versions come back as strings; nothing here parses them, so comparing them with the running
	 * program's version is left to the caller.
	 */
	public String getMinimumVer() throws JSONException
	{
		return getString(mLayout.getField(minimumVerField).getId());
	}
	/**
	 * Kept apart from getUpdateAct because the two values sit under different keys, C_MINI_VER_ACT
	 * and C_UPDATE_ACT.
	 */
	public String getMiniVerAct() throws JSONException
	{
		return getString(mLayout.getField(miniVerActField).getId());
	}
	public String getProgramVer() throws JSONException
	{
		return getString(mLayout.getField(programVerField).getId());
	}
	public String getUpdateAct() throws JSONException
	{
		return getString(mLayout.getField(updateActField).getId());
	}
}
