/*
 * Builds the outgoing COLABO2_POST_EMT_U001 request. It carries the user, a registration time, the
 * flow and post serial numbers and an emotion code. The constructor sets the transaction number
 * and adds the five fields in a fixed order, then calls initSendMessage. The setters write the
 * caller's values into mSendMessage under the matching field ids.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_POST_EMT_U001_REQ extends TxMessage {

	/**
	 * Field order here fixes the indexes the setters rely on. Adding a field means adding it to
	 * the layout, giving it an index field and giving it a setter.
	 */
	public TX_COLABO2_POST_EMT_U001_REQ(Activity context,String trxCd) throws BizException {
		mTxNo = "COLABO2_POST_EMT_U001";
		mLayout = new TxRecord();

		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "플로우 포스트 일련번호"));
        // Registered last, so its index follows the four identifying fields.
        emtCdIndex = mLayout.addField(new TxField("EMT_CD", "감정코드"));


		super.initSendMessage(context,trxCd);
	}

	/**
	 * All instances share these static indexes. Every construction assigns them the same values
	 * again.
	 */
	private static int userIdIndex;
    private static int rgsnDttmIndex;
    private static int colaboSrnoIndex;
    private static int colaboCommtSrnoIndex;

    /*감정코드*/
    private static int emtCdIndex;


    /**
     * Each setter resolves its index to the field id, such as "COLABO_COMMT_SRNO", and stores the
     * value under it.
     */
    public void setUserId(String value) {mSendMessage.put(mLayout.getField(userIdIndex).getId(),value);}
    public void setRgsnDttm(String value) {mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),value);}
    public void setColaboSrno(String value) {mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(),value);}
    public void setColaboCommtSrno(String value) {mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(),value);}

    /*감정코드*/
    public void setEmtCd(String value) {mSendMessage.put(mLayout.getField(emtCdIndex).getId(),value);}


}
