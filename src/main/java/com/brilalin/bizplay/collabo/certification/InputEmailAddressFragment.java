/*
 * Collects an email address and hands it to EmailCertFragment. setupEmailViews wires the included
 * edit-text block: the validation toggle's checked state enables or disables goCertButton, and
 * UIUtils.Validation is attached for email checking. Pressing the button copies the activity
 * intent's Extra_Cert data and adds the typed address. It then passes the result as
 * EmailCertFragment's arguments, shows that fragment and hides the keyboard.
 */
package com.brilalin.bizplay.collabo.certification;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.util.ComUtil;

/*
* 이메일 주소 입력
* */
public class InputEmailAddressFragment extends BaseFragment
{
    /*
    * Field
    * */
    private final String tag = "InputEmailAddressFragment";
    /**
     * Cached in onViewCreated and used for the intent, the keyboard and the error dialog.
     */
    private Activity activity;
    private ToggleButton validationToggle;
    private Button goCertButton;                            // 인증진행 버튼
    private EditText emailEditText;


    /*
    * 생성자
    * */
    public InputEmailAddressFragment()
    {
        setTitle("InputEmailAddressFragment");
    }

    /*
    * 이메일 주소 입력칸
    * */
    private void setupEmailViews()
    {
        View inc_edittext_email = findView(R.id.inc_edittext_email);

        validationToggle = inc_edittext_email.findViewById(R.id.tbtn_Validation);
        validationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // The toggle's state is the only thing in this class that changes the button's
                // enabled state.
                goCertButton.setEnabled(b);
            }
        });

        emailEditText = inc_edittext_email.findViewById(R.id.editText);
        emailEditText.setHint(R.string.text_hint_email);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        new UIUtils.Validation(inc_edittext_email)
                .setEmailValidation();

        emailEditText.setText("");
    }

    /*
    * 화면 UI생성
    * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.input_email_address_fragment, container, false);
    }
    /*
    * 화면 생성후 초기화
    * */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        try
        {
            rootView = view;
            activity = getActivity();

            // Looked up before setupEmailViews because the toggle listener there writes to
            // goCertButton, which would still be null if the toggle changed during setup.
            goCertButton = (Button) findView(R.id.btn_goCertEmailAddress);

            setupEmailViews();

            goCertButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    EmailCertFragment fragment = new EmailCertFragment();
                    // Built from the activity's intent rather than this fragment's arguments, so
                    // the next screen gets the data the activity was started with plus the email
                    // address.
                    Extra_Cert extras = new Extra_Cert(getActivity(), activity.getIntent());
                    extras.param.setEmailAddress(emailEditText.getText().toString());
                    fragment.setArguments(extras.getBundle());

                    showFragment(getActivity(), fragment);

                    ComUtil.softkeyboardHide(activity, emailEditText);
                }
            });

        }
        catch (Exception e)
        {
            // Only errors during setup reach this catch; the click handler runs later, outside the
            // try.
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }
}
