/*
 * Shows a bottom sheet with three notification options. Every click passes the clicked view's id
 * to the hosting NotificationSetting, and the three option ids then close the sheet.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilalin.bizplay.collabo.R;

public class NotificationPopupDialog extends BottomSheetDialog {
    private Context context;

    public NotificationPopupDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        setContentView(R.layout.notification_popup_dialog);
        ButterKnife.bind(this);
    }

    public void showPopup() {
        show();
    }

    /**
     * The constructor's context must be a NotificationSetting, or the cast throws
     * ClassCastException on the first click.
     */
    @OnClick
    public void onViewClick(View v) {
        ((NotificationSetting) context).onPopupOptionSelected(v.getId());
        switch (v.getId()) {
            case R.id.tvAlways:
            case R.id.tvScreenOff:
            case R.id.tvDisable:
                dismiss();
                break;
        }
    }
}
