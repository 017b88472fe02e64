/*
 * An AlertDialog that keeps the activity it was built with, plus two click handlers: one closes it
 * and opens MyProfileActivity from that activity, the other only closes it. Both act only while it
 * is showing, so a repeat tap does nothing.
 */
package com.brilalin.bizplay.collabo.config.profile;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class SuggestionProfileUpdateDialog extends AlertDialog {

    Activity activity;

    protected SuggestionProfileUpdateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    static class OpenProfileClickListener implements View.OnClickListener {

        /**
         * Must be assigned before a click arrives; a null dialog makes onClick throw.
         */
        SuggestionProfileUpdateDialog dialog;

        @Override
        public void onClick(View v) {
            if(dialog.isShowing()){
                dialog.dismiss();
                Intent intent = new Intent(dialog.activity, MyProfileActivity.class);
                dialog.activity.startActivity(intent);
            }
        }
    }

    static class DismissDialogSpan extends ClickableSpan {
        SuggestionProfileUpdateDialog dialog;

        @Override
        public void onClick(View widget) {
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }
}
