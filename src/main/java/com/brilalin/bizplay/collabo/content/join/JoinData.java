/*
 * Holds one row of the join request list, either a requester or a header or footer marker chosen
 * by viewType, and carries it between components as a Parcelable. parseList walks a response
 * record set from its first record until its end-of-records flag, turning each record into a
 * requester entry with view type 1.
 */
package com.brilalin.bizplay.collabo.content.join;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R003_RES_JOIN_REC;

import java.util.ArrayList;

import org.json.JSONException;

public class JoinData
        implements Parcelable {

    public static final Creator<JoinData> CREATOR = new Creator<JoinData>() {
        @Override
        public JoinData createFromParcel(Parcel in) {
            return new JoinData(in);
        }

        @Override
        public JoinData[] newArray(int size) {
            return new JoinData[size];
        }
    };

    /**
     * 1 marks a requester row; JoinListActivity sets 0 for the title and 2 for the footer, and
     * JoinAdapter picks a layout from this value.
     */
    private int viewType = 1;

    private String userId = "";
    private String userName = "";
    private String department = "";
    private String photoUrl = "";
    public JoinData() {
    }

    protected JoinData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Must mirror writeToParcel exactly: four strings, then the int view type.
     */
    private void readFromParcel(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        department = in.readString();
        photoUrl = in.readString();

        viewType = in.readInt();
    }

    public int getViewType() {
        return viewType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userId);
        out.writeString(userName);
        out.writeString(department);
        out.writeString(photoUrl);

        out.writeInt(viewType);
    }


    /**
     * Rewinds with moveFirst before reading, so it returns every record even if the cursor was
     * moved earlier, and it leaves the cursor at the end. A set with no records yields an empty
     * list, not null.
     */
    public static ArrayList<JoinData> parseList(TX_COLABO2_INVT_R003_RES_JOIN_REC rec) throws JSONException {
        ArrayList<JoinData> list = new ArrayList<>();
        rec.moveFirst();
        while(!rec.isEOR()) {
            JoinData data = new JoinData();
            data.setUserId(rec.getUserId());
            data.setDepartment(rec.getRgsnDttm());
            data.setUserName(rec.getUserNm());
            data.setPhotoUrl(rec.getPrflPhtg());
            data.setViewType(1);
            list.add(data);
            rec.moveNext();
        }
        return list;
    }
}
