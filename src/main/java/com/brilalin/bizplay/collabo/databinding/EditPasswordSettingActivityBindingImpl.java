/*
 * Concrete binding for the password settings layout: the public constructor maps the inflated
 * hierarchy into a seven-slot array, and the private constructor hands those slots to the base
 * class as typed views. The layout declares no variables or observable fields, so setVariable
 * stores nothing, onFieldChange reports no change, and executeBindings only resets the dirty flag.
 * The dirty flag starts with all bits set, is set to one by invalidateAll, and is cleared by
 * executeBindings, so hasPendingBindings stays true until the first rebind runs.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.R;

public class EditPasswordSettingActivityBindingImpl extends EditPasswordSettingActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indices 2 through 6 in the bindings array; slots 0 and 1 hold the
        // outer and inner LinearLayouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inc_edittext_pwd1, 2);
        sViewsWithIds.put(R.id.inc_edittext_pwd2, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.btn_password, 5);
        sViewsWithIds.put(R.id.tv_password_msg, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EditPasswordSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 must cover the highest index used, 6; adding a view means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditPasswordSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (bindings[2] != null) ? com.brilalin.bizplay.collabo.databinding.CommEdittextLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[3] != null) ? com.brilalin.bizplay.collabo.databinding.CommEdittextLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags used to locate these views are cleared once they are mapped.
        this.rootLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 marks a rebind as pending before the rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id without storing anything, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
