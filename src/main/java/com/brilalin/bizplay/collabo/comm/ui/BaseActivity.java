/*
 * Base class for the app's screens. It lets open screens tell each other about changes to
 * collaborations, posts, replies, badges, lists, pictures, tasks and profiles through local
 * broadcasts. In onCreate it registers twelve receivers on LocalBroadcastManager. Each receiver
 * checks its action and required extras, then hands the values to one optional listener that a
 * subclass installs through a protected setter. The public send and request methods build the
 * matching broadcasts, and requestCollaboDetail and requestPostData may first fetch fresh data
 * through ComTran and broadcast the parsed result from its callback. The class also shares static
 * state across instances (the latest activity and one network-error popup), routes back presses
 * through an OnBackPressedCallback, asks for runtime permissions while remembering in BizPref
 * whether each was already requested, and owns an optional Socket.IO connection that onDestroy
 * closes along with the receivers.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evernote.client.android.EvernoteSession;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.ViewExtensionsKt;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DataChangedReceiver;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Notification;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.HttpsUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.UUID;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A subclass hears cross-screen updates by calling a setter such as setPostDataChangedListener;
 * until then the matching receiver drops every broadcast it gets.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static constant shared by every subclass, naming the production Evernote service for use
     * with the static evernoteSession further down.
     */
    protected static final EvernoteSession.EvernoteService evernoteService = EvernoteSession.EvernoteService.PRODUCTION;
    /**
     * Static, so all activities share one popup: showNetworkErrorPopup dismisses any existing one
     * before making a new one, and dismissNetworkErrorPopup sets the field back to null.
     */
    public static PopupWindow networkErrorPopup = null;
    /**
     * Static, so the reference outlives the activity that set it until onDestroy clears it.
     */
    public static BaseActivity currentActivity = null;
    private AlertDialog dialog;
    /**
     * When true, requestPostData fetches the post from the server with COLABO2_R104 before
     * broadcasting. When false, it broadcasts only the ids, with no post item. Subclasses change
     * it through setPostReQueryFlag.
     */
    protected boolean postReQueryFlag = true;
    /**
     * Set in onCreate from the application context and null before that, so methods that touch it,
     * such as sendBadgeCountChanged, must not run before onCreate.
     */
    protected Collabo collabo;
    /**
     * Each listener field below is null until its protected setter is called. While it is null,
     * the matching receiver returns at once, so broadcasts that arrive earlier are lost, not
     * queued.
     */
    private BadgeCountChangedListener badgeCountChangedListener;
    private CollaboDataChangedListener collaboDataChangedListener;
    private PostDataChangedListener postDataChangedListener;
    private PostReplyDataChangedListener postReplyDataChangedListener;
    private NotificationReadUpdateListener notificationReadListener;
    private BottomMenuBadgeCountChangedListener bottomMenuBadgeListener;
    private RequestListUpdateListener requestListUpdateListener;
    private RequestListBackgroundColorOrAlarmCountChangeListener requestListColorListener;
    private RequestProjectPictureListUpdateListener projectPictureListUpdateListener;
    private TaskListUpdateListener taskListUpdateListener;
    private RequestOrganizationListUpdateListener organizationListUpdateListener;
    private RequestProfileUpdateListener profileUpdateListener;
    /**
     * Handles the broadcast sent by sendBottomMenuBadgeChanged, which carries only the action and
     * no extras, so only the listener check applies.
     */
    private BroadcastReceiver bottomMenuBadgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(bottomMenuBadgeListener == null){
                return;
            }

            // Repeats the IntentFilter used at registration, so a receiver reacts only to the
            // action it was registered for.
            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.BOTTOM_MENU_CHANGE_BADGE_COUNT".equals(intent.getAction())){
                bottomMenuBadgeListener.onBottomMenuBadgeChanged();
            }
        }
    };
    /**
     * Handles the broadcast from sendNotificationReadUpdate. The intent must carry an extras
     * bundle, because Extra_Notification rebuilds the post ids, the remark list and the all-read
     * flag from it.
     */
    private BroadcastReceiver notificationReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(notificationReadListener == null
                    || intent.getExtras() == null){
                return;
            }

            // The values reach the listener in the same order that sendNotificationReadUpdate
            // stored them.
            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.NOTIFICATION_READ_UPDATE".equals(intent.getAction())){
                Extra_Notification extra = new Extra_Notification(context, intent);
                notificationReadListener.onNotificationRead
                        (extra.param.getColaboSrno(),
                                extra.param.getColaboPostSrno(),
                                extra.param.getRemarkSrnoList(),
                                extra.param.isPostAllRead());
            }
        }
    };
    /**
     * Handles the broadcast from sendPostReplyDataChanged. The reply item and the three ids come
     * from the bundle that Extra_DataChangedReceiver wrote on the sending side.
     */
    private BroadcastReceiver postReplyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(postReplyDataChangedListener == null
                    || intent.getExtras() == null){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_REPLY".equals(intent.getAction())){
                Extra_DataChangedReceiver extra = new Extra_DataChangedReceiver(context, intent);
                postReplyDataChangedListener.onPostReplyDataChanged
                        (extra.param.getTranCd(),
                                extra.param.getPostViewReplyItem(),
                                extra.param.getCollaboSrno(),
                                extra.param.getPostSrno(),
                                extra.param.getCommitSrno());
            }
        }
    };
    /**
     * Handles the DATA_CHANGED_POST broadcasts from requestPostData. Only the server-fetch path
     * sets a post item; the COLABO2_COMMT_D101 path and the postReQueryFlag-false path send ids
     * alone.
     */
    private BroadcastReceiver postReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(postDataChangedListener == null
                    || intent.getExtras() == null){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_POST".equals(intent.getAction())){
                Extra_DataChangedReceiver extra = new Extra_DataChangedReceiver(context, intent);
                // The last argument is the reload flag, which only the COLABO2_COMMT_D101 path of
                // requestPostData sets from its gubun argument.
                postDataChangedListener.onPostDataChanged
                        (extra.param.getTranCd(),
                                extra.param.getPostViewItem(),
                                extra.param.getCollaboSrno(),
                                extra.param.getPostSrno(),
                                extra.param.isReloadList());
            }
        }
    };
    /**
     * Handles the DATA_CHANGED_COLOABO broadcasts from requestCollaboDetail. The detail item is
     * set only after a COLABO2_R103 response; the COLABO_D101 and COLABO2_SENDIENCE_D001 paths
     * carry just the tran code and the collaboration id.
     */
    private BroadcastReceiver collaboReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(collaboDataChangedListener == null
                    || intent.getExtras() == null){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_COLOABO".equals(intent.getAction())){
                Extra_DataChangedReceiver extra = new Extra_DataChangedReceiver(context, intent);
                collaboDataChangedListener.onCollaboDataChanged
                        (extra.param.getTranCd(),
                                extra.param.getCollaboDetailViewItem(),
                                extra.param.getCollaboSrno());
            }
        }
    };
    /**
     * All three count extras must be present or the broadcast is ignored. badge_update is optional
     * and defaults to false; sendBadgeCountChanged always puts all four.
     */
    private BroadcastReceiver badgeCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(badgeCountChangedListener == null
                    || !intent.hasExtra("contact_badge_cnt")
                    || !intent.hasExtra("chatting_badge_cnt")
                    || !intent.hasExtra("notification_badge_cnt")){
                return;
            }

            // Logged before the action check, so it also records broadcasts that pass the extras
            // check but carry another action.
            PrintLog.printSingleLog("sds", "base activity //  ACTION_DATA_CHANGED_BADGE_COUNT ");
            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.CHANGED_BADGE_COUNT".equals(intent.getAction())){

                // The counts travel as strings, in contact, chatting, notification order, exactly
                // as sendBadgeCountChanged put them.
                badgeCountChangedListener.onBadgeCountChanged
                        (intent.getStringExtra("contact_badge_cnt")
                                , intent.getStringExtra("chatting_badge_cnt")
                                , intent.getStringExtra("notification_badge_cnt")
                                , intent.getBooleanExtra("badge_update", false));
            }
        }
    };
    /**
     * Handles the broadcast from sendRequestListUpdate. Because hasExtra is checked first, the -1
     * default is returned only if list_type_cd was stored as something other than an int.
     */
    private BroadcastReceiver requestListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(requestListUpdateListener == null
                    || !intent.hasExtra("list_type_cd")){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_LIST_UPDATE_BY_TYPECD".equals(intent.getAction())){
                requestListUpdateListener.onRequestListUpdate
                        (intent.getIntExtra("list_type_cd", -1));
            }
        }
    };
    /**
     * Handles the broadcast from sendRequestListColorChange; the id, colour and alarm count must
     * all be present.
     */
    private BroadcastReceiver requestListColorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(requestListColorListener == null
                    || !intent.hasExtra("list_collabo_srno")
                    || !intent.hasExtra("list_collabo_color")
                    || !intent.hasExtra("list_collabo_alarm_count")){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_LIST_BACKGROUND_COLOR_OR_ALARM_COUNT_CHANGE".equals(intent.getAction())){
                requestListColorListener.onRequestListColorChanged
                        (intent.getStringExtra("list_collabo_srno"),
                                intent.getIntExtra("list_collabo_color", -1),
                                intent.getIntExtra("list_collabo_alarm_count", -1));
            }
        }
    };
    /**
     * The extra key is the simple class name of ProjectFileData, the same key that
     * sendProjectPictureListUpdate uses when it puts the list.
     */
    private BroadcastReceiver projectPictureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(projectPictureListUpdateListener == null
                    || !intent.hasExtra(ProjectFileData.class.getSimpleName())){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_PROJECT_PICTURE_LIST_UPDATE".equals(intent.getAction())){
                ArrayList<ProjectFileData> list = intent.getParcelableArrayListExtra(ProjectFileData.class.getSimpleName());
                projectPictureListUpdateListener.onProjectPictureListUpdate(list);
            }
        }
    };

    /**
     * Needs no extras: when the sender omits DELETE, the flag passed on is false.
     */
    private BroadcastReceiver taskListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(taskListUpdateListener == null){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.TASK_LIST_UPDATE".equals(intent.getAction())){
                taskListUpdateListener.onTaskListUpdate(intent.getBooleanExtra("DELETE", false));
            }
        }
    };

    /**
     * Reacts only to ConnectivityManager.CONNECTIVITY_ACTION. If connected it dismisses the shared
     * popup; otherwise it shows it over this activity's window.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            PrintLog.printSingleLog("sds", "activeNetInfo // networkChangeReceiver ");

            // Guards the equals call below, which would throw on a broadcast without an action.
            if(intent.getAction() == null)
                return;

            if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                // Exceptions here, for example from showing a popup while the window is gone, are
                // logged and do not reach the broadcast system.
                try {
                    if(NetworkUtils.Companion.isNetworkConnected(context)){
                        dismissNetworkErrorPopup();
                    }else{
                        showNetworkErrorPopup(context);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    PrintLog.printSingleLog("sds", "activeNetInfo // ULNetworkReceiver >> " + e.getMessage());
                }
            }
        }
    };

    /**
     * Handles the broadcast from sendOrganizationListUpdate. It reuses the list_type_cd key of the
     * request-list broadcast, but the action tells the two apart.
     */
    private BroadcastReceiver organizationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(organizationListUpdateListener == null
                    || !intent.hasExtra("list_type_cd")){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_ORGANIZATION_LIST_UPDATE_BY_TYPE_CD".equals(intent.getAction())){
                organizationListUpdateListener.onOrganizationListUpdate
                        (intent.getIntExtra("list_type_cd", -1));
            }
        }
    };

    /**
     * Handles the broadcast from sendProfileUpdate; the int update type must be present.
     */
    private BroadcastReceiver profileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(profileUpdateListener == null
                    || !intent.hasExtra("profile_update_type")){
                return;
            }

            if("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_PROFILE_UPDATE".equals(intent.getAction())){
                profileUpdateListener.onProfileUpdate
                        (intent.getIntExtra("profile_update_type", -1));
            }
        }
    };

    /**
     * Opens LockScreenActivity on top only when the application object is a Collabo, it reports a
     * return to the foreground, and the stored password is exactly 4 characters long. Any other
     * length, including empty, skips the lock.
     */
    protected void checkLockScreen(){
        if(getApplication() instanceof Collabo){
            if(((Collabo) getApplication()).isReturnedToForeground()
                    && BizPref.Config.getPassword(this).length() == 4){
                startActivity(new Intent(this, LockScreenActivity.class));
            }
        }
    }

    /**
     * Once added to the back dispatcher, this enabled callback takes every back press and passes
     * it to handleBackPressed, so the default back action does not run unless dispatchBackPressed
     * is used.
     */
    protected OnBackPressedCallback backPressedCallback =
            new OnBackPressedCallback(true /* default to enabled */) {
                @Override
                public void handleOnBackPressed() {
                    handleBackPressed();
                }
            };

    /**
     * Empty by default, so a back press taken by the enabled callback does nothing unless a
     * subclass overrides this.
     */
    protected void handleBackPressed(){

    }

    /**
     * Turns the callback off for one dispatch so the press falls through to the next callback or
     * to the default finish, then turns it back on. Without this, onBackPressed would come
     * straight back into handleBackPressed.
     */
    protected void dispatchBackPressed(){
        backPressedCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
        backPressedCallback.setEnabled(true);
    }

    /**
     * The stored id is ANDROID_ID, or a new random UUID when that is null or empty. The UUID
     * fallback differs on every call, so calling this again on such a device overwrites the stored
     * id with a new one.
     */
    public void saveDeviceId(){
        try{
            String deviceId = getAndroidId();
            if(TextUtils.isEmpty(deviceId)){
                deviceId = generateUuid();
            }

            BizPref.Config.setDeviceId(this, deviceId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string if reading the setting throws. The Settings lookup can also give
     * null, which saveDeviceId handles through TextUtils.isEmpty.
     */
    public String getAndroidId(){
        String result = "";
        try{
            result = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Null until onCreate has run.
     */
    public Collabo getCollabo(){
        return this.collabo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast sits outside the try, so an application class other than Collabo makes onCreate
        // throw.
        collabo = (Collabo) getApplicationContext();
        // Static and shared by every BaseActivity, it holds the most recently created one.
        // onDestroy clears it when it still points to the activity being destroyed.
        currentActivity = this;

        // If one registration throws, the remaining receivers and the back-stack listener are
        // skipped and the error is only logged.
        try{
            // Each filter holds a single action, so each receiver gets only its own broadcast.
            // onDestroy unregisters the same twelve receivers.
            IntentFilter intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_COLOABO");
            LocalBroadcastManager.getInstance(this).registerReceiver(collaboReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_POST");
            LocalBroadcastManager.getInstance(this).registerReceiver(postReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_REPLY");
            LocalBroadcastManager.getInstance(this).registerReceiver(postReplyReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.CHANGED_BADGE_COUNT");
            LocalBroadcastManager.getInstance(this).registerReceiver(badgeCountReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_LIST_UPDATE_BY_TYPECD");
            LocalBroadcastManager.getInstance(this).registerReceiver(requestListReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_LIST_BACKGROUND_COLOR_OR_ALARM_COUNT_CHANGE");
            LocalBroadcastManager.getInstance(this).registerReceiver(requestListColorReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_PROJECT_PICTURE_LIST_UPDATE");
            LocalBroadcastManager.getInstance(this).registerReceiver(projectPictureReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.BOTTOM_MENU_CHANGE_BADGE_COUNT");
            LocalBroadcastManager.getInstance(this).registerReceiver(bottomMenuBadgeReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.NOTIFICATION_READ_UPDATE");
            LocalBroadcastManager.getInstance(this).registerReceiver(notificationReadReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.TASK_LIST_UPDATE");
            LocalBroadcastManager.getInstance(this).registerReceiver(taskListReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_ORGANIZATION_LIST_UPDATE_BY_TYPE_CD");
            LocalBroadcastManager.getInstance(this).registerReceiver(organizationReceiver, intentFilter);
            intentFilter = new IntentFilter("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_PROFILE_UPDATE");
            LocalBroadcastManager.getInstance(this).registerReceiver(profileReceiver, intentFilter);


            // Keeps back handling with the top fragment. On each change it enables the top
            // BaseFragment's callback and disables the one just below it. Example: with A, B and C
            // on the stack (count 3), C is enabled and B disabled; after C is popped (count 2), B
            // is enabled and A disabled.
            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    int count = getSupportFragmentManager().getBackStackEntryCount();
                    PrintLog.printSingleLog("sds", "back // base // onBackStackChanged // backStackEntryCount >> " + count);
                    if (count > 0) {
                        FragmentManager.BackStackEntry lastEntry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                        // The fragment is looked up by the back-stack entry's name, so fragments
                        // must be added to the back stack with a name equal to their tag, or the
                        // lookup finds nothing and no callback changes.
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(lastEntry.getName());
                        if (fragment instanceof BaseFragment) {
                            PrintLog.printSingleLog("sds", "back // base // onBackStackChanged // setEnabled 1 >> true");

                            PrintLog.printSingleLog("sjh", "BaseActivity - top fragment");
                            ((BaseFragment) fragment).getBackPressedCallback().setEnabled(true);
                        }
                    }



                    // Entries below the second from the top are left untouched; they were disabled
                    // when they were last second from the top.
                    if (count > 1) {
                        FragmentManager.BackStackEntry beforeLastEntry = getSupportFragmentManager().getBackStackEntryAt(count - 2);
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(beforeLastEntry.getName());

                        if (fragment instanceof BaseFragment) {
                            PrintLog.printSingleLog("sds", "back // base // onBackStackChanged // setEnabled 2 >> false");

                            PrintLog.printSingleLog("sjh", "BaseActivity - second top fragment");
                            ((BaseFragment) fragment).getBackPressedCallback().setEnabled(false);
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns a random UUID string, or an empty string only if generation throws.
     */
    public String generateUuid(){
        String uuid = "";
        try{
            uuid = UUID.randomUUID().toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        return uuid;
    }

    /**
     * 요청 권한 허용 체크 기능
     */
    public int handlePermissionRequest(int type, int requestCode) {
        // Type 2 is storage write, 5 camera plus storage, 4 phone state, 3 camera and 7
        // notifications; the first four match the request-code fields further down. The result is
        // requestCode when access is already granted, -1 after starting a request or a settings
        // screen, and 0 for any other type and for type 7 when not granted.
        if (type == 2){
            // Storage write is checked only below Android 11 (API 30). From API 30 on, the block
            // is skipped and requestCode comes back at once after the flag is cleared.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    && ContextCompat.checkSelfPermission(this,
                    WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // A rationale is shown only after an earlier denial without "don't ask again", so
                // the dialog can be shown again here.
                if (ActivityCompat
                        .shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            WRITE_EXTERNAL_STORAGE}, requestCode);
                    BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
                } else {
                    // No rationale, but the flag says it was asked before: taken as a permanent
                    // denial, so the user goes to the app settings. Example: first call, not
                    // granted, no rationale, flag false, so it requests, sets the flag and returns
                    // -1; after the user picks don't ask again, the next call finds the flag true
                    // and opens settings.
                    if (BizPref.Config.isResponsePermissionsWriteExternalStorage(this)) {
                        ViewExtensionsKt.openAppSettings(this);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{
                                WRITE_EXTERNAL_STORAGE}, requestCode);
                        BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
                    }
                }
                return -1;
            }
            // Access is in place, so the flag is reset and a later revoke starts the cycle again
            // from a plain request.
            BizPref.Config.setResponsePermissionsWriteExternalStorage(this, false);
            return requestCode;

        } else if(type == 5) {
            // Both camera and storage must be granted for requestCode; a grant of only one still
            // goes to the request branches.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                BizPref.Config.setResponsePermissionsCamera(this, false);
                BizPref.Config.setResponsePermissionsWriteExternalStorage(this, false);
                return requestCode;
            } else if (!BizPref.Config.isResponsePermissionsCamera(this)
                    || !BizPref.Config.isResponsePermissionsWriteExternalStorage(this)) {
                if(!ActivityCompat
                        .shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        && !ActivityCompat
                        .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }
                BizPref.Config.setResponsePermissionsCamera(this, true);
                BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
            } else{
                // Both flags already set: ask again if the system will still show a rationale for
                // either permission, otherwise send the user to the app settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            requestCode);
                } else {
                    ViewExtensionsKt.openAppSettings(this);
                }
            }
            return -1;
        } else if(type == 4) {
            // Same flow for READ_PHONE_STATE, with its own flag in BizPref.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                BizPref.Config.setResponsePermissionsReadPhoneState(this, false);
                return requestCode;
            } else if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE}, requestCode);
                BizPref.Config.setResponsePermissionsReadPhoneState(this, true);
            } else {
                if (BizPref.Config.isResponsePermissionsReadPhoneState(this)) {
                    //설정으로 이동
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_PHONE_STATE}, requestCode);
                    BizPref.Config.setResponsePermissionsReadPhoneState(this, true);
                }
            }
            return -1;
        } else if(type == 3){
            // Same flow for the camera alone. It shares its flag with the camera half of type 5,
            // so a request made there counts as already asked here.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                BizPref.Config.setResponsePermissionsCamera(this, false);
                return requestCode;
            } else if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA}, requestCode);
                BizPref.Config.setResponsePermissionsCamera(this, true);
            } else {
                if (BizPref.Config.isResponsePermissionsCamera(this)) {
                    //설정으로 이동
                    ViewExtensionsKt.openAppSettings(this);

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA}, requestCode);
                    BizPref.Config.setResponsePermissionsCamera(this, true);
                }
            }
            return -1;
        } else if (type == 7) {
            // Same flow for POST_NOTIFICATIONS, except that a permanent denial is only logged, no
            // settings screen opens, and the call ends at the final return of 0.
            if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                BizPref.Config.setResponsePermissionsNotification(this, false);
                return requestCode;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, POST_NOTIFICATIONS)) {
                ActivityCompat.requestPermissions(this, new String[]{POST_NOTIFICATIONS}, requestCode);
                BizPref.Config.setResponsePermissionsNotification(this, true);
            } else {
                if (BizPref.Config.isResponsePermissionsNotification(this)) {
                    PrintLog.printSingleLog("sjh", "denied notification permission");
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{POST_NOTIFICATIONS}, requestCode);
                    BizPref.Config.setResponsePermissionsNotification(this, true);
                }
            }
        }
        // Reached for type 7 when not granted and for any type value not handled above.
        return 0;
    }

    /**
     * The view is inflated from the given context but anchored to this activity's decor view,
     * centred. An animation style of 0 shows it without animation. If the window cannot show it,
     * the exception is only logged.
     */
    public void showNetworkErrorPopup(Context context) {
        try {
            if (networkErrorPopup != null) {
                networkErrorPopup.dismiss();
            }

            View tooltip = LayoutInflater.from(context).inflate(R.layout.network_error_alert_dialog, null);
            networkErrorPopup = new PopupWindow(tooltip, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            networkErrorPopup.setAnimationStyle(0);
            networkErrorPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Nulls the shared field so the next show starts fresh and a second dismiss does nothing.
     */
    public void dismissNetworkErrorPopup(){
        try {
            if (networkErrorPopup != null) {
                networkErrorPopup.dismiss();
                networkErrorPopup = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread, so it can be called from network or socket callbacks.
     */
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                UIUtils.CollaboToast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Connects the socket if needed, then emits the object as a sendMessage event.
     */
    public void sendSocketEmit(JSONObject jsonObject){
        try {
            PrintLog.printSingleLog("sds", "sendBaseSocketEmit // jsonObject >> " + jsonObject);
            connectSocket(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts the three badge counts with the CHANGED_BADGE_COUNT action, then copies the same
     * three values, in the same order, onto the shared Collabo object.
     */
    public void sendBadgeCountChanged(Activity activity, String contactBadgeCnt, String chattingBadgeCnt, String notificationBadgeCnt, boolean updateBadge){
        Intent intent = new Intent();
        intent.putExtra("contact_badge_cnt", contactBadgeCnt);
        intent.putExtra("chatting_badge_cnt", chattingBadgeCnt);
        intent.putExtra("notification_badge_cnt", notificationBadgeCnt);
        intent.putExtra("badge_update", updateBadge);
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.CHANGED_BADGE_COUNT");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


        collabo.setChatId(contactBadgeCnt);
        collabo.setThreadId(chattingBadgeCnt);
        collabo.setProjectId(notificationBadgeCnt);

    }

    /**
     * The broadcast carries only its action.
     */
    public void sendBottomMenuBadgeChanged(Activity activity){
        Intent intent = new Intent();
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.BOTTOM_MENU_CHANGE_BADGE_COUNT");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * For COLABO_D101 or COLABO2_SENDIENCE_D001 it broadcasts the ids at once with no server call.
     * Otherwise it needs a non-empty colaboSrno, sends COLABO2_R103, and broadcasts the parsed
     * detail item when the response arrives. A null tranCd throws on equals, and that is caught
     * and logged.
     */
    public void requestCollaboDetail(final Activity activity, final String tranCd, final String colaboSrno){
        try{

            if(tranCd.equals("COLABO_D101")
                    || tranCd.equals("COLABO2_SENDIENCE_D001")){
                Extra_DataChangedReceiver params = new Extra_DataChangedReceiver(activity);
                params.param.setTranCd(tranCd);
                params.param.setCollaboSrno(colaboSrno);

                Intent intent = new Intent();
                intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_COLOABO");
                intent.putExtras(params.getBundle());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                return;
            }

            // Checked only after the early branch, so those two codes broadcast even when
            // colaboSrno is empty.
            if(TextUtils.isEmpty(colaboSrno)){
                return;
            }

            // Only msgTrRecv acts. Together with setShowErrorDialog(false), a failed or cancelled
            // request shows nothing and broadcasts nothing.
            BizInterface bizInterface = new BizInterface() {
                @Override
                public void msgTrSend(String trCode) {

                }

                @Override
                public void msgTrRecv(String trCode, Object data) {
                    try{
                        TX_COLABO2_R103_RES tx = new TX_COLABO2_R103_RES(activity, data, trCode);

                        CollaboDetailViewItem colaboDetailViewItem = new CollaboDetailViewItem();
                        // fromResponse returns the item that is used, so the object built on the
                        // line before is only used to call it.
                        colaboDetailViewItem = colaboDetailViewItem.fromResponse(tx);

                        Extra_DataChangedReceiver params = new Extra_DataChangedReceiver(activity);
                        params.param.setTranCd(tranCd);
                        params.param.setCollaboSrno(colaboSrno);
                        params.param.setCollaboDetailViewItem(colaboDetailViewItem);

                        Intent intent = new Intent();
                        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_COLOABO");
                        intent.putExtras(params.getBundle());
                        // Uses the enclosing activity, not the activity argument, to get the
                        // broadcast manager, as the other senders do.
                        LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void msgTrError(String trCode) {

                }

                @Override
                public void msgTrCancel(String trCode) {

                }
            };
            ComTran comTran = new ComTran(this, bizInterface);
            // The request carries the stored user id and registration time along with the
            // collaboration id.
            TX_COLABO2_R103_REQ tx1 = new TX_COLABO2_R103_REQ(activity, "COLABO2_R103");
            tx1.setUserId(BizPref.Config.getUserId(activity));
            tx1.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
            tx1.setColaboSrno(colaboSrno);

            comTran.setShowErrorDialog(false);
            comTran.requestTranWithFlag("COLABO2_R103", tx1.getSendMessage(), false);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The id list is stored as the remark list; notificationReadReceiver hands it back to the
     * listener's userIds parameter.
     */
    public void sendNotificationReadUpdate(Activity activity, String colaboSrno, String colaboCommtSrno, ArrayList<String> userIds, boolean allRead){
        Extra_Notification param = new Extra_Notification(activity);
        param.param.setColaboSrno(colaboSrno);
        param.param.setColaboPostSrno(colaboCommtSrno);
        param.param.setRemarkSrnoList(userIds);
        param.param.setPostAllRead(allRead);

        Intent intent = new Intent();
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.NOTIFICATION_READ_UPDATE");
        intent.putExtras(param.getBundle());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Same as requestPostData with gubun false, so no reload is asked for on the
     * COLABO2_COMMT_D101 path.
     */
    public void requestPost(final Activity activity, final String tranCd, final String colaboSrno, final String colaboCommtSrno){
        requestPostData(activity, tranCd, colaboSrno, colaboCommtSrno, false);
    }

    /**
     * Three paths. COLABO2_COMMT_D101 broadcasts the ids at once, with gubun as the reload flag.
     * With postReQueryFlag true it fetches the post with COLABO2_R104 and broadcasts it. With the
     * flag false it broadcasts the ids alone. gubun is used only on the first path.
     */
    public void requestPostData(final Activity activity, final String tranCd, final String colaboSrno, final String colaboCommtSrno, boolean gubun){
        PrintLog.printSingleLog("sds", "recvTranCd =  " + tranCd);
        try{
            if(tranCd.equals("COLABO2_COMMT_D101")){
                Extra_DataChangedReceiver params = new Extra_DataChangedReceiver(activity);
                params.param.setTranCd(tranCd);
                params.param.setCollaboSrno(colaboSrno);
                params.param.setPostSrno(colaboCommtSrno);
                params.param.setReloadList(gubun);

                Intent intent = new Intent();
                intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_POST");
                intent.putExtras(params.getBundle());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                return;
            }

            PrintLog.printSingleLog("sds", "postReQueryFlag =  " + postReQueryFlag);
            if(postReQueryFlag){
                BizInterface bizInterface = new BizInterface() {
                    @Override
                    public void msgTrSend(String trCode) {

                    }

                    @Override
                    public void msgTrRecv(String trCode, Object data) {
                        try{
                            // The response must be a JSONArray; any other type throws
                            // ClassCastException, which is logged, and nothing is broadcast.
                            COLABO2_R104_RES response = new COLABO2_R104_RES((JSONArray)data);

                            // An empty comment list sends no broadcast, so listeners hear nothing
                            // when the post is not found.
                            if(response.getComments().size() > 0){
                                Extra_DataChangedReceiver params = new Extra_DataChangedReceiver(activity);
                                params.param.setTranCd(tranCd);
                                params.param.setCollaboSrno(colaboSrno);
                                params.param.setPostSrno(colaboCommtSrno);
                                // Only the first comment is used, cast to PostViewItem; the
                                // request below asks for a single one.
                                params.param.setPostViewItem((PostViewItem) response.getComments().get(0));

                                Intent intent = new Intent();
                                intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_POST");
                                intent.putExtras(params.getBundle());
                                LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void msgTrError(String trCode) {

                    }

                    @Override
                    public void msgTrCancel(String trCode) {

                    }
                };

                ComTran comTran = new ComTran(this, bizInterface);
                TX_COLABO2_R104_REQ tx = new TX_COLABO2_R104_REQ(activity, "COLABO2_R104");
                tx.setUserId(BizPref.Config.getUserId(activity));
                tx.setRegistrationTime(BizPref.Config.getRegisterDateTime(activity));
                tx.setColaboSerial(colaboSrno);
                tx.setCommentSerial(colaboCommtSrno);
                // Page 1 with one item per page fetches just the post named by colaboCommtSrno.
                tx.setPageNo("1");
                tx.setPageCount("1");

                comTran.setShowErrorDialog(false);
                comTran.requestTranWithFlag("COLABO2_R104", tx.getSendMessage(), false);
            }else{
                Extra_DataChangedReceiver params = new Extra_DataChangedReceiver(activity);
                params.param.setTranCd(tranCd);
                params.param.setCollaboSrno(colaboSrno);
                params.param.setPostSrno(colaboCommtSrno);

                Intent intent = new Intent();
                intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_POST");
                intent.putExtras(params.getBundle());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Makes no server call; the caller passes the reply item ready-made, along with the tran code
     * and the three ids.
     */
    public void sendPostReplyDataChanged(Activity activity
            , PostViewReplyItem postViewReplyItem
            , String tranCd
            , String colaboSrno
            , String colaboCommtSrno
            , String colaboRemarkSrno){
        Extra_DataChangedReceiver params = new Extra_DataChangedReceiver(activity);
        params.param.setTranCd(tranCd);
        params.param.setCollaboSrno(colaboSrno);
        params.param.setPostSrno(colaboCommtSrno);
        params.param.setCommitSrno(colaboRemarkSrno);
        params.param.setPostViewReplyItem(postViewReplyItem);

        Intent intent = new Intent();
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.DATA_CHANGED_REPLY");
        intent.putExtras(params.getBundle());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The colour and alarm count go as ints; all three extras are required by
     * requestListColorReceiver.
     */
    public void sendRequestListColorChange(Activity activity, String colaboSrno, int collaboColor, int alarmCount){
        Intent intent = new Intent();
        intent.putExtra("list_collabo_srno", colaboSrno);
        intent.putExtra("list_collabo_color", collaboColor);
        intent.putExtra("list_collabo_alarm_count", alarmCount);
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_LIST_BACKGROUND_COLOR_OR_ALARM_COUNT_CHANGE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The list type code goes as an int, the type requestListReceiver reads it as.
     */
    public void sendRequestListUpdate(Activity activity, int listTypeCd){
        Intent intent = new Intent();
        intent.putExtra("list_type_cd", listTypeCd);
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_LIST_UPDATE_BY_TYPECD");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Uses the same extra key as sendRequestListUpdate, told apart only by the action.
     */
    public void sendOrganizationListUpdate(Activity activity, int listTypeCd){
        Intent intent = new Intent();
        intent.putExtra("list_type_cd", listTypeCd);
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_ORGANIZATION_LIST_UPDATE_BY_TYPE_CD");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void sendProfileUpdate(Activity activity, int updateType){
        Intent intent = new Intent();
        intent.putExtra("profile_update_type", updateType);
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_PROFILE_UPDATE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The key is the simple name of ProjectFileData, matching projectPictureReceiver.
     */
    public void sendProjectPictureListUpdate(Activity activity, ArrayList<ProjectFileData> list){
        Intent intent = new Intent();
        intent.putExtra(ProjectFileData.class.getSimpleName(), list);
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.REQUEST_PROJECT_PICTURE_LIST_UPDATE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sent under the key DELETE, which taskListReceiver reads with a false default.
     */
    public void sendTaskListUpdate(Activity activity, boolean delYn){
        Intent intent = new Intent();
        intent.putExtra("DELETE", delYn);
        intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.TASK_LIST_UPDATE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Each setter replaces any earlier listener, so only one listener per kind is active; passing
     * null turns that receiver off.
     */
    protected void setBadgeCountChangedListener(BadgeCountChangedListener listener){
        badgeCountChangedListener = listener;
    }

    protected void setBottomMenuBadgeListener(BottomMenuBadgeCountChangedListener listener){
        bottomMenuBadgeListener = listener;
    }

    protected void setCollaboDataChangedListener(CollaboDataChangedListener listener){
        collaboDataChangedListener = listener;
    }

    protected void setNotificationReadListener(NotificationReadUpdateListener listener){
        notificationReadListener = listener;
    }

    protected void setPostDataChangedListener(PostDataChangedListener listener){
        postDataChangedListener = listener;
    }


    /**
     * Affects only later requestPostData calls, not requests already sent.
     */
    protected void setPostReQueryFlag(boolean flag){
        postReQueryFlag = flag;
    }

    protected void setPostReplyDataChangedListener(PostReplyDataChangedListener listener){
        postReplyDataChangedListener = listener;
    }

    protected void setRequestListColorListener(RequestListBackgroundColorOrAlarmCountChangeListener listener){
        requestListColorListener = listener;
    }

    protected void setRequestListUpdateListener(RequestListUpdateListener listener){
        requestListUpdateListener = listener;
    }

    protected void setOrganizationListUpdateListener(RequestOrganizationListUpdateListener listener){
        organizationListUpdateListener = listener;
    }

    protected void setProfileUpdateListener(RequestProfileUpdateListener listener){
        profileUpdateListener = listener;
    }

    protected void setProjectPictureListUpdateListener(RequestProjectPictureListUpdateListener listener){
        projectPictureListUpdateListener = listener;
    }

    protected void setTaskListUpdateListener(TaskListUpdateListener listener){
        taskListUpdateListener = listener;
    }

    /**
     * Clears the shared field only if it still points here, since a newer activity may already
     * have replaced it.
     */
    @Override
    protected void onDestroy() {
        if(currentActivity == this){
            currentActivity = null;
        }

        // Closes the socket first, then unregisters the same twelve receivers that onCreate
        // registered.
        try{
            disconnectSocket();

            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.unregisterReceiver(collaboReceiver);
            localBroadcastManager.unregisterReceiver(postReceiver);
            localBroadcastManager.unregisterReceiver(postReplyReceiver);
            localBroadcastManager.unregisterReceiver(badgeCountReceiver);
            localBroadcastManager.unregisterReceiver(requestListReceiver);
            localBroadcastManager.unregisterReceiver(requestListColorReceiver);
            localBroadcastManager.unregisterReceiver(projectPictureReceiver);
            localBroadcastManager.unregisterReceiver(bottomMenuBadgeReceiver);
            localBroadcastManager.unregisterReceiver(notificationReadReceiver);
            localBroadcastManager.unregisterReceiver(taskListReceiver);
            localBroadcastManager.unregisterReceiver(organizationReceiver);
            localBroadcastManager.unregisterReceiver(profileReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // In finally, so super.onDestroy runs even if closing the socket or unregistering
            // throws.
            super.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog, if one is showing, when the activity stops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // The toolbar up button finishes the activity and reports the item handled; other
            // items go to the superclass.
            case android.R.id.home:{
                finish();
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to the single listener set by setPermissionResultListener; the last one set
        // wins, and the listener must check requestCode itself.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PrintLog.printSingleLog("sdsd", "onRequestPermissionsResult >> " + permissionResultListener);
        if(permissionResultListener != null){
            PrintLog.printSingleLog("sdsd", "onRequestPermissionsResult >> mRequestPermissionResult != null");
            permissionResultListener.onResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The listener interfaces below match the receivers above one to one; each gets exactly the
     * values its receiver reads from the intent.
     */
    public interface CollaboDataChangedListener {
        void onCollaboDataChanged(final String tranCd, final CollaboDetailViewItem colaboDetailViewItem, String colaboSrno);
    }

    /**
     * The counts arrive as strings, in contact, chatting, notification order.
     */
    public interface BadgeCountChangedListener{
        void onBadgeCountChanged(String contactBadgeCnt, String chattingBadgeCnt, String notificationBadgeCnt, boolean updateBadgeCount);
    }

    /**
     * The gubun parameter carries the reload flag from requestPostData.
     */
    public interface PostDataChangedListener{
        void onPostDataChanged(final String tranCd, final PostViewItem postViewItem, String colaboSrno, String colaboCommtSrno, boolean gubun);
    }

    public interface PostReplyDataChangedListener{
        void onPostReplyDataChanged(final String tranCd, final PostViewReplyItem postViewReplyItem, String colaboSrno, String colaboCommtSrno, String colaboRemarkSrno);
    }

    /**
     * userIds is the list that sendNotificationReadUpdate stored as the remark list.
     */
    public interface NotificationReadUpdateListener{
        void onNotificationRead(String colaboSrno, String colaboCommtSrno, ArrayList<String> userIds, boolean allRead);
    }

    public interface BottomMenuBadgeCountChangedListener{
        void onBottomMenuBadgeChanged();
    }

    public interface RequestListUpdateListener{
        void onRequestListUpdate(int listTypeCd);
    }

    public interface RequestListBackgroundColorOrAlarmCountChangeListener{
        void onRequestListColorChanged(String colaboSrno, int collaboColor, int alarmCount);
    }

    public interface RequestProjectPictureListUpdateListener{
        void onProjectPictureListUpdate(ArrayList<ProjectFileData> list);
    }

    public interface TaskListUpdateListener{
        void onTaskListUpdate(boolean delYn);
    }

    public interface RequestOrganizationListUpdateListener{
        void onOrganizationListUpdate(int listTypeCd);
    }

    public interface RequestProfileUpdateListener{
        void onProfileUpdate(int updateType);
    }



    /**
     * One listener receives every activity result forwarded from onActivityResult.
     */
    public interface ActivityResult
    {
        public void onResult(int requestCode, int resultCode, Intent data);
    }

    private ActivityResult activityResultListener;

    public void setActivityResultListener(ActivityResult result)
    {
        activityResultListener = result;
    }

    /**
     * Forwards every result, whatever the requestCode, so the listener must filter; a later
     * setActivityResultListener call replaces the earlier listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(activityResultListener != null)
        {
            activityResultListener.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static and shared by all subclasses.
     */
    protected static EvernoteSession evernoteSession;

    /**
     * These request codes equal the type values of handlePermissionRequest, so a caller can pass
     * the same constant as both arguments. Notifications (type 7) have no constant here.
     */
    public final int writeStorageRequestCode = 2;
    public final int cameraRequestCode = 3;
    public final int phoneStateRequestCode = 4;
    public final int cameraStorageRequestCode = 5;

    /**
     * One connection per activity instance. It is null before connectSocket and after
     * disconnectSocket.
     */
    private Socket socket = null;

    /**
     * Only logs. It expects the first argument to be a JSONObject; any other type throws, which is
     * caught and logged.
     */
    private Emitter.Listener connectedListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try{
                String msg;
                if(args != null && args.length != 0){
                    PrintLog.printSingleLog("sds baseConnectedListner", "baseConnectedListner >> not null // size >> " + args.length);
                    msg = "baseConnectedListner >> " + ((JSONObject)args[0]).toString();
                }else{
                    msg = "baseConnectedListner >> null";
                }

                PrintLog.printSingleLog("sds baseConnectedListner", msg);
            }catch (Exception e){
                e.printStackTrace();
                PrintLog.printSingleLog("sds baseConnectedListner", "baseConnectedListner // error >> " + e.toString());
            }
        }
    };

    /**
     * Only logs the first argument; a non-JSONObject argument is caught and logged.
     */
    private Emitter.Listener completeMatchListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            if(args == null || args.length == 0){
                PrintLog.printSingleLog("sds baseCompleteMatchListner", "baseCompleteMatchListner >> null");
                return;
            }

            PrintLog.printSingleLog("sds baseCompleteMatchListner", "baseCompleteMatchListner >> not null // size >> " + args.length);

            JSONObject data = null;
            try{
                data = (JSONObject)args[0];

                PrintLog.printSingleLog("sds", "baseCompleteMatchListner >> " + data.toString());
            }catch (Exception e){
                e.printStackTrace();
                PrintLog.printSingleLog("sds", "baseCompleteMatchListner >> " + e.toString());
            }
        }
    };

    private Emitter.Listener receiveMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket.IO calls listeners off the main thread, so the handling is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = null;
                    try{
                        if(args == null || args.length == 0){
                            PrintLog.printSingleLog("sds baseReceiveMessageListner", "baseReceiveMessageListner >> null");
                            return;
                        }else{
                            PrintLog.printSingleLog("sds baseReceiveMessageListner", "baseReceiveMessageListner >> not null // size >> " + args.length);
                        }

                        data = (JSONObject)args[0];

                        PrintLog.printSingleLog("sds", "baseReceiveMessageListner >> " + data.toString());
                        // getString throws JSONException when a key is missing; the catch below
                        // logs it and the message is dropped.
                        PrintLog.printSingleLog("sds", "ROOM_SRNO >> " + data.getString("ROOM_SRNO")
                                + " //  CHAT_CODE >> " + data.getString("CHAT_CODE"));

                        // Acts only on messages whose CHAT_CODE is USE_INTT_ID_0001 and whose
                        // ROOM_SRNO equals the stored value; the status and user id are only
                        // logged.
                        if("USE_INTT_ID_0001".equals(data.getString("CHAT_CODE"))){
                            String roomISrno = BizPref.Config.getUseInttId(BaseActivity.this);

                            if(roomISrno.equals(data.getString("ROOM_SRNO"))){
                                String status = data.getString("STATUS");
                                String userID = data.getString("USER_ID");

                                PrintLog.printSingleLog("sds", "status >> " + status);
                                PrintLog.printSingleLog("sds", "userID >> " + userID);
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        PrintLog.printSingleLog("sds", "receiveMessageListner >> " + e.toString());
                    }
                }
            });
        }
    };

    /**
     * A new socket is built only when socket is null or socket.connected() returns false. Otherwise the
     * existing socket is reused and listeners are not attached a second time.
     */
    public void connectSocket(JSONObject object){
        // disconnectSocket first removes the listeners from a socket that exists but is not
        // connected, so none stays attached to the old one. connect() returns before the handshake
        // ends, so an immediate second call may still see connected() false and take this rebuild
        // branch.
        if(socket == null || !socket.connected()){
            disconnectSocket();
            try {
                // The same OkHttp client serves both the HTTP polling and the WebSocket transport.
                OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
                IO.Options opts = new IO.Options();
                opts.callFactory = okHttpClient;
                opts.webSocketFactory = okHttpClient;
                // The server address comes from BizPref at each rebuild, so a changed setting
                // takes effect on the next reconnect.
                socket = IO.socket(BizPref.Config.getChattingSocketUrl(this), opts);
                socket.on("connected", connectedListener);
                socket.on("completeMatch", completeMatchListener);
                socket.on("receiveMessage", receiveMessageListener);

                socket.connect();

                JSONObject data = new JSONObject();
                data.put("ROOM_SRNO", BizPref.Config.getUserId(this));
                data.put("ROOM_SRNO", BizPref.Config.getUseInttId(this));

                // Socket.IO buffers emits made before the connection opens and sends them once it
                // is up, so these can follow connect() directly.
                socket.emit("requestRandomChat", data);

                // A null object only opens the connection and sends the room request.
                if(object != null){
                    socket.emit("sendMessage", object);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // Reusing an open socket, only the optional message is emitted; the room request is
            // not repeated.
            if(object != null){
                socket.emit("sendMessage", object);
            }
        }
    }

    /**
     * Removes the listeners before disconnecting so late events do not reach this activity.
     * Nulling the field makes the next connectSocket build a fresh socket, and a second call does
     * nothing.
     */
    public void disconnectSocket(){
        try{
            if(socket != null){
                socket.off("connected", connectedListener);
                socket.off("completeMatch", completeMatchListener);
                socket.off("receiveMessage", receiveMessageListener);
                socket.disconnect();
                socket = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the raw result arrays from onRequestPermissionsResult unchanged.
     */
    public interface RequestPermissionResult{
        void onResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult);
    }

    /**
     * One listener for all permission requests; null means results go only to the superclass.
     */
    private RequestPermissionResult permissionResultListener = null;

    public void setPermissionResultListener(RequestPermissionResult result){
        permissionResultListener = result;
    }

}
