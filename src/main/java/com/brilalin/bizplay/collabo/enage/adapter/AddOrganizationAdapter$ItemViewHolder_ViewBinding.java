/*
 * Binds the views of one AddOrganizationAdapter row to its holder's fields, and clears them again.
 * The constructor looks up each view by id under the source view and stores it in the target
 * holder. unbind then sets those same fields back to null. unbind works once per binding, because
 * it clears the stored target before returning.
 */
package com.brilalin.bizplay.collabo.enage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class AddOrganizationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AddOrganizationAdapter.ItemViewHolder target;

  @UiThread
  public AddOrganizationAdapter$ItemViewHolder_ViewBinding(AddOrganizationAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the source view or the view is not of the given
    // class. The quoted field name only labels that error.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_Item, "field 'llItem'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'ivPhoto'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_Status, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvRspt = Utils.findRequiredViewAsType(source, R.id.tv_Rspt, "field 'tvRspt'", TextView.class);
    target.tvDvsn = Utils.findRequiredViewAsType(source, R.id.tv_Dvsn, "field 'tvDvsn'", TextView.class);
    // dividerLine is declared as a plain View, so it is looked up without a type check.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_Check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrganizationAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws here, instead of silently nulling
    // fields of a holder that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.ivPhoto = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvRspt = null;
    target.tvDvsn = null;
    target.dividerLine = null;
    target.ivCheck = null;
  }
}
