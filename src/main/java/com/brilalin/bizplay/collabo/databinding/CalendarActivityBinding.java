/*
 * Implements ViewBinding with one getRoot override and no view fields.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CalendarActivityBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
