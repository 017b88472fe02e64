package com.brilalin.bizplay.collabo.participant;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One entry that can be picked as a receiver: a member, an employee, a phone contact, a division
 * or a group. The participant screens fill it under the names of their own records; names that
 * mean the same thing (FLNM, full name, display name; CLPH_NO, mobile number, ...) share one field.
 * Two entries are equal when they name the same receiver (see {@link #key()}).
 */
public class Participant implements Parcelable {

    /** Type of a division row; the record's gubun ("ED", "EG", "CG") may replace it. */
    public static final String TYPE_DVSN = "ED";
    public static final int VIEW_TYPE_DVSN = 1;

    private String userId = "";
    private String name = "";
    private String email = "";
    private String phoneNumber = "";
    private String mobileNationCode = "";
    private String companyName = "";
    private String businessNumber = "";
    private String dvsnCode = "";
    private String dvsnName = "";
    private String parentDvsnCode = "";
    private String type = "";
    private String targetId = "";
    private String targetName = "";
    private String profileImage = "";
    private String contactId = "";
    private String employeeId = "";
    private String jobTitle = "";
    private String useInttId = "";
    private String responsibilityCode = "";
    private String madrasFlag = "";
    private String childCount = "0";
    private String memberCount = "0";
    private int depth;
    private int viewType;
    private boolean checked;
    private boolean expanded;
    private boolean isNew;

    public Participant() {
    }

    protected Participant(Parcel in) {
        String[] s = in.createStringArray();
        userId = s[0]; name = s[1]; email = s[2]; phoneNumber = s[3]; mobileNationCode = s[4];
        companyName = s[5]; businessNumber = s[6]; dvsnCode = s[7]; dvsnName = s[8];
        parentDvsnCode = s[9]; type = s[10]; targetId = s[11]; targetName = s[12];
        profileImage = s[13]; contactId = s[14]; employeeId = s[15]; jobTitle = s[16];
        useInttId = s[17]; responsibilityCode = s[18]; madrasFlag = s[19]; childCount = s[20];
        memberCount = s[21];
        depth = in.readInt();
        viewType = in.readInt();
        checked = in.readInt() == 1;
        expanded = in.readInt() == 1;
        isNew = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{userId, name, email, phoneNumber, mobileNationCode,
                companyName, businessNumber, dvsnCode, dvsnName, parentDvsnCode, type, targetId,
                targetName, profileImage, contactId, employeeId, jobTitle, useInttId,
                responsibilityCode, madrasFlag, childCount, memberCount});
        dest.writeInt(depth);
        dest.writeInt(viewType);
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(expanded ? 1 : 0);
        dest.writeInt(isNew ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    /** The receiver this entry names: user, contact, division or group, else phone or e-mail. */
    private String key() {
        if (!TextUtils.isEmpty(userId)) return "U:" + userId;
        if (!TextUtils.isEmpty(contactId)) return "C:" + contactId;
        if (!TextUtils.isEmpty(dvsnCode)) return "D:" + type + ":" + dvsnCode;
        if (!TextUtils.isEmpty(targetId)) return "T:" + type + ":" + targetId;
        if (!TextUtils.isEmpty(phoneNumber)) return "P:" + phoneNumber;
        if (!TextUtils.isEmpty(email)) return "E:" + email;
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Participant)) return false;
        String key = key();
        return key != null && key.equals(((Participant) o).key());
    }

    @Override
    public int hashCode() {
        String key = key();
        return key == null ? System.identityHashCode(this) : key.hashCode();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = text(userId); }

    public String getName() { return name; }
    public void setName(String name) { this.name = text(name); }
    public String getFullName() { return name; }
    public void setFullName(String fullName) { setName(fullName); }
    public String getFlnm() { return name; }
    public void setFlnm(String flnm) { setName(flnm); }
    public String getDisplayName() { return name; }
    public void setDisplayName(String displayName) { setName(displayName); }
    public String getUserName() { return name; }
    public void setUserName(String userName) { setName(userName); }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = text(email); }
    public void setEml(String eml) { setEmail(eml); }

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = text(phoneNumber); }
    public void setMobileNumber(String mobileNumber) { setPhoneNumber(mobileNumber); }
    public void setClphNo(String clphNo) { setPhoneNumber(clphNo); }
    public String getCellPhone() { return phoneNumber; }

    public void setMobileNationCode(String code) { this.mobileNationCode = text(code); }
    public void setClphNtnlCd(String code) { setMobileNationCode(code); }

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = text(companyName); }
    public void setBusinessName(String businessName) { setCompanyName(businessName); }
    public String getOrganizationName() { return companyName; }
    public void setBusinessNumber(String businessNumber) { this.businessNumber = text(businessNumber); }

    public String getDvsnCd() { return dvsnCode; }
    public void setDvsnCd(String dvsnCd) { this.dvsnCode = text(dvsnCd); }
    public String getDvsnCode() { return dvsnCode; }
    public void setDvsnCode(String dvsnCode) { setDvsnCd(dvsnCode); }
    public void setDivisionCode(String divisionCode) { setDvsnCd(divisionCode); }
    public void setGroupCd(String groupCd) { setDvsnCd(groupCd); }
    public void setGroupCode(String groupCode) { setDvsnCd(groupCode); }
    public String getGroupId() { return dvsnCode; }

    public String getDvsnNm() { return dvsnName; }
    public void setDvsnNm(String dvsnNm) { this.dvsnName = text(dvsnNm); }
    public String getDvsnName() { return dvsnName; }
    public void setDvsnName(String dvsnName) { setDvsnNm(dvsnName); }
    public void setDivisionName(String divisionName) { setDvsnNm(divisionName); }
    public String getDepartmentName() { return dvsnName; }
    public void setDepartmentName(String departmentName) { setDvsnNm(departmentName); }
    public void setGroupNm(String groupNm) { setDvsnNm(groupNm); }
    public void setGroupName(String groupName) { setDvsnNm(groupName); }
    public String getGroupName() { return dvsnName; }

    public String getHgrnDvsnCd() { return parentDvsnCode; }
    public void setHgrnDvsnCd(String code) { this.parentDvsnCode = text(code); }
    public String getParentDvsnCode() { return parentDvsnCode; }
    public void setParentDvsnCode(String code) { setHgrnDvsnCd(code); }

    public String getType() { return type; }
    public void setType(String type) { this.type = text(type); }
    public void setGubun(String gubun) { setType(gubun); }
    public void setDvsnType(String dvsnType) { setType(dvsnType); }
    public void setReceiverType(String receiverType) { setType(receiverType); }
    public String getTargetType() { return type; }

    public String getTargetId() { return targetId; }
    public void setReceiverId(String receiverId) { this.targetId = text(receiverId); }
    public String getTargetName() { return targetName; }
    public void setReceiverName(String receiverName) { this.targetName = text(receiverName); }

    public String getProfileImage() { return profileImage; }
    public void setProfileImage(String url) { this.profileImage = text(url); }
    public void setPrflPhtg(String url) { setProfileImage(url); }
    public void setProfilePhoto(String url) { setProfileImage(url); }
    public String getProfileImageUrl() { return profileImage; }
    public String getProfilePath() { return profileImage; }
    public String getProfileUrl() { return profileImage; }
    public void setProfileUrl(String url) { setProfileImage(url); }
    public String getPhotoUrl() { return profileImage; }

    public String getContactId() { return contactId; }
    public void setContactSerialNumber(String number) { this.contactId = text(number); }
    public String getEmployeeId() { return employeeId; }

    public String getJobTitle() { return jobTitle; }
    public void setJobTitle(String jobTitle) { this.jobTitle = text(jobTitle); }
    public String getPositionName() { return jobTitle; }

    public String getUseInttId() { return useInttId; }
    public void setUseInttId(String useInttId) { this.useInttId = text(useInttId); }
    public void setResponsibilityCode(String code) { this.responsibilityCode = text(code); }
    public String getMadrasFlag() { return madrasFlag; }
    public boolean isNew() { return isNew; }

    public String getChildCount() { return childCount; }
    public void setChildCnt(String childCnt) { this.childCount = TextUtils.isEmpty(childCnt) ? "0" : childCnt; }
    public String getMemberCount() { return memberCount; }
    public void setMemberCount(String count) { this.memberCount = TextUtils.isEmpty(count) ? "0" : count; }
    public void setFlowCnt(String flowCnt) { setMemberCount(flowCnt); }
    public void setCount(String count) { setMemberCount(count); }

    public int getDepth() { return depth; }
    public void setDepth(int depth) { this.depth = depth; }
    public int getLevel() { return depth; }
    public void setLevel(int level) { setDepth(level); }
    public void setViewType(int viewType) { this.viewType = viewType; }

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isSelected() { return checked; }
    public void setSelected(boolean selected) { setChecked(selected); }

    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
