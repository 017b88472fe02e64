/*
 * Binds the views of one GroupSettingAdapter row to its holder's fields, and clears them again.
 * The constructor finds each view by id under the source view and stores it in the target. unbind
 * nulls the same fields and may run only once, since it clears its own target reference first.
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

public class GroupSettingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GroupSettingAdapter.ItemViewHolder target;

  @UiThread
  public GroupSettingAdapter$ItemViewHolder_ViewBinding(GroupSettingAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class. The quoted text
    // names the field in that error.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_Item, "field 'llItem'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_Check, "field 'ivCheck'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    // dividerLine is a plain View, so it is found without a type check.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingAdapter.ItemViewHolder target = this.target;
    // Throws on a repeated unbind rather than touching a holder that may already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.ivCheck = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.dividerLine = null;
  }
}
