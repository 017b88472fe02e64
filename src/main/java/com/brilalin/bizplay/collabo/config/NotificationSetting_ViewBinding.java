/*
 * Connects NotificationSetting to its layout. The constructor finds each view by id in source,
 * stores it in the activity's matching field, and for clickable views installs a
 * DebouncingOnClickListener that forwards to onViewClick. Clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after clearing every activity field.
 * Because each lookup is required, the layout must contain every id referenced here.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class NotificationSetting_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private NotificationSetting target;

  /**
   * This and the following view fields hold clickable views only so unbind can remove their
   * listeners later.
   */
  private View viewAllNotificationSwitch;

  private View viewChatNotificationSwitch;

  private View viewNotificationPopup;

  private View viewSoundSwitch;

  private View viewVibrateSwitch;

  private View viewSnoozeSwitch;

  private View viewStartTime;

  private View viewEndTime;

  private View viewChannelChatting;

  @UiThread
  public NotificationSetting_ViewBinding(final NotificationSetting target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step. A missing id or wrong type
    // fails here, with the field name taken from the message text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found first and cast second, so the same object fills the activity
    // field, is kept for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.allNotificationSwitch, "field 'allNotificationSwitch' and method 'onViewClick'");
    target.allNotificationSwitch = Utils.castView(view, R.id.allNotificationSwitch, "field 'allNotificationSwitch'", SwitchCompat.class);
    viewAllNotificationSwitch = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap does not run onViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.llNotification = Utils.findRequiredViewAsType(source, R.id.llNotification, "field 'llNotification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chatNotificationSwitch, "field 'chatNotificationSwitch' and method 'onViewClick'");
    target.chatNotificationSwitch = Utils.castView(view, R.id.chatNotificationSwitch, "field 'chatNotificationSwitch'", SwitchCompat.class);
    viewChatNotificationSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.llChannelNotification = Utils.findRequiredViewAsType(source, R.id.llChannelNotification, "field 'llChannelNotification'", LinearLayout.class);
    target.tvChannelChatting = Utils.findRequiredViewAsType(source, R.id.tvChannelChatting, "field 'tvChannelChatting'", TextView.class);
    target.llNotificationInfo = Utils.findRequiredViewAsType(source, R.id.llNotificationInfo, "field 'llNotificationInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llNotificationPopup, "field 'llNotificationPopup' and method 'onViewClick'");
    target.llNotificationPopup = Utils.castView(view, R.id.llNotificationPopup, "field 'llNotificationPopup'", LinearLayout.class);
    viewNotificationPopup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tvPopup, "field 'tvPopup'", TextView.class);
    target.llAlarmPopupOption = Utils.findRequiredViewAsType(source, R.id.llAlarmPopupOption, "field 'llAlarmPopupOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.soundSwitch, "field 'soundSwitch' and method 'onViewClick'");
    target.soundSwitch = Utils.castView(view, R.id.soundSwitch, "field 'soundSwitch'", SwitchCompat.class);
    viewSoundSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vibrateSwitch, "field 'vibrateSwitch' and method 'onViewClick'");
    target.vibrateSwitch = Utils.castView(view, R.id.vibrateSwitch, "field 'vibrateSwitch'", SwitchCompat.class);
    viewVibrateSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.llSnooze = Utils.findRequiredViewAsType(source, R.id.llSnooze, "field 'llSnooze'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.snoozeSwitch, "field 'snoozeSwitch' and method 'onViewClick'");
    target.snoozeSwitch = Utils.castView(view, R.id.snoozeSwitch, "field 'snoozeSwitch'", SwitchCompat.class);
    viewSnoozeSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // clChannelChatting has no field in the activity; it only gets a listener, and onViewClick
    // opens the system channel page for its id.
    view = Utils.findRequiredView(source, R.id.clChannelChatting, "method 'onViewClick'");
    viewChannelChatting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSetting target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout views.
    target.toolbar = null;
    target.allNotificationSwitch = null;
    target.llNotification = null;
    target.chatNotificationSwitch = null;
    target.llChannelNotification = null;
    target.tvChannelChatting = null;
    target.llNotificationInfo = null;
    target.llNotificationPopup = null;
    target.tvPopup = null;
    target.llAlarmPopupOption = null;
    target.soundSwitch = null;
    target.vibrateSwitch = null;
    target.llSnooze = null;
    target.snoozeSwitch = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Removing each listener drops the reference to the activity that the listener captured,
    // before the view reference itself is cleared.
    viewAllNotificationSwitch.setOnClickListener(null);
    viewAllNotificationSwitch = null;
    viewChatNotificationSwitch.setOnClickListener(null);
    viewChatNotificationSwitch = null;
    viewNotificationPopup.setOnClickListener(null);
    viewNotificationPopup = null;
    viewSoundSwitch.setOnClickListener(null);
    viewSoundSwitch = null;
    viewVibrateSwitch.setOnClickListener(null);
    viewVibrateSwitch = null;
    viewSnoozeSwitch.setOnClickListener(null);
    viewSnoozeSwitch = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewChannelChatting.setOnClickListener(null);
    viewChannelChatting = null;
  }
}
