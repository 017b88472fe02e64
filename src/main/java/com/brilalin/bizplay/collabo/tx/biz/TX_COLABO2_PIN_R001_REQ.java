/*
 * Builds the outgoing COLABO2_PIN_R001 request. The constructor fixes the transaction number, adds
 * three fields to a new layout and only then hands off to initSendMessage. The setters look a
 * field up by its stored index and put the caller's value under that field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_PIN_R001_REQ extends TxMessage {
	/**
	 * Field indexes come from addField in the order the fields are added.
	 */
	public TX_COLABO2_PIN_R001_REQ(Activity context,String trxCd) throws BizException {

		mTxNo = "COLABO2_PIN_R001";
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "로그인일자"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));

		// Runs after mTxNo and every field are set.
		super.initSendMessage(context,trxCd);
	}

	/**
	 * Static, so all instances share these indexes, and each construction writes them again.
	 */
	private static int userIdIndex;
    private static int rgsnDttmIndex;
    private static int colaboSrnoIndex;

    /**
     * For example, setUserId("a") resolves userIdIndex to the id "USER_ID" and puts "a" under that
     * key.
     */
    public void setUserId(String value) {mSendMessage.put(mLayout.getField(userIdIndex).getId(),value);}
    public void setRgsnDttm(String value) {mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),value);}
    public void setColaboSrno(String value) {mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(),value);}

}
