/*
 * Wires the eight view fields of a SearchOrganizationAdapter row holder to the views of an
 * inflated search row, and clears them on request. The constructor looks up each id inside the
 * source view and stores the view in the holder, and unbind nulls the same fields. unbind works
 * only once per binding object.
 */
package com.brilalin.bizplay.collabo.enage.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SearchOrganizationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SearchOrganizationAdapter.ItemViewHolder target;

    @UiThread
    public SearchOrganizationAdapter$ItemViewHolder_ViewBinding(SearchOrganizationAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or has another
        // view class. The search row layout must therefore contain all eight ids.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_Item, "field 'llItem'", LinearLayout.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'ivPhoto'", ImageView.class);
        target.iv_Status = Utils.findRequiredViewAsType(source, R.id.iv_Status, "field 'iv_Status'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
        target.tvRspt = Utils.findRequiredViewAsType(source, R.id.tv_Rspt, "field 'tvRspt'", TextView.class);
        target.tvDvsn = Utils.findRequiredViewAsType(source, R.id.tv_Dvsn, "field 'tvDvsn'", TextView.class);
        target.flBtnChat = Utils.findRequiredViewAsType(source, R.id.fl_BtnChat, "field 'flBtnChat'", FrameLayout.class);
        // The divider needs no type check, because its field is a plain View.
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        SearchOrganizationAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so a repeated unbind sees null and throws.
        this.target = null;
        target.llItem = null;
        target.ivPhoto = null;
        target.iv_Status = null;
        target.tvName = null;
        target.tvRspt = null;
        target.tvDvsn = null;
        target.flBtnChat = null;
        target.dividerLine = null;
    }
}
