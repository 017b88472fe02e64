/*
 * Builds the COLABO2_COMMT_C101 request, which posts a reply on a collabo item with its text and
 * several optional parts: attachment arrays, link-preview data, to-do items, schedule items and
 * task items. The constructor registers twenty-two fields on a new TxRecord, calls initSendMessage
 * and then writes the fixed content name. Public setters put strings or JSONArrays into
 * mSendMessage under each field's id, and getColaboSrno reads one of them back.
 * TX_COLABO2_COMMT_C101_RES reads the reply under the same code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_COLABO2_COMMT_C101_REQ extends TxMessage {

    /**
     * Every handle except taskList is static, so all instances share them and each construction
     * overwrites them. taskList belongs to its own instance.
     */
    private static int colaboSrno;  // [1] 콜라보 일련번호
    private static int userId;  // [2] 등록자ID
    private static int registerTime;  // [3] 등록일시
    private static int content;  // [4] 콜라보 답글 내용
    private static int imageFileList; // [5] 이미지 첨부파일 목록
    private static int fileList; // [6] 첨부파일 목록
    private static int objectContentName; // [7] 컨텐츠명
    private static int colaboType; // [8] 콜라보 구분
    /**
     * This field is separate from imageFileList: the two use different keys, IMG_FILE_REC and
     * COMMT_EDITOR_REC, and each has its own setter.
     */
    private static int commentEditorList; // [9] 이미지 첨부파일 목록
    private static int commentAttachList; // [10] 첨부파일 목록
    private static int previewContent; // [11] 미리보기 내용
    private static int previewCategory; // [12] 미리보기 구분
    private static int previewImage; // [13] 미리보기 이미지
    private static int previewLink; // [14] 미리보기 링크
    private static int previewTitle; // [15] 미리보기 제목
    private static int previewType; // [16] 미리보기 타입
    private static int previewVideoLink; // [17] 미리보기 동영상 링크
    private static int todoYn; // [18] 할일 등록 유무
    private static int todoTitle; // [19] 할일 제목
    private static int todoList; // [20] 할일 항목 목록
    private static int scheduleList; // [21] 일정 항목 목록
    private int taskList; // [22] 업무 목록

    public TX_COLABO2_COMMT_C101_REQ(Activity activity, String txNo) throws BizException {
        mTxNo = "COLABO2_COMMT_C101";

        mLayout = new TxRecord();

        colaboSrno = mLayout.addField(new TxField("COLABO_SRNO","콜라보 일련번호"));
        userId = mLayout.addField(new TxField("USER_ID","등록자ID"));
        registerTime = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
        content = mLayout.addField(new TxField("CNTN","콜라보 답글 내용"));
        imageFileList = mLayout.addField(new TxField("IMG_FILE_REC","이미지 첨부파일 목록"));
        fileList = mLayout.addField(new TxField("FILE_REC","FILE_REC"));
        objectContentName = mLayout.addField(new TxField("OBJ_CNTN_NM","컨텐츠명"));
        colaboType = mLayout.addField(new TxField("COLABO_GB","콜라보 구분"));
        commentEditorList = mLayout.addField(new TxField("COMMT_EDITOR_REC","이미지 첨부파일 목록"));
        commentAttachList = mLayout.addField(new TxField("COMMT_ATCH_REC","첨부파일 목록"));
        previewContent = mLayout.addField(new TxField("PREVIEW_CNTN","미리보기 내용"));
        previewCategory = mLayout.addField(new TxField("PREVIEW_GB","미리보기 구분"));
        previewImage = mLayout.addField(new TxField("PREVIEW_IMG","미리보기 이미지"));
        previewLink = mLayout.addField(new TxField("PREVIEW_LINK","미리보기 링크"));
        previewTitle = mLayout.addField(new TxField("PREVIEW_TTL","미리보기 제목"));
        previewType = mLayout.addField(new TxField("PREVIEW_TYPE","미리보기 타입"));
        previewVideoLink = mLayout.addField(new TxField("PREVIEW_VIDEO","미리보기 동영상 링크"));
        todoYn = mLayout.addField(new TxField("TODO_YN","할일 등록 유무"));
        todoTitle = mLayout.addField(new TxField("TODO_TTL","할일 제목"));
        todoList = mLayout.addField(new TxField("TODO_REC","할일 항목 목록"));
        scheduleList = mLayout.addField(new TxField("SCHD_REC","일정 항목 목록"));
        taskList = mLayout.addField(new TxField("TASK_REC","업무 목록"));

        initSendMessage(activity, txNo);
        // The content name is written after initSendMessage, and its setter is private, so every
        // request built here carries "mobile" in that field with no public setter to change it.
        setObjectContentName("mobile");
    }

    private void setObjectContentName(String _objectContentName){
        mSendMessage.put(mLayout.getField(objectContentName).getId(), _objectContentName);
    }

    /**
     * Reads back whatever setColaboSrno stored, cast to String. It reflects the request being
     * built, not a server reply, and before setColaboSrno is called this class has set no value
     * there.
     */
    public String getColaboSrno(){
        return (String)  mSendMessage.get(mLayout.getField(colaboSrno).getId());
    }

    public void setContent(String _content){
        mSendMessage.put(mLayout.getField(content).getId(), _content);
    }

    public void setColaboSrno(String _colaboSrno){
        mSendMessage.put(mLayout.getField(colaboSrno).getId(), _colaboSrno);
    }

    public void setColaboType(String _colaboType){
        mSendMessage.put(mLayout.getField(colaboType).getId(), _colaboType);
    }

    /**
     * The attachment, editor, file, image, schedule, task and to-do setters take a JSONArray
     * instead of a String, and each stores that array under its own field id.
     */
    public void setCommentAttachList(JSONArray _jSonArray){
        mSendMessage.put(mLayout.getField(commentAttachList).getId(), _jSonArray);
    }

    public void setCommentEditorList(JSONArray _jSonArray){
        mSendMessage.put(mLayout.getField(commentEditorList).getId(), _jSonArray);
    }

    public void setFileList(JSONArray _jSonArray){
        mSendMessage.put(mLayout.getField(fileList).getId(), _jSonArray);
    }

    public void setImageFileList(JSONArray _jSonArray){
        mSendMessage.put(mLayout.getField(imageFileList).getId(), _jSonArray);
    }

    /**
     * The preview setters together describe one link preview: content, category, image, link,
     * title, type and video link. setPreviewSite adds one more value outside the layout.
     */
    public void setPreviewContent(String _previewContent){
        mSendMessage.put(mLayout.getField(previewContent).getId(), _previewContent);
    }

    public void setPreviewCategory(String _previewCategory){
        mSendMessage.put(mLayout.getField(previewCategory).getId(), _previewCategory);
    }

    public void setPreviewImage(String _previewImage){
        mSendMessage.put(mLayout.getField(previewImage).getId(), _previewImage);
    }

    public void setPreviewLink(String _previewLink){
        mSendMessage.put(mLayout.getField(previewLink).getId(), _previewLink);
    }

    public void setPreviewTitle(String _previewTitle){
        mSendMessage.put(mLayout.getField(previewTitle).getId(), _previewTitle);
    }

    public void setPreviewType(String _previewType){
        mSendMessage.put(mLayout.getField(previewType).getId(), _previewType);
    }

    public void setPreviewVideoLink(String _previewVideoLink){
        mSendMessage.put(mLayout.getField(previewVideoLink).getId(), _previewVideoLink);
    }

    public void setRegisterTime(String _registerTime){
        mSendMessage.put(mLayout.getField(registerTime).getId(), _registerTime);
    }

    public void setScheduleList(JSONArray _jSonArray){
        mSendMessage.put(mLayout.getField(scheduleList).getId(), _jSonArray);
    }

    public void setTaskList(JSONArray _jSonArray){
        mSendMessage.put(mLayout.getField(taskList).getId(), _jSonArray);
    }

    public void setTodoList(JSONArray _jSonArray){
        mSendMessage.put(mLayout.getField(todoList).getId(), _jSonArray);
    }

    public void setTodoTitle(String _todoTitle){
        mSendMessage.put(mLayout.getField(todoTitle).getId(), _todoTitle);
    }

    public void setTodoYn(String _todoYn){
        mSendMessage.put(mLayout.getField(todoYn).getId(), _todoYn);
    }

    public void setUserId(String _userId){
        mSendMessage.put(mLayout.getField(userId).getId(), _userId);
    }

    // The preview's site, sent with the other preview fields
    public void setPreviewSite(String _previewSite){
        // PREVIEW_SITE is not among the fields registered on mLayout, so the key is written as a
        // literal instead of being looked up through a handle.
        mSendMessage.put("PREVIEW_SITE", _previewSite);
    }
}
