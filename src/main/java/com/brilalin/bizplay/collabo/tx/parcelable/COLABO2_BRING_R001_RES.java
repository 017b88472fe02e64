/*
 * Builds a NEXT_YN string and a list of PostViewItem from the COMMT_REC array in the first object
 * of a JSON array reply, and passes the pair between Android components as a Parcelable. The JSON
 * constructor fills the base key map and then calls loadFromJson. The parcel constructor instead
 * restores both fields through readFromParcel, which has to mirror the order used by
 * writeToParcel.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class COLABO2_BRING_R001_RES extends ReceiveJsonObject implements Parcelable {

    private String nextYn;
    private List<PostViewItem> comments;


    /**
     * Android uses createFromParcel to rebuild an instance from a parcel; newArray only allocates
     * an array of the requested size.
     */
    public static final Parcelable.Creator<COLABO2_BRING_R001_RES> CREATOR = new Creator<COLABO2_BRING_R001_RES>(){
        @Override
        public COLABO2_BRING_R001_RES createFromParcel(Parcel in) {
            return new COLABO2_BRING_R001_RES(in);
        }

        @Override
        public COLABO2_BRING_R001_RES[] newArray(int size) {
            return new COLABO2_BRING_R001_RES[size];
        }
    };

    public COLABO2_BRING_R001_RES(Parcel in) {
        readFromParcel(in);
    }

    public COLABO2_BRING_R001_RES(JSONArray jsonArray) throws JSONException {
        super(jsonArray);
        loadFromJson();
    }

    private void readFromParcel(Parcel in) {
        nextYn = in.readString();
        comments = new ArrayList<PostViewItem>();
        in.readTypedList(comments, PostViewItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNextYn() {
        return nextYn;
    }

    public List<PostViewItem> getComments() {
        return comments;
    }

    public void loadFromJson() throws JSONException {
        nextYn = this.getString("NEXT_YN");
        comments = new ArrayList<PostViewItem>();
        // When COMMT_REC is absent or is not an array, this yields an empty array and comments
        // stays empty. An element that is not a JSON object makes the loop throw a JSONException.
        JSONArray recArray = this.getJsonArray("COMMT_REC");
        for (int i = 0; i < recArray.length() ; i++){
            comments.add(new PostViewItem(recArray.getJSONObject(i)));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nextYn);
        dest.writeTypedList(comments);
    }
}
