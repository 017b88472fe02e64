/*
 * Reads one remark from the COLABO2_REMARK_R101 reply;
 * TX_COLABO2_REMARK_R101_RES.getColaboRemarkRec creates it from the COLABO_REMARK_REC record. The
 * constructor registers fourteen fields and gives the data to initRecvMessage. Twelve of those
 * fields are scalar values that their getters return as strings: the three serials, the author id
 * and name, the content, the registration and edit times, the profile photo, and the self and
 * emotion fields. The other two, ATCH_REC and IMG_ATCH_REC, are fetched with getRecord and wrapped
 * in the attachment and image-attachment reader classes, which are built the same way one level
 * down.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REMARK_R101_RES_REC1 extends TxMessage {

	/**
	 * These indexes are static, so every remark object shares them. Each construction assigns them
	 * again from the same fourteen addField calls, made in a fixed order.
	 */
	private static int colaboSrnoIndex;
	private static int colaboCommtSrnoIndex;
	private static int colaboRemarkSrnoIndex;
	private static int rgsrIdIndex;
	private static int rgsrNmIndex;
	private static int cntnIndex;
	private static int rgsnDttmIndex;
	private static int edtrDttmIndex;
	private static int prflPhtgIndex;
	private static int selfYnIndex;
	private static int emtSelfYnIndex;
	private static int emtCntIndex;
	private static int atchRecIndex;
	private static int imgAtchRecIndex;

	public TX_COLABO2_REMARK_R101_RES_REC1(Context context, Object data,String method) throws JSONException {

		mTxNo		= "COLABO2_REMARK_R101";
		mLayout = new TxRecord();

		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","콜라보 일련번호"));
		colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO","콜라보 포스트 일련번호"));
		colaboRemarkSrnoIndex = mLayout.addField(new TxField("COLABO_REMARK_SRNO","콜라보 댓글 일련번호"));
		rgsrIdIndex = mLayout.addField(new TxField("RGSR_ID","등록자 아이디"));
		rgsrNmIndex = mLayout.addField(new TxField("RGSR_NM","등록자명"));
		cntnIndex = mLayout.addField(new TxField("CNTN","콜라보 포스트 내용"));
		rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일"));
		edtrDttmIndex = mLayout.addField(new TxField("EDTR_DTTM","수정일"));
		prflPhtgIndex = mLayout.addField(new TxField("PRFL_PHTG","프로필사진"));
		selfYnIndex = mLayout.addField(new TxField("SELF_YN","본인 작성 여부"));
		emtSelfYnIndex = mLayout.addField(new TxField("EMT_SELF_YN","본인 감정 여부"));
		emtCntIndex = mLayout.addField(new TxField("EMT_CNT","감정 표현 개수"));
		atchRecIndex = mLayout.addField(new TxField("ATCH_REC","첨부파일 목록Record"));
		imgAtchRecIndex = mLayout.addField(new TxField("IMG_ATCH_REC","이미지 첨부파일 목록Record"));

		super.initRecvMessage(context, data, method);
	}

	/**
	 * Each call builds a new attachment reader from the raw ATCH_REC value. It passes this
	 * remark's context, and its transaction number as the method argument. Callers that read the
	 * attachments repeatedly can keep the result instead of calling again.
	 */
	public TX_COLABO2_REMARK_R101_RES_ATCH_REC getAtchRec() throws JSONException {
		Object data = getRecord(mLayout.getField(atchRecIndex).getId());

		TX_COLABO2_REMARK_R101_RES_ATCH_REC retDTO = new TX_COLABO2_REMARK_R101_RES_ATCH_REC(
				this.mContext, data, this.mTxNo);
		return retDTO;
	}

	public String getCntn() throws JSONException {
		String retDTO = getString(mLayout.getField(cntnIndex).getId());
		return retDTO;
	}

	public String getColaboCommtSrno() throws JSONException {
		String retDTO = getString(mLayout.getField(colaboCommtSrnoIndex).getId());
		return retDTO;
	}

	public String getColaboRemarkSrno() throws JSONException {
		String retDTO = getString(mLayout.getField(colaboRemarkSrnoIndex).getId());
		return retDTO;
	}

	public String getColaboSrno() throws JSONException {
		String retDTO = getString(mLayout.getField(colaboSrnoIndex).getId());
		return retDTO;
	}

	public String getEdtrDttm() throws JSONException {
		String retDTO = getString(mLayout.getField(edtrDttmIndex).getId());
		return retDTO;
	}

	/**
	 * EMT_CNT is returned as the string the reply holds, so arithmetic on the count needs a parse
	 * first, for example "3" to 3.
	 */
	public String getEmtCnt() throws JSONException {
		String retDTO = getString(mLayout.getField(emtCntIndex).getId());
		return retDTO;
	}

	public String getEmtSelfYn() throws JSONException {
		String retDTO = getString(mLayout.getField(emtSelfYnIndex).getId());
		return retDTO;
	}

	/**
	 * This follows the same pattern as getAtchRec. It reads IMG_ATCH_REC and wraps it in a new
	 * image-attachment reader on every call.
	 */
	public TX_COLABO2_REMARK_R101_RES_IMG_ATCH_REC getImgAtchRec()
			throws JSONException {
		Object data = getRecord(mLayout.getField(imgAtchRecIndex).getId());

		TX_COLABO2_REMARK_R101_RES_IMG_ATCH_REC retDTO = new TX_COLABO2_REMARK_R101_RES_IMG_ATCH_REC(
				this.mContext, data, this.mTxNo);
		return retDTO;
	}

	public String getPrflPhtg() throws JSONException {
		String retDTO = getString(mLayout.getField(prflPhtgIndex).getId());
		return retDTO;
	}

	public String getRgsnDttm() throws JSONException {
		String retDTO = getString(mLayout.getField(rgsnDttmIndex).getId());
		return retDTO;
	}

	public String getRgsrId() throws JSONException {
		String retDTO = getString(mLayout.getField(rgsrIdIndex).getId());
		return retDTO;
	}

	public String getRgsrNm() throws JSONException {
		String retDTO = getString(mLayout.getField(rgsrNmIndex).getId());
		return retDTO;
	}

	public String getSelfYn() throws JSONException {
		String retDTO = getString(mLayout.getField(selfYnIndex).getId());
		return retDTO;
	}
}
