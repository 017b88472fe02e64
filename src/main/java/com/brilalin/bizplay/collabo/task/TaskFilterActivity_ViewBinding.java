package com.brilalin.bizplay.collabo.task;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Links the views in TaskFilterActivity's layout to its fields and click handler. Each clickable
 * row is also kept in a field of this class so a() can later take its listener off again. There
 * are 26 such rows. Every one of them sends its clicks to the same target.onViewClick, so that
 * method has to tell the rows apart by the view it is given.
 */
public class TaskFilterActivity_ViewBinding implements Unbinder {
  private TaskFilterActivity target;

  private View sortSttsView;

  private View sortRecentView;

  private View sortEndView;

  private View sortPriorityView;

  private View sttsRequestView;

  private View sttsProgressView;

  private View sttsFeedbackView;

  private View sttsCompleteView;

  private View sttsHoldView;

  private View priorityUrgencyView;

  private View priorityHighView;

  private View priorityNormalView;

  private View priorityLowView;

  private View priorityNoneView;

  private View startAllView;

  private View startTodayView;

  private View startTomorrowView;

  private View startMonthView;

  private View startEmptyView;

  private View endAllView;

  private View endTodayView;

  private View endTomorrowView;

  private View endMonthView;

  private View endEmptyView;

  private View filterInitView;

  private View filterApplyView;

  /**
   * Runs on the UI thread because it sets click listeners on views of the live hierarchy. All ids
   * are looked up under source, so source must be the inflated filter layout holding every id used
   * below.
   */
  @UiThread
  public TaskFilterActivity_ViewBinding(TaskFilterActivity target, View source) {
    this.target = target;

    // This one local is reused for each clickable row. Its value is copied into a per-row field
    // straight after binding, because by the end of the constructor only the last row would still
    // be in it.
    View view;
    // Each clickable row is found first and then stored in the matching rl field of the activity.
    // The same view object then gets the listener, so the field and the click source are always
    // one view.
    view = Utils.c(source, R.id.rl_sort_stts, "field 'rlSortStts' and method 'onViewClick'");
    target.rlSortStts = Utils.b(view, R.id.rl_sort_stts, "field 'rlSortStts'", RelativeLayout.class);
    // Kept here, not read back from target, because a() nulls the activity's fields before it
    // removes the listeners.
    sortSttsView = view;
    // The listener uses the constructor's target parameter, not this.target. Clearing this.target
    // in a() therefore does not free the activity while the view still holds this listener, which
    // is why a() must also remove each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    // Label views are only stored. They get no listener, so a tap on the text reaches onViewClick
    // only through its enclosing row, if the layout nests it there.
    target.tvSortStts = Utils.d(source, R.id.tv_sort_stts, "field 'tvSortStts'", TextView.class);
    view = Utils.c(source, R.id.rl_sort_recent, "field 'rlSortRecent' and method 'onViewClick'");
    target.rlSortRecent = Utils.b(view, R.id.rl_sort_recent, "field 'rlSortRecent'", RelativeLayout.class);
    sortRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSortRecent = Utils.d(source, R.id.tv_sort_recent, "field 'tvSortRecent'", TextView.class);
    view = Utils.c(source, R.id.rl_sort_end, "field 'rlSortEnd' and method 'onViewClick'");
    target.rlSortEnd = Utils.b(view, R.id.rl_sort_end, "field 'rlSortEnd'", RelativeLayout.class);
    sortEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSortEnd = Utils.d(source, R.id.tv_sort_end, "field 'tvSortEnd'", TextView.class);
    view = Utils.c(source, R.id.rl_sort_priority, "field 'rlSortPriority' and method 'onViewClick'");
    target.rlSortPriority = Utils.b(view, R.id.rl_sort_priority, "field 'rlSortPriority'", RelativeLayout.class);
    sortPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSortPriority = Utils.d(source, R.id.tv_sort_priority, "field 'tvSortPriority'", TextView.class);
    // Status rows follow the same row-then-label pattern as the sort rows above: request,
    // progress, feedback, complete and hold.
    view = Utils.c(source, R.id.rl_stts_request, "field 'rlSttsRequest' and method 'onViewClick'");
    target.rlSttsRequest = Utils.b(view, R.id.rl_stts_request, "field 'rlSttsRequest'", RelativeLayout.class);
    sttsRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSttsRequest = Utils.d(source, R.id.tv_stts_request, "field 'tvSttsRequest'", TextView.class);
    view = Utils.c(source, R.id.rl_stts_progress, "field 'rlSttsProgress' and method 'onViewClick'");
    target.rlSttsProgress = Utils.b(view, R.id.rl_stts_progress, "field 'rlSttsProgress'", RelativeLayout.class);
    sttsProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSttsProgress = Utils.d(source, R.id.tv_stts_progress, "field 'tvSttsProgress'", TextView.class);
    view = Utils.c(source, R.id.rl_stts_feedback, "field 'rlSttsFeedback' and method 'onViewClick'");
    target.rlSttsFeedback = Utils.b(view, R.id.rl_stts_feedback, "field 'rlSttsFeedback'", RelativeLayout.class);
    sttsFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSttsFeedback = Utils.d(source, R.id.tv_stts_feedback, "field 'tvSttsFeedback'", TextView.class);
    view = Utils.c(source, R.id.rl_stts_complete, "field 'rlSttsComplete' and method 'onViewClick'");
    target.rlSttsComplete = Utils.b(view, R.id.rl_stts_complete, "field 'rlSttsComplete'", RelativeLayout.class);
    sttsCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSttsComplete = Utils.d(source, R.id.tv_stts_complete, "field 'tvSttsComplete'", TextView.class);
    view = Utils.c(source, R.id.rl_stts_hold, "field 'rlSttsHold' and method 'onViewClick'");
    target.rlSttsHold = Utils.b(view, R.id.rl_stts_hold, "field 'rlSttsHold'", RelativeLayout.class);
    sttsHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSttsHold = Utils.d(source, R.id.tv_stts_hold, "field 'tvSttsHold'", TextView.class);
    // Priority rows, from urgency down to none, each also get a label field.
    view = Utils.c(source, R.id.rl_priority_urgency, "field 'rlPriorityUrgency' and method 'onViewClick'");
    target.rlPriorityUrgency = Utils.b(view, R.id.rl_priority_urgency, "field 'rlPriorityUrgency'", RelativeLayout.class);
    priorityUrgencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvPriorityUrgency = Utils.d(source, R.id.tv_priority_urgency, "field 'tvPriorityUrgency'", TextView.class);
    view = Utils.c(source, R.id.rl_priority_high, "field 'rlPriorityHigh' and method 'onViewClick'");
    target.rlPriorityHigh = Utils.b(view, R.id.rl_priority_high, "field 'rlPriorityHigh'", RelativeLayout.class);
    priorityHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvPriorityHigh = Utils.d(source, R.id.tv_priority_high, "field 'tvPriorityHigh'", TextView.class);
    view = Utils.c(source, R.id.rl_priority_normal, "field 'rlPriorityNormal' and method 'onViewClick'");
    target.rlPriorityNormal = Utils.b(view, R.id.rl_priority_normal, "field 'rlPriorityNormal'", RelativeLayout.class);
    priorityNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvPriorityNormal = Utils.d(source, R.id.tv_priority_normal, "field 'tvPriorityNormal'", TextView.class);
    view = Utils.c(source, R.id.rl_priority_low, "field 'rlPriorityLow' and method 'onViewClick'");
    target.rlPriorityLow = Utils.b(view, R.id.rl_priority_low, "field 'rlPriorityLow'", RelativeLayout.class);
    priorityLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvPriorityLow = Utils.d(source, R.id.tv_priority_low, "field 'tvPriorityLow'", TextView.class);
    view = Utils.c(source, R.id.rl_priority_none, "field 'rlPriorityNone' and method 'onViewClick'");
    target.rlPriorityNone = Utils.b(view, R.id.rl_priority_none, "field 'rlPriorityNone'", RelativeLayout.class);
    priorityNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvPriorityNone = Utils.d(source, R.id.tv_priority_none, "field 'tvPriorityNone'", TextView.class);
    // Start-date rows for all, today, tomorrow, month and empty. They mirror the end-date rows
    // that follow, and each group has its own ids.
    view = Utils.c(source, R.id.rl_start_all, "field 'rlStartAll' and method 'onViewClick'");
    target.rlStartAll = Utils.b(view, R.id.rl_start_all, "field 'rlStartAll'", RelativeLayout.class);
    startAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvStartAll = Utils.d(source, R.id.tv_start_all, "field 'tvStartAll'", TextView.class);
    view = Utils.c(source, R.id.rl_start_today, "field 'rlStartToday' and method 'onViewClick'");
    target.rlStartToday = Utils.b(view, R.id.rl_start_today, "field 'rlStartToday'", RelativeLayout.class);
    startTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvStartToday = Utils.d(source, R.id.tv_start_today, "field 'tvStartToday'", TextView.class);
    view = Utils.c(source, R.id.rl_start_tomorrow, "field 'rlStartTomorrow' and method 'onViewClick'");
    target.rlStartTomorrow = Utils.b(view, R.id.rl_start_tomorrow, "field 'rlStartTomorrow'", RelativeLayout.class);
    startTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvStartTomorrow = Utils.d(source, R.id.tv_start_tomorrow, "field 'tvStartTomorrow'", TextView.class);
    view = Utils.c(source, R.id.rl_start_month, "field 'rlStartMonth' and method 'onViewClick'");
    target.rlStartMonth = Utils.b(view, R.id.rl_start_month, "field 'rlStartMonth'", RelativeLayout.class);
    startMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvStartMonth = Utils.d(source, R.id.tv_start_month, "field 'tvStartMonth'", TextView.class);
    view = Utils.c(source, R.id.rl_start_empty, "field 'rlStartEmpty' and method 'onViewClick'");
    target.rlStartEmpty = Utils.b(view, R.id.rl_start_empty, "field 'rlStartEmpty'", RelativeLayout.class);
    startEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvStartEmpty = Utils.d(source, R.id.tv_start_empty, "field 'tvStartEmpty'", TextView.class);
    view = Utils.c(source, R.id.rl_end_all, "field 'rlEndAll' and method 'onViewClick'");
    target.rlEndAll = Utils.b(view, R.id.rl_end_all, "field 'rlEndAll'", RelativeLayout.class);
    endAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvEndAll = Utils.d(source, R.id.tv_end_all, "field 'tvEndAll'", TextView.class);
    view = Utils.c(source, R.id.rl_end_today, "field 'rlEndToday' and method 'onViewClick'");
    target.rlEndToday = Utils.b(view, R.id.rl_end_today, "field 'rlEndToday'", RelativeLayout.class);
    endTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvEndToday = Utils.d(source, R.id.tv_end_today, "field 'tvEndToday'", TextView.class);
    view = Utils.c(source, R.id.rl_end_tomorrow, "field 'rlEndTomorrow' and method 'onViewClick'");
    target.rlEndTomorrow = Utils.b(view, R.id.rl_end_tomorrow, "field 'rlEndTomorrow'", RelativeLayout.class);
    endTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvEndTomorrow = Utils.d(source, R.id.tv_end_tomorrow, "field 'tvEndTomorrow'", TextView.class);
    view = Utils.c(source, R.id.rl_end_month, "field 'rlEndMonth' and method 'onViewClick'");
    target.rlEndMonth = Utils.b(view, R.id.rl_end_month, "field 'rlEndMonth'", RelativeLayout.class);
    endMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvEndMonth = Utils.d(source, R.id.tv_end_month, "field 'tvEndMonth'", TextView.class);
    view = Utils.c(source, R.id.rl_end_empty, "field 'rlEndEmpty' and method 'onViewClick'");
    target.rlEndEmpty = Utils.b(view, R.id.rl_end_empty, "field 'rlEndEmpty'", RelativeLayout.class);
    endEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    target.tvEndEmpty = Utils.d(source, R.id.tv_end_empty, "field 'tvEndEmpty'", TextView.class);
    // The init and apply rows have no matching tv label field. Only their row view and listener
    // are bound.
    view = Utils.c(source, R.id.rl_filter_init, "field 'rlFilterInit' and method 'onViewClick'");
    target.rlFilterInit = Utils.b(view, R.id.rl_filter_init, "field 'rlFilterInit'", RelativeLayout.class);
    filterInitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.c(source, R.id.rl_filter_apply, "field 'rlFilterApply' and method 'onViewClick'");
    target.rlFilterApply = Utils.b(view, R.id.rl_filter_apply, "field 'rlFilterApply'", RelativeLayout.class);
    filterApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    // The toolbar is the one bound view with no listener and no entry among this class's own
    // fields, so a() only nulls the activity's field for it.
    target.tbFilter = Utils.d(source, R.id.tb_filter, "field 'tbFilter'", Toolbar.class);
  }

  /**
   * Undoes what the constructor set up. It clears the activity's bound fields and detaches every
   * listener added there. It may run only once per binding.
   */
  @Override
  public void a() {
    // The field is copied into a local first, since this.target is cleared before the activity's
    // fields are nulled.
    TaskFilterActivity target = this.target;
    // A second call finds this.target already null and throws. Calling it twice is a usage error,
    // not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that fails partway through cannot be retried and
    // clear the same target again.
    this.target = null;

    // After this point every bound field on the activity is null. Code in the activity that still
    // reads them, for example in late callbacks, will hit a NullPointerException.
    target.rlSortStts = null;
    target.tvSortStts = null;
    target.rlSortRecent = null;
    target.tvSortRecent = null;
    target.rlSortEnd = null;
    target.tvSortEnd = null;
    target.rlSortPriority = null;
    target.tvSortPriority = null;
    target.rlSttsRequest = null;
    target.tvSttsRequest = null;
    target.rlSttsProgress = null;
    target.tvSttsProgress = null;
    target.rlSttsFeedback = null;
    target.tvSttsFeedback = null;
    target.rlSttsComplete = null;
    target.tvSttsComplete = null;
    target.rlSttsHold = null;
    target.tvSttsHold = null;
    target.rlPriorityUrgency = null;
    target.tvPriorityUrgency = null;
    target.rlPriorityHigh = null;
    target.tvPriorityHigh = null;
    target.rlPriorityNormal = null;
    target.tvPriorityNormal = null;
    target.rlPriorityLow = null;
    target.tvPriorityLow = null;
    target.rlPriorityNone = null;
    target.tvPriorityNone = null;
    target.rlStartAll = null;
    target.tvStartAll = null;
    target.rlStartToday = null;
    target.tvStartToday = null;
    target.rlStartTomorrow = null;
    target.tvStartTomorrow = null;
    target.rlStartMonth = null;
    target.tvStartMonth = null;
    target.rlStartEmpty = null;
    target.tvStartEmpty = null;
    target.rlEndAll = null;
    target.tvEndAll = null;
    target.rlEndToday = null;
    target.tvEndToday = null;
    target.rlEndTomorrow = null;
    target.tvEndTomorrow = null;
    target.rlEndMonth = null;
    target.tvEndMonth = null;
    target.rlEndEmpty = null;
    target.tvEndEmpty = null;
    // Init and apply have no label field to clear, unlike every row above them.
    target.rlFilterInit = null;
    target.rlFilterApply = null;
    target.tbFilter = null;

    // Removing each listener breaks the link from view to listener to activity. Without it, a view
    // that outlives this binding would keep the activity reachable and could still call
    // onViewClick on it. These fields are always non-null here, because the constructor sets all
    // of them and a() runs at most once.
    sortSttsView.setOnClickListener(null);
    sortSttsView = null;
    sortRecentView.setOnClickListener(null);
    sortRecentView = null;
    sortEndView.setOnClickListener(null);
    sortEndView = null;
    sortPriorityView.setOnClickListener(null);
    sortPriorityView = null;
    sttsRequestView.setOnClickListener(null);
    sttsRequestView = null;
    sttsProgressView.setOnClickListener(null);
    sttsProgressView = null;
    sttsFeedbackView.setOnClickListener(null);
    sttsFeedbackView = null;
    sttsCompleteView.setOnClickListener(null);
    sttsCompleteView = null;
    sttsHoldView.setOnClickListener(null);
    sttsHoldView = null;
    priorityUrgencyView.setOnClickListener(null);
    priorityUrgencyView = null;
    priorityHighView.setOnClickListener(null);
    priorityHighView = null;
    priorityNormalView.setOnClickListener(null);
    priorityNormalView = null;
    priorityLowView.setOnClickListener(null);
    priorityLowView = null;
    priorityNoneView.setOnClickListener(null);
    priorityNoneView = null;
    startAllView.setOnClickListener(null);
    startAllView = null;
    startTodayView.setOnClickListener(null);
    startTodayView = null;
    startTomorrowView.setOnClickListener(null);
    startTomorrowView = null;
    startMonthView.setOnClickListener(null);
    startMonthView = null;
    startEmptyView.setOnClickListener(null);
    startEmptyView = null;
    endAllView.setOnClickListener(null);
    endAllView = null;
    endTodayView.setOnClickListener(null);
    endTodayView = null;
    endTomorrowView.setOnClickListener(null);
    endTomorrowView = null;
    endMonthView.setOnClickListener(null);
    endMonthView = null;
    endEmptyView.setOnClickListener(null);
    endEmptyView = null;
    filterInitView.setOnClickListener(null);
    filterInitView = null;
    filterApplyView.setOnClickListener(null);
    filterApplyView = null;
  }
}
