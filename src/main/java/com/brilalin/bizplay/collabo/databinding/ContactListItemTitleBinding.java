/*
 * A view binding without view fields; getRoot returns null on every call.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContactListItemTitleBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
