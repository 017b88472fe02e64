/*
 * View binding for the shared edit-text layout. bind looks up four required child views by ID
 * under a FrameLayout root and wraps them in an immutable holder. Because the constructor is
 * private, bind is the only way to build one; ActivitySemoTalkLoginBindingImpl uses it for its two
 * included layouts. Field names differ from the IDs: iv_TextClear becomes ivTextClear and
 * tbtn_Validation becomes validationToggle.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilalin.bizplay.collabo.R;

public final class CommEdittextLayoutBinding implements ViewBinding {
    /**
     * Root of the included layout, which getRoot returns with its concrete FrameLayout type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView ivTextClear;

    @NonNull
    public final LinearLayout optionButtons;

    @NonNull
    public final ToggleButton validationToggle;

    private CommEdittextLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
                                      @NonNull ImageView ivTextClear, @NonNull LinearLayout optionButtons,
                                      @NonNull ToggleButton validationToggle) {
        this.rootView = rootView;
        this.editText = editText;
        this.ivTextClear = ivTextClear;
        this.optionButtons = optionButtons;
        this.validationToggle = validationToggle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommEdittextLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the ID of the first missing view.
        int id;
        // The lookups run in a fixed order, so when several children are absent only the first
        // missing ID is reported.
        missingId: {
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.iv_TextClear;
            ImageView ivTextClear = ViewBindings.findChildViewById(rootView, id);
            if (ivTextClear == null) {
                break missingId;
            }

            id = R.id.ll_OptionButtons;
            LinearLayout optionButtons = ViewBindings.findChildViewById(rootView, id);
            if (optionButtons == null) {
                break missingId;
            }

            id = R.id.tbtn_Validation;
            ToggleButton validationToggle = ViewBindings.findChildViewById(rootView, id);
            if (validationToggle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast assumes rootView is a
            // FrameLayout and throws ClassCastException otherwise.
            return new CommEdittextLayoutBinding((FrameLayout) rootView, editText, ivTextClear,
                    optionButtons, validationToggle);
        }
        // id still holds the last ID tried. For example, if the R.id.ll_OptionButtons lookup
        // returned null, getResourceName turns that ID into its full package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
