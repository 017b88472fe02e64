/*
 * Binds GuestLoginActivity's six view fields to their views by id and clears them again on unbind.
 * The constructor looks up each view in the given root and casts it to the field's type. unbind
 * can run only once, because the target is cleared first.
 */
package com.brilalin.bizplay.collabo.guest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class GuestLoginActivity_ViewBinding implements Unbinder {
  private GuestLoginActivity target;

  @UiThread
  public GuestLoginActivity_ViewBinding(GuestLoginActivity target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in the message, when the id is not found or
    // the view is not of the given type.
    target.tb_guest_login = Utils.findRequiredViewAsType(source, R.id.tb_guest_login, "field 'tb_guest_login'", Toolbar.class);
    target.iv_CompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_CompanyLogo, "field 'iv_CompanyLogo'", ImageView.class);
    target.tv_CompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
    target.tv_CompanyUrl = Utils.findRequiredViewAsType(source, R.id.tv_CompanyUrl, "field 'tv_CompanyUrl'", TextView.class);
    target.fl_KakaoLogin = Utils.findRequiredViewAsType(source, R.id.fl_KakaoLogin, "field 'fl_KakaoLogin'", FrameLayout.class);
    target.ll_GoogleLogin = Utils.findRequiredViewAsType(source, R.id.ll_GoogleLogin, "field 'll_GoogleLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuestLoginActivity target = this.target;
    // A second call to unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_guest_login = null;
    target.iv_CompanyLogo = null;
    target.tv_CompanyName = null;
    target.tv_CompanyUrl = null;
    target.fl_KakaoLogin = null;
    target.ll_GoogleLogin = null;
  }
}
