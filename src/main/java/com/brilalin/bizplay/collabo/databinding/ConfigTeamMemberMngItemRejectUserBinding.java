/*
 * A view binding that holds no views; getRoot always returns null instead of a layout root.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ConfigTeamMemberMngItemRejectUserBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
