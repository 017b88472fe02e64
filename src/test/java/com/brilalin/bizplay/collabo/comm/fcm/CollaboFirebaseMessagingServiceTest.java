package com.brilalin.bizplay.collabo.comm.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Push messages: a push posts the app's notification and badge, and tapping it opens the right screen. */
@RunWith(RobolectricTestRunner.class)
public class CollaboFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        BizPref.Config.setLoginType(app, "1");
        FlowNotificationManager.createChannel(app);
        // the app is in front, as on a device that receives the push
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(app, MaterialSlideMenuActivity.class);
        task.numRunning = 1;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static RemoteMessage push(String text, String control, String room) {
        return new RemoteMessage.Builder("app").addData("_d", text).addData("_c", control).addData("_room_srno", room)
                .addData("_show_yn", "Y").addData("_badge", "3").addData("_chat_badge", "2").build();
    }

    /** Taps the notification: its pending intent starts PushEmptyActivity, which routes the push. */
    private Intent tap(Notification notification) {
        Intent relay = shadowOf(notification.contentIntent).getSavedIntent();
        Activity empty = Robolectric.buildActivity(PushEmptyActivity.class, relay).create().get();
        return shadowOf(empty).getNextStartedActivity();
    }

    @Test
    public void chatPushPostsNotificationAndOpensRoom() {
        Robolectric.setupService(CollaboFirebaseMessagingService.class).onMessageReceived(push("Bob: lunch?", "CHAT_DTL|1|0", "7"));

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Bob: lunch?", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("3", ((Collabo) app).getProjectId());

        Intent opened = tap(posted.get(0));
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", roomOf(opened));
    }

    private String roomOf(Intent intent) {
        Extra_Chat extra = new Extra_Chat(Robolectric.buildActivity(Activity.class).get(), intent);
        return extra.param.getRoomSrno();
    }

    @Test
    public void postPushOpensThePost() {
        Robolectric.setupService(CollaboFirebaseMessagingService.class).onMessageReceived(push("New reply", "POST_DTL|12|34", ""));

        Intent opened = tap(shadowOf(notifications).getAllNotifications().get(0));
        assertEquals(PostDetailView.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void pushWithoutTextOrLoginPostsNothing() {
        Robolectric.setupService(CollaboFirebaseMessagingService.class).onMessageReceived(push("", "CHAT_DTL|1|0", "7"));
        BizPref.Config.setLoginType(app, "");
        Robolectric.setupService(CollaboFirebaseMessagingService.class).onMessageReceived(push("Hi", "CHAT_DTL|1|0", "7"));

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
