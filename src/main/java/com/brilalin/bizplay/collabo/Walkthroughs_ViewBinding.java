/*
 * Binds the two Walkthroughs view fields from the given root view when constructed, and clears
 * them in unbind. findRequiredViewAsType throws if either id is missing or has another type.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Walkthroughs_ViewBinding implements Unbinder {
  private Walkthroughs target;

  @UiThread
  public Walkthroughs_ViewBinding(Walkthroughs target, View source) {
    this.target = target;

    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }


  @CallSuper
  @Override
  public void unbind() {
    Walkthroughs target = this.target;
    // unbind works once. The target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.fl_container = null;
    target.toolbar = null;
  }
}
