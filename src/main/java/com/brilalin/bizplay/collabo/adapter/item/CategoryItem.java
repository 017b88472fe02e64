/*
 * Holds one category row's display data and builds the category list from the response cached in
 * BizPref. loadCategories parses that cached JSON into a TX_COLABO2_FLD_L102_RES and hands it to
 * parseCategories, which walks its record cursor and creates one item per row. Both return null on
 * failure, and loadCategories also returns null when the response is empty. Name, id, type,
 * subtitle, icon value and badge flag are parcelled; the separator-line flags are not, so they
 * come back false.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_RES_REC1;

import java.util.ArrayList;

import org.json.JSONArray;

public class CategoryItem implements Parcelable {
    private String categoryName;
    private String categoryId;
    private String iconUrl;
    private String type;
    private String subtitle;

    /**
     * Set by callers after construction; CategoryAdapter shows or hides the row's separators from
     * these two flags.
     */
    private boolean showBottomLine = false; // 하단 라인이 보이게 할지..
    private boolean showTopLine = false; // 상단 라인이 보이게 할 지
    private boolean hasBadge = false;

    /**
     * For hasBadge, null, "" and "N" give false; any other text, such as "Y" or "0", gives true.
     */
    public CategoryItem(String categoryName, String categoryId, String hasBadge, String type, String iconUrl, String subtitle){
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        if(hasBadge != null){
            this.hasBadge =  (!hasBadge.equals("") && !hasBadge.equals("N")) ;
        } else {
            this.hasBadge = false;
        }
        this.type = type;
        this.iconUrl = iconUrl;
        this.subtitle = subtitle;
    }

    /**
     * "1".equals keeps these checks null-safe: a null argument simply yields false.
     */
    public static boolean isCategoryTypeThree(String FLD_FIX_YN, String FLD_KIND) {
        return "1".equals(FLD_FIX_YN) && "3".equals(FLD_KIND);
    }

    public static boolean isCategoryTypeFour(String FLD_FIX_YN, String FLD_KIND) {
        return "1".equals(FLD_FIX_YN) && "4".equals(FLD_KIND);
    }

    public CategoryItem(){
    }

    private CategoryItem(Parcel in){
        readFromParcel(in);
    }

    /**
     * Any exception, including malformed cached JSON, is printed and yields null, as does a
     * response with no rows.
     */
    public ArrayList<CategoryItem> loadCategories(Context context){
        try {
            TX_COLABO2_FLD_L102_RES responseData = new TX_COLABO2_FLD_L102_RES(context,   new JSONArray(BizPref.Config.getCategoryList(context)), "COLABO2_FLD_L102");

            if(responseData.getLength() > 0)
                return parseCategories(responseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Arguments go by position: getColaboCrpdYn feeds hasBadge, the field kind becomes type, the
     * unconfirmed count lands in iconUrl and the icon code in subtitle. An exception drops the
     * rows already built and returns null.
     */
    public ArrayList<CategoryItem> parseCategories(TX_COLABO2_FLD_L102_RES record){
        try {
            ArrayList<CategoryItem> categories = new ArrayList<>();
            TX_COLABO2_FLD_L102_RES_REC1 responseRecord = record.getColaboFldRec();
            while(!responseRecord.isEOR()){
                categories.add(new CategoryItem(responseRecord.getColaboFldNm(), responseRecord.getColaboFldSrno(), responseRecord.getColaboCrpdYn(), responseRecord.getColaboFldKind(), responseRecord.getUnconfmCnt(), responseRecord.getIcoCode()));
                responseRecord.moveNext();
            }
            return  categories;
        } catch (Exception e){
            e.printStackTrace();
            return  null;
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isShowBottomLine() { return showBottomLine; }

    public boolean isShowTopLine() {
        return showTopLine;
    }

    public boolean isBadged() {
        return hasBadge;
    }

    /**
     * Reads name, id, type, subtitle, iconUrl and the badge byte, the same order writeToParcel
     * writes them.
     */
    public void readFromParcel(Parcel in){
        categoryName = in.readString();
        categoryId = in.readString();
        type = in.readString();
        subtitle = in.readString();
        iconUrl = in.readString();
        hasBadge = in.readByte() != 0;
    }

    public void setShowBottomLine(boolean showBottomLine) { this.showBottomLine = showBottomLine; }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setBadged(boolean hasBadge) {
        this.hasBadge = hasBadge;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeString(categoryId);
        dest.writeString(type);
        dest.writeString(subtitle);
        dest.writeString(iconUrl);
        dest.writeByte((byte) (hasBadge ? 1 : 0));
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}
