/*
 * Shows the completion screen after a team purchase, with the team URL built from the TEAM_DOMAIN
 * extra. For new accounts, onCreate sends the stored FCM token to the server. The start button and
 * the back key share one path. A new account has its two local message files deleted, is logged
 * out on the server and locally, and restarts at LoginByAll in a fresh task. An existing account
 * is marked as a business buyer and returned to MaterialSlideMenuActivity. The share button opens
 * a team-invite ShareDialog.
 */
package com.brilalin.bizplay.collabo.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ShareDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.sws.comm.tx.TxMessage;

import java.io.File;

public class UpgradeCompleteActivity extends BaseActivity {
    /**
     * Read from the NEW_ACCOUNT extra (default false); it chooses both the FCM send and the
     * start-button branch.
     */
    private boolean newAccount = false;

    private String userId;
    private String userPw;
    private String teamDomain;

    @BindView(R.id.tvStart)
    TextView tvStart;

    @BindView( R.id.tvTitle)
    TextView tvTitle;

    @BindView( R.id.tvUrl)
    TextView tvUrl;

    /**
     * 로컬 메세지 파일 삭제 요청
     *
     * 로컬 파일 삭제 후 서버에 로그아웃 요청을 보낸다.
     */
    private void deleteLocalMessageFiles(){
        // sendingMessage 파일 삭제
        String path = getFilesDir() + File.separator + "sendingMessage.dat";
        File messageFile = new File(path);
        // Each file is deleted only if it exists, and the delete result is not checked.
        if (messageFile.exists()){
            messageFile.delete();
        }

        // failMessage 파일 삭제
        path = getFilesDir() + File.separator + "failMessage.dat";
        messageFile = new File(path);
        if (messageFile.exists()){
            messageFile.delete();
        }

        // 팀 구매 계정 생성일 때, 서버에 로그아웃 요청을 보낸다.
        sendLogoutRequest();

        // Logs out locally and starts over at the login screen.
        BizPref.Config.clearConfig(this);
        // NEW_TASK plus CLEAR_TASK discards every activity in the task, so back cannot return to
        // the upgrade screens after the config is cleared.
        startActivity(new Intent(this, LoginByAll.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * 팀 구매 계정 생성일 때, 서버에 로그아웃 요청을 보낸다.
     *
     * 기존 계정 사용의 경우 별도의 로그아웃 요청을 하지 않는다.
     */
    private void sendLogoutRequest(){
        try {
            TxMessage message = null;

            // The logout request sets no fields beyond the service id, and its response is
            // ignored.
            message = new TX_COLABO2_LOGOUT_R001_REQ(UpgradeCompleteActivity.this, "COLABO2_LOGOUT_R001");

            ComTran comTran = new ComTran(UpgradeCompleteActivity.this,new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String svcId, Object object) {
                    super.msgTrRecv(svcId, object);
                    // 로그아웃 요청 결과값 처리하지 않음
                }
            });
            comTran.requestTranWithFlag("COLABO2_LOGOUT_R001", message.getSendMessage(), false);
        }catch (Exception e){
            // 예외 처리
            e.printStackTrace();
        }
    }

    /**
     * 신규 계정일 때 FCM 푸시 토큰 정보를 서버에 전송
     */
    private void sendFcmPushRegistration(){
        try {
            // Sends nothing for an existing account or when no FCM token is stored.
            if (!newAccount){
                return;
            }
            if(TextUtils.isEmpty(BizPref.Config.getFcmToken(this))){
                return;
            }

            TX_COLABO2_FCM_PUSH_D001_REQ reqMessage = new TX_COLABO2_FCM_PUSH_D001_REQ(UpgradeCompleteActivity.this, "COLABO2_FCM_PUSH_D001");
            reqMessage.setUserId(BizPref.Config.getUserId(UpgradeCompleteActivity.this));
            reqMessage.setRegisterDttm(BizPref.Config.getRegisterDateTime(UpgradeCompleteActivity.this));
            reqMessage.setPushId(BizPref.Config.getFcmToken(UpgradeCompleteActivity.this));

            ComTran comTran = new ComTran(UpgradeCompleteActivity.this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String svcId, Object object) {
                    super.msgTrRecv(svcId, object);
                }
            });
            // Sent with requestTran, while the logout request uses requestTranWithFlag.
            comTran.requestTran("COLABO2_FCM_PUSH_D001", reqMessage.getSendMessage());
        }catch (Exception e){
            // 예외처리
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        // 뒤로가기 시 '팀으로 이동하기' 버튼 클릭과 동일하게 처리
        onViewClick(tvStart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_complete_activity);

        ButterKnife.bind( this);

        userId = (String)getIntent().getStringExtra("USER_ID");
        userPw = (String)getIntent().getStringExtra("USER_PW");
        teamDomain = getIntent().getStringExtra("TEAM_DOMAIN");

        // If TEAM_DOMAIN is absent, string concatenation yields the text null followed by the
        // domain suffix.
        String url = teamDomain + getString(R.string.text_default_domain);
        newAccount = getIntent().getBooleanExtra("NEW_ACCOUNT", false);

        sendFcmPushRegistration();

        tvUrl.setText(url);

    }

    @OnClick( {R.id.tvStart, R.id.tvShareUrl})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tvStart:{ // 팀으로 이동 하기
                // New accounts go through the full local and server logout; existing accounts keep
                // their session.
                if (newAccount){
                    // 신규 계정 사용
                    deleteLocalMessageFiles();
                }else{
                    // 기존 계정 사용
                    BizPref.Config.setBusinessBuyYn(UpgradeCompleteActivity.this,"Y"); // 구매여부

                    Intent intent = new Intent(UpgradeCompleteActivity.this, MaterialSlideMenuActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MaterialSlideMenuActivity
                    // instance and clears the activities above it, instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
                // Logged in both branches, after navigation has been started.
                GAUtils.logEvent(UpgradeCompleteActivity.this, GAEventsConstants.UPGRADE_COMPLETE.startClickEvent);
                }
                break;
            case R.id.tvShareUrl :
                ShareDialog shareDialog = new ShareDialog(this, this);
                shareDialog.setTeamInvite(true);
                shareDialog.showShareDialog(getString(R.string.text_team_invite_title));

                break;
        }
    }

}
