/*
 * Binds the fragment's annotated view fields to views found in the inflated layout and routes
 * clicks on both buttons to the fragment's onClick; unbind reverses this. Both button listeners
 * are DebouncingOnClickListener instances. A binding can be cleared once; a second unbind throws
 * IllegalStateException.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class TeamDomainRegisterFragment_ViewBinding implements Unbinder {
  private TeamDomainRegisterFragment target;

  /**
   * The two buttons are kept so that unbind can remove their click listeners after the fragment's
   * fields are nulled.
   */
  private View viewSignUpComplete;

  private View viewTeamLogin;

  @UiThread
  public TeamDomainRegisterFragment_ViewBinding(final TeamDomainRegisterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field in the error.
    target.ll_Stage = Utils.findRequiredViewAsType(source, R.id.ll_Stage, "field 'll_Stage'", LinearLayout.class);
    target.tv_TeamInfoRegister = Utils.findRequiredViewAsType(source, R.id.tv_TeamInfoRegister, "field 'tv_TeamInfoRegister'", TextView.class);
    target.tv_TeamInfoRegisterComment = Utils.findRequiredViewAsType(source, R.id.tv_TeamInfoRegisterComment, "field 'tv_TeamInfoRegisterComment'", TextView.class);
    target.inc_edittext_team_name = Utils.findRequiredView(source, R.id.inc_edittext_team_name, "field 'inc_edittext_team_name'");
    target.inc_edittext_team_domain = Utils.findRequiredView(source, R.id.inc_edittext_team_domain, "field 'inc_edittext_team_domain'");
    // The same local view is reused for each button, first for the field cast and then for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_TeamSignUpComplete, "field 'btn_TeamSignUpComplete' and method 'onClick'");
    target.btn_TeamSignUpComplete = Utils.castView(view, R.id.btn_TeamSignUpComplete, "field 'btn_TeamSignUpComplete'", Button.class);
    viewSignUpComplete = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_TeamLogin, "field 'btn_TeamLogin' and method 'onClick'");
    target.btn_TeamLogin = Utils.castView(view, R.id.btn_TeamLogin, "field 'btn_TeamLogin'", Button.class);
    viewTeamLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDomainRegisterFragment target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_Stage = null;
    target.tv_TeamInfoRegister = null;
    target.tv_TeamInfoRegisterComment = null;
    target.inc_edittext_team_name = null;
    target.inc_edittext_team_domain = null;
    target.btn_TeamSignUpComplete = null;
    target.btn_TeamLogin = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    viewSignUpComplete.setOnClickListener(null);
    viewSignUpComplete = null;
    viewTeamLogin.setOnClickListener(null);
    viewTeamLogin = null;
  }
}
