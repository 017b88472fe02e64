package com.brilalin.bizplay.collabo.create;

import android.view.View;

import com.brilalin.bizplay.collabo.config.ZendeskDialog;

class CreateReviewQuestionDialog$2
implements View.OnClickListener {
    CreateReviewQuestionDialog questionDialog;

    /**
     * Opens the support dialog with the keyboard, then closes this one.
     */
    @Override
    public void onClick(View view) {
        new ZendeskDialog(this.questionDialog.activity, true).showWithKeyboard();
        this.questionDialog.dismissDialog();
    }
}
