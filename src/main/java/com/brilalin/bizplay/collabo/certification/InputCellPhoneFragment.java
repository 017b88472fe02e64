/*
 * Lets the user pick a country and type a cellphone number, then asks the server to send an SMS
 * certification code to it. When the view is created, a COLABO2_NTNL_R001 request fetches the
 * country list. Its reply arrives in msgTrRecv, which stores the list in nationCodes, fills the
 * spinner and pre-fills the number from the Intent extras or from the device locale. Pressing the
 * button does nothing until that list exists. It then opens a confirmation dialog, and OK sends
 * COLABO2_CRTC_R001. A successful reply pushes InputCertNumberFragment carrying the chosen number
 * and nation code.
 */
package com.brilalin.bizplay.collabo.certification;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.NationalCodeItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CRTC_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_NTNL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_NTNL_R001_RES;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Locale;

public class InputCellPhoneFragment extends BaseFragment implements BizInterface
{

    private final String tag = "InputCellPhoneFragment";

    /**
     * Set in onViewCreated, which runs before the first onResume, and used by every callback below
     * instead of calling getActivity() again.
     */
    private Activity activity;

    /**
     * Null until the COLABO2_NTNL_R001 reply is parsed. The spinner items are built from this list
     * in the same order, so spinner position i always refers to nationCodes.get(i).
     */
    private ArrayList<NationalCodeItem> nationCodes;
    private Button btn_RequestCertNo;
    private Spinner spn_CountryCodes;
    private EditText et_MyCellPhoneNo;

    /**
     * Built from the hosting activity's Intent, not from the fragment arguments. It supplies the
     * number and nation code used to pre-fill the form.
     */
    private Extra_Cert extra;

    public InputCellPhoneFragment()
    {
        setTitle(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.input_cellphone_fragment, container, false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clears the app-wide current activity while this screen is paused. onResume puts it back.
        Collabo.setCurrentActivity(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Collabo.setCurrentActivity(activity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        activity = getActivity();
        // Must exist before the country list request goes out, because msgTrRecv reads it to
        // decide how to pre-fill the form.
        extra = new Extra_Cert(activity, activity.getIntent());
        // The reply to this request fills the spinner through msgTrRecv. Until then nationCodes
        // stays null.
        msgTrSend("COLABO2_NTNL_R001");
        btn_RequestCertNo = (Button) findView(R.id.btn_RequestCertNo);
        et_MyCellPhoneNo = (EditText) findView(R.id.et_MyCellPhoneNo);
        spn_CountryCodes = (Spinner) findView(R.id.spn_CountryCodes);
        FormatUtil.PhoneNumTextWatcher watcher = new FormatUtil.PhoneNumTextWatcher(et_MyCellPhoneNo);
        watcher.setButton((Button) findView(R.id.btn_RequestCertNo));
        et_MyCellPhoneNo.addTextChangedListener(watcher);
        btn_RequestCertNo.setOnClickListener(v -> {
            ComUtil.softkeyboardHide(activity, et_MyCellPhoneNo);
            // The dialog and the request both index into nationCodes, so a tap made before the
            // country list has loaded is ignored.
            if(nationCodes == null)
            {
                return;
            }
            // A new ComTran is made on each tap. Its callback runs only when the COLABO2_CRTC_R001
            // reply arrives: it shows a toast, stores the number and the selected entry's getName
            // value, and pushes the next fragment onto the back stack.
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter()
            {
                @Override
                public void msgTrRecv(String ctrl, Object obj)
                {
                    super.msgTrRecv(ctrl, obj);
                    UIUtils.CollaboToast.makeText(activity, getString(R.string.send_cert_number), Toast.LENGTH_SHORT).show();
                    Bundle bundle = getArguments();
                    Extra_Cert certExtra = new Extra_Cert(activity, getArguments());
                    // The text field and spinner are read again when the reply arrives, so they
                    // give the values current at that moment, not those that were sent.
                    certExtra.param.setCellphoneNo(et_MyCellPhoneNo.getText().toString());
                    certExtra.param.setCellphoneNationCd(nationCodes.get(spn_CountryCodes.getSelectedItemPosition()).getName());
                    InputCertNumberFragment frag = new InputCertNumberFragment();
                    frag.setArguments(bundle);
                    frag.setArguments(certExtra.getBundle());
                    showFragmentWithStack(getActivity(), frag, true);
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The bold prompt and the summary line are rendered from HTML. For an entry named "81"
            // with English name "Japan" and input 9012345678, the summary reads "Japan (+81)
            // 9012345678".
            builder.setMessage(Html.fromHtml("<strong>" + getString(R.string.text_send_sms_certification) + "</strong><br><br>" + nationCodes.get(spn_CountryCodes.getSelectedItemPosition()).getEnglishName() + " (+" + nationCodes.get(spn_CountryCodes.getSelectedItemPosition()).getName() + ")  " + et_MyCellPhoneNo.getText().toString()));
            // Back and outside taps cannot dismiss the dialog, so the user has to choose OK or
            // Cancel.
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                try
                {
                    TX_COLABO2_CRTC_R001_REQ req = new TX_COLABO2_CRTC_R001_REQ(activity, "COLABO2_CRTC_R001");
                    req.setPhoneNumber(et_MyCellPhoneNo.getText().toString());
                    req.setCountryCode(nationCodes.get(spn_CountryCodes.getSelectedItemPosition()).getName());
                    comTran.requestTran("COLABO2_CRTC_R001", req.getSendMessage());
                }
                catch(Exception e)
                {
                    // Failures while building or sending the request show a fixed error message
                    // with the exception. The dialog is already closed at that point.
                    ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                // Cancel does not return to the form: it finishes the whole activity with
                // RESULT_CANCELED.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            });
            builder.create().show();
        });
    }


    @Override
    public void msgTrSend(String TranCode)
    {
        try
        {
            // Only the country list request is handled here, and other transaction codes are
            // ignored.
            if(TranCode.equals("COLABO2_NTNL_R001"))
            {
                TX_COLABO2_NTNL_R001_REQ req = new TX_COLABO2_NTNL_R001_REQ(activity, "COLABO2_NTNL_R001");
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRegistrationDateTime(BizPref.Config.getRegisterDateTime(activity));
                // Passing this fragment as the callback routes the reply to msgTrRecv below.
                ComTran comTran = new ComTran(activity, this);
                comTran.requestTranWithFlag(TranCode, req.getSendMessage(), Boolean.FALSE);
            }
        }
        catch(Exception e)
        {
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrRecv(String TranCode, Object data)
    {
        try
        {
            if(TranCode.equals("COLABO2_NTNL_R001"))
            {
                TX_COLABO2_NTNL_R001_RES res = new TX_COLABO2_NTNL_R001_RES(activity, data, TranCode);
                nationCodes = new NationalCodeItem().parseRecords(res.getNationRecord());
                // Labels are built from the list just parsed, which keeps spinner positions
                // aligned with nationCodes.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, buildCountryLabels());
                spn_CountryCodes.setAdapter(adapter);

                // A number carried in the extras is shown with its country restored by matching
                // the stored nation code. Otherwise the field starts empty and the country follows
                // the device locale.
                if(!TextUtils.isEmpty(extra.param.getCellphoneNo()))
                {
                    et_MyCellPhoneNo.setText(extra.param.getCellphoneNo());
                    selectCountryByCode(spn_CountryCodes, extra.param.getCellphoneNationCd());
                }
                else
                {
                    // The number field is cleared whether or not the permission is granted
                    if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    {
                        et_MyCellPhoneNo.setText("");
                    }
                    else
                    {
                        et_MyCellPhoneNo.setText("");
                    }
                    selectDefaultCountry(spn_CountryCodes);
                }
                // Focus and the soft keyboard go to the number field only after the spinner has
                // been filled.
                et_MyCellPhoneNo.requestFocus();
                ComUtil.softkeyboardShow(activity, et_MyCellPhoneNo);
            }
        }
        catch(Exception e)
        {
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private ArrayList<String> buildCountryLabels()
    {
        ArrayList<String> labels = new ArrayList<>();
        try
        {
            // Each label is "EnglishName (+name)", for example "Japan (+81)".
            for(int i = 0; i < nationCodes.size(); i++)
            {
                labels.add(String.format("%s (+%s)", nationCodes.get(i).getEnglishName(), nationCodes.get(i).getName()));
            }
        }
        catch(Exception e)
        {
            // If an entry fails part way, the labels built so far are still returned. Positions
            // therefore still match the first entries of nationCodes.
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
        return labels;
    }

    @Override
    public void msgTrCancel(String TranCode)
    {

    }

    @Override
    public void msgTrError(String TranCode)
    {

    }

    /**
     * Compares the upper-cased country of the locale (e.g. "JP") with each entry's country code, and
     * the first match wins. With no match the spinner keeps its current selection.
     * Exceptions, such as a null list, are swallowed.
     */
    public void selectDefaultCountry(Spinner spinner)
    {
        try
        {
            String country = Locale.getDefault().getCountry().toUpperCase();
            for(int i = 0; i < nationCodes.size(); i++)
            {
                if(country.equals(nationCodes.get(i).getCode()))
                {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Matches on getName, the same value stored as the cellphone nation code when the button is
     * pressed, not on getCode as selectDefaultCountry does. The first match wins. A null code or
     * list throws, and the exception is swallowed, leaving the selection unchanged.
     */
    public void selectCountryByCode(Spinner spinner, String code)
    {
        try
        {
            for(int i = 0; i < nationCodes.size(); i++)
            {
                if(code.equals(nationCodes.get(i).getName()))
                {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
        catch(Exception e)
        {

        }
    }

}
