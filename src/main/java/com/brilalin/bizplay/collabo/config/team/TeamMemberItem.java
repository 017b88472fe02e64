/*
 * Holds one team member row and builds the list of rows from a COLABO2_SET_R102 response record
 * set. parseItems walks the records from first to last, copying each into a new item, and the
 * adapter later reads and mutates these items in place.
 */
package com.brilalin.bizplay.collabo.config.team;

import com.brilalin.bizplay.collabo.comm.data.ProgressStatus;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R102_RES_REC;

import java.util.ArrayList;

import org.json.JSONException;

public class TeamMemberItem {

    private String jobTitle;
    private String department;
    private String userId;
    private String userName;
    private String role;
    /**
     * Status code; the adapter draws "0" and "1" with the main row layout and any other value with
     * the second, and sets "8" or "1" when use is stopped or restored.
     */
    private String memberStatus;
    private String profileImageUrl;
    private String groupId;
    private String subId;
    private String memberKey;
    private String createdAt;
    private ProgressStatus progressStatus = new ProgressStatus();

    /**
     * Rewinds with moveFirst before reading, so an earlier cursor position doesn't matter; an
     * empty record set yields an empty list.
     */
    public ArrayList<TeamMemberItem> parseItems(TX_COLABO2_SET_R102_RES_REC tx)
            throws JSONException {

        ArrayList<TeamMemberItem> items = new ArrayList<>();
        tx.moveFirst();

        while (!tx.isEOR()) {
            final TeamMemberItem item = new TeamMemberItem();
            item.setUserId(tx.getUserId());
            item.setUserName(tx.getUserName());
            item.setRole(tx.getUserType());
            item.setMemberStatus(tx.getStatus());
            // Columns are stored by this mapping, not by matching names: department takes the
            // phone country code, jobTitle the phone number, createdAt the email, groupId and
            // subId the apply and approval dates, memberKey the institution name; the adapter
            // formats jobTitle with department as a phone number.
            item.setDepartment(tx.getPhoneCountryCode());
            item.setJobTitle(tx.getPhoneNumber());
            item.setCreatedAt(tx.getEmail());
            item.setGroupId(tx.getApplyDate());
            item.setSubId(tx.getApprovalDate());
            item.setProfileImageUrl(tx.getProfilePhoto());
            item.setMemberKey(tx.getUseInstitutionName());
            // Each item gets its own ProgressStatus, so approving one row never changes another.
            item.setProgressStatus(new ProgressStatus());
            items.add(item);
            tx.moveNext();

        }
        return items;

    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getDepartment() {
        return department;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public ProgressStatus getProgressStatus() {
        return progressStatus;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getRole() {
        return role;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setProfileImageUrl( String profileImageUrl ) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setProgressStatus( ProgressStatus progressStatus ) {
        this.progressStatus = progressStatus;
    }

    public void setMemberStatus( String memberStatus ) {
        this.memberStatus = memberStatus;
    }

    public void setRole( String role ) {
        this.role = role;
    }

    public void setUserId( String userId ) {
        this.userId = userId;
    }

    public void setUserName( String userName ) {
        this.userName = userName;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

}
