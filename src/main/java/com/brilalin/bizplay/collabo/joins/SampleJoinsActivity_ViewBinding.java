/*
 * Binds SampleJoinsActivity's toolbar, top-left icon, image frame and bottom bar fields to views
 * found by id under the source view, and sets them to null on unbind.
 */
package com.brilalin.bizplay.collabo.joins;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SampleJoinsActivity_ViewBinding implements Unbinder {
  private SampleJoinsActivity target;

  @UiThread
  public SampleJoinsActivity_ViewBinding(SampleJoinsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // hold all four views.
    target.tb_sample_joins = Utils.findRequiredViewAsType(source, R.id.tb_sample_joins, "field 'tb_sample_joins'", Toolbar.class);
    target.iv_TopLeft = Utils.findRequiredViewAsType(source, R.id.iv_TopLeft, "field 'iv_TopLeft'", ImageView.class);
    target.fl_Image = Utils.findRequiredViewAsType(source, R.id.fl_Image, "field 'fl_Image'", FrameLayout.class);
    target.rl_BottomMenuBar = Utils.findRequiredViewAsType(source, R.id.rl_BottomMenuBar, "field 'rl_BottomMenuBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleJoinsActivity target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_sample_joins = null;
    target.iv_TopLeft = null;
    target.fl_Image = null;
    target.rl_BottomMenuBar = null;
  }
}
