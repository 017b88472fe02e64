/*
 * First step of team sign-up: it collects a name, email and password plus agreement to the terms,
 * then asks the server to check the email. On success it hands all three values to the activity's
 * next team-domain screen. ButterKnife binds the stage views and the next button in onCreateView,
 * and onViewCreated then stores the activity and sets up each input block from its included
 * layout. A shared checked-change listener keeps the next button enabled only while all three
 * validation toggles and the policy checkbox are checked. The hosting activity must be a
 * SelectSignTypeActivity, since the link spans, stage toggling and the server reply all cast to
 * it.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

public class TeamSignUpFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private Activity activity;

    /**
     * The checked state of each field's toggle is one of the four conditions for enabling the next
     * button.
     */
    private ToggleButton nameValidationButton;
    private EditText nameEditText;
    private ToggleButton emailValidationButton;
    private EditText emailEditText;
    private ToggleButton passwordValidationButton;
    private EditText passwordEditText;
    private CheckBox privacyPolicyCheckBox;

    /**
     * Chooses which activity screen follows a successful reply. It is read from the fragment
     * arguments in onViewCreated and is false when the key is absent.
     */
    private boolean isExistAccountByBusiness = false;

    @BindView(R.id.ll_Stage)
    LinearLayout ll_Stage;

    @BindView(R.id.tv_MakeAccount)
    TextView tv_MakeAccount;

    @BindView(R.id.tv_MakeAccountComment)
    TextView tv_MakeAccountComment;

    @BindView(R.id.btn_TeamSignUpNext)
    Button btn_TeamSignUpNext;

    /**
     * Builds the agreement sentence with the terms and privacy labels as tappable links, and
     * registers the policy checkbox with the shared validation listener.
     */
    private void initPrivacyPolicy() {

        // 약관
        String agreeTermsPolicy = String.format(getString(R.string.agree_terms_policy_message)
                , getString(R.string.text_terms)
                , getString(R.string.text_privacy_policy));

        SpannableStringBuilder agreeTermsPolicyText = new SpannableStringBuilder(agreeTermsPolicy);
        {
            // Span bounds come from where the label sits in the formatted sentence: if the terms
            // label starts at index 9 and is 5 chars long, the span covers 9 to 14. The label must
            // appear in the sentence, because the indexOf result is used directly as the span
            // start.
            int agreeTerms = agreeTermsPolicy.indexOf(getString(R.string.text_terms));
            int agreeTermsLength = agreeTerms + getString(R.string.text_terms).length();
            agreeTermsPolicyText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    // Taps open the browser only while the activity reports this fragment as
                    // current, so a link on a screen that is no longer shown does nothing.
                    if (((SelectSignTypeActivity)activity).getCurrentFragmentName().equals("TeamSignUpFragment"))
                    {
                        Intent intent = new Intent(activity, WebBrowser.class);
                        intent.putExtra("KEY_URL", Conf.getTermsUrl());		    // 서비스이용약관
                        GAUtils.logEvent(activity, "SIGNUP_TEAM1 click_terms");

                        startActivity(intent);
                    }
                }
            }, agreeTerms, agreeTermsLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Uses the same bounds rule as the terms span, located at the first occurrence of the
            // privacy label.
            int agreePrivacyPolicy= agreeTermsPolicy.indexOf(getString(R.string.text_privacy_policy));
            int agreePrivacyPolicyLength = agreePrivacyPolicy + getString(R.string.text_privacy_policy).length();
            agreeTermsPolicyText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    if (((SelectSignTypeActivity)activity).getCurrentFragmentName().equals("TeamSignUpFragment"))
                    {
                        Intent intent = new Intent(activity, WebBrowser.class);
                        intent.putExtra("KEY_URL", Conf.getPrivacyUrl());		    // 개인정보 처리방침
                        GAUtils.logEvent(activity, "SIGNUP_TEAM1 click_privacy");

                        startActivity(intent);
                    }
                }
            }, agreePrivacyPolicy, agreePrivacyPolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView tv_PrivacyPolicy = rootView.findViewById(R.id.tv_PrivacyPolicy);
        tv_PrivacyPolicy.setText(agreeTermsPolicyText);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tv_PrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        privacyPolicyCheckBox = rootView.findViewById(R.id.chk_PrivacyPolicy);
        privacyPolicyCheckBox.setOnCheckedChangeListener(new validationCheckedChanged());
    }

    /**
     * Configures the included email block with its hint, an email keyboard and the UIUtils email
     * validation rules, and adds the shared listener to its toggle.
     */
    private void initEmailField()
    {
        // 이메일 필드
        View view  = rootView.findViewById(R.id.inc_edittext_email);

        emailValidationButton = view.findViewById(R.id.tbtn_Validation);
        emailValidationButton.setOnCheckedChangeListener(new validationCheckedChanged());

        emailEditText = view.findViewById(R.id.editText);
        emailEditText.setHint(R.string.text_hint_email);
        emailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);

        new UIUtils.Validation(view)
                .setEmailValidation();

        emailEditText.setText("");
    }

    /**
     * Follows the same pattern as initEmailField for the password block, using a password input
     * type so the typed text is masked.
     */
    private void initPasswordField()
    {
        // 비밀번호 필드.
        View view  = rootView.findViewById(R.id.inc_edittext_pwd);

        passwordValidationButton = view.findViewById(R.id.tbtn_Validation);
        passwordValidationButton.setOnCheckedChangeListener(new validationCheckedChanged());

        passwordEditText = view.findViewById(R.id.editText);
        passwordEditText.setHint(R.string.text_hint_password);
        passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        new UIUtils.Validation(view)
                .setPasswordValidation();

        passwordEditText.setText("");
    }

    /**
     * Follows the same pattern for the name block. The name field is also the view used later to
     * hide the soft keyboard in onDestroyView.
     */
    private
    void initNameField()
    {
        // 이름 필드
        View viewInfo  = rootView.findViewById(R.id.inc_edittext_name);
        {
            nameValidationButton = viewInfo.findViewById(R.id.tbtn_Validation);
            nameValidationButton.setOnCheckedChangeListener(new validationCheckedChanged());

            nameEditText = viewInfo.findViewById(R.id.editText);
            nameEditText.setHint(R.string.text_hint_username);
            nameEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
            nameEditText.setFocusable(true);

            new UIUtils.Validation(viewInfo)
                    .setNameValidation();

            nameEditText.setText("");
        }
    }

    /**
     * Shows or hides the stage indicator and the heading texts, and sets the action bar title to
     * match: the make-account title when hidden, empty when shown.
     */
    public
    void setStageHidden(boolean hidden){

        if (hidden)
        {
            // Posting defers the change to the next pass of the calling thread's looper, so it
            // runs after the caller's current work. The Handler needs a looper on that thread,
            // such as the main thread's.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {


                    ll_Stage.setVisibility(View.GONE);
                    tv_MakeAccount.setVisibility(View.GONE);
                    tv_MakeAccountComment.setVisibility(View.GONE);


                    ((SelectSignTypeActivity)activity).setActionBarTitle(activity.getString(R.string.text_make_account));
                }
            });


        }
        else
        {
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ll_Stage.setVisibility(View.VISIBLE);
                    tv_MakeAccount.setVisibility(View.VISIBLE);
                    tv_MakeAccountComment.setVisibility(View.VISIBLE);


                    ((SelectSignTypeActivity)activity).setActionBarTitle("");
                }
            });
        }
    }

    /**
     * Sends the email to the register-check transaction, and the reply decides whether the flow
     * moves on.
     */
    public
    void sendSignUpRequest()
    {
        try
        {
            PrintLog.printSingleLog("sds","team signup fragment // SignUpCompleteClick >> ");

            TX_COLABO2_REGISTER_R001_REQ tx = new TX_COLABO2_REGISTER_R001_REQ(activity, "COLABO2_REGISTER_R001");
            // Only the email goes into the request. Name and password are read again from the
            // fields when the reply arrives, so edits made in between are what get forwarded.
            tx.setUserId(emailEditText.getText().toString());

            ComTran tran = new ComTran(activity, new BizInterfaceAdapter(){
                public void msgTrRecv(String trCode, Object biz) {

                    super.msgTrRecv(trCode, biz);
                    try
                    {
                        TX_COLABO2_REGISTER_R001_RES tx = new TX_COLABO2_REGISTER_R001_RES(activity, biz, trCode);
                        // Any error code other than 0000 counts as failure and shows the server's
                        // message, and the user stays on this step.
                        if (!tx.getErrorCode().equals("0000"))
                        {

                            new MaterialDialog.Builder(activity)
                                    .title(R.string.menu_notification)
                                    .content(tx.getErrorMessage())
                                    .positiveText(R.string.text_confirm)
                                    .show();
                        }
                        else
                        {
                            // On success the current field values go to one of two next screens,
                            // chosen by the flag read from the arguments.
                            if (isExistAccountByBusiness)
                            {
                                ((SelectSignTypeActivity)activity).showTeamDomainRegisterExistingFragment(nameEditText.getText().toString(), emailEditText.getText().toString(), passwordEditText.getText().toString());
                            }
                            else
                            {
                                ((SelectSignTypeActivity)activity).showTeamDomainRegisterFragment(nameEditText.getText().toString(), emailEditText.getText().toString(), passwordEditText.getText().toString());
                            }
                        }
                    }
                    catch (Exception je)
                    {
                        // Failures while handling the reply show an error dialog as well.
                        ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", je);
                    }
                }
            });
            tran.requestTranWithFlag("COLABO2_REGISTER_R001", tx.getSendMessage(), true);
            PrintLog.printSingleLog("sds","TX_COLABO2_REGISTER_C001_REQ call >> ");
        }
        catch (Exception je)
        {
            // Failures while building or sending the request show the same dialog as failures
            // while handling the reply.
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", je);
        }
    }

    @Override
    @OnClick

    public void onClick(View v) {

        switch (v.getId())
        {
            // Only the next button is handled here. The request is sent before the analytics event
            // is logged.
            case R.id.btn_TeamSignUpNext :

                sendSignUpRequest();

                GAUtils.logEvent(activity, "SIGNUP_TEAM1 click_next");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.team_sign_up_fragment, container, false);
        // Binding fills the stage views and the next button, and attaches the debounced click
        // listener that calls onClick.
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {

        // The keyboard is hidden before the view is torn down, using the name field as the anchor
        // view.
        ComUtil.softkeyboardHide(activity, nameEditText);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try
        {
            // The activity must be stored first, because the init methods and every listener use
            // it.
            activity = getActivity();

            initNameField();
            initEmailField();
            initPasswordField();
            initPrivacyPolicy();

            isExistAccountByBusiness = getArguments().getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);

        }
        catch (Exception je)
        {
            je.printStackTrace();
            // Setup failures are logged and reported instead of rethrown, and any steps after the
            // failing one are skipped.
            ErrorUtils.reportException(je);
        }
    }

    /**
     * Shared by the three toggles and the checkbox. On any change it rechecks all four and enables
     * the next button only when all are checked, so unchecking the policy box disables the button
     * even when every field is valid.
     */
    private
    class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {

            // Logged whenever any of the four controls becomes checked, not only the agreement
            // box.
            if (isChecked)
                GAUtils.logEvent(activity, "SIGNUP_TEAM1 click_agree");

            if (nameValidationButton.isChecked()
                    && emailValidationButton.isChecked()
                    && passwordValidationButton.isChecked()
                    && privacyPolicyCheckBox.isChecked())
            {
                btn_TeamSignUpNext.setEnabled(true);
            }
            else
            {
                btn_TeamSignUpNext.setEnabled(false);
            }
        }
    }

}
