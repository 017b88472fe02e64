/*
 * Turns a server reply, a JSON array whose first object carries NEXT_YN, IMG_CNT and a MY_REC
 * array, into two strings and a list of ProjectFileData, and carries that result between Android
 * components as a Parcelable. The JSON constructor lets ReceiveJsonObject build its key map before
 * loadFromJson reads from it. The parcel constructor skips that map and restores the same three
 * fields through readFromParcel, which must read them in exactly the order writeToParcel writes
 * them.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class COLABO2_ATCH_L101_RES extends ReceiveJsonObject implements Parcelable{

    private String nextYn;
    private String imgCount;
    private ArrayList<ProjectFileData> files;


    public static final Parcelable.Creator<COLABO2_ATCH_L101_RES> CREATOR = new Parcelable.Creator<COLABO2_ATCH_L101_RES> () {
        public COLABO2_ATCH_L101_RES createFromParcel (Parcel src) {
            return new COLABO2_ATCH_L101_RES(src);
        }

        public COLABO2_ATCH_L101_RES[] newArray (int size) {
            return new COLABO2_ATCH_L101_RES[size];
        }
    };

    protected COLABO2_ATCH_L101_RES(Parcel in) {
        readFromParcel(in);
    }

    public COLABO2_ATCH_L101_RES(JSONArray jsonArray) throws JSONException {
        super(jsonArray);
        // This call must come after super(jsonArray), because getString and getJsonArray read the
        // map that the base constructor fills.
        loadFromJson();
    }

    private void readFromParcel(Parcel in) {
        nextYn = in.readString();
        imgCount = in.readString();
        files = new ArrayList<ProjectFileData>();
        in.readTypedList(files, ProjectFileData.CREATOR);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    public ArrayList<ProjectFileData> getFiles(){
        return files;
    }
    public String getImgCount() {
        return imgCount;
    }
    public String getNextYn() {return nextYn; }

    public void loadFromJson() throws JSONException {
        nextYn = this.getString("NEXT_YN");
        imgCount = this.getString("IMG_CNT");
        files = new ArrayList<ProjectFileData>();
        // A missing MY_REC key, or one whose value is not an array, gives an empty JSONArray, so
        // files ends up as an empty list rather than null.
        JSONArray recArray = this.getJsonArray("MY_REC");
        for (int i = 0; i < recArray.length() ; i++){
            files.add(new ProjectFileData(recArray.getJSONObject(i)));
        }
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(nextYn);
        dest.writeString(imgCount);
        dest.writeTypedList(files);
    }
}
