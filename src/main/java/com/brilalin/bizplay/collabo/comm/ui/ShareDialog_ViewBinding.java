/*
 * Wires ShareDialog to its sheet view by looking up the title text and the four share rows by id.
 * Each row gets its own click listener, and all four call onViewClick, which tells them apart by
 * the clicked view's id. The binding keeps its own references to the four row views, so unbind can
 * detach their listeners after clearing the dialog's fields. unbind can run only once.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewRlShareKakao;

  private View viewRlShareEmail;

  private View viewRlShareMessage;

  private View viewRlShareMore;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The title is looked up only for its field and gets no click handler; a missing id or wrong
    // type throws with the field named.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    // The description names both the field and the click method, so a missing row id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.rlShareKakao, "field 'rlShareKakao' and method 'onViewClick'");
    target.rlShareKakao = Utils.castView(view, R.id.rlShareKakao, "field 'rlShareKakao'", RelativeLayout.class);
    viewRlShareKakao = view;
    // In ButterKnife the debounce state is shared by all such listeners, so after a tap on one row
    // a tap on another is ignored until the first has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareEmail, "field 'rlShareEmail' and method 'onViewClick'");
    target.rlShareEmail = Utils.castView(view, R.id.rlShareEmail, "field 'rlShareEmail'", RelativeLayout.class);
    viewRlShareEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareMessage, "field 'rlShareMessage' and method 'onViewClick'");
    target.rlShareMessage = Utils.castView(view, R.id.rlShareMessage, "field 'rlShareMessage'", RelativeLayout.class);
    viewRlShareMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareMore, "field 'rlShareMore' and method 'onViewClick'");
    target.rlShareMore = Utils.castView(view, R.id.rlShareMore, "field 'rlShareMore'", RelativeLayout.class);
    viewRlShareMore = view;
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
    ShareDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are cleared first, and the row listeners are detached next, through the
    // binding's own saved view references.
    target.tvDialogTitle = null;
    target.rlShareKakao = null;
    target.rlShareEmail = null;
    target.rlShareMessage = null;
    target.rlShareMore = null;

    // Removing each listener drops the anonymous class's hold on the dialog, so the rows no longer
    // keep it reachable.
    viewRlShareKakao.setOnClickListener(null);
    viewRlShareKakao = null;
    viewRlShareEmail.setOnClickListener(null);
    viewRlShareEmail = null;
    viewRlShareMessage.setOnClickListener(null);
    viewRlShareMessage = null;
    viewRlShareMore.setOnClickListener(null);
    viewRlShareMore = null;
  }
}
