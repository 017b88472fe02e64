/*
 * Edits one profile field described by the fragment's arguments. field_name gives the label and
 * toolbar title, value the starting text and max_length an optional limit, while keyboard_type
 * switches on a dial code spinner for "phone" or a second field for "address". The toolbar's
 * complete button checks the email format when the label is the email label. sendProfileUpdate
 * then picks the request field by comparing the label text with string resources. When the
 * response arrives, the fragment pops itself off the back stack and asks the activity to send a
 * profile update.
 */
package com.brilalin.bizplay.collabo.config.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NationalCdUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.sws.comm.util.ComUtil;
import com.brilalin.sws.comm.util.Convert;

public class MyProfileUpdateFragment extends BaseFragment {

    private TextView counterView;
    private EditText inputEditText;
    private EditText addressEditText;
    private Spinner countrySpinner;

    private FragmentActivity activity;
    /**
     * Also the fragment's title, set in the constructor and used as its tag.
     */
    private final String screenName = "MyProfileUpdateFragment";

    private NationalCdUtil nationalCodeUtil;

    public MyProfileUpdateFragment() {
        setTitle(screenName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_profile_update_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        activity = getActivity();


        try {
            // Missing arguments throw here and land in the error dialog, leaving the screen unset.
            String fieldName = getArguments().getString("field_name", "");
            // A maxLength of -1, the default, means no limit and no counter.
            int maxLength = getArguments().getInt("max_length", -1);
            boolean isPhone = "phone".equals(getArguments().getString("keyboard_type", "text"));
            boolean isAddress = "address".equals(getArguments().getString("keyboard_type", "text"));

            String fieldValue = getArguments().getString("value", "");
            // For phone fields, value2 selects the initial dial code in the spinner.
            String addressValue = getArguments().getString("value2", "");

            ((MyProfileActivity)getActivity()).getToolbar().setTitle(fieldName);


            ((MyProfileActivity)getActivity()).getToolbar().findViewById(R.id.btn_Complete).setVisibility(View.VISIBLE);
            ((MyProfileActivity)getActivity()).getToolbar().findViewById(R.id.btn_Complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The email rule is keyed on the label text; an invalid address shows a toast
                    // and sends nothing.
                    if (getString(R.string.text_email).equals(((TextView)findView(R.id.tv_Label)).getText())) {
                        if (!UIUtils.Validation.isValidEmail(inputEditText.getText().toString())) {
                            UIUtils.CollaboToast.makeText(getActivity(), R.string.error_email_validation, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    sendProfileUpdate();
                }
            });

            ((TextView)findView(R.id.tv_Label)).setText(fieldName);
            counterView = (TextView) findView(R.id.tv_Counter);
            countrySpinner = (Spinner) findView(R.id.spn_CountryCodes);

            nationalCodeUtil = new NationalCdUtil(activity);
            ArrayAdapter<String> phoneSpinnerAdapter = new ArrayAdapter<String>(activity,
                    android.R.layout.simple_spinner_dropdown_item, nationalCodeUtil.getCountryLabels());
            countrySpinner.setAdapter(phoneSpinnerAdapter);

            inputEditText = (EditText) findView(R.id.editText);
            addressEditText = (EditText) findView(R.id.editText2);

            // Both extra inputs start hidden, and only the one matching keyboard_type is shown.
            countrySpinner.setVisibility(View.GONE);
            addressEditText.setVisibility(View.GONE);

            if (isPhone) {               // 전화번호
                inputEditText.setInputType((InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_PHONETIC));
                inputEditText.addTextChangedListener(new FormatUtil.PhoneNumTextWatcher(inputEditText));    // 전화 번호 필터

                countrySpinner.setVisibility(View.VISIBLE);         // 국가 번호 생성

                nationalCodeUtil.selectDialCode(countrySpinner, addressValue);

            }else if (isAddress) {       // 주소
                addressEditText.setVisibility(View.VISIBLE);
            }

            // Added after the phone watcher, so for phone fields both run on each change.
            inputEditText.addTextChangedListener(new ProfileUpdateTextWatcher(maxLength));

            String hint = fieldName + " " + getString(R.string.input);

            inputEditText.setHint(hint);
            // Setting the value fires the watcher, so the counter and clear icon are set before
            // any typing.
            inputEditText.setText(fieldValue);
            inputEditText.requestFocus();

            ComUtil.softkeyboardShow(getActivity(), inputEditText);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }


    }

    private void sendProfileUpdate() {
        try {
            ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTrCode, Object obj) {
                    super.msgTrRecv(strTrCode, obj);
                    // Popping returns to the previous fragment before the activity is told about
                    // the update.
                    activity.getSupportFragmentManager().popBackStackImmediate();
                    ((BaseActivity) activity).sendProfileUpdate(activity, 0);
                }
            });


            TX_COLABO2_USER_PRFL_U002_REQ trbase = new TX_COLABO2_USER_PRFL_U002_REQ(activity, "COLABO2_USER_PRFL_U002");
            trbase.setUserId(BizPref.Config.getUserId(activity));
            trbase.setRegistrationTime(BizPref.Config.getRegisterDateTime(activity));

            BaseFragment baseFragment = new MyProfileViewFragment();
            MyProfileViewFragment viewFragment = (MyProfileViewFragment)activity.getSupportFragmentManager().findFragmentByTag(baseFragment.getTitle());

            TextView labelTextView = (TextView) findView(R.id.tv_Label);

            // Only the first label that matches sets a field; a label that matches none sends the
            // request with just the user id and registration time.
            if (getString(R.string.text_name).equals(labelTextView.getText())) {
                trbase.setFlnm(inputEditText.getText().toString());
            }else if (getString(R.string.text_slogan).equals(labelTextView.getText())) {
                trbase.setSlgn(inputEditText.getText().toString());
            }else if (getString(R.string.text_company_name).equals(labelTextView.getText())) {
                trbase.setCmnm(inputEditText.getText().toString());
            }else if (getString(R.string.text_dept_name).equals(labelTextView.getText())) {
                trbase.setDvsnNm(inputEditText.getText().toString());
            }else if (getString(R.string.text_company_telno).equals(labelTextView.getText())) {
                // The dial code comes from the spinner, and the number from Convert.getNumber
                // applied to the typed text.
                trbase.setCmpnTlphNtnlCd(nationalCodeUtil.getSelectedCountryCode(countrySpinner));
                trbase.setCmpnTlphNo(Convert.getNumber(inputEditText.getText().toString()));
            }else if (getString(R.string.text_email).equals(labelTextView.getText())) {
                trbase.setEml(inputEditText.getText().toString());
            }else if (getString(R.string.text_position_name).equals(labelTextView.getText())) {
                // 직책 혹은 직위
                trbase.setJbclNm(inputEditText.getText().toString());
            }

            comTran.requestTranWithFlag("COLABO2_USER_PRFL_U002", trbase.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }


    /**
     * Caps input at maxLength and shows the count, for example "3/20" after typing three
     * characters with a limit of 20. setFilters replaces the filter list on every change, so any
     * other filters on the field are dropped.
     */
    private class ProfileUpdateTextWatcher implements TextWatcher {

        int maxLength = -1;

        public ProfileUpdateTextWatcher(int _maxLength) {
            maxLength = _maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (maxLength >= 1) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(maxLength);
                inputEditText.setFilters(FilterArray);
                counterView.setVisibility(View.VISIBLE);
                counterView.setText(String.format("%d/%d", s.length(), maxLength));
            }else {
                counterView.setVisibility(View.GONE);
            }

            // Whitespace-only text counts as empty and hides the clear icon; the click listener is
            // set again on every change.
            UIUtils.setVisible(findView(R.id.iv_TextClear), !TextUtils.isEmpty(s.toString().trim()));
            findView(R.id.iv_TextClear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputEditText.setText("");
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
