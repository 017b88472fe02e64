package com.brilalin.bizplay.collabo.create;

import android.view.View;

class CreateReviewQuestionDialog$1
implements View.OnClickListener {
    CreateReviewQuestionDialog questionDialog;

    /**
     * Opens the write dialog before closing this one.
     */
    @Override
    public void onClick(View view) {
        new CreateReviewWriteDialog(this.questionDialog.activity).showWriteDialog();
        this.questionDialog.dismissDialog();
    }
}
