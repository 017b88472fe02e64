/*
 * Shows and edits the user's push-notification preferences and keeps three copies in step: the
 * BizPref.Push values, the switches and labels on screen, and the server record, which is read
 * with COLABO2_SET_R101 and updated with COLABO2_SET_U101. On start the screen is drawn from
 * stored preferences and the server copy is requested; applyServerSettings writes the reply into
 * preferences and redraws. Each user change is written to preferences before sendPushUpdate reads
 * it back and sends it. From API 26 the sound, vibration and popup state comes from the system
 * channel CHANNEL_NOTI, and coming back from that channel's system screen copies its state into
 * preferences and the server.
 */
package com.brilalin.bizplay.collabo.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ;
import com.brilalin.sws.comm.util.Convert;

import org.json.JSONException;

public class NotificationSetting extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.allNotificationSwitch)
    SwitchCompat allNotificationSwitch;
    @BindView(R.id.llNotification)
    LinearLayout llNotification;
    @BindView(R.id.chatNotificationSwitch)
    SwitchCompat chatNotificationSwitch;
    @BindView(R.id.llChannelNotification)
    LinearLayout llChannelNotification;
    @BindView(R.id.tvChannelChatting)
    TextView tvChannelChatting;
    @BindView(R.id.llNotificationInfo)
    LinearLayout llNotificationInfo;
    @BindView(R.id.llNotificationPopup)
    LinearLayout llNotificationPopup;
    @BindView(R.id.tvPopup)
    TextView tvPopup;

    @BindView(R.id.llAlarmPopupOption)
    LinearLayout llAlarmPopupOption;

    @BindView(R.id.soundSwitch)
    SwitchCompat soundSwitch;
    @BindView(R.id.vibrateSwitch)
    SwitchCompat vibrateSwitch;
    @BindView(R.id.llSnooze)
    LinearLayout llSnooze;
    @BindView(R.id.snoozeSwitch)
    SwitchCompat snoozeSwitch;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Opens the system settings page for CHANNEL_NOTI from onViewClick and hands the return to
     * onSettingsResult. It is registered in the constructor because AndroidX accepts
     * registerForActivityResult only before the activity reaches STARTED; registering it later,
     * for example on a click, would throw.
     */
    private ActivityResultLauncher<Intent> settingsLauncher;

    public NotificationSetting(){
        // The result contents are ignored. Any return from the launched screen starts the channel
        // read, because the system page reports nothing back.
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onSettingsResult(result);
                }
        );
    }

    /**
     * Returns true after showing a notice dialog when start and end are the same string, and true
     * means the choice is rejected. Both time pickers then return without saving or sending. Only
     * equality is checked: "0900" against "0900" is rejected, while a start later than the end,
     * such as "2300" to "0700", is accepted.
     */
    private boolean validateTimeRange(String start, String end) {
        if (start.equals(end)) {
            new MaterialDialog.Builder(this)
                    .title(R.string.text_notification)
                    .content(R.string.start_end_sametime_do_not_disturb)
                    .positiveText(R.string.text_confirm)
                    .show();
            return true;
        }
        return false;
    }

    /**
     * OS버전이 26이상 일때 현재 설정된 채널 요약을 반환 사용 예: "소리On, 진동On, 팝업Off"
     *
     * @param strChannelId 채널 ID 채널 ID (예: "CHANNEL_NOTI")
     * @return 채널 요약 문자열
     */
    private String getChannelSummary(String strChannelId) {
        // Stays empty below API 26. The summary is shown only by the channel UI, which refreshUi
        // uses only from API 26.
        String strTheme = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each part comes from the channel importance, and vibration also needs shouldVibrate.
            // For example, IMPORTANCE_HIGH with vibration gives sound on, vibrate on, popup on;
            // IMPORTANCE_DEFAULT gives popup off; IMPORTANCE_LOW turns all three off even when
            // vibration is enabled on the channel.
            NotificationManager nMan = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 해당 채널 정보 조회
            android.app.NotificationChannel mChannel = nMan.getNotificationChannel(strChannelId);
            // 소리 설정 여부
            strTheme += mChannel.getImportance() >= android.app.NotificationManager.IMPORTANCE_DEFAULT
                    ? "소리On, "
                    : "소리Off, ";
            // 진동 설정 여부
            strTheme += mChannel.shouldVibrate() && mChannel.getImportance() >= android.app.NotificationManager.IMPORTANCE_DEFAULT
                    ? "진동On, "
                    : "진동Off, ";
            // 팝업(heads-up) 설정 여부
            strTheme += mChannel.getImportance() >= android.app.NotificationManager.IMPORTANCE_HIGH
                    ? "팝업On"
                    : "팝업Off";
        }
        return strTheme;
    }

    private void requestSettings() {
            // This is the only fetch of the server copy; onCreate calls it once per creation.
            requestPushSettings();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setTitle(R.string.activity_title_notification_setting);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Fills the screen from the stored preferences. applyServerSettings redraws it if the
        // server reply changes them. This needs the views bound, which onCreate does before
        // calling here.
        refreshUi();
    }

    /**
     * ActivityResultLauncher의 콜백 처리 설정 화면에서 돌아왔을 때 호출됨
     *
     * @param result 설정 화면 결과
     */
    private void onSettingsResult(androidx.activity.result.ActivityResult result) {
        // API 26 이상: 채널별 설정 화면에서 돌아온 경우
        saveChannelPushSettings();
    }

    /**
     * API 26 이상: NotificationChannel에서 설정 읽어와 SharedPreferences 및 서버에 저장
     */
    private void saveChannelPushSettings() {
        try {
            // Channels do not exist below API 26, so nothing is read, stored or sent there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

                // Uses the same rules as getChannelSummary, so the stored flags match the summary
                // label. Push use is "N" only at IMPORTANCE_NONE; sound needs importance of at
                // least DEFAULT; vibration needs that plus shouldVibrate. For example,
                // IMPORTANCE_LOW with vibration enabled stores use "Y", sound "N", vibrate "N".
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // CHANNEL_NOTI 채널에서 설정 읽기
                NotificationChannel channelNoti = notificationManager.getNotificationChannel("CHANNEL_NOTI");
                // 채널 알림 ON/OFF (IMPORTANCE_NONE이면 OFF)
                String channelEnabled =
                        notificationManager.getNotificationChannel("CHANNEL_NOTI")
                                .getImportance()
                                == NotificationManager.IMPORTANCE_NONE
                                ? "N" : "Y";
                BizPref.Push.setPushUseYn(NotificationSetting.this, channelEnabled);

                // 진동 설정
                String vibrationEnabled =
                        channelNoti.shouldVibrate()
                                && channelNoti.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT
                                ? "Y" : "N";
                BizPref.Push.setPushVibrateYn(NotificationSetting.this, vibrationEnabled);

                // 소리 설정 (importance >= DEFAULT 이면 소리 ON)
                String soundEnabled =
                        channelNoti.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT
                                ? "Y" : "N";
                BizPref.Push.setPushSoundYn(NotificationSetting.this, soundEnabled);

                // 트랜잭션 전송
                TX_COLABO2_SET_U101_REQ req = new TX_COLABO2_SET_U101_REQ(NotificationSetting.this, "COLABO2_SET_U101");
                // Unlike sendPushUpdate, every field is filled from preferences. The server
                // therefore gets the full set, including the chat and do-not-disturb values that
                // the channel screen never changes.
                req.setUserId(BizPref.Config.getUserId(NotificationSetting.this));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(NotificationSetting.this));
                req.setCommentAlarm(BizPref.Push.getPushUseYn(NotificationSetting.this));
                req.setChatAlarmYn(BizPref.Push.getPushChatYn(NotificationSetting.this));
                req.setSoundAlarmYn(BizPref.Push.getPushSoundYn(NotificationSetting.this));
                req.setVibeAlarmYn(BizPref.Push.getPushVibrateYn(NotificationSetting.this));
                req.setNotDisturbAlarm(BizPref.Push.getPushSnoozeYn(NotificationSetting.this));
                req.setNotDisturbStartTime(BizPref.Push.getPushSnoozeStart(NotificationSetting.this));
                req.setNotDisturbEndTime(BizPref.Push.getPushSnoozeEnd(NotificationSetting.this));

                ComTran tran = new ComTran(NotificationSetting.this, new BizInterfaceAdapter() {});
                // The empty adapter means the reply is not inspected, and the preferences written
                // above are kept whether or not the update succeeds.
                tran.requestTranWithFlag("COLABO2_SET_U101", req.getSendMessage(), true);
            } catch (Exception e) {
            // A failure anywhere, including while reading the channel, is only printed;
            // preferences written before it stay written.
            e.printStackTrace();
        }
    }

    /**
     * 서버로부터 PUSH 설정 정보 조회
     */
    private void requestPushSettings() {
        try {
            // Only the user id and register time identify the request. The reply handler wraps the
            // raw response and passes it to applyServerSettings. A parsing failure there is
            // printed, and fields copied before the failure stay copied.
            TX_COLABO2_SET_R101_REQ req = new TX_COLABO2_SET_R101_REQ(this, "COLABO2_SET_R101");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));

            ComTran tran = new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String TrNo, Object ResObj) {
                    super.msgTrRecv(TrNo, ResObj);
                    try {
                        TX_COLABO2_SET_R101_RES res = new TX_COLABO2_SET_R101_RES(NotificationSetting.this, ResObj, "COLABO2_SET_R101");
                        applyServerSettings(res);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
            });
            tran.requestTranWithFlag("COLABO2_SET_R101", req.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 단일 설정 값 업데이트를 서버로 전송
     *
     * @param changeType 변경할 설정 타입 (switch 케이스와 일치)
     */
    private void sendPushUpdate(int changeType) {
        try {
                // Every update carries the user id and register time, plus only the field group
                // that matches changeType: 0 push use, 4 chat, 5 popup mode, 6 sound, 7 vibrate,
                // and 8, 9 or 10 all three do-not-disturb values together. Any other number sends
                // just the two identifiers. Values are read from preferences, so callers must
                // store the new value before calling.
                TX_COLABO2_SET_U101_REQ req = new TX_COLABO2_SET_U101_REQ(this, "COLABO2_SET_U101");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                switch (changeType) {
                    case 0:
                        req.setCommentAlarm(BizPref.Push.getPushUseYn(this));
                        break;
                    case 4:
                        req.setChatAlarmYn(BizPref.Push.getPushChatYn(this));
                        break;
                    case 5:
                        req.setAlarmStatus(BizPref.Push.getPushScreenOn(this));
                        break;
                    case 6:
                        req.setSoundAlarmYn(BizPref.Push.getPushSoundYn(this));
                        break;
                    case 7:
                        req.setVibeAlarmYn(BizPref.Push.getPushVibrateYn(this));
                        break;
                    case 8:
                    case 9:
                    case 10:
                        req.setNotDisturbAlarm(BizPref.Push.getPushSnoozeYn(this));
                        req.setNotDisturbStartTime(BizPref.Push.getPushSnoozeStart(this));
                        req.setNotDisturbEndTime(BizPref.Push.getPushSnoozeEnd(this));
                        break;
                    default:
                        break;
                }

            // The reply is ignored by this empty adapter, so a failed update leaves the local
            // preference already changed.
            ComTran tran = new ComTran(this, new BizInterfaceAdapter() {});
            tran.requestTranWithFlag("COLABO2_SET_U101", req.getSendMessage(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * API 26+ UI: 채널 설정 화면 활성화
     */
    private void applyChannelUi(boolean isAllOn) {
            // In the channel UI the legacy block of per-item switches is always hidden. The
            // channel row, info block and do-not-disturb block appear only while all notifications
            // are on.
            llNotification.setVisibility(View.GONE);
            llChannelNotification.setVisibility(isAllOn ? View.VISIBLE : View.GONE);
            llNotificationInfo.setVisibility(isAllOn ? View.VISIBLE : View.GONE);
            llSnooze.setVisibility(isAllOn ? View.VISIBLE : View.GONE);
            allNotificationSwitch.setChecked(isAllOn);
            // Recomputed on every refreshUi, so the summary follows changes made on the system
            // channel page.
            tvChannelChatting.setText(getChannelSummary("CHANNEL_NOTI"));
    }

    /**
     * API 25 이하 UI: 개별 설정 화면 활성화
     */
    private void applyLegacyUi(boolean isAllOn) {
            // Mirrors applyChannelUi: the channel row is always hidden and the legacy block
            // follows isAllOn. The chat switch is set here because only the legacy layout holds
            // it.
            llNotification.setVisibility(isAllOn ? View.VISIBLE : View.GONE);
            llChannelNotification.setVisibility(View.GONE);
            llNotificationInfo.setVisibility(isAllOn ? View.VISIBLE : View.GONE);
            llSnooze.setVisibility(isAllOn ? View.VISIBLE : View.GONE);
            allNotificationSwitch.setChecked(isAllOn);
            chatNotificationSwitch.setChecked("Y".equals(BizPref.Push.getPushChatYn(this)));
    }

    /**
     * 시간 설정 라벨(시작/종료) 및 스타일 업데이트
     */
    private void updateTimeUi() {
        // Both labels always show the stored times. They are clickable only while do-not-disturb
        // is "Y"; when it is off they turn to the lighter grey and italic, so tapping them does
        // not open a picker.
        boolean enabled = "Y".equals(BizPref.Push.getPushSnoozeYn(this));
        snoozeSwitch.setChecked(enabled);
        tvStartTime.setClickable(enabled);
        tvStartTime.setTextColor(Color.parseColor(enabled ? "#505050" : "#c0c0c0"));
        tvStartTime.setTypeface(null, enabled ? Typeface.NORMAL : Typeface.ITALIC);
        tvStartTime.setText(FormatUtil.formatAmPmTime(this, BizPref.Push.getPushSnoozeStart(this)));

        tvEndTime.setClickable(enabled);
        tvEndTime.setTextColor(Color.parseColor(enabled ? "#505050" : "#c0c0c0"));
        tvEndTime.setTypeface(null, enabled ? Typeface.NORMAL : Typeface.ITALIC);
        tvEndTime.setText(FormatUtil.formatAmPmTime(this, BizPref.Push.getPushSnoozeEnd(this)));
    }

    /**
     * 현재 SharedPreferences 값 기반으로 전체 UI 업데이트
     */
    private void refreshUi() {
        // 공통 기능
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the popup-mode row is hidden, because popup state is then part
            // of the channel summary.
            applyChannelUi("Y".equals(BizPref.Push.getPushUseYn(this)));
            llAlarmPopupOption.setVisibility(View.GONE);
        } else {
            applyLegacyUi("Y".equals(BizPref.Push.getPushUseYn(this)));
            llAlarmPopupOption.setVisibility(View.VISIBLE);
        }
        // Maps "0", "1" and "2" to the same three labels that onPopupOptionSelected sets. Any
        // other stored value leaves the previous text.
        if("0".equals(BizPref.Push.getPushScreenOn(this))) {
            tvPopup.setText("항상 받기");
        } else if("1".equals(BizPref.Push.getPushScreenOn(this))) {
            tvPopup.setText("화면 꺼짐시");
        } else if("2".equals(BizPref.Push.getPushScreenOn(this))) {
            tvPopup.setText("사용 안함");
        }
        soundSwitch.setChecked("Y".equals(BizPref.Push.getPushSoundYn(this)));
        vibrateSwitch.setChecked("Y".equals(BizPref.Push.getPushVibrateYn(this)));

        updateTimeUi();
    }

    /**
     * 서버 응답 데이터를 SharedPreferences에 적용하고 UI 업데이트
     *
     * @param res 서버 응답 객체
     */
    private void applyServerSettings(TX_COLABO2_SET_R101_RES res) throws JSONException {
        // Server values overwrite the local ones field by field. Popup mode is not in this reply,
        // so it keeps its local value. refreshUi then redraws everything from preferences.
        BizPref.Push.setPushChatYn(this, res.getChatAlarmYn());
        BizPref.Push.setPushUseYn(this, res.getCommentAlarm());
        BizPref.Push.setPushVibrateYn(this, res.getVibeAlarmYn());
        BizPref.Push.setPushSoundYn(this, res.getSoundAlarmYn());
        BizPref.Push.setPushSnoozeYn(this, res.getNotDisturbAlarm());
        BizPref.Push.setPushSnoozeStart(this, res.getNotDisturbStartTime());
        BizPref.Push.setPushSnoozeEnd(this, res.getNotDisturbEndTime());
        refreshUi();
    }


    @OnClick
    public void onViewClick(View view) {
        String currentStartTime;
        String currentEndTime;
        TimePickerDialog mTimePicker;
        // Shared handler for every clickable view bound in NotificationSetting_ViewBinding, chosen
        // by the clicked view's id.
        switch (view.getId()) {
            case R.id.allNotificationSwitch:
                // The master switch redraws the whole screen because section visibility depends on
                // it. The other switches already show their new state, so they only store and
                // send; the snooze switch also refreshes the time labels.
                BizPref.Push.setPushUseYn(this, allNotificationSwitch.isChecked() ? "Y" : "N");
                sendPushUpdate(0);
                refreshUi();
                break;
            case R.id.chatNotificationSwitch:
                BizPref.Push.setPushChatYn(this, chatNotificationSwitch.isChecked() ? "Y" : "N");
                sendPushUpdate(4);
                break;
            case R.id.clChannelChatting:
                // Opens the system page of channel CHANNEL_NOTI. On return, settingsLauncher calls
                // onSettingsResult to copy the channel into preferences and the server, and
                // onResume then redraws.
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "CHANNEL_NOTI");
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                settingsLauncher.launch(intent);
                break;
            case R.id.llNotificationPopup:
                new NotificationPopupDialog(this).showPopup();
                break;
            case R.id.soundSwitch:
                BizPref.Push.setPushSoundYn(this, soundSwitch.isChecked() ? "Y" : "N");
                sendPushUpdate(6);
                break;
            case R.id.vibrateSwitch:
                BizPref.Push.setPushVibrateYn(this, vibrateSwitch.isChecked() ? "Y" : "N");
                sendPushUpdate(7);
                break;
            case R.id.snoozeSwitch:
                BizPref.Push.setPushSnoozeYn(this, snoozeSwitch.isChecked() ? "Y" : "N");
                sendPushUpdate(8);
                updateTimeUi();
                break;
            case R.id.tvStartTime:
                // The stored value must have at least four characters, hours then minutes: "2230"
                // opens the picker at 22:30, shown in 12-hour form because is24HourView is false.
                currentStartTime = BizPref.Push.getPushSnoozeStart(this);
                mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Each part goes through Convert.pubCharL with width 2 and "0" and the two
                        // are joined, giving the same four-character form that the picker parse
                        // reads. The local named end holds the new start time.
                        String hour = Convert.pubCharL(String.valueOf(selectedHour), 2, "0");
                        String minute = Convert.pubCharL(String.valueOf(selectedMinute), 2, "0");
                        String end = hour + minute;

                        String currentEndTime = BizPref.Push.getPushSnoozeEnd(NotificationSetting.this);
                        // The new start is checked against the stored end. On a clash the notice
                        // is shown and the label, preference and server stay unchanged.
                        if (validateTimeRange(end, currentEndTime)) return;

                        tvStartTime.setText(FormatUtil.formatAmPmTime(NotificationSetting.this, end));
                        // The preference is written before sendPushUpdate(9), which reads it back
                        // and sends all do-not-disturb values.
                        BizPref.Push.setPushSnoozeStart(NotificationSetting.this, end);
                        sendPushUpdate(9); // 시작 시간
                    }
                }, Integer.parseInt(currentStartTime.substring(0, 2)), Integer.parseInt(currentStartTime.substring(2, 4)), false);
                mTimePicker.show();
                break;
            case R.id.tvEndTime:
                // Mirrors the start picker: the stored end opens the picker, and the new end, held
                // in the local named start, is checked against the stored start.
                currentEndTime = BizPref.Push.getPushSnoozeEnd(this);
                mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String hour = Convert.pubCharL(String.valueOf(selectedHour), 2, "0");
                        String minute = Convert.pubCharL(String.valueOf(selectedMinute), 2, "0");
                        String start = hour + minute;

                        String currentStart = BizPref.Push.getPushSnoozeStart(NotificationSetting.this);
                        if (validateTimeRange(currentStart, start)) return;

                        tvEndTime.setText(FormatUtil.formatAmPmTime(NotificationSetting.this, start));
                        // Stored before sendPushUpdate(10) reads it, as with the start time.
                        BizPref.Push.setPushSnoozeEnd(NotificationSetting.this, start);
                        sendPushUpdate(10); // 종료 시간
                    }
                }, Integer.parseInt(currentEndTime.substring(0, 2)), Integer.parseInt(currentEndTime.substring(2, 4)), false);
                mTimePicker.show();
                break;
        }
    }

    /**
     * Stores popup mode "0", "1" or "2" for the three menu ids and sets the label refreshUi would
     * show. sendPushUpdate(5) runs even for an unknown id, and then resends the stored mode
     * unchanged.
     */
    public void onPopupOptionSelected(int itemId) {
        String value;
        switch (itemId) {
            case R.id.tvAlways:
                tvPopup.setText("항상 받기");
                value = "0";
                BizPref.Push.setPushScreenOn(this, value);
                break;
            case R.id.tvScreenOff:
                tvPopup.setText("화면 꺼짐시");
                value = "1";
                BizPref.Push.setPushScreenOn(this, value);
                break;
            case R.id.tvDisable:
                tvPopup.setText("사용 안함");
                value = "2";
                BizPref.Push.setPushScreenOn(this, value);
                break;
        }

        sendPushUpdate(5); // 팝업 설정
    }

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
        // Views are bound before requestSettings and setupToolbar, since refreshUi and the reply
        // handler write to the bound fields. Any failure during setup shows an error dialog
        // instead of ending the activity.
        setContentView(R.layout.notificationsetting);
            ButterKnife.bind(this);
            requestSettings();
            setupToolbar();

            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

            // 알림 설정 화면 진입 이벤트
            GAUtils.logUnusedEvent(this, GAEventsConstants.NOTIFICATION_SETTING.screenName);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after returning from the system channel page, so the summary and switches show
        // what onSettingsResult has just stored.
        refreshUi(); // 설정이 SharedPreferences에 반영된 후 최신 상태 표시
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the inherited lock-screen check each time the screen becomes visible again,
        // including after the system channel page.
        checkLockScreen();
    }
}
