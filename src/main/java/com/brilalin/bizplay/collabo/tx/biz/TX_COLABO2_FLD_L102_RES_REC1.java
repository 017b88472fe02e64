/*
 * Reads folder rows from a COLABO2_FLD_L102 reply, as wrapped by
 * TX_COLABO2_FLD_L102_RES.getColaboFldRec. The constructor registers six fields and calls
 * initRecvMessage. Each getter returns one field as a string via getString. Its field indexes are
 * instance fields, unlike the static ones in the other message classes, so each reader keeps its
 * own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_FLD_L102_RES_REC1 extends TxMessage{

	/**
	 * Because these are per-instance, two readers built one after another never overwrite each
	 * other's indexes.
	 */
	private int _COLABO_FLD_KIND;  				// 보관함 종류							예 string  M
	private int _COLABO_FLD_SRNO;  				// 콜라보 보관함 일련번호						예  string  M
	private int _COLABO_FLD_NM;  				// 콜라보 보관함 명							예  string
	private int _ICO_CODE;  					// 보관함 아이콘 코드 	 					예  string
	private int _UNCONFM_CNT;  					// 확인하지 않은 콜라보 개수 				예  string
	private int _COLABO_CRPD_YN;  				//콜라보 해당여부 							예 string M

	public TX_COLABO2_FLD_L102_RES_REC1 (Context act, Object obj, String gId) throws JSONException {
		 mTxNo = "COLABO2_FLD_L102";

		 mLayout = new TxRecord();

		_COLABO_FLD_KIND  	    = mLayout.addField(new TxField("COLABO_FLD_KIND",	    "보관함 종류"));
		_COLABO_FLD_SRNO   	    = mLayout.addField(new TxField("COLABO_FLD_SRNO", 		"콜라보 보관함 일련번호"));
		_COLABO_FLD_NM		    = mLayout.addField(new TxField("COLABO_FLD_NM",	    	"콜라보 보관함 명"));
		_ICO_CODE	     	    = mLayout.addField(new TxField("ICO_CODE",	     		"보관함 아이콘 코드 "));
		_UNCONFM_CNT			= mLayout.addField(new TxField("UNCONFM_CNT",	    	"확인하지 않은콜라보개수"));
		_COLABO_CRPD_YN			= mLayout.addField(new TxField("COLABO_CRPD_YN",	    	"콜라보 해당여부"));

		super.initRecvMessage(act, obj, gId);
	}

	/**
	 * Every getter relies on the indexes stored by this instance's own constructor.
	 */
	public String getColaboFldKind()  throws JSONException {
    	return getString(mLayout.getField(_COLABO_FLD_KIND).getId());
	}
	public String getColaboFldSrno()  throws JSONException {
    	return getString(mLayout.getField(_COLABO_FLD_SRNO).getId());
	}
	public String getColaboFldNm()  throws JSONException {
    	return getString(mLayout.getField(_COLABO_FLD_NM).getId());
	}
	public String getIcoCode()  throws JSONException {
    	return getString(mLayout.getField(_ICO_CODE).getId());
	}
	/**
	 * The unconfirmed count arrives as a string; convert it before doing arithmetic.
	 */
	public String getUnconfmCnt()  throws JSONException {
    	return getString(mLayout.getField(_UNCONFM_CNT).getId());
	}
	public String getColaboCrpdYn()  throws JSONException {
    	return getString(mLayout.getField(_COLABO_CRPD_YN).getId());
	}

}
