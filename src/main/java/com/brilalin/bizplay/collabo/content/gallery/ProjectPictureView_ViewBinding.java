/*
 * Connects a ProjectPictureView to its layout. The constructor looks up each required view by id,
 * stores it in the target's fields, and routes the save, post-detail and close buttons to the
 * target's onViewClick through debouncing listeners. unbind reverses this, nulling the target's
 * fields and detaching the three listeners, and may run only once per binding.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.sws.comm.picture.HackyViewPager;

public class ProjectPictureView_ViewBinding implements Unbinder {
  private ProjectPictureView target;

  /**
   * Kept so unbind can remove the listeners; the close button has no field on the target, so
   * viewClose is its only reference.
   */
  private View viewSaveToAlbum;

  private View viewGoPostDetailView;

  private View viewClose;

  @UiThread
  public ProjectPictureView_ViewBinding(ProjectPictureView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, naming the quoted field in
    // the message.
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_Page, "field 'mTvPage'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mTopMenuBar = Utils.findRequiredViewAsType(source, R.id.topMenuBar, "field 'mTopMenuBar'", RelativeLayout.class);
    target.mBottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'mBottomMenuBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_SaveToAlbum, "field 'btn_SaveToAlbum' and method 'onViewClick'");
    target.btn_SaveToAlbum = Utils.castView(view, R.id.btn_SaveToAlbum, "field 'btn_SaveToAlbum'", Button.class);
    viewSaveToAlbum = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_GoPostDetailView, "field 'btn_GoPostDetailView' and method 'onViewClick'");
    target.btn_GoPostDetailView = Utils.castView(view, R.id.btn_GoPostDetailView, "field 'btn_GoPostDetailView'", Button.class);
    viewGoPostDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Close, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectPictureView target = this.target;
    // target doubles as the bound flag: a second unbind call throws rather than clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPage = null;
    target.mViewPager = null;
    target.mTopMenuBar = null;
    target.mBottomMenuBar = null;
    target.btn_SaveToAlbum = null;
    target.btn_GoPostDetailView = null;

    viewSaveToAlbum.setOnClickListener(null);
    viewSaveToAlbum = null;
    viewGoPostDetailView.setOnClickListener(null);
    viewGoPostDetailView = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
