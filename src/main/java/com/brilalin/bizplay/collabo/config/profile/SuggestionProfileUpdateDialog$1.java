package com.brilalin.bizplay.collabo.config.profile;

import android.content.Intent;
import android.view.View;

class SuggestionProfileUpdateDialog$1 implements View.OnClickListener {

    SuggestionProfileUpdateDialog dialog;

    @Override
    public void onClick(View v) {
        // Acts only while shown: it dismisses first, then opens MyProfileActivity from the host
        // activity.
        if(dialog.isShowing()){
            dialog.dismiss();
            Intent intent = new Intent(dialog.activity, MyProfileActivity.class);
            dialog.activity.startActivity(intent);
        }
    }
}
