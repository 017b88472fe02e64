/*
 * Connects ChannelActivity's view fields to views looked up by id under the given root, and sends
 * clicks on the browser-open button to ChannelActivity.onClick through a debouncing listener.
 * unbind undoes this by nulling the fields and removing the listener. It works once; a second call
 * throws.
 */
package com.brilalin.bizplay.collabo.enage;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChannelActivity_ViewBinding implements Unbinder {
  private ChannelActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewTopBrowserOpen;

  /**
   * Each lookup is required: a missing id or a wrong view type fails here with a message naming
   * the field.
   */
  @UiThread
  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.llBottomLayout, "field 'llBottomLayout'", LinearLayout.class);
    target.llProfileArea = Utils.findRequiredViewAsType(source, R.id.ll_ProfileArea, "field 'llProfileArea'", LinearLayout.class);
    target.ivMyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_MyPhoto, "field 'ivMyPhoto'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_MyName, "field 'tvMyName'", TextView.class);
    target.ivMyStatus = Utils.findRequiredViewAsType(source, R.id.iv_MyStatus, "field 'ivMyStatus'", ImageView.class);
    target.tvMyStatus = Utils.findRequiredViewAsType(source, R.id.tv_MyStatus, "field 'tvMyStatus'", TextView.class);
    target.flTopSearch = Utils.findRequiredViewAsType(source, R.id.fl_TopSearch, "field 'flTopSearch'", FrameLayout.class);
    // The browser-open view is both a field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.fl_TopBrowserOpen, "field 'flTopBrowserOpen' and method 'onClick'");
    target.flTopBrowserOpen = Utils.castView(view, R.id.fl_TopBrowserOpen, "field 'flTopBrowserOpen'", FrameLayout.class);
    viewTopBrowserOpen = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelActivity target = this.target;
    // target is cleared first, so a second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.llBottomLayout = null;
    target.llProfileArea = null;
    target.ivMyPhoto = null;
    target.tvMyName = null;
    target.ivMyStatus = null;
    target.tvMyStatus = null;
    target.flTopSearch = null;
    target.flTopBrowserOpen = null;

    viewTopBrowserOpen.setOnClickListener(null);
    viewTopBrowserOpen = null;
  }
}
