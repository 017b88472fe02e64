package com.brilalin.bizplay.collabo.lockscreen;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;
  private View viewPadCancel;
  private View viewPadDelete;
  private View viewPad0;
  private View viewPad1;
  private View viewPad2;
  private View viewPad3;
  private View viewPad4;
  private View viewPad5;
  private View viewPad6;
  private View viewPad7;
  private View viewPad8;
  private View viewPad9;

  @UiThread
  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    View view;
    target.rlFingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'rlFingerprint'", RelativeLayout.class);
    target.tvPasswordDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_password_description_1, "field 'tvPasswordDescription1'", TextView.class);
    target.tvPasswordDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_password_description_2, "field 'tvPasswordDescription2'", TextView.class);
    target.passwordView1 = Utils.findRequiredViewAsType(source, R.id.password_view_1, "field 'passwordView1'", View.class);
    target.passwordView2 = Utils.findRequiredViewAsType(source, R.id.password_view_2, "field 'passwordView2'", View.class);
    target.passwordView3 = Utils.findRequiredViewAsType(source, R.id.password_view_3, "field 'passwordView3'", View.class);
    target.passwordView4 = Utils.findRequiredViewAsType(source, R.id.password_view_4, "field 'passwordView4'", View.class);
    target.rlFingerprintCorrect = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint_correct, "field 'rlFingerprintCorrect'", RelativeLayout.class);
    target.rlFingerprintIncorrect = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint_incorrect, "field 'rlFingerprintIncorrect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pad_cancel, "field 'tvPadCancel' and method 'onViewClick'");
    target.tvPadCancel = Utils.castView(view, R.id.tv_pad_cancel, "field 'tvPadCancel'", TextView.class);
    viewPadCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pad_delete, "field 'tvPadDelete' and method 'onViewClick'");
    target.tvPadDelete = Utils.castView(view, R.id.rl_pad_delete, "field 'tvPadDelete'", RelativeLayout.class);
    viewPadDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_0, "field 'tvPad0' and method 'onViewClick'");
    target.tvPad0 = Utils.castView(view, R.id.tv_pad_0, "field 'tvPad0'", TextView.class);
    viewPad0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_1, "field 'tvPad1' and method 'onViewClick'");
    target.tvPad1 = Utils.castView(view, R.id.tv_pad_1, "field 'tvPad1'", TextView.class);
    viewPad1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_2, "field 'tvPad2' and method 'onViewClick'");
    target.tvPad2 = Utils.castView(view, R.id.tv_pad_2, "field 'tvPad2'", TextView.class);
    viewPad2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_3, "field 'tvPad3' and method 'onViewClick'");
    target.tvPad3 = Utils.castView(view, R.id.tv_pad_3, "field 'tvPad3'", TextView.class);
    viewPad3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_4, "field 'tvPad4' and method 'onViewClick'");
    target.tvPad4 = Utils.castView(view, R.id.tv_pad_4, "field 'tvPad4'", TextView.class);
    viewPad4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_5, "field 'tvPad5' and method 'onViewClick'");
    target.tvPad5 = Utils.castView(view, R.id.tv_pad_5, "field 'tvPad5'", TextView.class);
    viewPad5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_6, "field 'tvPad6' and method 'onViewClick'");
    target.tvPad6 = Utils.castView(view, R.id.tv_pad_6, "field 'tvPad6'", TextView.class);
    viewPad6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_7, "field 'tvPad7' and method 'onViewClick'");
    target.tvPad7 = Utils.castView(view, R.id.tv_pad_7, "field 'tvPad7'", TextView.class);
    viewPad7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_8, "field 'tvPad8' and method 'onViewClick'");
    target.tvPad8 = Utils.castView(view, R.id.tv_pad_8, "field 'tvPad8'", TextView.class);
    viewPad8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_9, "field 'tvPad9' and method 'onViewClick'");
    target.tvPad9 = Utils.castView(view, R.id.tv_pad_9, "field 'tvPad9'", TextView.class);
    viewPad9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFingerprint = null;
    target.tvPasswordDescription1 = null;
    target.tvPasswordDescription2 = null;
    target.passwordView1 = null;
    target.passwordView2 = null;
    target.passwordView3 = null;
    target.passwordView4 = null;
    target.rlFingerprintCorrect = null;
    target.rlFingerprintIncorrect = null;
    target.tvPadCancel = null;
    target.tvPadDelete = null;
    target.tvPad0 = null;
    target.tvPad1 = null;
    target.tvPad2 = null;
    target.tvPad3 = null;
    target.tvPad4 = null;
    target.tvPad5 = null;
    target.tvPad6 = null;
    target.tvPad7 = null;
    target.tvPad8 = null;
    target.tvPad9 = null;

    viewPadCancel.setOnClickListener(null);
    viewPadCancel = null;
    viewPadDelete.setOnClickListener(null);
    viewPadDelete = null;
    viewPad0.setOnClickListener(null);
    viewPad0 = null;
    viewPad1.setOnClickListener(null);
    viewPad1 = null;
    viewPad2.setOnClickListener(null);
    viewPad2 = null;
    viewPad3.setOnClickListener(null);
    viewPad3 = null;
    viewPad4.setOnClickListener(null);
    viewPad4 = null;
    viewPad5.setOnClickListener(null);
    viewPad5 = null;
    viewPad6.setOnClickListener(null);
    viewPad6 = null;
    viewPad7.setOnClickListener(null);
    viewPad7 = null;
    viewPad8.setOnClickListener(null);
    viewPad8 = null;
    viewPad9.setOnClickListener(null);
    viewPad9 = null;
  }
}
