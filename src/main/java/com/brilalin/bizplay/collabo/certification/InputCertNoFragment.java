/*
 * Collects the SMS certification code typed by the user and, once it is accepted, registers the
 * cellphone number with the stored profile. Fragment arguments hold the phone number and nation
 * code read through Extra_Cert, and they also carry the b2bccstm38 parcel from one request to the
 * next. Each step starts the next from its success callback: check the code, read the profile,
 * submit, finish. submitCertificate must therefore run only after requestCertInfo has stored the
 * parcel. A rejected code reveals a mismatch group, and tapping it clears the input and sends the
 * SMS again.
 */
package com.brilalin.bizplay.collabo.certification;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.NationalCdUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CRTC_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CRTC_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm38_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm40_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.b2bccstm38_RES;

import org.json.JSONArray;

/**
 * Checks the SMS code with COLABO2_CRTC_R002. Only after that succeeds does it read the profile
 * (b2bccstm38) and send b2bccstm40, built from the "b2bccstm38" parcel and the phone data in the
 * arguments, and then finish with RESULT_OK.
 */
public class InputCertNoFragment extends BaseFragment
{

    private final String tag = "InputCertNoFragment";
    private Button completeButton;
    private EditText certNoInput;

    public InputCertNoFragment()
    {
        setTitle(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.input_cert_no_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // The mismatch group starts hidden, and it is hidden again on every tap so an earlier
        // error does not stay up while a new check runs.
        findView(R.id.ll_GroupDoNotMatchCertNo).setVisibility(View.GONE);
        UIUtils.underlineText(findView(R.id.tv_doNotMatchCertNo1));
        UIUtils.underlineText(findView(R.id.tv_doNotMatchCertNo2));
        certNoInput = (EditText) findView(R.id.et_CertNo);
        completeButton = (Button) findView(R.id.btn_CertComplete);
        completeButton.setOnClickListener(v -> {
            findView(R.id.ll_GroupDoNotMatchCertNo).setVisibility(View.GONE);
            // An error reply means the code was not accepted and shows the mismatch group. A
            // successful reply starts the profile read.
            ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter(){
                @Override
                public void msgTrError(String TranCode)
                {
                    super.msgTrError(TranCode);
                    findView(R.id.ll_GroupDoNotMatchCertNo).setVisibility(View.VISIBLE);
                }

                @Override
                public void msgTrRecv(String TranCode, Object data)
                {
                    super.msgTrRecv(TranCode, data);
                    requestCertInfo();
                }
            });

            try
            {
                // Number and nation code come from the fragment arguments. The code sent is
                // whatever text the field holds.
                Extra_Cert certExtra = new Extra_Cert(getActivity(), getArguments());
                TX_COLABO2_CRTC_R002_REQ req = new TX_COLABO2_CRTC_R002_REQ(getActivity(), "COLABO2_CRTC_R002");
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRegisterDateTime(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setPhoneNumber(certExtra.param.getCellphoneNo());
                req.setCountryCode(certExtra.param.getCellphoneNationCd());
                req.setCertificationNumber(certNoInput.getText().toString());
                tran.requestTran("COLABO2_CRTC_R002", req.getSendMessage());
            }
            catch(Exception e)
            {
                ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        });


        certNoInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The button is enabled only for four or more characters, with no upper limit:
                // "123" disables it, "1234" enables it.
                if(!TextUtils.isEmpty(s))
                {
                    if(s.length() >= 4)
                    {
                        completeButton.setEnabled(true);
                    }
                    else
                    {
                        completeButton.setEnabled(false);
                    }
                }
                else
                {
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s){}
        });
        findView(R.id.ll_GroupDoNotMatchCertNo).setOnClickListener(v -> {
            // Clearing the field fires the watcher with empty text, which disables the button
            // before the resend is requested.
            certNoInput.setText("");
            resendCertSms();
        });
    }


    /**
     * Reads the stored profile (b2bccstm38) into the arguments as the "b2bccstm38" parcel, then
     * registers the certificate with it.
     */
    private void requestCertInfo()
    {
        try
        {
            ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String TranCode, Object data)
                {
                    super.msgTrRecv(TranCode, data);
                    // The reply is cast to JSONArray and stored under the key submitCertificate
                    // reads back. That key must match in both places.
                    getArguments().putParcelable("b2bccstm38", new b2bccstm38_RES((JSONArray) data));
                    submitCertificate();
                }
            });
            FragmentActivity _act = getActivity();
            TX_b2bccstm38_REQ req = new TX_b2bccstm38_REQ(_act, "b2bccstm38");
            req.setUserId(BizPref.Config.getUserId(_act));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(_act));
            req.setUseInttId(BizPref.Config.getUseInttId(_act));
            req.setPtlId(BizPref.Config.getPtlId(_act));
            req.setChnlId(BizPref.Config.getChannelId(_act));
            // Sent through the gateway URL from preferences, unlike the COLABO2 requests, which
            // use requestTran.
            comTran.requestLongService(BizPref.Config.getGatewayUrl(_act), "b2bccstm38", req.getSendMessage(), Boolean.TRUE);
        }
        catch(Exception e)
        {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private void submitCertificate()
    {
        try
        {
            // The "b2bccstm38" parcel that requestCertInfo put in the arguments.
            b2bccstm38_RES res = getArguments().getParcelable("b2bccstm38");

            ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String TranCode, Object data)
                {
                    super.msgTrRecv(TranCode, data);
                    // Success closes the whole certification activity with RESULT_OK rather than
                    // returning to an earlier fragment.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            });
            FragmentActivity _act = getActivity();
            TX_b2bccstm40_REQ req = new TX_b2bccstm40_REQ(_act, "b2bccstm40");
            req.setPtlId(BizPref.Config.getPtlId(_act));
            req.setChnlId(BizPref.Config.getChannelId(_act));
            req.setUseInttId(BizPref.Config.getUseInttId(_act));
            req.setUserId(BizPref.Config.getUserId(_act));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(_act));
            // The profile fields are copied from the b2bccstm38 reply, so apart from the cellphone
            // data the submitted values are those just read.
            req.setFlnm(res.getName());
            req.setSlgn(res.getSlogan());
            req.setCmnm(res.getCompanyName());
            req.setDvsnNm(res.getDivisionName());
            req.setDtplPostAdrs(res.getPostAddress());
            req.setDtplDtlAdrs(res.getDetailAddress());
            req.setCmpnTlphNtnlCd(res.getCompanyPhoneNationCode());
            req.setCmpnTlphNo(res.getCompanyPhoneNo());

            Extra_Cert certExtra = new Extra_Cert(getActivity(), getArguments());
            req.setClphNo(certExtra.param.getCellphoneNo());
            NationalCdUtil util = new NationalCdUtil(getActivity());
            // The nation code is passed through NationalCdUtil.findCountryCode before sending,
            // while the COLABO2 requests in this class send it as stored.
            req.setClphNtnlCd(util.findCountryCode(certExtra.param.getCellphoneNationCd()));

            comTran.requestLongService(BizPref.Config.getGatewayUrl(_act), "b2bccstm40", req.getSendMessage(), Boolean.TRUE);
        }
        catch(Exception e)
        {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private void resendCertSms()
    {
        // Only success is overridden and shows a confirmation message. Errors fall to the default
        // BizInterfaceAdapter handling.
        ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter(){
            @Override
            public void msgTrRecv(String TranCode, Object data)
            {
                super.msgTrRecv(TranCode, data);
                UIUtils.showMessage(getActivity(), getString(R.string.text_request_resend_sms_certification));
            }
        });
        try
        {
            Extra_Cert certExtra = new Extra_Cert(getActivity(), getArguments());
            TX_COLABO2_CRTC_R001_REQ req = new TX_COLABO2_CRTC_R001_REQ(getActivity(), "COLABO2_CRTC_R001");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRegisterDateTime(BizPref.Config.getRegisterDateTime(getActivity()));
            // The resend targets the same number and nation code from the arguments that the code
            // check uses.
            req.setPhoneNumber(certExtra.param.getCellphoneNo());
            req.setCountryCode(certExtra.param.getCellphoneNationCd());
            tran.requestTran("COLABO2_CRTC_R001", req.getSendMessage());
        }
        catch(Exception e)
        {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

}
