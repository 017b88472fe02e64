/*
 * Wires ProfilePhotoViewer to its layout by looking up its three view fields by id under a source
 * view. The close button's clicks are forwarded to viewOnClick. unbind reverses this, and it can
 * run only once.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ProfilePhotoViewer_ViewBinding implements Unbinder {
  private ProfilePhotoViewer target;

  private View viewBtnClose;

  @UiThread
  public ProfilePhotoViewer_ViewBinding(final ProfilePhotoViewer target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout has no view with
    // that id or it has the wrong type.
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", ImageView.class);
    target.topMenuBar = Utils.findRequiredViewAsType(source, R.id.topMenuBar, "field 'topMenuBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'viewOnClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    viewBtnClose = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // processed, so a double tap does not close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePhotoViewer target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.topMenuBar = null;
    target.btnClose = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it alive.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
