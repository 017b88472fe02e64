/*
 * Holds one notification as 24 strings, copied from an ALAM L103 record by the public constructor
 * and carried between components as a Parcelable. The constructor puts most record values in
 * fields whose names do not describe them, for example getAlarmMessage into alamSrno and
 * getCommentSerial into alamType. equals and hashCode both use colaboSrno, alamType and alamCode,
 * so items behave consistently as keys in hash-based collections.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;

public class CollaboNotificationItem implements Parcelable {

	/**
	 * Uses the private Parcel constructor; the record constructor is the only other way to create
	 * an instance.
	 */
	public static final Parcelable.Creator<CollaboNotificationItem> CREATOR = new Parcelable.Creator<CollaboNotificationItem>() {
		@Override
		public CollaboNotificationItem createFromParcel(Parcel source) {
			return new CollaboNotificationItem(source);
		}

		@Override
		public CollaboNotificationItem[] newArray(int size) {
			return new CollaboNotificationItem[size];
		}
	};

	private String alamSrno;
	private String colaboSrno;
	private String alamType;
	private String alamCode;
	private String alamTitle;
	private String alamContents;
	private String alamDate;
	private String alamCategory;
	private String alamSender;
	private String alamReceiver;
	private String alamLink;
	private String alamBody;
	private String alamSubject;
	private String alamOwnerId;
	private String alamExtra;
	private String alamIcon;
	private String alamCount;
	private String alamRegDate;
	private String alamUpdateDate;
	private String alamReplyText;
	private String alamTargetId;
	private String alamTargetName;
	private String alamTime;

	/**
	 * Declared last but parceled sixteenth, between alamExtra and alamCount; it starts as the
	 * record's confirm flag and setAlamPayload may replace it.
	 */
	private String alamPayload;

	private CollaboNotificationItem(Parcel source) {
		this.readFromParcel(source);
	}

	public CollaboNotificationItem(TX_COLABO2_ALAM_L103_RES_REC1 rec) {

		// Any exception, including one from a null rec, is printed and swallowed; fields after the
		// failing getter stay null, so the caller gets a partly filled item rather than an error.
		try {
			alamSrno = rec.getAlarmMessage();
			colaboSrno = rec.getColaboSerial();
			alamType = rec.getCommentSerial();
			alamCode = rec.getRemarkSerial();
			alamTitle = rec.getPortalId();
			alamContents = rec.getChannelId();
			alamDate = rec.getUseIntegrationId();
			alamCategory= rec.getRegistrantId();
			alamSender = rec.getRegistrantCorpName();
			alamReceiver = rec.getRegistrantDivisionName();
			alamLink = rec.getRegistrantName();
			alamBody = rec.getAlarmContent();
			alamSubject = rec.getTaskName();
			alamOwnerId = rec.getRegisterTime();
			alamExtra = rec.getRecipientSerial();
			alamPayload = rec.getConfirmFlag();
			alamCount = rec.getProfilePhoto();
			alamIcon = rec.getAlertMessage();
			alamTime = rec.getPushControlCode();
			alamReplyText = rec.getTitle();
			alamTargetId = rec.getExpressionTime();
			alamTargetName = rec.getEmotionCode();
			alamRegDate = rec.getAttachFlag();
			alamUpdateDate = rec.getImageAttachFlag();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public String getAlamBody() {
		return alamBody;
	}

	public String getAlamSrno() {
		return alamSrno;
	}

	public String getAlamIcon() {
		return alamIcon;
	}

	public String getAlamRegDate() {
		return alamRegDate;
	}

	public String getAlamType() {
		return alamType;
	}


	public String getAlamCode() {
		return alamCode;
	}


	public String getColaboSrno() { return colaboSrno; }


	public String getAlamPayload() {
		return alamPayload;
	}


	/**
	 * Zero: the parcel holds only strings, no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The three key fields are compared null-safely; two null values count as equal.
	 */
	@Override
	public boolean equals(Object o) {

		// A null or non-notification argument leaves the result false.
		boolean result = false;
		try {
			if(o instanceof CollaboNotificationItem) {
				CollaboNotificationItem collaboNotification = (CollaboNotificationItem) o;


				if(TextUtils.equals(collaboNotification.getColaboSrno(), colaboSrno) &&
						TextUtils.equals(collaboNotification.getAlamType(), alamType) &&
						TextUtils.equals(collaboNotification.getAlamCode(), alamCode)) {

					result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields equals compares, each null counting as 0, so equal items
		// hash alike. With all three null the result is 0; with only colaboSrno set it is
		// colaboSrno.hashCode() times 961.
		int h = colaboSrno != null ? colaboSrno.hashCode() : 0;
		h = 31 * h + (alamType != null ? alamType.hashCode() : 0);
		h = 31 * h + (alamCode != null ? alamCode.hashCode() : 0);
		return h;
	}

	/**
	 * Public, so it can refill an existing item; its 24 reads must follow writeToParcel's order
	 * exactly, because Parcel strings carry no names.
	 */
	public void readFromParcel(Parcel source) {
		alamSrno = source.readString();
		colaboSrno = source.readString();
		alamType = source.readString();
		alamCode = source.readString();
		alamTitle = source.readString();
		alamContents = source.readString();
		alamDate = source.readString();
		alamCategory = source.readString();
		alamSender = source.readString();
		alamReceiver = source.readString();
		alamLink = source.readString();
		alamBody = source.readString();
		alamSubject = source.readString();
		alamOwnerId = source.readString();
		alamExtra = source.readString();
		alamPayload = source.readString();
		alamCount = source.readString();
		alamIcon = source.readString();
		alamTime = source.readString();
		alamReplyText = source.readString();
		alamTargetId = source.readString();
		alamTargetName = source.readString();
		alamRegDate = source.readString();
		alamUpdateDate = source.readString();
	}


	/**
	 * Replaces the value the record constructor took from the confirm flag; the new value is
	 * parceled like any other field.
	 */
	public void setAlamPayload(String payload) {
		alamPayload = payload;
	}

	public String getAlamCount() {
		return alamCount;
	}

	public String getAlamTime() {
		return alamTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(alamSrno);
		dest.writeString(colaboSrno);
		dest.writeString(alamType);
		dest.writeString(alamCode);
		dest.writeString(alamTitle);
		dest.writeString(alamContents);
		dest.writeString(alamDate);
		dest.writeString(alamCategory);
		dest.writeString(alamSender);
		dest.writeString(alamReceiver);
		dest.writeString(alamLink);
		dest.writeString(alamBody);
		dest.writeString(alamSubject);
		dest.writeString(alamOwnerId);
		dest.writeString(alamExtra);
		dest.writeString(alamPayload);
		dest.writeString(alamCount);
		dest.writeString(alamIcon);
		dest.writeString(alamTime);
		dest.writeString(alamReplyText);
		dest.writeString(alamTargetId);
		dest.writeString(alamTargetName);
		dest.writeString(alamRegDate);
		dest.writeString(alamUpdateDate);
	}

	public String getAlamSubject() {
		return alamSubject;
	}

	public String getAlamOwnerId() {
		return alamOwnerId;
	}

	public String getAlamLink() {
		return alamLink;
	}

	public String getAlamReplyText() {
		return alamReplyText;
	}

	public String getAlamTargetId() {
		return alamTargetId;
	}

	public String getAlamUpdateDate() {
		return alamUpdateDate;
	}

	public String getAlamTargetName() {
		return alamTargetName;
	}
}
