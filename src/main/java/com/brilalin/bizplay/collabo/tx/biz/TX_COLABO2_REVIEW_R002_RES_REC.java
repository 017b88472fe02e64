/*
 * Reads one review entry from the reply: the constructor registers seven named fields in a fresh
 * layout and then hands the record object to the base class. Each getter turns its stored index
 * back into a field key and reads that key as a string, so even the review rating is returned as
 * text.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_REVIEW_R002_RES_REC extends TxMessage {
    /**
     * The index fields are static, so each construction overwrites them. Every getter of every
     * instance reads the last stored value, which matches any one instance only while all
     * constructions add the same fields in the same order.
     */
    private static int companyNameId;
    private static int userNameId;
    private static int userIdId;
    private static int profilePhotoId;
    private static int registeredDateId;
    private static int reviewPointId;
    private static int contentId;

    public TX_COLABO2_REVIEW_R002_RES_REC(Context context, Object res, String mTxNo) throws JSONException {
        this.mTxNo = "COLABO2_REVIEW_R002";

        mLayout = new TxRecord();
        companyNameId = mLayout.addField(new TxField("CMNM", "회사명"));
        userNameId = mLayout.addField(new TxField("USER_NM", "유저 이름"));
        userIdId = mLayout.addField(new TxField("USER_ID", "유저 아이디"));
        profilePhotoId = mLayout.addField(new TxField("PRFL_PHTG", "프로필 사진"));
        registeredDateId = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        reviewPointId = mLayout.addField(new TxField("REVIEW_POINT", "리뷰 별점"));
        contentId = mLayout.addField(new TxField("CONTENT", "내용"));

        // Runs after all seven fields are registered, and uses the caller's mTxNo rather than the
        // constant set above.
        super.initRecvMessage(context, res, mTxNo);
    }


    public String getCompanyName() throws JSONException {
        return getString(mLayout.getField(companyNameId).getId());
    }


    public String getContent() throws JSONException {
        return getString(mLayout.getField(contentId).getId());
    }


    public String getProfilePhoto() throws JSONException {
        return getString(mLayout.getField(profilePhotoId).getId());
    }


    public String getReviewPoint() throws JSONException {
        return getString(mLayout.getField(reviewPointId).getId());
    }


    public String getRegisteredDate() throws JSONException {
        return getString(mLayout.getField(registeredDateId).getId());
    }


    public String getUserId() throws JSONException {
        return getString(mLayout.getField(userIdId).getId());
    }


    public String getUserName() throws JSONException {
        return getString(mLayout.getField(userNameId).getId());
    }
}
