package com.brilalin.bizplay.collabo.create;

import android.view.View;

/**
 * Clicks are ignored; it holds no reference to any dialog.
 */
class SelectProjectBackgroundColorDialog$1
implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
