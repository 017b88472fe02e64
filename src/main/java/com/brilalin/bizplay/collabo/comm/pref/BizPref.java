/*
 * Stores the app's settings and session data in named preference groups through the getters and
 * setters inherited from Pref. Each call names a group, a key and, for reads, a default that comes
 * back while the key is absent. Config keeps login, account, server address and start-screen state
 * in the CONFIG group. Tutorial, Push, AllFilter and ProjectFilter each use their own group, so
 * one can be cleared without touching the rest. There are two ways to reset: clearAllPreferences
 * wipes whole groups, while Config.resetConfig overwrites chosen CONFIG keys, clears the push and
 * filter groups, and also resets the Collabo state, the badge count and posted notifications.
 */
package com.brilalin.bizplay.collabo.comm.pref;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.pref.Pref;

/**
 * Every nested class that has methods fixes one group name: CONFIG, TOTURIAL, PUSH, ALL_FILTER or
 * PROJECT_FILTER. A key string is the only link between a getter and its setter, so a typo or
 * rename on one side makes the getter fall back to its default from then on.
 */
public class BizPref extends Pref{

    /**
     * Wipes the CONFIG, PUSH, ALL_FILTER and PROJECT_FILTER groups, then writes two CONFIG flags.
     * TOTURIAL is not cleared, so tutorial choices survive this call. Unlike resetConfig it needs
     * no activity, and it leaves the Collabo state, badge and notifications alone.
     */
    public static void clearAllPreferences(Context context) {
        Config.clearConfig(context);
        Push.clearPush(context);
        AllFilter.clearAllFilter(context);
        ProjectFilter.clearProjectFilter(context);
        // These two writes must come after clearConfig, or the clear would remove them again.
        // After the call both keys are present with false, while every other CONFIG key is absent
        // and reads back its getter's default.
        Config.setPermissionShow(context, false);
        Config.setLoginPermissionActivity(context, false);
    }

    /**
     * Needed because resetConfig calls the deprecated setAutoLogin and setLoginByInviteReferrer is
     * declared here; removing it only brings back compiler warnings.
     */
    @SuppressWarnings("deprecation")
    public static class Config {
        /**
         * Each one-line accessor here reads or writes one CONFIG key. A getter returns its literal
         * default whenever the key was never written or the group was cleared, so callers can't
         * tell an absent key from a stored value equal to the default.
         */
        public static void  setFirstInstall(final Context context, boolean b) { setBoolean(context, "CONFIG", "FIRST_INSTALL", b); }
        /**
         * Defaults to true, so the notice shows on a fresh install, after clearConfig, and after
         * resetConfig, which writes true back.
         */
        public static boolean isNoticeShowAtStart(final Context context) { return getBoolean(context, "CONFIG", "NOTICE_SHOW_AT_START", true); }
        public static void  setNoticeShowAtStart(final Context context, boolean b) { setBoolean(context, "CONFIG", "NOTICE_SHOW_AT_START", b); }
        public static String getSubDomain(final Context context) { return getString(context, "CONFIG", "SUB_DOMAIN", ""); }
        public static void  setSubDomain(final Context context, final String domain) { setString(context, "CONFIG", "SUB_DOMAIN", domain); }
        public static String getTeamDomain(final Context context) { return getString(context, "CONFIG", "KEY_TEAM_DOMAIN", ""); }
        public static void  setTeamDomain(final Context context, final String domain) { setString(context, "CONFIG", "KEY_TEAM_DOMAIN", domain); }
        /**
         * Empty string when no user is stored. resetConfig writes "" here, so an empty id reads
         * the same before the first login and after a reset.
         */
        public static String getUserId(final Context context) { return getString(context, "CONFIG", "USER_ID", ""); }
        public static void  setUserId(final Context context, final String id) { setString(context, "CONFIG", "USER_ID", id); }
        public static String getUseInttId(final Context context) { return getString(context, "CONFIG", "USE_INTT_ID", ""); }
        public static void  setUseInttId(final Context context, final String useInttId) { setString(context, "CONFIG", "USE_INTT_ID", useInttId); }
        public static String getUserName(final Context context) { return getString(context, "CONFIG", "USER_NM", ""); }
        public static void  setUserName(final Context context, final String name) { setString(context, "CONFIG", "USER_NM", name); }
        /**
         * PTL_ID and CHANNEL_ID have non-empty defaults, unlike the other account keys, so these
         * getters return a usable code even before any login has written one.
         */
        public static String getPtlId(final Context context) { return getString(context, "CONFIG", "PTL_ID", "PTL_3"); }
        public static void  setPtlId(final Context context, final String ptlId) { setString(context, "CONFIG", "PTL_ID", ptlId); }
        public static String getChannelId(final Context context) { return getString(context, "CONFIG", "CHANNEL_ID", "CHN_1"); }
        public static void  setChannelId(final Context context, final String channelId) { setString(context, "CONFIG", "CHANNEL_ID", channelId); }
        public static void  setUserDsnc(final Context context, final String userDsnc) { setString(context, "CONFIG", "USER_DSNC", userDsnc); }
        public static void  setLnggDsnc(final Context context, final String lnggDsnc) { setString(context, "CONFIG", "LNGG_DSNC", lnggDsnc); }
        public static void  setTeamJoinStts(final Context context, final String status) { setString(context, "CONFIG", "TEAM_JOIN_STTS", status); }
        public static void  setStts(final Context context, final String stts) { setString(context, "CONFIG", "STTS", stts); }
        public static String getPhoneNo(final Context context) { return getString(context, "CONFIG", "CLPH_NO", ""); }
        public static void  setPhoneNo(final Context context, final String phoneNo) { setString(context, "CONFIG", "CLPH_NO", phoneNo); }
        public static String getCmnmYn(final Context context) { return getString(context, "CONFIG", "CMNM_YN", ""); }
        public static void  setCmnmYn(final Context context, final String cmnmYn) { setString(context, "CONFIG", "CMNM_YN", cmnmYn); }
        public static String getEmail(final Context context) { return getString(context, "CONFIG", "EML", ""); }
        public static void  setEmail(final Context context, final String eml) { setString(context, "CONFIG", "EML", eml); }
        public static String getProfilePhoto(final Context context) { return getString(context, "CONFIG", "PRFL_PHTG", ""); }
        public static void  setProfilePhoto(final Context context, final String photo) { setString(context, "CONFIG", "PRFL_PHTG", photo); }
        public static String getBusinessName(final Context context) { return getString(context, "CONFIG", "BSNN_NM", ""); }
        public static void  setBusinessName(final Context context, final String name) { setString(context, "CONFIG", "BSNN_NM", name); }
        public static void  setBsnnNo(final Context context, final String bsnnNo) { setString(context, "CONFIG", "BSNN_NO", bsnnNo); }
        /**
         * The matching setter at the RGSN_DTTM key further down takes an Activity, not a Context,
         * so only code holding an activity can write this value.
         */
        public static String getRegisterDateTime(final Context context) { return getString(context, "CONFIG", "RGSN_DTTM", ""); }
        // the team's invitation detail that the share dialog appends to the invitation text
        public static String getInviteDetail(final Context context) { return getString(context, "CONFIG", "INVITE_DETAIL", ""); }
        // a flag under its own key (the permission requests remember a refusal this way)
        public static void  setBooleanByKey(final Context context, final String key, final boolean value) { setBoolean(context, "CONFIG", key, value); }
        // the session key of the last login, sent back with later requests
        public static String getSessionKey(final Context context) { return getString(context, "CONFIG", "SESSION_KEY", ""); }
        /**
         * Only this pair touches SESSION_KEY. resetConfig does not clear it; only clearConfig or
         * clearAllPreferences does.
         */
        public static void  setSessionKey(final Context context, final String key) { setString(context, "CONFIG", "SESSION_KEY", key); }
        // the main list's view type, "0" list and "1" grid (MainViewTypeSettingActivity)
        public static String getMainViewType(final Context context) { return getString(context, "CONFIG", "MAIN_VIEW_TYPE", "0"); }
        public static void  setMainViewType(final Context context, final String viewType) { setString(context, "CONFIG", "MAIN_VIEW_TYPE", viewType); }
        // whether the plan allows company-only projects; nothing grants it on the unpaid plan
        public static String getCompanyProjectAvailable(final Context context) { return getString(context, "CONFIG", "COMPANY_PROJECT_YN", "N"); }
        /**
         * Takes Activity even though setString is called with it as a plain context; a caller with
         * only an application context can't use this setter.
         */
        public static void  setRegisterDateTime(final Activity context, final String dateTime) { setString(context, "CONFIG", "RGSN_DTTM", dateTime); }
        /**
         * The three account-help addresses default to empty, so a caller that opens them must
         * handle "" until a setter has stored a real address.
         */
        public static String getForgetIdUrl(final Context context)      { return getString(context, "CONFIG", "C_FORGET_ID_URL"   , ""); }
        public static String getForgetPwUrl(final Context context)      { return getString(context, "CONFIG", "C_FORGET_PW_URL"   , ""); }
        public static String getMemberUrl(final Context context)        { return getString(context, "CONFIG", "C_MEMBER_URL"   , ""); }
        public static void  setForgetIdUrl(final Context context, final String url) { setString(context, "CONFIG", "C_FORGET_ID_URL", url); }
        public static void  setForgetPwUrl(final Context context, final String url) { setString(context, "CONFIG", "C_FORGET_PW_URL", url); }
        public static void  setMemberUrl(final Context context, final String url) { setString(context, "CONFIG", "C_MEMBER_URL", url); }

        // url 관련
        public static String getServerUrl() { return "http://server.example:7821/"; }
        public static String getBizUrl(Context context) {
            String result;
            result = getString(context, "CONFIG", "BIZ_URL", "http://biz.example/");
            // String.replace removes every occurrence, not only a trailing one, so any "MGateway"
            // inside the stored address is dropped too.
            if(result.contains("MGateway"))
                result = result.replace("MGateway", "");

            return result;
        }
        public static String getBizUrlWithGateway(Context context) {
            String result = getString(context, "CONFIG", "BIZ_URL", "http://biz.example/MGateway");
            if(result.contains("/MGateway") == false)
                result = result + "/MGateway";

            return result;
        }
        public static void  setBizUrl(Context context, String url) { setString(context, "CONFIG", "BIZ_URL", url); }
        public static String getFlowViewerUrl(Context context) { return getBizUrl(context) + "flow_viewer.act"; }

        /**
         * Chat socket address. The default is used until a setter stores one; resetConfig leaves
         * this key untouched.
         */
        public static String getChattingSocketUrl(final Context context) { return getString(context, "CONFIG", "KEY_CHATTING_SOCKET_URL", "https://chat.example:7820"); }
        public static void  setChattingSocketUrl(final Context context, final String url) { setString(context, "CONFIG", "KEY_CHATTING_SOCKET_URL", url); }
        // the gateway ComTran posts to, and the status server asked after a failure
        public static String getGatewayUrl(final Context context) { return getString(context, "CONFIG", "GATEWAY_URL", "https://gateway.example/gw/ApiGate"); }
        public static void  setGatewayUrl(final Context context, final String url) { setString(context, "CONFIG", "GATEWAY_URL", url); }
        /**
         * Takes no context; it borrows the activity Collabo reports as current to reach the
         * preferences.
         */
        public static String getAwsServerUrl() {
            Activity activity = Collabo.getCurrentActivity();
            // With no current activity, the constant from getServerUrl is returned even if
            // AWS_SERVER_URL holds a different stored address, so the result can change depending
            // on when this is called.
            return activity == null ? getServerUrl() : getString(activity, "CONFIG", "AWS_SERVER_URL", getServerUrl());
        }
        public static void  setAwsServerUrl(final Context context, final String url) { setString(context, "CONFIG", "AWS_SERVER_URL", url); }
        /**
         * No setter for CHANNEL_SERVER_URL is in this class, so this getter returns the default
         * unless other code writes the key.
         */
        public static String getChannelServerUrl(final Context context) { return getString(context, "CONFIG", "CHANNEL_SERVER_URL", "http://messenger.example"); }
        // device id kept across launches, and the refresh flags the start sets
        public static String getDeviceId(final Context context) { return getString(context, "CONFIG", "DEVICE_ID", ""); }
        /**
         * DEVICE_ID is not among the keys resetConfig overwrites, so the id survives a reset and
         * goes only with clearConfig.
         */
        public static void  setDeviceId(final Context context, final String deviceId) { setString(context, "CONFIG", "DEVICE_ID", deviceId); }
        public static void  setNeedRefreshMain(final Context context, final boolean b) { setBoolean(context, "CONFIG", "NEED_REFRESH_MAIN", b); }
        public static void  setNeedRefreshProject(final Context context, final boolean b) { setBoolean(context, "CONFIG", "NEED_REFRESH_PROJECT", b); }
        public static void  setNeedRefreshChat(final Context context, final boolean b) { setBoolean(context, "CONFIG", "NEED_REFRESH_CHAT", b); }
        public static void  setNeedRefreshAlarm(final Context context, final boolean b) { setBoolean(context, "CONFIG", "NEED_REFRESH_ALARM", b); }
        public static void  setNeedRefreshTask(final Context context, final boolean b) { setBoolean(context, "CONFIG", "NEED_REFRESH_TASK", b); }


        public static void  setAutoSyncPhoneContact(final Context context, final String value){setString(context, "CONFIG", "AUTO_SYNC_PHONE_CONTACT", value); }
        /**
         * "Y"/"N" strings rather than booleans. An unwritten key reads "N", the same as an
         * explicit "N".
         */
        public static void setOreoPushAlarmUpdateYn(Context context, String val) {
            setString(context, "CONFIG", "IS_OREO_PUSH_ALARM_UPDATE_YN", val);
        }
        public static String getOreoPushAlarmUpdateYn(Context context) {
            return getString(context, "CONFIG", "IS_OREO_PUSH_ALARM_UPDATE_YN", "N");
        }
        public static void setShowRecommendContactYn(Context context, String val) {
            setString(context, "CONFIG", "SHOW_RECOMMEND_CONTACT_YN", val);
        }
        /**
         * Defaults to "Y", so the incoming call view counts as on until "N" is stored.
         */
        public static String getIncomingCallViewYn(Context context) { return getString(context, "CONFIG", "INCOMING_CALL_VIEW_YN", "Y"); }
        public static void setIncomingCallViewYn(Context context, String val) { setString(context, "CONFIG", "INCOMING_CALL_VIEW_YN", val); }
        public static void setShowRecommendContactYnByUpdate(Context context, String val) {
            setString(context, "CONFIG", "SHOW_RECOMMEND_CONTACT_YN_BY_UPDATE", val);
        }
        /**
         * Reads true until setFirst(activity, false) is stored, and again after clearConfig.
         * resetConfig does not write IS_FIRST.
         */
        public static boolean isFirst(Activity activity) {
            return getBoolean(activity, "CONFIG", "IS_FIRST", true);
        }
        public static void setFirst(Activity activity, boolean val) {
            setBoolean(activity, "CONFIG", "IS_FIRST", val);
        }
        /**
         * Stored as an int. The getter below returns 0 when nothing was stored, so a caller must
         * treat 0 as "no stored height".
         */
        public static void setKeyboardHeight(Activity activity, int val) {
            setInt(activity, "CONFIG", "KEYBOARD_HEIGHT", val);
        }
        public static int getKeyboardHeight(Activity activity) {
            return getInt(activity, "CONFIG", "KEYBOARD_HEIGHT", 0);
        }

        /**
         * 텍스트 크기
         */
        public static void setTextSize(Context context, int textSize) {
            // Stored as a whole number of pixels; a fractional size can't be kept.
            setInt(context, "CONFIG", "TEXT_SIZE", textSize);
        }
        public static float getTextSize(Context context) {
            // When nothing is stored, the default is computed at each call from the
            // default_text_size dimension, in pixels for the current screen density. The int
            // result is widened to float on return, so the value never has a fraction.
            return getInt(context, "CONFIG", "TEXT_SIZE", context.getResources().getDimensionPixelSize(R.dimen.default_text_size));
        }

        public static void setLoginType(Context context, String type) {
            setString(context, "CONFIG", "LOGINTYPE", type);
        }
        public static String getLoginType(Context context) {
            return getString(context, "CONFIG", "LOGINTYPE", "");
        }

        /**
         * 로그인 한 계정
         */
        public static boolean isLogined(final Context context) {
            // False when absent, so a fresh install and a cleared CONFIG both read as logged out;
            // resetConfig writes false explicitly.
            return getBoolean(context, "CONFIG", "IS_LOGINED", false);
        }
        public static void  setLogined(final Context context, final boolean logined) {
            setBoolean(context, "CONFIG", "IS_LOGINED", logined);
        }

        /**
         * 임의의 키로 CONFIG 에 boolean 값 저장
         */
        public static void setFlag(Context context, String key, Boolean value) {
            // Writes straight into the CONFIG group, so a key equal to one used elsewhere in this
            // class, such as "IS_LOGINED", overwrites that value. setBooleanByKey above writes the
            // same way.
            setBoolean(context, "CONFIG", key, value);
        }

        /**
         * 목록 보기 형태 읽기
         */
        public static String getListViewCd(final Context context) {
            // Defaults to "1", unlike MAIN_VIEW_TYPE, which defaults to "0"; the two are separate
            // keys.
            return getString(context, "CONFIG", "LIST_VIEW_CD", "1");
        }

        /**
         * 목록 보기 형태 저장
         */
        public static void setListViewCd(final Context context, String value) {
            setString(context, "CONFIG", "LIST_VIEW_CD", value);
        }

        /**
         * "N" until a setter stores another value; resetConfig does not touch this key.
         */
        public static String getBusinessBuyYn(final Context context){
            return getString(context, "CONFIG", "KEY_IS_BUSINESS_BUY_YN", "N");
        }

        public static void  setBusinessBuyYn(final Context context, String value) {
            setString(context, "CONFIG", "KEY_IS_BUSINESS_BUY_YN", value);
        }


        /**
         * SUB_DOMAIN_NAME is separate from the SUB_DOMAIN key above; resetConfig empties both.
         */
        public static String getSubDomainName(final Context context){
            return getString(context, "CONFIG", "SUB_DOMAIN_NAME", "");
        }

        public static void  setSubDomainName(final Context context, String value) {
            setString(context, "CONFIG", "SUB_DOMAIN_NAME", value);
        }

        public static String getRndKey(final Context context){
            return getString(context, "CONFIG", "KEY_RNDKEY", "");
        }

        public static void  setRndKey(final Context context, String value) {
            setString(context, "CONFIG", "KEY_RNDKEY", value);
        }

        /**
         * PWD and KEY_PASSWORD are two separate keys, and setUserPassword writes a third,
         * KEY_USER_PASSWORD. Reading one never returns what was written under another.
         */
        public static String getPwd(final Context context){
            return getString(context, "CONFIG", "PWD", "");
        }

        public static String getPassword(final Context context){
            return getString(context, "CONFIG", "KEY_PASSWORD", "");
        }

        public static void  setPwd(final Context context, String value) {
            setString(context, "CONFIG", "PWD", value);
        }

        public static void  setPassword(final Context context, String value) {
            setString(context, "CONFIG", "KEY_PASSWORD", value);
        }

        /**
         * Kept as a string, "" when never set; resetConfig also empties UPDATE_CHECK_COUNT and
         * CURRENT_DATE, which have only setters here.
         */
        public static String getUpdateCheckDate(final Context context){
            return getString(context, "CONFIG", "UPDATE_CHECK_DATE", "");
        }

        public static void  setUpdateCheckDate(final Context context, String value) {
            setString(context, "CONFIG", "UPDATE_CHECK_DATE", value);
        }

        /**
         * These four start-screen flags have setters only in this class; resetConfig sets all of
         * them to true.
         */
        public static void  setUpdateShowAtStart(final Context context, final boolean b) { setBoolean(context, "CONFIG", "UPDATE_SHOW_AT_START", b); }
        public static void  setLimitShowAtStart(final Context context, final boolean b) { setBoolean(context, "CONFIG", "LIMIT_SHOW_AT_START", b); }
        public static void  setBannerShowAtStart(final Context context, final boolean b) { setBoolean(context, "CONFIG", "BANNER_SHOW_AT_START", b); }
        public static void  setReviewShowAtStart(final Context context, final boolean b) { setBoolean(context, "CONFIG", "REVIEW_SHOW_AT_START", b); }

        public static void  setUpdateCheckCount(final Context context, String value) {
            setString(context, "CONFIG", "UPDATE_CHECK_COUNT", value);
        }

        public static void  setCurrentDate(final Context context, String value) {
            setString(context, "CONFIG", "CURRENT_DATE", value);
        }

        public static void  setGwareUrl(final Context context, String value) {
            setString(context, "CONFIG", "GWARE_URL", value);
        }

        public static String getGwareUrl(final Context context){
            return getString(context, "CONFIG", "GWARE_URL", "");
        }

        /**
         * resetConfig stores "" here and "Y" in the refresh flag, so after a reset the token reads
         * empty.
         */
        public static void setFcmToken(Context context, String val) {
            setString(context, "CONFIG", "FCM_TOKEN", val);
        }

        public static String getFcmToken(Context context) {
            return getString(context, "CONFIG", "FCM_TOKEN", "");
        }

        public static void setFcmTokenRefreshYn(Context context, String val) {
            setString(context, "CONFIG", "KEY_FCM_TOKEN_REFRESH_YN", val);
        }

        public static String getFcmTokenRefreshYn(Context context) {
            // Defaults to "Y", the same value resetConfig writes, so a cleared group and a reset
            // group read alike.
            return getString(context, "CONFIG", "KEY_FCM_TOKEN_REFRESH_YN", "Y");
        }

        public static void setUserPassword(Context context, String val) {
            setString(context, "CONFIG", "KEY_USER_PASSWORD", val);
        }

        public static void setCategoryList(Context context, String val) {
            setString(context, "CONFIG", "KEY_CATEGORY_LIST", val);
        }

        public static String getCategoryList(Context context) {
            return getString(context, "CONFIG", "KEY_CATEGORY_LIST", "");
        }

        /**
         * Removes every CONFIG key, including DEVICE_ID, URLs and permission answers that
         * resetConfig keeps. It returns whatever clearPreferences reports.
         */
        public static boolean clearConfig(Context context){
            return clearPreferences(context, "CONFIG");
        }

        /**
         * Both fingerprint flags default to "N", and resetConfig writes "N" back to each.
         */
        public static String getFingerprintYn (Context context) {
            return getString(context, "CONFIG", "KEY_FINGERPRINT_YN", "N");
        }

        public static void  setFingerprintYn(final Context context, String val) {
            setString(context, "CONFIG", "KEY_FINGERPRINT_YN", val);
        }

        public static String getFingerprintErrorYn (Context context) {
            return getString(context, "CONFIG", "KEY_FINGERPRINT_ERROR_YN", "N");
        }

        public static void  setFingerprintErrorYn(final Context context, String val) {
            setString(context, "CONFIG", "KEY_FINGERPRINT_ERROR_YN", val);
        }

        /**
         * Plain int counter, 0 when absent; resetConfig writes 0 along with the fingerprint flags.
         */
        public static void setIncorrectCount(final Context context, int val) {
            setInt(context, "CONFIG", "KEY_INCORRECT_COUNT", val);
        }

        public static int getIncorrectCount(Context context) {
            return getInt(context, "CONFIG", "KEY_INCORRECT_COUNT", 0);
        }

        /**
         * clearAllPreferences sets this to false after clearing CONFIG.
         */
        public static void  setPermissionShow(final Context context, boolean value) {
            setBoolean(context, "CONFIG", "KEY_IS_PERMISSION_SHOW", value);
        }

        /**
         * The four permission-answer flags default to false. resetConfig leaves them as they are,
         * so only clearConfig or clearAllPreferences forgets an answer.
         */
        public static boolean isResponsePermissionsCamera(Context context) {
            return getBoolean(context, "CONFIG", "KEY_IS_RESPONSE_PERMISSIONS_CAMERA", false);
        }

        public static void setResponsePermissionsCamera(Context context, boolean val) {
            setBoolean(context, "CONFIG", "KEY_IS_RESPONSE_PERMISSIONS_CAMERA", val);
        }

        public static boolean isResponsePermissionsNotification(Context context) {
            return getBoolean(context, "CONFIG", "KEY_IS_RESPONSE_PERMISSIONS_NOTIFICATION", false);
        }

        public static void setResponsePermissionsNotification(Context context, boolean val) {
            setBoolean(context, "CONFIG", "KEY_IS_RESPONSE_PERMISSIONS_NOTIFICATION", val);
        }

        public static boolean isResponsePermissionsReadPhoneState(Context context) {
            return getBoolean(context, "CONFIG", "KEY_IS_RESPONSE_PERMISSIONS_READ_PHONE_STATE", false);
        }

        public static void setResponsePermissionsReadPhoneState(Context context, boolean val) {
            setBoolean(context, "CONFIG", "KEY_IS_RESPONSE_PERMISSIONS_READ_PHONE_STATE", val);
        }

        public static boolean isResponsePermissionsWriteExternalStorage(Context context) {
            return getBoolean(context, "CONFIG", "KEY_IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE", false);
        }

        public static void setResponsePermissionsWriteExternalStorage(Context context, boolean val) {
            setBoolean(context, "CONFIG", "KEY_IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE", val);
        }

        /**
         * The key is CONTRACT_CHANGE, not a name derived from the method, so search by that key to
         * find readers.
         */
        public static void setRegistStatus(Context context, boolean val) {
            setBoolean(context, "CONFIG", "CONTRACT_CHANGE", val);
        }

        /**
         * resetConfig empties both this uuid and KEY_RNDKEY.
         */
        public static void setEnageUuid(Context context, String val) { setString(context, "CONFIG", "KEY_ENAGE_UUID", val);}

        public static String getEnageUuid(Context context) {
            return getString(context, "CONFIG", "KEY_ENAGE_UUID", "");
        }
        /**
         * "N" until "Y" is stored.
         */
        public static String getShowCoachmarkYn(final Context context){
            return getString(context, "CONFIG", "SHOW_COACHMARK_YN", "N");
        }

        public static void setShowCoachmarkYn(Context context, String val) {

            setString(context, "CONFIG", "SHOW_COACHMARK_YN", val);
        }

        public static void setShowNamecardBanner(Context context, boolean val) {
            setBoolean(context, "CONFIG", "IS_SHOW_NAMECARD_BANNER", val);
        }

        public static void setShowIdCard(Context context, boolean val) {
            setBoolean(context, "CONFIG", "IS_SHOW_ID_CARD", val);
        }

        public static String getMenuInfo(final Context context) {
            return getString(context, "CONFIG", "MENU_INFO", "");
        }

        /**
         * resetConfig writes "" here, not a language code, so readers of FLOW_LANGUAGE must accept
         * an empty value.
         */
        public static void  setFlowLanguage(final Context context, final String flowLanguage) {
            setString(context, "CONFIG", "FLOW_LANGUAGE", flowLanguage);
        }

        public static void  setEmailCertComplete(final Context context, final String emailCertCompletePage) {
            setString(context, "CONFIG", "EMAIL_CERT_COMPLETE", emailCertCompletePage);
        }

        public static void  setLoginPermissionActivity(final Context context, boolean value) {
            setBoolean(context, "CONFIG", "KEY_IS_LOGIN_PERMISSION_ACTIVITY", value);
        }

        /**
         * Empty string when absent; resetConfig writes "" so the step starts over after a reset.
         */
        public static void  setFlowaccountCertStep(final Context context, final String step) {
            setString(context, "CONFIG", "FLOWACCOUNT_CERT_STEP", step);
        }

        public static String getFlowaccountCertStep(final Context context) {
            return getString(context, "CONFIG", "FLOWACCOUNT_CERT_STEP", "");
        }

        /**
         * Boolean key LOGIN_BY_INVITE; resetConfig does not touch it.
         */
        public static void  setLoginByInvite(final Context context, boolean isLoginByInvite) {
            setBoolean(context, "CONFIG", "LOGIN_BY_INVITE", isLoginByInvite);
        }

        @Deprecated
        public static void  setLoginByInviteReferrer(final Context context, final String inviteReferrer) {
            setString(context, "CONFIG", "LOGIN_BY_INVITE_REFERRER", inviteReferrer);
        }

        /**
         * Still called by resetConfig, which writes false to AUTOLOGIN_YN.
         */
        @Deprecated
        public static void  setAutoLogin(final Context context, final boolean autoLogin) {
            setBoolean(context, "CONFIG", "AUTOLOGIN_YN", autoLogin);
        }

        /**
         * The context must be a BaseActivity whose application context is a Collabo; otherwise the
         * casts below throw ClassCastException. It overwrites chosen CONFIG keys instead of
         * clearing the group, so keys it never names, such as DEVICE_ID, the server addresses,
         * SESSION_KEY and the permission answers, keep their values.
         */
        public static void resetConfig(Context context) {
            setSubDomain(context, "");
            setTeamDomain(context, "");
            setSubDomainName(context, "");
            setUserId(context, "");
            setUserPassword(context, "");
            setUserName(context, "");
            setPwd(context, "");
            setLogined(context, false);
            setLoginType(context, "");
            setFlowaccountCertStep(context, "");
            setAutoLogin(context, false);

            // Writing true lets each start-screen prompt show again at the next start.
            setNoticeShowAtStart(context, true);
            setReviewShowAtStart(context, true);
            setUpdateShowAtStart(context, true);
            setLimitShowAtStart(context, true);
            setBannerShowAtStart(context, true);

            // The token is emptied and the refresh flag set to "Y" in the same step so they stay
            // consistent.
            setFcmToken(context, "");
            setFcmTokenRefreshYn(context, "Y");

            // 자동업데이트 파라미터
            setUpdateCheckCount(context, "");
            // These three update parameters are emptied together.
            setUpdateCheckDate(context, "");
            setCurrentDate(context, "");

            // 생체인증
            setPassword(context, "");
            // Resets the fingerprint flags and incorrect count along with KEY_PASSWORD above.
            setFingerprintYn(context, "N");
            setFingerprintErrorYn(context, "N");
            setIncorrectCount(context, 0);

            // 값 초기화 관련
            setTeamJoinStts(context, ""); // 가입 상태값 초기화
            // These are written rather than removed: the namecard banner is set to show (true) and
            // the ID card set to hidden (false).
            setShowNamecardBanner(context, true);
            setShowIdCard(context, false);
            setFlowLanguage(context, "");

            setEnageUuid(context, "");
            setRndKey(context, "");

            // 협업 객체 초기화
            BaseActivity activity = (BaseActivity)context;
            // The cast on the line above fails for an application or service context, and only
            // after the CONFIG writes above have already happened.
            Collabo collabo = activity.getCollabo();
            // Runs after the CONFIG writes, so any code it triggers that reads these preferences
            // already sees the reset values.
            collabo.resetState();

            // 푸시 초기화
            BizPref.Push.clearPush(context);

            // 전체 필터 초기화
            BizPref.AllFilter.clearAllFilter(context);

            // 프로젝트 필터 초기화
            BizPref.ProjectFilter.clearProjectFilter(context);

            // Sets the badge count to 0 through UIUtils, matching the pending count cleared below.
            UIUtils.setBadgeCount(context,0);

            // The application context must be a Collabo for this cast to succeed.
            Collabo collaboApplication = (Collabo)context.getApplicationContext();
            collaboApplication.setPendingCount(0);
            NotificationManager notiManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes every notification this app has posted, not only those from the signed-out
            // account.
            notiManager.cancelAll();
        }
    }

    /**
     * Uses the group name TOTURIAL; neither reset path clears it, so these answers outlast a
     * logout.
     */
    public static class Tutorial {
        /**
         * The "Y"/"N" defaults differ by key: the popup and tooltip keys default to "N", while the
         * two NEXT_DONOT_SHOW keys default to "Y".
         */
        public static String getDirectInviteParticipantPopup(final Context context) {
            return getString(context, "TOTURIAL", "DIRECT_INVITE_PARTICIPANT_POPUP", "N");
        }

        public static void  setDirectInviteParticipantPopup(final Context context, final String isDoNotMore) {
            setString(context, "TOTURIAL", "DIRECT_INVITE_PARTICIPANT_POPUP", isDoNotMore);
        }

        public static String getParticipantToolTipYn(final Context context) {
            return getString(context, "TOTURIAL", "PARTICIPANT_TOOL_TIP_YN", "N");
        }

        public static String getNextDonotShowAtCreateCollabo(final Context context) {
            return getString(context, "TOTURIAL", "NEXT_DONOT_SHOW_AT_CREATE_COLLABO", "Y");
        }

        public static void  setNextDonotShowAtCreateCollabo(final Context context, final String isDoNotMore) {
            setString(context, "TOTURIAL", "NEXT_DONOT_SHOW_AT_CREATE_COLLABO", isDoNotMore);
        }

        public static String getNextDonotShowAtWriteSchedule(final Context context) {
            return getString(context, "TOTURIAL", "NEXT_DONOT_SHOW_AT_WRITE_SCHEDULE", "Y");
        }

        public static void  setNextDonotShowAtWriteSchedule(final Context context, final String isDoNotMore) {
            setString(context, "TOTURIAL", "NEXT_DONOT_SHOW_AT_WRITE_SCHEDULE", isDoNotMore);
        }

        public static String getShowCoachmarkInDetailView(final Context context) {
            return getString(context, "TOTURIAL", "SHOW_COACHMARK_IN_DETAILVIEW", "N");
        }

        public static void  setShowCoachmarkInDetailView(final Context context, final String isShowCoachmark) {
            setString(context, "TOTURIAL", "SHOW_COACHMARK_IN_DETAILVIEW", isShowCoachmark);
        }

    }

    public static class Device {
    }

    /**
     * The PUSH group is cleared as a whole by both clearAllPreferences and resetConfig, so every
     * value falls back to the defaults below afterwards.
     */
    public static class Push{

        public static void setPushUseYn(final Context context, String val) {
            setString(context, "PUSH", "PUSH_USE_YN", val);
        }
        public static String getPushUseYn(final Context context) {
            // Push use, chat, vibrate and sound all default to "Y", so they count as on until "N"
            // is stored.
            return getString(context, "PUSH", "PUSH_USE_YN", "Y");
        }


        public static void setPushChatYn(final Context context, String val) {
            setString(context, "PUSH", "PUSH_CHAT_YN", val);
        }
        public static String getPushChatYn(final Context context) {
            return getString(context, "PUSH", "PUSH_CHAT_YN", "Y");
        }

        public static void setPushVibrateYn(final Context context, String val) {
            setString(context, "PUSH", "PUSH_VIBRATE_YN", val);
        }
        public static String getPushVibrateYn(final Context context) {
            return getString(context, "PUSH", "PUSH_VIBRATE_YN", "Y");
        }

        public static void setPushSoundYn(final Context context, String val) {
            setString(context, "PUSH", "PUSH_SOUND_YN", val);
        }
        public static String getPushSoundYn(final Context context) {
            return getString(context, "PUSH", "PUSH_SOUND_YN", "Y");
        }

        public static void setPushChatYnTime(final Context context, String val) {
            setString(context, "PUSH", "PUSH_CHAT_YN", val);
        }
        public static String getPushChatYnTime(final Context context) {
            return getString(context, "PUSH", "PUSH_CHAT_YN", "0600");
        }

        public static void  setPushScreenOn(final Context context, String value) {
            setString(context, "PUSH", "PUSH_SCREEN_ON", value);
        }
        public static String getPushScreenOn(Context context){
            // Stored as the string "0" by default, not a boolean.
            return getString(context, "PUSH", "PUSH_SCREEN_ON", "0");
        }

        public static void  setPushSnoozeYn(final Context context, String value) {
            setString(context, "PUSH", "PUSH_SNOOZE_YN", value);
        }
        public static String getPushSnoozeYn(Context context){
            // The snooze switch defaults to "N"; its start and end are kept as strings, "2200" and
            // "0600" by default.
            return getString(context, "PUSH", "PUSH_SNOOZE_YN", "N");
        }

        public static void  setPushSnoozeStart(final Context context, String value) {
            setString(context, "PUSH", "PUSH_SNOOZE_START", value);
        }
        public static String getPushSnoozeStart(Context context){
            return getString(context, "PUSH", "PUSH_SNOOZE_START", "2200");
        }

        public static void  setPushSnoozeEnd(final Context context, String value) {
            setString(context, "PUSH", "PUSH_SNOOZE_END", value);
        }
        public static String getPushSnoozeEnd(Context context){
            return getString(context, "PUSH", "PUSH_SNOOZE_END", "0600");
        }

        //가장 최근 받은 push 저장 플래그
        public static boolean  isSavePush(final Context context) {
            return getBoolean(context, "PUSH", "IS_SAVE_PUSH", false);
        }
        /**
         * Removes every PUSH key and returns whatever clearPreferences reports.
         */
        public static boolean clearPush(Context context){
            return clearPreferences(context, "PUSH");
        }

    }


    /**
     * Filter state for the ALL_FILTER group. The getters and setters take an Activity, while the
     * clear method takes any Context.
     */
    public static class AllFilter {

        public static boolean clearAllFilter(Context context){

            // After this, FILTER_YN reads "N", every status and priority flag reads "Y", and the
            // order type reads "STTS".
            return clearPreferences(context, "ALL_FILTER");
        }

        public static void setFilterYn(Activity activity, String filterYn) {
            setString(activity, "ALL_FILTER", "FILTER_YN", filterYn);
        }

        public static String getFilterYn(Activity activity) {
            // "N" by default, so filtering reads as off until set.
            return getString(activity, "ALL_FILTER", "FILTER_YN", "N");
        }

        public static void setFilterGb(Activity activity, String filterGb) {
            setString(activity, "ALL_FILTER", "FILTER_GB", filterGb);
        }

        public static String getFilterGb(Activity activity) {
            // FILTER_GB defaults to "1", and FILTER_START and FILTER_END default to "0", all as
            // strings.
            return getString(activity, "ALL_FILTER","FILTER_GB", "1");
        }

        public static void setFilterStart(Activity activity, String filterStart) {
            setString(activity, "ALL_FILTER", "FILTER_START", filterStart);
        }

        public static String getFilterStart(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_START", "0");
        }

        public static void setFilterEnd(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_END", filterEnd);
        }

        public static String getFilterEnd(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_END", "0");
        }

        public static void setFilterSttsProgress(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_STTS_PROGRESS", filterEnd);
        }

        public static String getFilterSttsProgress(Activity activity) {
            // The five status flags and five priority flags all default to "Y", so a cleared group
            // includes every status and priority.
            return getString(activity, "ALL_FILTER", "FILTER_STTS_PROGRESS", "Y");
        }

        public static void setFilterSttsHold(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_STTS_HOLD", filterEnd);
        }

        public static String getFilterSttsHold(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_STTS_HOLD", "Y");
        }

        public static void setFilterSttsRequest(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_STTS_REQUEST", filterEnd);
        }

        public static String getFilterSttsRequest(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_STTS_REQUEST", "Y");
        }

        public static void setFilterSttsFeedback(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_STTS_FEEDBACK", filterEnd);
        }

        public static String getFilterSttsFeedback(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_STTS_FEEDBACK", "Y");
        }

        public static void setFilterSttsComplete(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_STTS_COMPLETE", filterEnd);
        }

        public static String getFilterSttsComplete(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_STTS_COMPLETE", "Y");
        }

        public static void setFilterPriorityHigh(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_PRIORITY_HIGH", filterEnd);
        }

        public static String getFilterPriorityHigh(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_PRIORITY_HIGH", "Y");
        }

        public static void setFilterPriorityNormal(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_PRIORITY_NORMAL", filterEnd);
        }

        public static String getFilterPriorityNormal(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_PRIORITY_NORMAL", "Y");
        }

        public static void setFilterPriorityLow(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_PRIORITY_LOW", filterEnd);
        }

        public static String getFilterPriorityLow(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_PRIORITY_LOW", "Y");
        }

        public static void setFilterPriorityUrgency(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_PRIORITY_URGENCY", filterEnd);
        }

        public static String getFilterPriorityUrgency(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_PRIORITY_URGENCY", "Y");
        }

        public static void setFilterPriorityNone(Activity activity, String filterEnd) {
            setString(activity, "ALL_FILTER", "FILTER_PRIORITY_NONE", filterEnd);
        }

        public static String getFilterPriorityNone(Activity activity) {
            return getString(activity, "ALL_FILTER", "FILTER_PRIORITY_NONE", "Y");
        }

        public static void setFilterOrderType(Activity activity, String val) {
            setString(activity, "ALL_FILTER", "FILTER_ORDER_TYPE", val);
        }

        public static String getFilterOrderType(Activity activity) {
            // Defaults to "STTS" when no order type is stored.
            return getString(activity, "ALL_FILTER", "FILTER_ORDER_TYPE", "STTS");
        }

    }

    /**
     * Same keys and defaults as AllFilter, but in the PROJECT_FILTER group, so the two filters
     * stay independent; a key or default change in one needs the same change in the other.
     */
    public static class ProjectFilter {

        public static boolean clearProjectFilter(Context context){

            // Leaves ALL_FILTER untouched; clearAllPreferences and resetConfig call both clears.
            return clearPreferences(context, "PROJECT_FILTER");
        }

        public static void setFilterYn(Activity activity, String filterYn) {
            setString(activity, "PROJECT_FILTER", "FILTER_YN", filterYn);
        }

        public static String getFilterYn(Activity activity) {
            // "N" when absent, the same as in AllFilter.
            return getString(activity, "PROJECT_FILTER", "FILTER_YN", "N");
        }

        public static void setFilterGb(Activity activity, String filterGb) {
            setString(activity, "PROJECT_FILTER", "FILTER_GB", filterGb);
        }

        public static String getFilterGb(Activity activity) {
            // Defaults match AllFilter: "1" for FILTER_GB and "0" for start and end.
            return getString(activity, "PROJECT_FILTER","FILTER_GB", "1");
        }

        public static void setFilterStart(Activity activity, String filterStart) {
            setString(activity, "PROJECT_FILTER", "FILTER_START", filterStart);
        }

        public static String getFilterStart(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_START", "0");
        }

        public static void setFilterEnd(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_END", filterEnd);
        }

        public static String getFilterEnd(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_END", "0");
        }

        public static void setFilterSttsProgress(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_STTS_PROGRESS", filterEnd);
        }

        public static String getFilterSttsProgress(Activity activity) {
            // Each status and priority flag reads "Y" after the group is cleared.
            return getString(activity, "PROJECT_FILTER", "FILTER_STTS_PROGRESS", "Y");
        }

        public static void setFilterSttsHold(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_STTS_HOLD", filterEnd);
        }

        public static String getFilterSttsHold(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_STTS_HOLD", "Y");
        }

        public static void setFilterSttsRequest(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_STTS_REQUEST", filterEnd);
        }

        public static String getFilterSttsRequest(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_STTS_REQUEST", "Y");
        }

        public static void setFilterSttsFeedback(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_STTS_FEEDBACK", filterEnd);
        }

        public static String getFilterSttsFeedback(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_STTS_FEEDBACK", "Y");
        }

        public static void setFilterSttsComplete(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_STTS_COMPLETE", filterEnd);
        }

        public static String getFilterSttsComplete(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_STTS_COMPLETE", "Y");
        }

        public static void setFilterPriorityHigh(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_HIGH", filterEnd);
        }

        public static String getFilterPriorityHigh(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_HIGH", "Y");
        }

        public static void setFilterPriorityNormal(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_NORMAL", filterEnd);
        }

        public static String getFilterPriorityNormal(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_NORMAL", "Y");
        }

        public static void setFilterPriorityLow(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_LOW", filterEnd);
        }

        public static String getFilterPriorityLow(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_LOW", "Y");
        }

        public static void setFilterPriorityUrgency(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_URGENCY", filterEnd);
        }

        public static String getFilterPriorityUrgency(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_URGENCY", "Y");
        }

        public static void setFilterPriorityNone(Activity activity, String filterEnd) {
            setString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_NONE", filterEnd);
        }

        public static String getFilterPriorityNone(Activity activity) {
            return getString(activity, "PROJECT_FILTER", "FILTER_PRIORITY_NONE", "Y");
        }

        public static void setFilterOrderType(Activity activity, String val) {
            setString(activity, "PROJECT_FILTER", "FILTER_ORDER_TYPE", val);
        }

        public static String getFilterOrderType(Activity activity) {
            // "STTS" by default, the same as AllFilter.
            return getString(activity, "PROJECT_FILTER", "FILTER_ORDER_TYPE", "STTS");
        }

    }
}
