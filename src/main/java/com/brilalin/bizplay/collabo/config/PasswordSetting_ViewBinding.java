/*
 * Connects PasswordSetting's annotated fields to views looked up in a source view, and sends
 * clicks on the password toggle, the fingerprint toggle and the modify label to its onViewClick.
 * The constructor does every lookup at once. unbind undoes this work, nulling the target's fields
 * and detaching the three listeners held in this object's fields.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class PasswordSetting_ViewBinding implements Unbinder {
    private PasswordSetting target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * target's own fields have been nulled.
     */
    private View passwordToggleView;
    private View fingerprintToggleView;
    private View passwordModifyView;

    @UiThread
    public PasswordSetting_ViewBinding(final PasswordSetting target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
        // the wrong type, and they put the description text in the message. A layout missing any
        // of these ids therefore fails at bind time.
        target.tbPassword = Utils.findRequiredViewAsType(source, R.id.tb_password, "field 'tbPassword'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tbtn_passwordSetting, "field 'tbtnPassword' and method 'onViewClick'");
        target.tbtnPassword = Utils.castView(view, R.id.tbtn_passwordSetting, "field 'tbtnPassword'", ToggleButton.class);
        passwordToggleView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llFingerprintSetting = Utils.findRequiredViewAsType(source, R.id.ll_fingerprintSetting, "field 'llFingerprintSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tbtn_fingerprintSetting, "field 'tbtnFingerprint' and method 'onViewClick'");
        target.tbtnFingerprint = Utils.castView(view, R.id.tbtn_fingerprintSetting, "field 'tbtnFingerprint'", ToggleButton.class);
        fingerprintToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvFingerprint = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint, "field 'tvFingerprint'", TextView.class);
        target.tvFingerprintDescription = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_description, "field 'tvFingerprintDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_passwordModify, "field 'tvPasswordModify' and method 'onViewClick'");
        target.tvPasswordModify = Utils.castView(view, R.id.tv_passwordModify, "field 'tvPasswordModify'", TextView.class);
        passwordModifyView = view;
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
        PasswordSetting target = this.target;
        // Clearing target first makes a second unbind throw instead of running again on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbPassword = null;
        target.tbtnPassword = null;
        target.llFingerprintSetting = null;
        target.tbtnFingerprint = null;
        target.tvFingerprint = null;
        target.tvFingerprintDescription = null;
        target.tvPasswordModify = null;

        passwordToggleView.setOnClickListener(null);
        passwordToggleView = null;
        fingerprintToggleView.setOnClickListener(null);
        fingerprintToggleView = null;
        passwordModifyView.setOnClickListener(null);
        passwordModifyView = null;
    }
}
