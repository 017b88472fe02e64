/*
 * Handles incoming Firebase push messages. onMessageReceived drops a message when no login type is
 * stored, always refreshes badge counts through updateBadge, and, only when _show_yn is "Y", posts
 * a status-bar notification and then a toast or popup. Badge and screen state are shared through
 * the Collabo application object, which updateBadge writes and then reads back for its broadcast.
 * showNotification records the message's _c as the current screen, which the next message's
 * updateBadge uses to decide whether to clear notifications.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.List;

public class CollaboFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * Every notification posted here uses this one id, so a new message replaces the notification
	 * already shown instead of adding another.
	 */
	public static int notificationId = 7841690;

	/**
	 * 뱃지 카운트 개수 표시 및 뱃지 카운트 변경시 알림(broadcast)
	 */
	private void updateBadge(RemoteMessage remoteMessage) {
		try {
			// Both counts arrive as numeric strings; an empty or absent value counts as 0 below.
			String strNotiBadge = remoteMessage.getData().get("_badge");
			String strChattingBadge = remoteMessage.getData().get("_chat_badge");
			((Collabo) getApplication()).setProjectId(strNotiBadge);

			//현재 액티비티 클래스 명 확인 (deprecation)
			ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
			ActivityManager.RunningTaskInfo runningTaskInfo = list.get(0);
			ComponentName componentName = runningTaskInfo.topActivity;
			String activityName = componentName.getClassName();

			//채팅목록 화면이 아닐 경우 채팅 뱃지 값을 저장한 뒤 다시 가져온다.
			if(!activityName.equals(ChattingListActivity.class.getName())) {
				((Collabo) getApplication()).setThreadId(strChattingBadge);
				// The chat count is stored only when the first running task's top activity is not
				// the chatting list; on that screen the total below uses the incoming count while
				// the broadcast sends the value stored earlier.
				strChattingBadge = ((Collabo) getApplication()).getThreadId();
			}

			//채팅 뱃지 카운트 개수
			int chattingBadgeCnt = 0;
			// A non-numeric count makes parseInt throw; the catch then skips the badge update and
			// the notification clearing, but the broadcast below is still sent.
			if(!TextUtils.isEmpty(strChattingBadge))
				chattingBadgeCnt = Integer.parseInt(strChattingBadge);

			//알림 뱃지 카운트 개수
			int notiBadgeCnt = 0;
			if(!TextUtils.isEmpty(strNotiBadge))
				notiBadgeCnt = Integer.parseInt(strNotiBadge);

			//전체 뱃지 카운트
			int totalBadgeCnt = notiBadgeCnt + chattingBadgeCnt;

			// For example, _badge "3" and _chat_badge "2" give a launcher badge of "5".
			UIUtils.setBadgeCount(this, Integer.toString(totalBadgeCnt));

			// This is the screen code stored by an earlier message's showNotification, since
			// onMessageReceived calls this method before showNotification for the same message.
			String controlCode = ((Collabo) getApplication()).getCurrentScreen();
			NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			PrintLog.printSingleLog("PUSH", "controlCode >> " +controlCode);
			PrintLog.printSingleLog("PUSH", "chattingBadge >> " +chattingBadgeCnt);
			PrintLog.printSingleLog("PUSH", "notiBadge >> " +notiBadgeCnt);
			PrintLog.printSingleLog("PUSH", "strNotiBadge >> " +strNotiBadge);
			PrintLog.printSingleLog("PUSH", "strChattingBadge >> " +strChattingBadge);

			//채팅방에서 가져온 뱃지카운트가 0이고, 채팅상세화면인 경우와
			// 알림에서 가져온 뱃지카운트가 0이고, 채팅 이외 화면인 경우
			// 해당 푸시 알림을 제거한다.

			if((!TextUtils.isEmpty(controlCode) && controlCode.contains("CHAT_DTL") && chattingBadgeCnt == 0) //채팅방내 읽었을 경우
					|| (!TextUtils.isEmpty(controlCode) && !controlCode.contains("CHAT_DTL") && notiBadgeCnt == 0)) { //알림을 읽었을 경우
				// For example, a stored code containing CHAT_DTL with a chat count of 0, or any
				// other code with a notification count of 0, removes all of the app's
				// notifications; an empty code removes none.
				notiManager.cancelAll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//브로드캐스트 전송
		Intent intent = new Intent();
		// The values come from the application object, not from this message, and are sent even
		// when parsing failed above.
		intent.putExtra("notification_badge_cnt", ((Collabo) getApplication()).getProjectId());
		intent.putExtra("contact_badge_cnt", ((Collabo) getApplication()).getChatId());
		intent.putExtra("chatting_badge_cnt", ((Collabo) getApplication()).getThreadId());
		intent.setAction("team.flow.GTalkEnt.com.brilalin.collabo.intent.action.CHANGED_BADGE_COUNT");
		intent.putExtra("badge_update", true);

		LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
	}

	/**
	 * Returns the class name of the top activity of the first running task, or an empty string
	 * when that task has no running activities.
	 */
	private String getTopActivityName() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(5);

		if (runningTasks.get(0).numRunning > 0) {
			return runningTasks.get(0).topActivity.getClassName();
		} else
			return "";
	}

	private void showPushPopup(RemoteMessage remoteMessage) {
		//기기 잠금 또는 화면이 꺼져있을 경우에는 푸시 팝업을 화면에 표시하고 그렇지 않을 경우에는 토스트 형태로 동작한다.
		final String msg = remoteMessage.getData().get("_d");
		String controlCode = remoteMessage.getData().get("_c");
		String roomSrno = remoteMessage.getData().get("_room_srno");

		//메시지가 없는 경우 종료한다.
		if(TextUtils.isEmpty(msg)) return;

		boolean bScreenOn = ((PowerManager) getSystemService(Context.POWER_SERVICE)).isInteractive();

		PrintLog.printSingleLog("PUSH", "is screen on >> " + bScreenOn);
		PrintLog.printSingleLog("PUSH", "top activity name >> " + getTopActivityName());
		PrintLog.printSingleLog("PUSH", "top activity name push popup activity >> " + (getTopActivityName().equals(PushPopupActivity.class.getName())));
		// 0 : 항상  1 : 화면 온  2 : 끄기
		PrintLog.printSingleLog("PUSH", "getPushScreenOnType (0: 항상, 1: 화면 온, 2: 끄기) >> " + BizPref.Push.getPushScreenOn(this));

		// 2로 값이 설정된 경우, 푸시를 화면에 표시하지 않는다.
		if( BizPref.Push.getPushScreenOn(this).equals("2")) {
			return;
		}
		// With the screen interactive and the popup not already on top, a toast is shown;
		// otherwise the popup is started unless the preference is "1". For example, preference "1"
		// with the screen off shows nothing, and preference "0" with the screen off starts the
		// popup.
		if(((PowerManager) getSystemService(Context.POWER_SERVICE)).isInteractive() && !getTopActivityName().equals(PushPopupActivity.class.getName())) {
			//IF : 화면상에 알림창이 없다면...
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// PushToast is created inside the posted runnable, on the main looper's thread
					// rather than on the messaging callback's thread.
					PushToast pushToast = new PushToast(getApplicationContext());
					pushToast.showMessage(msg, 0);
				}
			});

			PrintLog.printSingleLog("PUSH", "PushToast >> screen on");
		}
		else {
			// 0 : 항상  1 : 화면 온  2 : 끄기
			if(BizPref.Push.getPushScreenOn(this).equals("1")) {
				return;
			}
			Intent intent = new Intent(CollaboFirebaseMessagingService.this, PushPopupActivity.class);
			intent.putExtra("_d", msg);
			intent.putExtra("_c", controlCode);
			intent.putExtra("_room_srno", roomSrno);
			// NEW_TASK is needed to start an activity from a service; SINGLE_TOP lets a popup
			// already on top take the new message instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
					Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(intent);

			PrintLog.printSingleLog("PUSH", "PushPopupActivity >> screen off");
		}


	}

	/**
	 * 알림 보여주기
	 */
	private void showNotification(RemoteMessage remoteMessage) {
		try {
			final String msg = remoteMessage.getData().get("_d");
			String controlCode = remoteMessage.getData().get("_c");
			String roomSrno = remoteMessage.getData().get("_room_srno");

			//메시지가 없는 경우 종료한다.
			if(TextUtils.isEmpty(msg)) return;

			PrintLog.printSingleLog("PUSH", "msg >> " +msg);
			PrintLog.printSingleLog("PUSH", "controlCode >> " +controlCode);
			PrintLog.printSingleLog("PUSH", "roomSrno >> " +roomSrno);

			//현재 보여지고 있는 화면 정보 세팅
			((Collabo) getApplicationContext()).setCurrentScreen(controlCode);

			NotificationManager notiManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

			//해당 액티비티 실행시 빈액티비티를 거쳐가면서 세팅해줄 내용들을 intent에 담아준다.
			Intent actIntent = new Intent(this, PushEmptyActivity.class);
			// Tapping the notification goes through PushEmptyActivity with the message's _c and
			// _room_srno; CLEAR_TOP removes activities above an existing instance of it.
			actIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			//해당 액티비티에서 필요한 값들을 받을 수 있도록 여기서 set해준다.
			actIntent.putExtra("_c", controlCode);
			actIntent.putExtra("_room_srno", roomSrno);

			//빈액티비티 셋팅
			PendingIntent actPendingIntent = PendingIntent.getActivity(this, 0, actIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			// The channel id must match the CHANNEL_NOTI channel that FlowNotificationManager
			// creates, or on Oreo and later the notification is not shown.
			NotificationCompat.Builder mBuilder =	new NotificationCompat.Builder(this, "CHANNEL_NOTI");
			mBuilder.setSmallIcon(R.drawable.push_icon)
					.setContentTitle(getString(R.string.app_name) + getString(R.string.text_notification))
					.setStyle(new NotificationCompat.BigTextStyle().bigText(msg)) //텍스트 라인 글자수 초과시 문장(라인)수가 자동으로 늘어나도록 하기위함.
					.setContentText(msg)
					.setLights(0x760B9C, 1000, 500)
					.setAutoCancel(true);

			// Request code 0 with FLAG_CANCEL_CURRENT replaces the previous pending intent, so a
			// tap delivers only the latest message's _c and _room_srno.
			mBuilder.setContentIntent(actPendingIntent);

			//오레오 미만 버전에서는 벨소리 모드와 설정에 따라 소리/진동 여부를 직접 정한다.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
				AudioManager mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
				AssetManager assetManager = getAssets();
				String filename = "audio/hello.mp3";
				// openFd throws if the asset cannot be opened; the catch below then skips notify,
				// so on these versions no notification appears.
				AssetFileDescriptor afd = assetManager.openFd(filename);
				MediaPlayer player = new MediaPlayer();
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				player.prepare();
				player.release();

				// Silent mode matches no case, so no defaults are set, and vibrate mode looks only
				// at the vibrate preference. For example, normal mode with vibrate "Y" and sound
				// "N" gives DEFAULT_VIBRATE only.
				switch(mAudioManager.getRingerMode()){
				case AudioManager.RINGER_MODE_VIBRATE :
					if(BizPref.Push.getPushVibrateYn(this).equals("Y"))
						mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
					break;
				case AudioManager.RINGER_MODE_NORMAL :
					if(BizPref.Push.getPushVibrateYn(this).equals("Y") && BizPref.Push.getPushSoundYn(this).equals("Y"))
						mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
					else if(BizPref.Push.getPushVibrateYn(this).equals("Y") )
						mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
					else if(BizPref.Push.getPushSoundYn(this).equals("Y"))
						mBuilder.setDefaults(Notification.DEFAULT_SOUND);

					break;
				}
			}

			//notification show (푸시 알림 화면상 보여주기)
			notiManager.notify(notificationId, mBuilder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 메시지 받을때
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		try {
			PrintLog.printSingleLog("PUSH", "login type: " + BizPref.Config.getLoginType(getApplicationContext()));
			// With no login type stored, the message is dropped before any badge update or
			// display.
			if("".equals(BizPref.Config.getLoginType(getApplicationContext()))){
				return;
			}

			// If _show_yn is absent this is null, and the equals call below throws into the catch
			// after the badge update has already run.
			String notiYN = remoteMessage.getData().get("_show_yn");
			PrintLog.printSingleLog("PUSH", "notiYN >> " + notiYN);
			PrintLog.printSingleLog("PUSH", "message >> " + remoteMessage.getData().get("_d"));
			PrintLog.printSingleLog("PUSH", "_chat_badge >> " + remoteMessage.getData().get("_chat_badge"));
			PrintLog.printSingleLog("PUSH", "_room_srno >> " + remoteMessage.getData().get("_room_srno"));

			//뱃지 카운트 개수 표시
			updateBadge(remoteMessage);

			// Badges are updated above for every message, but only "Y" shows it; showNotification
			// runs first because it stores the screen code that later badge updates read.
			if(notiYN.equals("Y")) {
				//알림창 푸시 show
				showNotification(remoteMessage);
				//토스트 형태 or popup 형태로 show
				showPushPopup(remoteMessage);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		PrintLog.printSingleLog("sds", "onNewToken // fmc token received");
		// Only stores the token and marks it refreshed with "Y"; no request is sent from here.
		BizPref.Config.setFcmToken(this, token);
		BizPref.Config.setFcmTokenRefreshYn(this, "Y");
	}

}
