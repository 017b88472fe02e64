/*
 * Base data binding for the password settings screen, exposing its button, toolbar, message text,
 * outer layout and two included edit-text layouts as final fields. The subclass supplies every
 * view through the protected constructor, so these references are fixed once built and are never
 * reassigned.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class EditPasswordSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPassword;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Each included layout is exposed as its own binding, so its inner views are reached through it
   * rather than directly.
   */
  @NonNull
  public final CommEdittextLayoutBinding passwordOneLayout;

  @NonNull
  public final CommEdittextLayoutBinding passwordTwoLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView passwordMsgView;

  /**
   * Hands the root view and local field count to ViewDataBinding, then stores each
   * already-resolved view in its field.
   */
  protected EditPasswordSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPassword, LinearLayout rootLayout,
      CommEdittextLayoutBinding passwordOneLayout, CommEdittextLayoutBinding passwordTwoLayout,
      Toolbar toolbar, TextView passwordMsgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPassword = btnPassword;
    this.rootLayout = rootLayout;
    this.passwordOneLayout = passwordOneLayout;
    this.passwordTwoLayout = passwordTwoLayout;
    this.toolbar = toolbar;
    this.passwordMsgView = passwordMsgView;
  }
}
