/*
 * Holds the profile of the person linked to a to-do item as seven strings and carries it between
 * Android components through a Parcel. loadFromPref fills four fields from the stored
 * configuration, and the rest stay empty. writeToParcel and CREATOR have to handle the fields in
 * exactly the same order.
 */
package com.brilalin.bizplay.collabo.content.template.todo.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;

public class ToDoAssistantData implements Parcelable {

    /**
     * Builds an instance from the stored configuration. The stored user name goes into userType,
     * and getUseInttId goes into internationalId. Email, national code and phone keep their empty
     * defaults.
     */
    public static ToDoAssistantData loadFromPref(Context context) {
        ToDoAssistantData assistantData = new ToDoAssistantData();
        assistantData.setUserId(BizPref.Config.getUserId(context));
        assistantData.setUserType(BizPref.Config.getUserName(context));
        assistantData.setInternationalId(BizPref.Config.getUseInttId(context));
        assistantData.setProfilePhoto(BizPref.Config.getProfilePhoto(context));
        return assistantData;
    }
    /**
     * Every field starts as an empty string, so the getters return non-null values until a setter
     * or a parcel read stores null.
     */
    private String userId = "";
    private String internationalId = "";
    private String email = "";
    private String nationalCode = "";
    private String phone = "";
    private String profilePhoto = "";
    private String userType = "";

    public String getNationalCode() {
        return nationalCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getInternationalId() {
        return internationalId;
    }

    public String getUserType() {
        return userType;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInternationalId(String internationalId) {
        this.internationalId = internationalId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is userId, internationalId, email, nationalCode, phone, profilePhoto,
        // userType. createFromParcel reads in this same order, so reordering or adding a field
        // here requires the same change there.
        dest.writeString(userId);
        dest.writeString(internationalId);
        dest.writeString(email);
        dest.writeString(nationalCode);
        dest.writeString(phone);
        dest.writeString(profilePhoto);
        dest.writeString(userType);
    }

    public static final Creator<ToDoAssistantData> CREATOR = new Creator<ToDoAssistantData>() {
        @Override
        public ToDoAssistantData createFromParcel(Parcel in) {
            // Each readString call takes the next string in writeToParcel's order. Swapping two of
            // these calls would put one field's value into another.
            ToDoAssistantData data = new ToDoAssistantData();
            data.setUserId(in.readString());
            data.setInternationalId(in.readString());
            data.setEmail(in.readString());
            data.setNationalCode(in.readString());
            data.setPhone(in.readString());
            data.setProfilePhoto(in.readString());
            data.setUserType(in.readString());
            return data;
        }

        @Override
        public ToDoAssistantData[] newArray(int size) {
            return new ToDoAssistantData[size];
        }
    };


}
