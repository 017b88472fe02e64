/*
 * Binds the fragment's ll_JoinsMain field to a view in the given root and clears it again on
 * unbind, which works once and throws IllegalStateException if called again.
 */
package com.brilalin.bizplay.collabo.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class CollaboListFragment_ViewBinding implements Unbinder {
  private CollaboListFragment target;

  @UiThread
  public CollaboListFragment_ViewBinding(CollaboListFragment target, View source) {
    this.target = target;

    // Throws if R.id.ll_JoinsMain is absent from the root or is not a LinearLayout.
    target.ll_JoinsMain = Utils.findRequiredViewAsType(source, R.id.ll_JoinsMain, "field 'll_JoinsMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollaboListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_JoinsMain = null;
  }
}
