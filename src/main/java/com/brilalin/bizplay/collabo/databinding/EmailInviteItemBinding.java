package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EmailInviteItemBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
