/*
 * Carries one chat message as plain strings and boolean flags, and is Serializable so a whole item
 * can pass through Java serialization. It offers two sets of accessors: descriptive getters and
 * setters, and upper-case wire-name accessors further down. Most wire-name accessors have no field
 * of their own. Each reads and writes one of the descriptive fields, so a value set under one name
 * comes back under the other. Nothing is validated, and each setter stores the reference it
 * receives, nulls included.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the implicit no-argument constructor exists, so every field starts null or false except
 * memo, which starts as an empty string.
 */
public class ChatMessageItem implements Serializable {



    /**
     *  보낸 사람 ID
     */
    private String senderId;


    /**
     * 	보낸 사람 이름
     */
    private String senderName;


    /**
     * 메시지 발송 상태
     */
    private String sendStatus;


    /**
     * 메시지 타입
     */
    private String messageType;


    /**
     * 방 이름
     */
    private String roomName;


    /**
     *  채팅 ID
     */
    private String chatId;


    /**
     * 첨부파일 파일명
     */
    private String attachmentName;


    /**
     * 메시지 내용
     */
    private String message;


    /**
     * 메시지 전송 시간
     */
    private String date;


    /**
     * Shared with the CNTN accessors, so setCNTN overwrites this value and getTitle returns it.
     */
    private String title;


    /**
     * 지도 정보
     */
    private String location;


    /**
     * 중요 메시지 플래그
     */
    private boolean important;


    /**
     * 답변한 내용
     */
    private String reply;


    /**
     * 편집한 메시지 플래그
     */
    private boolean edited;


    /**
     * The setter keeps the caller's list itself and the getter hands back that same list, so edits
     * made through either side show in both. The FILE_REC accessors use this field too. It is null
     * until set.
     */
    private ArrayList<ChatMessageFileItem> files;


    /**
     * Shared the same way as files, here with the IMG_REC accessors.
     */
    private ArrayList<ChatMessageImageItem> images;


    /**
     * 감출 메시지 플래그
     */
    private boolean hidden;


    /**
     * Starts as an empty string, so getMemo and getRGSN_DTTM return a non-null value on a fresh
     * item until a setter stores null.
     */
    private String memo = "";


    /**
     * 인용한 메시지의 메시지 내용
     */
    private String quotedText;

    /**
     * 즐겨찾기 관련 속성
     */
    private boolean favorite;

    /**
     * Most of the fields from here on are also reached through a wire-name accessor below:
     * imageUrl via MSG_GB, fileUrl via PREVIEW_IMG, thumbnail via PREVIEW_CNTN, fileType via
     * PREVIEW_TYPE, fileExtension via PREVIEW_VIDEO, fileId via PREVIEW_LINK, thumbUrl via
     * PREVIEW_TTL, originalName via RGSR_USE_INTT_ID, savedPath via RGSR_CORP_NM and mimeType via
     * PRFL_PHTG.
     */
    private String imageUrl;
    private String fileUrl;
    private String thumbnail;
    private String fileType;
    private String fileExtension;
    private String fileId;
    private String thumbUrl;
    private String originalName;
    private String savedPath;
    private String mimeType;
    /**
     * setALL_VISIBILITY also writes this flag, so isSelected and isALL_VISIBILITY always return
     * the same value.
     */
    private boolean selected;


    /**
     * Returns whatever setSenderId or setViewType stored last, since both write senderId.
     */
    public String getSenderId() {
        return senderId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setFiles(ArrayList<ChatMessageFileItem> files) {
        this.files = files;
    }

    public void setImages(ArrayList<ChatMessageImageItem> images) {
        this.images = images;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setQuotedText(String quotedText) {
        this.quotedText = quotedText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    /**
     * createTime and modifyTime can be set, but this class has no getter or wire-name accessor for
     * either one.
     */
    private String createTime;

    private String modifyTime;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getTitle() {
        return title;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getDate() {
        return date;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getLocation() {
        return location;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public ArrayList<ChatMessageFileItem> getFiles() {
        return files;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public ArrayList<ChatMessageImageItem> getImages() {
        return images;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getMemo() {
        return memo;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileId() {
        return fileId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isImportant() {
        return important;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getReply() {
        return reply;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getChatId() {
        return chatId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    // ChatActivity names a message's values by their wire names (the MSG_REC keys); the
    // adapter reads the same values under the names above.
    public String getViewType() { return senderId; }
    /**
     * The view type is stored in senderId: after setViewType("x"), getSenderId() returns "x", and
     * the reverse also holds.
     */
    public void setViewType(String value) { senderId = value; }
    public String getMSG_GB() { return imageUrl; }
    public void setMSG_GB(String value) { imageUrl = value; }
    /**
     * The unread count is kept in message, so writing it replaces the text that getMessage
     * returns, and the reverse.
     */
    public String getNOT_READ_CNT() { return message; }
    public void setNOT_READ_CNT(String value) { message = value; }
    /**
     * CONVT_DTTM lives in location, so getLocation and getCONVT_DTTM always return the same
     * string.
     */
    public String getCONVT_DTTM() { return location; }
    public void setCONVT_DTTM(String value) { location = value; }
    /**
     * RGSR_NM is kept in sendStatus and PRFL_PHTG in mimeType, so each pair cannot hold two
     * different values at once.
     */
    public String getRGSR_NM() { return sendStatus; }
    public void setRGSR_NM(String value) { sendStatus = value; }
    public String getPRFL_PHTG() { return mimeType; }
    public void setPRFL_PHTG(String value) { mimeType = value; }
    /**
     * CNTN and CONVT_CNTN are stored in title and date respectively.
     */
    public String getCNTN() { return title; }
    public void setCNTN(String value) { title = value; }
    public String getCONVT_CNTN() { return date; }
    public void setCONVT_CNTN(String value) { date = value; }
    public String getPREVIEW_LINK() { return fileId; }
    public void setPREVIEW_LINK(String value) { fileId = value; }
    public String getPREVIEW_TTL() { return thumbUrl; }
    public void setPREVIEW_TTL(String value) { thumbUrl = value; }
    public String getPREVIEW_CNTN() { return thumbnail; }
    public void setPREVIEW_CNTN(String value) { thumbnail = value; }
    /**
     * ROOM_SRNO shares roomName, and ROOM_CHAT_SRNO shares chatId.
     */
    public String getROOM_SRNO() { return roomName; }
    public void setROOM_SRNO(String value) { roomName = value; }
    public String getROOM_CHAT_SRNO() { return chatId; }
    public void setROOM_CHAT_SRNO(String value) { chatId = value; }
    /**
     * RGSR_ID is stored in reply, so setReply and setRGSR_ID overwrite each other.
     */
    public String getRGSR_ID() { return reply; }
    public void setRGSR_ID(String value) { reply = value; }
    /**
     * Reads memo, so on a fresh item this returns the empty string memo starts with, not null.
     */
    public String getRGSN_DTTM() { return memo; }
    public void setRGSN_DTTM(String value) { memo = value; }
    /**
     * PREVIEW_GB is stored in quotedText.
     */
    public String getPREVIEW_GB() { return quotedText; }
    public void setPREVIEW_GB(String value) { quotedText = value; }
    public String getPREVIEW_IMG() { return fileUrl; }
    public void setPREVIEW_IMG(String value) { fileUrl = value; }
    public String getPREVIEW_TYPE() { return fileType; }
    public void setPREVIEW_TYPE(String value) { fileType = value; }
    public String getPREVIEW_VIDEO() { return fileExtension; }
    public void setPREVIEW_VIDEO(String value) { fileExtension = value; }
    public String getRGSR_USE_INTT_ID() { return originalName; }
    public void setRGSR_USE_INTT_ID(String value) { originalName = value; }
    public String getRGSR_CORP_NM() { return savedPath; }
    public void setRGSR_CORP_NM(String value) { savedPath = value; }
    /**
     * RGSR_DVSN_NM is kept in attachmentName.
     */
    public String getRGSR_DVSN_NM() { return attachmentName; }
    public void setRGSR_DVSN_NM(String value) { attachmentName = value; }
    /**
     * The display and sending states reuse the flag fields. Marking an item as sending sets
     * hidden, so isHidden turns true as well. In the same way showTime is favorite, showProfile is
     * important and sendFailed is edited.
     */
    public boolean isShowTime() { return favorite; }
    public void setShowTime(boolean value) { favorite = value; }
    public boolean isShowProfile() { return important; }
    public void setShowProfile(boolean value) { important = value; }
    public boolean isALL_VISIBILITY() { return selected; }
    public void setALL_VISIBILITY(boolean value) { selected = value; }
    public boolean isSending() { return hidden; }
    public void setSending(boolean value) { hidden = value; }
    public boolean isSendFailed() { return edited; }
    public void setSendFailed(boolean value) { edited = value; }
    /**
     * FILE_REC and IMG_REC hand out the same list objects as getFiles and getImages.
     */
    public ArrayList<ChatMessageFileItem> getFILE_REC() { return files; }
    public void setFILE_REC(ArrayList<ChatMessageFileItem> value) { files = value; }
    public ArrayList<ChatMessageImageItem> getIMG_REC() { return images; }
    public void setIMG_REC(ArrayList<ChatMessageImageItem> value) { images = value; }
    /**
     * From here on each wire-name value has a field of its own that no descriptive accessor
     * touches, and each one starts null.
     */
    private String selfreadyn;
    public String getSELF_READ_YN() { return selfreadyn; }
    public void setSELF_READ_YN(String value) { selfreadyn = value; }
    private String objcntsnm;
    public String getOBJ_CNTS_NM() { return objcntsnm; }
    public void setOBJ_CNTS_NM(String value) { objcntsnm = value; }
    private String loadState;
    public String getLoadState() { return loadState; }
    public void setLoadState(String value) { loadState = value; }
    private String convertedYn;
    public String getConvertedYn() { return convertedYn; }
    public void setConvertedYn(String value) { convertedYn = value; }
}
