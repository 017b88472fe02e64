/*
 * A Parcelable entry that carries a code, a label and three flags, all kept as strings, between
 * Android components. writeToParcel and readFromParcel must keep the same field order (selected,
 * visible, extra, code, label) because the parcel is read back by position. The same fields also
 * hold the post reference through the alias methods at the bottom.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailViewSelectionItem implements Parcelable {
    private String code;
    private String label;
    /**
     * Flags are kept as "Y"/"N" strings so they travel as plain parcel strings. A new item starts
     * not selected, visible and with an empty extra.
     */
    private String selected = "N";
    private String visible = "Y";
    private String extra = "";

    public DetailViewSelectionItem() {
    }

    /**
     * Used by CREATOR. readFromParcel overwrites the field defaults with whatever the parcel
     * holds, including null.
     */
    protected DetailViewSelectionItem(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DetailViewSelectionItem> CREATOR = new Creator<DetailViewSelectionItem>() {
        @Override
        public DetailViewSelectionItem createFromParcel(Parcel in) {
            return new DetailViewSelectionItem(in);
        }

        @Override
        public DetailViewSelectionItem[] newArray(int size) {
            return new DetailViewSelectionItem[size];
        }
    };

    public boolean isVisible(){
        // Any value other than exactly "Y" counts as hidden, including a null read back from a
        // parcel.
        return "Y".equals(visible);
    }

    public String getCode(){
        return code;
    }

    public String getLabel(){
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is public, so an existing instance can be refilled from a parcel. The reads must match
     * writeToParcel field for field.
     */
    public void readFromParcel( Parcel parcel ){
        selected = parcel.readString();
        visible = parcel.readString();
        extra = parcel.readString();
        code = parcel.readString();
        label = parcel.readString();
    }

    public void setCode( String code ){
        this.code = code;
    }

    public void setSelected( boolean selected ){
        this.selected = selected ? "Y" : "N";
    }

    public void setVisible( boolean visible ){
        this.visible = visible ? "Y" : "N";
    }

    public void setLabel(String label){
        this.label = label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(selected);
        dest.writeString(visible);
        dest.writeString(extra);
        dest.writeString(code);
        dest.writeString(label);
    }

    // DetailView keeps the post it returns to here: selected is add mode, extra "M" modify mode,
    // code the project's serial and label the post's serial.
    public boolean isAddMode() {
        return "Y".equals(selected);
    }

    public void setAddMode(boolean addMode) {
        setSelected(addMode);
    }

    public void setModifyMode(boolean modifyMode) {
        // Turning modify mode off sets extra to the empty string, which also clears any other
        // value extra held.
        this.extra = modifyMode ? "M" : "";
    }

    public String getColaboSrno() {
        return getCode();
    }

    public void setColaboSrno(String colaboSrno) {
        setCode(colaboSrno);
    }

    public String getColaboCommtSrno() {
        return getLabel();
    }

    public void setColaboCommtSrno(String colaboCommtSrno) {
        setLabel(colaboCommtSrno);
    }
}
