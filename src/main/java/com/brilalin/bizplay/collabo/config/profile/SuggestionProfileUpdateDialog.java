package com.brilalin.bizplay.collabo.config.profile;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class SuggestionProfileUpdateDialog extends AlertDialog {

    /**
     * Host activity, used by the click handlers to open the profile screen.
     */
    Activity activity;

    protected SuggestionProfileUpdateDialog() {
        super(null);
    }
}
