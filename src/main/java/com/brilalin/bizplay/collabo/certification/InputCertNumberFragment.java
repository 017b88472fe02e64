/*
 * Checks the SMS certification code the user types against the server and finishes the host
 * activity on success. The phone number and country code come from the fragment arguments through
 * Extra_Cert. The complete button sends them with the typed code as COLABO2_CRTC_R002, and a
 * "0000" result returns RESULT_OK with the number under "CellPhoneNumber". Any other result, or a
 * transport error, reveals the mismatch group. Tapping that group clears the input and sends
 * COLABO2_CRTC_R001 to request a fresh code. A TextWatcher keeps the button enabled only for four
 * or more characters, and setCertNumber lets outside code fill the input.
 */
package com.brilalin.bizplay.collabo.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CRTC_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CRTC_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CRTC_R002_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

/*
* 인증번호입력
* */
public class InputCertNumberFragment extends BaseFragment
{
    /*
     * Field
     * */
    private final String tag = "InputCertNumberFragment";
    /**
     * Enabled by the TextWatcher below only while the input holds at least four characters.
     */
    private Button completeButton;
    private EditText certNumberInput;
    /**
     * Hidden at setup and shown on a non-"0000" result or a transport error; tapping it starts a
     * resend.
     */
    private LinearLayout groupDoNotMatchCertNo;
    private TextView doNotMatchCertNo1;
    private TextView doNotMatchCertNo2;
    /*
     * 생성자
     * */
    public InputCertNumberFragment()
    {
        setTitle("InputCertNumberFragment");
    }

    /*
    * 인증번호 재요청
    * */
    private void resendCertNumber()
    {
        // The listener ignores the response body, so every received R001 reply shows the resend
        // notice; msgTrError is not overridden here.
        ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter(){

            @Override
            public void msgTrRecv(String trcode, Object o) {
                super.msgTrRecv(trcode, o);

                UIUtils.showMessage(getActivity(), getString(R.string.text_request_resend_sms_certification));
            }
        });
        try
        {
            // Reads the phone number and dial code that the previous screen placed in this
            // fragment's arguments, so the new code is requested for the same number.
            Extra_Cert extras = new Extra_Cert(getActivity(), getArguments());

            TX_COLABO2_CRTC_R001_REQ requestMessage = new TX_COLABO2_CRTC_R001_REQ(getActivity(), "COLABO2_CRTC_R001");
            requestMessage.setUserId(BizPref.Config.getUserId(getActivity()));
            requestMessage.setRegisterDateTime(BizPref.Config.getRegisterDateTime(getActivity()));

            requestMessage.setPhoneNumber(extras.param.getCellphoneNo());
            requestMessage.setCountryCode(extras.param.getCellphoneNationCd());

            comTran.requestTran("COLABO2_CRTC_R001", requestMessage.getSendMessage());
        }
        catch (Exception e)
        {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    // SMSMessageReceiver hands the code only to the screen in front, so this screen marks itself
    // while it waits for the SMS.
    @Override
    public void onResume()
    {
        super.onResume();
        Collabo.setCurrentActivity(getActivity());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clearing the mark on pause limits it to the time this screen is in front.
        Collabo.setCurrentActivity(null);
    }

    /*
     * 화면UI생성
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.input_cert_no_fragment, container, false);
    }
    /*
     * 화면 생성후 초기화
     * */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        groupDoNotMatchCertNo = (LinearLayout) findView(R.id.ll_GroupDoNotMatchCertNo);
        // Starts hidden so the mismatch notice appears only after a failed check.
        groupDoNotMatchCertNo.setVisibility(View.GONE);
        doNotMatchCertNo1 = (TextView) findView(R.id.tv_doNotMatchCertNo1);
        doNotMatchCertNo2 = (TextView) findView(R.id.tv_doNotMatchCertNo2);

        UIUtils.underlineText(doNotMatchCertNo2);

        certNumberInput = (EditText) findView(R.id.et_CertNo);
        // 초기 입력창 focus
        certNumberInput.requestFocus();
        ComUtil.softkeyboardShow(getActivity(), certNumberInput);

        completeButton = (Button) findView(R.id.btn_CertComplete);
        completeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter()
                {
                    @Override
                    public void msgTrError(String s) {
                        super.msgTrError(s);

                        // A transport error is shown the same way as a wrong code, so the user's
                        // way on from here is the resend tap below.
                        groupDoNotMatchCertNo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void msgTrRecv(String trcode, Object o)
                    {
                        super.msgTrRecv(trcode, o);

                        try
                        {
                            TX_COLABO2_CRTC_R002_RES responseMessage = new TX_COLABO2_CRTC_R002_RES(getActivity(), o, trcode);

                            // Only "0000" counts as a match; if getResultCode returned null, the
                            // NullPointerException would be caught below and show the error
                            // dialog.
                            if (responseMessage.getResultCode().equals("0000"))
                            {
                                // The number returned to the caller comes from the arguments, not
                                // from anything typed on this screen.
                                Extra_Cert extras = new Extra_Cert(getActivity(), getArguments());

                                // 핸드폰 번호 등록시.
                                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("CellPhoneNumber", extras.param.getCellphoneNo()));
                                // Finishing after setResult delivers RESULT_OK and the number to
                                // whatever started this activity for a result.
                                getActivity().finish();

                            }
                            else
                            {
                                groupDoNotMatchCertNo.setVisibility(View.VISIBLE); // 불일치.
                            }
                        }
                        catch (Exception e)
                        {
                            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                        }
                    }
                });

                try
                {
                    Extra_Cert extras = new Extra_Cert(getActivity(), getArguments());

                    TX_COLABO2_CRTC_R002_REQ requestMessage = new TX_COLABO2_CRTC_R002_REQ(getActivity(), "COLABO2_CRTC_R002");
                    requestMessage.setUserId(BizPref.Config.getUserId(getActivity()));
                    requestMessage.setRegisterDateTime(BizPref.Config.getRegisterDateTime(getActivity()));
                    requestMessage.setPhoneNumber(extras.param.getCellphoneNo());
                    requestMessage.setCountryCode(extras.param.getCellphoneNationCd());
                    // The code is sent as typed; the TextWatcher enforces only a minimum length of
                    // four, not digits or a maximum.
                    requestMessage.setCertificationNumber(certNumberInput.getText().toString());

                    comTran.requestTran("COLABO2_CRTC_R002", requestMessage.getSendMessage());
                }
                catch (Exception e)
                {
                    ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                }


            }
        });

        certNumberInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // Example: "123" leaves the button disabled and "1234" enables it; clearing the
                // field, as the resend tap does, disables it again.
                completeButton.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() >= 4);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        /*
        * 인증번호가 다를시 배경 누를시
        * */
        groupDoNotMatchCertNo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hiding the notice and clearing the text before the resend also disables the
                // button, so the old code cannot be resubmitted while a new one is on its way.
                groupDoNotMatchCertNo.setVisibility(View.GONE);

                certNumberInput.setText("");

                resendCertNumber();
            }
        });

    }

    /**
     * Fills the input from outside, for example with a received SMS code; setText fires the
     * TextWatcher, so a code of four or more characters enables the button. certNumberInput is
     * assigned only in onViewCreated, so this must not be called before the view exists.
     */
    public void setCertNumber(String code)
    {
        PrintLog.printSingleLog("dev", "INPUT CERT NUMBER FRAGMENT");

        certNumberInput.setText(code);
    }
}
