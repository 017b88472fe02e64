package com.brilalin.bizplay.collabo.participant;

import android.content.DialogInterface;

/**
 * Dialog confirm listener that returns the current selection; activity must be set before any
 * click.
 */
class TaskChargerSelectActivity$1 implements DialogInterface.OnClickListener {

    TaskChargerSelectActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finishWithAddedChargers();
    }
}
