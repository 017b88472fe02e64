/*
 * Builds the outgoing COLABO2_PUSH_C001 request from a user id, a registration time and the
 * collaboration and post serial numbers. The constructor sets the transaction number and adds the
 * four fields to a new layout, then calls initSendMessage. Each setter maps its stored index to a
 * field id and puts the value into mSendMessage under that key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_PUSH_C001_REQ extends TxMessage {


	/**
	 * Fields are added before initSendMessage, and their order fixes the indexes.
	 */
	public TX_COLABO2_PUSH_C001_REQ(Activity context,String trxCd) throws BizException {
		mTxNo = "COLABO2_PUSH_C001";
		mLayout = new TxRecord();

		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "포스트 일련번호"));

		super.initSendMessage(context,trxCd);
	}

	/**
	 * Static indexes are shared by all instances and rewritten with the same values on each
	 * construction.
	 */
	private static int userIdIndex;
    private static int rgsnDttmIndex; 
    private static int colaboSrnoIndex;
    private static int colaboCommtSrnoIndex;

    /**
     * For example, setColaboSrno("7") resolves to the id "COLABO_SRNO" and stores "7" there.
     */
    public void setUserId(String value) {mSendMessage.put(mLayout.getField(userIdIndex).getId(),value);}
    public void setRgsnDttm(String value) {mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),value);}
    public void setColaboSrno(String value) {mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(),value);}
    public void setColaboCommtSrno(String value) {mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(),value);}

}
