package com.brilalin.bizplay.collabo.ga;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;

public class GAUtils {

    private class ScreenName {
    }

    public class MapType {
    }

    /**
     *
     * @param invitationKey null 또는 ""일 경우 결과값은 invt_key=""
     */
    public static Bundle addInvitationKey(Bundle bundle, String invitationKey) {
        // A null bundle is replaced with a new one, so the result is never null and the helpers
        // can be chained, e.g. addPostType(addFixedPostExtra(null, true), 0) holds both
        // "FixedPost"="1" and "type"="POST".
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A null key is stored as an empty string, so "invt_key" is always present in the bundle.
        if (invitationKey == null) {
            invitationKey = "";
        }

        bundle.putString("invt_key", invitationKey);

        return bundle;
    }

    /**
     * Any type outside 0..2 still writes "external_map_app", with an empty string as its value.
     */
    public static Bundle addExternalMapApp(Bundle bundle, int type) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        String param;

        /*  Map Type :
         *      0 : naver
         *      1 : daum
         *      2 : default
         * */
        switch (type) {
            case 0:
                param = "NAVER_MAP";
                break;
            case 1:
                param = "DAUM_MAP";
                break;
            case 2:
                param = "DEFAULT_MAP";
                break;
            default:
                param = "";
                break;
        }

        bundle.putString("external_map_app", param);

        return bundle;
    }

    public static Bundle addFixedPostExtra(Bundle bundle, boolean isFixed) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The flag is sent as the string "1" or "0", not as a boolean.
        bundle.putString("FixedPost", isFixed ? "1" : "0");

        return bundle;
    }

    /**
     * The codes are the ones returned by getPostViewType. Any other value writes "type" with an
     * empty string.
     */
    public static Bundle addPostType(Bundle bundle, int postViewLayoutType) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        String param;

        switch (postViewLayoutType) {
            case 0:
                param = "POST";
                break;
            case 1:
                param = "TODO";
                break;
            case 2:
                param = "SCHEDULE";
                break;
            default:
                param = "";
                break;
        }

        bundle.putString("type", param);

        return bundle;
    }

    /**
     * 파라미터 없는 이벤트 로그
     * @param context   Application Context
     * @param name      이벤트명
     */
    public static void logEvent(Context context, String name) {

        // Logs with an empty Bundle, not null.
        FirebaseAnalytics.getInstance(context).logEvent(name, new Bundle());

    }

    /**
     * 파라미터 있는 이벤트 로그
     * @param context   Application Context
     * @param name      이벤트명
     * @param bundle    Bundle로 이루어진 파라미터
     */
    public static void logEventWithBundle(Context context, String name, Bundle bundle) {

        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);

    }

    /**
     * 아무 동작도 하지 않음
     * @param context   Application Context
     * @param name      이벤트명
     */
    public static void logUnusedEvent(Context context, String name) {

    }

    /**
     * 아무 동작도 하지 않음
     * @param context   Application Context
     * @param name      이벤트명
     * @param bundle    Bundle로 이루어진 파라미터
     */
    public static void logUnusedEventWithBundle(Context context, String name, Bundle bundle) {

    }

    public static int getPostViewType(PostViewItem item) {

        int postViewLayoutType;

        if ("Y".equals(item.getTodoYn())) {
            postViewLayoutType = 1;
        } else if (item.getSchedules().size() > 0) {
            postViewLayoutType = 2;
        } else {
            postViewLayoutType = 0;
        }

        return postViewLayoutType;
    }

}
