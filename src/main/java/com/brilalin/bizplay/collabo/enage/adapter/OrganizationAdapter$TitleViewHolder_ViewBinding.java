/*
 * Connects the section title layout to OrganizationAdapter.TitleViewHolder by finding the title
 * text and the plus icon in the source view and storing them in the holder. unbind clears both
 * fields and may run only once, because a second call throws IllegalStateException.
 */
package com.brilalin.bizplay.collabo.enage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class OrganizationAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private OrganizationAdapter.TitleViewHolder target;

  @UiThread
  public OrganizationAdapter$TitleViewHolder_ViewBinding(OrganizationAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_Plus, "field 'ivPlus'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrganizationAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlus = null;
  }
}
