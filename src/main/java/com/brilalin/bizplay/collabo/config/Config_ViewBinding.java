/*
 * Looks up views in a root view and assigns them to fields of a Config activity, then releases
 * those fields on unbind. The constructor resolves each id with a required-view lookup, so a
 * missing id or a view of the wrong class fails the whole bind at once. unbind is one-shot: it
 * clears the stored target first and then nulls each field set by the constructor, so the activity
 * no longer holds views after teardown.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;

public class Config_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound or unbound marker: it is non-null after construction and null after
   * unbind.
   */
  private Config target;

  /**
   * findRequiredViewAsType throws when an id is absent or its view cannot be cast, and the quoted
   * "field '…'" text names the failing field in that message. Every assignment here must match a
   * field on Config with a compatible type.
   */
  @UiThread
  public Config_ViewBinding(Config target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source,
      R.id.configScrollView, "field 'scrollView'", ScrollChangeScrollView.class);
    target.fl_EnageTitleBar = Utils.findRequiredViewAsType(source,
      R.id.fl_EnageTitleBar, "field 'fl_EnageTitleBar'", FrameLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source,
      R.id.ivProfileImage, "field 'ivProfile'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source,
      R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findRequiredViewAsType(source,
      R.id.tvUserPosition, "field 'tvUserPosition'", TextView.class);
    target.rlCompany = Utils.findRequiredViewAsType(source,
      R.id.rlCompany, "field 'rlCompany'", RelativeLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source,
      R.id.tvCompany, "field 'tvCompany'", TextView.class);
    // Uses the untyped lookup, so any View class in the layout satisfies this binding.
    target.verticalDivider = Utils.findRequiredView(source,
      R.id.verticalDivider, "field 'verticalDivider'");
    target.tvDepartment = Utils.findRequiredViewAsType(source,
      R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.ivBasic = Utils.findRequiredViewAsType(source,
      R.id.ivBasic, "field 'ivBasic'", ImageView.class);
    target.tvBasic = Utils.findRequiredViewAsType(source,
      R.id.tvBasic, "field 'tvBasic'", TextView.class);
    target.ivPremium = Utils.findRequiredViewAsType(source,
      R.id.ivPremium, "field 'ivPremium'", ImageView.class);
    // The field name and the layout id are spelled differently, so a rename on either side must
    // update this line.
    target.tvPremeium = Utils.findRequiredViewAsType(source,
      R.id.tvPremium, "field 'tvPremeium'", TextView.class);
    target.ivBusiness = Utils.findRequiredViewAsType(source,
      R.id.ivBusiness, "field 'ivBusiness'", ImageView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source,
      R.id.tvBusiness, "field 'tvBusiness'", TextView.class);
    target.rlSignUpTeam = Utils.findRequiredViewAsType(source,
      R.id.rlSignUpTeam, "field 'rlSignUpTeam'", RelativeLayout.class);
    target.rlRequestSignUpTeam = Utils.findRequiredViewAsType(source,
      R.id.rlRequestSignUpTeam, "field 'rlRequestSignUpTeam'", RelativeLayout.class);
    target.tvRequestSignUp = Utils.findRequiredViewAsType(source,
      R.id.tvRequestSignUp, "field 'tvRequestSignUp'", TextView.class);
    target.rlInvite = Utils.findRequiredViewAsType(source,
      R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source,
      R.id.llBottomLayout, "field 'llBottomLayout'", LinearLayout.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source,
      R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    target.rl_MeetingRoomReservation = Utils.findRequiredViewAsType(source,
      R.id.rl_MeetingRoomReservation, "field 'rl_MeetingRoomReservation'", RelativeLayout.class);
    target.tv_chattingAlarmCount = Utils.findRequiredViewAsType(source,
      R.id.tv_chattingAlarmCount, "field 'tv_chattingAlarmCount'", TextView.class);
    target.ll_joins = Utils.findRequiredViewAsType(source,
      R.id.ll_joins, "field 'll_joins'", LinearLayout.class);
    target.rlUserStatus = Utils.findRequiredViewAsType(source,
      R.id.rlUserStatus, "field 'rlUserStatus'", RelativeLayout.class);
    // The layout's rlMenu view must be a LinearLayout or a subclass, despite the prefix, or the
    // cast in the lookup fails.
    target.rlMenu = Utils.findRequiredViewAsType(source,
      R.id.rlMenu, "field 'rlMenu'", LinearLayout.class);
    target.rl_IntroduceFlow = Utils.findRequiredViewAsType(source,
      R.id.rl_IntroduceFlow, "field 'rl_IntroduceFlow'", RelativeLayout.class);
    target.ll_MenuSetting = Utils.findRequiredViewAsType(source,
      R.id.ll_MenuSetting, "field 'll_MenuSetting'", LinearLayout.class);
    target.rl_EnageFlowBanner = Utils.findRequiredViewAsType(source,
      R.id.rl_EnageFlowBanner, "field 'rl_EnageFlowBanner'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call has already set target to
   * null.
   */
  @Override
  public void unbind() {
    Config target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind is detected even if something below fails.
    this.target = null;

    target.scrollView = null;
    target.fl_EnageTitleBar = null;
    target.ivProfile = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
    target.rlCompany = null;
    target.tvCompany = null;
    target.verticalDivider = null;
    target.tvDepartment = null;
    target.ivBasic = null;
    target.tvBasic = null;
    target.ivPremium = null;
    target.tvPremeium = null;
    target.ivBusiness = null;
    target.tvBusiness = null;
    target.rlSignUpTeam = null;
    target.rlRequestSignUpTeam = null;
    target.tvRequestSignUp = null;
    target.rlInvite = null;
    target.llBottomLayout = null;
    target.bottomMenuBar = null;
    target.rl_MeetingRoomReservation = null;
    target.tv_chattingAlarmCount = null;
    target.ll_joins = null;
    target.rlUserStatus = null;
    target.rlMenu = null;
    target.rl_IntroduceFlow = null;
    target.ll_MenuSetting = null;
    target.rl_EnageFlowBanner = null;
  }
}
