/*
 * Connects UpgradeActivity's annotated fields to views found by id in source and forwards clicks
 * on four containers (upgrade, back and both tabs) to its onViewClick. Each clickable view is kept
 * in a field so unbind can detach its listener. unbind then nulls every bound field and listener,
 * and may be called only once. The Utils lookups throw when an id is missing or has the wrong
 * type, so a layout mismatch fails at bind time rather than on first use.
 */
package com.brilalin.bizplay.collabo.upgrade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is the signal that makes a second unbind throw.
   */
  private UpgradeActivity target;

  /**
   * Held only so unbind can remove the listener; the activity does not get these views as fields.
   */
  private View upgradeView;
  private View backView;
  private View premiumTabView;
  private View businessTabView;

  @UiThread
  public UpgradeActivity_ViewBinding( final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rlContainer is absent or not a RelativeLayout; the quoted description goes into
    // that error message.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tvUpgrade, "field 'tvUpgrade'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
    target.tvPremiumTab = Utils.findRequiredViewAsType(source, R.id.tvPremiumTab, "field 'tvPremiumTab'", TextView.class);
    target.tvBusinessTab = Utils.findRequiredViewAsType(source, R.id.tvBusinessTab, "field 'tvBusinessTab'", TextView.class);
    // The indicators are plain Views, so no cast is needed.
    target.PremiumTabIndicator = Utils.findRequiredView(source, R.id.PremiumTabIndicator, "field 'PremiumTabIndicator'");
    target.BusinessTabIndicator = Utils.findRequiredView(source, R.id.BusinessTabIndicator, "field 'BusinessTabIndicator'");
    view = Utils.findRequiredView(source, R.id.rlUpgrade, "method 'onViewClick'");
    upgradeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap produces one onViewClick
    // call; the other three listeners behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPremiumTab, "method 'onViewClick'");
    premiumTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBusinessTab, "method 'onViewClick'");
    businessTabView = view;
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
    UpgradeActivity target = this.target;
    // Precondition: each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.tvUpgrade = null;
    target.tvTitle = null;
    target.llTab = null;
    target.tvPremiumTab = null;
    target.tvBusinessTab = null;
    target.PremiumTabIndicator = null;
    target.BusinessTabIndicator = null;

    // Detaching the listeners stops the views from holding a reference to the activity through the
    // anonymous classes.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    backView.setOnClickListener(null);
    backView = null;
    premiumTabView.setOnClickListener(null);
    premiumTabView = null;
    businessTabView.setOnClickListener(null);
    businessTabView = null;
  }
}
