/*
 * Converts a JSON array reply into TOT_CNT, NEXT_YN and COLABO_SRNO strings plus a list of
 * PostViewItem built from COMMT_REC, all taken from the array's first object. The result travels
 * between Android components as a Parcelable. The JSON constructor fills the base key map and then
 * runs loadFromJson. The parcel constructor restores all four fields through readFromParcel, in
 * the same order that writeToParcel uses.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class COLABO2_R104_RES extends ReceiveJsonObject implements Parcelable {

    private String totalCount;
    private String nextYn;
    private String colaboSerialNo;
    private ArrayList<PostViewItem> comments;


    public static final Parcelable.Creator<COLABO2_R104_RES> CREATOR = new Parcelable.Creator<COLABO2_R104_RES> () {
        public COLABO2_R104_RES createFromParcel (Parcel src) {
            return new COLABO2_R104_RES(src);
        }

        public COLABO2_R104_RES[] newArray (int size) {
            return new COLABO2_R104_RES[size];
        }
    };

    /**
     * Android reaches this protected constructor through CREATOR. The base key map stays empty, so
     * only the parceled fields hold data.
     */
    protected COLABO2_R104_RES(Parcel in) {
        readFromParcel(in);
    }

    public COLABO2_R104_RES(JSONArray jsonArray) throws JSONException {
        super(jsonArray);
        loadFromJson();
    }

    private void readFromParcel(Parcel in) {
        totalCount = in.readString();
        nextYn = in.readString();
        colaboSerialNo = in.readString();
        comments = new ArrayList<PostViewItem>();
        // The comments list comes last because writeToParcel writes it after the three strings.
        in.readTypedList(comments, PostViewItem.CREATOR);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    public String getNextYn() {return nextYn; }
    public ArrayList<PostViewItem> getComments() {return comments;}

    public void loadFromJson() throws JSONException {
        totalCount = this.getString("TOT_CNT");
        nextYn = this.getString("NEXT_YN");
        // Counts and serial numbers are kept as strings, so a numeric JSON value such as 12
        // arrives as "12".
        colaboSerialNo = this.getString("COLABO_SRNO");
        comments = new ArrayList<PostViewItem>();
        JSONArray recArray = this.getJsonArray("COMMT_REC");
        for (int i = 0; i < recArray.length() ; i++){
            comments.add(new PostViewItem(recArray.getJSONObject(i)));
        }
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(totalCount);
        dest.writeString(nextYn);
        dest.writeString(colaboSerialNo);
        dest.writeTypedList(comments);
    }
}
