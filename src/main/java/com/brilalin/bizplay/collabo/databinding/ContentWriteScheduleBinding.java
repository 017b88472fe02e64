/*
 * A view binding with no fields; its getRoot returns null on each call.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContentWriteScheduleBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
