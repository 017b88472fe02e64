/*
 * Binds InviteDifferentFragment's annotated fields to views in the source layout and sends clicks
 * on the two row views to fragment.onClick through debouncing listeners. unbind undoes both steps.
 */
package com.brilalin.bizplay.collabo.participant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class InviteDifferentFragment_ViewBinding implements Unbinder {
   private InviteDifferentFragment target;
   /**
    * The clicked views are kept so unbind can remove their listeners after the fragment's fields
    * are cleared.
    */
   private View rlEmployeeView;
   private View rlProjectView;

   @UiThread
   public InviteDifferentFragment_ViewBinding(final InviteDifferentFragment fragment, View source) {
      this.target = fragment;
      fragment.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", ScrollView.class);
      fragment.ll_inviteLayout = Utils.findRequiredViewAsType(source, R.id.ll_inviteLayout, "field 'll_inviteLayout'", LinearLayout.class);

      View view;
      view = Utils.findRequiredView(source, R.id.rlEmployee, "field 'rlEmployee' and method 'onClick'");
      fragment.rlEmployee = Utils.castView(view, R.id.rlEmployee, "field 'rlEmployee'", RelativeLayout.class);
      this.rlEmployeeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p_doDebouncingOnClick_0_) {
            fragment.onClick(p_doDebouncingOnClick_0_);
         }
      });

      view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onClick'");
      fragment.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
      this.rlProjectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p_doDebouncingOnClick_0_) {
            fragment.onClick(p_doDebouncingOnClick_0_);
         }
      });

      fragment.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tvInviteTitle, "field 'tvInviteTitle'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      InviteDifferentFragment fragment = this.target;
      if(fragment == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         fragment.scrollLayout = null;
         fragment.ll_inviteLayout = null;
         fragment.rlEmployee = null;
         fragment.rlProject = null;
         fragment.tvInviteTitle = null;
         this.rlEmployeeView.setOnClickListener(null);
         this.rlEmployeeView = null;
         this.rlProjectView.setOnClickListener(null);
         this.rlProjectView = null;
      }
   }
}
