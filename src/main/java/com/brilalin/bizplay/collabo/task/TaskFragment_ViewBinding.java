/*
 * Connects TaskFragment's annotated view fields to the views in its inflated layout, looking each
 * one up by id and requiring it to be present with the right type. The move-top image gets a
 * debounced click listener that forwards to the fragment's onViewClick. unbind nulls every bound
 * field and detaches that listener, and can run only once.
 */
package com.brilalin.bizplay.collabo.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * Kept so that unbind can remove the click listener from the move-top view.
   */
  private View moveTopView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    target.srlTask = Utils.findRequiredViewAsType(source, R.id.srl_task, "field 'srlTask'", SwipeRefreshLayout.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_task_ttl_description, "field 'tvEmptyText'", TextView.class);
    target.tvFilterEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvFilterEmptyText'", TextView.class);
    View view;
    // One lookup serves both the move-top field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_move_top, "field 'ivMoveTop' and method 'onViewClick'");
    target.ivMoveTop = Utils.castView(view, R.id.iv_move_top, "field 'ivMoveTop'", ImageView.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.bottomMenuBarShadow = Utils.findRequiredView(source, R.id.bottomMenuBarShadow, "field 'bottomMenuBarShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlTask = null;
    target.rvTask = null;
    target.rlEmpty = null;
    target.tvEmptyText = null;
    target.tvFilterEmptyText = null;
    target.ivMoveTop = null;
    target.bottomMenuBarShadow = null;

    // Detaching the listener stops a late click from reaching a fragment whose views have been
    // released.
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
