/*
 * Generated ButterKnife binding for PrivateSignUpFragment. The constructor finds the complete
 * button, the startWithGoogle text and the ll_LoginByAll view, and stores the first two in the
 * fragment's fields. Clicks on all three go to onClick through debouncing listeners. unbind clears
 * the target first, so a second call throws IllegalStateException, then nulls both fields and
 * detaches each listener.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class PrivateSignUpFragment_ViewBinding implements Unbinder {
  private PrivateSignUpFragment target;

  private View signUpCompleteView;

  private View startWithGoogleView;

  /**
   * ll_LoginByAll is bound only for clicks, so its view is kept here and never assigned to a
   * fragment field.
   */
  private View loginByAllView;

  @UiThread
  public PrivateSignUpFragment_ViewBinding(final PrivateSignUpFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout lacking any of the three ids fails when the fragment
    // binds.
    view = Utils.findRequiredView(source, R.id.btn_SignUpComplete, "field 'btn_SignUpComplete' and method 'onClick'");
    target.btn_SignUpComplete = Utils.castView(view, R.id.btn_SignUpComplete, "field 'btn_SignUpComplete'", Button.class);
    signUpCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.startWithGoogle, "field 'startWithGoogle' and method 'onClick'");
    target.startWithGoogle = Utils.castView(view, R.id.startWithGoogle, "field 'startWithGoogle'", TextView.class);
    startWithGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_LoginByAll, "method 'onClick'");
    loginByAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateSignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_SignUpComplete = null;
    target.startWithGoogle = null;

    signUpCompleteView.setOnClickListener(null);
    signUpCompleteView = null;
    startWithGoogleView.setOnClickListener(null);
    startWithGoogleView = null;
    loginByAllView.setOnClickListener(null);
    loginByAllView = null;
  }
}
