/*
 * Binds TeamDomainJoinFragment's annotated fields to views in its inflated layout and routes
 * complete-button clicks to the fragment's onClick through a debouncing listener. Every lookup is
 * required, so a layout lacking any of the five ids fails at bind time. unbind nulls the
 * fragment's fields and detaches the click listener, and it can be called only once.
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

public class TeamDomainJoinFragment_ViewBinding implements Unbinder {
    private TeamDomainJoinFragment target;

    /**
     * Kept so unbind can remove the listener after the target reference is cleared.
     */
    private View teamJoinCompleteView;

    @UiThread
    public TeamDomainJoinFragment_ViewBinding(final TeamDomainJoinFragment target, View source) {
        this.target = target;

        target.ll_Stage = Utils.findRequiredViewAsType(source, R.id.ll_Stage, "field 'll_Stage'", LinearLayout.class);
        target.tv_TeamJoin = Utils.findRequiredViewAsType(source, R.id.tv_TeamJoin, "field 'tv_TeamJoin'", TextView.class);
        target.tv_TeamJoinComment = Utils.findRequiredViewAsType(source, R.id.tv_TeamJoinComment, "field 'tv_TeamJoinComment'", TextView.class);
        // The included edit-text block is bound as a plain View; the fragment looks up the toggle
        // and input inside it itself.
        target.inc_edittext_team_domain = Utils.findRequiredView(source, R.id.inc_edittext_team_domain, "field 'inc_edittext_team_domain'");
        View teamJoinCompleteView = Utils.findRequiredView(source, R.id.btn_TeamJoinComplete, "field 'btn_TeamJoinComplete' and method 'onClick'");
        target.btn_TeamJoinComplete = Utils.castView(teamJoinCompleteView, R.id.btn_TeamJoinComplete, "field 'btn_TeamJoinComplete'", Button.class);
        this.teamJoinCompleteView = teamJoinCompleteView;
        // Debouncing drops rapid repeat taps, so one quick double tap sends one domain check.
        teamJoinCompleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamDomainJoinFragment target = this.target;
        // A repeated unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_Stage = null;
        target.tv_TeamJoin = null;
        target.tv_TeamJoinComment = null;
        target.inc_edittext_team_domain = null;
        target.btn_TeamJoinComplete = null;

        teamJoinCompleteView.setOnClickListener(null);
        teamJoinCompleteView = null;
    }
}
