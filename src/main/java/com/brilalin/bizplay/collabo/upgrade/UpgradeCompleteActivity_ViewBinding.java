/*
 * Connects UpgradeCompleteActivity's three TextView fields to views in source and forwards
 * debounced clicks on tvStart and tvShareUrl to its onViewClick. unbind nulls those fields,
 * detaches both listeners, and throws if called a second time.
 */
package com.brilalin.bizplay.collabo.upgrade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class UpgradeCompleteActivity_ViewBinding implements Unbinder {
  private UpgradeCompleteActivity target;

  private View startView;
  private View shareUrlView;

  @UiThread
  public UpgradeCompleteActivity_ViewBinding( final UpgradeCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // tvStart is looked up once and used both as the field and as a click target; castView throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClick'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShareUrl, "method 'onViewClick'");
    shareUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeCompleteActivity target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvTitle = null;
    target.tvUrl = null;

    // Removing the listeners drops the views' references to the activity.
    startView.setOnClickListener(null);
    startView = null;
    shareUrlView.setOnClickListener(null);
    shareUrlView = null;
  }
}
