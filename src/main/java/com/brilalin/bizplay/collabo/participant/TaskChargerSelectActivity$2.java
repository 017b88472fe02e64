package com.brilalin.bizplay.collabo.participant;

import android.content.DialogInterface;

/**
 * Dialog listener that closes the dialog and the screen without setting a result.
 */
class TaskChargerSelectActivity$2 implements DialogInterface.OnClickListener {

    TaskChargerSelectActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.finish();
    }
}
