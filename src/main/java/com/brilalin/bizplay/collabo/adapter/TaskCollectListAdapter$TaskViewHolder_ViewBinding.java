/*
 * Connects the views of one task row to the fields of a TaskCollectListAdapter.TaskViewHolder and
 * sends taps on the row root to its onViewClick. The constructor looks up every view in the row by
 * id and assigns it to the holder. unbind reverses this by nulling the same fields and detaching
 * the click listener, and it may run only once per binding.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class TaskCollectListAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TaskCollectListAdapter.TaskViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener set on the row root.
   */
  private View rootView;

  @UiThread
  public TaskCollectListAdapter$TaskViewHolder_ViewBinding(
      final TaskCollectListAdapter.TaskViewHolder target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a layout without this id fails here with
    // a descriptive error instead of leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView' and method 'onViewClick'");
    target.rlRootView = Utils.castView(view, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    rootView = view;
    // The debouncing listener drops a click that follows another one almost at once, so a quick
    // double tap opens the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rlTaskBox = Utils.findRequiredViewAsType(source, R.id.rl_task_box, "field 'rlTaskBox'", RelativeLayout.class);
    target.tvTaskSttsRequest = Utils.findRequiredViewAsType(source, R.id.tv_task_stts_request, "field 'tvTaskSttsRequest'", TextView.class);
    target.tvTaskSttsProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_stts_progress, "field 'tvTaskSttsProgress'", TextView.class);
    target.tvTaskSttsFeedback = Utils.findRequiredViewAsType(source, R.id.tv_task_stts_feedback, "field 'tvTaskSttsFeedback'", TextView.class);
    target.tvTaskSttsComplete = Utils.findRequiredViewAsType(source, R.id.tv_task_stts_complete, "field 'tvTaskSttsComplete'", TextView.class);
    target.tvTaskSttsHold = Utils.findRequiredViewAsType(source, R.id.tv_task_stts_hold, "field 'tvTaskSttsHold'", TextView.class);
    target.rlTaskPriorityDate = Utils.findRequiredViewAsType(source, R.id.rl_task_priority_date, "field 'rlTaskPriorityDate'", RelativeLayout.class);
    target.rlTaskPriority = Utils.findRequiredViewAsType(source, R.id.rl_task_priority, "field 'rlTaskPriority'", RelativeLayout.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_task_priority, "field 'tvPriority'", TextView.class);
    target.ivPriority = Utils.findRequiredViewAsType(source, R.id.iv_priority, "field 'ivPriority'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tvTaskDate'", TextView.class);
    // These two stay plain View with no cast, because the holder only toggles their visibility.
    target.horizontalTopDivider = Utils.findRequiredView(source, R.id.view_horizontal_top_divider, "field 'horizontalTopDivider'");
    target.priorityVertical = Utils.findRequiredView(source, R.id.view_priority_vertical, "field 'priorityVertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCollectListAdapter.TaskViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootView = null;
    target.rlTaskBox = null;
    target.tvTaskSttsRequest = null;
    target.tvTaskSttsProgress = null;
    target.tvTaskSttsFeedback = null;
    target.tvTaskSttsComplete = null;
    target.tvTaskSttsHold = null;
    target.rlTaskPriorityDate = null;
    target.rlTaskPriority = null;
    target.tvPriority = null;
    target.ivPriority = null;
    target.tvTaskName = null;
    target.tvTaskDate = null;
    target.horizontalTopDivider = null;
    target.priorityVertical = null;

    // Removing the listener drops the anonymous listener's reference to the old holder.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
