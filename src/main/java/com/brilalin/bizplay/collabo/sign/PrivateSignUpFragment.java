/*
 * Shows the personal sign-up form, creates the account on the server and then logs the new user
 * in. onViewCreated wires the name, email and password fields and the terms checkbox to one shared
 * listener, which enables the complete button only when all four are valid or ticked. Clicking the
 * button sends COLABO2_REGISTER_C001 with all three values. On error code "0000" the credentials
 * are written to BizPref.Config and a flow-account login starts through LoginApi; on any other
 * code the server's message appears in a dialog. The login link switches the host
 * SelectSignTypeActivity to its login screen, and the handled clicks are logged through GAUtils.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_C001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.TimerTask;

public class PrivateSignUpFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Activity activity;
    private ToggleButton nameToggle;
    private ToggleButton emailToggle;
    private ToggleButton passwordToggle;
    private EditText nameEditText;
    private EditText emailEditText;
    private EditText passwordEditText;
    private CheckBox privacyCheckBox;
    private boolean signUpBusy=false;
    private TimerTask timerTask = null;

    /**
     * The generated binding fills these in during onCreateView, before any listener reads the
     * button.
     */
    @BindView(R.id.btn_SignUpComplete) Button btn_SignUpComplete;
    @BindView(R.id.startWithGoogle) TextView startWithGoogle;

    /**
     * All validation toggles and the checkbox share this listener. It ignores which one changed
     * and recomputes from all four; for example, three valid fields with the box unticked leave
     * the button disabled.
     */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            boolean isEnable = privacyCheckBox.isChecked() &&
                               nameToggle.isChecked() &&
                               emailToggle.isChecked() &&
                               passwordToggle.isChecked();
            btn_SignUpComplete.setEnabled(isEnable);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.private_sign_up_fragment, container, false);
        // Binding happens before onViewCreated, so the button exists when the validation listener
        // first runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        PrintLog.printSingleLog("sds","private sign up fragment // keyboard hide >> etName");
        // Runs before super.onDestroyView, while the name field is still attached, so the keyboard
        // tied to it can be dismissed.
        ComUtil.softkeyboardHide(activity, nameEditText);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        PrintLog.printSingleLog("sds","private sign up fragment >> on resume");
        // Runs on every resume, not only the first, so Collabo gets the host activity again
        // whenever the user returns to this screen.
        Collabo.setCurrentActivity(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        PrintLog.printSingleLog("sds","private sign up fragment >> on start");
    }

    @Override
    public void onStop() {
        super.onStop();
        PrintLog.printSingleLog("sds","private sign up fragment >> on stop");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failing step skips the remaining steps. The exception is printed and passed to
        // ErrorUtils.reportException instead of crashing the screen.
        try {
            activity = getActivity();
            setupNameField();
            setupEmailField();
            setupPasswordField();
            setupPrivacyPolicy();
            // Reached only if all four setup steps complete, because it comes after them inside
            // the try.
            GAUtils.logUnusedEvent(activity, "SIGNUP");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    /**
     * Builds the same consent sentence as the team sign-up screen; each link click also logs its
     * own GAUtils event after opening WebBrowser.
     */
    private void setupPrivacyPolicy() {
        String termsAndPolicy = String.format(getString(R.string.agree_terms_policy_message), getString(R.string.text_terms), getString(R.string.text_privacy_policy));
        SpannableStringBuilder termsAndPolicySpannableString = new SpannableStringBuilder(termsAndPolicy);

        // First occurrence of the label. A missing label gives -1, setSpan then throws, and the
        // catch in onViewCreated skips the checkbox wiring and the GAUtils call.
        int termsIndex = termsAndPolicy.indexOf(getString(R.string.text_terms));

        termsAndPolicySpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebBrowser.class);
                intent.putExtra("KEY_URL", Conf.getTermsUrl());
                startActivity(intent);
                GAUtils.logEvent(activity, "SIGNUP click_terms");
            }
        }, termsIndex, termsIndex + getString(R.string.text_terms).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyPolicyIndex = termsAndPolicy.indexOf(getString(R.string.text_privacy_policy));

        termsAndPolicySpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebBrowser.class);
                intent.putExtra("KEY_URL", Conf.getPrivacyUrl());
                startActivity(intent);
                GAUtils.logEvent(activity, "SIGNUP click_privacy");
            }
        }, privacyPolicyIndex, privacyPolicyIndex + getString(R.string.text_privacy_policy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvPrivacyPolicy = rootView.findViewById(R.id.tv_PrivacyPolicy);
        tvPrivacyPolicy.setText(termsAndPolicySpannableString);
        // Needed so that the ClickableSpans receive taps.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        privacyCheckBox = rootView.findViewById(R.id.chk_PrivacyPolicy);
        privacyCheckBox.setOnCheckedChangeListener(new validationCheckedChanged());
    }

    /**
     * Each field layout is an include with its own editText and tbtn_Validation, so the toggle
     * found here reflects only this field.
     */
    private void setupEmailField() {
        View emailLayout = rootView.findViewById(R.id.inc_edittext_email);
        emailToggle = emailLayout.findViewById(R.id.tbtn_Validation);
        emailToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        emailEditText = emailLayout.findViewById(R.id.editText);
        emailEditText.setHint(R.string.text_hint_email);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        new UIUtils.Validation(emailLayout).setEmailValidation();
        emailEditText.setText("");
    }

    private void setupPasswordField() {
        View passwordLayout = rootView.findViewById(R.id.inc_edittext_pwd);
        passwordToggle = passwordLayout.findViewById(R.id.tbtn_Validation);
        passwordToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        passwordEditText = passwordLayout.findViewById(R.id.editText);
        passwordEditText.setHint(R.string.text_hint_password);
        // The password variation needs TYPE_CLASS_TEXT to mask the input.
        passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                                      InputType.TYPE_CLASS_TEXT);
        new UIUtils.Validation(passwordLayout).setPasswordValidation();
        passwordEditText.setText("");
    }

    private void setupNameField() {
        View nameLayout = rootView.findViewById(R.id.inc_edittext_name);
        nameToggle = nameLayout.findViewById(R.id.tbtn_Validation);
        nameToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        nameEditText = nameLayout.findViewById(R.id.editText);
        nameEditText.setHint(R.string.text_hint_username);
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                                  InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                                  );
        nameEditText.setFocusable(true);
        new UIUtils.Validation(nameLayout).setNameValidation();
        nameEditText.setText("");
    }

    /**
     * Implements View.OnClickListener and is also the ButterKnife target. The generated binding
     * calls it for all three ids through debouncing listeners.
     */
    @Override
    @OnClick({
            R.id.btn_SignUpComplete,
            R.id.ll_LoginByAll,
            R.id.startWithGoogle
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_SignUpComplete:
                // requestSignUp catches its own exceptions, so the event is logged even if
                // building the request fails.
                requestSignUp();
                GAUtils.logEvent(activity, "SIGNUP click_signup");
                break;
            case R.id.ll_LoginByAll:
                goToLogin();
                GAUtils.logEvent(activity, "SIGNUP click_go_login");
                break;
            case R.id.startWithGoogle:
                GAUtils.logEvent(activity, "SIGNUP click_google");
                break;
        }
    }

    /**
     * Sends the email as user id, together with the name and password. The field values are read
     * again when the response arrives, and those are the values stored and used to log in.
     */
    public void requestSignUp(){
        try{
            PrintLog.printSingleLog("sds","private signup fragment // SignUpCompleteClick >> ");
            TX_COLABO2_REGISTER_C001_REQ txBase = new TX_COLABO2_REGISTER_C001_REQ(activity, "COLABO2_REGISTER_C001");
            txBase.setUserId(emailEditText.getText().toString());
            txBase.setUserName(nameEditText.getText().toString());
            txBase.setPassword(passwordEditText.getText().toString());
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTr, Object objdata) {
                    super.msgTrRecv(strTr, objdata);
                    try {
                        TX_COLABO2_REGISTER_C001_RES txBase = new TX_COLABO2_REGISTER_C001_RES(activity, objdata, strTr);
                        // Putting the literal first treats a null error code as a failure and
                        // shows the message dialog instead of throwing.
                        if("0000".equals(txBase.getErrorCode())){
                            // Stores the credentials, login type "1" and the email as the
                            // certification step before the login call, so they are saved whether
                            // or not that login later succeeds.
                            BizPref.Config.setUserId(activity, emailEditText.getText().toString());
                            BizPref.Config.setUserName(activity, nameEditText.getText().toString());
                            BizPref.Config.setPwd(activity, passwordEditText.getText().toString());
                            BizPref.Config.setLoginType(activity, "1");
                            BizPref.Config.setFlowaccountCertStep(activity, emailEditText.getText().toString());
                            // LoginApi shows its loading view, then requests login R103 for the
                            // flow account with the same email and password and the stored
                            // sub-domain.
                            LoginApi api = new LoginApi(activity);
                            api.showLoadingView();
                            api.requestLoginR103WithFlowAccount( emailEditText.getText().toString(), passwordEditText.getText().toString(), BizPref.Config.getSubDomain(activity));
                        }else{
                            // On any other code the user stays here with the server's message and
                            // can correct the input and retry.
                            new MaterialDialog.Builder(activity)
                                    .title(R.string.menu_notification)
                                    .content(txBase.getErrorMessage())
                                    .positiveText(R.string.text_confirm)
                                    .show();
                        }
                        // Logged after either branch, including the error-dialog one.
                        PrintLog.printSingleLog("sds", "login api call >> ");
                    }catch (Exception e) {
                        // Catches failures while parsing the response, storing preferences or
                        // starting the login.
                        ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                }
            }).requestTran("COLABO2_REGISTER_C001", txBase.getSendMessage());
            PrintLog.printSingleLog("sds","TX_COLABO2_REGISTER_C001_REQ call >> ");
        }catch(Exception e){
            // Catches exceptions thrown while building the request or starting the transaction.
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Requires the host to be a SelectSignTypeActivity; otherwise the cast throws
     * ClassCastException, which onClick does not catch.
     */
    public void goToLogin(){
        ((SelectSignTypeActivity)activity).showLoginByAllFragment();
    }


}
