/*
 * Shows a password-reset screen that takes an email address, or a user ID when
 * Conf.testServerEnabled is set, and sends it as the COLABO2_PWD_R001 transaction. onCreate builds
 * the UI and wires the submit button to msgTrSend. msgTrSend gives ComTran this activity as its
 * callback, so the reply arrives in msgTrRecv. On a "0000" code the user sees a notice whose OK
 * button closes the screen; any other code shows the server's message. inputEditText is assigned
 * in onCreate, so msgTrSend must not run before it.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PWD_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PWD_R001_RES;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.ui.DlgAlert;

/**
 * Description 비밀번호 재설정 액티비티
 */
public class ResetPasswordActivity extends BaseActivity implements BizInterface{
    /**
     * Its text switches between ID wording and email wording depending on the test-server flag.
     */
    private TextView guideMessage;
    private View editTextContainer;
    private EditText inputEditText;

    @Override
    public void msgTrRecv(String IdServiceCode, Object object) {
        try {
            // Only the password-reset code is handled; replies with any other service code are
            // ignored.
            if (IdServiceCode.equals("COLABO2_PWD_R001")) {
                TX_COLABO2_PWD_R001_RES dataSet = new TX_COLABO2_PWD_R001_RES(this, object, IdServiceCode);
                // "0000" counts as success. Putting the literal first means a null error code
                // falls to the else branch instead of throwing.
                if("0000".equals(dataSet.getErrCd())) {
                    AlertDialog.Builder builder = DlgAlert.getDialogCreate(this);
                    builder.setTitle(getString(R.string.text_alert_title_noti));
                    builder.setMessage(getString(R.string.sent_email_reset_your_password));
                    // The dialog cannot be dismissed by back or outside taps, so OK, which calls
                    // finish(), is the only way out of the success state.
                    builder.setCancelable(false);

                    builder.setNeutralButton(getString(R.string.text_alert_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }else {
                    // A non-success code shows the message from the response as-is.
                    DlgAlert.Alert(this, dataSet.getErrMsg());
                }
            }
        } catch (Exception e) {
            // Parsing or dialog failures end here and are shown as a generic error dialog.
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String s) {

    }

    @Override
    public void msgTrSend(String IdTran) {
        try {
            if (IdTran.equals("COLABO2_PWD_R001")) {
                    // The request is built from whatever is in the input at tap time; the text is
                    // not trimmed.
                    TX_COLABO2_PWD_R001_REQ txPwd = new TX_COLABO2_PWD_R001_REQ(this, IdTran);
                    txPwd.setUserId(inputEditText.getText().toString());
                    // The "4" id-type is sent only in test-server mode, the same mode in which
                    // onCreate switches the input to ID entry. Otherwise an empty string is sent.
                    txPwd.setIdGb(Conf.testServerEnabled? "4":"");
                    // Passing this as the callback routes the server reply back to msgTrRecv
                    // above.
                    ComTran comTran = new ComTran(this, this);
                    comTran.requestTran(IdTran, txPwd.getSendMessage());
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrCancel(String s) {

    }


    /**
     * 비밀번호 재설정 생성 루틴
     * @param savedInstanceState : Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.parseColor("#111111"));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_reset_password);
        }

        guideMessage = findViewById(R.id.tv_guide_msg);
        editTextContainer = findViewById(R.id.inc_edittext);
        // The input box comes from the included inc_edittext layout, so it is looked up inside
        // that container.
        this.inputEditText = editTextContainer.findViewById(R.id.editText);
        this.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);


        // The validator works on the included container and is given the submit button.
        UIUtils.Validation validation = new UIUtils.Validation(editTextContainer);
        Button submit = findViewById(R.id.btn_RecvResetPwdEmail);
        validation.setSubmitButton(submit);
        // In test-server mode the screen asks for an ID with ID validation. Otherwise it asks for
        // an email with email validation.
        if (Conf.testServerEnabled) {
            guideMessage.setText(R.string.text_joins_forget_password);
            inputEditText.setHint(R.string.text_joins_reset_password_hint_id);
            validation.setIdValidation(false);
        }else {
            guideMessage.setText(R.string.send_password_change_email);
            inputEditText.setHint(R.string.text_hint_email);
            validation.setEmailValidation();
        }
        String initialEmail = "";
        // An "email" extra from the caller pre-fills the field; without it the field starts empty.
        if(getIntent().hasExtra("email"))
            initialEmail = getIntent().getStringExtra("email");
        this.inputEditText.setText(initialEmail);

        findViewById(R.id.btn_RecvResetPwdEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click calls msgTrSend directly with the service code, and then logs the
                // click.
                msgTrSend("COLABO2_PWD_R001");
                GAUtils.logUnusedEvent(ResetPasswordActivity.this, GAEventsConstants.RESET_PWD.clickRequestResetEvent);

            }
        });

        // Logs the screen view once each time the activity is created.
        GAUtils.logUnusedEvent(ResetPasswordActivity.this, GAEventsConstants.RESET_PWD.screenName);

    }

}
