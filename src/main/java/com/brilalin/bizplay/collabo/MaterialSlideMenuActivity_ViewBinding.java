/*
 * Binds two views of MaterialSlideMenuActivity, a notification RelativeLayout and a badge-count
 * TextView, by required id and type from a root view. unbind nulls both fields and drops the
 * target, and throws if called a second time.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MaterialSlideMenuActivity_ViewBinding implements Unbinder {
  private MaterialSlideMenuActivity target;

  @UiThread
  public MaterialSlideMenuActivity_ViewBinding(MaterialSlideMenuActivity target, View source) {
    this.target = target;

    target.rl_NotiAlarm = Utils.findRequiredViewAsType(source, R.id.rl_NotiAlarm, "field 'rl_NotiAlarm'", RelativeLayout.class);
    target.tv_JoinsNotiBadgeCount = Utils.findRequiredViewAsType(source, R.id.tv_JoinsNotiBadgeCount, "field 'tv_JoinsNotiBadgeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSlideMenuActivity target = this.target;
    // Reusing the binding after unbind is rejected, so each instance binds exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_NotiAlarm = null;
    target.tv_JoinsNotiBadgeCount = null;
  }
}
