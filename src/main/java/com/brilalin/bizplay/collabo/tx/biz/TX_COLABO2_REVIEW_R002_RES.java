/*
 * Reads a review-list reply: the constructor registers the REVIEW_REC field in a fresh layout and
 * passes the reply to the base class, and getReviewRec wraps that record in a
 * TX_COLABO2_REVIEW_R002_RES_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public  class TX_COLABO2_REVIEW_R002_RES extends TxMessage {

    private static int reviewRecId;


    public TX_COLABO2_REVIEW_R002_RES(Activity context, Object res, String mTxNo) throws JSONException {
        this.mTxNo = "COLABO2_REVIEW_R002";

        mLayout = new TxRecord();
        reviewRecId = mLayout.addField(new TxField("REVIEW_REC", "리뷰 리스트"));

        // The parameter mTxNo shadows the field, so the caller's value is passed here, not the
        // constant just assigned.
        super.initRecvMessage(context, res, mTxNo);
    }


    public TX_COLABO2_REVIEW_R002_RES_REC getReviewRec() throws JSONException {
        Object reviewRec = getRecord(mLayout.getField(reviewRecId).getId());
        return new TX_COLABO2_REVIEW_R002_RES_REC(mContext, reviewRec, mTxNo);
    }


}
