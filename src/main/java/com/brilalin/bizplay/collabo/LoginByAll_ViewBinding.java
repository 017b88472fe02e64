/*
 * Binds LoginByAll's annotated view fields from a root view and clears them again. The constructor
 * looks up each id in source and stores the view in the matching target field, failing if a view
 * is missing or, for typed fields, of the wrong type. unbind nulls every bound field and drops the
 * target. A second unbind throws, so the object supports exactly one bind/unbind cycle.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginByAll_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private LoginByAll target;

  @UiThread
  public LoginByAll_ViewBinding(LoginByAll target, View source) {
    this.target = target;

    target.ll_EnterLoginTab = Utils.findRequiredViewAsType(source, R.id.ll_EnterLoginTab, "field 'll_EnterLoginTab'", LinearLayout.class);
    target.tv_EnterLoginEmployee = Utils.findRequiredViewAsType(source, R.id.tv_EnterLoginEmployee, "field 'tv_EnterLoginEmployee'", TextView.class);
    target.tv_EnterLoginGuest = Utils.findRequiredViewAsType(source, R.id.tv_EnterLoginGuest, "field 'tv_EnterLoginGuest'", TextView.class);
    // The three include fields are plain Views, so no type is checked for them.
    target.inc_edittext_enter_domain = Utils.findRequiredView(source, R.id.inc_edittext_enter_domain, "field 'inc_edittext_enter_domain'");
    target.inc_edittext_enter_id = Utils.findRequiredView(source, R.id.inc_edittext_enter_id, "field 'inc_edittext_enter_id'");
    target.inc_edittext_enter_pwd = Utils.findRequiredView(source, R.id.inc_edittext_enter_pwd, "field 'inc_edittext_enter_pwd'");
    target.ll_EnterFindPassword = Utils.findRequiredViewAsType(source, R.id.ll_EnterFindPassword, "field 'll_EnterFindPassword'", LinearLayout.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.btn_Enterlogin = Utils.findRequiredViewAsType(source, R.id.btn_Enterlogin, "field 'btn_Enterlogin'", Button.class);
    target.ll_EnterLogin = Utils.findRequiredViewAsType(source, R.id.ll_EnterLogin, "field 'll_EnterLogin'", LinearLayout.class);
    target.ll_Login = Utils.findRequiredViewAsType(source, R.id.ll_Login, "field 'll_Login'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByAll target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then the fields are cleared through the local copy.
    this.target = null;

    target.ll_EnterLoginTab = null;
    target.tv_EnterLoginEmployee = null;
    target.tv_EnterLoginGuest = null;
    target.inc_edittext_enter_domain = null;
    target.inc_edittext_enter_id = null;
    target.inc_edittext_enter_pwd = null;
    target.ll_EnterFindPassword = null;
    target.btn_login = null;
    target.btn_Enterlogin = null;
    target.ll_EnterLogin = null;
    target.ll_Login = null;
  }
}
