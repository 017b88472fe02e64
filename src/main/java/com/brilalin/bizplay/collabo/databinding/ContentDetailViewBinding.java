/*
 * A view binding with no fields; calling getRoot always yields null, never a view.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContentDetailViewBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
