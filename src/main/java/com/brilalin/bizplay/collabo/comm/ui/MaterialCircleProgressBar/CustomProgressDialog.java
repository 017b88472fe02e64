/*
 * Progress dialog helper: the instance created by callers holds the context and cancel settings,
 * and showDialog builds a second, themed CustomProgressDialog that is actually shown. The shown
 * dialog is kept in a field so dismissDialog can close it. Settings changed with setFinishOnCancel
 * affect only dialogs created by later showDialog calls.
 */
package com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brilalin.bizplay.collabo.R;

public class CustomProgressDialog extends Dialog {
    MaterialProgressBar progressBar;
    Context context;
    /**
     * The themed dialog currently or last shown; null until the first showDialog.
     */
    CustomProgressDialog dialog;

    /**
     * Set only through the constructor; applied to each dialog showDialog builds.
     */
    private boolean cancelable = false;
    private boolean finishOnCancel = false;

    public CustomProgressDialog(Context context) {
        super(context);
        init(context, false);
    }

    public CustomProgressDialog(Context parent, int theme) {
        super(parent, theme);
        init(parent, false);
    }

    public CustomProgressDialog(Context context, boolean isCancelable){
        super(context);
        init(context, isCancelable);
    }

    private void init(Context context, boolean isCancelable) {
        this.context = context;
        this.cancelable = isCancelable;
        this.finishOnCancel = false;
    }

    public CustomProgressDialog dismissDialog(CharSequence msg) {
        // Does nothing before the first showDialog and returns that stored dialog, or null if
        // there is none.
        if(dialog != null) {
            dialog.dismiss();
        }
        return dialog;
    }

    public void setFinishOnCancel(boolean finishOnCancel){
        this.finishOnCancel = finishOnCancel;
    }

    public CustomProgressDialog showDialog(CharSequence msg) {

        // Each call builds a new dialog and replaces the stored reference. An earlier dialog left
        // showing is dismissed first so it is not left without a reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Built with the stored context and the progress style; this inner dialog's own settings
        // stay at their defaults.
        dialog = new CustomProgressDialog(context, R.style.ProgressDialog);

        dialog.setContentView(R.layout.comm_progress_material_view);
        progressBar = dialog.findViewById(R.id.progress1);
        progressBar.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark
        );
        // With cancelable false the back key cannot close the dialog, so only dismissDialog
        // removes it.
        dialog.setCancelable(cancelable);

        if(finishOnCancel){
            // When enabled, cancelling also finishes the owning screen, but only if the stored
            // context is an Activity.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if(context instanceof Activity){
                        ((Activity)context).finish();
                    }

                }
            });
        }

        // A touch outside never cancels the dialog, regardless of the cancelable setting.
        dialog.setCanceledOnTouchOutside(false);

        if (dialog != null) {
            dialog.show();
        }

        return dialog;
    }

}
