/*
 * Wraps the response to COLABO2_POST_EMT_U001. It exposes three string fields taken from the
 * received object. The constructor registers EMT_VIEW1, EMT_VIEW2 and EMT_CDS and then calls
 * initRecvMessage. Each getter returns getString for the field id its index resolves to.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_POST_EMT_U001_RES extends TxMessage {

	/**
	 * initRecvMessage is called only after every field is in the layout.
	 */
	public TX_COLABO2_POST_EMT_U001_RES(Activity context,Object jobject,String trxCd) throws JSONException {
		mTxNo = "COLABO2_POST_EMT_U001";
		mLayout = new TxRecord();

		emtView1Index = mLayout.addField(new TxField("EMT_VIEW1", "본인 이름"));
		emtView2Index = mLayout.addField(new TxField("EMT_VIEW2", "감정 표현한 인원"));
		emtCdsIndex = mLayout.addField(new TxField("EMT_CDS", "감정 코드"));


		super.initRecvMessage(context, jobject,trxCd);
	}

	/*본인 이름*/
	private static int emtView1Index;
	/*감정 표현한 인원*/
    private static int emtView2Index;
    /*감정 코드*/
	private static int emtCdsIndex;

	/**
	 * For example, emtView1Index resolves to "EMT_VIEW1", whose value is returned as a string.
	 */
	public String getEmtView1() throws JSONException {return getString(mLayout.getField(emtView1Index).getId());}
	public String getEmtView2() throws JSONException {return getString(mLayout.getField(emtView2Index).getId());}
	public String getEmtCds() throws JSONException {return getString(mLayout.getField(emtCdsIndex).getId());}
	
}
