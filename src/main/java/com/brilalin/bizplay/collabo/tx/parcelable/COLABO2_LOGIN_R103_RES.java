/*
 * Holds the result of a login call as flat strings taken from the first object of a JSON array
 * reply, and passes them between Android components as a Parcelable. The JSON constructor lets
 * ReceiveJsonObject build its key map, and then loadFromJson copies each key into its field. A key
 * that is absent from the reply, or that holds JSON null, becomes "". The parcel path restores the
 * same fields through readFromParcel, and callers read the values through plain getters.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

public class COLABO2_LOGIN_R103_RES extends ReceiveJsonObject implements Parcelable {

    /**
     * The first three fields come from PWD_ERR_CNT, ERR_CD and ERR_MSG. They are stored as
     * strings, so a numeric count arrives in its toString form: for example, 2 becomes "2".
     */
    private String pwdErrCount;
    private String errCode;
    private String errMsg;
    private String ptlId;
    private String channelId;
    private String languageType;
    private String useIntegrationId;
    private String businessName;
    private String businessNo;
    private String userId;
    private String userName;
    private String userType;
    private String status;
    private String phoneNo;
    private String email;
    private String profilePhoto;
    private String divisionCode;
    private String divisionName;
    private String registeredDateTime;
    private String resultAddr;
    private String listViewCode;
    private String phoneSyncYn;
    private String guestInitYn;
    private String randomKey;
    private String groupwareUrl;
    private String flowUrl;
    private String flowChatUrl;


    /**
     * Android calls createFromParcel with a parcel positioned at the data that writeToParcel
     * produced; newArray only sizes an array.
     */
    public static final Creator<COLABO2_LOGIN_R103_RES> CREATOR = new Creator<COLABO2_LOGIN_R103_RES>(){

        @Override
        public COLABO2_LOGIN_R103_RES createFromParcel(Parcel in) {
            return new COLABO2_LOGIN_R103_RES(in);
        }

        @Override
        public COLABO2_LOGIN_R103_RES[] newArray(int size) {
            return new COLABO2_LOGIN_R103_RES[size];
        }
    };

    /**
     * Builds the object from the parcel alone. The implicit base constructor leaves the key maps
     * empty, so only the parceled fields carry data.
     */
    public COLABO2_LOGIN_R103_RES(Parcel in){
        readFromParcel(in);
    }

    /**
     * No JSONException is declared here because loadFromJson only calls getString, which returns
     * "" for missing keys. A malformed array still fails inside super with a RuntimeException.
     */
    public COLABO2_LOGIN_R103_RES(JSONArray jsonArray)
    {
        super(jsonArray);
        loadFromJson();
    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them. Reading one field early or
     * late shifts every later value into the wrong field; for example, swapping errCode and errMsg
     * would put the message text into the code.
     */
    private void readFromParcel(Parcel in) {
        pwdErrCount = in.readString();
        errCode = in.readString();
        errMsg = in.readString();

        ptlId = in.readString();
        channelId = in.readString();
        languageType = in.readString();
        useIntegrationId = in.readString();
        businessName = in.readString();

        businessNo = in.readString();
        userId = in.readString();
        userName = in.readString();
        userType = in.readString();
        status = in.readString();

        phoneNo = in.readString();
        email = in.readString();
        profilePhoto = in.readString();
        divisionCode = in.readString();
        divisionName = in.readString();

        registeredDateTime = in.readString();
        resultAddr = in.readString();
        listViewCode = in.readString();
        phoneSyncYn = in.readString();
        guestInitYn = in.readString();

        randomKey = in.readString();

        groupwareUrl = in.readString();
        flowUrl = in.readString();
        flowChatUrl = in.readString();
    }

    /**
     * Returns the RNDKEY value as received, or "" when the reply had no such key.
     */
    public String getRandomKey() {
        return randomKey;
    }

    public String getStatus() { return status; }
    public String getUserType() {
        return userType;
    }
    public String getUserId() {
        return userId;
    }
    public String getUserName() {
        return userName;
    }
    public String getUseIntegrationId() {
        return useIntegrationId;
    }

    /**
     * Copies each key into its field with getString. Because getString never returns null on this
     * path, every field is non-null after this call, even when the reply lacks most of the keys.
     */
    public void loadFromJson() {
        pwdErrCount = this.getString("PWD_ERR_CNT");
        errCode = this.getString("ERR_CD");
        errMsg = this.getString("ERR_MSG");

        ptlId = this.getString("PTL_ID");
        channelId = this.getString("CHNL_ID");
        languageType = this.getString("LNGG_DSNC");
        useIntegrationId = this.getString("USE_INTT_ID");
        businessName = this.getString("BSNN_NM");

        businessNo = this.getString("BSNN_NO");
        userId = this.getString("USER_ID");
        userName = this.getString("USER_NM");
        userType = this.getString("USER_DSNC");
        status = this.getString("STTS");

        phoneNo = this.getString("CLPH_NO");
        email = this.getString("EML");
        profilePhoto = this.getString("PRFL_PHTG");
        divisionCode = this.getString("DVSN_CD");
        divisionName = this.getString("DVSN_NM");

        // Date-time and code values are kept as the raw strings of the reply; nothing here parses
        // or validates them.
        registeredDateTime = this.getString("RGSN_DTTM");
        resultAddr = this.getString("RESULT_ADDR");
        listViewCode = this.getString("LIST_VIEW_CD");
        phoneSyncYn = this.getString("CLPH_NO_SYNC_YN");
        guestInitYn = this.getString("ENT_GUEST_INIT_YN");

        randomKey = this.getString("RNDKEY");

        groupwareUrl = this.getString("GWARE_URL");
        flowUrl = this.getString("FLOW_URL");
        flowChatUrl = this.getString("FLOW_CHAT_URL");
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPhoneSyncYn() {
        return phoneSyncYn;
    }

    public String getEmail() { return email; }

    public String getGuestInitYn() {
        return guestInitYn;
    }

    /**
     * Returns ERR_CD exactly as received; "" covers both a missing key and a JSON null.
     */
    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getFlowChatUrl() {
        return flowChatUrl;
    }


    public String getFlowUrl() {
        return flowUrl;
    }

    public String getGroupwareUrl() {
        return groupwareUrl;
    }

    public String getListViewCode() {
        return listViewCode;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    /**
     * These 27 strings define the parcel layout. readFromParcel must mirror them one for one, in
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an instance whose fields were never set can still be
        // written; readString then returns null for that slot.
        dest.writeString(this.pwdErrCount);
        dest.writeString(errCode);
        dest.writeString(errMsg);
        dest.writeString(ptlId);
        dest.writeString(channelId);
        dest.writeString(languageType);
        dest.writeString(useIntegrationId);
        dest.writeString(businessName);
        dest.writeString(businessNo);
        dest.writeString(userId);
        dest.writeString(userName);

        dest.writeString(userType);
        dest.writeString(status);
        dest.writeString(phoneNo);
        dest.writeString(email);
        dest.writeString(profilePhoto);

        dest.writeString(divisionCode);
        dest.writeString(divisionName);
        dest.writeString(registeredDateTime);
        dest.writeString(resultAddr);
        dest.writeString(listViewCode);

        dest.writeString(phoneSyncYn);
        dest.writeString(guestInitYn);
        dest.writeString(randomKey);
        dest.writeString(groupwareUrl);
        dest.writeString(flowUrl);
        dest.writeString(flowChatUrl);
    }

    public String getPtlId() {
        return ptlId;
    }

    public String getRegisteredDateTime() {
        return registeredDateTime;
    }
}
