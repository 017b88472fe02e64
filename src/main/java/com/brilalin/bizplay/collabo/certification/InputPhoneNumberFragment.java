/*
 * Takes a mobile number and country dial code and asks the server to send a certification SMS.
 * Extra_Cert from the activity intent decides the starting values. A stored number prefills the
 * field and selects its dial code; otherwise the field is cleared and the default country is
 * chosen. The request button sends COLABO2_CRTC_R001 with the typed number and selected dial code.
 * On a reply, it pushes InputCertNoFragment with both values added to the arguments.
 */
package com.brilalin.bizplay.collabo.certification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NationalCdUtil;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CRTC_R001_REQ;

/*
* 핸드폰번호 입력
* */
public class InputPhoneNumberFragment extends BaseFragment
{
    /*
    * Field
    * */
    private final String tag = "InputPhoneNumberFragment";
    /**
     * Read once in onViewCreated from the activity intent and used only to prefill the form.
     */
    private Extra_Cert certExtra;

    private EditText phoneNumberEdit;
    private Spinner countryCodeSpinner;
    /**
     * Supplies the spinner labels and maps between spinner selection and dial code, so the same
     * instance is used for setup and for reading the selection.
     */
    private NationalCdUtil nationalCodeUtil;
    /*
     * 생성자
     * */
    public InputPhoneNumberFragment()
    {
        setTitle("InputPhoneNumberFragment");
    }
    /*
     * 화면UI생성
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.input_phone_number_fragment, container, false);
    }

    /*
     * 화면 생성후 초기화
     * */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        certExtra = new Extra_Cert(getActivity(), getActivity().getIntent());

        phoneNumberEdit = (EditText) findView(R.id.et_MyCellPhoneNo);
        countryCodeSpinner = (Spinner) findView(R.id.spn_CountryCodes);

        nationalCodeUtil = new NationalCdUtil(getActivity());

        ArrayAdapter<String> countryArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, nationalCodeUtil.getCountryLabels());
        countryCodeSpinner.setAdapter(countryArrayAdapter);

        // The watcher is given the request button as well as the field, so the button's state is
        // left to it rather than set here.
        FormatUtil.PhoneNumTextWatcher watcher = new FormatUtil.PhoneNumTextWatcher(phoneNumberEdit);
        watcher.setButton((Button) findView(R.id.btn_RequestCertNo));
        phoneNumberEdit.addTextChangedListener(watcher);


        // Example: an intent carrying a number fills it in and selects its dial code; an empty or
        // missing number gives an empty field on the default country.
        if (!TextUtils.isEmpty(certExtra.param.getCellphoneNo()))
        {
            phoneNumberEdit.setText(certExtra.param.getCellphoneNo());
            nationalCodeUtil.selectDialCode(countryCodeSpinner, certExtra.param.getCellphoneNationCd());
        }
        else
        {
            phoneNumberEdit.setText("");
            nationalCodeUtil.selectDefaultCountry(countryCodeSpinner);
        }


        findView(R.id.btn_RequestCertNo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter(){

                    @Override
                    public void msgTrRecv(String trcode, Object o) {
                        super.msgTrRecv(trcode, o);

                        Bundle bundle = getArguments();

                        // The extras are built from this fragment's arguments, not certExtra, and
                        // the number and dial code are read again at reply time, so an edit made
                        // while the request was pending is what the next screen receives.
                        Extra_Cert extras = new Extra_Cert(getActivity(), getArguments());

                        extras.param.setCellphoneNo(phoneNumberEdit.getText().toString());
                        extras.param.setCellphoneNationCd(nationalCodeUtil.getSelectedDialCode(countryCodeSpinner));

                        InputCertNoFragment fragment = new InputCertNoFragment();
                        fragment.setArguments(bundle);

                        fragment.setArguments(extras.getBundle());

                        showFragmentWithStack(getActivity(), fragment, true);
                    }
                });

                try
                {
                    TX_COLABO2_CRTC_R001_REQ requestMessage = new TX_COLABO2_CRTC_R001_REQ(getActivity(), "COLABO2_CRTC_R001");
                    requestMessage.setUserId(BizPref.Config.getUserId(getActivity()));
                    requestMessage.setRegisterDateTime(BizPref.Config.getRegisterDateTime(getActivity()));

                    // These values are read from the views when the button is pressed and are the
                    // ones the server sends the SMS for.
                    String phoneNumber = phoneNumberEdit.getText().toString();
                    String countryCode = nationalCodeUtil.getSelectedDialCode(countryCodeSpinner);

                    requestMessage.setPhoneNumber(phoneNumber);
                    requestMessage.setCountryCode(countryCode);

                    comTran.requestTran("COLABO2_CRTC_R001", requestMessage.getSendMessage());
                }
                catch (Exception e)
                {
                    // Only failures while building or sending the request reach here; reply
                    // handling runs later in the listener.
                    ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                }
            }
        });


    }
}
