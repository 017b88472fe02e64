/*
 * Dialog for renaming a chat room. showDialog inflates the layout, fills the field with the
 * current title and enables confirm only while the trimmed text is not empty. Confirm sends a
 * COLABO2_CHAT_SENDIENCE_U002 request with the user id, registration time, room id and new name.
 * The response is forwarded with the entered text to the listener set through setTrRecvListener,
 * which should be set before confirm is pressed. The inflated view and the AlertDialog are each
 * created on the first showDialog call and reused on later calls.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.create.CreateProjectDialog;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U002_REQ;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

public class ChatRoomTilteEditDialog extends AlertDialog.Builder {

    /**
     * Both are created lazily on the first showDialog call and kept for reuse.
     */
    private View dialogView = null;
    private AlertDialog dialog = null;
    private String chatRoomId;
    private String originalTitle;

    private Activity activity;
    private TextView cancelView;
    private EditText titleEditText;
    private Button confirmButton;

    /**
     * Gets the transaction response together with the entered title; while it is null, responses
     * are ignored.
     */
    private CreateProjectDialog.OnTrRecvListener trRecvListener;

    public ChatRoomTilteEditDialog(@NonNull Activity context, String chatRoomId, String originalTitle) {
        super(context);
        this.activity = context;
        this.chatRoomId = chatRoomId;
        this.originalTitle = originalTitle;
    }

    public void showDialog(){

        if(dialogView == null){
            dialogView = activity.getLayoutInflater().inflate(R.layout.chat_room_title_edit_dialog, null);
        }

        // setView has to come before create(), because the dialog is built from the builder's
        // current settings.
        setView(dialogView);

        titleEditText = dialogView.findViewById(R.id.et_ChatRoomTitle);
        confirmButton = dialogView.findViewById(R.id.btn_EditChatTitle);
        cancelView = dialogView.findViewById(R.id.tv_cancel);

        titleEditText.setText(originalTitle);
        // Puts the cursor after the prefilled title so typing appends to it.
        titleEditText.setSelection(titleEditText.length());
        // An empty original title leaves the button in whatever enabled state it already has.
        if(titleEditText.length() > 0){
            confirmButton.setEnabled(true);
        }

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is checked only while the field is focusable.
                if(titleEditText.isFocusable()){
                    // Trimming means whitespace-only input such as "   " disables confirm, so a
                    // blank name cannot be sent.
                    if(TextUtils.isEmpty(s.toString().trim())){
                        confirmButton.setEnabled(false);
                    }else{
                        confirmButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned further down in this method before show(), so it is set by
                // the time this click can happen.
                dialog.cancel();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Only the receive callback does anything; send, cancel and error events are
                    // ignored here.
                    ComTran comTran = new ComTran(activity, new BizInterface() {
                        @Override
                        public void msgTrSend(String funName) {
                        }

                        @Override
                        public void msgTrRecv(String funName, Object resData) {
                            if(trRecvListener != null){
                                // The title is read when the response arrives, not when the
                                // request was sent.
                                trRecvListener.onTrRecv(funName, resData, titleEditText.getText().toString());
                            }

                        }

                        @Override
                        public void msgTrCancel(String funName) {
                        }

                        @Override
                        public void msgTrError(String funName) {
                        }
                    });

                    // The same transaction code is passed again when the request is sent below.
                    TX_COLABO2_CHAT_SENDIENCE_U002_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U002_REQ(activity, "COLABO2_CHAT_SENDIENCE_U002");

                    req.setUserId(BizPref.Config.getUserId(activity));
                    req.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));

                    req.setRoomSrno(chatRoomId);
                    req.setRoomName(titleEditText.getText().toString());

                    comTran.requestTranWithFlag("COLABO2_CHAT_SENDIENCE_U002", req.getSendMessage(), false);

                } catch (Exception e) {
                    // Any exception from building or sending the request is shown to the user in
                    // an error dialog.
                    ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }finally {
                    // The dialog closes whether or not the request was sent without an exception.
                    dialog.dismiss();
                }
            }
        });

        // The dialog is created and configured once; later calls only show it again.
        if(dialog == null){
            dialog	= create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Opens the soft keyboard on the title field each time the dialog appears.
                    ComUtil.softkeyboardShow(activity, titleEditText);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    /**
     * Replaces any listener set earlier; passing null stops responses from being forwarded.
     */
    public void setTrRecvListener(final CreateProjectDialog.OnTrRecvListener trRecvListener){
        this.trRecvListener = trRecvListener;
    }
}
