/*
 * Holds one collaboration's detail as a flat set of strings plus two attachment lists, built from
 * an R103 response by fromResponse and passed between Android components as a Parcelable.
 * fromResponse fills every string field through the setters, stores most values in fields whose
 * names do not describe them, and turns the two attachment record sets into item lists.
 * writeToParcel and readFromParcel move the same 26 strings in one fixed order. wMode and both
 * attachment lists do not travel, so a copy rebuilt from a parcel has wMode null and empty lists.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;

import java.util.ArrayList;

import org.json.JSONException;

public class CollaboDetailViewItem implements Parcelable {
	
	/**
	 * Rebuilds instances through the private Parcel constructor, so a received item holds exactly
	 * the strings writeToParcel sent.
	 */
	public static final Parcelable.Creator<CollaboDetailViewItem> CREATOR = new Parcelable.Creator<CollaboDetailViewItem>() {    	
    	@Override
        public CollaboDetailViewItem createFromParcel(Parcel in) {
    		return new CollaboDetailViewItem(in);
    	}
    	@Override
        public CollaboDetailViewItem[] newArray(int size) {
    		return new CollaboDetailViewItem[size];
    	}
    };
	
	/**
	 * These 24 strings are parceled in declaration order, followed by pushStatus and displayYn.
	 */
	private String colaboSrno;
	private String commentNewCnt;
	private String rgsrId;
	private String rgsrName;
	private String commentCnt;
	private String topCntn;
	private String topImgYn;
	private String topImgUrl;
	private String topPrflYn;
	private String topCntnHtml;
	private String topAtchFlag;
	private String topPrflPhtg;
	private String topPushYn;
	private String topPushAlam;
	private String topTxnYn;
	private String colaboType;
	private String topImgYnFlag;
	private String rgsrProfile;
	private String pushAlamYn;
	private String newColaboYn;
	private String atchCnt;
	private String colaboMemo;
	private String colaboDate;
	private String topAtchYn;
	// not written to the parcel
	private String wMode;

	private String pushStatus;

	/**
	 * Both lists start empty rather than null, so an item from the no-arg or Parcel constructor
	 * can be iterated without a null check; the setters replace them by reference.
	 */
	private ArrayList<AttachFileItem> attachFiles = new ArrayList<AttachFileItem>();
	private ArrayList<AttachImageFileItem> attachImages = new ArrayList<AttachImageFileItem>();
	
	/**
	 * Defaults to "Y"; it is the last string in the parcel, so readFromParcel overwrites this
	 * default with whatever was sent, null included.
	 */
	private String displayYn = "Y";
	
	public CollaboDetailViewItem() {
		
	}
	
	/**
	 * Field initializers run before readFromParcel, which is why the attachment lists of a rebuilt
	 * item are empty rather than null.
	 */
	private CollaboDetailViewItem(Parcel in){
		this.readFromParcel(in);
	}
	
	/**
	 * The R103 columns are kept in these fields: TTL in rgsrName, CNTN in commentCnt, W_MODE in
	 * rgsrId, COLABO_GB in wMode, RGSR_ID in topCntnHtml, SENDIENCE_CNT in topCntn, BG_COLOR_CD in
	 * colaboMemo, PUSH_ALAM_YN in topPrflYn, HIDDEN_YN in rgsrProfile, CMNM_YN in colaboDate,
	 * MNGR_DSNC in atchCnt, MNGR_WR_YN in topAtchYn, JNNG_ATHZ_YN in newColaboYn, PRJ_AUTH in
	 * pushStatus and topTxnYn, ICO_CODES in commentNewCnt.
	 */
	public static CollaboDetailViewItem fromResponse(TX_COLABO2_R103_RES response) throws JSONException{
        // Declares JSONException and catches nothing, so a failed read abandons the new item and
        // returns nothing.
        CollaboDetailViewItem item = new CollaboDetailViewItem();

        item.setColaboSrno(response.getColaboSerial());
        item.setCommentNewCnt(response.getIconCodes());
        item.setRgsrId(response.getWriteMode());
        item.setRgsrName(response.getTitle());
        item.setCommentCnt(response.getContent());
        item.setTopCntn(response.getParticipantCount());
        item.setTopImgYn(response.getReadUserCount());
        item.setTopImgUrl(response.getRegistrarProfilePhoto());
        // The push alarm value is written twice, here into topPrflYn and again into pushAlamYn, so
        // both fields start equal.
        item.setTopPrflYn(response.getPushAlarmYn());
        item.setTopCntnHtml(response.getRegistrarId());
        item.setTopAtchFlag(response.getRegistrarName());
        item.setTopPrflPhtg(response.getRegistrarCorpName());
        item.setTopPushYn(response.getRegistrarDivisionName());
        item.setTopPushAlam(response.getRegistrationTime());
        item.setTopTxnYn(response.getProjectAuth());
        item.setColaboType(response.getColaboNo());
        item.setTopImgYnFlag(response.getConfirmYn());
        item.setRgsrProfile(response.getHiddenYn());
        item.setPushAlamYn(response.getPushAlarmYn());
        item.setWMode(response.getColaboType());
        item.setNewColaboYn(response.getManagerApprovalYn());
        item.setAtchCnt(response.getManagerDistinction());
        item.setColaboMemo(response.getBgColorCode());
        item.setTopAtchYn(response.getManagerWriteYn());
        item.setColaboDate(response.getCompanyYn());
        item.setPushStatus(response.getProjectAuth());
        // Matches the field default, so displayYn is "Y" on every item this method returns.
        item.setDisplayYn("Y");
        
        // Each converter gets a fresh helper instance, and the returned lists are stored as they
        // are, so later changes to them show through getAttachFiles and getAttachImages.
        item.setAttachFiles(new AttachFileItem().fromRecords(response.getAttachRec2()));
        item.setAttachImages(new AttachImageFileItem().fromRecords(response.getAttachRec()));

        return item;
	}


	public String getTopCntn() {
		return topCntn;
	}
	
	public String getTopImgYnFlag() {
		return topImgYnFlag;
	}
	
	
	public String getRgsrName() {
		return rgsrName;
	}

	public String getRgsrId() {
		return rgsrId;
	}

	/**
	 * Public, so it can also refill an existing instance; it then replaces all 26 parceled strings
	 * but keeps wMode and both attachment lists. The reads must follow writeToParcel's order
	 * exactly, because Parcel strings carry no names: moving one line shifts every later value
	 * into the wrong field.
	 */
	public void readFromParcel(Parcel in) {
		this.colaboSrno	= in.readString();
        this.commentNewCnt		= in.readString();
        this.rgsrId	= in.readString();
        this.rgsrName	= in.readString();
        this.commentCnt	= in.readString();
        this.topCntn	= in.readString();
        this.topImgYn	= in.readString();
        this.topImgUrl	= in.readString();
        this.topPrflYn	= in.readString();
        this.topCntnHtml = in.readString();
        this.topAtchFlag = in.readString();
        this.topPrflPhtg = in.readString();
        this.topPushYn	= in.readString();
        this.topPushAlam = in.readString();
        this.topTxnYn	= in.readString();
        this.colaboType	= in.readString();
        this.topImgYnFlag = in.readString();
        this.rgsrProfile = in.readString();
        this.pushAlamYn	= in.readString();
        this.newColaboYn = in.readString();
        this.atchCnt	= in.readString();
        this.colaboMemo	= in.readString();
        this.colaboDate = in.readString();
        this.topAtchYn	= in.readString();
        this.pushStatus = in.readString();
        this.displayYn = in.readString(); 
	}
	
	public void setDisplayYn(String displayYn) {
		this.displayYn = displayYn;
	}
	public void setAttachFiles(ArrayList<AttachFileItem> attachFiles) {
		this.attachFiles = attachFiles;
	}


	public void setColaboMemo(String colaboMemo) {
		this.colaboMemo = colaboMemo;
	}

	public void setColaboDate(String colaboDate) {
		this.colaboDate = colaboDate;
	}
	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}

	public void setWMode(String mode) {
		this.wMode = mode;
	}

	@Deprecated
	public void setTopImgUrl(String topImgUrl) {
		this.topImgUrl = topImgUrl;
	}

	public void setColaboSrno(String colaboSrno) {
		this.colaboSrno = colaboSrno;
	}

	public void setTopImgYn(String topImgYn) {
		this.topImgYn = topImgYn;
	}


	public void setRgsrProfile(String rgsProfile) {
		this.rgsrProfile = rgsProfile;
	}


	public void setCommentNewCnt(String commentNewCnt) {
		this.commentNewCnt = commentNewCnt;
	}


	public void setAttachImages(ArrayList<AttachImageFileItem> attachImages) {
		this.attachImages = attachImages;
	}


	public void setNewColaboYn(String newColaboYn) {
		this.newColaboYn = newColaboYn;
	}


	public void setAtchCnt(String atchCnt) {
		this.atchCnt = atchCnt;
	}

	public void setTopAtchYn(String topAtchYn) {
		this.topAtchYn = topAtchYn;
	}

	public void setTopPushAlam(String topPushAlam) {
		this.topPushAlam = topPushAlam;
	}


	public void setPushStatus(String pushStatus) {
		this.pushStatus = pushStatus;
	}


	public void setTopPrflYn(String topPrflYn) {
		this.topPrflYn = topPrflYn;
	}

	public String getDisplayYn() {
		return displayYn;
	}

	public void setPushAlamYn(String pushAlamYn) {
		this.pushAlamYn = pushAlamYn;
	}


	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
	 * this item.
	 */
	public ArrayList<AttachFileItem> getAttachFiles() {
		return attachFiles;
	}


	public void setColaboType(String colaboType) {
		this.colaboType = colaboType;
	}
	

	public String getColaboMemo() {
		return colaboMemo;
	}
	
	
	
	public void setTopTxnYn(String topTxnYn) {
		this.topTxnYn = topTxnYn;
	}


	public String getColaboDate() {
		return colaboDate;
	}


	public void setTopPrflPhtg(String topPrflPhtg) {
		this.topPrflPhtg = topPrflPhtg;
	}


	public String getCommentCnt() {
		return commentCnt;
	}


	public void setTopPushYn(String topPushYn) {
		this.topPushYn = topPushYn;
	}

	public void setTopCntnHtml(String topCntnHtml) {
		this.topCntnHtml = topCntnHtml;
	}


	public String getWMode() {
		return wMode;
	}


	public void setTopAtchFlag(String topAtchFlag) {
		this.topAtchFlag = topAtchFlag;
	}

	public String getColaboSrno() {
		return colaboSrno;
	}


	public void setTopCntn(String topCntn) {
		this.topCntn = topCntn;
	}


	public void setTopImgYnFlag(String topImgYnFlag) {
		this.topImgYnFlag = topImgYnFlag;
	}


	public String getRgsrProfile() {
		return rgsrProfile;
	}


	public void setRgsrName(String rgsrName) {
		this.rgsrName = rgsrName;
	}


	public String getCommentNewCnt() {
		return commentNewCnt;
	}


	public void setRgsrId(String rgsrId) {
		this.rgsrId = rgsrId;
	}


	public ArrayList<AttachImageFileItem> getAttachImages() {
		return attachImages;
	}


	public String getNewColaboYn() {
		return newColaboYn;
	}


	public String getAtchCnt() {
		return atchCnt;
	}
	
	
	public String getTopAtchYn() {
		return topAtchYn;
	}

	public String getTopPushAlam() {
		return topPushAlam;
	}


	public String getPushStatus() {
		return pushStatus;
	}

	public String getTopPrflYn() {
		return topPrflYn;
	}

	public String getTopTxnYn() {
		return topTxnYn;
	}

	public String getTopPrflPhtg() {
		return topPrflPhtg;
	}


	public String getTopCntnHtml() {
		return topCntnHtml;
	}



	public String getTopAtchFlag() {
		return topAtchFlag;
	}


	/**
	 * Zero means the parcel holds no file descriptors, only the strings below.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.colaboSrno);
		dest.writeString(this.commentNewCnt);
		dest.writeString(this.rgsrId);
		dest.writeString(this.rgsrName);
		dest.writeString(this.commentCnt);
		dest.writeString(this.topCntn);
		dest.writeString(this.topImgYn);
		dest.writeString(this.topImgUrl);
		dest.writeString(this.topPrflYn);
		dest.writeString(this.topCntnHtml);
		dest.writeString(this.topAtchFlag);
		dest.writeString(this.topPrflPhtg);
		dest.writeString(this.topPushYn);
		dest.writeString(this.topPushAlam);
		dest.writeString(this.topTxnYn);
		dest.writeString(this.colaboType);
		dest.writeString(this.topImgYnFlag);
		dest.writeString(this.rgsrProfile);
		dest.writeString(this.pushAlamYn);
		dest.writeString(this.newColaboYn);
		dest.writeString(this.atchCnt);
		dest.writeString(this.colaboMemo);
		dest.writeString(this.colaboDate);
		dest.writeString(this.topAtchYn);
		dest.writeString(this.pushStatus);
		dest.writeString(this.displayYn);

	}
}
