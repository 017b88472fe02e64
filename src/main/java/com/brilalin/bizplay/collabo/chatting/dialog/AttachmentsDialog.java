/*
 * Shows a bottom sheet with camera, image and file choices and forwards each tap to the matching
 * handler on the hosting activity. Clicks arrive through onViewClick, which the generated
 * AttachmentsDialog_ViewBinding wires to the three views.
 */
package com.brilalin.bizplay.collabo.chatting.dialog;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;

public class AttachmentsDialog extends BottomSheetDialog {

    private Activity activity;

    @OnClick({R.id.rlCamera, R.id.rlImage, R.id.rlFile})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rlCamera :
                // A host that is not a ChatActivity gets no action, and neither does the null
                // activity left by the no-argument constructor.
                if(activity instanceof ChatActivity){
                    ((ChatActivity) activity).onCameraClick();
                }
                break;
            case R.id.rlImage :
                if(activity instanceof ChatActivity){
                    ((ChatActivity) activity).onImageClick();
                }
                break;
            case R.id.rlFile :
                if(activity instanceof ChatActivity){
                    ((ChatActivity) activity).onFileClick();
                }
                break;
        }
    }

    protected AttachmentsDialog() {
        // The protected constructor passes a null context and leaves activity null, so every tap
        // is ignored.
        super(null);
    }

    public AttachmentsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
