/*
 * Login tab fragment: it sets up email and password fields, each an included layout with its own
 * validation toggle. The login button is enabled only while both toggles are checked. ButterKnife
 * binds the button and the clickable areas, and routes taps to onClick, which logs in through
 * LoginApi, opens password reset or returns to sign type selection. loginApi is created in
 * onViewCreated and used in onResume, so setup must finish before the fragment resumes.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.Walkthroughs;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.TimerTask;

/**
 * 기능 : 로그인 탭 All 입니다.
 */
public class LoginByAllFragment extends BaseFragment implements View.OnClickListener {

    private View fragmentView;
    private Activity activity;
    private EditText passwordEdit;
    private ToggleButton emailToggle ;
    private ToggleButton passwordToggle ;
    private EditText emailEdit;
    private boolean loginInProgress = false;
    private TimerTask pendingTask = null;
    private LoginApi loginApi = null;

    @BindView(R.id.btn_login)
    Button btn_login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.login_by_all_fragment, container, false);
        // The generated binding assigns btn_login and attaches the click listeners for the four
        // ids listed on onClick.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            activity = getActivity();
            setupEmailField();
            setupPasswordField();

            // When hosted by Walkthroughs, the host is told to navigate back.
            if (activity instanceof Walkthroughs) {
                ((Walkthroughs)activity).navigateBack();
            }

            // onResume relies on this being set. If an earlier step throws, the exception is only
            // logged and reported.
            loginApi = new LoginApi(activity);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // Refreshes the cached activity each time the fragment starts.
        activity = getActivity();
    }
    @Override
    public void onResume(){
        super.onResume();
        // The activity is registered as current before join requests are refreshed.
        Collabo.setCurrentActivity(activity);
        loginApi.refreshRequestTeamJoin();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    /** 이메일 폼 초기화 */
    private void setupEmailField() {
        // Both included fields use the same child ids, so every lookup goes through the include's
        // own root.
        View rootView = fragmentView.findViewById(R.id.inc_edittext_email);
        /** 검증 토글 상태가 바뀌면 로그인 버튼을 갱신합니다. */
        emailToggle = rootView.findViewById(R.id.tbtn_Validation);
        emailToggle.setOnCheckedChangeListener(new validationCheckedChanged());

        emailEdit = rootView.findViewById(R.id.editText);
        emailEdit.setHint(R.string.text_hint_email_or_id);
        // The email variation applies to text that may also be a plain ID.
        emailEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // The validator is bound to the include root so that it applies the email-or-ID rule to
        // this field only.
        UIUtils.Validation email = new UIUtils.Validation(rootView);
        email.setEmailOrIdValidation();
        emailEdit.setText("");
    }

    /** 비밀번호 폼 초기화 */
    private void setupPasswordField() {
        View rootView = fragmentView.findViewById(R.id.inc_edittext_pwd);
        /** 검증 토글 상태가 바뀌면 로그인 버튼을 갱신합니다. */
        passwordToggle = rootView.findViewById(R.id.tbtn_Validation);
        passwordToggle.setOnCheckedChangeListener(new validationCheckedChanged());

        passwordEdit = rootView.findViewById(R.id.editText);
        passwordEdit.setHint(R.string.text_hint_password);
        // The password variation masks the typed characters.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

        UIUtils.Validation email = new UIUtils.Validation(rootView);
        email.setPasswordValidation();
        passwordEdit.setText("");
    }

    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton checkStatus, boolean status) {
            updateLoginButton();
        }
    }

    /**
     * Called by either toggle's listener. For example, checked email with an unchecked password
     * keeps the button disabled.
     */
    private void updateLoginButton() {

        if(emailToggle.isChecked() && passwordToggle.isChecked()){
            btn_login.setEnabled(true);
        }else {
            btn_login.setEnabled(false);
        }
    }

    @Override
    @OnClick({R.id.btn_login,R.id.ll_FindPassword,R.id.startWithGoogle,R.id.ll_MoveSignUpActivity})
    public void onClick(View view) {
        // Taps on startWithGoogle are bound but do nothing.
        switch (view.getId()){
            case R.id.btn_login:
                loginByEmail();
                break;
            case R.id.ll_FindPassword:
                openResetPassword();
                break;
            case R.id.startWithGoogle:
                break;
            case R.id.ll_MoveSignUpActivity:
                moveToSignUp();
                break;
        }
    }



    public void openResetPassword() {
        // The typed text is passed to the reset screen only when it is a valid email, not when it
        // is an ID.
        String userId = emailEdit.getText().toString();
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        if (UIUtils.Validation.isValidEmail(userId)) {
            intent.putExtra("email" ,userId);
        }
        startActivity(intent);
    }

    public void loginByEmail()   {
        try{

            PrintLog.printSingleLog("sds","loginByEmailClick ");

            loginApi.setShowProgress(true);
            // Sends the raw field text with the subdomain stored in preferences, and shows
            // progress while it runs.
            loginApi.requestLoginR103WithFlowAccount(emailEdit.getText().toString(), passwordEdit.getText().toString(), BizPref.Config.getSubDomain(activity));
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity ,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4" ,e);
        }
    }

    /**
     * The cast means this action only works inside SelectSignTypeActivity.
     */
    public void moveToSignUp() {
        ((SelectSignTypeActivity)activity).resetToSelectSignType();
    }

}
