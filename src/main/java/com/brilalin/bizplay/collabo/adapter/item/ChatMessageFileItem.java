/*
 * Serializable holder for one file in a chat message, with nine String fields reached through two
 * sets of accessors. The plain getters and setters and the wire-named ones (getATCH_SRNO,
 * getFILE_NAME and so on) read and write the same fields. A value set under one name is therefore
 * read back under its paired name in the other set.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.net.Uri;

import java.io.Serializable;

public class ChatMessageFileItem implements Serializable {
    //파일들을 담은 item
    private String fileId;
    private String fileSize;
    private String fileUploader;
    private String fileStatus;
    /**
     * Kept as text so the class stays Serializable. setFileUri needs a non-null Uri because it
     * stores its toString(), and getFileUri parses a new Uri on each call.
     */
    private String fileUri;
    private String fileType;
    private String fileDate;
    private String fileCategory;
    private String thumbnailPath;

    public String getFileId() {
        return fileId;
    }
    public String getFileSize() {
        return fileSize;
    }
    public String getFileUploader() {
        return fileUploader;
    }
    public String getFileStatus() {
        return fileStatus;
    }
    public String getFileType() {return fileType;}
    public String getFileDate() {return fileDate;}
    public String getFileCategory() {return fileCategory;}
    public Uri getFileUri() {return Uri.parse(fileUri);}
    public String getThumbnailPath() {return thumbnailPath;}

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
    public void setFileUploader(String fileUploader) {
        this.fileUploader = fileUploader;
    }
    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }
    public void setFileType(String fileType) {this.fileType = fileType;}
    public void setFileDate(String fileDate) {this.fileDate = fileDate;}
    public void setFileCategory(String fileCategory) {this.fileCategory = fileCategory;}
    public void setFileUri(Uri fileUri) {this.fileUri = fileUri.toString();}
    public void setThumbnailPath(String thumbnailPath) {this.thumbnailPath = thumbnailPath;}

    // ChatActivity names the file's values by their wire names (the FILE_REC keys); the
    // adapter reads the same values under the names above.
    public String getATCH_SRNO() { return fileId; }
    /**
     * Pairs are ATCH_SRNO with fileId, FILE_NAME with fileType, FILE_SIZE with fileDate, ATCH_URL
     * with fileCategory, CLOUD_YN with fileUploader, EXPRY_YN with fileStatus, FilePath with
     * thumbnailPath, and MimeType with fileSize. For example, setFILE_SIZE("2048") makes
     * getFileDate() return "2048".
     */
    public void setATCH_SRNO(String value) { fileId = value; }
    public String getFILE_NAME() { return fileType; }
    public void setFILE_NAME(String value) { fileType = value; }
    public String getFILE_SIZE() { return fileDate; }
    public void setFILE_SIZE(String value) { fileDate = value; }
    public String getATCH_URL() { return fileCategory; }
    public void setATCH_URL(String value) { fileCategory = value; }
    public String getCLOUD_YN() { return fileUploader; }
    public void setCLOUD_YN(String value) { fileUploader = value; }
    public String getEXPRY_YN() { return fileStatus; }
    public void setEXPRY_YN(String value) { fileStatus = value; }
    public String getFilePath() { return thumbnailPath; }
    public void setFilePath(String value) { thumbnailPath = value; }
    public String getMimeType() { return fileSize; }
    public void setMimeType(String value) { fileSize = value; }
}
