/*
 * Builds an outgoing request with user ID, registration time and serial number, the same three
 * fields as the R002 and R004 requests. Positions from a fresh TxRecord are kept in static indexes
 * before initSendMessage runs. Each setter stores its string in mSendMessage under the matching
 * field ID.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_INVT_R003_REQ extends TxMessage {
	private static int userIdIndex;//사용자ID
	private static int rgsnDttmIndex;//등록일시
	private static int colaboSrnoIndex;//플로우 일련번호
	public TX_COLABO2_INVT_R003_REQ(Activity ctx,String txNo) throws BizException{
		mTxNo=txNo;
		mLayout = new TxRecord();
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "플로우 일련번호"));
		// Called last so the three fields are registered first.
		super.initSendMessage(ctx,txNo);
	}
	/** 플로우 일련번호 **/
	public void setColaboSrno(String colaboSrno) {
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
	}
	/** 등록일시 **/
	public void setRgsnDttm(String rgsnDttm) {
		mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
	}
	/** 사용자ID **/
	public void setUserId(String userId) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
	}
}
