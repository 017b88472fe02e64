/*
 * Holds the outgoing reply request. The constructor registers twenty-two fields in a fresh
 * TxRecord, prepares the send message through initSendMessage and then seeds the content name with
 * a default. Setters write strings or JSONArray lists into mSendMessage under each field's id,
 * covering reply text, attachment and image lists, link preview details, to-do and schedule
 * entries and tasks. Two getters read the collaboration and reply serial numbers back from that
 * map. Every call resolves its handle through mLayout, so the layout built in the constructor must
 * stay in place for the object's lifetime.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

/**
 * 콜라보 답글 요청메시지
 */
public class TX_COLABO2_COMMT_U101_REQ extends TxMessage {
    /**
     * 콜라보 일련번호
     */
    private static int colaboSrnoField;
    /**
     * 콜라보 답글 일련번호
     */
    private static int commentSrnoField;
    /**
     * 사용자ID
     */
    private static int userIdField;
    /**
     * 등록일시
     */
    private static int registerDateTimeField;
    /**
     * 답글 내용
     */
    private static int contentField;
    /**
     * 첨부파일 목록
     */
    private static int fileRecordField;
    /**
     * 이미지파일 목록
     */
    private static int imgFileRecordField;
    /**
     * 컨텐츠명
     */
    private static int objectContentNameField;
    /**
     * 이미지 첨부파일 목록
     */
    private static int commentEditorRecordField;
    /**
     * 첨부파일 정보 목록
     */
    private static int commentAttachRecordField;
    /**
     * 미리보기 타입
     */
    private static int previewTypeField;
    /**
     * 미리보기 구분
     */
    private static int previewGbField;
    /**
     * 미리보기 링크
     */
    private static int previewLinkField;
    /**
     * 미리보기 제목
     */
    private static int previewTitleField;
    /**
     * 미리보기 이미지
     */
    private static int previewImgField;
    /**
     * 미리보기 내용
     */
    private static int previewContentField;
    /**
     * 미리보기 동영상 링크
     */
    private static int previewVideoField;
    /**
     * 할일 등록 유무
     */
    private static int todoYnField;
    /**
     * 할일 제목
     */
    private static int todoTitleField;
    /**
     * 할일 항목 목록
     */
    private static int todoRecordField;
    /**
     * 일정 항목 목록
     */
    private static int schdRecordField;
    /**
     * 업무 목록
     */
    private int taskRecordField;

    /**
     * 생성자
     */
    public TX_COLABO2_COMMT_U101_REQ(Activity activity, String txNo) throws BizException {
        // The transaction code is fixed here; the txNo argument only reaches initSendMessage.
        mTxNo = "COLABO2_COMMT_U101";
        mLayout = new TxRecord();
        // Every handle below is reassigned on each construction. All but taskRecordField are
        // static, so a new instance replaces the handles that existing instances read.
        colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
        commentSrnoField = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "콜라보 답글 일련번호"));
        userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        registerDateTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        contentField = mLayout.addField(new TxField("CNTN", "콜라보 답글 내용"));
        fileRecordField = mLayout.addField(new TxField("FILE_REC", "첨부파일 목록"));
        imgFileRecordField = mLayout.addField(new TxField("IMG_FILE_REC", "이미지파일 목록"));
        objectContentNameField = mLayout.addField(new TxField("OBJ_CNTN_NM", "컨텐츠명"));
        commentEditorRecordField = mLayout.addField(new TxField("COMMT_EDITOR_REC", "이미지 첨부파일 목록"));
        commentAttachRecordField = mLayout.addField(new TxField("COMMT_ATCH_REC", "첨부파일 목록"));
        // The preview fields are registered in a different order from their declarations. Each
        // setter reads its own handle, so the order does not change which key a setter writes.
        previewContentField = mLayout.addField(new TxField("PREVIEW_CNTN", "미리보기 내용"));
        previewGbField = mLayout.addField(new TxField("PREVIEW_GB", "미리보기 구분"));
        previewImgField = mLayout.addField(new TxField("PREVIEW_IMG", "미리보기 이미지"));
        previewLinkField = mLayout.addField(new TxField("PREVIEW_LINK", "미리보기 링크"));
        previewTitleField = mLayout.addField(new TxField("PREVIEW_TTL", "미리보기 제목"));
        previewTypeField = mLayout.addField(new TxField("PREVIEW_TYPE", "미리보기 타입"));
        previewVideoField = mLayout.addField(new TxField("PREVIEW_VIDEO", "미리보기 동영상 링크"));
        // The to-do flag, title and list are filled by separate setters, and nothing here ties the
        // flag to whether a title or list was set.
        todoYnField = mLayout.addField(new TxField("TODO_YN", "할일 등록 유무"));
        todoTitleField = mLayout.addField(new TxField("TODO_TTL", "할일 제목"));
        todoRecordField = mLayout.addField(new TxField("TODO_REC", "할일 항목 목록"));
        schdRecordField = mLayout.addField(new TxField("SCHD_REC", "일정 항목 목록"));
        // This handle is the only one kept per instance rather than shared.
        taskRecordField = mLayout.addField(new TxField("TASK_REC", "업무 목록"));

        // Runs once the layout is complete, and the content-name default is written only after it.
        initSendMessage(activity, txNo);

        // Every request starts with OBJ_CNTN_NM set to mobile. setObjCntnNm is private, so callers
        // cannot change that value through this class.
        setObjCntnNm("mobile");
    }

    /**
     * 컨텐츠명을 입력한다.
     */
    private void setObjCntnNm(String value) {
        mSendMessage.put(mLayout.getField(objectContentNameField).getId(), value);
    }

    /**
     * 답글 일련번호를 반환한다.
     */
    public String getCommentSrno() {
        // Returns the value last stored by setCommentSrno. That setter only stores Strings, so the
        // cast holds for values put through this class.
        return (String) mSendMessage.get(mLayout.getField(commentSrnoField).getId());
    }

    /**
     * 콜라보 일련번호를 반환한다.
     */
    public String getColaboSrno() {
        // The same lookup for the collaboration serial number, which only setColaboSrno writes.
        return (String) mSendMessage.get(mLayout.getField(colaboSrnoField).getId());
    }

    /**
     * 답글 내용을 설정한다.
     */
    public void setContent(String value) {
        mSendMessage.put(mLayout.getField(contentField).getId(), value);
    }

    /**
     * 답글 일련번호를 설정한다.
     */
    public void setCommentSrno(String value) {
        mSendMessage.put(mLayout.getField(commentSrnoField).getId(), value);
    }

    /**
     * 콜라보 일련번호를 설정한다.
     */
    public void setColaboSrno(String value) {
        mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), value);
    }

    /**
     * 첨부파일 정보 레코드를 설정한다.
     */
    public void setCommentAttachRecords(JSONArray array) {
        // COMMT_ATCH_REC and FILE_REC are separate keys with separate setters, so filling one list
        // leaves the other as it was.
        mSendMessage.put(mLayout.getField(commentAttachRecordField).getId(), array);
    }

    /**
     * 이미지 첨부파일 목록을 설정한다.
     */
    public void setCommentEditorRecords(JSONArray array) {
        // The editor list and the image file list are also distinct keys, and each array is stored
        // as one value.
        mSendMessage.put(mLayout.getField(commentEditorRecordField).getId(), array);
    }

    /**
     * 첨부파일 목록을 설정한다.
     */
    public void setFileRecords(JSONArray array) {
        mSendMessage.put(mLayout.getField(fileRecordField).getId(), array);
    }

    /**
     * 이미지파일 목록을 설정한다.
     */
    public void setImgFileRecords(JSONArray array) {
        mSendMessage.put(mLayout.getField(imgFileRecordField).getId(), array);
    }

    /**
     * 미리보기 내용를 설정한다.
     */
    public void setPreviewContent(String value) {
        // Each preview setter fills one key only, so a caller sending a preview must set every
        // part it needs, one call at a time.
        mSendMessage.put(mLayout.getField(previewContentField).getId(), value);
    }

    /**
     * 미리보기 구분를 설정한다.
     */
    public void setPreviewGb(String value) {
        mSendMessage.put(mLayout.getField(previewGbField).getId(), value);
    }

    /**
     * 미리보기 이미지를 설정한다.
     */
    public void setPreviewImg(String value) {
        mSendMessage.put(mLayout.getField(previewImgField).getId(), value);
    }

    /**
     * 미리보기 링크를 설정한다.
     */
    public void setPreviewLink(String value) {
        mSendMessage.put(mLayout.getField(previewLinkField).getId(), value);
    }

    /**
     * 미리보기 제목를 설정한다.
     */
    public void setPreviewTitle(String value) {
        mSendMessage.put(mLayout.getField(previewTitleField).getId(), value);
    }

    /**
     * 미리보기 타입를 설정한다.
     */
    public void setPreviewType(String value) {
        mSendMessage.put(mLayout.getField(previewTypeField).getId(), value);
    }

    /**
     * 미리보기 동영상 링크를 설정한다.
     */
    public void setPreviewVideo(String value) {
        mSendMessage.put(mLayout.getField(previewVideoField).getId(), value);
    }

    /**
     * 등록일시를 설정한다.
     */
    public void setRegisterDateTime(String value) {
        mSendMessage.put(mLayout.getField(registerDateTimeField).getId(), value);
    }

    /**
     * 일정 항목 목록를 설정한다.
     */
    public void setSchdRecords(JSONArray array) {
        // The schedule and task lists are stored as whole JSONArrays under SCHD_REC and TASK_REC.
        mSendMessage.put(mLayout.getField(schdRecordField).getId(), array);
    }

    /**
     * 업무 목록을 설정한다.
     */
    public void setTaskRecords(JSONArray array) {
        mSendMessage.put(mLayout.getField(taskRecordField).getId(), array);
    }

    /**
     * 할일 항목 목록을 설정한다.
     */
    public void setTodoRecords(JSONArray array) {
        mSendMessage.put(mLayout.getField(todoRecordField).getId(), array);
    }

    /**
     * 할일 제목을 설정한다.
     */
    public void setTodoTitle(String value) {
        mSendMessage.put(mLayout.getField(todoTitleField).getId(), value);
    }

    /**
     * 할일 등록 유무를 설정한다.
     */
    public void setTodoYn(String value) {
        // Stored as the string given, with no check that it is a yes or no value.
        mSendMessage.put(mLayout.getField(todoYnField).getId(), value);
    }

    /**
     * 사용자ID를 설정한다.
     */
    public void setUserId(String value) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

    // The preview's site, sent with the other preview fields
    public void setPreviewSite(String value) {
        // This key is never added to mLayout, so it is put by its literal name and, unlike the
        // other setters, has no handle.
        mSendMessage.put("PREVIEW_SITE", value);
    }
}
