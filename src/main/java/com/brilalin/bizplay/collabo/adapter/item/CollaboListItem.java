/*
 * Represents one row of the collaboration list, filled either from the L106 list response by
 * parseList or from a detail item by copyFromDetail, and carried between components as a
 * Parcelable. Many server values sit in fields whose names do not describe them; the getters near
 * the end of the class read those fields under descriptive names and substitute defaults for empty
 * values through orDefault. applyPostView and applyReplyView replace topContentText and the
 * last-content value from a post or reply item. writeToParcel and readFromParcel move 41 strings
 * and the mention array in one fixed order; the participant record and inviteYn are not parceled.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES_COLABOREC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC;

import java.util.ArrayList;

import org.json.JSONException;

public class CollaboListItem implements Parcelable {

	/**
	 * Builds items through the protected Parcel constructor, which reads the fields in
	 * writeToParcel's order.
	 */
	public static final Parcelable.Creator<CollaboListItem> CREATOR = new Parcelable.Creator<CollaboListItem>() {
		@Override
		public CollaboListItem createFromParcel(Parcel source) {
			return new CollaboListItem(source);
		}

		@Override
		public CollaboListItem[] newArray(int size) {
			return new CollaboListItem[size];
		}
	};

	/**
	 * Declared first but parceled last among the strings, just before mentionIds.
	 */
	private String topCntnSub;
	private String colaboSrno;
	private String wMode;
	private String newColaboYn;
	private String commentNewCnt;
	private String rgsrId;
	private String rgsrName;
	private String commentCnt;
	private String topAtchCnt;
	private String topPrflYn;
	private String colaboMsg;
	private String topPrflInfo;
	private String topCntnAtch;
	private String atchCnt;
	private String topCntn;
	private String topPrflUrl;
	private String topImgYn;
	private String topCntnSize;
	private String topAtchYn;
	private String pushAlamYn;
	private String topPrflPhtg;
	private String rgsrProfile;
	/**
	 * Filled only by setMentionIds, which splits a comma list; parceled as a string array after
	 * all the strings.
	 */
	private String[] mentionIds;
	private String colaboSubject;
	private String newYn;
	/**
	 * colaboDate and the next three start as "" instead of null, but readFromParcel replaces them
	 * with whatever was sent, null included.
	 */
	private String colaboDate = "";
	private String colaboLastDate = "";
	private String lastCommentText = "";
	private String lastCommentDate = "";
	private String writerName;
	private String commentPreview;
	private String attachInfo;
	private String attachCountStr;
	private String topContentText;
	private String lastCommentId;

	private String rgsrTitle;
	private String colaboType;
	private String colaboCategory;
	private String topCntnHeader;
	private String topCntnFooter;
	private String topCntnImage;
	private String topCntnExtra;
	/**
	 * A cursor-style record kept by reference; it is never parceled, so an item rebuilt from a
	 * parcel has it null.
	 */
	private TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC sendienceRec;

	/**
	 * Instance initializers, including inviteYn further down, run before readFromParcel, so
	 * inviteYn is "N" on a rebuilt item.
	 */
	protected CollaboListItem(Parcel source) {
		this.readFromParcel(source);
	}

	/**
	 * New items start with newYn "N"; parseList sets it again explicitly.
	 */
	public CollaboListItem() {
		this.newYn = "N";
	}

	public CollaboListItem(String colaboSrno) {
		this.colaboSrno = colaboSrno;
		this.newYn = "N";
	}

	/**
	 * Order must match writeToParcel exactly, because Parcel values carry no names: moving one
	 * line shifts every later value into the wrong field. createStringArray comes last to pair
	 * with writeStringArray.
	 */
	private void readFromParcel(Parcel source) {

		colaboSrno	= source.readString();
		wMode		= source.readString();
		newColaboYn	= source.readString();
		commentNewCnt = source.readString();
		rgsrId		= source.readString();
		rgsrName	= source.readString();
		commentCnt	= source.readString();
		topAtchCnt	= source.readString();
		topPrflYn	= source.readString();
		colaboMsg	= source.readString();
		topPrflInfo	= source.readString();
		topCntnAtch	= source.readString();
		atchCnt		= source.readString();
		topCntn 	= source.readString();
		topPrflUrl	= source.readString();
		topImgYn	= source.readString();
		topCntnSize	= source.readString();
		topAtchYn	= source.readString();
		pushAlamYn	= source.readString();
		topPrflPhtg	= source.readString();
		rgsrProfile = source.readString();
		colaboSubject = source.readString();
		newYn 		= source.readString();
		colaboLastDate= source.readString();
		colaboDate	= source.readString();
		lastCommentText = source.readString();
		lastCommentDate = source.readString();
		writerName = source.readString();
		commentPreview	= source.readString();
		attachInfo	= source.readString();
		attachCountStr = source.readString();
		topContentText = source.readString();
		lastCommentId = source.readString();
		rgsrTitle	= source.readString();
		colaboType	= source.readString();
		colaboCategory = source.readString();
		topCntnHeader = source.readString();
		topCntnFooter = source.readString();
		topCntnImage	= source.readString();
		topCntnExtra	= source.readString();
		topCntnSub	= source.readString();
		mentionIds = source.createStringArray();
	}

	public String getColaboDate() {
		return colaboDate;
	}

	public void setTopCntnSub(String s) {
		topCntnSub = s;
	}


	/**
	 * Removes every occurrence of the platform line separator, as System.getProperty reports it,
	 * from the last-content text; with "\n" as separator, "a\nb" becomes "ab". Null or empty text
	 * is returned unchanged.
	 */
	public String getTopImgYnText() {
		if(!TextUtils.isEmpty(topImgYn))
			return topImgYn.replace(System.getProperty("line.separator"),"");
		return topImgYn;
	}


	public void setWMode(String mode) {
		this.wMode = mode;
	}


	public String getTopContentText() {
		return topContentText;
	}

	/**
	 * Undoes only the two entities &lt; and &gt;, so "&lt;b&gt;" becomes "<b>". "&amp;" and any
	 * other entity stay as they are. rgsrId must not be null, or this throws NullPointerException.
	 */
	public String getRgsrIdUnescaped() {
		return rgsrId.replace("&lt;", "<")
				.replace("&gt;", ">");
	}

	public void setTopCntnHeader(String s) {
		topCntnHeader = s;
	}



	public void setTopCntn(String topCntn) {
		this.topCntn = topCntn;
	}


	public void setLastCommentId(String lastCommentId) {
		this.lastCommentId = lastCommentId;
	}


	/**
	 * String.split drops trailing empty parts: "a,b," gives ["a","b"], while "" gives one empty
	 * string. A null argument throws NullPointerException.
	 */
	public void setMentionIds(String mentionIds) {
		this.mentionIds = mentionIds.split(",");
	}


	public void setCommentPreview(String commentPreview) {
		this.commentPreview = commentPreview;
	}


	public void setColaboType(String colaboType) {
		this.colaboType = colaboType;
	}


	public void setTopCntnFooter(String s) {
		this.topCntnFooter = s;
	}


	public void setColaboSubject(String colaboSubject) {
		this.colaboSubject = colaboSubject;
	}

	public void setColaboSrno(String colaboSrno) {
		this.colaboSrno = colaboSrno;
	}


	public void setAtchCnt(String atchCnt) {
		this.atchCnt = atchCnt;
	}


	public void setTopPrflInfo(String s) {
		topPrflInfo = s;
	}

	public void setCommentNewCnt(String commentNewCnt) {
		this.commentNewCnt = commentNewCnt;
	}


	public void setColaboCategory(String s) {
		this.colaboCategory = s;
	}

	public void setRgsrTitle(String s) {
		this.rgsrTitle = s;
	}

	public void setNewYn(String newYn) {
		this.newYn = newYn;
	}


	public void setTopCntnImage(String s) {
		this.topCntnImage = s;
	}


	/**
	 * Does not read or change this item. It walks outRec from its first record to the end, making
	 * one new item per record, and leaves the cursor past the last record, so a later reader must
	 * call moveFirst. No records give an empty list; a JSONException from any read propagates and
	 * the partly built list is discarded.
	 */
	public ArrayList<CollaboListItem> parseList(TX_COLABO2_L106_RES_COLABOREC outRec) throws JSONException{
		CollaboListItem item = null;
		ArrayList<CollaboListItem> list = new ArrayList<CollaboListItem>();
		outRec.moveFirst();

		while(!outRec.isEOR()){
			item = new CollaboListItem();

			item.setColaboSrno(outRec.getColaboSrno());
			item.setWMode(outRec.getWMode());
			item.setRgsrId(outRec.getTtl());

			item.setRgsrName(outRec.getRgsrId());
			item.setCommentCnt(outRec.getRgsrNm());
			item.setTopAtchCnt(outRec.getRsgrCorpNm());
			item.setTopPrflYn(outRec.getRgsrDvsnNm());
			item.setColaboMsg(outRec.getSendienceGb());

			item.setTopPrflInfo(outRec.getImptYn());
			item.setTopCntnAtch(outRec.getRgsrDttm());

			item.setTopImgYn(outRec.getTopCntn());
			item.setTopCntnSize(outRec.getTopRgsrDttm());
			item.setRgsrProfile(outRec.getTopPrflPhtg());
			item.setTopPrflPhtg(outRec.getPushAlamYn());
			item.setColaboSubject(outRec.getColaboGb());

			item.setNewYn("N");

			// commentNewCnt and newColaboYn are never set here, so for parsed items getNewCount
			// falls back to "0" when the badge count is empty, and getNewStatus returns "N".
			item.setCommentPreview(outRec.getBadgeCnt());
			item.setAttachInfo(outRec.getTopRgsrId());
			item.setAttachCountStr(outRec.getTopRgsrNm());
			item.setTopContentText(outRec.getTopTempGb());
			item.setLastCommentId(outRec.getAtchYn());
			item.setRgsrTitle(outRec.getImgAtchYn());
			item.setColaboType(outRec.getConvtDttm());
			item.setColaboCategory(outRec.getBgColorCd());
			item.setTopCntnHeader(outRec.getJnngAthzYn());
			item.setTopCntnFooter(outRec.getAdminNm());
			item.setTopCntnImage(outRec.getCmnmYn());
			item.setTopCntnExtra(outRec.getMngrWrYn());
			item.setTopCntnSub(outRec.getSendienceCnt());
			// Stores the record object itself; getFirstParticipantName later moves its cursor.
			item.setSendienceRec(outRec.getSendienceRec());
			list.add(item);

			outRec.moveNext();
		}

		return list;
	}


	public void setNewColaboYn(String newColaboYn) {
		this.newColaboYn = newColaboYn;
	}


	public String getTopCntnHeader() {
		return topCntnHeader;
	}


	public void setTopPrflPhtg(String topPrflPhtg) {
		this.topPrflPhtg = topPrflPhtg;
	}

	public void setTopCntnAtch(String topCntnAtch) {
		this.topCntnAtch = topCntnAtch;
	}

	public String getCommentPreview() {
		return commentPreview;
	}

	public void setTopPrflYn(String topPrflYn) {
		this.topPrflYn = topPrflYn;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public void setTopPrflUrl(String s) {
		topPrflUrl = s;
	}

	@Override
	public boolean equals(Object o) {
		try {

			if(o instanceof CollaboListItem)
				return colaboSrno.equals(((CollaboListItem)o).getColaboSrno());

		}catch (Exception e) {
			ErrorUtils.reportException(e);
		}

		return false;
	}

	public String getColaboType() {
		return colaboType;
	}


	public void setRgsrName(String rgsrName) {
		this.rgsrName = rgsrName;
	}


	public String getTopCntnFooter() {
		return topCntnFooter;
	}


	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}


	public String getColaboSrno() {
		return colaboSrno;
	}


	public void setTopAtchCnt(String topAtchCnt) {
		this.topAtchCnt = topAtchCnt;
	}


	public String getCommentNewCnt() {
		return commentNewCnt;
	}


	public void setTopCntnExtra(String s) {
		topCntnExtra = s;
	}


	public String getColaboCategory() {
		return colaboCategory;
	}


	public void setColaboMsg(String colaboMsg) {
		this.colaboMsg = colaboMsg;
	}


	public String getRgsrTitle() {
		return rgsrTitle;
	}


	public void setSendienceRec(TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC sendienceRec) {
		this.sendienceRec = sendienceRec;
	}



	public String getTopPrflInfo() {
		return topPrflInfo;
	}


	public String getNewYn() {
		return newYn;
	}


	public String getTopCntnSubValue() {
		return topCntnSub;
	}


	public void setLastCommentText(String lastCommentText) {
		this.lastCommentText = lastCommentText;
	}


	public void setLastCommentDate(String lastCommentDate) {
		this.lastCommentDate = lastCommentDate;
	}


	public void setColaboLastDate(String colaboLastDate) {
		this.colaboLastDate = colaboLastDate;
	}


	public void setColaboDate(String colaboDate) {
		this.colaboDate = colaboDate;
	}


	public String getTopPrflPhtg() {
		return topPrflPhtg;
	}


	public String getRgsrName() {
		return rgsrName;
	}


	public void setPushAlamYn(String pushAlamYn) {
		this.pushAlamYn = pushAlamYn;
	}


	public void setTopImgYn(String topImgYn) {
		this.topImgYn = topImgYn;
	}


	public void setTopAtchYn(String topAtchYn) {
		this.topAtchYn = topAtchYn;
	}


	public TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC getSendienceRec() {
		return sendienceRec;
	}


	public void setRgsrProfile(String rgsProfile) {
		this.rgsrProfile = rgsProfile;
	}


	public String getTopPrflUrl() {
		return topPrflUrl;
	}

	public void setTopCntnSize(String s) {
		this.topCntnSize = s;
	}


	public String getLastCommentText() {
		return lastCommentText;
	}


	public void setAttachInfo(String attachInfo) {
		this.attachInfo = attachInfo;
	}


	public void setAttachCountStr(String attachCountStr) {
		this.attachCountStr = attachCountStr;
	}

	public String getLastCommentDate() {
		return lastCommentDate;
	}


	public void setTopContentText(String text) {
		this.topContentText = text;
	}


	public String getColaboLastDate() {
		return colaboLastDate;
	}

	/**
	 * Picks the first source that has content: the post text, else the first to-do, else the first
	 * schedule. The matching localized prefix plus the user's name and ", " goes into
	 * topContentText, and the chosen text into topImgYn, which getLastContent reads. With no text,
	 * no to-dos and no schedules it returns without changing the item. The to-do list must be
	 * non-null when the text is empty, and the schedule list when there are no to-dos, since
	 * size() is called on them.
	 */
	public void applyPostView(Context context, PostViewItem postViewItem) {

		String message = "";


		if(!TextUtils.isEmpty(postViewItem.getCntn())) {
			topContentText = context.getString(R.string.text_letter_and) + BizPref.Config.getUserName(context) + ", ";
			message = postViewItem.getCntn();
		} else {
			if(postViewItem.getTodoItems().size() > 0){

				ToDoItemData todo = postViewItem.getTodoItems().get(0);
				topContentText = context.getString(R.string.text_todo_and) + BizPref.Config.getUserName(context) + ", ";
				message = todo.getContent();
			} else {
				if(postViewItem.getSchedules().size() > 0){
					// Elements must be ScheduleData, or reading one throws ClassCastException.
					ScheduleData schedule = postViewItem.getSchedules().get(0);
					topContentText = context.getString(R.string.text_schedule_and) + BizPref.Config.getUserName(context) + ", ";
					message = schedule.getTitle();
				} else {
					return;
				}
			}
		}

		setTopImgYn(message);
	}


	/**
	 * Unlike applyPostView, the prefix has no trailing ", " and the reply text is stored even when
	 * empty or null.
	 */
	public void applyReplyView(Context context, PostViewReplyItem postViewReplyItem) {
		this.topContentText = context.getString(R.string.text_reply_and) + BizPref.Config.getUserName(context);
		setTopImgYn(postViewReplyItem.getCntn());
	}

	/**
	 * Writes into item, not into this object. Detail fields are moved to where the list getters
	 * look for that column: TTL to rgsrId for getProjectName, PUSH_ALAM_YN to topPrflPhtg for
	 * getPushAlarmYn, CMNM_YN to topCntnImage for getBusinessYn. setMentionIds runs first and
	 * throws on a null ICO_CODES value, leaving item unchanged; topTxnYn lands in both topCntnAtch
	 * and topCntnSize.
	 */
	public void copyFromDetail(CollaboListItem item, CollaboDetailViewItem detailItem) {

		item.setMentionIds(detailItem.getCommentNewCnt());
		item.setColaboSrno(detailItem.getColaboSrno());
		item.setWMode(detailItem.getRgsrId());
		item.setRgsrId(detailItem.getRgsrName());
		item.setRgsrName(detailItem.getTopCntnHtml());
		item.setCommentCnt(detailItem.getTopAtchFlag());
		item.setTopAtchCnt(detailItem.getTopPrflPhtg());
		item.setTopPrflUrl(detailItem.getTopImgYnFlag());
		item.setTopCntnAtch(detailItem.getTopTxnYn());
		// The attachment file count as text: three files give "3", an empty list "0".
		item.setTopCntn(String.valueOf(detailItem.getAttachFiles().size()));
		item.setTopCntnSize(detailItem.getTopTxnYn());
		item.setRgsrProfile(detailItem.getTopPushAlam());
		item.setTopPrflPhtg(detailItem.getTopPrflYn());
		item.setTopCntnImage(detailItem.getColaboDate());
		item.setTopCntnExtra(detailItem.getTopAtchYn());
	}


	public String getTopCntnImage() {
		return topCntnImage;
	}


	public String getNewColaboYn() {
		return newColaboYn;
	}


	@Override
	public String toString() {
		return String.format("COLABO_SRNO=%s, W_MODE=%s, NEW_COLABO_YN=%s, COMMT_NEW_CNT=%s, RGSR_ID=%s, RGSR_NM=%s, COMMT_CNT=%s, ATCH_CNT=%s, TOP_CNTN=%s, TOP_IMG_YN=%s, TOP_ATCH_YN=%s, PUSH_ALAM_YN=%s, TOP_PRFL_PHTG=%s",
				colaboSrno, wMode, newColaboYn, commentNewCnt, rgsrId, rgsrName, commentCnt, atchCnt, topCntn, topImgYn, topAtchYn, pushAlamYn, topPrflPhtg, rgsrProfile);
	}


	public void setRgsrId(String rgsrId) {
		this.rgsrId = rgsrId;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(colaboSrno);
		dest.writeString(wMode);
		dest.writeString(newColaboYn);
		dest.writeString(commentNewCnt);
		dest.writeString(rgsrId);
		dest.writeString(rgsrName);
		dest.writeString(commentCnt);
		dest.writeString(topAtchCnt);
		dest.writeString(topPrflYn);
		dest.writeString(colaboMsg);
		dest.writeString(topPrflInfo);
		dest.writeString(topCntnAtch);
		dest.writeString(atchCnt);
		dest.writeString(topCntn);
		dest.writeString(topPrflUrl);
		dest.writeString(topImgYn);
		dest.writeString(topCntnSize);
		dest.writeString(topAtchYn);
		dest.writeString(pushAlamYn);
		dest.writeString(topPrflPhtg);
		dest.writeString(rgsrProfile);
		dest.writeString(colaboSubject);
		dest.writeString(newYn);
		dest.writeString(colaboLastDate);
		dest.writeString(colaboDate);
		dest.writeString(lastCommentText);
		dest.writeString(lastCommentDate);
		dest.writeString(writerName);
		dest.writeString(commentPreview);
		dest.writeString(attachInfo);
		dest.writeString(attachCountStr);
		dest.writeString(topContentText);
		dest.writeString(lastCommentId);
		dest.writeString(rgsrTitle);
		dest.writeString(colaboType);
		dest.writeString(colaboCategory);
		dest.writeString(topCntnHeader);
		dest.writeString(topCntnFooter);
		dest.writeString(topCntnImage);
		dest.writeString(topCntnExtra);
		dest.writeString(topCntnSub);
		dest.writeStringArray(mentionIds);
	}

	// Names the list screens read. parseList keeps the L106 columns in these fields: TTL in
	// rgsrId, IMPT_YN in topPrflInfo, PUSH_ALAM_YN in topPrflPhtg, BADGE_CNT in commentPreview,
	// JNNG_ATHZ_YN in topCntnHeader, CMNM_YN in topCntnImage, TOP_RGSR_NM in attachCountStr,
	// TOP_CNTN in topImgYn, IMG_ATCH_YN in rgsrTitle, CONVT_DTTM in colaboType, BG_COLOR_CD in
	// colaboCategory and SENDIENCE_CNT in topCntnSub.
	private String inviteYn = "N";

	/**
	 * Treats null and "" alike: orDefault("", "N") and orDefault(null, "N") both give "N", while
	 * orDefault("Y", "N") gives "Y".
	 */
	private static String orDefault(String value, String defaultValue) {
		return TextUtils.isEmpty(value) ? defaultValue : value;
	}

	public String getCollaboId() { return colaboSrno; }

	/**
	 * Same value as getCollaboId; both return the collaboration serial.
	 */
	public String getChatroomIdx() { return colaboSrno; }

	public String getProjectName() { return orDefault(rgsrId, ""); }

	public String getTitle() { return getProjectName(); }

	/**
	 * An empty flag reads as not a favorite here, while getPushAlarmYn below reads an empty flag
	 * as "Y".
	 */
	public String getFavoriteYn() { return orDefault(topPrflInfo, "N"); }

	/**
	 * This and setPushAlarmYn write the same fields that getTopPrflInfo and getTopPrflPhtg return
	 * raw.
	 */
	public void setFavoriteYn(String favoriteYn) { this.topPrflInfo = favoriteYn; }

	public String getPushAlarmYn() { return orDefault(topPrflPhtg, "Y"); }

	public void setPushAlarmYn(String pushAlarmYn) { this.topPrflPhtg = pushAlarmYn; }

	public String getAlarmYn() { return getPushAlarmYn(); }

	public String getNewStatus() { return orDefault(newColaboYn, "N"); }

	/**
	 * Prefers the badge count, then commentNewCnt, then "0": with commentPreview "" and
	 * commentNewCnt "4" it returns "4", and with both empty "0".
	 */
	public String getNewCount() { return orDefault(commentPreview, orDefault(commentNewCnt, "0")); }

	/**
	 * Writes commentPreview, so getCommentPreview also returns the new value.
	 */
	public void setNewCount(String newCount) { this.commentPreview = newCount; }

	/**
	 * This and getBusinessYn return the stored value as is, null included, without orDefault.
	 */
	public String getJoinApprovalYn() { return topCntnHeader; }

	public String getBusinessYn() { return topCntnImage; }

	public String getLastWriterName() { return orDefault(attachCountStr, ""); }

	public String getLastContent() { return orDefault(topImgYn, ""); }

	public String getLastImageYn() { return rgsrTitle; }

	public String getLastRegDateTime() { return orDefault(colaboType, ""); }

	/**
	 * An empty color code reads as "0".
	 */
	public String getBackgroundColor() { return orDefault(colaboCategory, "0"); }

	public TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC getParticipantRec() { return sendienceRec; }

	public String getParticipantCount() { return orDefault(topCntnSub, "0"); }

	/** Name of the first participant record, or "" when there is none. */
	public String getFirstParticipantName() {
		try {
			if (sendienceRec == null) return "";
			// moveFirst rewinds the shared record's cursor, so calling this during another walk
			// over sendienceRec restarts that walk.
			sendienceRec.moveFirst();
			return sendienceRec.isEOR() ? "" : sendienceRec.getRcvrUserNm();
		} catch (JSONException e) {
			// A failed read gives "" rather than an exception.
			return "";
		}
	}

	/**
	 * Always "N": only the field initializer sets it and it is not parceled.
	 */
	public String getInviteYn() { return inviteYn; }

	// The L106 list carries no invitations, so the inviter fields stay empty.
	public String getInviteStatus() { return null; }

	public String getInviteStatusName() { return ""; }

	public String getInviterName() { return ""; }

	public String getInviterPhotoUrl() { return null; }
}
