/*
 * Runs a login screen that sends an ID, a password and a domain through LoginApi. onCreate
 * inflates the layout, binds views through ButterKnife and sets up five input fields, each paired
 * with a validation toggle. It then hides everything except the enter-login form. Every toggle
 * shares one listener, and that listener enables the enter-login button from the ID and
 * enter-password toggles only. A global layout listener infers keyboard visibility from the
 * window's visible height and collapses or restores the find-password area. Back needs two presses
 * within two seconds to close the screen. The public View-taking methods start password reset,
 * sign-up or the login request and log an analytics event.
 */
package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.sign.ResetPasswordActivity;
import com.brilalin.bizplay.collabo.sign.SignUpActivity;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;

public class LoginByAll extends BaseActivity {

    /**
     * Time in milliseconds of the back press that last showed the exit toast. Because it starts at
     * 0, the first press always takes the toast branch, since the current time is far above 0 +
     * 2000.
     */
    private long lastBackPressTime = 0;
    /**
     * Set only by showFinishToast and cancelled on the second back press. It is non-null by then,
     * because the closing branch needs an earlier press that showed it.
     */
    private Toast finishToast;

    private LinearLayout titleContainer;
    /**
     * Last keyboard state applied by the layout listener. It is compared with each new reading so
     * the weight is only changed on a transition.
     */
    private boolean keyboardShown = false;

    /**
     * Each toggle sits in the same included layout as its EditText. updateEnterButtonState reads
     * only the ID and enter-password toggles; the other three only trigger the recomputation.
     */
    private ToggleButton emailValidationToggle;
    private ToggleButton passwordValidationToggle;
    private ToggleButton domainValidationToggle;
    private ToggleButton idValidationToggle;
    private ToggleButton enterPasswordValidationToggle;

    /**
     * Filled by ButterKnife.bind in onCreate through LoginByAll_ViewBinding, so none of these may
     * be used before that call.
     */
    @BindView ( R.id.inc_edittext_enter_domain ) View inc_edittext_enter_domain;
    @BindView ( R.id.inc_edittext_enter_id ) View inc_edittext_enter_id;
    @BindView ( R.id.inc_edittext_enter_pwd ) View inc_edittext_enter_pwd;
    @BindView ( R.id.ll_EnterLogin ) LinearLayout ll_EnterLogin;
    @BindView ( R.id.ll_EnterFindPassword ) LinearLayout ll_EnterFindPassword;
    @BindView ( R.id.ll_EnterLoginTab ) LinearLayout ll_EnterLoginTab;
    @BindView ( R.id.ll_Login ) LinearLayout ll_Login;

    @BindView ( R.id.btn_Enterlogin ) Button btn_Enterlogin;
    @BindView ( R.id.btn_login ) Button btn_login;
    @BindView ( R.id.tv_EnterLoginEmployee ) TextView tv_EnterLoginEmployee;
    @BindView ( R.id.tv_EnterLoginGuest ) TextView tv_EnterLoginGuest;

    /**
     * Each EditText is found inside its own included layout by the shared id editText, so the id
     * alone does not tell the five fields apart.
     */
    private EditText emailInput , passwordInput,
            domainInput , idInput , enterPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup shows an error dialog instead of crashing, and the steps
        // after the failing one are skipped.
        try{
            setContentView(R.layout.login_by_all);
            ButterKnife.bind(this);

            ((TextView)findViewById(R.id.tv_Title)).setText(R.string.activity_title_login);

            // When the launching intent carries ISLEAVE = true, a one-button notice dialog is
            // shown over the form.
            if (getIntent().getBooleanExtra("ISLEAVE", false))
            {
                new MaterialDialog.Builder(this)
                        .content(R.string.text_leave_description_4)
                        .positiveText(R.string.text_confirm)
                        .show();
            }

            setupEmailField();
            setupPasswordField();

            // Initially show only the enter login form
            ll_EnterLoginTab.setVisibility(View.GONE);
            // Only ll_EnterLogin stays visible, so the enter-login fields and button are the
            // working form.
            ll_EnterLogin.setVisibility(View.VISIBLE);
            ll_Login.setVisibility(View.GONE);
            // The domain field is hidden and cleared in setupEnterFields, so loginByEmailClick
            // normally sends its empty text as the domain.
            inc_edittext_enter_domain.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the view's space, so the weight toggled by the
            // keyboard listener still shapes the layout.
            ll_EnterFindPassword.setVisibility(View.INVISIBLE);

            // Set the title container's top margin to 100dp
            titleContainer = findViewById(R.id.ll_LoginTitleContainer);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
            // Converts 100dp to pixels: a density of 2.0 gives 200 px, and 2.625 gives 262.5,
            // which rounds to 263.
            titleParams.topMargin = Math.round(100 * getResources().getDisplayMetrics().density);
            titleContainer.setLayoutParams(titleParams);

            // This also starts the keyboard watcher, so it runs once per onCreate.
            setupEnterFields();

            // saveDeviceId is called only while the stored Enage UUID is null or empty.
            if(TextUtils.isEmpty(BizPref.Config.getEnageUuid(this))) {
                saveDeviceId();
            }

            // The callback comes from BaseActivity; handleBackPressed below overrides the
            // base-class hook.
            getOnBackPressedDispatcher().addCallback(this , backPressedCallback);

            GAUtils.logUnusedEvent(LoginByAll.this , GAEventsConstants.LOGIN_ALL.screenName);
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this , "오류가 발생하였습니다" , e);
        }
    }

    /**
     * Both the ID toggle and the enter-password toggle must be checked. If either is unchecked the
     * button is disabled, whatever the domain, email and password toggles say.
     */
    private void updateEnterButtonState() {
        boolean enterValid = idValidationToggle.isChecked()
                && enterPasswordValidationToggle.isChecked();
        btn_Enterlogin.setEnabled(enterValid);
    }

    /**
     * Every field gets its own instance, but all instances do the same thing: recompute the enter
     * button's state.
     */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateEnterButtonState();
        }
    }

    /**
     * Finds the toggle and EditText inside the email include, sets the hint and email-address
     * input type, attaches email-or-ID validation to the include, then clears the text.
     */
    private void setupEmailField(){
        View emailLayout = findViewById(R.id.inc_edittext_email);
        emailValidationToggle = emailLayout.findViewById(R.id.tbtn_Validation);
        emailValidationToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        emailInput = emailLayout.findViewById(R.id.editText);

        emailInput.setHint(R.string.text_hint_email_or_id);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // The Validation object is not kept in a field; it is only configured here on the included
        // layout.
        final UIUtils.Validation validation = new UIUtils.Validation(emailLayout);
        validation.setEmailOrIdValidation();

        emailInput.setText("");
    }

    private void setupPasswordField(){
        View pwdLayout = findViewById(R.id.inc_edittext_pwd);
        passwordValidationToggle = pwdLayout.findViewById(R.id.tbtn_Validation);
        passwordValidationToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        passwordInput = pwdLayout.findViewById(R.id.editText);

        // Combining the password variation with class text makes the field mask typed characters.
        int inputTypePassword = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

        passwordInput.setHint(R.string.text_hint_password);
        passwordInput.setInputType(inputTypePassword);

        final UIUtils.Validation validation = new UIUtils.Validation(pwdLayout);
        validation.setPasswordValidation();

        passwordInput.setText("");
    }

    /**
     * Repeats the same lookup-and-configure pattern for the domain, ID and enter-password
     * includes, then starts keyboard watching.
     */
    private void setupEnterFields() {
        // inc_edittext_enter_domain
        View domainLayout = findViewById(R.id.inc_edittext_enter_domain);
        domainValidationToggle = domainLayout.findViewById(R.id.tbtn_Validation);
        domainValidationToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        domainInput = domainLayout.findViewById(R.id.editText);
        domainInput.setHint(R.string.text_hint_enter_domain);
        domainInput.setInputType(InputType.TYPE_CLASS_TEXT);
        domainInput.setText("");
        final UIUtils.Validation domainValidation = new UIUtils.Validation(domainLayout);
        domainValidation.setDomainValidation();

        View idLayout = findViewById(R.id.inc_edittext_enter_id);
        idValidationToggle = idLayout.findViewById(R.id.tbtn_Validation);
        idValidationToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        idInput = idLayout.findViewById(R.id.editText);
        idInput.setHint(R.string.text_hint_enter_id);
        idInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final UIUtils.Validation idValidation = new UIUtils.Validation(idLayout);
        // The ID and enter-password validations are configured with true; the domain validation
        // takes no argument.
        idValidation.setIdValidation(true);
        idInput.setText("");

        View enterPwdLayout = findViewById(R.id.inc_edittext_enter_pwd);
        enterPasswordValidationToggle = enterPwdLayout.findViewById(R.id.tbtn_Validation);
        enterPasswordValidationToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        enterPasswordInput = enterPwdLayout.findViewById(R.id.editText);
        enterPasswordInput.setHint(R.string.text_hint_enter_pwd);
        enterPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final UIUtils.Validation enterPwdValidation = new UIUtils.Validation(enterPwdLayout);
        enterPwdValidation.setEnterPasswordValidation(true);
        enterPasswordInput.setText("");

        watchKeyboardVisibility();
    }

    /**
     * Registers a listener on the decor view that runs on every global layout pass for the life of
     * the window.
     */
    private void watchKeyboardVisibility() {
        try {
            final View decorView = getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // One Rect is reused on every layout pass rather than allocated each time.
                private final Rect visibleFrame = new Rect();
                // Example: with a baseline of 1800 px, a reading of 1000 counts as shown because
                // 1800 > 1000 + 150, while a reading of 1700 does not because 1800 > 1850 is
                // false.
                private final int keyboardThreshold = 150; // min height in pixels

                // A value of 0 means no baseline has been recorded yet.
                private int lastVisibleHeight = 0;

                @Override
                public void onGlobalLayout() {
                    decorView.getWindowVisibleDisplayFrame(visibleFrame);
                    int visibleHeight = visibleFrame.height();

                    // The first pass only records the baseline and leaves the layout unchanged.
                    if (lastVisibleHeight == 0) {
                        lastVisibleHeight = visibleHeight;
                        return;
                    }

                    boolean nowShown = lastVisibleHeight > (visibleHeight + keyboardThreshold);

                    // Returning here also skips the baseline update, so lastVisibleHeight keeps
                    // the height from the last transition.
                    if (nowShown == keyboardShown) return; // avoid duplicate updates

                    if (nowShown) {
                        // Keyboard is shown → hide the button at the bottom
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_EnterFindPassword.getLayoutParams();
                        // Weight 0 stops the find-password area from taking any leftover space
                        // while the keyboard is open.
                        layoutParams.weight = 0;
                        ll_EnterFindPassword.setLayoutParams(layoutParams);

                        keyboardShown = true;
                    } else {
                        // Keyboard is hidden → show the button at the bottom

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_EnterFindPassword.getLayoutParams();
                        layoutParams.weight = 1;
                        ll_EnterFindPassword.setLayoutParams(layoutParams);

                        keyboardShown = false;
                    }

                    // This is reached only when the state flips. Example: baseline 1800, keyboard
                    // opens at 1000 (shown, baseline becomes 1000), keyboard closes at 1800 (1000
                    // > 1950 is false, so hidden, baseline becomes 1800).
                    lastVisibleHeight = visibleHeight;
                }
            });
        } catch (Exception e) {
            // If registration fails, only the stack trace is printed; the screen still works, just
            // without keyboard adaptation.
            e.printStackTrace();
        }
    }

    /**
     * Clears only the enter-password field; the other four fields keep their text.
     */
    public void clearPassword() {
        enterPasswordInput.setText("");
    }

    /**
     * The toast is stored so the second back press can cancel it.
     */
    public void showFinishToast() {
        finishToast = UIUtils.CollaboToast.makeText(this, getString(R.string.toast_finish_app), Toast.LENGTH_SHORT);
        finishToast.show();
    }

    /**
     * Example: a press at 10000 ms records the time and shows the toast. A press at 11500 ms is ≤
     * 12000, so the screen finishes. A press at 12500 ms would instead start a new two-second
     * window.
     */
    @Override
    public void handleBackPressed() {
        if (System.currentTimeMillis() > lastBackPressTime + 2000) {
            lastBackPressTime = System.currentTimeMillis();
            showFinishToast();
        } else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
            finish();
            finishToast.cancel();
        }
    }

    /**
     * Reads the enter-ID field rather than the email field, and passes it as the "email" extra
     * only when isValidEmail accepts it.
     */
    public void forgotPassowrdClick(View v) {
        String input = idInput.getText().toString();

        Intent aIntent = new Intent(this, ResetPasswordActivity.class);

        if(UIUtils.Validation.isValidEmail(input)) {
            aIntent.putExtra("email", input);
        }

        startActivity(aIntent);

        GAUtils.logEvent(this , GAEventsConstants.LOGIN_ALL.clickResetPwdEvent);
    }

    /**
     * Sends the ID, enter-password and domain texts with the progress indicator on; the result is
     * handled inside LoginApi. The button's enabled state is the only check on these values.
     */
    public void loginByEmailClick(View v) {
        try {
            final LoginApi loginApi = new LoginApi(this);
            loginApi.setShowProgress(true);
            loginApi.requestLoginR103WithEnageAccount(
                    idInput.getText().toString(),
                    enterPasswordInput.getText().toString(),
                    domainInput.getText().toString());

            // Logged once the request call returns, whatever the outcome. It is skipped if the
            // call throws.
            GAUtils.logEvent(this , GAEventsConstants.LOGIN_ALL.clickLoginEvent);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Finishing here means pressing back on the sign-up screen does not return to this login
     * screen.
     */
    public void moveSignUpActivity (View view){
        Intent intent = new Intent(LoginByAll.this , SignUpActivity.class);
        startActivity(intent);
        finish();

        GAUtils.logEvent(this , GAEventsConstants.LOGIN_ALL.clickGoSignupEvent);
    }
}
