/*
 * Rebuilds a category name and a list of SAMPLE_CATEGORY_INFO_REC entries from a parcel, and
 * writes them back the same way. The only constructor takes a parcel, so the base JSON maps stay
 * empty.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SAMPLE_CATEGORY_INFO extends ReceiveJsonObject implements Parcelable{

    private String categoryName;
    private List<SAMPLE_CATEGORY_INFO_REC> categories;

    protected SAMPLE_CATEGORY_INFO(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        categoryName = in.readString();
        categories = new ArrayList<SAMPLE_CATEGORY_INFO_REC>();
        // SAMPLE_CATEGORY_INFO_REC.CREATOR creates each entry. The list is read right after the
        // name because writeToParcel writes it in that order.
        in.readTypedList(categories, SAMPLE_CATEGORY_INFO_REC.CREATOR);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    public static final Creator<SAMPLE_CATEGORY_INFO> CREATOR = new Creator<SAMPLE_CATEGORY_INFO> () {
        public SAMPLE_CATEGORY_INFO createFromParcel (Parcel src) {
            return new SAMPLE_CATEGORY_INFO(src);
        }

        public SAMPLE_CATEGORY_INFO[] newArray (int size) {
            return new SAMPLE_CATEGORY_INFO[size];
        }
    };

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeTypedList(categories);
    }
}
