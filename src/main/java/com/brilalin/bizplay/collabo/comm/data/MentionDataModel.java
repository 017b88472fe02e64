/*
 * Holds one mention suggestion for the spyglass mention library and builds the suggestion list
 * from a recipient record set. MentionsLoader.populateModels walks the record set from its first
 * row, turning each row into a model, puts an ALL entry in front when there are at least two, and
 * can add a MORE entry at the end; findMatches then filters that list by name prefix. Models are
 * passed on as Parcelables, written and read field by field in one fixed order.
 */
package com.brilalin.bizplay.collabo.comm.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

public class MentionDataModel implements Mentionable {

    /**
     * Rebuilds instances from a Parcel through the private constructor, as Parcelable requires.
     */
    public static final Parcelable.Creator<MentionDataModel> CREATOR = new Parcelable.Creator<MentionDataModel>() {
        @Override
        public MentionDataModel createFromParcel(Parcel source) {
            return new MentionDataModel(source);
        }

        @Override
        public MentionDataModel[] newArray(int size) {
            return new MentionDataModel[size];
        }
    };

    private String userName;
    private String userDetail;
    private String userId;
    private String companyName;
    private String departmentName;
    private String userCode;

    public MentionDataModel() {
    }

    private MentionDataModel(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return userName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getDepartmentName() {
        return departmentName;
    }

    @Override
    public String getUserCode() {
        return userCode;
    }

    @Override
    public String getSuggestibleId() {
        // The suggestion id is userDetail, which populateModels fills with the receiver user id or
        // the ALL and MORE markers, so it is what identifies the chosen mention.
        return userDetail;
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(MentionDisplayMode mentionDisplayMode) {
        // Only FULL shows the name; any other mode renders the mention as an empty string.
        switch (mentionDisplayMode) {
            case FULL:
                PrintLog.printSingleLog("sds", "FULL - USER NAME");
                return userName;
            default:
                PrintLog.printSingleLog("sds", "PARTIAL - USER NAME");
                return "";
        }
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.PARTIAL_NAME_DELETE;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setUserDetail(String userDetail) {
        this.userDetail = userDetail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other scrambles the fields.
     */
    public void readFromParcel(Parcel source) {
        userName = source.readString();
        userDetail = source.readString();
        userId = source.readString();
        companyName = source.readString();
        departmentName = source.readString();
        userCode = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(userDetail);
        dest.writeString(userId);
        dest.writeString(companyName);
        dest.writeString(departmentName);
        dest.writeString(userCode);
    }

    public static class MentionsLoader {
        /**
         * Filled only by populateModels and emptied by clear; findMatches reads it.
         */
        private List<MentionDataModel> models = new ArrayList<>();

        public MentionsLoader() {

        }
        public List<MentionDataModel> findMatches(QueryToken queryToken) {
            // Matching is a case-insensitive prefix test on the user name: query "ki" matches
            // "Kim", and an empty query returns every model, ALL and MORE included.
            String query = queryToken.getKeywords().toLowerCase();
            List<MentionDataModel> result = new ArrayList<>();

            if (models != null) {
                for (MentionDataModel model : models) {
                    if (model.getSuggestiblePrimaryText().toLowerCase().startsWith(query)) {
                        result.add(model);
                    }
                }
            }

            return result;
        }

        public void clear() {
            models.clear();
        }

        /**
         * Same as populateModels without the MORE entry.
         */
        public void loadModels(TX_COLABO2_SENDIENCE_R101_RES_REC1 txColaboSendIence) {
            populateModels(txColaboSendIence, false);
        }

        public void populateModels(TX_COLABO2_SENDIENCE_R101_RES_REC1 txColaboSendIence, boolean showMore) {
            try {
                // Clearing first makes each call replace the list rather than extend it.
                models.clear();

                // The cursor is reset so rows are read from the start even if the record set was
                // walked before.
                txColaboSendIence.moveFirst();
                MentionDataModel model;
                while (!txColaboSendIence.isEOR()) {
                    model = new MentionDataModel();
                    model.setUserDetail(txColaboSendIence.getRcvrUserId());
                    model.setUserName(txColaboSendIence.getRcvrUserNm());
                    // userId receives the value of getPrflPhtg, while the value of getRcvrUserId
                    // goes to userDetail above.
                    model.setUserId(txColaboSendIence.getPrflPhtg());
                    model.setCompanyName(txColaboSendIence.getRcvrCorpNm());
                    model.setDepartmentName(txColaboSendIence.getRcvrDvsnNm());
                    model.setUserCode(txColaboSendIence.getClphNo());

                    models.add(model);
                    txColaboSendIence.moveNext();
                }

                // Example: three rows give four models with ALL at index 0; a single row gets no
                // ALL entry.
                if (models.size() > 1) {
                    model = new MentionDataModel();
                    model.setUserDetail("ALL");
                    model.setUserName("ALL");
                    model.setUserId("");
                    model.setCompanyName("");
                    model.setDepartmentName("");
                    model.setUserCode("");
                    models.add(0, model);
                }

                // The MORE entry is appended after ALL and every row, so it ends up last in the
                // list.
                if (showMore) {
                    MentionDataModel tempModel = new MentionDataModel();
                    tempModel.setUserDetail("MORE");
                    tempModel.setUserName("100명 이상은 검색해주세요.");
                    tempModel.setUserId("");
                    tempModel.setCompanyName("");
                    tempModel.setDepartmentName("");
                    tempModel.setUserCode("");
                    models.add(tempModel);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
