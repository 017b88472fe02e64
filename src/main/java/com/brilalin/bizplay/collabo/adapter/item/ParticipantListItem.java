/*
 * Holds one person shown in a participant list. The static parseRecords builds members tagged type
 * 1 from a sendience response, and parseInvitees builds invitees tagged type 2 from an invitation
 * response; both walk their cursor from moveFirst to isEOR and return a new list. The item is
 * Parcelable: writeToParcel and CREATOR move fifteen string fields in one fixed order, so the two
 * must change together. type and the invitee-side fields are not written, so an item rebuilt from
 * a parcel has type 0 and those fields empty.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R004_RES_INVT_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;

import java.util.ArrayList;

import org.json.JSONException;

public class ParticipantListItem implements Parcelable {
    private int type = 0;
    // 1 : 참석자, 2: 초대대기

    private String userId = "";
    /**
     * Every string field starts as "", so a getter without a null guard still returns "" for an
     * item whose setter never ran. Only a setter given null can make a field null.
     */
    private String userName = "";
    private String deptName = "";
    private String positionName = "";
    private String email = "";
    private String phone = "";
    private String photo = "";
    private String status = "";
    private String memo = "";
    private String company = "";
    private String address = "";
    private String mobile = "";
    private String fax = "";
    private String extra = "";
    private String division = "";
    private String groupName = "";
    private String tel = "";
    private String subInfo = "";

    private String subRole = "";
    private String grade = "";
    private String region = "";
    private String level = "";
    private String role = "";

    /**
     * Static, unlike parseInvitees, which needs an instance although it ignores that instance's
     * fields. An empty response gives an empty list, and a JSONException from any getter ends the
     * parse without a result.
     */
    public static ArrayList<ParticipantListItem> parseRecords(TX_COLABO2_SENDIENCE_R101_RES_REC1 res ) throws JSONException {

        ArrayList<ParticipantListItem> items = new ArrayList<>();

        res.moveFirst();
        while( !res.isEOR() ) {
            ParticipantListItem item = new ParticipantListItem();

            // The type is set before the fields are copied, so every item in the returned list is
            // a member entry.
            item.setType( 1 );
            item.setUserId(res.getRcvrUserId());
            item.setDeptName(res.getPrflPhtg());
            item.setUserName(res.getRcvrUserNm());
            item.setPositionName(res.getRcvrCorpNm());
            item.setEmail(res.getRcvrDvsnNm());
            item.setPhoto(res.getClphNo());
            item.setStatus(res.getExnmNo());
            item.setMemo(res.getEml());
            item.setPhone(res.getColaboUseYn());
            item.setCompany(res.getRcvrGb());
            item.setAddress(res.getSendienceGb());
            item.setMobile(res.getRcvrUseInttId());
            item.setFax(res.getSeq());
            item.setExtra(res.getStatus());
            item.setDivision(res.getOutAuth());

            items.add( item );
            res.moveNext();
        }
        return items;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRegion(String region) {
        this.subRole = region;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setLevel(String region) {
        this.region = region;
    }

    public void setLevelName(String level) {
        this.level = level;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each invitee is tagged type 2 and gets only the invitee-side fields, so member fields such
     * as userId and userName keep their "" defaults.
     */
    public ArrayList<ParticipantListItem> parseInvitees( TX_COLABO2_INVT_R004_RES_INVT_REC res ) throws JSONException {
        ArrayList<ParticipantListItem> items = new ArrayList<>();

        res.moveFirst();
        while( !res.isEOR() ) {
            ParticipantListItem item = new ParticipantListItem();

            item.setType( 2 );
            item.setGroupName( res.getRcvrId() );
            item.setSubInfo( res.getRcvrFlnm() );
            item.setTel( res.getNotiGb() );
            item.setRegion( res.getInvtKey() );
            item.setGrade( res.getPrflPhtg() );
            item.setLevel( res.getSendUserId() );
            item.setLevelName( res.getSendUserNm() );
            item.setRole( res.getReInvtYn() );

            items.add( item );
            res.moveNext();
        }
        return items;
    }

    public String getPhoto(){
        // The null guard matters for items built by CREATOR, which stores whatever readString
        // returns, including null, so callers always get at least "".
        return photo == null ? "" : photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMemo(){
        return memo == null ? "" : memo;
    }
    public String getTel(){
        // Unlike the guarded getters, these return the field exactly as set, so a null passed to a
        // setter comes back as null.
        return tel;
    }
    public String getGrade(){
        return grade;
    }
    public String getSubInfo(){
        return subInfo;
    }
    public String getGroupName(){
        return groupName;
    }
    public String getRole(){
        return role;
    }
    public String getDivision(){
        return division;
    }
    public String getEmail(){
        return deptName == null ? "" : deptName;
    }
    public String getCompany(){
        return company == null ? "" : company;
    }
    public String getUserId() {
        return userId == null ? "" : userId;
    }
    public String getUserName() {
        return userName == null ? "" : userName;
    }
    public String getMobile(){
        return mobile;
    }
    public String getAddress(){
        return address;
    }
    public String getFax(){
        return extra;
    }
    public int getType(){
        return type;
    }
    public void setPhoto(String photo){
        this.photo = photo;
    }
    public static final Creator<ParticipantListItem> CREATOR = new Creator<ParticipantListItem>() {
        @Override
        public ParticipantListItem createFromParcel(Parcel in) {
            // Starts from the no-argument defaults, so fields the parcel does not carry keep ""
            // and type stays 0.
            ParticipantListItem item = new ParticipantListItem();
            // The reads must follow writeToParcel exactly. Reading one field out of step shifts
            // every later value into the wrong field.
            item.setUserId(in.readString());
            item.setDeptName(in.readString());
            item.setUserName(in.readString());
            item.setPositionName(in.readString());
            item.setEmail(in.readString());
            item.setPhoto(in.readString());
            item.setStatus(in.readString());
            item.setMemo(in.readString());
            item.setPhone(in.readString());
            item.setCompany(in.readString());
            item.setAddress(in.readString());
            item.setMobile(in.readString());
            item.setFax(in.readString());
            item.setExtra(in.readString());
            item.setDivision(in.readString());
            return item;
        }

        @Override
        public ParticipantListItem[] newArray(int size) {
            return new ParticipantListItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout that CREATOR reads back. Adding a field means adding it at the
        // same position on both sides.
        dest.writeString(userId);
        dest.writeString(deptName);
        dest.writeString(userName);
        dest.writeString(positionName);
        dest.writeString(email);
        dest.writeString(photo);
        dest.writeString(status);
        dest.writeString(memo);
        dest.writeString(phone);
        dest.writeString(company);
        dest.writeString(address);
        dest.writeString(mobile);
        dest.writeString(fax);
        dest.writeString(extra);
        dest.writeString(division);
    }
    public void setPhone(String phone){
        this.phone = phone;
    }
    public void setMemo(String string){
        this.memo = string;
    }
}
