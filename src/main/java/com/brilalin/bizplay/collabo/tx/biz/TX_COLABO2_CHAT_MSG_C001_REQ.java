/*
 * Builds the COLABO2_CHAT_MSG_C001 request. The constructor registers 16 fields in a new TxRecord,
 * storing the index of each, and then calls initSendMessage. Each setter maps its index to the
 * field id and puts the argument into mSendMessage. Text and preview fields take strings, while
 * the four attachment lists take JSONArray values. The reply is read by
 * TX_COLABO2_CHAT_MSG_C001_RES, which registers the same UUID key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

public class TX_COLABO2_CHAT_MSG_C001_REQ extends TxMessage {

    /**
     * The indexes are static, so all instances share one copy and every constructor call assigns
     * them again. Setters on any instance use whatever values the latest constructor stored.
     */
    private static int userIdIndex;
    private static int registDttmIndex;
    private static int roomSrnoIndex;
    private static int cntnIndex;
    private static int previewCntnIndex;
    private static int previewGbIndex;
    private static int previewImgIndex;
    private static int previewLinkIndex;
    private static int previewTtlIndex;
    private static int previewTypeIndex;
    private static int previewVideoIndex;
    private static int imgRecIndex;
    private static int fileRecIndex;
    private static int imgCloudRecIndex;
    private static int fileCloudRecIndex;
    private static int uuidIndex;

    public TX_COLABO2_CHAT_MSG_C001_REQ(Activity activity, String msgId) throws BizException {
        mTxNo = "COLABO2_CHAT_MSG_C001";
        // Each instance gets its own TxRecord, even though the index variables pointing into it
        // are shared.
        mLayout = new TxRecord();

        userIdIndex         = mLayout.addField(new TxField("USER_ID",               "사용자ID"));
        registDttmIndex     = mLayout.addField(new TxField("RGSN_DTTM",             "등록날짜"));
        roomSrnoIndex       = mLayout.addField(new TxField("ROOM_SRNO",             "대화방 일련번호"));
        cntnIndex           = mLayout.addField(new TxField("CNTN",                  "내용"));
        previewCntnIndex    = mLayout.addField(new TxField("PREVIEW_CNTN",          "미리보기 내용"));
        previewGbIndex      = mLayout.addField(new TxField("PREVIEW_GB",            "미리보기 구분"));
        previewImgIndex     = mLayout.addField(new TxField("PREVIEW_IMG",           "미리보기 이미지"));
        previewLinkIndex    = mLayout.addField(new TxField("PREVIEW_LINK",          "미리보기 링크"));
        previewTtlIndex     = mLayout.addField(new TxField("PREVIEW_TTL",           "미리보기 제목"));
        previewTypeIndex    = mLayout.addField(new TxField("PREVIEW_TYPE",          "미리보기 타입"));
        previewVideoIndex   = mLayout.addField(new TxField("PREVIEW_VIDEO",         "미리보기 동영상 링크"));
        // IMG_REC and IMG_CLOUD_REC carry identical labels, as do FILE_REC and FILE_CLOUD_REC.
        // Only the key tells each pair apart when choosing a setter.
        imgRecIndex         = mLayout.addField(new TxField("IMG_REC",               "이미지 첨부파일 목록"));
        fileRecIndex        = mLayout.addField(new TxField("FILE_REC",              "첨부파일 목록"));
        imgCloudRecIndex    = mLayout.addField(new TxField("IMG_CLOUD_REC",         "이미지 첨부파일 목록"));
        fileCloudRecIndex   = mLayout.addField(new TxField("FILE_CLOUD_REC",        "첨부파일 목록"));
        uuidIndex           = mLayout.addField(new TxField("UUID",                  "고유번호"));

        // initSendMessage runs last, after the transaction number and the full layout are in
        // place.
        initSendMessage(activity, msgId);
    }

    public void setUserId(String userId) {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    /**
     * The parameter is capitalised unlike the others, but the value still goes to RGSN_DTTM, the
     * same key the other request classes fill through setRegistDttm.
     */
    public void setRgsnDttm(String RgsnDttm) {
        mSendMessage.put(mLayout.getField(registDttmIndex).getId(), RgsnDttm);
    }

    public void setRoomSrno(String roomSrno) {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    public void setCntn(String cntn){
        mSendMessage.put(mLayout.getField(cntnIndex).getId(), cntn);
    }

    public void setPreviewCntn(String previewCntn){
        mSendMessage.put(mLayout.getField(previewCntnIndex).getId(), previewCntn);
    }

    public void setPreviewGb(String previewGb){
        mSendMessage.put(mLayout.getField(previewGbIndex).getId(), previewGb);
    }

    public void setPreviewImg(String previewImg){
        mSendMessage.put(mLayout.getField(previewImgIndex).getId(), previewImg);
    }

    public void setPreviewLink(String previewLink){
        mSendMessage.put(mLayout.getField(previewLinkIndex).getId(), previewLink);
    }

    public void setPreviewTtl(String previewTtl){
        mSendMessage.put(mLayout.getField(previewTtlIndex).getId(), previewTtl);
    }

    public void setPreviewType(String previewType){
        mSendMessage.put(mLayout.getField(previewTypeIndex).getId(), previewType);
    }

    public void setPreviewVideo(String previewVideo){
        mSendMessage.put(mLayout.getField(previewVideoIndex).getId(), previewVideo);
    }

    /**
     * Cloud lists go to IMG_CLOUD_REC and FILE_CLOUD_REC. These are separate from the IMG_REC and
     * FILE_REC lists set by setImageList and setFileList.
     */
    public void setImgCloudRec(JSONArray imgCloudRec){
        mSendMessage.put(mLayout.getField(imgCloudRecIndex).getId(), imgCloudRec);
    }

    public void setFileCloudRec(JSONArray fileCloudRec){
        mSendMessage.put(mLayout.getField(fileCloudRecIndex).getId(), fileCloudRec);
    }

    // The uploaded images and files of the message (IMG_REC, FILE_REC).
    public void setImageList(JSONArray imageRec){
        mSendMessage.put(mLayout.getField(imgRecIndex).getId(), imageRec);
    }

    public void setFileList(JSONArray fileRec){
        mSendMessage.put(mLayout.getField(fileRecIndex).getId(), fileRec);
    }

    /**
     * TX_COLABO2_CHAT_MSG_C001_RES registers the same UUID key and reads it with getUuid. That
     * lets the value set here be compared with the one in the reply.
     */
    public void setUuid(String uuid){
        mSendMessage.put(mLayout.getField(uuidIndex).getId(), uuid);
    }

}
