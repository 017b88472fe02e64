/*
 * Connects an EmailInviteViewHolder to its row's views. The email field forwards focus changes to
 * onFocusChanged and, after each edit, the new text to changedEditText. Clicks on the clear icon
 * go to onViewClick, and the divider is bound as a plain view. unbind nulls the holder's fields
 * and allows only one call.
 */
package com.brilalin.bizplay.collabo.config.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class EmailInviteAdapter$EmailInviteViewHolder_ViewBinding implements Unbinder {
    private EmailInviteAdapter.EmailInviteViewHolder target;

    private View etEmailView;
    private TextWatcher etEmailTextWatcher;
    private View clearView;

    @UiThread
    public EmailInviteAdapter$EmailInviteViewHolder_ViewBinding(final EmailInviteAdapter.EmailInviteViewHolder target, View source) {
        this.target = target;

        View etEmail = Utils.findRequiredView(source, R.id.etEmail, "field 'etEmail', method 'onFocusChanged', and method 'changedEditText'");
        target.etEmail = Utils.castView(etEmail, R.id.etEmail, "field 'etEmail'", EditText.class);
        etEmailView = etEmail;
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                target.onFocusChanged(hasFocus);
            }
        });
        // Only afterTextChanged forwards anything, so the holder sees the text once per edit,
        // after the edit has been applied.
        etEmailTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.changedEditText(editable);
            }
        };
        ((TextView) etEmail).addTextChangedListener(etEmailTextWatcher);

        View ivEmailClear = Utils.findRequiredView(source, R.id.ivEmailClear, "field 'ivEmailClear' and method 'onViewClick'");
        target.ivEmailClear = Utils.castView(ivEmailClear, R.id.ivEmailClear, "field 'ivEmailClear'", ImageView.class);
        clearView = ivEmailClear;
        // Debounced, so rapid repeated taps on the clear icon reach onViewClick once.
        ivEmailClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });

        target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    }

    @Override
    public void unbind() {
        EmailInviteAdapter.EmailInviteViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etEmail = null;
        target.ivEmailClear = null;
        target.bottomLine = null;
    }
}
