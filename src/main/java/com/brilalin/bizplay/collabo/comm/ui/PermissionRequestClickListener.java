package com.brilalin.bizplay.collabo.comm.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

// Requests a single permission again when the dialog button is clicked.
class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    String permission;
    int requestCode;
    BaseActivity activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button wired here re-requests, since which is ignored; the fields must be set before
        // the click.
        ActivityCompat.requestPermissions(activity, new String[]{
                permission}, requestCode);
    }
}
