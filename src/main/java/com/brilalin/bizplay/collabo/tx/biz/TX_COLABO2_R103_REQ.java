/*
 * Builds the outgoing COLABO2_R103 request from a user id, a registration time, a collaboration
 * serial number and SENDIENCE_SRNO. The constructor sets the transaction number, adds the four
 * fields in order and then calls initSendMessage. Each setter resolves its index to a field id and
 * puts the value into mSendMessage under it.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_R103_REQ extends TxMessage {

	/**
	 * The fields must be in the layout before initSendMessage is called.
	 */
	public TX_COLABO2_R103_REQ(Activity context,String trxCd) throws BizException {

		mTxNo = "COLABO2_R103";
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
        // This field's description is the same text as its id.
        sendienceSrnoIndex = mLayout.addField(new TxField("SENDIENCE_SRNO", "SENDIENCE_SRNO"));

		super.initSendMessage(context,trxCd);
	}

	/**
	 * Shared static indexes, given the same values on every construction.
	 */
	private static int userIdIndex;
    private static int rgsnDttmIndex; 
    private static int colaboSrnoIndex;
    private static int sendienceSrnoIndex;
    
    /**
     * For example, setSendienceSrno("3") resolves to "SENDIENCE_SRNO" and stores "3" there.
     */
    public void setUserId(String value) {mSendMessage.put(mLayout.getField(userIdIndex).getId(),value);}
    public void setRgsnDttm(String value) {mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),value);}
    public void setColaboSrno(String value) {mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(),value);}
    public void setSendienceSrno(String value) {mSendMessage.put(mLayout.getField(sendienceSrnoIndex).getId(),value);}

}
