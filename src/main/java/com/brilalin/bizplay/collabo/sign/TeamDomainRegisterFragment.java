/*
 * Collects a team name and a team domain, then sends them with the email, password and user name
 * from the fragment arguments as a FLOW_SUB_DOM_C001 transaction through ComTran, which calls back
 * msgTrRecv, msgTrError or msgTrCancel on this fragment. The submit button is enabled only while
 * both fields' validation toggles are checked. On a "0000" reply, the
 * IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS argument decides the next step. When it is true, the
 * fragment logs out and logs in again through logoutAndLogin; otherwise it stores the domain in
 * BizPref.Config and asks LoginApi to log in to it. onViewCreated must run before any click,
 * resume or transaction, because it creates comTran and loginApi and reads the credentials every
 * request uses.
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
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_C001_RES;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tx.TxMessage;

import java.io.File;

/**
 * 계정 만들기
 */

public class TeamDomainRegisterFragment extends Fragment implements View.OnClickListener, BizInterface {

    /**
     * Included row for the team name; initTeamNameField finds its tbtn_Validation toggle and
     * editText inside it, and the domain row below reuses the same child ids.
     */
    @BindView(R.id.inc_edittext_team_name)
    View inc_edittext_team_name;
    @BindView(R.id.inc_edittext_team_domain)
    View inc_edittext_team_domain;

    /**
     * Enabled or disabled only by validationCheckedChanged; a click sends FLOW_SUB_DOM_C001.
     */
    @BindView(R.id.btn_TeamSignUpComplete)
    Button btn_TeamSignUpComplete;

    /**
     * Its background turns gray while both fields validate and purple otherwise;
     * updateStageVisibility(true) hides it.
     */
    @BindView(R.id.btn_TeamLogin)
    Button btn_TeamLogin;

    /**
     * The edit texts are read again when a request is built and when the reply arrives, so the
     * stored sub-domain and team name are whatever the fields hold at reply time.
     */
    private EditText teamNameEdit;
    private EditText teamDomainEdit;
    private ToggleButton teamNameValidation;
    private ToggleButton teamDomainValidation;

    @BindView(R.id.ll_Stage)
    LinearLayout ll_Stage;

    @BindView(R.id.tv_TeamInfoRegister) TextView tv_TeamInfoRegister;
    @BindView(R.id.tv_TeamInfoRegisterComment) TextView tv_TeamInfoRegisterComment;

    /**
     * Set to true only on the new-account branch of a successful FLOW_SUB_DOM_C001 reply, and
     * never reset in this class.
     */
    public boolean registered = false;

    /**
     * Taken from getActivity() in onViewCreated and later cast to SelectSignTypeActivity and
     * BaseActivity, so a host of another type makes those casts throw ClassCastException.
     */
    private Activity hostActivity;
    private View rootView;

    /**
     * Built with this fragment as its BizInterface, so replies to every TR sent through it arrive
     * in msgTrRecv, msgTrError or msgTrCancel below.
     */
    private ComTran comTran;

    /**
     * Filled from the "EMAIL", "PWD" and "NAME" arguments; they stay null when the fragment has no
     * arguments.
     */
    private String email;
    private String password;
    private String userName;
    private boolean isExistAccountByConfig = false;
    /**
     * Read from arguments with default false; when true, a successful team creation takes the
     * logoutAndLogin path instead of storing the new domain.
     */
    private boolean isExistAccountByBusiness = false;


    /**
     * Existing-account path after the team is created; all the work happens in logoutAndLogin.
     */
    private void loginExistingAccount(){
        logoutAndLogin();
    }
    private String buildTeamUrl(String teamDomain){
        return "https://" + teamDomain + ".workspace.example";
    }

    /**
     * Stays null until onViewCreated; onResume, the submit click and the TR callbacks all
     * dereference it.
     */
    private LoginApi loginApi = null;

      @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
          rootView = inflater.inflate(R.layout.team_domain_register_fragment, container, false);
          // Fills the @BindView fields and wires both buttons to onClick via the generated
          // TeamDomainRegisterFragment_ViewBinding.
          ButterKnife.bind(this, rootView);
          return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Fetched first because the ComTran and LoginApi built below both take the activity.
            hostActivity = getActivity();

            // 1. 입력필드 초기화
            initTeamNameField();
            // Both fields are set up before the arguments are read; each init ends with
            // setText(""), so the fields start empty.
            initDomainField();

            // Without arguments both flags stay false and the credentials stay null.
            if (getArguments() != null) {
                isExistAccountByConfig = getArguments().getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", false);
                isExistAccountByBusiness =getArguments().getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);
                userName = getArguments().getString("NAME");
                email = getArguments().getString("EMAIL");
                password = getArguments().getString("PWD");
            }

            comTran = new ComTran(hostActivity, this);
            loginApi = new LoginApi(hostActivity);

        }catch (Exception e){
            e.printStackTrace();
            // Any exception during setup is printed and reported, not rethrown; fields assigned
            // after the failing step keep their previous values.
            ErrorUtils.reportException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Logs the back event on every view destruction, not only after a back press.
        GAUtils.logEvent(hostActivity, "SIGNUP_TEAM2 click_back");
        super.onDestroyView();
    }

    @Override
    @OnClick
    public void onClick(View view) {

        // Only the two button ids are handled; other views do nothing.
        switch (view.getId()){

            /*
             *  팀 회원 가입 완료 버튼
             */
            case R.id.btn_TeamSignUpComplete:
                // The request is queued before the loading view appears; msgTrRecv hides it only
                // on an error reply, while msgTrError and msgTrCancel always hide it.
                msgTrSend("FLOW_SUB_DOM_C001");
                loginApi.showLoadingView();
                GAUtils.logEvent(hostActivity, "SIGNUP_TEAM2 click_next");
                break;

            /*
             * 이 계정으로 시작하기 버튼
             */
            case R.id.btn_TeamLogin:
                // 팀 도메인 참가 화면으로 이동
                // fragment 전환
                ((SelectSignTypeActivity)hostActivity).showTeamDomainJoinFragment(userName, email, password);

                // Logged after the activity has been asked to switch to the join fragment.
                GAUtils.logEvent(hostActivity, "SIGNUP_TEAM2 click_join");
                break;
        }
    }

    /**
     * 팀 이름 입력 필드 초기화
     */
    private void initTeamNameField(){
        // Children are found inside the include rather than the root, because both includes share
        // the ids tbtn_Validation and editText.
        teamNameValidation = inc_edittext_team_name.findViewById(R.id.tbtn_Validation);
        // Each toggle gets its own listener instance, but every instance checks both toggles, so a
        // change on either re-evaluates the buttons.
        teamNameValidation.setOnCheckedChangeListener(new validationCheckedChanged());
        teamNameEdit = inc_edittext_team_name.findViewById(R.id.editText);
        teamNameEdit.setHint(R.string.text_hint_team_name_input);
        teamNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
        teamNameEdit.setFocusable(true);

        // Attaches the name rule to the whole included row.
        new UIUtils.Validation(inc_edittext_team_name).setNameValidation();
        // Cleared only after the validation has been attached.
        teamNameEdit.setText("");
    }

    /**
     * 팀도메인 입력 필드 초기화
     */
    private void initDomainField(){
        teamDomainValidation = inc_edittext_team_domain.findViewById(R.id.tbtn_Validation);
        teamDomainValidation.setOnCheckedChangeListener(new validationCheckedChanged());
        teamDomainEdit = inc_edittext_team_domain.findViewById(R.id.editText);
        teamDomainEdit.setHint(R.string.text_hint_team_url_input);
        teamDomainEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);

        // setFilters replaces any filters declared in the layout, leaving only
        // FormatUtil.alphanumericFilter on the domain text.
        teamDomainEdit.setFilters(new InputFilter[]{FormatUtil.alphanumericFilter});

        new UIUtils.Validation(inc_edittext_team_domain).setDomainValidation();
        teamDomainEdit.setText("");

    }

    /*
     * Validation 버튼
     */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {
        /**
         * Ignores its arguments and reads both toggles. For example, name checked and domain
         * unchecked disables submit and makes the join button purple.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // 팀도메인 / 팀이름 Check 모두 체크 되어 있을때
            if (teamNameValidation.isChecked() && teamDomainValidation.isChecked()) {
                btn_TeamSignUpComplete.setEnabled(true);
                btn_TeamLogin.setBackgroundResource(R.drawable.selector_default_button_gray2);
            } else {
                btn_TeamSignUpComplete.setEnabled(false);
                btn_TeamLogin.setBackgroundResource(R.drawable.selector_default_button_purple);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; onViewCreated has always run by then, so loginApi exists unless
        // its setup threw.
        loginApi.refreshRequestTeamJoin();

    }

    /**
     * 로그아웃하고 재로그인 요청
     */
    private void logoutAndLogin(){

        //  FCM 단말 삭제 TR 호출
        if (!TextUtils.isEmpty(BizPref.Config.getFcmToken(hostActivity)))
            msgTrSend("COLABO2_FCM_PUSH_D001");

        // Removes two cached message-list files from the app's files directory when present; the
        // delete result is not checked.
        String fileName = hostActivity.getFilesDir() + File.separator + "failMessageList.dat";
        File oldFile = new File(fileName);
        if (oldFile.exists()){
            oldFile.delete();
        }

        fileName = hostActivity.getFilesDir() + File.separator + "sendingMessageList.dat";
        oldFile = new File(fileName);
        if (oldFile.exists()){
            oldFile.delete();
        }
        // 로그아웃 요청
        msgTrSend("COLABO2_LOGOUT_R001");

        ((BaseActivity)hostActivity).disconnectSocket();

        // 환경설정 데이터 초기화
        BizPref.Config.resetConfig(hostActivity);
        // The sub-domain is written after resetConfig, so the reset does not erase it; the login
        // uses the field's current text.
        BizPref.Config.setSubDomain(hostActivity, teamDomainEdit.getText().toString());
        // Uses a new LoginApi instance rather than the loginApi field.
        new LoginApi(hostActivity).requestLoginR103WithFlowAccount(email, password, teamDomainEdit.getText().toString());

    }

    /* (non-Javadoc)
    * @see com.brilalin.sws.comm.tran.BizInterface#msgTrSend(java.lang.String)
    */
    @Override
    public void msgTrSend(String trCode) {

        try {
            // The code picks one of three requests; any other trCode is ignored.
            if (trCode.equals("FLOW_SUB_DOM_C001")) {
                TX_FLOW_SUB_DOM_C001_REQ inputMsg = new TX_FLOW_SUB_DOM_C001_REQ(hostActivity, "FLOW_SUB_DOM_C001");
                inputMsg.setUserId(email); // 사용자식별아이디
                inputMsg.setPwd(password); // biz 비밀번호
                inputMsg.setUserNm(userName); // biz 사용자이름
                inputMsg.setSubDom(teamDomainEdit.getText().toString()); // 팀도메인
                inputMsg.setSubDomNm(teamNameEdit.getText().toString()); // 팀이름
                comTran.requestTranWithFlag("FLOW_SUB_DOM_C001", inputMsg.getSendMessage(), Boolean.TRUE);

            } else if (trCode.equals("COLABO2_FCM_PUSH_D001")) {

                // 팀 도메인으로 전환하기 전에 FCM 단말 삭제 후 로그인
                TX_COLABO2_FCM_PUSH_D001_REQ inputMsg_fcm = new TX_COLABO2_FCM_PUSH_D001_REQ(hostActivity, "COLABO2_FCM_PUSH_D001");
                // Filled from stored config rather than from the fragment's arguments.
                inputMsg_fcm.setUserId(BizPref.Config.getUserId(hostActivity));
                inputMsg_fcm.setRegisterDttm(BizPref.Config.getRegisterDateTime(hostActivity));
                inputMsg_fcm.setPushId(BizPref.Config.getFcmToken(hostActivity));
                comTran.requestTran("COLABO2_FCM_PUSH_D001", inputMsg_fcm.getSendMessage());

            } else if (trCode.equals("COLABO2_LOGOUT_R001")) {
                TxMessage inputMsg_logout = new TX_COLABO2_LOGOUT_R001_REQ(hostActivity, trCode);
                // Sent with flag FALSE, while FLOW_SUB_DOM_C001 uses TRUE.
                comTran.requestTranWithFlag(trCode, inputMsg_logout.getSendMessage(),Boolean.FALSE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }


    /* (non-Javadoc)
     * @see com.brilalin.sws.comm.tran.BizInterface#msgTrRecv(java.lang.String, java.lang.Object)
     */
    @Override
    public void msgTrRecv(String trCode, Object responseMessage) {
        try {
            // Only FLOW_SUB_DOM_C001 replies are handled; replies to the FCM and logout TRs reach
            // this method and are ignored.
            if (trCode.equals("FLOW_SUB_DOM_C001")) {
                TX_FLOW_SUB_DOM_C001_RES outputMsg = new TX_FLOW_SUB_DOM_C001_RES(hostActivity, responseMessage, trCode);

                // Any code other than "0000" hides the loading view and shows the server's error
                // message in a one-button dialog.
                if (!outputMsg.getErrorCode().equals("0000")) {
                    loginApi.hideLoadingView();
                    new MaterialDialog.Builder(hostActivity)
                            .title(R.string.menu_notification)  // 제목
                            .content(outputMsg.getErrorMessage())  // 본문
                            .positiveText(R.string.text_confirm)  // 확인 버튼
                            .show();

                } else {
                    // Chosen by the argument flag read in onViewCreated.
                    if (isExistAccountByBusiness){
                        loginExistingAccount();
                    } else {
                        BizPref.Config.setSubDomain(hostActivity, teamDomainEdit.getText().toString());
                        BizPref.Config.setTeamDomain(hostActivity, buildTeamUrl(teamDomainEdit.getText().toString()));
                        BizPref.Config.setSubDomainName(hostActivity, teamNameEdit.getText().toString());
                        registered = true;
                        // setTeamDomain gets the full URL, but setLoginRequired gets only the
                        // host, e.g. "acme.workspace.example" with no scheme.
                        loginApi.setLoginRequired(true, teamDomainEdit.getText().toString() + ".workspace.example");

                        // 팀계정생성완료 로그인 요청
                        loginApi.requestLoginR103WithFlowAccount(email, password, teamDomainEdit.getText().toString());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.brilalin.sws.comm.tran.BizInterface#msgTrError(java.lang.String)
     */
    @Override
    public void msgTrError(String trCode) {
        try {
            // trCode is not checked, so a failure of any TR, including FCM or logout, hides the
            // loading view.
            loginApi.hideLoadingView();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.brilalin.sws.comm.tran.BizInterface#msgTrCancel(java.lang.String)
     */
    @Override
    public void msgTrCancel(String trCode) {
        try {
            // Same as msgTrError: any cancelled TR hides the loading view.
            loginApi.hideLoadingView();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    /**
     * isVisible true hides the stage views and join button and sets the after-start title; false
     * shows them again and clears the title. The work is posted with new Handler(), which binds to
     * the calling thread's Looper, so the caller needs one and the change runs after the current
     * message.
     */
    public void updateStageVisibility(boolean isVisible){

        if (isVisible) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ll_Stage.setVisibility(View.GONE);
                    tv_TeamInfoRegister.setVisibility(View.GONE);
                    tv_TeamInfoRegisterComment.setVisibility(View.GONE);
                    btn_TeamLogin.setVisibility(View.GONE);

                    ((SelectSignTypeActivity)hostActivity).setActionBarTitle(hostActivity.getString(R.string.text_make_team_after_start));
                }
            });
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ll_Stage.setVisibility(View.VISIBLE);
                    tv_TeamInfoRegister.setVisibility(View.VISIBLE);
                    tv_TeamInfoRegisterComment.setVisibility(View.VISIBLE);
                    btn_TeamLogin.setVisibility(View.VISIBLE);
                    ((SelectSignTypeActivity) hostActivity).setActionBarTitle("");
                }
            });
        }
    }
}
