/*
 * Connects TeamDomainJoinExistFragment's annotated fields to views in the inflated layout, wires
 * its two clickable views to the fragment's onClick, and undoes all of it on unbind. Each lookup
 * is a required one, so a layout missing any of the six ids fails while this object is being
 * constructed. The two clickable views are also kept in fields of this object, so unbind can
 * detach their listeners after it has nulled the fragment's references.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class TeamDomainJoinExistFragment_ViewBinding implements Unbinder {
    private TeamDomainJoinExistFragment target;

    /**
     * Held here, apart from the fragment's own field, so the listener can still be removed in
     * unbind after the target is cleared.
     */
    private View startExistIdView;
    private View createNewAccountView;

    @UiThread
    public TeamDomainJoinExistFragment_ViewBinding(final TeamDomainJoinExistFragment target, View source) {
        this.target = target;

        target.tv_MakeAccount = Utils.findRequiredViewAsType(source, R.id.tv_MakeAccount, "field 'tv_MakeAccount'", TextView.class);
        target.tv_MakeAccountComment = Utils.findRequiredViewAsType(source, R.id.tv_MakeAccountComment, "field 'tv_MakeAccountComment'", TextView.class);
        View startExistIdView = Utils.findRequiredView(source, R.id.ll_StartExistId, "field 'll_StartExistId' and method 'onClick'");
        target.ll_StartExistId = Utils.castView(startExistIdView, R.id.ll_StartExistId, "field 'll_StartExistId'", LinearLayout.class);
        this.startExistIdView = startExistIdView;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to the fragment's
        // onClick, so one quick double tap switches fragments once.
        startExistIdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_ExistId = Utils.findRequiredViewAsType(source, R.id.tv_ExistId, "field 'tv_ExistId'", TextView.class);
        View createNewAccountView = Utils.findRequiredView(source, R.id.tv_CreateNewAccount, "field 'tv_CreateNewAccount' and method 'onClick'");
        target.tv_CreateNewAccount = Utils.castView(createNewAccountView, R.id.tv_CreateNewAccount, "field 'tv_CreateNewAccount'", TextView.class);
        this.createNewAccountView = createNewAccountView;
        createNewAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_MakeAccountNotice = Utils.findRequiredViewAsType(source, R.id.tv_MakeAccountNotice, "field 'tv_MakeAccountNotice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamDomainJoinExistFragment target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_MakeAccount = null;
        target.tv_MakeAccountComment = null;
        target.ll_StartExistId = null;
        target.tv_ExistId = null;
        target.tv_CreateNewAccount = null;
        target.tv_MakeAccountNotice = null;

        // Removing the listeners drops the anonymous classes that reference the fragment.
        startExistIdView.setOnClickListener(null);
        startExistIdView = null;
        createNewAccountView.setOnClickListener(null);
        createNewAccountView = null;
    }
}
