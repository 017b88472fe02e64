/*
 * Looks up five views by id in the given root and assigns them to NotificationActivity's public
 * fields. unbind sets the same five fields back to null and throws IllegalStateException on a
 * second call.
 */
package com.brilalin.bizplay.collabo.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so the
    // inflated layout must contain all five ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnAllRead = Utils.findRequiredViewAsType(source, R.id.btn_AllRead, "field 'btnAllRead'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.tl_notification, "field 'notificationTab'", TabLayout.class);
    target.notificationPager = Utils.findRequiredViewAsType(source, R.id.vp_notification, "field 'notificationPager'", ViewPager.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnAllRead = null;
    target.notificationTab = null;
    target.notificationPager = null;
    // After unbind, bottomMenuBar is null, which the activity's badge listener checks before
    // touching the badges.
    target.bottomMenuBar = null;
  }
}
