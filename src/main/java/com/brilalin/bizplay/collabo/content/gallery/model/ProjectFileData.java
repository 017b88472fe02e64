/*
 * Holds the metadata of one attached file taken from a server JSON record, and carries it between
 * Android components as a Parcelable. The JSON constructor gives the object to the
 * ReceiveJsonObject base first, and loadFromJson then copies 29 keyed values into string fields.
 * The Parcel constructor restores the same 29 strings in the order writeToParcel writes them.
 * Three location flags and a thumbnail bitmap exist only in memory and are set through setters, so
 * they are lost when the object is parceled.
 */
package com.brilalin.bizplay.collabo.content.gallery.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import org.json.JSONObject;

public class ProjectFileData extends ReceiveJsonObject

        implements Parcelable
{
    /**
     * Lets Android rebuild instances from a Parcel, for example from an Intent extra; each element
     * is built by the Parcel constructor.
     */
    public static final Creator<ProjectFileData> CREATOR = new Creator<ProjectFileData>() {
        @Override
        public ProjectFileData createFromParcel(Parcel in) {
            return new ProjectFileData(in);
        }

        @Override
        public ProjectFileData[] newArray(int size) {
            return new ProjectFileData[size];
        }
    };
    /**
     * Location flags that default to local. setCloud and setExternal rewrite all three together,
     * and none of the flags is written to the Parcel, so a rebuilt copy is again local true, cloud
     * false, external false.
     */
    private boolean local = true;
    private boolean cloud = false;
    private boolean external = false;

    /**
     * Every string field starts empty, so a no-argument instance returns "" from its getters until
     * a setter or a parcel read stores something else, including null.
     */
    private String type = "";
    private String imageSequence = "";
    private String portalId = "";
    private String channelId = "";
    private String usageInterfaceId = "";
    private String attachSerial = "";
    private String originalFileName = "";
    private String storageFileName = "";
    private String storagePath = "";
    private String fileSize = "";
    private String registrantId = "";
    private String registrantName = "";
    private String registerDateTime = "";
    private String deleteDate = "";
    private String randKey = "";
    private String thumbnailPath = "";
    private String editorSerial = "";
    private String tableName = "";
    private String colaboSerial = "";
    private String colaboCommentSerial = "";
    private String outputSequence = "";
    private String linkedKey3 = "";
    private String randKey2 = "";
    private String cloudYn = "";
    private String attachUrl = "";
    private String commonName = "";
    private String divisionName = "";
    private String title = "";
    private String expiryYn = "";

    /**
     * Set only through setThumbnail and never parceled, so it is null on any instance built from a
     * Parcel or from JSON.
     */
    private Bitmap thumbnail = null;


    public ProjectFileData() {
    }

    /**
     * Field initializers run before readFromParcel, so the flags and the thumbnail keep their
     * defaults on the rebuilt object.
     */
    protected ProjectFileData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The base class must hold the JSON before loadFromJson runs, because every value is read back
     * through this.getString.
     */
    public ProjectFileData(JSONObject json) {
        super(json);
        loadFromJson();
    }

    /**
     * Reads the 29 strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    private void readFromParcel(Parcel in) {

        type = in.readString();
        imageSequence = in.readString();
        portalId = in.readString();
        channelId = in.readString();
        usageInterfaceId = in.readString();
        attachSerial = in.readString();
        originalFileName = in.readString();
        storageFileName = in.readString();
        storagePath = in.readString();
        fileSize = in.readString();
        registrantId = in.readString();
        registrantName = in.readString();
        registerDateTime = in.readString();
        deleteDate = in.readString();
        randKey = in.readString();
        thumbnailPath = in.readString();
        editorSerial = in.readString();
        tableName = in.readString();
        colaboSerial = in.readString();
        colaboCommentSerial = in.readString();
        outputSequence = in.readString();
        linkedKey3 = in.readString();
        randKey2 = in.readString();
        cloudYn = in.readString();
        attachUrl = in.readString();
        commonName = in.readString();
        divisionName = in.readString();
        title = in.readString();
        expiryYn = in.readString();
    }

    public void setColaboSerial(String colaboSerial) {
        this.colaboSerial = colaboSerial;
    }

    public void setExpiryYn(String expiryYn) {
        this.expiryYn = expiryYn;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    /**
     * External becomes the opposite of the other two flags. setExternal(true) leaves only external
     * set, while setExternal(false) sets both cloud and local to true.
     */
    public void setExternal(boolean flag) {
        external = flag;
        cloud = !flag;
        local = !flag;
    }

    /**
     * Same pattern built around cloud. setCloud(false) sets both local and external true, and
     * whichever of setCloud or setExternal is called last decides all three flags.
     */
    public void setCloud(boolean cloud) {
        this.cloud = cloud;

        local = !cloud;
        external = !cloud;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Zero tells the Parcelable framework that the parcel holds no file descriptors; only strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAttachSerial() {
        return attachSerial;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getCloudYn() {
        return cloudYn;
    }

    public String getColaboCommentSerial() {
        return colaboCommentSerial;
    }

    public String getColaboSerial() {
        return colaboSerial;
    }

    public String getExpiryYn() {
        return expiryYn;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getRandKey() {
        return randKey;
    }

    public String getRegisterDateTime() {
        return registerDateTime;
    }

    public String getRegistrantName() {
        return registrantName;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * Overwrites all 29 string fields from the JSON held by the base class, including values
     * stored earlier through setters. Calling it again after setStoragePath or setFileSize
     * therefore discards those changes. What a missing key yields depends on the base class
     * getString.
     */
    public void loadFromJson() {
        type = this.getString("TYPE");
        imageSequence = this.getString("IMG_SEQ");
        portalId = this.getString("PTL_ID");
        channelId = this.getString("CHNL_ID");
        usageInterfaceId = this.getString("USE_INTT_ID");
        attachSerial = this.getString("ATCH_SRNO");
        originalFileName = this.getString("ORCP_FILE_NM");
        storageFileName = this.getString("STRG_FILE_NM");
        storagePath = this.getString("FILE_STRG_PATH");
        fileSize = this.getString("FILE_SIZE");
        registrantId = this.getString("RGSR_ID");
        registrantName = this.getString("RGSR_NM");
        registerDateTime = this.getString("RGSN_DTTM");
        deleteDate = this.getString("DEL_DT");
        randKey = this.getString("RAND_KEY");
        thumbnailPath = this.getString("THUM_IMG_PATH");
        editorSerial = this.getString("EDITOR_SRNO");
        tableName = this.getString("TBL_NM");
        colaboSerial = this.getString("COLABO_SRNO");
        colaboCommentSerial = this.getString("COLABO_COMMT_SRNO");
        outputSequence = this.getString("OTPT_SQNC");
        linkedKey3 = this.getString("LNKD_KEY3");
        randKey2 = this.getString("RAND_KEY2");
        cloudYn = this.getString("CLOUD_YN");
        attachUrl = this.getString("ATCH_URL");
        commonName = this.getString("CMNM");
        divisionName = this.getString("DVSN_NM");
        title = this.getString("TTL");
        expiryYn = this.getString("EXPRY_YN");
    }

    /**
     * Writes the 29 strings in the order readFromParcel expects. The flags argument is unused, and
     * the location flags and thumbnail are left out.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(type);
        out.writeString(imageSequence);
        out.writeString(portalId);
        out.writeString(channelId);
        out.writeString(usageInterfaceId);
        out.writeString(attachSerial);
        out.writeString(originalFileName);
        out.writeString(storageFileName);
        out.writeString(storagePath);
        out.writeString(fileSize);
        out.writeString(registrantId);
        out.writeString(registrantName);
        out.writeString(registerDateTime);
        out.writeString(deleteDate);
        out.writeString(randKey);
        out.writeString(thumbnailPath);
        out.writeString(editorSerial);
        out.writeString(tableName);
        out.writeString(colaboSerial);
        out.writeString(colaboCommentSerial);
        out.writeString(outputSequence);
        out.writeString(linkedKey3);
        out.writeString(randKey2);
        out.writeString(cloudYn);
        out.writeString(attachUrl);
        out.writeString(commonName);
        out.writeString(divisionName);
        out.writeString(title);
        out.writeString(expiryYn);
    }

    public void setAttachSerial(String attachSerial) {
        this.attachSerial = attachSerial;
    }

    public void setThumbnail(Bitmap thumbnailImg) {
        thumbnail = thumbnailImg;
    }
}
