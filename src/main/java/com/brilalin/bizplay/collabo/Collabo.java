/*
 * Application subclass that holds app-wide state read and written by screens and services: a
 * static instance and current activity, lock and notification flags, foreground status, the
 * selected files, and the current chat, thread, project, room, screen code and tab. onCreate turns
 * on Crashlytics with the stored user id, appends a device-info block to Conf.userAgent, and
 * registers a callback that counts started activities to set appStatus. The cancel methods compare
 * the current screen code, such as "CHAT_DTL|id" or "POST_DTL|project|post", with an id. On a
 * match they cancel the notification id held in CollaboFirebaseMessagingService.notificationId.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.PopupWindow;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.fcm.CollaboFirebaseMessagingService;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.sws.comm.pref.LibConf;

import java.util.ArrayList;

public class Collabo extends MultiDexApplication {

    /**
     * Set in onCreate and cleared in onTerminate. volatile makes a write on one thread visible to
     * readers on others.
     */
    private static volatile Collabo instance = null;

    private static volatile Activity currentActivity = null;

    public static void setCurrentActivity(Activity currentActivity) {
        Collabo.currentActivity = currentActivity;
    }

    /**
     * Builds a block of semicolon-separated key=value pairs, for example
     * ";nma-plf=ADR;nma-plf-ver=...;nma-model=...;", and appends it to the user agent. Because the
     * assignment comes last, any exception leaves Conf.userAgent unchanged; the exception goes to
     * ErrorUtils.
     */
    private void appendDeviceInfo() {
        try {

            TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

            String appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.trim();
            String appVersionCode = Integer.toString(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);

            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(";nma-plf=ADR");
            strBuilder.append(";nma-plf-ver=").append(Build.VERSION.SDK);
            strBuilder.append(";nma-app-id=").append(getPackageName());
            // The network operator name may hold characters that cannot go into an HTTP header, so
            // it goes through encodeForHeader. A null or empty name ends up as "[]".
            strBuilder.append(";nma-netnm=[").append(encodeForHeader(tm.getNetworkOperatorName())).append("]");
            strBuilder.append(";nma-model=").append(Build.MODEL);
            strBuilder.append(";nma-app-version=[").append(appVersionName).append("]");
            strBuilder.append(";nma-app-code=[").append(appVersionCode).append("]");
            strBuilder.append(";nma-os-version=").append(Build.VERSION.RELEASE);
            strBuilder.append(";nma-phone-brand=").append(Build.BRAND);
            strBuilder.append(";");

            // Appends to the existing value rather than replacing it. onCreate runs once per
            // process, so the block is added once.
            Conf.userAgent = Conf.userAgent + strBuilder.toString();

        } catch (Exception e) {
            ErrorUtils.reportException(e);
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Printable ASCII passes through unchanged. Any other non-empty string is Base64 encoded as a
     * whole from its default-charset bytes, with NO_WRAP so no line breaks enter the header. Null
     * makes getBytes throw; the exception is caught and "" is returned.
     */
    private String encodeForHeader(String src) {
        String encodedString = "";
        try {
            if (isPrintableAscii(src)) {
                encodedString = src;
            }else {
                encodedString = Base64.encodeToString(src.getBytes(), Base64.NO_WRAP);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return encodedString;
    }

    /**
     * Accepts only characters 32 to 126. Control characters, DEL and anything above fail, and so
     * do null and empty strings.
     */
    private boolean isPrintableAscii(String c) {
        if (c == null) return false;
        if (c.isEmpty()) return false;
        int length = c.length();
        for (int i = 0; i < length; i++) {
            char ch = c.charAt(i);
            if (ch <= 31 || ch >= 127) return false;
        }
        return true;
    }

    public PopupWindow popupWindow = null;
    private boolean locked = false;
    private boolean notificationsEnabled = true;
    public enum AppStatus {BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND}
    /**
     * Starts as FOREGROUND until the lifecycle callback sees its first start.
     */
    private AppStatus appStatus = AppStatus.FOREGROUND;

    public String getCurrentRoomId() {
        return this.currentRoomId;
    }

    public String getThreadId() {
        return this.threadId;
    }

    /**
     * An inner, non-static class, so its callbacks write the enclosing application's appStatus.
     * The first activity started from a count of zero, including at first launch, sets
     * RETURNED_TO_FOREGROUND. Later starts set FOREGROUND, and stopping the last activity sets
     * BACKGROUND.
     */
    public class AllActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Counts activities that are started and not yet stopped.
         */
        private int startedActivityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {
            this.startedActivityCount++;
            // When activity A opens B, B starts before A stops, so the count reaches 2 and the
            // status becomes FOREGROUND rather than bouncing through BACKGROUND. Pressing home
            // stops B, the count drops to 0, and the status is BACKGROUND.
            if (this.startedActivityCount == 1) {
                appStatus = AppStatus.RETURNED_TO_FOREGROUND;
            } else if (this.startedActivityCount > 1) {
                appStatus = AppStatus.FOREGROUND;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {
            this.startedActivityCount--;
            if (this.startedActivityCount == 0) {
                appStatus = AppStatus.BACKGROUND;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}


    }

    private void configureCrashlytics() {

        FirebaseCrashlytics.getInstance().setUserId(BizPref.Config.getUserId(this));

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Collection is switched on before the user id is attached, so crash reports from this
        // process carry that id.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        configureCrashlytics();

        instance = Collabo.this;

        LibConf.setRelease(true);

        appendDeviceInfo();

        registerActivityLifecycleCallbacks(new AllActivityLifecycleCallbacks());

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so this reset does not
        // run on production devices.
        instance = null;
        this.currentRoomId = "";
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean areNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean isReturnedToForeground() {
        // Comparing ordinals gives the same result as comparing the enum values directly.
        return appStatus.ordinal() == AppStatus.RETURNED_TO_FOREGROUND.ordinal();
    }

    public void setLocked(boolean value) {
        if (value) {
            this.locked = true;
        } else {
            this.locked = false;
        }
    }

    private String currentRoomId = "";
    /**
     * The application owns this list. setSelectedFiles copies into it, and getSelectedFiles hands
     * out the same instance, so changes made by a caller affect every other reader.
     */
    private ArrayList<ProjectFileData> selectedFiles = new ArrayList<>();
    /**
     * "0" is the unset value for the chat, thread and project ids, and resetState restores it; -1
     * plays the same role for lastNotificationId.
     */
    private String chatId = "0";
    private String threadId = "0";
    private String projectId = "0";
    private int lastNotificationId = -1;
    private int pendingCount = 0;
    public int getLastNotificationId() {return lastNotificationId;}
    public void setLastNotificationId(int id){
        lastNotificationId = id;
    }

    private String currentScreen = "";
    // the bottom menu tab to show when returning to the main screen
    private int currentTab = 0;
    public void setCurrentTab(int tab) { currentTab = tab; }
    public int getCurrentTab() { return currentTab; }

    public String getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach this one.
     */
    public void setSelectedFiles(ArrayList<ProjectFileData> selectedFiles) {
        this.selectedFiles.clear();
        this.selectedFiles.addAll(selectedFiles);
    }

    public ArrayList<ProjectFileData> getSelectedFiles() {
        return selectedFiles;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Restores only the chat, thread and project ids and the notification id. The room id, screen
     * code, tab, pending count and selected files keep their values.
     */
    public void resetState() {
        setChatId("0");
        setThreadId("0");
        setProjectId("0");
        setLastNotificationId(-1);
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setNotificationsEnabled(boolean enabled) {
        this.notificationsEnabled = enabled;
    }

    public void clearSelectedFiles() {
        this.selectedFiles.clear();
    }
    public String getChatId() {
        return chatId;
    }

    public void setCurrentRoomId(String value) {
        this.currentRoomId = value;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setCurrentScreen(String currentScreen) {
        this.currentScreen = currentScreen;
    }

    /** The post screen that is open, as the screen code cancelPostNotification compares ("POST_DTL|project|post"). */
    public void setCurrentPost(String projectId, String threadId) {
        setCurrentScreen("POST_DTL|" + projectId + "|" + threadId);
    }

    /**
     * Cancels every notification of the app unless the screen code contains "CHAT_DTL" anywhere.
     */
    public void cancelAllNotificationsUnlessChat() {
        if(getCurrentScreen().indexOf("CHAT_DTL") == -1) {
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        }
    }
    /**
     * A substring match, so id "12" also matches the screen "CHAT_DTL|123". The id cancelled is
     * the last one stored by the messaging service, not one looked up for this chat.
     */
    public void cancelChatNotification(String id) {
        int notificationNumber = CollaboFirebaseMessagingService.notificationId;
        if(getCurrentScreen().indexOf("CHAT_DTL|" + id) > -1) {
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationNumber);
        }
    }
    public void cancelColaboNotification(String id) {
        int notificationNumber = CollaboFirebaseMessagingService.notificationId;
        // Requires an exact match that ends in "|1", so the same id with any other suffix does not
        // cancel.
        if(getCurrentScreen().equals("COLABO_DTL|" + id + "|1")) {
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationNumber);
        }
    }
    public void cancelPostNotification(String projectId, String threadId) {
        // A null or empty threadId never cancels. Otherwise the code must equal what
        // setCurrentPost wrote for the same project and thread.
        if(!TextUtils.isEmpty(threadId)) {
            if(getCurrentScreen().equals("POST_DTL|" + projectId + "|" + threadId)) {
                int notificationNumber = CollaboFirebaseMessagingService.notificationId;
                NotificationManager manager
                        = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notificationNumber);
            }
        }
    }

    public void cancelPostNotifications(String projectId) {
        int notificationNumber = CollaboFirebaseMessagingService.notificationId;
        // A prefix match that covers any post in the project, and also longer project ids. For
        // example, project "5" matches "POST_DTL|56|9".
        if(getCurrentScreen().indexOf("POST_DTL|" + projectId) > -1) {
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationNumber);
        }

    }
}
