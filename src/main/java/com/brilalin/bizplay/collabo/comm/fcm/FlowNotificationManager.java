/*
 * On Oreo and later, creates one notification channel group holding two channels. CHANNEL_NOTI has
 * default importance, lights and vibration, and private lock-screen content;
 * CHANNEL_NOTI_STATUS_BAR has low importance, no lights or vibration, and public lock-screen
 * content. createChannel does nothing once any channel group exists, so repeated calls create
 * nothing more, and CHANNEL_NOTI is the channel the messaging service posts to.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.brilalin.sws.comm.debug.PrintLog;

public class FlowNotificationManager {

    public static void createChannel(Context context) {
        PrintLog.printSingleLog("sds", "FlowNotificationManager createChannel call >> ");
        // Because the check is on the group count, later edits to these channel settings never
        // reach devices where a group already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O //채널생성부분 적용
                && getNotificationManager(context).getNotificationChannelGroups().size() == 0) {
            PrintLog.printSingleLog("sds", "FlowNotificationManager createChannel call >> oreo !! ");
            NotificationChannelGroup group = new NotificationChannelGroup("GTalk", "GTalk 그룹"); //여기서 첫번째 인자는 ID, 두번째는 채널 그룹의 이름임.
            getNotificationManager(context).createNotificationChannelGroup(group);

            NotificationChannel mNotificationChannel = new NotificationChannel("CHANNEL_NOTI", "채팅", NotificationManager.IMPORTANCE_DEFAULT); //여기서 첫번째 인자는 ID, 두번째는 채널명, 세번째 인자는 Channel-Importance
            mNotificationChannel.setDescription("채팅");
            mNotificationChannel.setGroup("GTalk");
            mNotificationChannel.setLightColor(Color.GREEN);
            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mNotificationChannel.enableVibration(true);

            getNotificationManager(context).createNotificationChannel(mNotificationChannel);

            //Notification Status Bar
            NotificationChannel statusBarNotificationChannel = new NotificationChannel("CHANNEL_NOTI_STATUS_BAR", "상태", NotificationManager.IMPORTANCE_LOW);
            statusBarNotificationChannel.setDescription("상태");
            statusBarNotificationChannel.setGroup("GTalk");
            statusBarNotificationChannel.enableLights(false);
            statusBarNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            statusBarNotificationChannel.enableVibration(false);

            getNotificationManager(context).createNotificationChannel(statusBarNotificationChannel);
        }
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
