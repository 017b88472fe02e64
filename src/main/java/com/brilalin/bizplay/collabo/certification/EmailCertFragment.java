/*
 * Confirms that the user has clicked the verification link mailed to them. On view creation it
 * reads the caller's arguments to choose between a login flow and a profile flow, and it silently
 * sends the verification mail. The resend button sends the mail again and then shows a success
 * dialog. The complete button asks the server whether the address is confirmed. Once it is, the
 * login flow marks email certification done and logs in again with stored credentials, while the
 * profile flow fetches the stored profile, registers it again with the new address and finishes
 * the activity with RESULT_OK.
 */
package com.brilalin.bizplay.collabo.certification;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_EMAIL_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_EMAIL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_EMAIL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm38_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm40_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.b2bccstm38_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;

public class EmailCertFragment extends BaseFragment {

    /**
     * Used as the fragment title, which the hosting activity also uses as the fragment's tag.
     */
    private final String TAG = "EmailCertFragment";
    /**
     * Captured in onViewCreated. Every request method reads it, so none may run before the view
     * exists.
     */
    private FragmentActivity activity;
    private Extra_Cert certExtras;
    private Button completeButton;
    /**
     * True when no email address came in the arguments; it decides what happens after the server
     * reports the address as confirmed.
     */
    private boolean isLoginFlow;

    public EmailCertFragment() {
        setTitle(TAG);
    }

    /**
     * Checks confirmation on demand. Nothing changes unless the server says the address is
     * confirmed and the user then presses confirm.
     */
    private void checkEmailCertified() {
        try {
            // Asks the server for the user's email confirmation flag, keyed by user id and
            // registration time from preferences.
            TX_COLABO2_EMAIL_R001_REQ tr = new TX_COLABO2_EMAIL_R001_REQ(activity, "COLABO2_EMAIL_R001");

            tr.setUserId(BizPref.Config.getUserId(activity));
            tr.setRegisterDateTime(BizPref.Config.getRegisterDateTime(activity));

            // The reply handler builds the response object from the raw payload and trade code,
            // then shows one of two dialogs.
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String aTrcode, Object o) {
                    super.msgTrRecv(aTrcode, o);
                    try {
                        TX_COLABO2_EMAIL_R001_RES tr = new TX_COLABO2_EMAIL_R001_RES(activity, o, aTrcode);
                        // Only an exact "N" counts as unconfirmed; any other value, including a
                        // missing one, is treated as confirmed.
                        if("N".equals(tr.getEmailConfYn())) {
                            // 이메일 인증이 되지 않은 경우
                            new MaterialDialog.Builder(getActivity())
                                    .title(R.string.menu_notification)
                                    .content(R.string.has_not_yet_been_email_certified)
                                    .positiveText(R.string.text_confirm)
                                    .show();
                        } else {
                            // 이메일 인증이 된 경우
                            new MaterialDialog.Builder(getActivity())
                                    .title(R.string.menu_notification)
                                    .content(R.string.has_been_email_certified)
                                    .positiveText(R.string.text_confirm)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            // The dialog cannot be cancelled, so this button is
                                            // how the user leaves it, and it always starts the
                                            // next step.
                                            if( isLoginFlow ){

                                                try {

                                                    // Records completion locally, then logs in again
                                                    // with the stored user id, password and subdomain.
                                                    BizPref.Config.setEmailCertComplete(activity, "Y");

                                                    LoginApi loginApi = new LoginApi(activity);
                                                    loginApi.setShowProgress(true);

                                                    loginApi.requestLoginR103WithFlowAccount(BizPref.Config.getUserId(activity), BizPref.Config.getPwd(activity), BizPref.Config.getSubDomain(activity));
                                                } catch (Exception e) {
                                                    ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                                                }
                                            }else {
                                                // Profile flow: the stored profile is re-registered
                                                // with the newly confirmed address.
                                                requestCertInfo();
                                            }

                                        }
                                    })
                                    .cancelable(false)
                                    .show();
                        }
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                }
            });
            comTran.requestTranWithFlag("COLABO2_EMAIL_R001", tr.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private void requestEmailResend(boolean showSuccessAlert) {
        try {

            PrintLog.printSingleLog("sds", "requestEmailReSend >> ");

            // Stays disabled until the server replies, so the completion check cannot run while a
            // mail is still being sent.
            completeButton.setEnabled(false);

            TX_COLABO2_EMAIL_C001_REQ tr = new TX_COLABO2_EMAIL_C001_REQ(activity, "COLABO2_EMAIL_C001");

            tr.setUserId(BizPref.Config.getUserId(activity));
            tr.setRegisterDateTime(BizPref.Config.getRegisterDateTime(activity));
            tr.setUserName(BizPref.Config.getUserName(activity));

            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String aTrcode, Object o) {
                    super.msgTrRecv(aTrcode, o);
                    // Re-enabled on any reply; the response content is not checked.
                    completeButton.setEnabled(true);

                    // The automatic send from onViewCreated passes false, so only a resend the
                    // user asked for shows the confirmation dialog.
                    if(showSuccessAlert) {
                        new MaterialDialog.Builder(EmailCertFragment.this.getActivity())
                                .title(R.string.menu_notification)
                                .content(R.string.success_send_email_alert)
                                .positiveText(R.string.text_confirm)
                                .show();
                    }
                }
            });
            comTran.requestTranWithFlag("COLABO2_EMAIL_C001", tr.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private void requestCertInfo() {
        try {
            // Sends the user id, the registration time and the stored UseInttId, PtlId and ChnlId
            // values to the gateway URL. The reply handler then reads the profile from a
            // JSONArray.
            ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object object) {
                    super.msgTrRecv(trcode, object);

                    // Replies with any other code are ignored, so registration proceeds only from
                    // the profile lookup.
                    if(trcode.equals("b2bccstm38")) {
                        b2bccstm38_RES res = new b2bccstm38_RES((JSONArray) object);
                        // Chains straight into registration, passing the fetched profile so its
                        // fields are sent back unchanged except for the email.
                        requestCertRegistration(res);
                    }
                }
            });
            TX_b2bccstm38_REQ tr = new TX_b2bccstm38_REQ(activity, "b2bccstm38");
            tr.setUserId(BizPref.Config.getUserId(activity));
            tr.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
            tr.setUseInttId(BizPref.Config.getUseInttId(activity));
            tr.setPtlId(BizPref.Config.getPtlId(activity));
            tr.setChnlId(BizPref.Config.getChannelId(activity));
            comTran.requestLongService(BizPref.Config.getGatewayUrl(activity), "b2bccstm38", tr.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private void requestCertRegistration(final b2bccstm38_RES res) {
        try {
            ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object object) {
                    super.msgTrRecv(trcode, object);
                    // Any reply ends the flow with RESULT_OK; the response body is not inspected.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            });

            // Carries the same five identifiers as the lookup, plus every profile field read back
            // from it.
            TX_b2bccstm40_REQ tr = new TX_b2bccstm40_REQ(activity, "b2bccstm40");

            tr.setPtlId(BizPref.Config.getPtlId(activity));
            tr.setChnlId(BizPref.Config.getChannelId(activity));
            tr.setUseInttId(BizPref.Config.getUseInttId(activity));
            tr.setUserId(BizPref.Config.getUserId(activity));
            tr.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));

            tr.setCmnm(res.getCompanyName());
            tr.setDvsnNm(res.getDivisionName());
            tr.setJbclNm(res.getJobTitle());
            tr.setEml(res.getEmail());
            tr.setClphNo(res.getPhoneNo());
            tr.setClphNtnlCd(res.getCompanyPhoneNationCode());
            tr.setFxno(res.getFaxNo());
            tr.setFxnoNtnlCd(res.getFaxNationCode());
            tr.setDtplZpcd(res.getZipCode());
            tr.setDtplPostAdrs(res.getPostAddress());
            tr.setDtplDtlAdrs(res.getDetailAddress());
            tr.setFlnm(res.getName());
            tr.setSlgn(res.getSlogan());
            // Replaces the email copied from the profile above with the address from the
            // arguments, so the confirmed address is the one registered.
            tr.setEml(new Extra_Cert(getActivity(), getArguments()).param.getEmailAddress());

            comTran.requestLongService(BizPref.Config.getGatewayUrl(activity), "b2bccstm40", tr.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.email_cert_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.activity = getActivity();
        this.rootView = view;

        TextView  tv_Email = (TextView)findView(R.id.tv_Email);

        // Example: arguments with an email address show that address and run the profile flow.
        // Without one, the stored flow account certification value is shown and the login flow
        // applies.
        certExtras = new Extra_Cert(getActivity(), getArguments());
        if(!TextUtils.isEmpty(certExtras.param.getEmailAddress())) {
            tv_Email.setText(certExtras.param.getEmailAddress());
            isLoginFlow = false;
        }else {
            tv_Email.setText(BizPref.Config.getFlowaccountCertStep(activity));
            isLoginFlow = true;
        }

        completeButton = (Button) findView(R.id.btn_EmailCertComplete);
        // Sends the verification mail as soon as the screen appears, without a dialog.
        requestEmailResend(false);

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEmailCertified();
                // Logged on each tap before the asynchronous check returns, so it records attempts
                // rather than confirmed results.
                GAUtils.logEvent(getActivity(), GAEventsConstants.EMAIL_AUTH.successEvent);
            }
        });

        findView(R.id.btn_RequestEmailReSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestEmailResend(true);
                GAUtils.logEvent(getActivity(), GAEventsConstants.EMAIL_AUTH.resendAuthMailEvent);
            }
        });
        // Logged once each time the view is created.
        GAUtils.logUnusedEvent(getActivity(), GAEventsConstants.EMAIL_AUTH.screenName);
    }
}
