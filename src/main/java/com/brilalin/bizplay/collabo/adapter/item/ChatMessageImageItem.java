package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;

/**
 * Serializable holder of image strings. Without a declared serialVersionUID, changing its members
 * changes the computed id and older serialized copies stop loading.
 */
public class ChatMessageImageItem implements Serializable {
    //이미지들을 담은 item
    private String imageId;
    /**
     * All fields start null, and the setters store values as given without checks.
     */
    private String imagePath;
    private String imageCategory;
    private String imageUri;
    private String imageSize;
    private String imageType;
    private String imageNote;
    private String imageTag;
    private String imageFormat;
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
}
