/*
 * Reads the single record returned under REC by COLABO2_SET_R103. Eight keys, from USE_INTT_ID and
 * BSNN_NM through RPPR_NM and JNNG_ATHZ_DSNC, are laid out before initRecvMessage receives the
 * context, params and message. getJoinApprovalSetting reads JNNG_ATHZ_DSNC, the same key that
 * TX_COLABO2_SET_U104_REQ writes.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 *  그룹정보 조회
 */
public class TX_COLABO2_SET_R103_RES_REC extends TxMessage
{
	private static int mUseInstitutionIdIndex;
	private static int mBusinessNameIndex;
	private static int mUseInstitutionDescIndex;
	private static int mAdminNameIndex;
	private static int mUserCountIndex;
	private static int mBusinessNumberIndex;
	private static int mRepresentativeNameIndex;
	/**
	 * Holds the index of JNNG_ATHZ_DSNC; it is static like the others, so each construction
	 * overwrites it.
	 */
	private static int mJoinApprovalSetting;

	public TX_COLABO2_SET_R103_RES_REC(Context activity, Object params, String message) throws JSONException 
	{
		mTxNo = "COLABO2_SET_R103";

		mLayout = new TxRecord();

		mUseInstitutionIdIndex  = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
		mBusinessNameIndex= mLayout.addField(new TxField("BSNN_NM", "사업장명"));
		mUseInstitutionDescIndex  = mLayout.addField(new TxField("USE_INTT_INRD", "그룹설명"));
		mAdminNameIndex  = mLayout.addField(new TxField("ADMIN_NM", "관리자명"));
		mUserCountIndex  = mLayout.addField(new TxField("USER_CNT", "가입사용자 수"));
		mBusinessNumberIndex  = mLayout.addField(new TxField("BSNN_NO", "사업자번호"));
		mRepresentativeNameIndex  = mLayout.addField(new TxField("RPPR_NM", "대표자명"));
		mJoinApprovalSetting  = mLayout.addField(new TxField("JNNG_ATHZ_DSNC", "가입승인설정여부"));

		super.initRecvMessage(activity, params, message);
	}
	/**
	 * Resolves the stored index to JNNG_ATHZ_DSNC and reads it with getString, which can throw
	 * JSONException.
	 */
	public String getJoinApprovalSetting() throws JSONException {
		return getString(mLayout.getField(mJoinApprovalSetting).getId());
	}
}
