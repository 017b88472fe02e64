/*
 * Reads one chat message record from a received payload: room and message serial numbers, content,
 * sender details, timestamps, read state and link preview fields, plus two nested records for file
 * and image attachments. The constructor builds a TxRecord layout of twenty-six fields, stores
 * each addField index in a static field and then calls initRecvMessage with the payload. Scalar
 * getters map an index to its field id and read a string. getFileRec and getImgRec instead fetch
 * the nested object and wrap it in its own record class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC extends TxMessage {
	
	/**
	 * Static indices are shared by every instance and rewritten by each constructor call.
	 */
	private static int convtDttm;			// 채팅 등록시간(변환)
	private static int previewGb;			// 미리보기 구분
	private static int rgsrDvsnNm;			// 등록자 부서명
	private static int previewVideo;		// 미리보기 동영상 링크
	private static int previewImg;			// 미리보기 이미지
	private static int previewType;			// 미리보기 타입
	private static int previewCntn;			// 미리보기 내용
	private static int rgsnDttm;			// 채팅 등록시간
	private static int rgsrNm;				// 등록자 이름
	private static int objCntsNm;			// 등록위치
	private static int previewLink;			// 미리보기 링크
	private static int rgsrCorpNm;			// 등록자 회사명
	private static int previewTtl;			// 미리보기 제목
	private static int msgGb;				// 메시지 구분
	private static int prflPhtg;			// 프로필 사진
	private static int longYn;				// 긴글여부
	private static int notReadCnt;			// 읽지 않은 건수
	private static int convtCntn;			// 긴글
	private static int roomChatSrno;		// 채팅방 글 일련번호
	private static int rgsrId;				// 등록자 ID
	private static int roomSrno;			// 채팅방 일련번호
	private static int fileRec;				// 첨부파일 레코드
	private static int content;				// 내용
	private static int imgRec;				// 이미지 레코드
	private static int selfReadYn;			// 자신 읽음 여부
	private static int rgsrUseInttId;		// 등록자 이용기관 ID

	/**
	 * Getters look values up under these ids, so renaming a key changes what is read. The message
	 * text uses the key CNTN even though its accessor is getContent.
	 */
	public TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(Context context, Object recv, String txNo) throws JSONException {
		mTxNo = "COLABO2_CHAT_MSG_R001";
		mLayout = new TxRecord();
		roomSrno = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
		roomChatSrno = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "채팅방 글 일련번호"));
		content = mLayout.addField(new TxField("CNTN", "내용"));
		rgsrId = mLayout.addField(new TxField("RGSR_ID", "등록자 ID"));
		rgsrUseInttId = mLayout.addField(new TxField("RGSR_USE_INTT_ID", "등록자 이용기관 ID"));
		rgsrNm = mLayout.addField(new TxField("RGSR_NM", "등록자 이름"));
		rgsrCorpNm = mLayout.addField(new TxField("RGSR_CORP_NM", "등록자 회사명"));
		rgsrDvsnNm = mLayout.addField(new TxField("RGSR_DVSN_NM", "등록자 부서명"));
		rgsnDttm = mLayout.addField(new TxField("RGSN_DTTM", "채팅 등록시간"));
		msgGb = mLayout.addField(new TxField("MSG_GB", "메시지 구분"));
		objCntsNm = mLayout.addField(new TxField("OBJ_CNTS_NM", "등록위치"));
		previewCntn = mLayout.addField(new TxField("PREVIEW_CNTN", "미리보기 내용"));
		previewGb = mLayout.addField(new TxField("PREVIEW_GB", "미리보기 구분"));
		previewImg = mLayout.addField(new TxField("PREVIEW_IMG", "미리보기 이미지"));
		previewLink = mLayout.addField(new TxField("PREVIEW_LINK", "미리보기 링크"));
		previewTtl = mLayout.addField(new TxField("PREVIEW_TTL", "미리보기 제목"));
		previewType = mLayout.addField(new TxField("PREVIEW_TYPE", "미리보기 타입"));
		previewVideo = mLayout.addField(new TxField("PREVIEW_VIDEO", "미리보기 동영상 링크"));
		prflPhtg = mLayout.addField(new TxField("PRFL_PHTG", "프로필 사진"));
		convtDttm = mLayout.addField(new TxField("CONVT_DTTM", "채팅 등록시간(변환)"));
		notReadCnt = mLayout.addField(new TxField("NOT_READ_CNT", "읽지 않은 건수"));
		selfReadYn = mLayout.addField(new TxField("SELF_READ_YN", "자신 읽음 여부"));
		longYn = mLayout.addField(new TxField("LONG_YN", "긴글 여부"));
		convtCntn = mLayout.addField(new TxField("CONVT_CNTN", "긴글"));
		fileRec = mLayout.addField(new TxField("FILE_REC", "첨부파일 레코드"));
		imgRec = mLayout.addField(new TxField("IMG_REC", "이미지 레코드"));
		super.initRecvMessage(context, recv, txNo);
	}

	/**
	 * Returns the CNTN value as a string. Any JSONException from getString propagates.
	 */
	public String getContent() throws JSONException{
		return super.getString(mLayout.getField(content).getId());
	}

	/**
	 * CONVT_DTTM and RGSN_DTTM are separate keys, so the converted and the raw registration time
	 * are read independently.
	 */
	public String getConvtDttm() throws JSONException{
		return super.getString(mLayout.getField(convtDttm).getId());
	}

	/**
	 * Fetches the FILE_REC object with getRecord and wraps it in a new file-record message built
	 * with this message's context and transaction number. Each call builds a fresh wrapper.
	 */
	public TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC getFileRec() throws JSONException{
		Object obj = super.getRecord(mLayout.getField(fileRec).getId());
		return new TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC(mContext, obj, mTxNo);
	}

	public String getMsgGb() throws JSONException{
		return super.getString(mLayout.getField(msgGb).getId());
	}

	/**
	 * Follows the same pattern as getFileRec for IMG_REC. Constructing the image record also
	 * reassigns that class's shared static field indices.
	 */
	public TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC getImgRec() throws JSONException{
		Object obj = super.getRecord(mLayout.getField(imgRec).getId());
		return new TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC(mContext, obj, mTxNo);
	}

	/**
	 * The unread count arrives as a string. Callers parse it themselves if they need a number.
	 */
	public String getNotReadCnt() throws JSONException{
		return super.getString(mLayout.getField(notReadCnt).getId());
	}

	public String getObjCntsNm() throws JSONException{
		return super.getString(mLayout.getField(objCntsNm).getId());
	}

	/**
	 * Each preview getter reads one PREVIEW_* key on its own. None of them checks PREVIEW_GB or
	 * PREVIEW_TYPE first.
	 */
	public String getPreviewCntn() throws JSONException{
		return super.getString(mLayout.getField(previewCntn).getId());
	}

	public String getPreviewGb() throws JSONException{
		return super.getString(mLayout.getField(previewGb).getId());
	}

	public String getPreviewImg() throws JSONException{
		return super.getString(mLayout.getField(previewImg).getId());
	}

	public String getPreviewLink() throws JSONException{
		return super.getString(mLayout.getField(previewLink).getId());
	}

	public String getPreviewTtl() throws JSONException{
		return super.getString(mLayout.getField(previewTtl).getId());
	}

	public String getPreviewType() throws JSONException{
		return super.getString(mLayout.getField(previewType).getId());
	}

	public String getPreviewVideo() throws JSONException{
		return super.getString(mLayout.getField(previewVideo).getId());
	}

	public String getPrflPhtg() throws JSONException{
		return super.getString(mLayout.getField(prflPhtg).getId());
	}

	/**
	 * RGSN_DTTM is the raw key. getConvtDttm reads the separate converted value.
	 */
	public String getRgsnDttm() throws JSONException{
		return super.getString(mLayout.getField(rgsnDttm).getId());
	}

	public String getRgsrCorpNm() throws JSONException{
		return super.getString(mLayout.getField(rgsrCorpNm).getId());
	}

	public String getRgsrDvsnNm() throws JSONException{
		return super.getString(mLayout.getField(rgsrDvsnNm).getId());
	}

	/**
	 * Sender identity spans RGSR_ID, RGSR_USE_INTT_ID and the name fields, and each is a separate
	 * string lookup.
	 */
	public String getRgsrId() throws JSONException{
		return super.getString(mLayout.getField(rgsrId).getId());
	}

	public String getRgsrNm() throws JSONException{
		return super.getString(mLayout.getField(rgsrNm).getId());
	}

	public String getRgsrUseInttId() throws JSONException{
		return super.getString(mLayout.getField(rgsrUseInttId).getId());
	}

	/**
	 * ROOM_CHAT_SRNO identifies the message within the room given by ROOM_SRNO.
	 */
	public String getRoomChatSrno() throws JSONException{
		return super.getString(mLayout.getField(roomChatSrno).getId());
	}

	public String getRoomSrno() throws JSONException{
		return super.getString(mLayout.getField(roomSrno).getId());
	}

	/**
	 * SELF_READ_YN is returned as the flag string, with no conversion to boolean.
	 */
	public String getSelfReadYn() throws JSONException{
		return super.getString(mLayout.getField(selfReadYn).getId());
	}

}
