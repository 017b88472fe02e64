/*
 * Reads one result of COLABO2_SET_R102 as handed over by TX_COLABO2_SET_R102_RES.getMemberList,
 * where the object from getRecord arrives as param and the parent's mTxNo arrives as message. The
 * constructor lays out eleven keys that describe a member, from USER_ID and USER_NM through
 * PRFL_PHTG and USE_INTT_NM. It then calls initRecvMessage with the context, param and message.
 * Each getter maps its stored index back to a key through mLayout and returns getString for that
 * key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 그룹원 목록 조회
 */
public class TX_COLABO2_SET_R102_RES_REC extends TxMessage
{
	/**
	 * Static indices are shared by every instance, and each construction, including each
	 * getMemberList call, reassigns them from addField.
	 */
	private static int mUserIdIndex;
	private static int mUserNameIndex;
	private static int mUserTypeIndex;
	private static int mStatusIndex;
	private static int mPhoneCountryCodeIndex;
	private static int mPhoneNumberIndex;
	private static int mEmailIndex;
	private static int mApplyDateIndex;
	private static int mApprovalDateIndex;
	private static int mProfilePhotoIndex;
	private static int mUseInstitutionNameIndex;

	public TX_COLABO2_SET_R102_RES_REC(Context context, Object param, String message) throws JSONException 
	{
		// Set here as well, although the parent passes its own mTxNo as message; both hold
		// COLABO2_SET_R102.
		mTxNo = "COLABO2_SET_R102";

		mLayout = new TxRecord();

		mUserIdIndex  = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		mUserNameIndex  = mLayout.addField(new TxField("USER_NM", "사용자명"));
		mUserTypeIndex  = mLayout.addField(new TxField("USER_DSNC", "사용자구분"));
		mStatusIndex  = mLayout.addField(new TxField("STTS", "상태"));
		mPhoneCountryCodeIndex  = mLayout.addField(new TxField("CLPH_NTNL_CD", "국제전화코드"));
		mPhoneNumberIndex  = mLayout.addField(new TxField("CLPH_NO", "휴대폰번호"));
		mEmailIndex  = mLayout.addField(new TxField("EML", "이메일"));
		mApplyDateIndex  = mLayout.addField(new TxField("APLC_DT", "신청일자"));
		mApprovalDateIndex  = mLayout.addField(new TxField("ATHZ_DT", "승인일자"));
		mProfilePhotoIndex  = mLayout.addField(new TxField("PRFL_PHTG", "프로필사진"));
		mUseInstitutionNameIndex  = mLayout.addField(new TxField("USE_INTT_NM", "이용기관명"));

		super.initRecvMessage(context, param, message);
	}

	/**
	 * All eleven getters work the same way: look up the field at the stored index, take its id,
	 * such as USER_ID, and read that key with getString, which can throw JSONException.
	 */
	public String getUserId() throws JSONException {
		return getString(mLayout.getField(mUserIdIndex).getId());
	}
	public String getUserName() throws JSONException {
		return getString(mLayout.getField(mUserNameIndex).getId());
	}
	public String getUserType() throws JSONException {
		return getString(mLayout.getField(mUserTypeIndex).getId());
	}
	public String getStatus() throws JSONException {
		return getString(mLayout.getField(mStatusIndex).getId());
	}
	public String getPhoneCountryCode() throws JSONException {
		return getString(mLayout.getField(mPhoneCountryCodeIndex).getId());
	}
	public String getPhoneNumber() throws JSONException {
		return getString(mLayout.getField(mPhoneNumberIndex).getId());
	}
	public String getEmail() throws JSONException {
		return getString(mLayout.getField(mEmailIndex).getId());
	}
	public String getApplyDate() throws JSONException {
		return getString(mLayout.getField(mApplyDateIndex).getId());
	}
	public String getApprovalDate() throws JSONException {
		return getString(mLayout.getField(mApprovalDateIndex).getId());
	}
	public String getProfilePhoto() throws JSONException {
		return getString(mLayout.getField(mProfilePhotoIndex).getId());
	}
	public String getUseInstitutionName() throws JSONException {
		return getString(mLayout.getField(mUseInstitutionNameIndex).getId());
	}
}
