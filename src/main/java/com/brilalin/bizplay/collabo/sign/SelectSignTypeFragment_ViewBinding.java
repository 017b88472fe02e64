/*
 * Binds the two choice images of SelectSignTypeFragment with ButterKnife. For each image it stores
 * the view in the fragment's field and forwards clicks to onClick and touches to onTouch. It keeps
 * its own references to both views so unbind can detach the listeners and then clear the fields.
 */
package com.brilalin.bizplay.collabo.sign;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SelectSignTypeFragment_ViewBinding implements Unbinder {
  private SelectSignTypeFragment target;

  /**
   * These are kept only so unbind can remove the listeners from the same views.
   */
  private View privateView;

  private View teamView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SelectSignTypeFragment_ViewBinding(final SelectSignTypeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_Private, "field 'iv_Private', method 'onClick', and method 'onTouch'");
    target.iv_Private = Utils.castView(view, R.id.iv_Private, "field 'iv_Private'", ImageView.class);
    privateView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, so onClick is
    // not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        // The fragment's return value is passed through, so its false keeps click detection
        // working.
        return target.onTouch(touched, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Team, "field 'iv_Team', method 'onClick', and method 'onTouch'");
    target.iv_Team = Utils.castView(view, R.id.iv_Team, "field 'iv_Team'", ImageView.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(touched, event);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSignTypeFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Private = null;
    target.iv_Team = null;

    // Removing the listeners stops later events from reaching a fragment whose bound fields are
    // now null.
    privateView.setOnClickListener(null);
    privateView.setOnTouchListener(null);
    privateView = null;
    teamView.setOnClickListener(null);
    teamView.setOnTouchListener(null);
    teamView = null;
  }
}
