/*
 * Wires the nine view fields of an OrganizationDetailAdapter row holder to the views of an
 * inflated row, and clears them again on request. The constructor looks up each view by id inside
 * the given source view and stores it in the matching public field of the holder. unbind then
 * nulls those same fields. Binding must happen first, and unbind works only once per binding
 * object.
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

public class OrganizationDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private OrganizationDetailAdapter.ItemViewHolder target;

    @UiThread
    public OrganizationDetailAdapter$ItemViewHolder_ViewBinding(OrganizationDetailAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the row or
        // the view has another class. The row layout therefore must hold all these ids with these
        // view types.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_Item, "field 'llItem'", LinearLayout.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'ivPhoto'", ImageView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_Status, "field 'ivStatus'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
        target.tvRspt = Utils.findRequiredViewAsType(source, R.id.tv_Rspt, "field 'tvRspt'", TextView.class);
        target.tvDvsn = Utils.findRequiredViewAsType(source, R.id.tv_Dvsn, "field 'tvDvsn'", TextView.class);
        target.flBtnChat = Utils.findRequiredViewAsType(source, R.id.fl_BtnChat, "field 'flBtnChat'", FrameLayout.class);
        target.flBtnArrow = Utils.findRequiredViewAsType(source, R.id.fl_BtnArrow, "field 'flBtnArrow'", FrameLayout.class);
        // The divider is looked up without a type check, because its field is a plain View.
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        OrganizationDetailAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is dropped before its fields are cleared, so a second call finds
        // null and throws instead of clearing twice.
        this.target = null;
        target.llItem = null;
        target.ivPhoto = null;
        target.ivStatus = null;
        target.tvName = null;
        target.tvRspt = null;
        target.tvDvsn = null;
        target.flBtnChat = null;
        target.flBtnArrow = null;
        target.dividerLine = null;
    }
}
