/*
 * A view binding with no view fields; its getRoot always returns null.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContactListFragmentBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
