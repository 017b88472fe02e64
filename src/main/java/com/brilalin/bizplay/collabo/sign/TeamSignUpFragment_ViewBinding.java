/*
 * Binds the team sign-up fragment's next button and stage views once the view is inflated, and
 * clears them on unbind. The next button gets a debounced listener that forwards to the fragment's
 * onClick, so that method must handle the button's id. A missing required view makes construction
 * fail, and a second unbind throws.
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

public class TeamSignUpFragment_ViewBinding implements Unbinder {
    private TeamSignUpFragment target;

    /**
     * Held so unbind detaches the listener from the same view it was attached to.
     */
    private View nextButtonView;

    @UiThread
    public TeamSignUpFragment_ViewBinding(final TeamSignUpFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_TeamSignUpNext, "field 'btn_TeamSignUpNext' and method 'onClick'");
        target.btn_TeamSignUpNext = Utils.castView(view, R.id.btn_TeamSignUpNext, "field 'btn_TeamSignUpNext'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ll_Stage = Utils.findRequiredViewAsType(source, R.id.ll_Stage, "field 'll_Stage'", LinearLayout.class);
        target.tv_MakeAccount = Utils.findRequiredViewAsType(source, R.id.tv_MakeAccount, "field 'tv_MakeAccount'", TextView.class);
        target.tv_MakeAccountComment = Utils.findRequiredViewAsType(source, R.id.tv_MakeAccountComment, "field 'tv_MakeAccountComment'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamSignUpFragment target = this.target;
        // target is set to null before the fields are cleared, so a repeated unbind call fails
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_TeamSignUpNext = null;
        target.ll_Stage = null;
        target.tv_MakeAccount = null;
        target.tv_MakeAccountComment = null;

        // Clearing the listener drops its captured reference to the fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
