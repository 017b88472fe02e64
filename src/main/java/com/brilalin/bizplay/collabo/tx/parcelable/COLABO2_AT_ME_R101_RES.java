/*
 * Reads NEXT_YN and a COMMT_REC array from the first object of a JSON array reply, turns each
 * record into a PostViewItem, and carries the result between Android components as a Parcelable.
 * On the JSON path, ReceiveJsonObject's constructor runs first and then loadFromJson. On the
 * parcel path, readFromParcel restores the same two fields in the order writeToParcel wrote them.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class COLABO2_AT_ME_R101_RES extends ReceiveJsonObject implements Parcelable {

    private String nextYn;
    private List<PostViewItem> comments;


    public static final Creator<COLABO2_AT_ME_R101_RES> CREATOR = new Creator<COLABO2_AT_ME_R101_RES>(){
        @Override
        public COLABO2_AT_ME_R101_RES createFromParcel(Parcel in) {
            return new COLABO2_AT_ME_R101_RES(in);
        }

        @Override
        public COLABO2_AT_ME_R101_RES[] newArray(int size) {
            return new COLABO2_AT_ME_R101_RES[size];
        }
    };

    public COLABO2_AT_ME_R101_RES(Parcel in) {
        readFromParcel(in);
    }

    public COLABO2_AT_ME_R101_RES(JSONArray jsonArray) throws JSONException {
        super(jsonArray);
        loadFromJson();
    }

    private void readFromParcel(Parcel in) {
        nextYn = in.readString();
        comments = new ArrayList<PostViewItem>();
        // The list is read after nextYn because writeToParcel writes it second, and
        // PostViewItem.CREATOR rebuilds each entry.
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
        JSONArray recArray = this.getJsonArray("COMMT_REC");
        // Records keep the order of the server array. An element that is not a JSON object makes
        // getJSONObject throw a JSONException out of the constructor.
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
