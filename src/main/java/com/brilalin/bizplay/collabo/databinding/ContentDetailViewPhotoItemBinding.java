/*
 * A view binding holding no views, whose getRoot returns null on each call.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContentDetailViewPhotoItemBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
