/*
 * ButterKnife view binding for LoginByAllFragment. The constructor finds four required views,
 * assigns btn_login and gives each view a debouncing click listener that forwards to the
 * fragment's onClick. unbind undoes all of this and may run only once.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class LoginByAllFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginByAllFragment target;

  private View btnLoginView;
  private View findPasswordView;
  private View signUpView;
  private View googleView;

  @UiThread
  public LoginByAllFragment_ViewBinding(final LoginByAllFragment target, View source) {
    this.target = target;

    View view;
      // findRequiredView throws when the id is missing from the layout, and the description text
      // names what was being bound.
      view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
      target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
      btnLoginView = view;
      // The debouncing listener drops rapid repeated taps before forwarding to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.ll_FindPassword, "method 'onClick'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MoveSignUpActivity, "method 'onClick'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startWithGoogle, "method 'onClick'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByAllFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the button view.
    target.btn_login = null;


      // Each listener is removed so the views no longer hold the fragment.
      btnLoginView.setOnClickListener(null);
      btnLoginView = null;
      
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    googleView.setOnClickListener(null);
    googleView = null;
      
  }
}
