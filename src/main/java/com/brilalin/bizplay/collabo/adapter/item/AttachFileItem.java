/*
 * Holds one attached file's metadata. It is filled from a server JSON row (populateFromJson), from
 * a record cursor (fromRecords), from a Parcel or through setters. The size arrives as text and is
 * also kept as an int copy in fileSizeBytes, capped at the int range. writeToParcel and
 * readFromParcel carry nine fields in one fixed order. The preview, local and attached paths, the
 * MIME type and the UI flags are not parcelled, so they come back at their initial values. A
 * second set of accessors near the end gives the post and reply screens their own names for the
 * same fields.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ATTACH_REC2;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachFileItem extends ReceiveJsonObject implements Parcelable, Serializable {
    /**
     * Starts empty rather than null. fromRecords never assigns it, so items built there keep this
     * empty id and getFidPrefix returns "".
     */
    protected String fileIdentId = "";                  //(String) FILE_IDNT_ID 파일식별자
    protected String attachSerialNo;                    //(String) ATCH_SRNO 첨부파일 일련번호
    protected String fileName;                          //(String) FILE_NAME 파일 이름
    protected String fileSize;                          //(String) FILE_SIZE 파일 사이즈
    /**
     * Numeric copy of fileSize, set by populateFromJson, fromRecords, setFileLength or
     * setFileSizeBytes; the two parsers cap it at Integer.MAX_VALUE.
     */
    private int fileSizeBytes = 0;
    private String previewUrl;
    private String localPath;
    protected String attachUrl;                          //(String) ATCH_URL 첨부파일 url
    private String mimeType;                            //(String) MIME type
    protected String attachedPath;
    protected String expiryYn;                        //(String) EXPRY_YN 유효기간 만료 여부(Y/N)
    /**
     * True only when the server's CLOUD_YN value is exactly "Y".
     */
    protected boolean cloudStored;
    protected boolean nowUploading = false;
    /**
     * Also read and written by isHeaderItem and setHeaderItem, so this one flag marks both a
     * checked item and the list's header row.
     */
    private boolean checked = false;

    @Deprecated
    public AttachFileItem() {
    }

    /**
     * Takes no JSON object, so any field that readFromParcel does not read keeps its initializer:
     * localFile false, deletable true, fileSizeText "", and null paths.
     */
    public AttachFileItem(Parcel in) {
        readFromParcel(in);
    }

    public AttachFileItem(JSONObject obj) {
        super(obj);
        populateFromJson();
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, serial, name, size text, size int, URL,
     * cloud byte, expiry, uploading byte. Reordering either side shifts every later value onto its
     * neighbour.
     */
    private void readFromParcel(Parcel in) {
        fileIdentId = in.readString();                  //(String) FILE_IDNT_ID
        attachSerialNo = in.readString();
        fileName = in.readString();                     //(String) FILE_NAME
        fileSize = in.readString();                     //(String) FILE_SIZE
        fileSizeBytes = in.readInt();
        attachUrl = in.readString();                    //(String) ATCH_URL
        // Any byte other than 0 reads as true; writeToParcel only ever writes 0 or 1.
        cloudStored = in.readByte() != 0;
        expiryYn = in.readString();                     //(String) EXPRY_YN
        nowUploading = in.readByte() != 0;              //IS_NOW_UPLOAD
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public void setExpiryYn(String expiryYn) {
        this.expiryYn = expiryYn;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileSizeBytes(int fileSizeBytes) {
        this.fileSizeBytes = fileSizeBytes;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNowUploading(boolean nowUploading) {
        this.nowUploading = nowUploading;
    }

    public void setAttachedPath(String attachedPath) {
        this.attachedPath = attachedPath;
    }

    public void setCloudStored(boolean cloudStored) {
        this.cloudStored = cloudStored;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Deprecated
    public ArrayList<AttachFileItem> fromRecords(TX_COLABO_ATTACH_REC2 record) throws JSONException {
        ArrayList<AttachFileItem> attachFileItems = new ArrayList<AttachFileItem>();
        record.moveFirst();
        while (!record.isEOR()) {
            AttachFileItem attachFileItem = new AttachFileItem();
            attachFileItem.setAttachSerialNo(record.getAttachSerial());
            attachFileItem.setFileName(record.getFileName());
            attachFileItem.setFileSize(record.getFileSize());
            // Goes through getFileSize, so an empty size parses as "0". A non-numeric size makes
            // parseLong throw NumberFormatException; a size above the int range is kept as Integer.MAX_VALUE.
            attachFileItem.setFileSizeBytes((int) Math.min(Long.parseLong(attachFileItem.getFileSize()), Integer.MAX_VALUE));
            attachFileItem.setAttachUrl(record.getAttachUrl());
            // Any CLOUD_YN other than exactly "Y", including null, gives false.
            attachFileItem.setCloudStored("Y".equals(record.getCloudYn()));
            attachFileItem.setNowUploading(false);
            attachFileItems.add(attachFileItem);
            record.moveNext();
        }
        return attachFileItems;
    }

    public String getAttachSerialNo() {
        return attachSerialNo;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getExpiryYn() {
        return expiryYn;
    }

    public String getFileIdentId() {
        return fileIdentId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        // Null and empty both read as "0", so a caller that parses this value gets a number even
        // when the size is missing.
        if (TextUtils.isEmpty(fileSize)) {
            return "0";
        }
        return fileSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getFileSizeBytes() {
        return fileSizeBytes;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getAttachedPath() {
        return attachedPath;
    }

    /**
     * Called by the JSON constructor right after super(obj). It overwrites every parcelled field,
     * and nowUploading becomes true only when IS_NOW_UPLOAD is exactly "Y".
     */
    public void populateFromJson() {
        fileIdentId = getString("FILE_IDNT_ID");
        attachSerialNo = getString("ATCH_SRNO");
        fileName = getString("FILE_NAME");
        fileSize = getString("FILE_SIZE");
        // Examples: "1024" gives 1024, "3000000000" gives 2147483647, and "" or null gives 0. Text
        // that is not a whole number throws NumberFormatException out of this method and out of
        // the JSON constructor.
        fileSizeBytes = (int) Math.min(Long.parseLong(TextUtils.isEmpty(fileSize) ? "0" : fileSize), Integer.MAX_VALUE);
        attachUrl = getString("ATCH_URL");
        cloudStored = "Y".equals(getString("CLOUD_YN"));
        expiryYn = getString("EXPRY_YN");
        nowUploading = "Y".equals(getString("IS_NOW_UPLOAD"));
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCloudStored() {
        return cloudStored;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with readFromParcel; each boolean goes as one byte, 1 for true and 0
        // for false.
        dest.writeString(fileIdentId);
        dest.writeString(attachSerialNo);
        dest.writeString(fileName);
        dest.writeString(fileSize);
        dest.writeInt(fileSizeBytes);
        dest.writeString(attachUrl);
        dest.writeByte((byte) (cloudStored ? 1 : 0));
        dest.writeString(expiryYn);
        dest.writeByte((byte) (nowUploading ? 1 : 0));
    }

    /**
     * Android's unparceling entry point; it routes to the Parcel constructor, so a newly parcelled
     * field has to be added to both readFromParcel and writeToParcel.
     */
    public static final Creator<AttachFileItem> CREATOR = new Creator<AttachFileItem>() {
        @Override
        public AttachFileItem createFromParcel(Parcel in) {
            return new AttachFileItem(in);
        }

        @Override
        public AttachFileItem[] newArray(int size) {
            return new AttachFileItem[size];
        }
    };

    public void setAttachSerialNo(String attachSerialNo) {
        this.attachSerialNo = attachSerialNo;
    }

    // The post and reply screens name these fields in their own way; the list's header row is
    // the "checked" item that the uploads skip.
    private boolean localFile = false;
    private boolean deletable = true;
    private String fileSizeText = "";

    /**
     * Reads the same checked flag as isChecked, so an item marked checked also reports itself as
     * the header.
     */
    public boolean isHeaderItem() { return checked; }
    public void setHeaderItem(boolean headerItem) { this.checked = headerItem; }
    public void setLocalFile(boolean localFile) { this.localFile = localFile; }
    /**
     * Stores the inverse, so setServerFile(true) equals setLocalFile(false), and whichever is
     * called last wins.
     */
    public void setServerFile(boolean serverFile) { this.localFile = !serverFile; }
    public void setDeletable(boolean deletable) { this.deletable = deletable; }
    /**
     * setUri and setFilePath write previewUrl and localPath, the same fields that setPreviewUrl
     * and setLocalPath write.
     */
    public void setUri(String uri) { this.previewUrl = uri; }
    public void setFilePath(String filePath) { this.localPath = filePath; }
    public void setFileSizeText(String fileSizeText) { this.fileSizeText = fileSizeText; }
    /**
     * Keeps both size forms in step: 2048 sets fileSizeBytes to 2048 and fileSize to "2048".
     */
    public void setFileLength(int fileLength) { this.fileSizeBytes = fileLength; this.fileSize = String.valueOf(fileLength); }
    public String getAtchSrno() { return attachSerialNo; }
    /**
     * getFileId returns fileIdentId; getDownloadUrl and getUrl both return attachUrl.
     */
    public String getFileId() { return fileIdentId; }
    public String getDownloadUrl() { return attachUrl; }
    public String getUrl() { return attachUrl; }
    /**
     * Only an exact "Y" maps to "Y"; null, "N" or any other text gives "N".
     */
    public String getRestrictYn() { return "Y".equals(expiryYn) ? "Y" : "N"; }
    /**
     * Returns the text after the last '.': "report.v2.pdf" gives "pdf", "README" gives "" and
     * "photo." gives "".
     */
    public String getExtension() {
        return fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
    }
    /** The file id before and after its last ':' (an id without ':' is all prefix). */
    public String getFidPrefix() {
        return fileIdentId.lastIndexOf(':') >= 0 ? fileIdentId.substring(0, fileIdentId.lastIndexOf(':')) : fileIdentId;
    }
    /**
     * For "a:b:c" the suffix is "c" and the prefix is "a:b"; an id without ':' gives "".
     */
    public String getFidSuffix() {
        return fileIdentId.lastIndexOf(':') >= 0 ? fileIdentId.substring(fileIdentId.lastIndexOf(':') + 1) : "";
    }
}
