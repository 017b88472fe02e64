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

    target.toolbar = Utils.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_TeamJoinCheck = Utils.d(source, R.id.ll_TeamJoinCheck, "field 'll_TeamJoinCheck'", LinearLayout.class);
    target.iv_TeamLogo = Utils.d(source, R.id.iv_TeamLogo, "field 'iv_TeamLogo'", ImageView.class);
    target.tv_TeamName = Utils.d(source, R.id.tv_TeamName, "field 'tv_TeamName'", TextView.class);
    target.tv_TeamDomain = Utils.d(source, R.id.tv_TeamDomain, "field 'tv_TeamDomain'", TextView.class);
    target.btn_TeamCheckNext = Utils.d(source, R.id.btn_TeamCheckNext, "field 'btn_TeamCheckNext'", Button.class);
    target.tv_RetryCheck = Utils.d(source, R.id.tv_RetryCheck, "field 'tv_RetryCheck'", TextView.class);
  }
}
