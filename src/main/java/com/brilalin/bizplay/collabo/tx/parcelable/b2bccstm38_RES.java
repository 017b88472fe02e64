/*
 * Copies eighteen strings, including name, phone, company, address and fax values, from the first
 * object of a JSON array reply, and carries them between Android components as a Parcelable. The
 * JSON constructor lets ReceiveJsonObject build its key map, and then loadFromJson fills the
 * fields. The parcel constructor instead restores them through readFromParcel. writeToParcel and
 * readFromParcel share one fixed field order, and the getters hand the values out unchanged.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

public class b2bccstm38_RES extends ReceiveJsonObject implements Parcelable {

    private String name;
    private String phoneNo;
    private String phoneNationCode;
    private String profilePhoto;
    private String email;
    private String companyName;
    private String divisionName;
    private String jobTitle;
    private String positionName;
    private String slogan;
    private String postAddress;
    private String postNationCode;
    private String detailAddress;
    private String companyPhoneNo;
    private String companyPhoneNationCode;
    private String faxNo;
    private String faxNationCode;
    private String zipCode;


    /**
     * Android calls createFromParcel on a parcel positioned at the data that writeToParcel
     * produced; newArray only allocates an array.
     */
    public static final Creator<b2bccstm38_RES> CREATOR = new Creator<b2bccstm38_RES>(){
        @Override
        public b2bccstm38_RES createFromParcel(Parcel in) {
            return new b2bccstm38_RES(in);
        }

        @Override
        public b2bccstm38_RES[] newArray(int size) {
            return new b2bccstm38_RES[size];
        }
    };

    /**
     * Builds the object from the parcel alone. The implicit base constructor leaves the key maps
     * empty, so only the parceled fields hold data.
     */
    public b2bccstm38_RES(Parcel in){
        readFromParcel(in);
    }

    /**
     * No checked exception is declared here because getString never throws. Malformed JSON still
     * fails in super with a RuntimeException.
     */
    public b2bccstm38_RES(JSONArray jsonArray)
    {
        super(jsonArray);
        loadFromJson();
    }

    /**
     * The order must match writeToParcel one for one. Each number sits next to its nation code, so
     * reading them in swapped order would put, for example, the nation code into phoneNo and the
     * number into phoneNationCode.
     */
    private void readFromParcel(Parcel in) {
        name              = in.readString();
        phoneNo           = in.readString();
        phoneNationCode   = in.readString();
        profilePhoto      = in.readString();
        email             = in.readString();
        companyName       = in.readString();
        divisionName      = in.readString();
        jobTitle          = in.readString();
        positionName      = in.readString();
        slogan            = in.readString();
        postAddress       = in.readString();
        postNationCode    = in.readString();
        detailAddress     = in.readString();
        companyPhoneNo    = in.readString();
        companyPhoneNationCode = in.readString();
        faxNo             = in.readString();
        faxNationCode     = in.readString();
        zipCode           = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhoneNo() { return phoneNo; }
    public String getCompanyName() { return companyName; }
    public String getCompanyPhoneNo() { return companyPhoneNo;}
    public String getCompanyPhoneNationCode() { return companyPhoneNationCode;}
    public String getDetailAddress() { return detailAddress;}
    public String getPostAddress() {return postAddress; }
    public String getZipCode(){return zipCode;}
    public String getDivisionName() { return divisionName; }
    public String getEmail(){return email;}
    public String getName(){return name;}
    public String getFaxNo() { return faxNo; }
    public String getFaxNationCode() { return faxNationCode; }
    public String getJobTitle() { return jobTitle; }
    public String getSlogan() { return slogan; }

    /**
     * getString returns "" for an absent key or a JSON null, so every field is non-null after this
     * call. For example, a reply with only FLNM leaves the other seventeen fields as "".
     */
    public void loadFromJson() {
        name            = this.getString("FLNM");
        phoneNo         = this.getString("CLPH_NO");
        phoneNationCode = this.getString("CLPH_NTNL_CD");
        profilePhoto    = this.getString("PRFL_PHTG");
        email           = this.getString("EML");
        companyName     = this.getString("CMNM");
        divisionName    = this.getString("DVSN_NM");
        jobTitle        = this.getString("JBCL_NM");
        positionName    = this.getString("RSPT_NM");
        slogan          = this.getString("SLGN");
        postAddress     = this.getString("DTPL_POST_ADRS");
        postNationCode  = this.getString("DTPL_NTNL_CD");
        detailAddress   = this.getString("DTPL_DTL_ADRS");
        // Phone and fax numbers stay separate from their nation-code fields; nothing here joins or
        // formats them.
        companyPhoneNo  = this.getString("CMPN_TLPH_NO");
        companyPhoneNationCode = this.getString("CMPN_TLPH_NTNL_CD");
        faxNo           = this.getString("FXNO");
        faxNationCode   = this.getString("FXNO_NTNL_CD");
        zipCode         = this.getString("DTPL_ZPCD");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eighteen fields in the same sequence that readFromParcel reads them back.
        dest.writeString(name);
        dest.writeString(phoneNo);
        dest.writeString(phoneNationCode);
        dest.writeString(profilePhoto);
        dest.writeString(email);
        dest.writeString(companyName);
        dest.writeString(divisionName);
        dest.writeString(jobTitle);
        dest.writeString(positionName);
        dest.writeString(slogan);
        dest.writeString(postAddress);
        dest.writeString(postNationCode);
        dest.writeString(detailAddress);
        dest.writeString(companyPhoneNo);
        dest.writeString(companyPhoneNationCode);
        dest.writeString(faxNo);
        dest.writeString(faxNationCode);
        dest.writeString(zipCode);
    }
}
