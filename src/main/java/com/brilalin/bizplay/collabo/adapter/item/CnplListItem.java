/*
 * Holds one contact row for a list adapter. It keeps Y/N strings for the checked and enabled
 * states and an int view type that separates title rows from contact rows. loadCnplListWithHeaders
 * walks a contact response and inserts title items wherever the view type changes, producing one
 * flat list of titles and contacts. loadCnplList copies only rows with a non-empty user id and
 * adds no titles. Items travel as Parcelables with viewType written as an int in the middle of the
 * strings, and equals compares user id, view type and user name.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class CnplListItem implements Parcelable {

    /**
     * 이름
     */
    private String userName;

    /**
     * 직책명
     */
    private String jobTitle;

    /**
     * Both loaders fill it from the record's job title name, which getProfileUrl then returns.
     */
    private String profileUrl;

    /**
     * 회사명
     */
    private String companyName;

    /**
     * 그룹명
     */
    private String groupName;

    /**
     * 부서명
     */
    private String deptName;

    /**
     * 전화번호
     */
    private String phone;

    /**
     * 모바일번호
     */
    private String mobile;

    /**
     * 상태메세지
     */
    private String statusMessage;

    /**
     * 가입일자
     */
    private String regDate;

    /**
     * 최근접속일
     */
    private String lastLoginTime;

    /**
     * 부모 사번
     */
    private String parentId;

    /**
     * 사번
     */
    private String userId;

    /**
     * 프로파일 이미지 Url
     */
    private String profileImage;

    /**
     * Both loaders fill it from the record's division name.
     */
    private String lastMessage;

    /**
     * 이메일 주소
     */
    private String email;

    /**
     * 구분자 (I:내프로파일)
     */
    private String gubun;

    /**
     * cnplListAdapter 구분값
     * 0:내 프로필 타이틀, 1:내 프로필, 2:신규 타이틀, 3:신규 cnpl, 4:전체 타이틀, 5:전체 cnpl
     */
    private int viewType;


    /**
     * 선택 flag (Y/N)
     */
    private String checked = "N";


    /**
     * 활성화 flag (Y/N)
     */
    private String enabled;



    /**
     * The Parcelable CREATOR. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls.
     */
    public static final Creator<CnplListItem> CREATOR = new Creator<CnplListItem>() {
        @Override
        public CnplListItem createFromParcel(Parcel in) {
            return new CnplListItem(in);
        }

        @Override
        public CnplListItem[] newArray(int size) {
            return new CnplListItem[size];
        }
    };

    /**
     * A fresh item has checked "N", enabled null (so isEnabled is false) and viewType 0, the
     * my-profile title code.
     */
    public CnplListItem() {}

    /**
     * Order must mirror writeToParcel: fifteen strings, then viewType as an int, then enabled and
     * three more strings.
     */
    protected CnplListItem(Parcel in) {
        checked = in.readString();
        gubun = in.readString();
        userId = in.readString();
        deptName = in.readString();
        jobTitle = in.readString();
        email = in.readString();
        phone = in.readString();
        profileImage = in.readString();
        companyName = in.readString();
        userName = in.readString();
        groupName = in.readString();
        regDate = in.readString();
        lastLoginTime = in.readString();
        mobile = in.readString();
        parentId = in.readString();

        // Read with readInt to match writeInt; reading a string here instead would misalign every
        // field after it.
        viewType = in.readInt();
        enabled = in.readString();

        statusMessage = in.readString();
        profileUrl = in.readString();
        lastMessage = in.readString();
    }



    /**
     * Appends to the caller's list. Example rows with gubun "I", then two with new-contact flag
     * "Y", then one with "N": the "I" row gives [title 0, contact 1 enabled]. The first "Y" adds
     * [title 2, contact 3]. The second "Y" adds [contact 3]. The "N" row enables that last 3, then
     * adds [title 4, contact 5]. A null activity or gubun throws into the catch and stops the
     * load, keeping items already added.
     */
    public static void loadCnplListWithHeaders(Activity activity, TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST cnplList, ArrayList<CnplListItem> cnplListItems) {
        try {

            String logTag = "sds";
            String logStr;

            CnplListItem item;
            // -1 means there is no previous row. It is not greater than 0, so the first contact
            // gets no title unless an "I" row has just supplied the my-profile title.
            int lastViewType = -1;


            cnplList.moveFirst();
            while (!cnplList.isEOR()) {

                // Each "I" row adds its own my-profile title, and the row itself then becomes type
                // 1 because lastViewType is 0.
                if (cnplList.getGubun().equals("I")) {
                    item = new CnplListItem();
                    item.setViewType(0);
                    item.setUserName(activity.getString(R.string.text_contact_my_profile));
                    cnplListItems.add(item);
                    lastViewType = item.getViewType();
                    logStr = "title my profile !!!";

                    PrintLog.printSingleLog(logTag, logStr);

                } else {
                    // For other rows the previous type comes from the list's last entry, which can
                    // be an item the caller put there before the call.
                    if (cnplListItems.size() > 0) {
                        lastViewType = cnplListItems.get(cnplListItems.size() - 1).getViewType();
                    }
                }

                logStr = "gubun >> "          + cnplList.getGubun()
                        + " // flnm >> "        + cnplList.getFullName()
                        + " // previousViewType >> " + lastViewType
                        + " // cnplListItems.size >> " + cnplListItems.size();

                PrintLog.printSingleLog(logTag, logStr);


                item = new CnplListItem();
                item.setChecked("N");
                item.setGubun(cnplList.getGubun());
                item.setUserId(cnplList.getUserId());
                item.setDeptName(cnplList.getRegistrationDttm());
                item.setPhone(cnplList.getChannelId());
                item.setEmail(cnplList.getPortalId());
                item.setJobTitle(cnplList.getUseInttId());
                item.setGroupName(cnplList.getCellphoneNo());
                item.setRegDate(cnplList.getCellphoneNationCode());
                item.setCompanyName(cnplList.getCompanyName());
                item.setLastLoginTime(cnplList.getEmail());
                item.setUserName(cnplList.getFullName());
                item.setMobile(cnplList.getFlowUserYn());
                item.setParentId(cnplList.getNewCnplYn());
                item.setProfileImage(cnplList.getProfilePhoto());
                item.setStatusMessage(cnplList.getInviteYn());
                item.setProfileUrl(cnplList.getJobTitleName());
                item.setLastMessage(cnplList.getDivisionName());


                // Only a row that follows the my-profile title becomes the enabled type 1; every
                // other contact starts disabled.
                if (lastViewType == 0) {
                    item.setViewType(1);
                    item.setEnabled(true);

                } else {
                    // Only the exact string "Y" from the new-contact flag selects type 3; null or
                    // any other value gives 5.
                    if ("Y".equals(item.getParentId())) {
                        item.setViewType(3); //신규 cnpl
                    } else {
                        item.setViewType(5);
                    }
                    item.setEnabled(false);
                }

                // 보기 유형이 바뀌는 곳에 타이틀 항목을 넣는다
                if (lastViewType > 0 && lastViewType != item.getViewType()) {

                    // The type-2 title goes in only where the type changes to 3, so a run of new
                    // contacts shares one title.
                    if (item.getViewType() == 3) {
                        CnplListItem headerItem = new CnplListItem();
                        headerItem.setViewType(2);
                        headerItem.setUserName(activity.getString(R.string.text_contact_new_contact));
                        cnplListItems.add(headerItem);
                        logStr = "title new cnpl !!!";
                        PrintLog.printSingleLog(logTag, logStr);


                    } else if (item.getViewType() == 5) {
                        // Before the all-contacts title, the last item of the previous group is
                        // enabled. With rows new, new, other, the second new contact becomes
                        // enabled while the first stays disabled.
                        cnplListItems.get(cnplListItems.size() - 1).setEnabled(true);

                        CnplListItem headerItem = new CnplListItem();
                        headerItem.setViewType(4);
                        headerItem.setUserName(activity.getString(R.string.text_contact_all_contact));
                        cnplListItems.add(headerItem);
                        logStr = "title all cnpl !!!";
                        PrintLog.printSingleLog(logTag, logStr);
                    }

                }
                cnplListItems.add(item);
                // Set from the item just added, so a title inserted earlier in this pass does not
                // affect the next row's comparison.
                lastViewType = item.getViewType();

                cnplList.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends contact rows with no titles and leaves viewType at 0 and enabled null on every item.
     * For example, user ids "a", "" and "b" add two items. A null record or list throws into the
     * catch, which prints the trace and keeps earlier items.
     */
    public static void loadCnplList(TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST cnplList, ArrayList<CnplListItem> cnplListItems) {
        try {

            String logTag = "sds";
            String logStr;

            CnplListItem item;

            cnplList.moveFirst();
            while (!cnplList.isEOR()) {

                item = new CnplListItem();
                item.setChecked("N");
                item.setGubun(cnplList.getGubun());
                item.setUserId(cnplList.getUserId());
                item.setDeptName(cnplList.getRegistrationDttm());
                item.setPhone(cnplList.getChannelId());
                item.setEmail(cnplList.getPortalId());
                item.setJobTitle(cnplList.getUseInttId());
                item.setGroupName(cnplList.getCellphoneNo());
                item.setRegDate(cnplList.getCellphoneNationCode());
                item.setCompanyName(cnplList.getCompanyName());
                item.setLastLoginTime(cnplList.getEmail());
                item.setUserName(cnplList.getFullName());
                item.setMobile(cnplList.getFlowUserYn());
                item.setParentId(cnplList.getNewCnplYn());
                item.setProfileImage(cnplList.getProfilePhoto());
                item.setStatusMessage(cnplList.getInviteYn());
                item.setProfileUrl(cnplList.getJobTitleName());
                item.setLastMessage(cnplList.getDivisionName());

                // TextUtils.isEmpty is true for both null and "", so either kind of user id causes
                // the row to be skipped.
                if (!TextUtils.isEmpty(item.getUserId())) {
                    cnplListItems.add(item);
                    logStr =       cnplListItems.size()
                            + ">> user name >> "+ item.getUserName()
                            + " // user id >> " + item.getUserId();
                } else {
                    logStr = cnplListItems.size()
                            + ">> no user name >> "+ item.getUserName()
                            + " // no user id >> " + item.getUserId();
                }
                PrintLog.printSingleLog(logTag, logStr);

                cnplList.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGubun(String gubun) {
        this.gubun = gubun;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Maps true to "Y" and false to "N" through setChecked.
     */
    public void setCheckedFlag(boolean isChecked) {
        setChecked(isChecked ? "Y" : "N");
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * Stores "Y" or "N", so after any call the field is never null again.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled ? "Y" : "N";
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Stores any string as given; isChecked treats every value except "Y", including null, as
     * unchecked.
     */
    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * True only when enabled is exactly "Y"; null, as on a new item, reads as false.
     */
    public boolean isEnabled() {
        return "Y".equals(enabled);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only for another CnplListItem with equal userId, viewType and userName. A null userId
     * or userName on this item throws inside the try and yields false, so title items, which have
     * no userId, never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        try {

            if (obj instanceof CnplListItem) {
                CnplListItem item = (CnplListItem) obj;
                return  userId.equals(item.userId) &&
                        viewType == item.viewType &&
                        userName.equals(item.userName);
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGubun() {
        return gubun;
    }

    public String getStatusMessage() {
        return statusMessage;
    }


    /**
     * True only for the exact string "Y".
     */
    public boolean isChecked() {
       return "Y".equals(checked);
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The flags argument is ignored. viewType goes in as an int between parentId and enabled,
     * matching the Parcel constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checked);
        dest.writeString(gubun);
        dest.writeString(userId);
        dest.writeString(deptName);
        dest.writeString(jobTitle);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(profileImage);
        dest.writeString(companyName);
        dest.writeString(userName);
        dest.writeString(groupName);
        dest.writeString(regDate);
        dest.writeString(lastLoginTime);
        dest.writeString(mobile);
        dest.writeString(parentId);

        dest.writeInt(viewType);
        dest.writeString(enabled);

        dest.writeString(statusMessage);
        dest.writeString(profileUrl);
        dest.writeString(lastMessage);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
}
