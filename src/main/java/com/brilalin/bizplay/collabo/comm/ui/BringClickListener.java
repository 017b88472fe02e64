/*
 * Toggles a post's stored ("bring") state when clicked. A post whose flag is "Y" gets a
 * COLABO2_BRING_D001 request, and any other value, null included, gets a COLABO2_BRING_C001
 * request. Both requests carry the user id and registration time from BizPref plus the post's two
 * serial numbers. Only when the reply reaches msgTrRecv are the holder's label, colour and icon
 * swapped, the post's flag flipped and a toast shown; some host activities are also asked to
 * reload the post. Every click is then logged as an analytics event.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BRING_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BRING_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

class BringClickListener implements View.OnClickListener {
    /**
     * Supplies the activity, the resources and the postItem whose bring flag picks the request.
     */
    final PostViewLayout postLayout;
    /**
     * Holds toStoreText and toStoreIcon, the views repainted in both reply callbacks.
     */
    final PostViewLayout.PostViewHolder holder;

    BringClickListener(PostViewLayout postLayout, PostViewLayout.PostViewHolder holder) {
        this.postLayout = postLayout;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // "Y" means the post is currently stored, so this click removes it; calling equals on
            // the literal sends a null flag down the add path instead of throwing.
            if ("Y".equals(this.postLayout.postItem.getBringYn())) {
                TX_COLABO2_BRING_D001_REQ txBringDRequest = new TX_COLABO2_BRING_D001_REQ(this.postLayout.activity, "COLABO2_BRING_D001");
                txBringDRequest.setUserId(BizPref.Config.getUserId(this.postLayout.activity));
                txBringDRequest.setRgsnDttm(BizPref.Config.getRegisterDateTime(this.postLayout.activity));
                txBringDRequest.setColaboSrno(this.postLayout.postItem.getColaboSrno());
                txBringDRequest.setColaboCommtSrno(this.postLayout.postItem.getColaboCommtSrno());
                // The views and the flag change only inside msgTrRecv, after the reply, and not
                // when the request is sent.
                new ComTran(this.postLayout.activity, new BizInterfaceAdapter() {
                    public void msgTrRecv(String szTrNo, Object result) {
                        BringClickListener.this.holder.toStoreText.setText(BringClickListener.this.postLayout.getResources().getString(R.string.to_store));
                        BringClickListener.this.holder.toStoreText.setTextColor(ContextCompat.getColor(BringClickListener.this.postLayout.activity, R.color.post_put_color));
                        BringClickListener.this.holder.toStoreIcon.setImageResource(R.drawable.post_bookmark_icon);
                        // After a removal, a BaseActivity host reloads this post through
                        // requestPostData, passing the transaction code, both serial numbers and
                        // true.
                        if (BringClickListener.this.postLayout.activity instanceof BaseActivity) {
                            PrintLog.printSingleLog("sds", "post bring update //  isRefresh >> " + true);
                            ((BaseActivity) BringClickListener.this.postLayout.activity).requestPostData(BringClickListener.this.postLayout.activity, szTrNo, BringClickListener.this.postLayout.postItem.getColaboSrno(), BringClickListener.this.postLayout.postItem.getColaboCommtSrno(), true);
                        }
                        // Setting "N" locally sends the next click down the add branch without
                        // refetching the post.
                        BringClickListener.this.postLayout.postItem.setBringYn("N");
                        UIUtils.showToast(BringClickListener.this.postLayout.activity, BringClickListener.this.postLayout.getResources().getString(R.string.do_store_cancel));
                    }
                }).requestTran("COLABO2_BRING_D001", txBringDRequest.getSendMessage());
            } else {
                TX_COLABO2_BRING_C001_REQ txBringCRequest = new TX_COLABO2_BRING_C001_REQ(this.postLayout.activity, "COLABO2_BRING_C001");
                txBringCRequest.setUserId(BizPref.Config.getUserId(this.postLayout.activity));
                txBringCRequest.setRgsnDttm(BizPref.Config.getRegisterDateTime(this.postLayout.activity));
                txBringCRequest.setColaboSrno(this.postLayout.postItem.getColaboSrno());
                txBringCRequest.setColaboCommtSrno(this.postLayout.postItem.getColaboCommtSrno());
                new ComTran(this.postLayout.activity, new BizInterfaceAdapter() {
                    public void msgTrRecv(String szTrNo, Object result) {
                        BringClickListener.this.holder.toStoreText.setText(BringClickListener.this.postLayout.getResources().getString(R.string.to_cancel_store));
                        BringClickListener.this.holder.toStoreText.setTextColor(ContextCompat.getColor(BringClickListener.this.postLayout.activity, R.color.colorPrimary));
                        BringClickListener.this.holder.toStoreIcon.setImageResource(R.drawable.post_bookmark_icon_s);
                        // After an add, only a PostDetailView host triggers the reload.
                        if (BringClickListener.this.postLayout.activity instanceof PostDetailView) {
                            PrintLog.printSingleLog("sds", "post emt update //  isRefresh >> " + true);
                            ((BaseActivity) BringClickListener.this.postLayout.activity).requestPostData(BringClickListener.this.postLayout.activity, szTrNo, BringClickListener.this.postLayout.postItem.getColaboSrno(), BringClickListener.this.postLayout.postItem.getColaboCommtSrno(), true);
                        }
                        // Setting "Y" sends the next click down the delete branch.
                        BringClickListener.this.postLayout.postItem.setBringYn("Y");
                        UIUtils.showToast(BringClickListener.this.postLayout.activity, BringClickListener.this.postLayout.getResources().getString(R.string.do_store_complete));
                    }
                }).requestTran("COLABO2_BRING_C001", txBringCRequest.getSendMessage());
            }
            // The "bring" parameter is "1" when the flag read at this point is "N" and "0"
            // otherwise; for example, "N" gives "1" and "Y" gives "0".
            Bundle params = new Bundle();
            params.putString("bring", "N".equals(this.postLayout.postItem.getBringYn()) ? "1" : "0");

            GAUtils.logEventWithBundle(this.postLayout.activity, GAEventsConstants.POST_DETAIL.bringClickEvent, params);

        } catch (Exception e) {
            // Any exception while building or sending the request is only printed, so the views
            // and the flag stay unchanged.
            e.printStackTrace();
        }
    }
}
