/*
 * Implements ViewBinding with no fields or state, and getRoot always returns null, so callers get
 * no root view.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SelectFileTypeListItemBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
