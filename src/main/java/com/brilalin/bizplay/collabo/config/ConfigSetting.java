/*
 * Shows the settings screen: a menu that opens sub-setting screens, the app version and user id,
 * the password lock status and bottom-bar badges. It also runs the logout sequence. Server calls
 * go out through msgTrSend, which builds a request from values in BizPref and hands it to comTran;
 * only the purchase-status reply is handled, in msgTrRecv. onResume re-sends that purchase query
 * each time the screen returns and refreshes the badges and password label. Logout sends its
 * server requests before BizPref is cleared, because every request reads the user id and
 * registration time from it.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_DELETE_001_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import java.io.File;

public class ConfigSetting extends BaseActivity implements BizInterface {

    /**
     * Created in onCreate, and every msgTrSend branch goes through it, so a send before onCreate
     * hits the catch block and shows the error dialog.
     */
    private ComTran comTran;

    /**
     * Forwarded to the login screen as the ISLEAVE extra when logout starts it.
     */
    private Boolean leaveFlag = false;

    // bound by ConfigSetting_ViewBinding
    LinearLayout ll_PhoneContactSetting;
    TextView tv_MainViewTypeSetting;

    /**
     * Passes null, so clearSessionAndLogout skips its Google client branch and only clears the
     * session.
     */
    private void logout() {
        clearSessionAndLogout(null);
    }

    private void initToolbar() {

        Toolbar toolbar = this.findViewById(R.id.tb_config_setting);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.activity_title_config_setting));

    }

    /**
     * The order matters: the push-token delete and logout requests read the user id, registration
     * time and token from BizPref, so both must be built before clearConfig wipes those values.
     */
    private void clearSessionAndLogout(GoogleApiClient mGoogleApiClient) {

        // The push-token delete is sent only when a token is stored; an empty or missing token
        // skips it.
        if (!(TextUtils.isEmpty(BizPref.Config.getFcmToken(this)))) {

            msgTrSend("COLABO2_FCM_PUSH_D001");

        }

        // Only a connected client is detached; stopAutoManage unlinks it from this activity before
        // disconnect.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(this);
            mGoogleApiClient.disconnect();
        }

        //로그아웃 전에 실패/대기 메시지 파일 삭제
        String FfilePath = this.getFilesDir() + File.separator + "failMessage.dat";
        File FfileObj = new File(FfilePath);
        if (FfileObj.exists()) {
            FfileObj.delete();
        }

        String CfilePath = this.getFilesDir() + File.separator + "sendingMessage.dat";
        File CfileObj = new File(CfilePath);
        if (CfileObj.exists()) {
            CfileObj.delete();
        }

        // Built from the same BizPref values as the push delete, so it must stay above
        // clearConfig.
        msgTrSend("COLABO2_LOGOUT_R001");

        getCollabo().setNotificationsEnabled(true);

        BizPref.Config.clearConfig(this);

        Intent loginActivity = new Intent(ConfigSetting.this, LoginByAll.class);
        loginActivity.putExtra("ISLEAVE", leaveFlag);
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so Back from the
        // login screen cannot return to this or other signed-in screens.
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginActivity);


        finish();

    }

    /**
     * Called from both onCreate and onResume, so a change made in PasswordSetting shows once this
     * screen is back. For example, a stored "1234" shows on, while "" or "12345" shows off.
     */
    private void updatePasswordStatus() {

        // the lock is on when a 4-digit password is stored
        if(BizPref.Config.getPassword(this).length() == 4) {
            ((TextView) findViewById(R.id.tv_password_onoff)).setText(R.string.config_password_on);
        } else {
            ((TextView) findViewById(R.id.tv_password_onoff)).setText(R.string.config_password_off);
        }

    }

    /**
     * Runs the base class handling first and then dispatches the back event.
     */
    @Override
    protected void handleBackPressed() {

        super.handleBackPressed();

        dispatchBackPressed();

    }

    /**
     * The zero transition also applies to the finish at the end of logout, so both closes happen
     * without animation.
     */
    @Override
    public void finish() {

        super.finish();

        overridePendingTransition(0, 0);

    }

    /**
     * Dispatches by the tapped view's id. Only logout, profile, phone contacts, list type, text size
     * and notification record a GA event. The password and privacy cases, and unknown ids, return before the event is
     * sent.
     */
    public void moveActivity(View view){

        Intent intent = null;
        // Stays empty only on paths that return early, so GAUtils.logEvent always receives one of
        // the six CONFIG event names.
        String strGaEvents = "";

        switch (view.getId()){

            // The GA event is logged as soon as the dialog opens, whether or not the user
            // confirms; logout itself runs only from the positive button.
            case R.id.tv_Logout:

                new MaterialDialog.Builder(this)
                        .title(R.string.menu_notification)
                        .content("로그아웃하시겠습니까?")
                        .positiveText(R.string.text_confirm)
                        .negativeText(R.string.text_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                logout();

                            }
                        })
                        .show();

                strGaEvents = GAEventsConstants.CONFIG.logoutClickEvent;

                break;

            case R.id.ll_MyProfileSetting :

                intent = new Intent(this, MyProfileActivity.class);
                startActivity(intent);

                strGaEvents = GAEventsConstants.CONFIG.profileManageClickEvent;

                break;

            case R.id.ll_PhoneContactSetting :

                intent = new Intent(this, PhoneContactSetting.class);
                startActivity(intent);

                strGaEvents = GAEventsConstants.CONFIG.phoneAddrSetClickEvent;

                break;

            case R.id.tv_MainViewTypeSetting :

                intent = new Intent(this, MainViewTypeSettingActivity.class);
                startActivity(intent);

                strGaEvents = GAEventsConstants.CONFIG.viewPrjSetClickEvent;

                break;

            case R.id.tv_TextSizeSetting :

                intent = new Intent(this, TextSizeSetting.class);
                startActivity(intent);

                strGaEvents = GAEventsConstants.CONFIG.fontSizeSetClickEvent;

                break;

            case R.id.tv_NotificationSetting :

                intent = new Intent(this, NotificationSetting.class);
                startActivity(intent);

                strGaEvents = GAEventsConstants.CONFIG.notiSetClickEvent;

                break;

            // Returns instead of breaking, so no GA event is logged for this screen.
            case R.id.tv_PasswordSetting :

                Intent passwordSetting = new Intent(this, PasswordSetting.class);

                startActivity(passwordSetting);

                return ;

            case R.id.tv_PrivacyPolicy:

                intent = new Intent(this, WebBrowser.class);

                intent.putExtra("KEY_URL", "https://www.service.example/kr/common/p_info.html");

                startActivity(intent);
                return;

            default:
                return;
        }

        GAUtils.logEvent(this, strGaEvents);


    }

    /**
     * Only purchase-status replies are handled; the reply's buy flag is stored in BizPref, and any
     * other code is ignored. A parse failure shows the error dialog.
     */
    @Override
    public void msgTrRecv(String trCode, Object data) {
        try {

            if(trCode.equals("COLABO2_BUY_R001")) {

                TX_COLABO2_BUY_R001_RES  colabo2_buy_r001_res = new TX_COLABO2_BUY_R001_RES(this, data, trCode);

                BizPref.Config.setBusinessBuyYn(this , colabo2_buy_r001_res.getBuyYn());

            }

        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Each known code builds its request object, fills in the caller's user id and registration
     * time from BizPref and passes the message to comTran. An unknown code sends nothing.
     */
    @Override
    public void msgTrSend(String trCode) {

        try{

            if(trCode.equals("COLABO2_LOGOUT_R001")){

                TX_COLABO2_LOGOUT_R001_REQ colabo2_logout_r001_req = new TX_COLABO2_LOGOUT_R001_REQ(this, trCode);
                colabo2_logout_r001_req.setUserId(BizPref.Config.getUserId(this));
                colabo2_logout_r001_req.setRegistrationDateTime(BizPref.Config.getRegisterDateTime(this));

                // Logout and purchase queries go through requestTranWithFlag with false, while
                // push delete and user delete use plain requestTran.
                comTran.requestTranWithFlag(trCode, colabo2_logout_r001_req.getSendMessage(), false);

            }else if(trCode.equals("COLABO2_BUY_R001")){

                TX_COLABO2_BUY_R001_REQ colabo2_buy_r001_req = new TX_COLABO2_BUY_R001_REQ(this, trCode);
                colabo2_buy_r001_req.setUserId(BizPref.Config.getUserId(this));
                colabo2_buy_r001_req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                comTran.requestTranWithFlag(trCode, colabo2_buy_r001_req.getSendMessage(), false);

            }else if(trCode.equals("COLABO2_FCM_PUSH_D001")){

                TX_COLABO2_FCM_PUSH_D001_REQ colabo2_fcm_push_d001_req = new TX_COLABO2_FCM_PUSH_D001_REQ(this, "COLABO2_FCM_PUSH_D001");

                colabo2_fcm_push_d001_req.setUserId(BizPref.Config.getUserId(this));
                colabo2_fcm_push_d001_req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
                colabo2_fcm_push_d001_req.setPushId(BizPref.Config.getFcmToken(this));
                comTran.requestTran("COLABO2_FCM_PUSH_D001", colabo2_fcm_push_d001_req.getSendMessage());

            }else if(trCode.equals("COLABO2_USER_DELETE_001")) {

                TX_COLABO2_USER_DELETE_001_REQ colabo2_user_delete_001_req = new TX_COLABO2_USER_DELETE_001_REQ(this, "COLABO2_USER_DELETE_001");
                colabo2_user_delete_001_req.setUserId(BizPref.Config.getUserId(this));
                colabo2_user_delete_001_req.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
                // The signed-in user's id is used both as the requester and as the account to
                // delete.
                colabo2_user_delete_001_req.setSrchUserId(BizPref.Config.getUserId(this));
                comTran.requestTran("COLABO2_USER_DELETE_001", colabo2_user_delete_001_req.getSendMessage());

            }

        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }

    }

    /**
     * A failed request triggers no action on this screen.
     */
    @Override
    public void msgTrError(String trCode) {

    }

    /**
     * A cancelled request triggers no action on this screen.
     */
    @Override
    public void msgTrCancel(String trCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{

            setContentView(R.layout.config_setting);

            // Binding must follow setContentView so the bound views exist in the inflated layout.
            ButterKnife.bind(this);

            initToolbar();

            // Created before any request can be sent; the first send is the purchase query from
            // onResume, which runs after onCreate.
            comTran = new ComTran(this, this);

            ((TextView)findViewById(R.id.tv_app_version)).setText(getString(R.string.text_version)
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName.trim()
                    + String.format(" (Build %d)", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));

            ((TextView)findViewById(R.id.tv_UserId)).setText(BizPref.Config.getUserId(this));
            updatePasswordStatus();

            // Badge views are updated only when the layout contains a bottomMenuBar; otherwise the
            // counts are dropped.
            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String strPlatformTalkCount, String strChattingTalkCount, String strNotificationCount, boolean b) {
                    if(findViewById(R.id.bottomMenuBar)!= null) {
                        UIUtils.setBadgeText((TextView) findViewById(R.id.tv_CnplNewIcon), strPlatformTalkCount);
                        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_ChattingBadgeCount), strChattingTalkCount);
                        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_NotiBadgeCount), strNotificationCount);
                    }
                }
            });

            // Registered with this activity as lifecycle owner, so the callback is removed when
            // the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

            // Logs the screen view once per creation, not on each resume.
            GAUtils.logEvent(ConfigSetting.this, GAEventsConstants.CONFIG.screenName);


        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }

    }

    @Override
    public void onResume() {

        super.onResume();

        // The instanceof check guards the cast when the id resolves to a view that is not a
        // BottomMenuBar.
        if(findViewById(R.id.bottomMenuBar) != null && (findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar)) {
            ((BottomMenuBar) findViewById(R.id.bottomMenuBar)).refreshBadges();
        }

        updatePasswordStatus();

        // Re-queried on every resume so the stored buy flag follows the server; the reply is saved
        // in msgTrRecv.
        msgTrSend("COLABO2_BUY_R001");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, so the lock check is not
        // limited to first creation.
        checkLockScreen();
    }


}
