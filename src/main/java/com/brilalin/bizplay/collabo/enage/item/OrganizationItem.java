/*
 * Turns server response records into flat list rows and carries them between Android components as
 * a Parcelable. Each static add method rewinds its record with moveFirst and steps with moveNext
 * until isEOR. It appends one item per row to the caller's list, optionally after a single header
 * item, and the itemType string marks header or row and the source. The same fields hold different
 * response columns depending on which add method built the item, so an item's type decides what
 * its getters return. equals and hashCode use the same five fields, and writeToParcel and the
 * Parcel constructor share one field order.
 */
package com.brilalin.bizplay.collabo.enage.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES_DVSN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES_EMPL_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_R001_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * A header item has only itemType set; every other field keeps its default, which is null, "" for
 * dvsnCd and dvsnNm, and "N" for selected.
 */
public class OrganizationItem implements Parcelable {

    private String code;
    private String name;
    private String parentCode;
    private String fileName;
    private String userId;
    private String upperCode;
    private String sequence;
    private String level;
    /**
     * These start as "" rather than null, so a fresh item's getDvsnCd and getDvsnNm return "" and
     * each adds 0 to hashCode.
     */
    private String dvsnCd = "", dvsnNm = "";
    private String itemType;
    private String emplCode;
    private String title;
    private String dvsnSeq;
    private String rank;
    private String memo;
    private String emplName;
    private String email;
    private String groupName;
    private String itemTag;
    /**
     * Public and preset to "N"; writeToParcel does not write it, so an item rebuilt from a Parcel
     * reports "N" whatever the sender held.
     */
    public String selected = "N";
    public String parentDvsn;
    private String parentNm;
    public String status;
    public String loginId;
    private String emplGrade;
    private String dvsnGrade;
    private String category;
    private String emplNo;
    private String pathName;
    private String position;
    private String dvsnPath;
    private String depth;

    // 그룹멤버 조회
    public static void addGroupMemberItems(TX_FLOW_GROUP_MEMBER_R001_RES_REC resRec, ArrayList<OrganizationItem> groupMemberItemList, boolean needHeader) {
        // The "BS" header is added once, just before the first row, and only when needHeader is
        // true; an empty record adds nothing, not even the header. Example: needHeader true with
        // three rows appends four items, header first. Any exception ends the loop, is printed,
        // and leaves the items added so far in the list.
        try {
            resRec.moveFirst();

            while (!resRec.isEOR()) {

                if (needHeader) {
                    OrganizationItem headerItem = new OrganizationItem();
                    headerItem.setItemType("BS");
                    groupMemberItemList.add(headerItem);

                    needHeader = false;
                }

                OrganizationItem item = new OrganizationItem();
                item.setItemType("B");
                // For "B" rows, code and userId both get getUserId, name and fileName both get
                // getFlnm, and depth and itemTag both get getStts; equals therefore compares these
                // rows by getFlnm, getUserId and the division code and name.
                item.setCode(resRec.getUserId());
                item.setName(resRec.getFlnm());
                item.setParentCode(resRec.getDvsnCd());
                item.setFileName(resRec.getFlnm());
                item.setUserId(resRec.getUserId());
                item.setUpperCode(resRec.getCmnm());
                item.setSequence(resRec.getEml());
                item.setLevel(resRec.getJbclCd());
                item.setDvsnCd(resRec.getDvsnCd());
                item.setDvsnNm(resRec.getDvsnNm());
                item.setEmplNo(resRec.getExnmNo());
                item.setDepth(resRec.getStts());
                item.setPosition(resRec.getJbclNm());
                item.setEmplCode(resRec.getRsptNm());
                item.setPathName(resRec.getDvsnNm());
                item.setTitle(resRec.getClphNo());
                item.setDvsnPath(resRec.getPrflPhtg());
                item.setCategory(resRec.getBotProperty());
                item.setParentNm(resRec.getStatus());
                item.setItemTag(resRec.getStts());
                groupMemberItemList.add(item);
                resRec.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 그룹멤버 조회 with tag
    public static void addGroupMemberItemsWithTagHeader(TX_FLOW_GROUP_MEMBER_R001_RES_REC resRec, ArrayList<OrganizationItem> dvsnItemList, String tag, boolean needHeader) {
        // Same walk as addGroupMemberItems, but with a "GMS" header and "GM" rows; each row also
        // gets the caller's tag as memo, getBookmarkYn as loginId, getRsptCd as dvsnGrade and
        // getJbclCd as emplGrade.
        try {
            resRec.moveFirst();

            while (!resRec.isEOR()) {
                if (needHeader) {
                    OrganizationItem item = new OrganizationItem();
                    item.setItemType("GMS");
                    dvsnItemList.add(item);

                    needHeader = false;
                }

                OrganizationItem item = new OrganizationItem();
                item.setItemType("GM");
                item.setCode(resRec.getUserId());
                item.setName(resRec.getFlnm());
                item.setParentCode(resRec.getDvsnCd());
                item.setFileName(resRec.getFlnm());
                item.setUserId(resRec.getUserId());
                item.setUpperCode(resRec.getCmnm());
                item.setSequence(resRec.getEml());
                item.setLevel(resRec.getJbclCd());
                item.setDvsnGrade(resRec.getRsptCd());
                item.setEmplGrade(resRec.getJbclCd());
                item.setDvsnCd(resRec.getDvsnCd());
                item.setDvsnNm(resRec.getDvsnNm());
                item.setEmplNo(resRec.getExnmNo());
                item.setDepth(resRec.getStts());
                item.setPosition(resRec.getJbclNm());
                item.setEmplCode(resRec.getRsptNm());
                item.setPathName(resRec.getDvsnNm());
                item.setTitle(resRec.getClphNo());
                item.setDvsnPath(resRec.getPrflPhtg());
                item.setCategory(resRec.getBotProperty());
                item.setParentNm(resRec.getStatus());
                item.setItemTag(resRec.getStts());
                item.setMemo(tag);
                item.setLoginId(resRec.getBookmarkYn());
                dvsnItemList.add(item);
                resRec.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "GM" rows without a "GMS" header.
     */
    public static void addGroupMemberItemsWithTag(TX_FLOW_GROUP_MEMBER_R001_RES_REC resRec, ArrayList<OrganizationItem> dvsnItemList, String tag) {
        addGroupMemberItemsWithTagHeader(resRec, dvsnItemList, tag, false);
    }

    // 조직 조회
    public static void addEmployeeItemsWithHeader(TX_FLOW_DVSN_R003_RES_EMPL_REC emplRec, ArrayList<OrganizationItem> dvsnItemList, boolean needHeader) {
        // Adds an "ES" header, then "E" rows from a division query record. addEmplItemsWithHeader
        // uses the same two types for another record, so "E" items from the two methods fill
        // different fields. For example, depth holds getUseInttId here but getRgsnDttm there, and
        // emplNo is set only here while status is set only there.
        try {
            emplRec.moveFirst();

            while (!emplRec.isEOR()) {
                if (needHeader) {
                    OrganizationItem item = new OrganizationItem();
                    item.setItemType("ES");
                    dvsnItemList.add(item);

                    needHeader = false;
                }

                OrganizationItem item = new OrganizationItem();
                item.setItemType("E");
                item.setCode(emplRec.getUserId());
                item.setName(emplRec.getFlnm());
                item.setParentCode(emplRec.getDvsnCd());
                item.setFileName(emplRec.getFlnm());
                item.setUserId(emplRec.getUserId());
                item.setUpperCode(emplRec.getCmnm());
                item.setSequence(emplRec.getEml());
                item.setDvsnCd(emplRec.getDvsnCd());
                item.setDvsnNm(emplRec.getDvsnNm());
                item.setEmplNo(emplRec.getExnmNo());
                item.setDepth(emplRec.getUseInttId());
                item.setPosition(emplRec.getJbclNm());
                item.setEmplCode(emplRec.getRsptNm());
                item.setPathName(emplRec.getDvsnNm());
                item.setTitle(emplRec.getClphNo());
                item.setDvsnPath(emplRec.getPrflPhtg());
                item.setParentNm(emplRec.getStatus());
                item.setLoginId(emplRec.getBookmarkYn());
                dvsnItemList.add(item);
                emplRec.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "E" rows without a header.
     */
    public static void addEmployeeItems(TX_FLOW_DVSN_R003_RES_EMPL_REC emplRec, ArrayList<OrganizationItem> dvsnItemList) {
        addEmployeeItemsWithHeader(emplRec, dvsnItemList,false);
    }

    // 조직 조회
    public static void addDivisionItemsWithHeader(TX_FLOW_DVSN_R003_RES_DVSN_REC dvsnRec, ArrayList<OrganizationItem> dvsnItemList, boolean needHeader) {
        // Adds a "DS" header, then one "D" row per division: code and dvsnCd both hold getDvsnCd,
        // parentCode holds getHgrnDvsnCd, rank holds getChildYn and dvsnSeq holds getUseInttId.
        // fileName and userId stay null on these rows.
        try {
            dvsnRec.moveFirst();

            while (!dvsnRec.isEOR()) {
                if (needHeader) {
                    OrganizationItem item = new OrganizationItem();
                    item.setItemType("DS");
                    dvsnItemList.add(item);

                    needHeader = false;
                }

                OrganizationItem item = new OrganizationItem();
                item.setItemType("D");
                item.setCode(dvsnRec.getDvsnCd());
                item.setName(dvsnRec.getDvsnNm());
                item.setParentCode(dvsnRec.getHgrnDvsnCd());
                item.setDvsnCd(dvsnRec.getDvsnCd());
                item.setDvsnNm(dvsnRec.getDvsnNm());
                item.setDvsnSeq(dvsnRec.getUseInttId());
                item.setRank(dvsnRec.getChildYn());
                dvsnItemList.add(item);
                dvsnRec.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "D" rows without a header.
     */
    public static void addDivisionItems(TX_FLOW_DVSN_R003_RES_DVSN_REC dvsnRec, ArrayList<OrganizationItem> dvsnItemList) {
        addDivisionItemsWithHeader(dvsnRec, dvsnItemList,false);
    }

    /**
     * Builds "E" rows from an employee query record: parentCode takes getUseInttId, status and
     * parentNm both take getStatus, and dvsnNm and parentDvsn both take getDvsnNm.
     */
    public static void addEmplItemsWithHeader(TX_FLOW_EMPL_R001_RES_EMPL_REC emplRec, ArrayList<OrganizationItem> emplItems, boolean needHeader) {
        try {
            emplRec.moveFirst();

            while (!emplRec.isEOR()) {
                if (needHeader) {
                    OrganizationItem item = new OrganizationItem();
                    item.setItemType("ES");
                    emplItems.add(item);

                    needHeader = false;
                }

                OrganizationItem item = new OrganizationItem();
                item.setItemType("E");
                item.setCode(emplRec.getUserId()); // 사원코드
                item.setName(emplRec.getFlnm()); // 사원명
                item.setParentCode(emplRec.getUseInttId());
                item.setUserId(emplRec.getUserId()); // 사용자ID
                item.setParentDvsn(emplRec.getDvsnNm());   // 소속부서
                item.setDvsnPath(emplRec.getPrflPhtg());  // 조직경로
                item.setFileName(emplRec.getFlnm());   // 프로필
                item.setStatus(emplRec.getStatus());  // 유저상태
                item.setUpperCode(emplRec.getCmnm());  // 상위부서
                item.setDepth(emplRec.getRgsnDttm());  // 뎁스
                item.setEmplCode(emplRec.getRsptNm());   // 유저코드
                item.setDvsnNm(emplRec.getDvsnNm());   // 부서명
                item.setSequence(emplRec.getEml());  // 시퀀스
                item.setLevel(emplRec.getJbclNm());   // 부서Level
                item.setEmplGrade(emplRec.getSlgn());  // 직원등급
                item.setDvsnGrade(emplRec.getCmpnTlphNo());   // 부서등급
                item.setTitle(emplRec.getClphNo());   // 직원직위명
                item.setLoginId(emplRec.getBookmarkYn());
                item.setParentNm(emplRec.getStatus());
                emplItems.add(item);
                emplRec.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "E" rows without a header.
     */
    public static void addEmplItems(TX_FLOW_EMPL_R001_RES_EMPL_REC emplRec, ArrayList<OrganizationItem> emplItems) {
        addEmplItemsWithHeader(emplRec, emplItems, false);
    }

    // 그룹 조회
    public static void addGroupItemsWithHeader(TX_FLOW_GROUP_R001_RES_REC grpRec, ArrayList<OrganizationItem> groupItems, boolean needHeader) {
        // needHeader stays fixed for the whole loop because each row checks it to drop group code
        // "0", while showHeader is cleared after the single "GS" header. The header is added
        // before the first row is tested, so a record whose rows are all group "0" yields only the
        // header. When needHeader is true, a null group code throws and ends the loop; when it is
        // false, every group is added, "0" included.
        try {
            grpRec.moveFirst();

            boolean showHeader = needHeader;

            while (!grpRec.isEOR()) {
                if (showHeader) {
                    OrganizationItem item = new OrganizationItem();
                    item.setItemType("GS");
                    groupItems.add(item);

                    showHeader = false;
                }

                boolean isNeedAdd = true;

                if (needHeader) {
                    if (grpRec.getGroupCd().equals("0")) { // 헤더를 붙이는 경우 "0" 그룹은 제외
                        isNeedAdd = false;
                    }
                }

                if (isNeedAdd) {
                    // For "G" rows the fields are reused: memo holds the group code, emplName the
                    // group name, email getDeleteYn and groupName getGroupMemberYn, so getMemo
                    // returns a group's code.
                    OrganizationItem item = new OrganizationItem();
                    item.setItemType("G");
                    item.setMemo(grpRec.getGroupCd());
                    item.setEmplName(grpRec.getGroupNm());
                    item.setEmail(grpRec.getDeleteYn());
                    item.setGroupName(grpRec.getGroupMemberYn());
                    groupItems.add(item);
                }

                grpRec.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends every group, including code "0", without a header.
     */
    public static void addGroupItems(TX_FLOW_GROUP_R001_RES_REC grpRec, ArrayList<OrganizationItem> groupItems) {
        addGroupItemsWithHeader(grpRec, groupItems, false);
    }

    /**
     * Used for header items and as the starting point of every row; fields not set afterwards keep
     * their defaults.
     */
    public OrganizationItem(){
    }

    /**
     * Reads 32 strings in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so adding, removing or moving a field in only one of the two methods shifts every
     * later value into the wrong field.
     */
    protected OrganizationItem(Parcel in) {
        itemType = in.readString();
        code = in.readString();
        name = in.readString();
        parentCode = in.readString();
        fileName = in.readString();
        userId = in.readString();
        upperCode = in.readString();
        sequence = in.readString();
        level = in.readString();
        dvsnGrade = in.readString();
        emplGrade = in.readString();
        dvsnCd = in.readString();
        dvsnNm = in.readString();
        emplNo = in.readString();
        depth = in.readString();
        position = in.readString();
        emplCode = in.readString();
        pathName = in.readString();
        title = in.readString();
        dvsnPath = in.readString();
        category = in.readString();
        parentNm = in.readString();
        dvsnSeq = in.readString();
        rank = in.readString();
        memo = in.readString();
        emplName = in.readString();
        email = in.readString();
        groupName = in.readString();
        parentDvsn = in.readString();
        status = in.readString();
        loginId = in.readString();
        itemTag = in.readString();
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setDvsnSeq(String dvsnSeq) {
        this.dvsnSeq = dvsnSeq;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setUpperCode(String upperCode) {
        this.upperCode = upperCode;
    }

    public String getSequence() {
        return sequence;
    }

    public String getUpperCode() {
        return upperCode;
    }

    public String getEmplName() {
        return emplName;
    }

    public void setEmplName(String emplName) {
        this.emplName = emplName;
    }

    public String getEmail() {
        return email;
    }

    public void setDvsnGrade(String dvsnGrade) {
        this.dvsnGrade = dvsnGrade;
    }

    public void setEmplGrade(String emplGrade) {
        this.emplGrade = emplGrade;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUserId() {
        return userId;
    }

    public void setDvsnCd(String dvsnCd) {
        this.dvsnCd = dvsnCd;
    }

    public void setDvsnNm(String dvsnNm) {
        this.dvsnNm = dvsnNm;
    }

    public String getDvsnCd() {
        return dvsnCd;
    }

    public String getDvsnNm() {
        return dvsnNm;
    }

    public String getItemType() {
        return itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getEmplCode() {
        return emplCode;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getParentDvsn() {
        return parentDvsn;
    }

    public void setParentDvsn(String parentDvsn) {
        this.parentDvsn = parentDvsn;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMemo() {
        return memo;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setEmplNo(String emplNo) {
        this.emplNo = emplNo;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setDvsnPath(String dvsnPath) {
        this.dvsnPath = dvsnPath;
    }

    public String getDvsnPath() {
        return dvsnPath;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setParentNm(String parentNm) {
        this.parentNm = parentNm;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setEmplCode(String emplCode) {
        this.emplCode = emplCode;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        // 0 because the written data holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field by field; a null field is written as
        // null and read back as null.
        dest.writeString(itemType);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(parentCode);
        dest.writeString(fileName);
        dest.writeString(userId);
        dest.writeString(upperCode);
        dest.writeString(sequence);
        dest.writeString(level);
        dest.writeString(dvsnGrade);
        dest.writeString(emplGrade);
        dest.writeString(dvsnCd);
        dest.writeString(dvsnNm);
        dest.writeString(emplNo);
        dest.writeString(depth);
        dest.writeString(position);
        dest.writeString(emplCode);
        dest.writeString(pathName);
        dest.writeString(title);
        dest.writeString(dvsnPath);
        dest.writeString(category);
        dest.writeString(parentNm);
        dest.writeString(dvsnSeq);
        dest.writeString(rank);
        dest.writeString(memo);
        dest.writeString(emplName);
        dest.writeString(email);
        dest.writeString(groupName);
        dest.writeString(parentDvsn);
        dest.writeString(status);
        dest.writeString(loginId);
        dest.writeString(itemTag);
    }

    /**
     * Android rebuilds items from a Parcel through this public static field named CREATOR;
     * newArray lets it create typed arrays of items.
     */
    public static final Creator<OrganizationItem> CREATOR = new Creator<OrganizationItem>() {
        @Override
        public OrganizationItem createFromParcel(Parcel in) {
            return new OrganizationItem(in);
        }

        @Override
        public OrganizationItem[] newArray(int size) {
            return new OrganizationItem[size];
        }
    };

    /**
     * An item always equals itself. Two items match when itemType, fileName, userId, dvsnCd and
     * dvsnNm are all equal; name, code and every other field are ignored. Any exception ends in
     * false: an argument of another class, a null argument, or a null in one of those fields on
     * the other item.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        try {
            OrganizationItem item = (OrganizationItem) obj;
            PrintLog.printSingleLog("sds", "equals // item type > " + item.getItemType() + " / type > " + itemType + " / item flnm > " + item.getFileName() + " / flnm > " + fileName + " / item user id > " + item.getUserId() + " / user id > " + userId );
            PrintLog.printSingleLog("sds", "equals >> item dvsn cd > " + item.getDvsnCd() + " / dvsn cd > " + dvsnCd + " / item dvsn nm > " + item.getDvsnNm() + " / dvsn nm > " + dvsnNm);

            // Each field is read from the argument first: a null there throws and ends in false,
            // while a null only in this item's field makes String.equals return false without
            // throwing.
            if (item.getItemType().equals(itemType)
                    && item.getFileName().equals(fileName)
                    && item.getUserId().equals(userId)
                    && item.getDvsnCd().equals(dvsnCd)
                    && item.getDvsnNm().equals(dvsnNm)) {
                PrintLog.printSingleLog("sds", "equals >> true / item dvsn cd > " + item.getDvsnCd() + " / dvsn cd > " + dvsnCd + " / item dvsn nm > " + item.getDvsnNm() + " / dvsn nm > " + dvsnNm);
                return true;
            } else {
                PrintLog.printSingleLog("sds", "equals >> false / item dvsn cd > " + item.getDvsnCd() + " / dvsn cd > " + dvsnCd + " / item dvsn nm > " + item.getDvsnNm() + " / dvsn nm > " + dvsnNm);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Combines the same five fields as equals with the factor 31, so items that equals accepts
     * share a hash; a null field counts as 0, and int overflow wraps around. Example: a fresh item
     * with only itemType "E" starts at 69, the hash of "E", and after four steps of 31 times
     * result plus 0 reaches 63722949.
     */
    @Override
    public int hashCode() {
        int result = textHash(itemType);
        result = 31 * result + textHash(fileName);
        result = 31 * result + textHash(userId);
        result = 31 * result + textHash(dvsnCd);
        result = 31 * result + textHash(dvsnNm);
        return result;
    }

    /**
     * Mapping null to 0 lets hashCode run on header items, whose fileName and userId are null.
     */
    private static int textHash(String s) {
        return s == null ? 0 : s.hashCode();
    }

    public String getParentNm() {
        return parentNm;
    }
}
