package com.brilalin.bizplay.collabo.config.profile;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Text span whose click only closes the dialog, if still showing.
 */
class SuggestionProfileUpdateDialog$2 extends ClickableSpan {
    SuggestionProfileUpdateDialog dialog;

    @Override
    public void onClick(View widget) {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
