/*
 * Connects the six toolbar ImageViews in WebBrowser's layout to its ivPrev through ivClose fields
 * and routes each view's clicks to WebBrowser.onViewClick. The constructor finds each view by id
 * in source, casts it to ImageView, stores it both in the target's field and in a private field
 * here, and then sets a debouncing click listener on it. unbind undoes this by nulling the
 * target's fields, removing the listeners and dropping its own references. It can succeed only
 * once per instance.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebBrowser_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. A null value means the bindings are already cleared.
   */
  private WebBrowser target;

  /**
   * These views are kept apart from the target's fields so unbind can still remove their listeners
   * after the target's fields are nulled.
   */
  private View prevClickView;
  private View nextClickView;
  private View homeClickView;
  private View shareClickView;
  private View refreshClickView;
  private View closeClickView;

  @UiThread
  public WebBrowser_ViewBinding(final WebBrowser target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivPrev, "field 'ivPrev' and method 'onViewClick'");
    target.ivPrev = Utils.castView(view, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    prevClickView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick. All six
    // views share onViewClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onViewClick'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onViewClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled first, so a second call reaches the null check and
    // throws IllegalStateException.
    WebBrowser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrev = null;
    target.ivNext = null;
    target.ivHome = null;
    target.ivShare = null;
    target.ivRefresh = null;
    target.ivClose = null;

    // Removes each listener so the views no longer call back into the activity after unbinding.
    prevClickView.setOnClickListener(null);
    prevClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
