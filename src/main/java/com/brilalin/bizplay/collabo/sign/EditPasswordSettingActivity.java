/*
 * Lets the user type a new password twice and sends it to the server. onCreate binds the layout,
 * wires both password inputs and reads the user id and registration datetime from intent extras.
 * Each input holds a toggle, and the submit button is enabled only while both are checked. On
 * submit, validateAndSubmit compares the two texts and checks the password format, then msgTrSend
 * builds the request from the saved extras and the first password. msgTrRecv finishes with result
 * 2000 when the reply arrives, and transport errors are only logged.
 */
package com.brilalin.bizplay.collabo.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.databinding.EditPasswordSettingActivityBinding;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PWD_U002_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

public class EditPasswordSettingActivity extends BaseActivity implements BizInterface, View.OnClickListener {

    private EditPasswordSettingActivityBinding binding;
    /**
     * Stays null when the intent has no USER_ID extra, and is then sent as null in the request.
     */
    private String userId;
    /**
     * Read from the RGSN_DTTM extra and sent unchanged as the request's registration datetime.
     */
    private String registerDatetime;
    private ToggleButton toggle1, toggle2;
    /**
     * validateAndSubmit checks both fields with validation1's rule, so validation2 only affects
     * its own field's display.
     */
    private UIUtils.Validation validation1, validation2;
    private ComTran comTran;
    private EditText pwd1Edit;
    private EditText pwd2Edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must exist before setupViews, which reads binding.toolbar and
        // binding.btnPassword.
        binding = DataBindingUtil.setContentView(this, R.layout.edit_password_setting_activity);

        // setupViews catches and reports its own exceptions, so onCreate goes on to read the
        // extras even if view setup fails.
        setupViews();

        if (getIntent().hasExtra("USER_ID")) {
            userId = getIntent().getStringExtra("USER_ID");
        }

        if (getIntent().hasExtra("RGSN_DTTM")) {
            registerDatetime = getIntent().getStringExtra("RGSN_DTTM");
        }

        PrintLog.printSingleLog("sds", "mUserId >> " + userId);
        PrintLog.printSingleLog("sds", "mRgsnDttm >> " + registerDatetime);

        // Both arguments are this activity, which is the context and the BizInterface that
        // receives replies. msgTrSend needs comTran, so it must be created before the first
        // submit.
        comTran = new ComTran(this, this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Only btn_password has an action. Clicks on the two password layout roots also reach
            // this listener but match no case.
            switch (v.getId()) {
                case R.id.btn_password:
                    validateAndSubmit();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    private void setupViews() {
        try {
            binding.toolbar.setBackgroundColor(Color.WHITE);
            binding.toolbar.setTitleTextColor(Color.parseColor("#111111"));
            setSupportActionBar(binding.toolbar);
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.text_login);
            }

            binding.passwordOneLayout.getRoot().setOnClickListener(this);
            binding.passwordTwoLayout.getRoot().setOnClickListener(this);

            binding.btnPassword.setOnClickListener(this);

            setupPwd1Input();
            setupPwd2Input();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    private void setupPwd1Input() {
        // Both inputs are included from the same layout and share child ids such as editText and
        // tbtn_Validation. The lookups are therefore scoped to each included root so they find
        // distinct widgets.
        View pwd1View = findViewById(R.id.inc_edittext_pwd1);

        toggle1 = pwd1View.findViewById(R.id.tbtn_Validation);
        // The listener reads toggle2 as well, so setupPwd2Input has to run before this toggle's
        // state first changes.
        toggle1.setOnCheckedChangeListener(new validationCheckedChanged1());
        pwd1Edit = pwd1View.findViewById(R.id.editText);
        pwd1Edit.setHint(R.string.text_hint_password);
        pwd1Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        validation1 = new UIUtils.Validation(pwd1View);
        validation1.setPasswordValidation();
        pwd1Edit.setText("");
    }

    private void setupPwd2Input() {
        View pwd2View = findViewById(R.id.inc_edittext_pwd2);

        toggle2 = pwd2View.findViewById(R.id.tbtn_Validation);
        toggle2.setOnCheckedChangeListener(new validationCheckedChanged2());
        pwd2Edit = pwd2View.findViewById(R.id.editText);
        pwd2Edit.setHint(R.string.text_hint_re_input_password);
        pwd2Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        validation2 = new UIUtils.Validation(pwd2View);
        validation2.setPasswordValidation();
        pwd2Edit.setText("");
    }

    // The submit button is enabled only while both password fields are marked valid.
    private class validationCheckedChanged1 implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The isChecked argument is ignored and both toggles are read, so either listener
            // gives the same result. For example, toggle1 checked and toggle2 unchecked disables
            // the button.
            if (toggle1.isChecked() && toggle2.isChecked()) {
                binding.btnPassword.setEnabled(true);
            } else {
                binding.btnPassword.setEnabled(false);
            }
        }
    }

    /**
     * Same rule as validationCheckedChanged1, attached to the second toggle so a change in either
     * field re-evaluates the button.
     */
    private class validationCheckedChanged2 implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (toggle1.isChecked() && toggle2.isChecked()) {
                binding.btnPassword.setEnabled(true);
            } else {
                binding.btnPassword.setEnabled(false);
            }
        }
    }

    private void validateAndSubmit() {
        try {
            PrintLog.printSingleLog("sds", "etPwd1 length >> " + pwd1Edit.getText().length());
            PrintLog.printSingleLog("sds", "etPwd2 length >> " + pwd2Edit.getText().length());

            // Compares the texts exactly, so "abc1!" and "abc1! " count as different. The mismatch
            // check comes first, so its message wins over a format error.
            if (!pwd1Edit.getText().toString().equals(pwd2Edit.getText().toString())) {
                binding.passwordMsgView.setText(R.string.text_password_not_match);
                binding.passwordMsgView.setVisibility(View.VISIBLE);
                PrintLog.printSingleLog("sds", "login pass differ");
            } else if (!validation1.isValidPassword(pwd1Edit.getText().toString()) || !validation1.isValidPassword(pwd2Edit.getText().toString())) {
                binding.passwordMsgView.setText(R.string.text_password_type_not_match);
                binding.passwordMsgView.setVisibility(View.VISIBLE);
                PrintLog.printSingleLog("sds", "login pass type not match");
            } else {
                // Hides any earlier error message before the request goes out.
                binding.passwordMsgView.setVisibility(View.GONE);
                PrintLog.printSingleLog("sds", "login ok");

                // A cancelled result is set before sending only when the caller passed REQUEST_CODE.
                // msgTrRecv sets the success result on reply in any case.
                if (getIntent().hasExtra("REQUEST_CODE")) {
                    setResult(RESULT_CANCELED);
                }

                msgTrSend("COLABO2_PWD_U002");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    @Override
    public void msgTrSend(String command) {
        try {
            if (command.equals("COLABO2_PWD_U002")) {
                TX_COLABO2_PWD_U002_REQ req = new TX_COLABO2_PWD_U002_REQ(this, "COLABO2_PWD_U002");

                req.setUserId(userId);
                req.setRgsnDttm(registerDatetime);
                // Only the first field is sent; the equality check above guarantees the second
                // field holds the same text.
                req.setPwd(pwd1Edit.getText().toString());
                comTran.requestTranWithFlag(command, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            // Failures here are printed but not reported or shown, unlike the click path.
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String type, Object o) {
        try {
            PrintLog.printSingleLog("sds", "msgTrRecv >> " + type);

            if (type.equals("COLABO2_PWD_U002")) {
                // The activity's own launch intent is reused as the result data, so the caller
                // gets its original extras back plus RESULT "0000". The reply's content is not
                // inspected; any reply of this type closes the screen.
                setResult(2000, getIntent().putExtra("RESULT", "0000"));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrCancel(String s) {

    }

    @Override
    public void msgTrError(String s) {
        try {
            // The error is only logged. The user sees no message and can submit again.
            PrintLog.printSingleLog("sds", "msgTrError >> " + s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
