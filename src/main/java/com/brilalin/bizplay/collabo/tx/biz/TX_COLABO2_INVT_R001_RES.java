/*
 * Reads a response describing one item: title, user name, company name, profile photo, participant
 * count, serial number, join approval flag, status and pass flag. The constructor registers the
 * nine fields in a new TxRecord and then passes the JSON to initRecvMessage. Each getter resolves
 * its stored position to the field ID and returns getString for it. All getters declare
 * JSONException, which callers must handle.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_R001_RES extends TxMessage {
	private static int ttlIndex;//제목
	private static int flnmIndex;//사용자명
	private static int cmnmIndex;//회사명
	private static int prflPhtgIndex;//프로필사진
	private static int sendienceCntIndex;//참여자수
	private static int colaboSrnoIndex;//콜라보 일련번호
	private static int jnngAthzYnIndex;//프로젝트방 가입승인여부
	private static int sttsIndex;//상태
	private static int passYnIndex;//통과여부
	public TX_COLABO2_INVT_R001_RES(Context ctx, Object jsonObj, String txNo) throws JSONException{
		// mTxNo takes a fixed code, while the txNo parameter is forwarded only to initRecvMessage.
		mTxNo="COLABO2_INVT_R001";
		mLayout = new TxRecord();
		ttlIndex = mLayout.addField(new TxField("TTL","제목")); 
		flnmIndex = mLayout.addField(new TxField("FLNM","사용자명")); 
		cmnmIndex = mLayout.addField(new TxField("CMNM","회사명"));
		prflPhtgIndex = mLayout.addField(new TxField("PRFL_PHTG","프로필사진")); 
		sendienceCntIndex = mLayout.addField(new TxField("SENDIENCE_CNT","참여자수"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","콜라보 일련번호"));
		jnngAthzYnIndex = mLayout.addField(new TxField("JNNG_ATHZ_YN","프로젝트방 가입승인여부")); 
		sttsIndex = mLayout.addField(new TxField("STTS","상태")); 
		passYnIndex = mLayout.addField(new TxField("PASS_YN","통과여부"));
		
		// Runs after the layout is complete, so every field is known before the JSON is taken in.
		super.initRecvMessage(ctx, jsonObj, txNo);
	}
	
	/** 콜라보 일련번호 **/
	public String getColaboSrno() throws JSONException{
		return getString(mLayout.getField(colaboSrnoIndex).getId());
	}
	/** 사용자명 **/
	public String getUserName() throws JSONException{
		return getString(mLayout.getField(flnmIndex).getId());
	}
	/** 프로젝트방 가입승인여부 **/
	public String getJnngAthzYn() throws JSONException{
		return getString(mLayout.getField(jnngAthzYnIndex).getId());
	}
	/** 통과여부 **/
	public String getPassYn() throws JSONException{
		return getString(mLayout.getField(passYnIndex).getId());
	}
	/** 프로필사진 **/
	public String getPrflPhtg() throws JSONException{
		return getString(mLayout.getField(prflPhtgIndex).getId());
	}
	/** 참여자수 **/
	public String getSendienceCnt() throws JSONException{
		return getString(mLayout.getField(sendienceCntIndex).getId());
	}
	/** 상태 **/
	public String getStts() throws JSONException{
		return getString(mLayout.getField(sttsIndex).getId());
	}
	/** 제목 **/
	public String getTtl() throws JSONException{
		return getString(mLayout.getField(ttlIndex).getId());
	}
}
