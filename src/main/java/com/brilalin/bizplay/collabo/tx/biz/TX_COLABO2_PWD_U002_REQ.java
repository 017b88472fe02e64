/*
 * Builds the outgoing COLABO2_PWD_U002 request from a user id, a registration time and a password.
 * The constructor sets the transaction number, adds the three fields and then calls
 * initSendMessage. The setters write values into mSendMessage under the field ids their indexes
 * resolve to.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_PWD_U002_REQ extends TxMessage {

	public TX_COLABO2_PWD_U002_REQ(Activity context,String trxCd) throws BizException {
		mTxNo = "COLABO2_PWD_U002";
		mLayout = new TxRecord();

		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID (이메일)"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));  
        pwdIndex = mLayout.addField(new TxField("PWD", "비밀번호"));

		super.initSendMessage(context,trxCd);
	}

	/**
	 * These indexes are per instance, unlike the static ones in sibling request classes.
	 */
	private int userIdIndex;
    private int rgsnDttmIndex;
    private int pwdIndex;
    
    
    public void setUserId(String value) {mSendMessage.put(mLayout.getField(userIdIndex).getId(),value);}
    public void setRgsnDttm(String value) {mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),value);}
    /**
     * Stores the given string under "PWD" exactly as passed. No change is made to it here.
     */
    public void setPwd(String value) {mSendMessage.put(mLayout.getField(pwdIndex).getId(),value);}
   
}
