/*
 * Shows a prompt for naming a group, built on AlertDialog.Builder. Callers set the starting name,
 * the edit mode and the listener, then call showDialog. On its first call showDialog inflates and
 * binds the layout and creates the AlertDialog. Later calls reuse both and only refresh the title,
 * the text and the click handlers. Save passes the typed text to the listener and closes the
 * dialog; Close, Cancel and a touch outside only close it.
 */
package com.brilalin.bizplay.collabo.enage.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class EditGroupNameDialog extends AlertDialog.Builder {

    public interface OnRecvEditListener {
        void onEdited(String resultName);
    }

    /**
     * Used to inflate the layout, show the length toast and reach the input method service.
     */
    private Activity activity;
    /**
     * Both stay null until the first showDialog and are then reused, so a second call changes the
     * existing dialog instead of building a new one.
     */
    private View dialogView = null;
    private AlertDialog dialog = null;

    /**
     * Starts as "" so the field opens blank and setSelection gets 0 when no name was set.
     */
    private String groupName = "";
    private boolean editMode = false;
    private OnRecvEditListener listener = null;
    /**
     * Kept so the next showDialog can remove this watcher before adding a fresh one; without that,
     * every call would stack one more watcher on the same field.
     */
    private TextWatcher groupNameWatcher = null;

    /**
     * ButterKnife.bind fills these from dialogView, so they are null until the first showDialog.
     */
    @BindView(R.id.tv_Close) TextView tv_Close;
    @BindView(R.id.et_GroupName) EditText et_GroupName;
    @BindView(R.id.btn_SaveOk) Button btn_SaveOk;
    @BindView(R.id.btn_EditCancel) Button btn_EditCancel;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnRecvEditListener(OnRecvEditListener listener) {
        this.listener = listener;
    }

    public EditGroupNameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void showDialog() {
        try {
            // The view is inflated and bound once, which keeps the bound fields pointing at the
            // view the dialog shows.
            if (dialogView == null) {
                dialogView = activity.getLayoutInflater().inflate(R.layout.edit_group_name_dialog, null);
                ButterKnife.bind(this, dialogView);
            }

            // The title is set on every call, so changing editMode between two calls switches the
            // same dialog between the edit and create titles.
            if (editMode) {
                ((TextView) dialogView.findViewById(R.id.tv_DialogTitle)).setText(R.string.text_edit_group);
            } else {
                ((TextView) dialogView.findViewById(R.id.tv_DialogTitle)).setText(R.string.text_create_group);
            }

            // setView only affects the dialog made by the first create(); later calls pass the
            // same view again.
            setView(dialogView);
            tv_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dialog is assigned before show is called, so it is set by the time any of
                    // these handlers can run.
                    dialog.cancel();
                }
            });

            btn_SaveOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // length counts UTF-16 chars: 30 is accepted, 31 shows the toast and leaves
                    // the dialog open with the text unchanged.
                    if (et_GroupName.getText().toString().length() > 30) {
                        UIUtils.CollaboToast.makeText(activity, R.string.text_can_not_group_name_max_length, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }

                    // The listener is optional and gets the text exactly as typed, without
                    // trimming.
                    if (listener != null) {
                        listener.onEdited(et_GroupName.getText().toString());
                    }

                    dialog.cancel();
                }
            });

            btn_EditCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            // The old watcher is removed before setText so the new name does not trigger it;
            // removing it and then adding a new one keeps exactly one watcher on the field.
            et_GroupName.removeTextChangedListener(groupNameWatcher);
            et_GroupName.setText(groupName);
            // Puts the cursor after the last char of the starting name.
            et_GroupName.setSelection(groupName.length());

            groupNameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Save is enabled only while the field holds at least one char; clearing the
                    // field disables it again.
                    if (TextUtils.isEmpty(charSequence)) {
                        btn_SaveOk.setEnabled(false);
                    } else {
                        btn_SaveOk.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            et_GroupName.addTextChangedListener(groupNameWatcher);

            // The show listener and cancel-on-outside-touch are set once, together with the single
            // AlertDialog they belong to.
            if (dialog == null) {
                dialog = create();

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Asks for the soft keyboard each time the dialog appears, so the user can
                        // type into the name field at once.
                        imm.showSoftInput(et_GroupName, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

                dialog.setCanceledOnTouchOutside(true);
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
