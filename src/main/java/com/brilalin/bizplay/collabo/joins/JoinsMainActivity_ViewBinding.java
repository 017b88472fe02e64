/*
 * Binds JoinsMainActivity's toolbar and bottomMenuBar fields to views found by id under the given
 * source view, and clears them on unbind.
 */
package com.brilalin.bizplay.collabo.joins;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class JoinsMainActivity_ViewBinding implements Unbinder {
  private JoinsMainActivity target;

  @UiThread
  public JoinsMainActivity_ViewBinding(JoinsMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinsMainActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bottomMenuBar = null;
  }
}
