/*
 * Connects the row layout of OrganizationAdapter.ItemViewHolder to that holder's public view
 * fields. The constructor looks up each id inside the source view and writes the found view into
 * the matching field. unbind later sets every one of those fields back to null. The constructor is
 * meant for the UI thread, and findRequiredViewAsType throws when an id is absent from the source
 * view, so the layout must contain all nine ids.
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

public class OrganizationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value marks the bindings as already cleared.
   */
  private OrganizationAdapter.ItemViewHolder target;

  @UiThread
  public OrganizationAdapter$ItemViewHolder_ViewBinding(OrganizationAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_Item, "field 'llItem'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'ivPhoto'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_Status, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvRspt = Utils.findRequiredViewAsType(source, R.id.tv_Rspt, "field 'tvRspt'", TextView.class);
    target.tvDvsn = Utils.findRequiredViewAsType(source, R.id.tv_Dvsn, "field 'tvDvsn'", TextView.class);
    target.flBtnChat = Utils.findRequiredViewAsType(source, R.id.fl_BtnChat, "field 'flBtnChat'", FrameLayout.class);
    target.flBtnArrow = Utils.findRequiredViewAsType(source, R.id.fl_BtnArrow, "field 'flBtnArrow'", FrameLayout.class);
    // dividerLine is looked up as a plain View, so no type check is applied to it.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    OrganizationAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
