/*
 * Holds one chat participant as strings and moves it between Android components as a Parcelable.
 * loadParticipants turns a sendience response record into items: it rewinds the record, builds one
 * item per row, appends it to the caller's list and advances until the record reports its end.
 * writeToParcel and the Parcel constructor move all sixteen fields in one fixed order, and the
 * CREATOR links them, so the three must change together. Some fields, such as name and position,
 * have no getter, so once loaded they can be read back only through a parcel.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC;

import java.util.ArrayList;

public class ChatParticipantItem implements Parcelable {

    /**
     * receiveRegisterTime
     */
    private String phone;

    /**
     *  senderUserId
     */
    private String mobile;

    /**
     *  senderInstitutionId
     */
    private String profileImage;

    /**
     *  outAuth
     */
    private String role;

    /**
     *  leaveYn
     */
    private String status;

    /**
     *  leaveTime
     */
    private String company;

    /**
     *  pushAlarmYn
     */
    private String joinTime;

    /**
     *  sendienceType
     */
    private String department;

    /**
     *  inviteeInstitutionId
     */
    private String position;

    /**
     *  profilePhoto
     */
    private String avatarUrl;

    /**
     *  receiverUserName
     */
    private String statusMessage;

    /**
     *  receiverCorpName
     */
    private String lastSeen;

    /**
     *  receiverDivisionName
     */
    private String note;

    /**
     *  roomName
     */
    private String name;

    /**
     *  inviteeUserId
     */
    private String email;

    /**
     *  roomSrno
     */
    private String participantId;

    /**
     * The Parcelable CREATOR. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Creator<ChatParticipantItem> CREATOR = new Creator<ChatParticipantItem>() {
        @Override
        public ChatParticipantItem createFromParcel(Parcel in) {
            return new ChatParticipantItem(in);
        }

        @Override
        public ChatParticipantItem[] newArray(int size) {
            return new ChatParticipantItem[size];
        }
    };

    /**
     * Leaves every field null; loadParticipants fills them through the setters.
     */
    public ChatParticipantItem() {}

    /**
     * Reads the sixteen strings in exactly the order writeToParcel writes them. Reordering either
     * side without the other shifts every later value into its neighbour's field.
     */
    protected ChatParticipantItem(Parcel in) {
        participantId = in.readString();
        name = in.readString();
        email = in.readString();
        department = in.readString();
        position = in.readString();
        phone = in.readString();
        mobile = in.readString();
        profileImage = in.readString();
        role = in.readString();
        status = in.readString();
        company = in.readString();
        joinTime = in.readString();
        avatarUrl = in.readString();
        statusMessage = in.readString();
        lastSeen = in.readString();
        note = in.readString();
    }

    /**
     * Appends to the given list without clearing it, so a second call on the same record adds
     * every row again. moveFirst rewinds first, so where the cursor stood before does not matter.
     * Any exception, including one from a null record or a null list, is printed and ends the
     * load, and items added before the failure stay in the list.
     */
    public static void loadParticipants(TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC rec, ArrayList<ChatParticipantItem> participantItems) {
        try {
            rec.moveFirst();
            while (!rec.isEOR()) {

                ChatParticipantItem item = new ChatParticipantItem();

                // Which field each record value lands in is decided only by these calls; for
                // example, getParticipantId later returns the record's getRoomSrno value.
                item.setParticipantId(rec.getRoomSrno());

                item.setName(rec.getRoomName());
                item.setEmail(rec.getInviteeUserId());

                item.setDepartment(rec.getSendienceType());
                item.setPosition(rec.getInviteeInstitutionId());
                item.setPhone(rec.getReceiveRegisterTime());

                item.setMobile(rec.getSenderUserId());
                item.setProfileImage(rec.getSenderInstitutionId());

                item.setRole(rec.getOutAuth());
                item.setStatus(rec.getLeaveYn());
                item.setCompany(rec.getLeaveTime());
                item.setJoinTime(rec.getPushAlarmYn());

                item.setAvatarUrl(rec.getProfilePhoto());

                item.setStatusMessage(rec.getReceiverUserName());
                item.setLastSeen(rec.getReceiverCorpName());
                item.setNote(rec.getReceiverDivisionName());

                // Adds without checking for an existing participant, so a repeated row gives a
                // duplicate item.
                participantItems.add(item);
                // This is the only cursor move in the loop, so the loop relies on it to reach
                // isEOR.
                rec.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public String getNote() {
        return note;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * The flags argument is ignored. writeString accepts null, so null fields come back as null
     * when the Parcel constructor reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(participantId);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(department);
        dest.writeString(position);
        dest.writeString(phone);
        dest.writeString(mobile);
        dest.writeString(profileImage);
        dest.writeString(role);
        dest.writeString(status);
        dest.writeString(company);
        dest.writeString(joinTime);
        dest.writeString(avatarUrl);
        dest.writeString(statusMessage);
        dest.writeString(lastSeen);
        dest.writeString(note);
    }
}
