/*
 * Butter Knife binding for ChattingListActivity. The constructor looks up each view by id in the
 * given root, assigns it to the activity's fields and sends clicks on the chatting icon and the
 * alarm on/off button to target.onClick. unbind sets those fields to null and removes both
 * listeners, and a second call throws.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChattingListActivity_ViewBinding implements Unbinder {
  private ChattingListActivity target;

  /**
   * The click views are kept here so unbind can remove their listeners after the activity's fields
   * are set to null.
   */
  private View chattingClickView;
  private View alarmOnOffClickView;

  @UiThread
  public ChattingListActivity_ViewBinding(ChattingListActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not the expected type.
    target.rl_TitleBar = Utils.findRequiredViewAsType(view, R.id.rl_TitleBar, "field 'rl_TitleBar'", RelativeLayout.class);
    target.tb_chatting = Utils.findRequiredViewAsType(view, R.id.tb_chatting, "field 'tb_chatting'", Toolbar.class);
    target.tv_Title = Utils.findRequiredViewAsType(view, R.id.tv_Title, "field 'tv_Title'", TextView.class);

    target.llProfileArea = Utils.findRequiredViewAsType(view, R.id.ll_ProfileArea, "field 'llProfileArea'", LinearLayout.class);

    target.ivMyPhoto = Utils.findRequiredViewAsType(view, R.id.iv_MyPhoto, "field 'ivMyPhoto'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(view, R.id.tv_MyName, "field 'tvMyName'", TextView.class);
    target.tvRspt = Utils.findRequiredViewAsType(view, R.id.tv_Rspt, "field 'tvRspt'", TextView.class);

    target.ivMyStatus = Utils.findRequiredViewAsType(view, R.id.iv_MyStatus, "field 'ivMyStatus'", ImageView.class);
    target.tvMyStatus = Utils.findRequiredViewAsType(view, R.id.tv_MyStatus, "field 'tvMyStatus'", TextView.class);

    // One lookup serves both the field assignment and the click listener; castView then checks the
    // type.
    View chattingView = Utils.findRequiredView(view, R.id.iv_Chatting,
        "field 'iv_Chatting' and method 'onClick'");
    target.iv_Chatting = Utils.castView(chattingView, R.id.iv_Chatting, "field 'iv_Chatting'", ImageView.class);
    chattingClickView = chattingView;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    chattingClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    View alarmOnOffView = Utils.findRequiredView(view, R.id.btn_alarmOnOff,
        "field 'btn_alarmOnOff' and method 'onClick'");
    target.btn_alarmOnOff = Utils.castView(alarmOnOffView, R.id.btn_alarmOnOff, "field 'btn_alarmOnOff'", Button.class);
    alarmOnOffClickView = alarmOnOffView;
    alarmOnOffClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_TitleBar = null;
    target.tb_chatting = null;
    target.tv_Title = null;
    target.llProfileArea = null;
    target.ivMyPhoto = null;
    target.tvMyName = null;
    target.tvRspt = null;
    target.ivMyStatus = null;
    target.tvMyStatus = null;
    target.iv_Chatting = null;
    target.btn_alarmOnOff = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    chattingClickView.setOnClickListener(null);
    chattingClickView = null;
    alarmOnOffClickView.setOnClickListener(null);
    alarmOnOffClickView = null;
  }
}
