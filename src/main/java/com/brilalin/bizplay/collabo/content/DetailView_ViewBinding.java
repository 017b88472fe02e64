/*
 * Binds DetailView's floating menu, its five action buttons, the menu background and two gray
 * bottom views from the inflated layout into the activity's fields. Clicks on every bound view
 * except the menu itself go to DetailView.onClick. The constructor runs on the UI thread once the
 * layout is in place. unbind clears the fields and listeners and may be called only once.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.brilalin.bizplay.collabo.R;

public class DetailView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second unbind.
   */
  private DetailView target;

  /**
   * These view fields are kept only so that unbind can remove the click listeners attached here.
   */
  private View viewAddFloatingMenuBackground;

  private View viewFbInvite;

  private View viewBottomGrayView;

  private View viewFbTodo;

  private View viewFbTask;

  private View viewBottomGrayView2;

  private View viewFbCalendar;

  private View viewFbWrite;

  @UiThread
  public DetailView_ViewBinding(DetailView target, View source) {
    this.target = target;

    // findRequiredView throws an error naming the field when the id is missing, so a layout
    // without any of these views fails at bind time rather than later.
    target.AddFloatingMenu = Utils.findRequiredViewAsType(source, R.id.AddFloatingMenu, "field 'AddFloatingMenu'", FloatingActionMenu.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fb_invite, "field 'fb_Invite' and method 'onClick'");
    target.fb_Invite = Utils.castView(view, R.id.fb_invite, "field 'fb_Invite'", FloatingActionButton.class);
    viewFbInvite = view;
    // The debouncing listener filters a rapid repeat click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_todo, "field 'fb_Todo' and method 'onClick'");
    target.fb_Todo = Utils.castView(view, R.id.fb_todo, "field 'fb_Todo'", FloatingActionButton.class);
    viewFbTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_task, "field 'fb_Task' and method 'onClick'");
    target.fb_Task = Utils.castView(view, R.id.fb_task, "field 'fb_Task'", FloatingActionButton.class);
    viewFbTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_calendar, "field 'fb_Calendar' and method 'onClick'");
    target.fb_Calendar = Utils.castView(view, R.id.fb_calendar, "field 'fb_Calendar'", FloatingActionButton.class);
    viewFbCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_write, "field 'fb_Write' and method 'onClick'");
    target.fb_Write = Utils.castView(view, R.id.fb_write, "field 'fb_Write'", FloatingActionButton.class);
    viewFbWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The background and both gray views are plain Views, so no cast is needed; their taps reach
    // the same onClick, which has to tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.AddFloatingMenuBackground, "field 'AddFloatingMenuBackground' and method 'onClick'");
    target.AddFloatingMenuBackground = view;
    viewAddFloatingMenuBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomGrayView, "field 'bottomGrayView' and method 'onClick'");
    target.bottomGrayView = view;
    viewBottomGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomGrayView2, "field 'bottomGrayView2' and method 'onClick'");
    target.bottomGrayView2 = view;
    viewBottomGrayView2 = view;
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
    // Copies target to a local before clearing the field, so the activity fields below can still
    // be nulled.
    DetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AddFloatingMenu = null;
    target.fb_Invite = null;
    target.fb_Todo = null;
    target.fb_Task = null;
    target.fb_Calendar = null;
    target.fb_Write = null;
    target.AddFloatingMenuBackground = null;
    target.bottomGrayView = null;
    target.bottomGrayView2 = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    viewFbInvite.setOnClickListener(null);
    viewFbInvite = null;
    viewFbTodo.setOnClickListener(null);
    viewFbTodo = null;
    viewFbTask.setOnClickListener(null);
    viewFbTask = null;
    viewFbCalendar.setOnClickListener(null);
    viewFbCalendar = null;
    viewFbWrite.setOnClickListener(null);
    viewFbWrite = null;
    viewAddFloatingMenuBackground.setOnClickListener(null);
    viewAddFloatingMenuBackground = null;
    viewBottomGrayView.setOnClickListener(null);
    viewBottomGrayView = null;
    viewBottomGrayView2.setOnClickListener(null);
    viewBottomGrayView2 = null;
  }
}
