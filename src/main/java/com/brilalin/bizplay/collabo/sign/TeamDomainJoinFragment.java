/*
 * Collects a team sub-domain, checks it with the server, and then either registers a new account
 * under it or joins the stored account to it. A click on the complete button, which is enabled
 * only while the validation toggle is checked, sends FLOW_SUB_DOM_R001; on success the returned
 * URLs are saved to preferences and the host activity shows the domain info. requestJoin picks
 * FLOW_JOIN_C001 when joining an existing account without a password, and COLABO2_REGISTER_C001
 * otherwise. Replies arrive in msgTrRecv through the ComTran created in onViewCreated, and
 * LoginApi handles the follow-up login, the loading view and the join popup.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REGISTER_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.HashMap;

public class TeamDomainJoinFragment extends Fragment implements View.OnClickListener, BizInterface {

    @BindView(R.id.btn_TeamJoinComplete) Button btn_TeamJoinComplete;
    @BindView(R.id.ll_Stage) LinearLayout ll_Stage;
    @BindView(R.id.tv_TeamJoin) TextView tv_TeamJoin;
    @BindView(R.id.tv_TeamJoinComment) TextView tv_TeamJoinComment;
    @BindView(R.id.inc_edittext_team_domain) View inc_edittext_team_domain;

    /**
     * Set from IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG; together with an empty userPwd it sends
     * requestJoin down the join path instead of registration.
     */
    private boolean isExistAccount = false;

    private EditText domainInput;
    private ToggleButton validationToggle;
    private View rootView;
    private Activity activity;
    private ComTran comTran;
    private String userEmail;
    private String userPwd;
    private String userName;
    /**
     * Overwritten by every FLOW_SUB_DOM_R001 reply, whether it succeeds or fails, and read by the
     * FLOW_JOIN_C001 handler for the popup's sub-domain name; it is null until the first such
     * reply.
     */
    private TX_FLOW_SUB_DOM_R001_RES domainResponse;
    /**
     * Created in onViewCreated and used in onResume, which relies on onViewCreated having run
     * first in the fragment lifecycle.
     */
    private LoginApi loginApi = null;

    /**
     * 검증 토글 상태에 따라 완료 버튼 활성화
     */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The listener is attached only to validationToggle, so reading the toggle gives the
            // same state as isChecked: the button is enabled exactly while the toggle is on.
            if (validationToggle.isChecked()) {
                btn_TeamJoinComplete.setEnabled(true);
            } else {
                btn_TeamJoinComplete.setEnabled(false);
            }
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_TeamJoinComplete:
                // The button starts only the domain check; the register or join request is sent
                // separately by requestJoin.
                this.msgTrSend("FLOW_SUB_DOM_R001");
                GAUtils.logEvent(activity, "SIGNUP_TEAM3 click_next");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.team_domain_join_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            activity = getActivity();

            // Runs before the arguments are read, so the input and the toggle are set up even when
            // getArguments() returns null.
            initValidationViews();

            if(getArguments() != null) {
                isExistAccount = getArguments().getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", false);
                userName = getArguments().getString("NAME");
                userEmail = getArguments().getString("EMAIL");
                userPwd = getArguments().getString("PWD");
            }

            // Logs only whether the password is empty, which is the same test requestJoin uses to
            // choose between join and registration.
            PrintLog.printSingleLog("sds", "TeamDomainJoinFragment onViewCreated // userPwd empty >> " + TextUtils.isEmpty(userPwd));

            comTran = new ComTran(activity, this);
            loginApi = new LoginApi(activity);

        }catch (Exception e){
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onViewCreated.
        loginApi.refreshRequestTeamJoin();
    }

    private void initValidationViews() {
        validationToggle = inc_edittext_team_domain.findViewById(R.id.tbtn_Validation);
        validationToggle.setOnCheckedChangeListener(new validationCheckedChanged());

        domainInput = inc_edittext_team_domain.findViewById(R.id.editText);
        domainInput.setHint(R.string.text_hint_team_url_input);
        // Uses the email-address keyboard variation; which characters are accepted is left to
        // FormatUtil.alphanumericFilter.
        domainInput.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        domainInput.setFilters(new InputFilter[]{FormatUtil.alphanumericFilter});
        new UIUtils.Validation(inc_edittext_team_domain)
                .setDomainValidation();
        // Starts every newly created view with an empty domain field.
        domainInput.setText("");
    }

    public void requestJoin() {
        // Example: an existing-account flow whose arguments carry no PWD sends FLOW_JOIN_C001. An
        // existing-account flow that does carry a password, or any new-account flow, sends
        // COLABO2_REGISTER_C001 and shows the loading view.
        if(isExistAccount && TextUtils.isEmpty(userPwd)){
            this.msgTrSend("FLOW_JOIN_C001");
        }else {
            this.msgTrSend("COLABO2_REGISTER_C001");
            loginApi.showLoadingView();
        }
    }

    @Override
    public void msgTrSend(String strTrCode) {
        try {

            HashMap<String, Object> hashMap;

            // Each branch reads the sub-domain from domainInput when the request is sent, so edits
            // made after the domain check change what registration or join sends. Unknown codes
            // send nothing.
            if (strTrCode.equals("FLOW_SUB_DOM_R001")) {
                TX_FLOW_SUB_DOM_R001_REQ subDomain = new TX_FLOW_SUB_DOM_R001_REQ(activity, strTrCode);
                subDomain.setSubDom(domainInput.getText().toString());
                hashMap = subDomain.getSendMessage();
                comTran.requestTranWithFlag(strTrCode, hashMap, true);
            } else if (strTrCode.equals("COLABO2_REGISTER_C001")) {
                TX_COLABO2_REGISTER_C001_REQ joinIDGen = new TX_COLABO2_REGISTER_C001_REQ(activity, strTrCode);
                joinIDGen.setUserId(userEmail);
                joinIDGen.setPassword(userPwd);
                joinIDGen.setUserName(userName);
                joinIDGen.setSubDomain(domainInput.getText().toString());
                hashMap = joinIDGen.getSendMessage();
                comTran.requestTranWithFlag(strTrCode, hashMap, true);
            } else if (strTrCode.equals("FLOW_JOIN_C001")) {

                TX_FLOW_JOIN_C001_REQ joinReq = new TX_FLOW_JOIN_C001_REQ(activity, strTrCode);
                // Join takes the user ID and registration time from preferences, not from the NAME
                // and EMAIL arguments.
                joinReq.setUserId(BizPref.Config.getUserId(activity));
                joinReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                joinReq.setSubDom(domainInput.getText().toString());
                hashMap = joinReq.getSendMessage();
                comTran.requestTranWithFlag(strTrCode, hashMap, true);
            }
        } catch (Exception e) {
            // Exceptions while building or sending a request are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String strTrCode, Object object) {
        try {
            // A dialog built by any failure branch is shown once, after the branches.
            MaterialDialog.Builder dlg = null;

            if (strTrCode.equals("FLOW_SUB_DOM_R001")) {
                domainResponse = new TX_FLOW_SUB_DOM_R001_RES(activity, object, strTrCode);

                // An error code of "0000" takes the success path; any other code puts the server's
                // message in a confirm dialog.
                if (domainResponse.getErrCode().equals("0000")) {
                    PrintLog.printSingleLog("sds", "check domain // get url >> " + domainResponse.getDomainUrl() );
                    PrintLog.printSingleLog("sds", "getCHAT_URL >> " + domainResponse.getChatUrl() );
                    PrintLog.printSingleLog("sds", "getERR_MSG >> " + domainResponse.getErrMsg() );
                    // Both URLs are stored before the host is asked to show the domain info.
                    BizPref.Config.setBizUrl(activity, domainResponse.getDomainUrl());
                    BizPref.Config.setChattingSocketUrl(activity, domainResponse.getChatUrl());

                    ((SelectSignTypeActivity)activity).showTeamDomainInfo(domainResponse);

                } else {
                    dlg = new MaterialDialog.Builder(activity).title(R.string.menu_notification).content(domainResponse.getErrMsg())
                            .positiveText(R.string.text_confirm);
                }
            } else if (strTrCode.equals("COLABO2_REGISTER_C001")) {
                TX_COLABO2_REGISTER_C001_RES registerRes = new TX_COLABO2_REGISTER_C001_RES(activity, object, strTrCode);

                if (registerRes.getErrorCode().equals("0000")) {
                    // A JNNG_ATHZ_YN of "N" turns the login check skip on; any other value turns it
                    // off.
                    loginApi.setSkipCheck(registerRes.getManagerApprovalYn().equals("N"));
                    // After a successful registration, login is attempted with the email and
                    // password from the arguments and the currently typed sub-domain.
                    loginApi.requestLoginR103WithFlowAccount(userEmail, userPwd, domainInput.getText().toString());
                } else {
                    // The loading view shown by requestJoin is hidden here only on the failure
                    // path.
                    loginApi.hideLoadingView();
                    dlg = new MaterialDialog.Builder(activity).title(R.string.menu_notification).content(registerRes.getErrorMessage())
                                .positiveText(R.string.text_confirm);
                }
            } else if(strTrCode.equals("FLOW_JOIN_C001")){
                TX_FLOW_JOIN_C001_RES joinRes = new TX_FLOW_JOIN_C001_RES(activity, object, strTrCode);

                PrintLog.printSingleLog("sds", "resMsg.getJNNG_ATHZ_YN() >> " + joinRes.getJoinApprovalYn());

                // Only "Y" logs in right away; any other value stores join status "0" and opens
                // the join popup named with the checked sub-domain.
                if(joinRes.getJoinApprovalYn().equals("Y")){
                    loginApi.requestLoginR103WithFlowAccount(userEmail, userPwd, domainInput.getText().toString());
                }else {

                    // 가입 신청 팝업 띄우기
                    BizPref.Config.setTeamJoinStts(activity, "0");
                    loginApi.showTeamJoinBusinessPopup(domainResponse.getSubDomainName());
                    // Returning early skips only the dialog step, and dlg is always null on this
                    // path.
                    return;
                }

            }

            if(dlg != null)
                dlg.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrError(String strTrCode) {
        try {

            // Transport errors and cancellations both just hide the loading view.
            loginApi.hideLoadingView();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrCancel(String strTrCode) {
        try {

            loginApi.hideLoadingView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sense is inverted: true hides the stage, title and comment and sets the team-member
     * action bar title, while false shows them and clears the title. A Handler built on the
     * calling thread's looper defers the change until the current message finishes.
     */
    public void setStageVisible(boolean isVisible) {
        if (isVisible) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ll_Stage.setVisibility(View.GONE);
                    tv_TeamJoin.setVisibility(View.GONE);
                    tv_TeamJoinComment.setVisibility(View.GONE);
                    ((SelectSignTypeActivity) activity).setActionBarTitle(activity.getString(R.string.text_join_team_member));
                }
            });
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ll_Stage.setVisibility(View.VISIBLE);
                    tv_TeamJoin.setVisibility(View.VISIBLE);
                    tv_TeamJoinComment.setVisibility(View.VISIBLE);
                    ((SelectSignTypeActivity) activity).setActionBarTitle("");
                }
            });
        }

    }
}
