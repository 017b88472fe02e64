/*
 * Reads the reply to transaction COLABO2_EMT_R001. The constructor registers eight fields (a
 * title, a count, five emotion codes and a nested list) and then passes the received object to
 * initRecvMessage. Each scalar getter returns one field as a string through getString. getEmtRec
 * instead fetches the nested value with getRecord and wraps it in a TX_COLABO2_EMT_R001_RES_REC1
 * built with this message's context and transaction number.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_EMT_R001_RES extends TxMessage{

	/**
	 * Field indexes are static, so all instances share the values set by the most recently
	 * constructed one.
	 */
	private static int _TTL;		// 제목
	private static int _EMT_CNT;	// 감정 표현수
	private static int _EMT_CD_1;	//	감정 코드
	private static int _EMT_CD_2;	//	감정 코드
	private static int _EMT_CD_3;	//	감정 코드
	private static int _EMT_CD_4;	//	감정 코드
	private static int _EMT_CD_5;	//	감정 코드
	private static int _EMT_REC;	// 	감정 목록

	public TX_COLABO2_EMT_R001_RES (Activity act, Object obj, String gId) throws JSONException {

		mTxNo = "COLABO2_EMT_R001";
		mLayout = new TxRecord();

		_TTL 		= mLayout.addField(new TxField("TTL", 		"제목"));
		_EMT_CNT 	= mLayout.addField(new TxField("EMT_CNT", 	"감정 표현수"));
		_EMT_CD_1 	= mLayout.addField(new TxField("EMT_CD_1", 	"좋아요"));
		_EMT_CD_2 	= mLayout.addField(new TxField("EMT_CD_2", 	"부탁해요"));
		_EMT_CD_3 	= mLayout.addField(new TxField("EMT_CD_3", 	"힘들어요"));
		_EMT_CD_4 	= mLayout.addField(new TxField("EMT_CD_4", 	"훌륭해요"));
		_EMT_CD_5 	= mLayout.addField(new TxField("EMT_CD_5", 	"감사해요"));
		_EMT_REC 	= mLayout.addField(new TxField("EMT_REC", 	"감정 목록"));

		super.initRecvMessage(act, obj, gId);
	}


	/**
	 * Wraps the raw EMT_REC value in a new row reader, passing mTxNo where that constructor takes
	 * gId. Each call builds a fresh wrapper rather than reusing one.
	 */
	public TX_COLABO2_EMT_R001_RES_REC1 getEmtRec() throws JSONException {
		Object obj = getRecord(mLayout.getField(_EMT_REC).getId());
		TX_COLABO2_EMT_R001_RES_REC1 rec = new TX_COLABO2_EMT_R001_RES_REC1(mContext, obj, mTxNo);
		return rec;
	}

	public String getEmtCd1() throws JSONException {
		return getString(mLayout.getField(_EMT_CD_1).getId());
	}

	public String getEmtCd2() throws JSONException {
		return getString(mLayout.getField(_EMT_CD_2).getId());
	}

	public String getEmtCd3() throws JSONException {
		return getString(mLayout.getField(_EMT_CD_3).getId());
	}
	public String getEmtCd4() throws JSONException {
		return getString(mLayout.getField(_EMT_CD_4).getId());
	}
	public String getEmtCd5() throws JSONException {
		return getString(mLayout.getField(_EMT_CD_5).getId());
	}

	/**
	 * Returned as a string like every other field here, so callers get text even for a count.
	 */
	public String getEmtCnt() throws JSONException {
		return getString(mLayout.getField(_EMT_CNT).getId());
	}

	public String getTtl() throws JSONException {
		return getString(mLayout.getField(_TTL).getId());
	}


}
