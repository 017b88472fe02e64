/*
 * Runs the sign-up screen: name, email and password fields, each with a validation toggle in its
 * included layout, plus an agreement checkbox. A shared listener re-checks all four on every
 * change and enables the sign-up button only when every one is checked. UpCompleteClick sends
 * COLABO2_REGISTER_C001 with the field texts. On a "0000" reply it saves the credentials to
 * BizPref and opens EmailCertActivity; otherwise it shows the server message. Back must be pressed
 * twice within 2000 ms to close. onCreate looks up signUpButton before the setup methods because
 * the shared listener reads it.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.certification.EmailCertActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_C001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

public class SignUpActivity extends BaseActivity{

    // 사용자 이름 입력 에딧 텍스트
    private EditText nameEditText;
    // 사용자 이메일 입력 에딧 텍스트
    private EditText emailEditText;
    // 사용자 패스워드 입력 에딧 텍스트
    private EditText passwordEditText;

    // 사용자 이름 토글 버튼
    private ToggleButton nameToggle;
    // 사용자 이메일 토글 버튼
    private ToggleButton emailToggle;
    // 사용자 패스워드 토글 버튼
    private ToggleButton passwordToggle;

    // 개인 정보 정책 및 약관 체크 박스
    private CheckBox privacyCheckBox;
    // 회원가입 버튼
    private Button signUpButton;

    // 다른 계정으로 로그인 프래그먼트
    private AnotherAccountLoginFragment anotherAccountFragment;
    // 메시지 출력 토스트
    private Toast exitToast;

    // 뒤로가기 버튼 눌렀을 때 현재 시간
    private long lastBackPressTime = 0;

    /**
     * 동의 약관 정책 텍스트 세팅
     */
    private void setupAgreementText(){
        // The two labels are filled into the agreement template. They are then searched for in the
        // result, so each label must appear literally in the formatted text.
        String originalMessage = String.format(getString(R.string.agree_terms_policy_message),
                getString(R.string.text_terms),getString(R.string.text_privacy_policy));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalMessage);

        // indexOf returns the first occurrence. Example: for the message "Agree to Terms and
        // Privacy" and the label "Terms", termsIndex is 9 and termsEndIndex is 14.
        int termsIndex = originalMessage.indexOf(getString(R.string.text_terms));
        int termsEndIndex = termsIndex + getString(R.string.text_terms).length();

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent webBrowser = new Intent(SignUpActivity.this, WebBrowser.class);
                webBrowser.putExtra("KEY_URL", Conf.getTermsUrl());
                startActivity(webBrowser);

                GAUtils.logEvent(SignUpActivity.this, "SIGNUP click_terms");
            }
        },termsIndex,termsEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyIndex = originalMessage.indexOf(getString(R.string.text_privacy_policy));
        int privacyEndIndex = privacyIndex + getString(R.string.text_privacy_policy).length();

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent webBrowser = new Intent(SignUpActivity.this, WebBrowser.class);
                webBrowser.putExtra("KEY_URL", Conf.getPrivacyUrl());
                startActivity(webBrowser);

                GAUtils.logEvent(SignUpActivity.this, "SIGNUP click_privacy");
            }
        },privacyIndex,privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView privacyPolicyTextView = findViewById(R.id.tv_PrivacyPolicy);
        privacyPolicyTextView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        privacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());


        privacyCheckBox = findViewById(R.id.chk_PrivacyPolicy);
        // The checkbox shares the listener with the three field toggles, so checking it
        // re-evaluates the whole form.
        privacyCheckBox.setOnCheckedChangeListener(new validationCheckedChanged());
    }

    /**
     * 사용자 이메일 정보 세팅
     */
    private void setupEmailField(){
        View container = findViewById(R.id.inc_edittext_email);

        // The toggle's checked state is what the shared listener reads as this field's validity.
        emailToggle = container.findViewById(R.id.tbtn_Validation);
        emailToggle.setOnCheckedChangeListener(new validationCheckedChanged());

        emailEditText = container.findViewById(R.id.editText);
        emailEditText.setHint(R.string.text_hint_email);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        //유효성 검사
        UIUtils.Validation validation = new UIUtils.Validation(container);
        validation.setEmailValidation();
        // The field is cleared after validation is attached, so it starts empty.
        emailEditText.setText("");

    }

    /**
     * 사용자 패스워드 정보 세팅
     */
    private void setupPasswordField(){
        View container = findViewById(R.id.inc_edittext_pwd);

        passwordToggle = container.findViewById(R.id.tbtn_Validation);
        passwordToggle.setOnCheckedChangeListener(new validationCheckedChanged());

        passwordEditText = container.findViewById(R.id.editText);
        passwordEditText.setHint(R.string.text_hint_password);
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //유효성 검사
        UIUtils.Validation validation = new UIUtils.Validation(container);
        validation.setPasswordValidation();
        passwordEditText.setText("");
    }

    /**
     * 사용자 이름 정보 세팅
     */
    private void setupNameField(){
        View container = findViewById(R.id.inc_edittext_name);

        nameToggle = container.findViewById(R.id.tbtn_Validation);
        nameToggle.setOnCheckedChangeListener(new validationCheckedChanged());

        nameEditText = container.findViewById(R.id.editText);
        nameEditText.setHint(R.string.text_hint_username);
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        //유효성 검사
        UIUtils.Validation validation = new UIUtils.Validation(container);
        validation.setNameValidation();
        nameEditText.setText("");

    }

    /**
     * 앱을 종료한다는 메시지를 하단에 출력한다.
     */
    public void showExitToast(){
        // The toast is kept in a field so a second back press can cancel it.
        exitToast = UIUtils.CollaboToast.makeText(this, getString(R.string.toast_finish_app),Toast.LENGTH_SHORT);
        exitToast.show();
    }

    /**
     * 회원가입 버튼 클릭 처리 리스너
     * @param v : View
     */
    public void UpCompleteClick(final View v) {
        try {
            PrintLog.printSingleLog("sds", "UpCompleteClick >> ");

            // The request takes the raw text of the three fields with no trimming.
            TX_COLABO2_REGISTER_C001_REQ txRegC = new TX_COLABO2_REGISTER_C001_REQ(this,"COLABO2_REGISTER_C001");
            txRegC.setUserId(emailEditText.getText().toString());
            txRegC.setUserName(nameEditText.getText().toString());
            txRegC.setPassword(passwordEditText.getText().toString());

            // The reply goes to this anonymous adapter, not the activity, so the activity itself
            // does not implement BizInterface.
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter(){

                /**
                 * TR 수신 후 메시지 처리
                 * @param IdServiceCode : TR 코드
                 * @param object : 수신 오브젝트
                 */
                @Override
                public void msgTrRecv(String IdServiceCode, Object object) {
                    super.msgTrRecv(IdServiceCode, object);

                    try {
                        TX_COLABO2_REGISTER_C001_RES txRegDatas;
                        txRegDatas=new TX_COLABO2_REGISTER_C001_RES(SignUpActivity.this, object, IdServiceCode);

                        // "0000" is success. Putting the literal first means a null error code
                        // goes to the error dialog branch.
                        if("0000".equals(txRegDatas.getErrorCode())) {
                            // The values are read from the fields again when the reply arrives, so
                            // edits made while the request was in flight are what get stored.
                            BizPref.Config.setUserId(SignUpActivity.this, emailEditText.getText().toString());
                            BizPref.Config.setUserName(SignUpActivity.this, nameEditText.getText().toString());
                            BizPref.Config.setPwd(SignUpActivity.this, passwordEditText.getText().toString());
                            BizPref.Config.setLoginType(SignUpActivity.this, "1");
                            BizPref.Config.setFlowaccountCertStep(SignUpActivity.this,emailEditText.getText().toString());

                            // The email certification screen is started without finishing this
                            // one, so it stays on the back stack.
                            Intent mainIntent = new Intent(SignUpActivity.this, EmailCertActivity.class);
                            SignUpActivity.this.startActivity(mainIntent);
                        }
                        else {
                            new MaterialDialog.Builder(SignUpActivity.this)
                                    .title(R.string.menu_notification)
                                    .content(txRegDatas.getErrorMessage())
                                    .positiveText(R.string.text_confirm)
                                    .show();
                        }


                    } catch (Exception e) {

                        // Failures while parsing the reply or storing values are shown as a
                        // generic error dialog.
                        ErrorUtils.showErrorDialog(SignUpActivity.this, "오류가 발생하였습니다", e);
                    }
                }
            });
            comTran.requestTran("COLABO2_REGISTER_C001", txRegC.getSendMessage());

            // The click is logged once the request has been handed to ComTran.
            GAUtils.logEvent(SignUpActivity.this, "SIGNUP click_signup");

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 로그인 화면으로 이동하는 버튼 클릭 처리 리스너
     * @param v : View
     */
    public void moveLoginByAllActivity(final View v){
        // The activity finishes after starting the login screen, so back from login does not
        // return here.
        Intent loginIntent = new Intent(this, LoginByAll.class);
        startActivity(loginIntent);
        //LoginByAll 액티비티로 이동 뒤 SingUpActivity 액티비티 종료
        finish();

        GAUtils.logEvent(SignUpActivity.this, "SIGNUP click_go_login");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Example: with lastBackPressTime 0, a press at 10000 ms is past 2000, so the time is
        // recorded and the toast is shown. A second press at 11500 ms is not past 12000, so the
        // screen closes; one at 12500 ms would show the toast again and restart the window.
        if(System.currentTimeMillis() > lastBackPressTime + 2000){
            lastBackPressTime = System.currentTimeMillis();
            showExitToast(); // 토스트에 종료 하단 메세지 처리
            return;
        }

        if(System.currentTimeMillis() <= lastBackPressTime + 2000){
            finish();
            // exitToast is set by the earlier press that opened the window, and cancelling it
            // stops the message lingering after the screen closes.
            exitToast.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.sign_up_activity);

            TextView toolbar_title =findViewById(R.id.tv_Title);
            toolbar_title.setText(R.string.activity_title_sign_up);

            // The button is looked up before the setup methods attach listeners that enable or
            // disable it.
            signUpButton = findViewById(R.id.btn_UpComplete);

            setupNameField();

            setupEmailField();

            setupPasswordField();

            setupAgreementText();

            // The empty branch adds nothing. The other-account login fragment is added only when
            // productionMode, testServerEnabled and debugLogEnabled are all false.
            if(Conf.productionMode||Conf.testServerEnabled||Conf.debugLogEnabled) {

            }
            else {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                anotherAccountFragment = new AnotherAccountLoginFragment();
                // The fragment's title is used as its tag in the container.
                ft.replace(R.id.fl_LoginContainer, anotherAccountFragment, anotherAccountFragment.getTitle());
                ft.commit();
            }

            GAUtils.logUnusedEvent(SignUpActivity.this, "SIGNUP");

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 약관 동의 및 입력값 유효성 상태에 따라 회원가입 버튼을 활성화하는 리스너
     */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every change re-checks all four states, so the order in which the user completes
            // them does not matter; clearing any one disables the button.
            if(privacyCheckBox.isChecked() && nameToggle.isChecked() && emailToggle.isChecked() && passwordToggle.isChecked()){
                signUpButton.setEnabled(true);
            }else{
                signUpButton.setEnabled(false);
            }
        }
    }
}
