/*
 * Reads the response of the FLOW_SUB_DOM_R001 transaction. The constructor registers eight named
 * fields in a TxRecord layout and keeps the int that each addField call returns. It then hands the
 * raw response object to initRecvMessage. Each getter turns its stored int back into a field id
 * through the layout and reads that key with getString, so every value, including the URLs, comes
 * back as a String.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

// 거래번호, FLOW_SUB_DOM_R001
// 응답 클래스
public class TX_FLOW_SUB_DOM_R001_RES extends TxMessage {

	/**
	 * These are instance fields, unlike the static indices in the other classes here, so each
	 * response object keeps the positions that its own layout returned.
	 */
	private int errCodeIndex;                        // 에러코드
	private int errMsgIndex;                         // 에러메시지
	private int subDomainNameIndex;                  // 서브 도메인 이름
	private int subDomainIndex;                      // 서브 도메인
	private int subDomainLogoUrlIndex;               // 서브 도메인 로고 이미지 url
	private int domainUrlIndex;                      // 도메인 url
	private int chatUrlIndex;                        // 채팅 url
	private int subDomainUrlIndex;                   // 서브 도메인 url
	                                    	
	// Constructor
	public TX_FLOW_SUB_DOM_R001_RES(Activity activity, Object obj, String txno) throws JSONException {
	
		// The transaction number is fixed here, while the txno argument is only forwarded to
		// initRecvMessage, so the two need not match.
		mTxNo = "FLOW_SUB_DOM_R001";

		mLayout = new TxRecord();

		errCodeIndex = mLayout.addField(new TxField("ERR_CD","에러 코드"));
		errMsgIndex = mLayout.addField(new TxField("ERR_MSG","에러 메시지"));
		subDomainNameIndex = mLayout.addField(new TxField("SUB_DOM_NM","서브 도메인 이름"));
		subDomainIndex = mLayout.addField(new TxField("SUB_DOM","서브 도메인"));
		subDomainLogoUrlIndex = mLayout.addField(new TxField("SUB_DOM_LOGO_URL","서브 도메인 로고 이미지 url"));
		domainUrlIndex = mLayout.addField(new TxField("DOMAIN_URL","도메인 Url"));
		chatUrlIndex = mLayout.addField(new TxField("CHAT_URL","채팅 url"));
		subDomainUrlIndex = mLayout.addField(new TxField("SUB_DOM_URL","서브 도메인 url"));

		// Called last, so all eight fields are already in the layout when the received object is
		// attached.
		super.initRecvMessage(activity, obj, txno);
	}

	/**
	 * 에러코드
	 */
	public String getErrCode() throws JSONException {
		// The error fields are read the same way as the data fields, and nothing here checks them
		// before the other getters are used.
		return getString(mLayout.getField(errCodeIndex).getId());
	}

	/**
	 * 에러메시지
	 */
	public String getErrMsg() throws JSONException {
		return getString(mLayout.getField(errMsgIndex).getId());
	}

	/**
	 * 서브 도메인 이름
	 */
	public String getSubDomainName() throws JSONException {
		return getString(mLayout.getField(subDomainNameIndex).getId());
	}

	/**
	 * 서브 도메인
	 */
	public String getSubDomain() throws JSONException {
		return getString(mLayout.getField(subDomainIndex).getId());
	}

	/**
	 * 서브 도메인 로고 이미지 url
	 */
	public String getSubDomainLogoUrl() throws JSONException {
		return getString(mLayout.getField(subDomainLogoUrlIndex).getId());
	}

	/**
	 * 도메인 Url
	 */
	public String getDomainUrl() throws JSONException {
		return getString(mLayout.getField(domainUrlIndex).getId());
	}

	/**
	 * 채팅 url
	 */
	public String getChatUrl() throws JSONException {
		return getString(mLayout.getField(chatUrlIndex).getId());
	}

	/**
	 * 서브 도메인 url
	 */
	public String getSubDomainUrl() throws JSONException {
		return getString(mLayout.getField(subDomainUrlIndex).getId());
	}

}
