/*
 * Carries a participant's id, name, type and profile image between Android components as a
 * Parcelable. writeToParcel and readFromParcel must keep the same field order: id, name, type,
 * image.
 */
package com.brilalin.bizplay.collabo.create;

import android.os.Parcel;
import android.os.Parcelable;

public class ParticipantParam implements Parcelable {

	public String receiverId = null;
	public String receiverName = null;
	public String receiverType = null;
	public String profileImage = null;

	public ParticipantParam()
	{

	}

	public ParticipantParam(Parcel parcel)
	{
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private void readFromParcel(Parcel in) {
		receiverId = in.readString();
		receiverName = in.readString();
		receiverType = in.readString();
		profileImage = in.readString();
	}

	/**
	 * Used by Android to rebuild instances and arrays, delegating to the Parcel constructor.
	 */
	public static final Creator CREATOR = new Creator() {
		public ParticipantParam createFromParcel(Parcel in) {
			return new ParticipantParam(in);
		}

		public ParticipantParam[] newArray(int size) {
			return new ParticipantParam[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		// Two participants are equal when id and type match, and name and image are ignored. A
		// null argument, another type or a null field on this object throws inside the try and
		// yields false.
		try {
			if(this.receiverId.equals(((ParticipantParam) o).receiverId) && 
					this.receiverType.equals(((ParticipantParam) o).receiverType))
			{
				return true;
			}
		} catch (Exception e) {
			
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal participants share a hash code.
		return this.receiverId.hashCode() + this.receiverType.hashCode();
	}

	@Override
	public String toString() {
		return "\n" +
				String.format(
						"RCVR_ID=%s, RCVR_GB=%s, RCVR_NM=%s, PRFL_PHTG=%s", 
						receiverId, receiverType, receiverName, profileImage); 
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.receiverId);
		dest.writeString(this.receiverName);
		dest.writeString(this.receiverType);
		dest.writeString(this.profileImage);
		
	}

}
