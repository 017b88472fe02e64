/*
 * Startup screen that resets app state, asks the server for version and link info, then either
 * shows an update prompt or routes the user to a login path. onCreate builds loginApi, then
 * initConfig resets refresh flags, cookies and the transaction object tran, then handleIntent
 * stores any invite key and sends FLOW_MG_R001. The reply arrives in msgTrRecv, which saves server
 * URLs, compares version numbers and shows a forced or optional update dialog or calls goToLogin.
 * A failed request also reaches goToLogin, through msgTrError. goToLogin either opens a login
 * screen and finishes, or starts an automatic login through loginApi and leaves this screen open.
 */
package com.brilalin.bizplay.collabo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evernote.client.android.EvernoteSession;
import com.brilalin.bizplay.collabo.comm.fcm.FlowNotificationManager;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.invitation.LoginByInvite;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tran.cookie.PersistentCookieStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewIntroduce extends BaseActivity implements BizInterface {
    /**
     * Built in onCreate before initConfig and handleIntent, because goToLogin and
     * handleBackPressed call into it.
     */
    private LoginApi loginApi = null;
    /**
     * Set from outside through setLoginPending; while true, the back key shows the logout dialog
     * from loginApi instead of leaving.
     */
    private boolean loginPending = false;

    /**
     * Created in initConfig with its error dialog turned off, so a failed request surfaces here
     * only through msgTrError.
     */
    private ComTran tran;
    /**
     * Today's date as yyyy-MM-dd, written by shouldShowUpdateToday and by the forced-update
     * branch, then stored as the last update check date.
     */
    private String savedDate;

    private void initConfig() {
        // Any exception in these steps is printed and swallowed, so onCreate still goes on to
        // handleIntent.
        try {
            //에버노트를 초기화 한다
            BaseActivity.evernoteSession = new EvernoteSession.Builder(NewIntroduce.this)
                    .setEvernoteService(BaseActivity.evernoteService)
                    .setSupportAppLinkedNotebooks(true)
                    .build("YOUR_EVERNOTE_CONSUMER_KEY", "YOUR_EVERNOTE_CONSUMER_SECRET")
                    .asSingleton();
            // The launcher badge count is cleared only when no user is logged in.
            if (!BizPref.Config.isLogined(this)) {
                UIUtils.setBadgeCount(this, 0);
            }
            //사용자 정보를 초기화 한다
            BizPref.Config.setNeedRefreshMain(this, true);
            BizPref.Config.setNeedRefreshProject(this, true);
            BizPref.Config.setNeedRefreshChat(this, true);
            BizPref.Config.setNeedRefreshAlarm(this, true);
            BizPref.Config.setNeedRefreshTask(this, true);
            collabo.setPendingCount(0);

            // cookie 초기화
            PersistentCookieStore pcs = new PersistentCookieStore(this);
            // Every cookie kept in this store is dropped before the first request of this launch,
            // so the version request and any login after it cannot reuse cookies from an earlier
            // run.
            pcs.removeAll();
            tran = new ComTran(this, this);
            tran.setShowErrorDialog(false);
            String lastDeviceID = BizPref.Config.getDeviceId(this);
            // saveDeviceId runs only when no device id is stored yet; later launches keep the
            // first stored value.
            if (TextUtils.isEmpty(lastDeviceID)) {
                // deviceId 저장
                saveDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 업데이트 알림창을 보여주는 메소드
     *
     * @param message 팝업메시지
     */
    private void showUpdateDialog(final String message, final String AppLINK) {

        // Skipped when the activity is already closing, since showing a dialog on a finishing
        // activity can fail with a window error.
        if (isFinishing()) return;

        // Forced update: confirm goes to the store through openStore, which closes this screen,
        // and cancel closes it too, so the user never reaches login from this dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.menu_notification)
                .content(message)
                .positiveText(R.string.text_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                        //업데이트를 하러 가야함
                        openStore(AppLINK);
                    }
                })
                .negativeText(R.string.text_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {

                        finish();

                    }
                })
                .show();
    }

    private void showOptionalUpdateDialog(final String message, final String AppLINK) {
        if (isFinishing()) return;

        // Optional update: unlike showUpdateDialog, cancel continues to goToLogin, so the user may
        // skip the update.
        new MaterialDialog.Builder(this)
                .title(R.string.menu_notification)
                .content(message)
                .positiveText(R.string.text_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                        //업데이트를 하러 가야함
                        openStore(AppLINK);
                    }
                })
                .negativeText(R.string.text_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                        goToLogin();
                    }
                })
                .show();
    }

    private void handleIntent() {
        // 초대 키 처리
        if (getIntent().getData() != null) {
            Uri deepLink = getIntent().getData();
            PrintLog.printSingleLog("sds", "invt_key:" + deepLink.getQueryParameter("invt_key"));
            // The invite key from the deep link query is kept as the current room id; goToLogin
            // later picks LoginByInvite when it is not empty.
            collabo.setCurrentRoomId(deepLink.getQueryParameter("invt_key"));
        }

        // Sent whether or not a deep link was present; startup then continues in msgTrRecv or
        // msgTrError.
        requestFlowInfo();
    }

    public void openStore(String AppLINK) {
        String packageName = getPackageName();
        // A development build's package name loses every ".dev" part, so the fallback store page
        // points at the package without it.
        if(packageName.indexOf(".dev") > -1){
            packageName = packageName.replace(".dev", "");
        }
        String AppStore = "https://play.google.com/store/apps/details?id=" + packageName;
        // The server's AppLINK is tried first; if no app can open it, the store page built from
        // the package name opens instead. The finally block closes this screen in both cases, even
        // if the second start throws.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLINK)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppStore)));
        } finally {
            finish();
        }
    }

    public void requestFlowInfo() {
        try {
            // msgTrSend catches its own exceptions, so this dialog appears only if the call itself
            // fails.
            msgTrSend("FLOW_MG_R001");
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }


    public boolean shouldShowUpdateToday() {
        boolean result = false;
        try {
            //오늘날짜 구했따.
            Date today = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            // Side effect: savedDate holds today before any check, and the optional-update branch
            // in msgTrRecv stores that value.
            this.savedDate = sdf.format(today);


            //사용자 설정에 날자가 있는지를 검사해 본다..
            String lastDate = BizPref.Config.getUpdateCheckDate(this);

            // The stored yyyy-MM-dd date is turned into yyyyMMdd for FormatUtil.daysFromToday; a
            // difference of 0 or 1 leaves result false and holds the prompt back.
            int nDateDiff = FormatUtil.daysFromToday(lastDate.replaceAll("-", ""));
            if (nDateDiff > 1) result = true;

            // An empty stored date means no check was recorded yet: result is forced true and
            // today is saved at once.
            if (TextUtils.isEmpty(lastDate)) {
                result = true;
                BizPref.Config.setUpdateCheckDate(this, this.savedDate);
            }
        } catch (Exception e) {
            // On any exception false is returned, so the optional dialog is skipped and msgTrRecv
            // goes to goToLogin.
            e.printStackTrace();
        }
        return result;
    }

    public void setLoginPending(boolean bStatus){
        this.loginPending = bStatus;
    }

    public void goToLogin() {
        try {
            // Logged out: an invite key saved by handleIntent sends the user to LoginByInvite,
            // otherwise LoginByAll opens.
            if (!BizPref.Config.isLogined(this)) {
                if (!TextUtils.isEmpty(collabo.getCurrentRoomId())) {
                    startActivity(new Intent(this, LoginByInvite.class));
                } else {
                    startActivity(new Intent(this, LoginByAll.class));
                }
            } else {
                // Logged in: the stored login type picks the path. Type 1 logs in again
                // automatically only once the cert step reached complete; otherwise LoginByAll
                // opens.
                if ("1".equals(BizPref.Config.getLoginType(this))) {
                    if ("complete".equals(BizPref.Config.getFlowaccountCertStep(this))) {//인증까지 했다.
                        BizPref.Config.setAutoLogin(this, true);
                        loginApi.requestLoginR103WithEnageAccount(BizPref.Config.getUserId(this), "", BizPref.Config.getSubDomain(this));
                        // Each automatic login returns without finish, leaving this screen open
                        // while loginApi handles the outcome.
                        return;
                    } else {//그런데 인증하지 않았다면
                        startActivity(new Intent(this, LoginByAll.class));
                    }
                } else if ("2".equals(BizPref.Config.getLoginType(this))) { // 이메일로 로그인을 했다면

                    BizPref.Config.setAutoLogin(this, true);
                    loginApi.requestLoginR103WithEmail(BizPref.Config.getLoginType(this),
                            BizPref.Config.getUserId(this),
                            BizPref.Config.getPassword(this),
                            BizPref.Config.getRndKey(this),
                            null,
                            BizPref.Config.getSubDomain(this));
                    return;
                } else if ("3".equals(BizPref.Config.getLoginType(this))) { // 구글 이메일로 로그인을 했다면

                    BizPref.Config.setAutoLogin(this, true);
                    // Type 3 passes the stored email in the slot that type 2 fills with the stored
                    // password.
                    loginApi.requestLoginR103WithEmail(BizPref.Config.getLoginType(this),
                            BizPref.Config.getUserId(this),
                            BizPref.Config.getEmail(this),
                            BizPref.Config.getRndKey(this),
                            null,
                            BizPref.Config.getSubDomain(this));
                    return;
                } else if ("0".equals(BizPref.Config.getLoginType(this))) { // BizPlay ID 로 로그인을 했다면

                    BizPref.Config.setAutoLogin(this, true);
                    loginApi.requestLoginWithBizplay(BizPref.Config.getUserId(this), "");
                    return;

                } else {//마지막 정보가 없다면.
                    startActivity(new Intent(NewIntroduce.this, LoginByAll.class));
                }
            }

            // Reached only by branches that started a login activity, so this screen closes behind
            // it.
            finish();

        } catch (Exception e) {
            e.printStackTrace();
            // Errors show a dialog and leave this screen open.
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void handleBackPressed(){
        super.handleBackPressed();
        // While a login is pending, back shows the logout dialog from loginApi; otherwise the
        // press is passed on through dispatchBackPressed.
        if(loginPending) {
            loginApi.showLogoutDialog();
        }else{
            dispatchBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    public void msgTrError(String trcode) {
        try {
            // Failures of any other transaction code are ignored.
            if (trcode.equals("FLOW_MG_R001")) {
                //에러가 나도 로그인은 할수있게 한다.
                goToLogin();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object object) {
        try {

            if (trcode.equals("FLOW_MG_R001")) {
                TX_FLOW_MG_R001_RES res = new TX_FLOW_MG_R001_RES(NewIntroduce.this, object, trcode);

                //FLOW 서버값을 내부 저장한다
                BizPref.Config.setMemberUrl(this, res.getMemberUrl());
                BizPref.Config.setForgetIdUrl(this, res.getForgetIdUrl());
                BizPref.Config.setForgetPwUrl(this, res.getForgetPwUrl());

                // Version strings become integers by dropping dots and commas, e.g. "2.3.1"
                // becomes 231. Server, minimum and installed versions are built the same way so
                // they compare directly. A string with other characters throws
                // NumberFormatException, which the catch turns into an error dialog instead of
                // login.
                int flowVersion = Integer.parseInt(res.getProgramVer().replace(".", "").replace(",", "").trim());
                int minVersion = Integer.parseInt(res.getMinimumVer().replace(".", "").replace(",", "").trim());
                String packageVersionString = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                int myVersion = Integer.parseInt(packageVersionString.replace(".", "").replace(",", "").trim());

                String AppLINK = res.getAppStoreUrl();
                String msg = res.getUpdateAct();
                // The forced-update message prefers MiniVerAct when it is not empty and falls back
                // to UpdateAct; the optional dialog always uses UpdateAct.
                if (!TextUtils.isEmpty(res.getMiniVerAct())) msg = res.getMiniVerAct();


                //1. 과거 서비스 버전과 비교를 통해서 아래 2,3번을 비교를 하도록 한다
                if (minVersion > myVersion) {
                    //2. 최소버전과 비교를해서 최소버전보다 낮다면 업데이트 해야한다 없으면 로그인으로 이동
                    showUpdateDialog(msg, AppLINK);
                    // Today's date is stored on a forced prompt as well, so the optional-prompt
                    // wait in shouldShowUpdateToday also counts from this day.
                    this.savedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis()));
                    BizPref.Config.setUpdateCheckDate(this, this.savedDate);
                } else if (flowVersion > myVersion) {
                    // Example: server 240, installed 231, minimum 200 gives no forced update, and
                    // the optional dialog shows only when shouldShowUpdateToday returns true.
                    if (shouldShowUpdateToday()) {
                        //3. 최신버전과 비교를해서 최신버전보다 낮다면 버전enable을 체크한다.
                        showOptionalUpdateDialog(res.getUpdateAct(), AppLINK);
                        // savedDate was just set to today inside shouldShowUpdateToday.
                        BizPref.Config.setUpdateCheckDate(this, this.savedDate);
                    } else {
                        //3-1. 업데이트 확인 기간이 지나지 않았다면 로그인으로 이동한다.
                        goToLogin();
                    }
                } else {
                    //.로그인 하러 간다.
                    goToLogin();
                }
            } else {
                // A reply with any other transaction code also leads to login.
                goToLogin();
            }
        } catch (Exception ignored) {
            // Exceptions, including a failed version parse, show a dialog and do not call
            // goToLogin.
            ErrorUtils.showErrorDialog(NewIntroduce.this, "오류가 발생하였습니다", ignored);
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            if (trcode.equals("FLOW_MG_R001")) {
                TX_FLOW_MG_R001_REQ req = new TX_FLOW_MG_R001_REQ(this, trcode);
                // Platform and package name in the request are fixed literals, not read from this
                // build.
                req.setGb("ANDROID");
                req.setPckNm("team.flow.GTalkEnt");
                tran.requestTranWithFlag(trcode, req.getSendMessage(), false);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity closes this screen, whatever the request or result
        // code.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.intro);

            loginApi = new LoginApi(this);

            // initConfig creates tran, which msgTrSend needs, so it has to run before handleIntent
            // sends FLOW_MG_R001.
            initConfig();

            handleIntent();

            FlowNotificationManager.createChannel(this);

            // Registered with this activity as lifecycle owner, so the callback is tied to this
            // activity's lifecycle.
            getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        loginApi.refreshRequestTeamJoin();
    }
}
