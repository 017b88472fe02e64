/*
 * Wires TaskFilterActivity to its inflated layout and later undoes that wiring. The constructor
 * walks the layout under source once. It finds each required view by its resource id, casts it and
 * stores it in a field of the activity. For each clickable row it also records the view in this
 * object and attaches a listener that calls back into the activity. unbind() reverses this in two
 * passes: it clears the activity's view fields, then detaches and forgets the listeners held here.
 * unbind() may run only once, because a second call finds target already null and throws.
 */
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
 * row is also kept in a field of this class so unbind() can later take its listener off again. There
 * are 26 such rows. Every one of them sends its clicks to the same target.onViewClick, so that
 * method has to tell the rows apart by the view it is given.
 */
public class TaskFilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() treats its null state as the
   * "already cleared" flag, which is what makes a second call throw.
   */
  private TaskFilterActivity target;

  /**
   * There is one field per clickable row, written once in the constructor and cleared in unbind()
   * right after its listener is removed. The TextView labels and the toolbar get no field here
   * because nothing is attached to them.
   */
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
   * Must run on the main thread, since it sets listeners on views. Every lookup is required.
   * Butterknife's findRequiredView throws if the layout lacks an id, and castView throws if a view
   * with that id has the wrong class. Either failure stops the constructor partway, leaving the
   * activity with only the fields assigned before it.
   */
  @UiThread
  public TaskFilterActivity_ViewBinding(TaskFilterActivity target, View source) {
    // Read only by unbind(). The listeners below capture the constructor parameter instead, so
    // clearing this field does not stop them from reaching the activity.
    this.target = target;

    // A single local is reused for every clickable row. Each row is fetched untyped first, so the
    // same object can be cast into the activity's RelativeLayout field and also saved in a View
    // field here.
    View view;
    // The last argument only describes this binding for the exception message Butterknife builds
    // when the id is missing. It does not affect which view is found.
    view = Utils.findRequiredView(source, R.id.rl_sort_stts, "field 'rlSortStts' and method 'onViewClick'");
    target.rl_sort_stts = Utils.castView(view, R.id.rl_sort_stts, "field 'rlSortStts'", RelativeLayout.class);
    // Kept here, not read back from target, because unbind() nulls the activity's fields before it
    // removes the listeners.
    sortSttsView = view;
    // The listener uses the constructor's target parameter, not this.target. Clearing this.target
    // in unbind() therefore does not free the activity while the view still holds this listener, which
    // is why unbind() must also remove each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick runs only for clicks the debouncing base class lets through. That class keeps one
      // flag shared by all of Butterknife's debouncing listeners and drops any click until the
      // main thread runs the re-enable message posted by the last accepted click. So tapping two
      // rows within the same frame delivers only the first to onViewClick.
      @Override
      public void doClick(View v) {
        // v is the clicked row itself, the same object stored in the activity's matching rl_
        // field. This lets onViewClick tell rows apart by id or by reference.
        target.onViewClick(v);
      }
    });
    // The label for the row above is looked up and cast in one step, because it needs no listener
    // and no entry in this class.
    target.tv_sort_stts = Utils.findRequiredViewAsType(source, R.id.tv_sort_stts, "field 'tvSortStts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort_recent, "field 'rlSortRecent' and method 'onViewClick'");
    target.rl_sort_recent = Utils.castView(view, R.id.rl_sort_recent, "field 'rlSortRecent'", RelativeLayout.class);
    sortRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_sort_recent = Utils.findRequiredViewAsType(source, R.id.tv_sort_recent, "field 'tvSortRecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort_end, "field 'rlSortEnd' and method 'onViewClick'");
    target.rl_sort_end = Utils.castView(view, R.id.rl_sort_end, "field 'rlSortEnd'", RelativeLayout.class);
    sortEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_sort_end = Utils.findRequiredViewAsType(source, R.id.tv_sort_end, "field 'tvSortEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort_priority, "field 'rlSortPriority' and method 'onViewClick'");
    target.rl_sort_priority = Utils.castView(view, R.id.rl_sort_priority, "field 'rlSortPriority'", RelativeLayout.class);
    sortPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_sort_priority = Utils.findRequiredViewAsType(source, R.id.tv_sort_priority, "field 'tvSortPriority'", TextView.class);
    // Adding a row means changing three places: a View field above, a block like this one, and two
    // lines in unbind(). A row that is missed in unbind() keeps its listener, and through it the
    // activity, after teardown.
    view = Utils.findRequiredView(source, R.id.rl_stts_request, "field 'rlSttsRequest' and method 'onViewClick'");
    target.rl_stts_request = Utils.castView(view, R.id.rl_stts_request, "field 'rlSttsRequest'", RelativeLayout.class);
    sttsRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_stts_request = Utils.findRequiredViewAsType(source, R.id.tv_stts_request, "field 'tvSttsRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stts_progress, "field 'rlSttsProgress' and method 'onViewClick'");
    target.rl_stts_progress = Utils.castView(view, R.id.rl_stts_progress, "field 'rlSttsProgress'", RelativeLayout.class);
    sttsProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_stts_progress = Utils.findRequiredViewAsType(source, R.id.tv_stts_progress, "field 'tvSttsProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stts_feedback, "field 'rlSttsFeedback' and method 'onViewClick'");
    target.rl_stts_feedback = Utils.castView(view, R.id.rl_stts_feedback, "field 'rlSttsFeedback'", RelativeLayout.class);
    sttsFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_stts_feedback = Utils.findRequiredViewAsType(source, R.id.tv_stts_feedback, "field 'tvSttsFeedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stts_complete, "field 'rlSttsComplete' and method 'onViewClick'");
    target.rl_stts_complete = Utils.castView(view, R.id.rl_stts_complete, "field 'rlSttsComplete'", RelativeLayout.class);
    sttsCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_stts_complete = Utils.findRequiredViewAsType(source, R.id.tv_stts_complete, "field 'tvSttsComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stts_hold, "field 'rlSttsHold' and method 'onViewClick'");
    target.rl_stts_hold = Utils.castView(view, R.id.rl_stts_hold, "field 'rlSttsHold'", RelativeLayout.class);
    sttsHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_stts_hold = Utils.findRequiredViewAsType(source, R.id.tv_stts_hold, "field 'tvSttsHold'", TextView.class);
    // These rows follow the same row-then-label order as the blocks above. Each label is bound
    // after its row, so a missing label id throws only after the row's listener is already
    // attached.
    view = Utils.findRequiredView(source, R.id.rl_priority_urgency, "field 'rlPriorityUrgency' and method 'onViewClick'");
    target.rl_priority_urgency = Utils.castView(view, R.id.rl_priority_urgency, "field 'rlPriorityUrgency'", RelativeLayout.class);
    priorityUrgencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_priority_urgency = Utils.findRequiredViewAsType(source, R.id.tv_priority_urgency, "field 'tvPriorityUrgency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_priority_high, "field 'rlPriorityHigh' and method 'onViewClick'");
    target.rl_priority_high = Utils.castView(view, R.id.rl_priority_high, "field 'rlPriorityHigh'", RelativeLayout.class);
    priorityHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_priority_high = Utils.findRequiredViewAsType(source, R.id.tv_priority_high, "field 'tvPriorityHigh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_priority_normal, "field 'rlPriorityNormal' and method 'onViewClick'");
    target.rl_priority_normal = Utils.castView(view, R.id.rl_priority_normal, "field 'rlPriorityNormal'", RelativeLayout.class);
    priorityNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_priority_normal = Utils.findRequiredViewAsType(source, R.id.tv_priority_normal, "field 'tvPriorityNormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_priority_low, "field 'rlPriorityLow' and method 'onViewClick'");
    target.rl_priority_low = Utils.castView(view, R.id.rl_priority_low, "field 'rlPriorityLow'", RelativeLayout.class);
    priorityLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_priority_low = Utils.findRequiredViewAsType(source, R.id.tv_priority_low, "field 'tvPriorityLow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_priority_none, "field 'rlPriorityNone' and method 'onViewClick'");
    target.rl_priority_none = Utils.castView(view, R.id.rl_priority_none, "field 'rlPriorityNone'", RelativeLayout.class);
    priorityNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_priority_none = Utils.findRequiredViewAsType(source, R.id.tv_priority_none, "field 'tvPriorityNone'", TextView.class);
    // Each row from here on still forwards to the one shared onViewClick. The handler, not this
    // class, decides whether rows in a group act as alternatives to one another.
    view = Utils.findRequiredView(source, R.id.rl_start_all, "field 'rlStartAll' and method 'onViewClick'");
    target.rl_start_all = Utils.castView(view, R.id.rl_start_all, "field 'rlStartAll'", RelativeLayout.class);
    startAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_start_all = Utils.findRequiredViewAsType(source, R.id.tv_start_all, "field 'tvStartAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_today, "field 'rlStartToday' and method 'onViewClick'");
    target.rl_start_today = Utils.castView(view, R.id.rl_start_today, "field 'rlStartToday'", RelativeLayout.class);
    startTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_start_today = Utils.findRequiredViewAsType(source, R.id.tv_start_today, "field 'tvStartToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_tomorrow, "field 'rlStartTomorrow' and method 'onViewClick'");
    target.rl_start_tomorrow = Utils.castView(view, R.id.rl_start_tomorrow, "field 'rlStartTomorrow'", RelativeLayout.class);
    startTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_start_tomorrow = Utils.findRequiredViewAsType(source, R.id.tv_start_tomorrow, "field 'tvStartTomorrow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_month, "field 'rlStartMonth' and method 'onViewClick'");
    target.rl_start_month = Utils.castView(view, R.id.rl_start_month, "field 'rlStartMonth'", RelativeLayout.class);
    startMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_start_month = Utils.findRequiredViewAsType(source, R.id.tv_start_month, "field 'tvStartMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_empty, "field 'rlStartEmpty' and method 'onViewClick'");
    target.rl_start_empty = Utils.castView(view, R.id.rl_start_empty, "field 'rlStartEmpty'", RelativeLayout.class);
    startEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_start_empty = Utils.findRequiredViewAsType(source, R.id.tv_start_empty, "field 'tvStartEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_all, "field 'rlEndAll' and method 'onViewClick'");
    target.rl_end_all = Utils.castView(view, R.id.rl_end_all, "field 'rlEndAll'", RelativeLayout.class);
    endAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_end_all = Utils.findRequiredViewAsType(source, R.id.tv_end_all, "field 'tvEndAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_today, "field 'rlEndToday' and method 'onViewClick'");
    target.rl_end_today = Utils.castView(view, R.id.rl_end_today, "field 'rlEndToday'", RelativeLayout.class);
    endTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_end_today = Utils.findRequiredViewAsType(source, R.id.tv_end_today, "field 'tvEndToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_tomorrow, "field 'rlEndTomorrow' and method 'onViewClick'");
    target.rl_end_tomorrow = Utils.castView(view, R.id.rl_end_tomorrow, "field 'rlEndTomorrow'", RelativeLayout.class);
    endTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_end_tomorrow = Utils.findRequiredViewAsType(source, R.id.tv_end_tomorrow, "field 'tvEndTomorrow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_month, "field 'rlEndMonth' and method 'onViewClick'");
    target.rl_end_month = Utils.castView(view, R.id.rl_end_month, "field 'rlEndMonth'", RelativeLayout.class);
    endMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_end_month = Utils.findRequiredViewAsType(source, R.id.tv_end_month, "field 'tvEndMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_empty, "field 'rlEndEmpty' and method 'onViewClick'");
    target.rl_end_empty = Utils.castView(view, R.id.rl_end_empty, "field 'rlEndEmpty'", RelativeLayout.class);
    endEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_end_empty = Utils.findRequiredViewAsType(source, R.id.tv_end_empty, "field 'tvEndEmpty'", TextView.class);
    // Unlike every row above, neither this row nor the next is followed by a label lookup, so the
    // activity gets no tv_ field for either.
    view = Utils.findRequiredView(source, R.id.rl_filter_init, "field 'rlFilterInit' and method 'onViewClick'");
    target.rl_filter_init = Utils.castView(view, R.id.rl_filter_init, "field 'rlFilterInit'", RelativeLayout.class);
    filterInitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This is the last clickable row. Only once it is reached have all row fields here been set,
    // which is what unbind() relies on when it calls setOnClickListener on each without a null
    // check.
    view = Utils.findRequiredView(source, R.id.rl_filter_apply, "field 'rlFilterApply' and method 'onViewClick'");
    target.rl_filter_apply = Utils.castView(view, R.id.rl_filter_apply, "field 'rlFilterApply'", RelativeLayout.class);
    filterApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The toolbar is the one bound view with no listener and no entry among this class's own
    // fields, so unbind() only nulls the activity's field for it.
    target.tb_filter = Utils.findRequiredViewAsType(source, R.id.tb_filter, "field 'tbFilter'", Toolbar.class);
  }

  /**
   * Tears the binding down once the activity no longer needs its views. A second call throws
   * instead of doing nothing, so callers must call it exactly once after a successful constructor.
   */
  @Override
  public void unbind() {
    // The local copy keeps the activity available for the rest of the method, after the field
    // itself is cleared two lines below.
    TaskFilterActivity target = this.target;
    // The constructor always sets the field, so null here can only mean an earlier unbind(). This
    // is the only place a repeated teardown is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step. If a later line were to throw, a retry would still be
    // rejected here rather than run part of the teardown a second time.
    this.target = null;

    // The activity's fields are cleared in the order the constructor set them. After this, any
    // activity code that reads one of them gets null, so the activity must not touch these views
    // once unbind() has run.
    target.rl_sort_stts = null;
    target.tv_sort_stts = null;
    target.rl_sort_recent = null;
    target.tv_sort_recent = null;
    target.rl_sort_end = null;
    target.tv_sort_end = null;
    target.rl_sort_priority = null;
    target.tv_sort_priority = null;
    target.rl_stts_request = null;
    target.tv_stts_request = null;
    target.rl_stts_progress = null;
    target.tv_stts_progress = null;
    target.rl_stts_feedback = null;
    target.tv_stts_feedback = null;
    target.rl_stts_complete = null;
    target.tv_stts_complete = null;
    target.rl_stts_hold = null;
    target.tv_stts_hold = null;
    target.rl_priority_urgency = null;
    target.tv_priority_urgency = null;
    target.rl_priority_high = null;
    target.tv_priority_high = null;
    target.rl_priority_normal = null;
    target.tv_priority_normal = null;
    target.rl_priority_low = null;
    target.tv_priority_low = null;
    target.rl_priority_none = null;
    target.tv_priority_none = null;
    target.rl_start_all = null;
    target.tv_start_all = null;
    target.rl_start_today = null;
    target.tv_start_today = null;
    target.rl_start_tomorrow = null;
    target.tv_start_tomorrow = null;
    target.rl_start_month = null;
    target.tv_start_month = null;
    target.rl_start_empty = null;
    target.tv_start_empty = null;
    target.rl_end_all = null;
    target.tv_end_all = null;
    target.rl_end_today = null;
    target.tv_end_today = null;
    target.rl_end_tomorrow = null;
    target.tv_end_tomorrow = null;
    target.rl_end_month = null;
    target.tv_end_month = null;
    target.rl_end_empty = null;
    target.tv_end_empty = null;
    // The two rows without labels are cleared on their own here, with no tv_ partner, matching the
    // constructor.
    target.rl_filter_init = null;
    target.rl_filter_apply = null;
    // Nulling the toolbar field is the only teardown it needs, since nothing was attached to it.
    target.tb_filter = null;

    // Removing each listener breaks the link from view to listener to activity. Without it, a view
    // that outlives this binding would keep the activity reachable and could still call
    // onViewClick on it. These fields are always non-null here, because the constructor sets all
    // of them and unbind() runs at most once.
    sortSttsView.setOnClickListener(null);
    // Nulled only after its listener is removed, because this field is the only handle this class
    // keeps on the view. Clearing it first would leave no way to detach the listener.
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
    // Removing the listener drops the view's reference to the anonymous listener, and with it the
    // captured activity. That matters if the layout is held somewhere that lives longer than the
    // activity.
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
    // Each removal acts on one view only. A row still set up in the constructor but removed from
    // this list would keep forwarding clicks to an activity whose fields are already null.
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
    // This is the last row view. Once it is cleared, this object holds no view and no activity, so
    // keeping it around no longer keeps either reachable.
    filterApplyView.setOnClickListener(null);
    filterApplyView = null;
  }
}
