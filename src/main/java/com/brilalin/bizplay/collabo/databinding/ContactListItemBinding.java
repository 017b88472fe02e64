/*
 * A view binding that holds no views, and getRoot always returns null.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContactListItemBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
