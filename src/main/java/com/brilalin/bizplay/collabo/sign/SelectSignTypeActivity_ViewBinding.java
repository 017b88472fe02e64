/*
 * Binds the views of SelectSignTypeActivity with ButterKnife. The constructor looks up seven
 * required views under the source view and stores each in a field of the target. unbind clears
 * those fields and drops the target, and a second call to unbind throws.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SelectSignTypeActivity_ViewBinding implements Unbinder {
  private SelectSignTypeActivity target;

  @UiThread
  public SelectSignTypeActivity_ViewBinding(SelectSignTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, naming the field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_TeamJoinCheck = Utils.findRequiredViewAsType(source, R.id.ll_TeamJoinCheck, "field 'll_TeamJoinCheck'", LinearLayout.class);
    target.iv_TeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_TeamLogo, "field 'iv_TeamLogo'", ImageView.class);
    target.tv_TeamName = Utils.findRequiredViewAsType(source, R.id.tv_TeamName, "field 'tv_TeamName'", TextView.class);
    target.tv_TeamDomain = Utils.findRequiredViewAsType(source, R.id.tv_TeamDomain, "field 'tv_TeamDomain'", TextView.class);
    target.btn_TeamCheckNext = Utils.findRequiredViewAsType(source, R.id.btn_TeamCheckNext, "field 'btn_TeamCheckNext'", Button.class);
    target.tv_RetryCheck = Utils.findRequiredViewAsType(source, R.id.tv_RetryCheck, "field 'tv_RetryCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSignTypeActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_TeamJoinCheck = null;
    target.iv_TeamLogo = null;
    target.tv_TeamName = null;
    target.tv_TeamDomain = null;
    target.btn_TeamCheckNext = null;
    target.tv_RetryCheck = null;
  }
}
