/*
 * Holds one chat room row for a list as twenty-six strings and moves it between Android components
 * as a Parcelable. loadChattingList rewinds a chat list response record, builds one item per row,
 * appends it to the caller's list and advances until the record reports its end. writeToParcel and
 * the Parcel constructor share one order that starts with roomId and differs from the declaration
 * order, and the CREATOR links them. Many fields have a setter but no getter, so once loaded they
 * can be read only through a parcel.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES_REC;

import java.util.ArrayList;

public class ChattingListItem implements Parcelable {

    /**
     * pushAlamYn
     */
    private String title;


    /**
     * roomSrno
     */
    private String roomId;


    /**
     * roomChatSrno
     */
    private String lastMessage;


    /**
     * cntn
     */
    private String lastMessageTime;


    /**
     * previewImg
     */
    private String imageUrl;


    /**
     *  rgsrId
     */
    private String memberCount;


    /**
     * rgsrUseInttId
     */
    private String ownerName;


    /**
     * rgsrNm
     */
    private String roomType;


    /**
     * rgsrCorpNm
     */
    private String createTime;


    /**
     * rgsrDvsnNm
     */
    private String creator;


    /**
     * rgsnDttm
     */
    private String unreadCount;


    /**
     * msgGb
     */
    private String muted;


    /**
     * roomNm
     */
    private String status;


    /**
     *  previewCntn
     */
    private String lastSenderName;


    /**
     *  previewGb
     */
    private String lastMessageType;


    //  previewLink
    private String thumbnail;


    //  previewTtl
    private String profileImage;


    //  previewType
    private String lastReadTime;


    //  previewVideo
    private String joinTime;


    //  roomGb
    private String lastActivity;


    //  sendiencePhtg
    private String alias;


    //  sendienceCnt
    private String subtitle;


    //  convtDttm
    private String description;


    //  notReadCnt
    private String notice;


    //  leaveYn
    private String attachmentCount;


    //  colaboSrno
    private String extra;

    /**
     * The Parcelable CREATOR. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<ChattingListItem> CREATOR = new Creator<ChattingListItem>() {
        @Override
        public ChattingListItem createFromParcel(Parcel in) {
            return new ChattingListItem(in);
        }

        @Override
        public ChattingListItem[] newArray(int size) {
            return new ChattingListItem[size];
        }
    };

    /**
     * Leaves all fields null until loadChattingList or a caller fills them.
     */
    public ChattingListItem() {}

    /**
     * Reads in write order: roomId, then title, then the rest through extra. Here status comes
     * after lastActivity even though it is declared earlier. Any change to this sequence must be
     * copied into writeToParcel, or each later field gets its neighbour's value.
     */
    protected ChattingListItem(Parcel in) {
        roomId = in.readString();
        title = in.readString();
        lastMessage = in.readString();
        lastMessageTime = in.readString();
        memberCount = in.readString();
        ownerName = in.readString();
        roomType = in.readString();
        createTime = in.readString();
        creator = in.readString();
        unreadCount = in.readString();
        muted = in.readString();
        lastSenderName = in.readString();
        lastMessageType = in.readString();
        imageUrl = in.readString();
        thumbnail = in.readString();
        profileImage = in.readString();
        lastReadTime = in.readString();
        joinTime = in.readString();
        lastActivity = in.readString();
        status = in.readString();
        alias = in.readString();
        subtitle = in.readString();
        description = in.readString();
        notice = in.readString();
        attachmentCount = in.readString();
        extra = in.readString();
    }

    /**
     * Appends without clearing the list, so a second call on the same record adds every row again.
     * moveFirst rewinds first, so where the cursor stood before does not matter. Any exception,
     * including one from a null record or a null list, is printed and ends the load, and items
     * added before it stay in the list.
     */
    public static void loadChattingList(TX_COLABO2_CHAT_LIST_R001_RES_REC rec, ArrayList<ChattingListItem> roomListItems) {
        try {
            rec.moveFirst();
            while (!rec.isEOR()) {

                ChattingListItem item = new ChattingListItem();

                // getRoomId and getTitle later return exactly what these record getters give; no
                // trimming or null check is applied.
                item.setRoomId(rec.getRoomSrno());
                item.setTitle(rec.getPushAlamYn());
                item.setLastMessage(rec.getRoomChatSrno());
                item.setLastMessageTime(rec.getCntn());
                item.setMemberCount(rec.getRgsrId());
                item.setOwnerName(rec.getRgsrUseInttId());
                item.setRoomType(rec.getRgsrNm());
                item.setCreateTime(rec.getRgsrCorpNm());
                item.setCreator(rec.getRgsrDvsnNm());
                // unreadCount stays a string, so anyone doing arithmetic with it has to parse it
                // first.
                item.setUnreadCount(rec.getRgsnDttm());
                item.setMuted(rec.getMsgGb());
                item.setLastSenderName(rec.getPreviewCntn());
                item.setLastMessageType(rec.getPreviewGb());
                item.setImageUrl(rec.getPreviewImg());
                item.setThumbnail(rec.getPreviewLink());
                item.setProfileImage(rec.getPreviewTtl());
                item.setLastReadTime(rec.getPreviewType());
                item.setJoinTime(rec.getPreviewVideo());
                item.setLastActivity(rec.getRoomGb());
                item.setStatus(rec.getRoomNm());
                item.setAlias(rec.getSendiencePhtg());
                item.setSubtitle(rec.getSendienceCnt());
                item.setDescription(rec.getConvtDttm());
                item.setNotice(rec.getNotReadCnt());
                item.setAttachmentCount(rec.getLeaveYn());
                item.setExtra(rec.getColaboSrno());

                roomListItems.add(item);
                // This is the only cursor move in the loop, so the loop relies on it to reach
                // isEOR.
                rec.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The final on the parameter only stops reassignment inside this method; otherwise it behaves
     * like the other setters.
     */
    public void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Accepts null, and a null roomId stays null through a Parcel round trip.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the raw string, with no conversion to a boolean.
     */
    public String getMuted() {
        return muted;
    }

    public String getNotice() {
        return notice;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null on an item built with the no-argument constructor and never loaded.
     */
    public String getUnreadCount() {
        return unreadCount;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public String getStatus() {
        return status;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAlias() {
        return alias;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachmentCount(String attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public void setMuted(String muted) {
        this.muted = muted;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setLastSenderName(String lastSenderName) {
        this.lastSenderName = lastSenderName;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The flags argument is ignored. Writes all twenty-six strings, nulls included since
     * writeString accepts null, in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(title);
        dest.writeString(lastMessage);
        dest.writeString(lastMessageTime);
        dest.writeString(memberCount);
        dest.writeString(ownerName);
        dest.writeString(roomType);
        dest.writeString(createTime);
        dest.writeString(creator);
        dest.writeString(unreadCount);
        dest.writeString(muted);
        dest.writeString(lastSenderName);
        dest.writeString(lastMessageType);
        dest.writeString(imageUrl);
        dest.writeString(thumbnail);
        dest.writeString(profileImage);
        dest.writeString(lastReadTime);
        dest.writeString(joinTime);
        dest.writeString(lastActivity);
        dest.writeString(status);
        dest.writeString(alias);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(notice);
        dest.writeString(attachmentCount);
        dest.writeString(extra);
    }
}
