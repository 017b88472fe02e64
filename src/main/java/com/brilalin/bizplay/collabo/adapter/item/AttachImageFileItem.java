/*
 * Holds one attached image's metadata: serial, name, size text, URL, output order, thumbnail path,
 * cloud flag and expiry flag. It is filled from a server JSON row, a record cursor, a Parcel or
 * setters. All eight fields travel through the Parcel, in the order writeToParcel sets and
 * readFromParcel repeats. Unlike AttachFileItem, it is not Serializable, keeps the size only as
 * text, and its getFileSize can return null. The accessors at the end let the post screens read
 * the same fields under their own names, with the thumbnail falling back to the full image URL.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.text.TextUtils;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ATTACH_REC;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachImageFileItem extends ReceiveJsonObject implements Parcelable {
    protected String attachSerialNo;                    //(String) 첨부파일 일련번호
    protected String outputSequence;                    //(String) 출력순서
    protected String fileName;                          //(String) 파일 이름
    protected String fileSize;                          //(String) 파일 사이즈
    protected String attachUrl;                         //(String) 첨부파일 url
    protected boolean cloudStored;
    private String thumbnailPath;
    protected String expiryYn;                        //(String) 유효기간 만료 여부(Y/N)

    @Deprecated
    public AttachImageFileItem() {
    }

    public AttachImageFileItem(Parcel in) {
        readFromParcel(in);
    }

    public AttachImageFileItem(JSONObject obj) {
        super(obj);
        populateFromJson();
    }

    /**
     * Order is serial, name, size, URL, output order, cloud byte, thumbnail, expiry, matching
     * writeToParcel exactly; a mismatch would hand each later field its neighbour's value.
     */
    private void readFromParcel(Parcel in) {
        attachSerialNo = in.readString();
        fileName = in.readString();                     //(String) FILE_NAME
        fileSize = in.readString();                     //(String) FILE_SIZE
        attachUrl = in.readString();                    //(String) ATCH_URL
        outputSequence = in.readString();              //(String) OTPT_SQNC
        cloudStored = in.readByte() != 0;
        thumbnailPath = in.readString();
        expiryYn = in.readString();                     //(String) EXPRY_YN
    }

    public void setCloudStored(boolean cloudStored) {
        this.cloudStored = cloudStored;
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    @Deprecated
    public ArrayList<AttachImageFileItem> fromRecords(TX_COLABO_ATTACH_REC record) throws JSONException {
        ArrayList<AttachImageFileItem> attachImageFileItems = new ArrayList<AttachImageFileItem>();
        record.moveFirst();
        while (!record.isEOR()) {
            AttachImageFileItem attachImageFileItem = new AttachImageFileItem();
            attachImageFileItem.setAttachSerialNo(record.getAttachSerial());
            attachImageFileItem.setAttachUrl(record.getAttachUrl());
            attachImageFileItem.setFileName(record.getFileName());
            attachImageFileItem.setFileSize(record.getFileSize());
            attachImageFileItems.add(attachImageFileItem);
            record.moveNext();
        }
        return attachImageFileItems;
    }

    public String getOutputSequence() {
        return outputSequence;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * Called by the JSON constructor. The size stays text and is never parsed here, so any
     * FILE_SIZE value is accepted; cloudStored is true only for CLOUD_YN exactly "Y".
     */
    public void populateFromJson() {
        attachSerialNo = getString("ATCH_SRNO");
        fileName = getString("FILE_NAME");
        fileSize = getString("FILE_SIZE");
        attachUrl = getString("ATCH_URL");
        outputSequence = getString("OTPT_SQNC");
        thumbnailPath = getString("THUM_IMG_PATH");
        cloudStored = "Y".equals(getString("CLOUD_YN"));
        expiryYn = getString("EXPRY_YN");
    }

    public void setAttachSerialNo(String attachSerialNo) {
        this.attachSerialNo = attachSerialNo;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachSerialNo);
        dest.writeString(fileName);
        dest.writeString(fileSize);
        dest.writeString(attachUrl);
        dest.writeString(outputSequence);
        dest.writeByte((byte) (cloudStored ? 1 : 0));
        dest.writeString(thumbnailPath);
        dest.writeString(expiryYn);
    }

    /**
     * Android's unparceling entry point, routed to the Parcel constructor and readFromParcel.
     */
    public static final Creator<AttachImageFileItem> CREATOR = new Creator<AttachImageFileItem>() {
        @Override
        public AttachImageFileItem createFromParcel(Parcel in) {
            return new AttachImageFileItem(in);
        }

        @Override
        public AttachImageFileItem[] newArray(int size) {
            return new AttachImageFileItem[size];
        }
    };

    public void setOutputSequence(String outputSequence) {
        this.outputSequence = outputSequence;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    // The post screens name these fields in their own way.
    public String getAtchSrno() { return attachSerialNo; }
    /**
     * No separate file id is kept: getFileId returns the attachment serial, the same value as
     * getAtchSrno.
     */
    public String getFileId() { return attachSerialNo; }
    public String getOrgFileName() { return fileName; }
    public String getOtptSqnc() { return outputSequence; }
    public String getFileUrl() { return attachUrl; }
    public String getImageUrl() { return attachUrl; }
    /**
     * Falls back to the full attachUrl when the thumbnail path is null or empty.
     */
    public String getThumbnailUrl() { return TextUtils.isEmpty(thumbnailPath) ? attachUrl : thumbnailPath; }
    /**
     * Same rule as AttachFileItem.getExtension, with case kept: "scan.JPG" gives "JPG", and a name
     * without '.' gives "".
     */
    public String getFileType() {
        return fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
    }
}
