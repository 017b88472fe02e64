/*
 * Wires the team-domain sign-up fragment's layout views into its fields once the view is inflated,
 * and releases them again on unbind. The constructor looks up each required view by id and fails
 * if one is missing. The complete button also gets a debounced click listener that forwards to the
 * fragment's onViewClick. unbind may be called only once, and afterwards the fragment's bound view
 * fields are null.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class TeamDomainSignUpFragment_ViewBinding implements Unbinder {
    private TeamDomainSignUpFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View completeButtonView;

    @UiThread
    public TeamDomainSignUpFragment_ViewBinding(final TeamDomainSignUpFragment target, View source) {
        this.target = target;

        View view;
        target.ll_Stage = Utils.findRequiredViewAsType(source, R.id.ll_Stage, "field 'll_Stage'", LinearLayout.class);
        target.tv_TeamInfoRegister = Utils.findRequiredViewAsType(source, R.id.tv_TeamInfoRegister, "field 'tv_TeamInfoRegister'", TextView.class);
        target.tv_TeamInfoRegisterComment = Utils.findRequiredViewAsType(source, R.id.tv_TeamInfoRegisterComment, "field 'tv_TeamInfoRegisterComment'", TextView.class);
        target.inc_edittext_team_name = Utils.findRequiredView(source, R.id.inc_edittext_team_name, "field 'inc_edittext_team_name'");
        target.inc_edittext_team_domain = Utils.findRequiredView(source, R.id.inc_edittext_team_domain, "field 'inc_edittext_team_domain'");
        view = Utils.findRequiredView(source, R.id.btn_TeamSignUpComplete, "field 'btn_TeamSignUpComplete' and method 'onViewClick'");
        target.btn_TeamSignUpComplete = Utils.castView(view, R.id.btn_TeamSignUpComplete, "field 'btn_TeamSignUpComplete'", Button.class);
        completeButtonView = view;
        // The debouncing listener lets a quick double tap reach onViewClick only once instead of
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.btn_TeamLogin = Utils.findRequiredViewAsType(source, R.id.btn_TeamLogin, "field 'btn_TeamLogin'", Button.class);
    }

    @Override
    public void unbind() {
        TeamDomainSignUpFragment target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_Stage = null;
        target.tv_TeamInfoRegister = null;
        target.tv_TeamInfoRegisterComment = null;
        target.btn_TeamLogin = null;
        target.inc_edittext_team_name = null;
        target.inc_edittext_team_domain = null;
        target.btn_TeamSignUpComplete = null;

        // Removing the listener drops the anonymous listener's captured reference to the old
        // fragment.
        completeButtonView.setOnClickListener(null);
        completeButtonView = null;
    }
}
