/*
 * Wires CompanyEmailSignUpFragment's fields and click handler to views inside the given root. It
 * looks up the existing-id text and the create-account text, failing if either is missing or has
 * the wrong type. It attaches debouncing listeners that forward clicks on the create-account text
 * and on the ll_StartExistId layout to onViewClick. The layout has no field and is kept only so
 * unbind can remove its listener. unbind clears everything once and throws if called again.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class CompanyEmailSignUpFragment_ViewBinding implements Unbinder {
    private CompanyEmailSignUpFragment target;

    private View createAccountClickView;
    private View startExistIdClickView;

    @UiThread
    public CompanyEmailSignUpFragment_ViewBinding(final CompanyEmailSignUpFragment target, View source) {
        this.target = target;

        View view;
        target.tvExistId = Utils.findRequiredViewAsType(source, R.id.tv_ExistId, "field 'tvExistId'", TextView.class);
        // This view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_CreateNewAccount, "field 'tvNewCreateAccount' and method 'onViewClick'");
        target.tvNewCreateAccount = Utils.castView(view, R.id.tv_CreateNewAccount, "field 'tvNewCreateAccount'", TextView.class);
        createAccountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Looked up only for its click; no field receives this view.
        view = Utils.findRequiredView(source, R.id.ll_StartExistId, "method 'onViewClick'");
        startExistIdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyEmailSignUpFragment target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExistId = null;
        target.tvNewCreateAccount = null;

        // The listeners are removed so these views no longer reach the fragment through
        // onViewClick after unbinding.
        createAccountClickView.setOnClickListener(null);
        createAccountClickView = null;
        startExistIdClickView.setOnClickListener(null);
        startExistIdClickView = null;
    }
}
