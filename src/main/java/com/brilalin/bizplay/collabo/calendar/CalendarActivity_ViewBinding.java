/*
 * Binds the views of a calendar activity's layout to that activity's fields. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it to the target. It gives
 * five clickable views a debouncing listener that forwards to target.onViewClick, and keeps those
 * five views in private fields. unbind later nulls every bound field and detaches those listeners,
 * and it may run only once.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so a layout change fails here rather than as a later null.
    target.calToolbar = Utils.findRequiredViewAsType(source, R.id.calendar_Toolbar, "field 'calToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_today, "field 'rlToday' and method 'onViewClick'");
    target.rlToday = Utils.castView(view, R.id.rl_today, "field 'rlToday'", RelativeLayout.class);
    // The clickable views are also kept in private fields, because unbind must still reach them to
    // remove listeners after the target's fields have been nulled.
    rlTodayView = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled.
    // All five clickable views share onViewClick, which has to tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_MonthTitle, "field 'tvMonthTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_preMonth, "field 'ivPreMonth' and method 'onViewClick'");
    target.ivPreMonth = Utils.castView(view, R.id.iv_preMonth, "field 'ivPreMonth'", ImageView.class);
    ivPreMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nextMonth, "field 'ivNextMonth' and method 'onViewClick'");
    target.ivNextMonth = Utils.castView(view, R.id.iv_nextMonth, "field 'ivNextMonth'", ImageView.class);
    ivNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.calendarPager = Utils.findRequiredViewAsType(source, R.id.calendarPager, "field 'calendarPager'", ViewPager.class);
    target.scheduleList = Utils.findRequiredViewAsType(source, R.id.rv_scheduleList, "field 'scheduleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_collapse, "field 'rlCollapse' and method 'onViewClick'");
    target.rlCollapse = Utils.castView(view, R.id.rl_collapse, "field 'rlCollapse'", RelativeLayout.class);
    rlCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ivCollapse = Utils.findRequiredViewAsType(source, R.id.iv_collapse, "field 'ivCollapse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.AddFloatingButton, "field 'AddFloatingButton' and method 'onViewClick'");
    target.AddFloatingButton = Utils.castView(view, R.id.AddFloatingButton, "field 'AddFloatingButton'", FloatingActionButton.class);
    addFloatingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    // The shadow is bound as a plain View, so no cast or type check applies to it.
    target.bottomMenuBarShadow = Utils.findRequiredView(source, R.id.bottomMenuBarShadow, "field 'bottomMenuBarShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind throws, and clearing this.target first marks the binding as spent before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calToolbar = null;
    target.rlToday = null;
    target.tvMonthTitle = null;
    target.ivPreMonth = null;
    target.ivNextMonth = null;
    target.calendarPager = null;
    target.scheduleList = null;
    target.rlCollapse = null;
    target.ivCollapse = null;
    target.AddFloatingButton = null;
    target.bottomMenuBar = null;
    target.bottomMenuBarShadow = null;

    // The anonymous listeners capture the target activity, so they are removed here and the
    // retained views no longer hold a path back to it.
    rlTodayView.setOnClickListener(null);
    rlTodayView = null;
    ivPreMonthView.setOnClickListener(null);
    ivPreMonthView = null;
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
    rlCollapseView.setOnClickListener(null);
    rlCollapseView = null;
    addFloatingButtonView.setOnClickListener(null);
    addFloatingButtonView = null;
  }

  private View rlTodayView;
  private View ivPreMonthView;
  private View ivNextMonthView;
  private View rlCollapseView;
  private View addFloatingButtonView;
}
