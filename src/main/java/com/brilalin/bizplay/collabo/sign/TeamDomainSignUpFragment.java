/*
 * Collects a team name and domain and sends them with the credentials from the arguments as
 * FLOW_SUB_DOM_C001, through a ComTran built for each submit with an anonymous
 * BizInterfaceAdapter. On a "0000" reply it stores the sub-domain, its URL and the team name in
 * BizPref.Config and opens UpgradeCompleteActivity. It then finishes both the host activity and
 * UpgradeActivity.currentInstance. The submit button is enabled only while both validation toggles
 * are checked, and the join button is always hidden. onViewCreated must run first, since it sets
 * hostActivity and loginApi, which the submit and resume paths use.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_C001_RES;
import com.brilalin.bizplay.collabo.upgrade.UpgradeActivity;
import com.brilalin.bizplay.collabo.upgrade.UpgradeCompleteActivity;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

/**
 * 계정 만들기
 */

public class TeamDomainSignUpFragment extends Fragment {

    @BindView(R.id.inc_edittext_team_name)
    View inc_edittext_team_name;
    @BindView(R.id.inc_edittext_team_domain)
    View inc_edittext_team_domain;

    @BindView(R.id.btn_TeamSignUpComplete)
    Button btn_TeamSignUpComplete;

    @BindView(R.id.btn_TeamLogin)
    Button btn_TeamLogin;

    private EditText teamNameEdit;
    private EditText teamDomainEdit;
    private ToggleButton teamNameValidation;
    private ToggleButton teamDomainValidation;

    @BindView(R.id.ll_Stage)
    LinearLayout ll_Stage;

    @BindView(R.id.tv_TeamInfoRegister)
    TextView tv_TeamInfoRegister;
    @BindView(R.id.tv_TeamInfoRegisterComment)
    TextView tv_TeamInfoRegisterComment;


    private Activity hostActivity;

    private String email;
    private String password;
    private String userName;
    private String buildTeamUrl(String teamDomain){
        return "https://" + teamDomain + ".workspace.example";
    }
    /**
     * Null until onViewCreated completes its setup.
     */
    private LoginApi loginApi = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.team_domain_register_fragment, container, false);
        // Fills the @BindView fields from the same layout the register fragment uses.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; it hides the keyboard through the team name field only when that field
        // was set up.
        if (teamNameEdit != null)
            ComUtil.softkeyboardHide(hostActivity,teamNameEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        PrintLog.printSingleLog("sds", "team domain sign up fragment >> ");
        // Refreshed on every resume, like the register fragment.
        loginApi.refreshRequestTeamJoin();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            // 1. 입력필드 초기화
            initTeamNameField();
            initDomainField();

            if (getArguments() != null) {
                userName = getArguments().getString("NAME");
                email = getArguments().getString("EMAIL");
                password = getArguments().getString("PWD");
            }
            // The join button is hidden unconditionally on this screen.
            btn_TeamLogin.setVisibility(View.GONE);
            // hostActivity is set only after field setup and argument reading; if either throws,
            // it and loginApi stay null.
            hostActivity = getActivity();

            loginApi = new LoginApi(hostActivity);

        }catch (Exception e){
            // Exceptions are printed only, not reported.
            e.printStackTrace();
        }
    }

    @OnClick
    public void onViewClick(View view) {

        // Only the submit button is handled; the request is queued before the loading view
        // appears, and the reply callback hides it.
        switch (view.getId()){

            /*
             *  팀 회원 가입 완료 버튼
             */
            case R.id.btn_TeamSignUpComplete:
                requestTeamSignUp();
                loginApi.showLoadingView();
                break;

        }
    }

    /**
     * 팀 이름 입력 필드 초기화
     */
    private void initTeamNameField(){
        teamNameValidation = inc_edittext_team_name.findViewById(R.id.tbtn_Validation);
        teamNameValidation.setOnCheckedChangeListener(new validationCheckedChanged());
        teamNameEdit = inc_edittext_team_name.findViewById(R.id.editText);
        teamNameEdit.setHint(R.string.text_hint_team_name_input);
        teamNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
        teamNameEdit.setFocusable(true);
        // Tints the field's background drawable gray; the row's EditText must have a background.
        teamNameEdit.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);

        new UIUtils.Validation(inc_edittext_team_name).setNameValidation();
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

        // setFilters replaces any layout-declared filters with FormatUtil.alphanumericFilter
        // alone.
        teamDomainEdit.setFilters(new InputFilter[]{FormatUtil.alphanumericFilter});

        new UIUtils.Validation(inc_edittext_team_domain).setDomainValidation();
        teamDomainEdit.setText("");
    }

    /*
     * Validation 버튼
     */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {
        /**
         * Same check as the register fragment, but without recolouring the join button.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // 팀도메인 / 팀이름 Check 모두 체크 되어 있을때
            if (teamNameValidation.isChecked() && teamDomainValidation.isChecked()) {
                btn_TeamSignUpComplete.setEnabled(true);
            } else {
                btn_TeamSignUpComplete.setEnabled(false);
            }
        }
    }

    private void requestTeamSignUp(){

        try {
            // Built from the argument credentials and the fields' text at click time.
            final TX_FLOW_SUB_DOM_C001_REQ inputMsg = new TX_FLOW_SUB_DOM_C001_REQ(hostActivity, "FLOW_SUB_DOM_C001");
            inputMsg.setUserId(email); // 사용자식별아이디
            inputMsg.setPwd(password); // biz 비밀번호
            inputMsg.setUserNm(userName); // biz 사용자이름
            inputMsg.setSubDom(teamDomainEdit.getText().toString()); // 팀도메인
            inputMsg.setSubDomNm(teamNameEdit.getText().toString()); // 팀이름


            // A fresh ComTran is made on each submit; only msgTrRecv is overridden, so other
            // callbacks keep BizInterfaceAdapter's behaviour.
            ComTran comTran = new ComTran(hostActivity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object responseMessage) {
                    super.msgTrRecv(trCode, responseMessage);

                    try {
                        // Hidden before the reply is parsed, so both outcomes leave the loading
                        // view closed.
                        loginApi.hideLoadingView();

                        final TX_FLOW_SUB_DOM_C001_RES outputMsg = new TX_FLOW_SUB_DOM_C001_RES(hostActivity, responseMessage, trCode);

                        // Any code other than "0000" shows the server's message and keeps the user
                        // on this screen.
                        if (!outputMsg.getErrorCode().equals("0000")) {
                            new MaterialDialog.Builder(hostActivity)
                                    .title(R.string.menu_notification)  // 제목
                                    .content(outputMsg.getErrorMessage())  // 본문
                                    .positiveText(R.string.text_confirm)  // 확인 버튼
                                    .show();

                        } else {

                            // The fields are read again here, so text edited while the request was
                            // pending is what gets stored.
                            BizPref.Config.setSubDomain(hostActivity, teamDomainEdit.getText().toString());
                            BizPref.Config.setTeamDomain(hostActivity, buildTeamUrl(teamDomainEdit.getText().toString()));
                            BizPref.Config.setSubDomainName(hostActivity, teamNameEdit.getText().toString());

                            Intent intent = new Intent(hostActivity, UpgradeCompleteActivity.class);
                            // 현재 사용자ID와 로그인화면에서 입력한 계정이 동일하고,
                            // 비밀번호 매개변수가 비어있을때는 기존 계정으로 처리.
                            if( email.equals(BizPref.Config.getUserId(hostActivity)) && TextUtils.isEmpty(password) ) {
                                intent.putExtra("NEW_ACCOUNT", false);
                            }
                            else {
                                intent.putExtra("NEW_ACCOUNT", true);
                                intent.putExtra("USER_ID",  email);
                                intent.putExtra("USER_PW",  password);
                            }

                            // TEAM_DOMAIN is added in both cases.
                            intent.putExtra("TEAM_DOMAIN", teamDomainEdit.getText().toString());
                            startActivity(intent);
                            // The host and UpgradeActivity.currentInstance are both finished so
                            // back does not return to sign-up. currentInstance must be set when
                            // this runs.
                            hostActivity.finish();
                            UpgradeActivity.currentInstance.finish();
                        }
                    } catch (Exception e) {
                        // A failure while handling the reply is printed and the loading view is
                        // hidden again.
                        e.printStackTrace();
                        loginApi.hideLoadingView();
                    }
                }
            }
            );
            // Sent with flag TRUE, as in the register fragment.
            comTran.requestTranWithFlag("FLOW_SUB_DOM_C001", inputMsg.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isVisible true hides the stage views and sets the after-start title; false shows them and
     * clears the title. Unlike the register fragment, the join button is left alone. new Handler()
     * needs a Looper on the calling thread.
     */
    public void updateStageVisibility(boolean isVisible){

        if (isVisible) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ll_Stage.setVisibility(View.GONE);
                    tv_TeamInfoRegister.setVisibility(View.GONE);
                    tv_TeamInfoRegisterComment.setVisibility(View.GONE);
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
                    ((SelectSignTypeActivity) hostActivity).setActionBarTitle("");
                }
            });
        }
    }

}
