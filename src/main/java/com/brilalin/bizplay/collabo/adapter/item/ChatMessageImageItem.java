/*
 * Serializable holder for one image in a chat message. It has thirteen String fields with plain
 * setters, plain getters for nine of them, and a wire-named accessor pair for every field. Both
 * sets reach the same storage, so a value written under a wire name is read back under the plain
 * name it is paired with, and the other way round.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;

public class ChatMessageImageItem implements Serializable {
    //이미지들을 담은 item
    private String imageId;
    private String imagePath;
    private String imageCategory;
    private String imageUri;
    private String imageSize;
    private String imageType;
    private String imageNote;
    private String imageTag;
    private String imageFormat;
    /**
     * imageStatus, imageFormat, imageOwner and imageExtra have no plain getter; they are read only
     * through getCLOUD_YN, getWIDTH, getHEIGHT and getFileUrl.
     */
    private String imageStatus;
    private String imageOwner;
    private String imageDate;
    private String imageExtra;

    public String getImageId() {
        return imageId;
    }
    public String getImagePath() {
        return imagePath;
    }
    public String getImageCategory() {
        return imageCategory;
    }
    public String getImageUri() {
        return imageUri;
    }
    public String getImageSize() {
        return imageSize;
    }
    public String getImageType() {
        return imageType;
    }
    public String getImageNote() {
        return imageNote;
    }
    public String getImageTag() {
        return imageTag;
    }
    public String getImageDate() {
        return imageDate;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public void setImageCategory(String imageCategory) {
        this.imageCategory = imageCategory;
    }
    public void setImageStatus(String imageStatus) {
        this.imageStatus = imageStatus;
    }
    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }
    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
    public void setImageExtra(String imageExtra) {
        this.imageExtra = imageExtra;
    }
    public void setImageNote(String imageNote) {
        this.imageNote = imageNote;
    }
    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }
    public void setImageTag(String imageTag) {
        this.imageTag = imageTag;
    }
    public void setImageOwner(String imageOwner) {
        this.imageOwner = imageOwner;
    }
    public void setImageDate(String imageDate) {
        this.imageDate = imageDate;
    }

    // ChatActivity names the image's values by their wire names (the IMG_REC keys); the
    // adapter reads the same values under the names above.
    public String getATCH_SRNO() { return imageId; }
    /**
     * Pairs are ATCH_SRNO with imageId, ORCP_FILE_NM with imageTag, ATCH_URL with imagePath,
     * THUM_IMG_PATH with imageDate, EXPRY_YN with imageUri, FILE_SIZE with imageSize, and FilePath
     * with imageCategory.
     */
    public void setATCH_SRNO(String value) { imageId = value; }
    public String getORCP_FILE_NM() { return imageTag; }
    public void setORCP_FILE_NM(String value) { imageTag = value; }
    public String getATCH_URL() { return imagePath; }
    public void setATCH_URL(String value) { imagePath = value; }
    public String getTHUM_IMG_PATH() { return imageDate; }
    public void setTHUM_IMG_PATH(String value) { imageDate = value; }
    public String getEXPRY_YN() { return imageUri; }
    public void setEXPRY_YN(String value) { imageUri = value; }
    public String getFILE_SIZE() { return imageSize; }
    public void setFILE_SIZE(String value) { imageSize = value; }
    public String getFilePath() { return imageCategory; }
    public void setFilePath(String value) { imageCategory = value; }
    /**
     * MaxWidth pairs with imageNote, OTPT_SQNC with imageType, CLOUD_YN with imageStatus, WIDTH
     * with imageFormat, HEIGHT with imageOwner and FileUrl with imageExtra. For example,
     * setTHUM_IMG_PATH(p) also makes getImageDate() return p, while setWIDTH("640") is read back
     * only by getWIDTH.
     */
    public String getMaxWidth() { return imageNote; }
    public void setMaxWidth(String value) { imageNote = value; }
    public String getOTPT_SQNC() { return imageType; }
    public void setOTPT_SQNC(String value) { imageType = value; }
    public String getCLOUD_YN() { return imageStatus; }
    public void setCLOUD_YN(String value) { imageStatus = value; }
    public String getWIDTH() { return imageFormat; }
    public void setWIDTH(String value) { imageFormat = value; }
    public String getHEIGHT() { return imageOwner; }
    public void setHEIGHT(String value) { imageOwner = value; }
    public String getFileUrl() { return imageExtra; }
    public void setFileUrl(String value) { imageExtra = value; }
}
