/*
 * Builds the COLABO2_REGISTER_C001 request from four keys: user id, user name, password and
 * sub-domain. After the constructor has registered the keys and called initSendMessage, each
 * setter writes its value into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_REGISTER_C001_REQ extends TxMessage {

	private static int userIdIndex;
	private static int passwordIndex;
	private static int subDomainIndex;
	private static int userNameIndex;

	public TX_COLABO2_REGISTER_C001_REQ(Activity context, String id) throws BizException {
		super();
		mTxNo = "COLABO2_REGISTER_C001";
		
		mLayout = new TxRecord();
		
		// USER_NM is added second, before PWD, although its index field is declared last. The
		// setters depend only on the returned indices, not on declaration order.
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID (이메일)"));
		userNameIndex = mLayout.addField(new TxField("USER_NM", "사용자명"));
		passwordIndex = mLayout.addField(new TxField("PWD", "비밀번호"));
		subDomainIndex = mLayout.addField(new TxField("SUB_DOM", "서브 도메인"));

		super.initSendMessage(context, id);		
	}

	public void setPassword(String password) {
		TxField field = mLayout.getField(passwordIndex);
		mSendMessage.put(field.getId(), password);
	}

	public void setSubDomain(String subDomain) {
		TxField field = mLayout.getField(subDomainIndex);
		mSendMessage.put(field.getId(), subDomain);
	}

	public void setUserId(String userId) {
		TxField field = mLayout.getField(userIdIndex);
		mSendMessage.put(field.getId(), userId);
	}

	public void setUserName(String userName) {
		TxField field = mLayout.getField(userNameIndex);
		mSendMessage.put(field.getId(), userName);
	}
}
