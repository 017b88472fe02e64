/*
 * Collects a name, email and password for a new account and only lets the user continue once all
 * three fields pass validation and the consent checkbox is ticked. It then asks the server whether
 * the email can be registered before handing the values to the host activity. onCreateView
 * inflates the layout and binds the next button and stage views. onViewCreated wires each included
 * field layout's validation toggle, plus the checkbox, to one shared listener that recomputes
 * whether the button is enabled. A click sends COLABO2_REGISTER_R001. On error code "0000" the
 * host's showTeamDomainSignUpFragment receives the three values; on any other code the server's
 * message is shown in a dialog. The host must be a SelectSignTypeActivity, because both the
 * success path and updateStageVisibility cast to it.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

public class PrivateEmailSignUpFragment extends Fragment {

    /**
     * The generated binding class fills in these four views during onCreateView, and unbind sets
     * them back to null in onDestroyView, so they are only usable while the view exists.
     */
    @BindView(R.id.btn_TeamSignUpNext) Button btn_TeamSignUpNext;
    @BindView(R.id.ll_Stage) LinearLayout ll_Stage;
    @BindView(R.id.tv_MakeAccount) TextView tv_MakeAccount;
    @BindView(R.id.tv_MakeAccountComment) TextView tv_MakeAccountComment;

    private View rootView;
    private ToggleButton nameToggle;
    private ToggleButton emailToggle;
    private ToggleButton passwordToggle;
    private EditText nameEditText;
    private EditText emailEditText;
    private CheckBox privacyCheckBox;
    private EditText passwordEditText;
    private Activity activity;
    /**
     * Kept so that onDestroyView can release the bindings exactly once; the binding throws
     * IllegalStateException on a second unbind.
     */
    private Unbinder unbinder;

    /**
     * All three validation toggles and the privacy checkbox share this listener. Whichever one
     * changes, the button state is recomputed from all four, so the order in which they become
     * checked does not matter.
     */
    private class ValidationCheckedChanged implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The changed button and its new value are ignored. For example, with name, email and
            // password valid but the checkbox clear, the result is false and the button stays
            // disabled.
            boolean isEnable =nameToggle.isChecked() &&
                    emailToggle.isChecked() &&
                    passwordToggle.isChecked() &&
                    privacyCheckBox.isChecked();
            btn_TeamSignUpNext.setEnabled(isEnable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.team_sign_up_fragment, container, false);
        // Binding happens here, before onViewCreated and before any click, because the validation
        // listener and the click handler both use the bound button.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Resetting to null after unbinding means a repeated onDestroyView skips the unbind
        // instead of triggering the binding's IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
        // nameEditText is only assigned once setupNameField has run, so the keyboard is hidden
        // only if setup got at least that far.
        if (nameEditText != null) {
            ComUtil.softkeyboardHide(activity, nameEditText);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception in any setup step is only printed; the steps after the failing one are
        // skipped and their views get no listeners.
        try {
            activity = getActivity();
            setupNameField();
            setupEmailField();
            setupPasswordField();
            setupPrivacyPolicy();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the two link labels into the consent message, then turns each label into a clickable
     * span that opens WebBrowser with the matching URL under KEY_URL.
     */
    private void setupPrivacyPolicy() {
        String termsAndPolicy = String.format(getString(R.string.agree_terms_policy_message), getString(R.string.text_terms), getString(R.string.text_privacy_policy));
        SpannableStringBuilder termsAndPolicySpannableString = new SpannableStringBuilder(termsAndPolicy);

        int termsIndex = termsAndPolicy.indexOf(getString(R.string.text_terms));

        termsAndPolicySpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebBrowser.class);
                intent.putExtra("KEY_URL", Conf.getTermsUrl());
                startActivity(intent);
            }
        }, termsIndex, termsIndex + getString(R.string.text_terms).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Searched separately from the terms label, so each span sits where its own label first
        // appears.
        int privacyPolicyIndex = termsAndPolicy.indexOf(getString(R.string.text_privacy_policy));

        termsAndPolicySpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebBrowser.class);
                intent.putExtra("KEY_URL", Conf.getPrivacyUrl());
                startActivity(intent);
            }
        }, privacyPolicyIndex, privacyPolicyIndex + getString(R.string.text_privacy_policy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvPrivacyPolicy = rootView.findViewById(R.id.tv_PrivacyPolicy);
        tvPrivacyPolicy.setText(termsAndPolicySpannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the links would not open.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // The checkbox joins the same listener as the toggles, which makes consent the fourth
        // condition for enabling the next button.
        privacyCheckBox = rootView.findViewById(R.id.chk_PrivacyPolicy);
        privacyCheckBox.setOnCheckedChangeListener(new ValidationCheckedChanged());
    }

    private void setupEmailField() {
        // Each field is an included layout with its own tbtn_Validation toggle and editText, so
        // the lookups go through the included root to get this field's copies.
        View emailLayout = rootView.findViewById(R.id.inc_edittext_email);
        emailToggle = emailLayout.findViewById(R.id.tbtn_Validation);
        emailToggle.setOnCheckedChangeListener(new ValidationCheckedChanged());
        emailEditText = emailLayout.findViewById(R.id.editText);
        emailEditText.setHint(R.string.text_hint_email);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        new UIUtils.Validation(emailLayout).setEmailValidation();
        // Cleared after the validation helper is attached, so the field starts empty with
        // validation already in place.
        emailEditText.setText("");
    }

    private void setupPasswordField() {
        View passwordLayout = rootView.findViewById(R.id.inc_edittext_pwd);
        passwordToggle = passwordLayout.findViewById(R.id.tbtn_Validation);
        passwordToggle.setOnCheckedChangeListener(new ValidationCheckedChanged());
        passwordEditText = passwordLayout.findViewById(R.id.editText);
        passwordEditText.setHint(R.string.text_hint_password);
        // The password variation only applies together with TYPE_CLASS_TEXT; the combination masks
        // the typed characters.
        passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
        new UIUtils.Validation(passwordLayout).setPasswordValidation();
        passwordEditText.setText("");
    }

    private void setupNameField() {
        View nameLayout = rootView.findViewById(R.id.inc_edittext_name);
        nameToggle = nameLayout.findViewById(R.id.tbtn_Validation);
        nameToggle.setOnCheckedChangeListener(new ValidationCheckedChanged());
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
     * The generated binding calls this through a debouncing listener, so rapid repeated taps do
     * not each send a request.
     */
    @OnClick({R.id.btn_TeamSignUpNext})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_TeamSignUpNext:
                requestSignUp();
                break;
        }
    }

    /**
     * Only the email is sent, as the user id. Name and password are read from their fields again
     * when the response arrives, so any edits made in the meantime are what the host receives.
     */
    private void requestSignUp(){
        try{
            PrintLog.printSingleLog("sds","team signup fragment // SignUpCompleteClick >> ");
            TX_COLABO2_REGISTER_R001_REQ txBase = new TX_COLABO2_REGISTER_R001_REQ(activity, "COLABO2_REGISTER_R001");
            txBase.setUserId(emailEditText.getText().toString());
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTr, Object objdata) {
                    super.msgTrRecv(strTr, objdata);
                    try {
                        TX_COLABO2_REGISTER_R001_RES txBase = new TX_COLABO2_REGISTER_R001_RES(activity, objdata, strTr);
                        // equals is called on the returned code, so a null code throws and ends in
                        // the generic error dialog below rather than the server-message dialog.
                        if (txBase.getErrorCode().equals("0000")) {
                            ((SelectSignTypeActivity)activity).showTeamDomainSignUpFragment(nameEditText.getText().toString(),
                                                                                             emailEditText.getText().toString(),
                                                                                             passwordEditText.getText().toString());
                        }else{
                            // Any code other than "0000" shows the server's own message with one
                            // confirm button, and the user stays on this screen to retry.
                            new MaterialDialog.Builder(activity)
                                    .title(R.string.menu_notification)
                                    .content(txBase.getErrorMessage())
                                    .positiveText(R.string.text_confirm)
                                    .show();
                        }
                    }catch (Exception e) {
                        // Covers failures while parsing the response or during the hand-off,
                        // including a host that is not a SelectSignTypeActivity.
                        ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                }
            }).requestTranWithFlag("COLABO2_REGISTER_R001", txBase.getSendMessage(), true);
            PrintLog.printSingleLog("sds","TX_COLABO2_REGISTER_C001_REQ call >> ");
        }catch(Exception e){
            // Covers exceptions thrown while building the request or starting the transaction.
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * true hides the stage indicator and both account texts and sets the make-account title; false
     * shows them again and clears the title.
     */
    public void updateStageVisibility(boolean signUp) {
        if (signUp) {
            // Posting to a Handler on the calling thread's Looper defers the view changes until
            // the current message finishes, so the calling thread must have a Looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ll_Stage.setVisibility(View.GONE);
                    tv_MakeAccount.setVisibility(View.GONE);
                    tv_MakeAccountComment.setVisibility(View.GONE);
                    ((SelectSignTypeActivity)activity).setActionBarTitle(activity.getString(R.string.text_make_account));
                }
            });
        } else {
            new Handler().post(new Runnable() {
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

}
