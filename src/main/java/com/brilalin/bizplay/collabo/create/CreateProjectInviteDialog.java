/*
 * Shows a reusable invite dialog whose text views and button take the values stored by
 * setContents, and hides each view whose value is null. showInviteDialog inflates the layout once
 * and looks up the views again. It then attaches the current button listener and builds the dialog
 * on the first call only. Finally it binds the stored values and shows the dialog. Values and the
 * listener must be set before showInviteDialog, and later changes take effect on the next show;
 * dismissInviteDialog cancels the dialog built by the first show.
 */
package com.brilalin.bizplay.collabo.create;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;

public class CreateProjectInviteDialog extends AlertDialog.Builder {


    private Activity activity; // 현재 Activity

    private View contentView = null; // content화면

    private TextView inviteUrlText;
    private TextView inviteLinkCopyHintText;
    private TextView inviteLinkComment1Text;
    private TextView inviteLinkComment2Text;
    private Button createInviteButton;

    private String inviteUrl = null; // 초대 URL
    private String inviteLinkCopyHint = null; // 초대 URL 복사 힌트
    private String inviteLinkComment1 = null; // 초대 Comment1
    private String inviteLinkComment2 = null; // 초대 Comment2
    private String inviteButtonText = null; // 초대 Button Text

    private AlertDialog inviteDialog = null; // 초대 Dialog

    /**
     * Defaults to a listener that does nothing, so the button does nothing until
     * setButtonClickListener supplies one.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
        }
    }; // 초대버튼 클릭 Listener

    /**
     * Description : 생성자
     *
     * @param context 현재 Activity
     */
    public CreateProjectInviteDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * Description : 화면 데이터 바인딩 (값이 없는 항목은 숨김)
     */
    private void bindContent() {

        // The view fields are only assigned in showInviteDialog, so binding must run after those
        // lookups or these calls have no views to work on.
        if (inviteUrl == null) {
            inviteUrlText.setVisibility(View.GONE);
        } else {
            inviteUrlText.setText(inviteUrl);
            inviteUrlText.setVisibility(View.VISIBLE);
        }

        if (inviteLinkCopyHint == null) {
            inviteLinkCopyHintText.setVisibility(View.GONE);
        } else {
            inviteLinkCopyHintText.setText(inviteLinkCopyHint);
            inviteLinkCopyHintText.setVisibility(View.VISIBLE);
        }

        if (inviteLinkComment1 == null) {
            inviteLinkComment1Text.setVisibility(View.GONE);
        } else {
            inviteLinkComment1Text.setText(inviteLinkComment1);
            inviteLinkComment1Text.setVisibility(View.VISIBLE);
        }

        if (inviteLinkComment2 == null) {
            inviteLinkComment2Text.setVisibility(View.GONE);
        } else {
            inviteLinkComment2Text.setText(inviteLinkComment2);
            inviteLinkComment2Text.setVisibility(View.VISIBLE);
        }

        if (inviteButtonText == null) {
            createInviteButton.setVisibility(View.GONE);
        } else {
            createInviteButton.setText(inviteButtonText);
            createInviteButton.setVisibility(View.VISIBLE);
        }

    }

    public void dismissInviteDialog() {
        if (inviteDialog != null) {
            // cancel dismisses the dialog and also reports a cancel to any cancel listener; before
            // the first show the dialog is null and nothing happens.
            inviteDialog.cancel();
        }
    }

    public void setButtonClickListener(View.OnClickListener l) {
        // A null listener is ignored and the previous one is kept; a new listener only reaches the
        // button at the next showInviteDialog.
        if (l != null) {
            buttonClickListener = l;
        }
    }

    public void setContents(String url, String linkCopyHint, String comment1, String comment2, String buttonText) {
        // Only stores the values; any argument left null hides its view at the next bind.
        inviteUrl = url;
        inviteLinkCopyHint = linkCopyHint;
        inviteLinkComment1 = comment1;
        inviteLinkComment2 = comment2;
        inviteButtonText = buttonText;
    }

    public void showInviteDialog() {
        if (contentView == null) {
            contentView = activity.getLayoutInflater().inflate(R.layout.create_project_invite_dialog, null);
        }

        // setView must come before create so the first built dialog holds this view; the same view
        // object is reused on later shows, so rebinding updates the dialog already built.
        setView(contentView);

        inviteUrlText = contentView.findViewById(R.id.tv_InviteUrl);
        inviteLinkCopyHintText = contentView.findViewById(R.id.tv_InviteLinkCopyHint);
        inviteLinkComment1Text = contentView.findViewById(R.id.tv_InviteLinkComment1);
        inviteLinkComment2Text = contentView.findViewById(R.id.tv_InviteLinkComment2);
        createInviteButton = contentView.findViewById(R.id.btn_CreateProjectInvite);

        // Attached on every show, so the listener current at show time is the one the button uses.
        createInviteButton.setOnClickListener(buttonClickListener);


        // Created once; later calls show the existing dialog again with freshly bound values.
        if (inviteDialog == null) {
            inviteDialog = create();
            inviteDialog.setCanceledOnTouchOutside(true);
        }
        bindContent();

        inviteDialog.show();
    }
}
