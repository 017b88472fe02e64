/*
 * Holds one pin record of seven strings and passes it between components as a Parcelable. Its
 * fields are set only by readFromParcel, reached through CREATOR and the private Parcel
 * constructor. writeToParcel writes them back in that same order, so a pin travels unchanged.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

public class PostViewPinItem implements Parcelable {

	private String colaboSrno;
	private String colaboCommtSrno;
	private String ttl;
	private String perRt;
	private String authYn;
	private String tempGb;
	private String tempNm;

	public PostViewPinItem() {
		super();
	}


	public String getColaboCommtSrno() {
		return colaboCommtSrno;
	}

	public String getColaboSrno() {
		return colaboSrno;
	}

	public String getTempGb() {
		return tempGb;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// All three fields must match. A null field on this item throws inside the try, which
		// reports the exception and returns false, so two items from the no-argument constructor
		// never compare equal.
		boolean	equal = false;
		try {
			if(o instanceof PostViewPinItem) {
				PostViewPinItem item = (PostViewPinItem)o;
				
				String _srno        = item.getColaboSrno();
				String _commt_srno  = item.getColaboCommtSrno();
				String _temp_gb     = item.getTempGb();
				
				if( colaboSrno.equals(_srno) &&
					colaboCommtSrno.equals(_commt_srno) &&
					tempGb.equals(_temp_gb) 
					) {
					equal = true;
				}
			}
		} catch (Exception e) {
			ErrorUtils.reportException(e);
		}
		return equal;		
	}

	/**
	 * Reads the seven strings in the order writeToParcel writes them; both methods must change
	 * together.
	 */
	public void readFromParcel(Parcel in) {
		
		colaboSrno = in.readString();
		colaboCommtSrno = in.readString();
		ttl = in.readString();
		perRt = in.readString();
		authYn = in.readString();
		tempGb = in.readString();
		tempNm = in.readString();
	}

	private PostViewPinItem(Parcel in) {
		readFromParcel(in);
	}

	public static final Parcelable.Creator<PostViewPinItem> CREATOR = new Parcelable.Creator<PostViewPinItem>() {
		public PostViewPinItem createFromParcel(Parcel in) {
			return new PostViewPinItem(in);
		}

		public PostViewPinItem[] newArray(int size) {
			return new PostViewPinItem[size];
		}
	};

	@Override
	public String toString() {
		
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
		builder.append(String.format("COLABO_SRNO=%s, COLABO_COMMT_SRNO=%s, TTL=%s, PER_RT=%s, AUTH_YN=%s, TEMP_GB=%s, TEMP_NM=%s",
				colaboSrno
				,colaboCommtSrno
				,ttl
				,perRt
				,authYn
				,tempGb
				,tempNm
				));

		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(colaboSrno);
		dest.writeString(colaboCommtSrno);
		dest.writeString(ttl);
		dest.writeString(perRt);
		dest.writeString(authYn);
		dest.writeString(tempGb);
		dest.writeString(tempNm);
	}
}
