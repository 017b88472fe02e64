/*
 * Reads one entry of the PIN_REC repeated part returned by COLABO2_PIN_R001. The constructor
 * registers nine fields and then calls initRecvMessage with the given object. Each getter resolves
 * its stored index to a field id and returns getString for that key. Unlike the request and
 * response classes, it sets no mTxNo; TX_COLABO2_PIN_R001_RES.getPinRec supplies its own number as
 * trxCd.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_PIN_REC extends TxMessage {

    /**
     * Accepts any Context, not only an Activity.
     */
    public TX_COLABO2_PIN_REC(Context context, Object jobject,String trxCd) throws JSONException {

        mLayout = new TxRecord();

		// Field indexes come from addField in this order. The order is the same on every
		// construction, so the static indexes below get the same values each time.
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "콜라보일련번호"));
		colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "포스트 일련번호"));
		ttlIndex = mLayout.addField(new TxField("TTL", "콜라보 제목"));
		perRtIndex = mLayout.addField(new TxField("PER_RT", "할일 완료율"));
        authYnIndex = mLayout.addField(new TxField("AUTH_YN", "수정권한"));
        tempGbIndex = mLayout.addField(new TxField("TEMP_GB", "템플릿 구분"));
        tempNmIndex = mLayout.addField(new TxField("TEMP_NM", "템플릿 명칭"));
        sttgDttmIndex = mLayout.addField(new TxField("STTG_DTTM", "시작일자"));
        sttsIndex = mLayout.addField(new TxField("STTS", "상태"));

        super.initRecvMessage(context, jobject,trxCd);
	}

	/**
	 * These statics belong to this class alone. The same-named fields in the request classes are
	 * separate.
	 */
	private static int colaboSrnoIndex;
	private static int colaboCommtSrnoIndex;
    private static int ttlIndex;
    private static int perRtIndex;	// 할일 완료율
    private static int authYnIndex; // 수정권한
    private static int tempGbIndex; // 템플릿 구분
    private static int tempNmIndex; // 템플릿 명칭
    private static int sttgDttmIndex; // 시작일자
    /**
     * Unlike the indexes above, this one is per instance, set by this object's own constructor.
     */
    private int sttsIndex; // 상태

	public String getColaboSrno() throws JSONException {return getString(mLayout.getField(colaboSrnoIndex).getId());}
	public String getColaboCommtSrno() throws JSONException {return getString(mLayout.getField(colaboCommtSrnoIndex).getId());}
    /**
     * For example, ttlIndex resolves to the id "TTL", and getString("TTL") returns the value held
     * under that key.
     */
    public String getTtl() throws JSONException {return getString(mLayout.getField(ttlIndex).getId());}
    public String getPerRt() throws JSONException {return getString(mLayout.getField(perRtIndex).getId());}
    public String getTempGb() throws JSONException {return getString(mLayout.getField(tempGbIndex).getId());}
    public String getTempNm() throws JSONException {return getString(mLayout.getField(tempNmIndex).getId());}
    public String getSttgDttm() throws JSONException {return getString(mLayout.getField(sttgDttmIndex).getId());}
    public String getStts() throws JSONException {return getString(mLayout.getField(sttsIndex).getId());}
}
