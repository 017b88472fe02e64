/*
 * A view binding that keeps no views; getRoot returns null on every call.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContactListActivityBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
