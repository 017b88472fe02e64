/*
 * Posts and cancels status-bar notifications on one fixed channel id, with variants for done,
 * error, status with an optional indeterminate bar, determinate upload progress and indeterminate
 * upload. Each call builds a fresh notification and posts it under the caller's id, so reusing an
 * id replaces the earlier notification, for example a progress entry with a done one, and
 * cancelNotification with that id removes it.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brilalin.bizplay.collabo.R;

public class NotificationUtils {
    /**
     * Every builder here uses this channel id; on platforms with notification channels a channel
     * with this id has to exist for the notifications to appear.
     */
    static String channelId = "CHANNEL_NOTI_STATUS_BAR";

    public static void cancelNotification(Context context, int notificationId){
        NotificationManagerCompat notificationManager  = NotificationManagerCompat.from(context);
        notificationManager.cancel(notificationId);
    }

    /**
     * 완료시 노티피케이션 (퍼스트 라인 - 간단한 메시지)
     * @param context 엑티비티
     * @param title 타이틀
     * @param txt 설명
     * @param notificationId 아이디
     */
    public static void showDoneNotification(Context context, String title, String txt, int notificationId){
        // Posts under notificationId, replacing any notification already shown with that id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon( R.drawable.ic_done_white_24dp)
                .setContentTitle( title)
                .setContentText( txt)
                .setAutoCancel(true);
        //creating notification
        NotificationManagerCompat notificationManager  = NotificationManagerCompat.from(context);
        notificationManager.notify( notificationId, builder.build());
    }

    /**
     * 진행 상태 노티피케이선 - 퍼스트 라인
     * @param context 엑티비티
     * @param title 타이틀
     * @param txt 설명 - 빈 문자열이면 설정하지 않음
     * @param isShowProgress 진행 막대 표시 여부
     * @param notificationId 노티피케이션 아이디
     */
    public static void showStatusNotification(Context context, String title, String txt, boolean isShowProgress, int notificationId){
        // Delegates building to buildNotification with the done icon, so an empty txt leaves the
        // content text unset.
        NotificationCompat.Builder builder = buildNotification(context, title, txt, R.drawable.ic_done_white_24dp, isShowProgress);
        //creating notification
        NotificationManagerCompat notificationManager  = NotificationManagerCompat.from(context);
        notificationManager.notify( notificationId, builder.build());
    }

    /**
     * 에러 표시 노티피케이션
     * @param context 엑티비티
     * @param title 타이틀
     * @param txt 설명
     * @param notificationId 노티피케이션 아이디
     */
    public static void showErrorNotification(Context context, String title, String txt, int notificationId){
        // Not marked ongoing, so the user can swipe it away; the ticker repeats the title.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon( R.drawable.ic_error_outline_white_24dp)
                .setContentTitle( title)
                .setContentText( txt)
                .setTicker( title)
                .setOngoing(false);
        //creating notification
        NotificationManagerCompat notificationManager  = NotificationManagerCompat.from(context);
        notificationManager.notify( notificationId, builder.build());
    }

    /**
     * With isShowProgress true the notification shows an indeterminate bar, since max and progress
     * are 0, and is ongoing so it cannot be swiped away; false removes the bar and the ongoing
     * flag.
     */
    private static NotificationCompat.Builder buildNotification(Context context, String title, String txt, int iconResId, boolean isShowProgress){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon( iconResId)
                .setContentTitle( title);

        if( !TextUtils.isEmpty(txt)){
            builder.setContentText( txt);
        }

        builder.setTicker( title);

        builder.setProgress(0, 0, isShowProgress);
        builder.setOngoing( isShowProgress);
        builder.setAutoCancel(true);
        return builder;
    }

    public static void showProgressNotification(Context context, String title, String txt, boolean isShowProgress, int notificationId, int max, int progress){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon( android.R.drawable.stat_sys_upload)
                .setContentTitle( title)
                .setAutoCancel(true);
        // Determinate bar at progress out of max, e.g. 30 of 100 fills it to 30 percent; posting
        // again under the same id with a higher progress advances the same bar.
        builder.setProgress(max, progress, false);
        //creating notification
        NotificationManagerCompat notificationManager  = NotificationManagerCompat.from(context);
        notificationManager.notify( notificationId, builder.build());
    }
    public static void showIndeterminateNotification(Context context, String title, String txt, boolean isShowProgress, int notificationId){
        // The bar is indeterminate, so the 100 and 0 values are not shown; ongoing keeps it in
        // place until it is replaced under the same id or removed through cancelNotification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon( android.R.drawable.stat_sys_upload)
                .setContentTitle( title)
                .setContentText( txt)
                .setProgress(100, 0, true)
                .setOngoing(true)
                .setAutoCancel(true);
        //creating notification
        NotificationManagerCompat notificationManager  = NotificationManagerCompat.from(context);
        notificationManager.notify( notificationId, builder.build());
    }
}
