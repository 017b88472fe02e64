/*
 * Holds one invite address: its title, invite code, URL, connection time and creator name. It
 * implements Parcelable, which lets InviteListActivity pass its list in and out through intent
 * extras. The no-argument constructor sets every field to an empty string, and the Parcel
 * constructor fills them through readFromParcel.
 */
package com.brilalin.bizplay.collabo.participant.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteData implements Parcelable {
    private String connTime;
    private String creatorName;
    private String inviteCode;
    private String title;
    private String url;

    /**
     * Android uses CREATOR to rebuild single instances and arrays when a parcel holding this type
     * is read.
     */
    public static final Creator<InviteData> CREATOR = new Creator<InviteData>() {
        public InviteData createFromParcel(Parcel source) {
            return new InviteData(source);
        }

        public InviteData[] newArray(int size) {
            return new InviteData[size];
        }
    };

    public InviteData() {
        this.title = "";
        this.inviteCode = "";
        this.url = "";
        this.connTime = "";
        this.creatorName = "";
    }

    protected InviteData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Fields must be read in the order writeToParcel writes them: title, invite code, URL,
     * connection time, creator name. The strings carry no tags, so any mismatch puts values into
     * the wrong fields.
     */
    private void readFromParcel(Parcel in) {
        this.title = in.readString();
        this.inviteCode = in.readString();
        this.url = in.readString();
        this.connTime = in.readString();
        this.creatorName = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.inviteCode);
        dest.writeString(this.url);
        dest.writeString(this.connTime);
        dest.writeString(this.creatorName);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConnTime() {
        return this.connTime;
    }

    public void setConnTime(String connTime) {
        this.connTime = connTime;
    }

    /**
     * creatorName has no getter, but it is still written to and read from the parcel.
     */
    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }
}
