/*
 * A view binding with no view fields at all; its getRoot returns null every time.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContentTemplateTodoWriteItemHeaderBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
