package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain holder for one chat message. Being Serializable, every non-transient field is written, so
 * any ChatMessageFileItem or ChatMessageImageItem placed in files or images must itself be
 * Serializable, or writing the object throws NotSerializableException.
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
     * Null until setFiles is called, so callers must check before iterating.
     */
    private ArrayList<ChatMessageFileItem> files;


    /**
     * Same as files: null until setImages is called.
     */
    private ArrayList<ChatMessageImageItem> images;


    /**
     * 감출 메시지 플래그
     */
    private boolean hidden;


    /**
     * Starts as an empty string so getMemo returns "" rather than null for a new item. setMemo can
     * still store null.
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
     * Attachment details are kept flat on the message itself, next to the files and images lists.
     * All of them are null until set.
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
     * UI selection state rather than message data, yet it is serialized along with the rest.
     */
    private boolean selected;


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

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this item.
     */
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

    /**
     * Returns the stored list, not a copy. Changes made through it alter this item.
     */
    public ArrayList<ChatMessageFileItem> getFiles() {
        return files;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    /**
     * Also the stored list. It is null when setImages was never called.
     */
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
}
