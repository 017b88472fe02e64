/*
 * Reads the fields of a LIST_REC record from the COLABO2_CHAT_LIST_R001 reply. The constructor
 * registers 27 fields in a fresh TxRecord, remembering each index addField returns, and then
 * passes the record object to initRecvMessage. Every getter resolves its field id from the layout
 * by that index and reads the value with getString. TX_COLABO2_CHAT_LIST_R001_RES.getListRec
 * creates one of these from the LIST_REC value of its reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_LIST_R001_RES_REC extends TxMessage {

    /**
     * These are per-instance indexes into mLayout. Each getter depends on its index pointing at
     * the field registered for it in the constructor.
     */
    private int roomSrnoIndex;
    private int pushAlamYnIndex;
    private int roomChatSrnoIndex;
    private int cntnIndex;
    private int rgsrIdIndex;
    private int rgsrUseInttIdIndex;
    private int rgsrNmIndex;
    private int rgsrCorpNmIndex;
    private int rgsrDvsnNmIndex;
    private int rgsnDttmIndex;
    private int msgGbIndex;
    private int previewCntnIndex;
    private int previewGbIndex;
    private int previewImgIndex;
    private int previewLinkIndex;
    private int previewTtlIndex;
    private int previewTypeIndex;
    private int previewVideoIndex;
    private int roomGbIndex;
    private int roomNmIndex;
    private int sendiencePhtgIndex;
    private int sendienceCntIndex;
    private int convtDttmIndex;
    private int notReadCntIndex;
    private int leaveYnIndex;
    private int colaboSrnoIndex;
    private int roomKindIndex;

    /**
     * 생성자
     * @param ctx
     * @param msg
     * @param msgId
     * @throws JSONException
     */
    public TX_COLABO2_CHAT_LIST_R001_RES_REC(Context ctx, Object msg, String msgId) throws JSONException {
        // Unlike the fixed transaction numbers in most of the other classes, mTxNo is taken from
        // msgId. This is how the "COLABO2_CHAT_LIST_R001" passed by getListRec ends up here.
        mTxNo = msgId;
        mLayout = new TxRecord();
        // Each key is the name the getters look up. Renaming a key here makes its getter ask for
        // the new name instead of the old one.
        roomSrnoIndex           = mLayout.addField(new TxField("ROOM_SRNO", "채팅방일련번호"));
        pushAlamYnIndex         = mLayout.addField(new TxField("PUSH_ALAM_YN", "채팅방 알림 여부"));
        roomChatSrnoIndex       = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "채팅방 글 일련번호"));
        cntnIndex               = mLayout.addField(new TxField("CNTN", "메시지 내용"));
        rgsrIdIndex             = mLayout.addField(new TxField("RGSR_ID", "메시지 등록자 ID"));
        rgsrUseInttIdIndex      = mLayout.addField(new TxField("RGSR_USE_INTT_ID", "메시지 등록자 이용기관"));
        rgsrNmIndex             = mLayout.addField(new TxField("RGSR_NM", "메시지 등록자명"));
        rgsrCorpNmIndex         = mLayout.addField(new TxField("RGSR_CORP_NM", "메시지 등록자 회사명"));
        rgsrDvsnNmIndex         = mLayout.addField(new TxField("RGSR_DVSN_NM", "메시지 등록자 부서명"));
        // RGSN_DTTM and CONVT_DTTM are both kept as plain strings, and this class does no date
        // parsing.
        rgsnDttmIndex           = mLayout.addField(new TxField("RGSN_DTTM", "메시지 등록일시"));
        msgGbIndex              = mLayout.addField(new TxField("MSG_GB", "메시지 구분"));
        // The PREVIEW_* keys are the same ones that the preview setters of
        // TX_COLABO2_CHAT_MSG_C001_REQ send.
        previewCntnIndex        = mLayout.addField(new TxField("PREVIEW_CNTN", "미리보기내용"));
        previewGbIndex          = mLayout.addField(new TxField("PREVIEW_GB", "미리보기 구분"));
        previewImgIndex         = mLayout.addField(new TxField("PREVIEW_IMG", "미리보기 이미지"));
        previewLinkIndex        = mLayout.addField(new TxField("PREVIEW_LINK", "미리보기 링크"));
        previewTtlIndex         = mLayout.addField(new TxField("PREVIEW_TTL", "미리보기 제목"));
        previewTypeIndex        = mLayout.addField(new TxField("PREVIEW_TYPE", "미리보기 타입"));
        previewVideoIndex       = mLayout.addField(new TxField("PREVIEW_VIDEO", "미리보기 동영상 링크"));
        roomGbIndex             = mLayout.addField(new TxField("ROOM_GB", "방 구분값"));
        roomNmIndex             = mLayout.addField(new TxField("ROOM_NM", "방 이름"));
        sendiencePhtgIndex      = mLayout.addField(new TxField("SENDIENCE_PHTG", "참여자 사진들"));
        sendienceCntIndex       = mLayout.addField(new TxField("SENDIENCE_CNT", "참여자 수"));
        convtDttmIndex          = mLayout.addField(new TxField("CONVT_DTTM", "등록 일시"));
        notReadCntIndex         = mLayout.addField(new TxField("NOT_READ_CNT", "읽지않은 메시지 알림개수"));
        leaveYnIndex            = mLayout.addField(new TxField("LEAVE_YN", "떠남 여부"));
        colaboSrnoIndex         = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        roomKindIndex           = mLayout.addField(new TxField("ROOM_KIND", "알리미"));
        // initRecvMessage runs only after all 27 fields are registered, so the layout is complete
        // when the message is taken in.
        initRecvMessage(ctx, msg, msgId);
    }

    /**
     * Every getter returns a String and passes on the JSONException that getString declares. None
     * of them converts the value to another type.
     */
    public String getRoomSrno() throws JSONException {
        return getString(mLayout.getField(roomSrnoIndex).getId());
    }
    /**
     * PUSH_ALAM_YN, LEAVE_YN and the other _YN fields come back as raw flag strings for the caller
     * to compare.
     */
    public String getPushAlamYn() throws JSONException {
        return getString(mLayout.getField(pushAlamYnIndex).getId());
    }
    public String getRoomChatSrno() throws JSONException {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());
    }
    public String getCntn() throws JSONException {
        return getString(mLayout.getField(cntnIndex).getId());
    }
    public String getRgsrId() throws JSONException {
        return getString(mLayout.getField(rgsrIdIndex).getId());
    }
    public String getRgsrUseInttId() throws JSONException {
        return getString(mLayout.getField(rgsrUseInttIdIndex).getId());
    }
    public String getRgsrNm() throws JSONException {
        return getString(mLayout.getField(rgsrNmIndex).getId());
    }
    public String getRgsrCorpNm() throws JSONException {
        return getString(mLayout.getField(rgsrCorpNmIndex).getId());
    }

    public String getRgsrDvsnNm() throws JSONException {
        return getString(mLayout.getField(rgsrDvsnNmIndex).getId());
    }

    public String getRgsnDttm() throws JSONException {
        return getString(mLayout.getField(rgsnDttmIndex).getId());
    }

    public String getMsgGb() throws JSONException {
        return getString(mLayout.getField(msgGbIndex).getId());
    }

    public String getPreviewCntn() throws JSONException {
        return getString(mLayout.getField(previewCntnIndex).getId());
    }

    public String getPreviewGb() throws JSONException {
        return getString(mLayout.getField(previewGbIndex).getId());
    }

    public String getPreviewImg() throws JSONException {
        return getString(mLayout.getField(previewImgIndex).getId());
    }

    public String getPreviewLink() throws JSONException {
        return getString(mLayout.getField(previewLinkIndex).getId());
    }

    public String getPreviewTtl() throws JSONException {
        return getString(mLayout.getField(previewTtlIndex).getId());
    }

    public String getPreviewType() throws JSONException {
        return getString(mLayout.getField(previewTypeIndex).getId());
    }

    public String getPreviewVideo() throws JSONException {
        return getString(mLayout.getField(previewVideoIndex).getId());
    }

    public String getRoomGb() throws JSONException {
        return getString(mLayout.getField(roomGbIndex).getId());
    }

    public String getRoomNm() throws JSONException {
        return getString(mLayout.getField(roomNmIndex).getId());
    }

    /**
     * SENDIENCE_PHTG is read as one single string. Any splitting of that value is up to the
     * caller.
     */
    public String getSendiencePhtg() throws JSONException {
        return getString(mLayout.getField(sendiencePhtgIndex).getId());
    }

    /**
     * Counts are strings too. For example, a SENDIENCE_CNT of "4" needs Integer.parseInt before it
     * can be used as a number.
     */
    public String getSendienceCnt() throws JSONException {
        return getString(mLayout.getField(sendienceCntIndex).getId());
    }

    public String getConvtDttm() throws JSONException {
        return getString(mLayout.getField(convtDttmIndex).getId());
    }

    /**
     * A non-numeric NOT_READ_CNT passed to Integer.parseInt throws NumberFormatException, so
     * callers converting "3" into 3 should expect that case.
     */
    public String getNotReadCnt() throws JSONException {
        return getString(mLayout.getField(notReadCntIndex).getId());
    }

    public String getLeaveYn() throws JSONException {
        return getString(mLayout.getField(leaveYnIndex).getId());
    }

    /**
     * COLABO_SRNO is returned as text, just like ROOM_SRNO and ROOM_CHAT_SRNO.
     */
    public String getColaboSrno() throws JSONException {
        return getString(mLayout.getField(colaboSrnoIndex).getId());
    }

    public String getRoomKind() throws JSONException {
        return getString(mLayout.getField(roomKindIndex).getId());
    }
}
