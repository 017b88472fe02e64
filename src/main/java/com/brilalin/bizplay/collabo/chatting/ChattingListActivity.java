/*
 * Runs the chat room list screen. It places a ChattingListFragment under a fixed tag, loads the
 * user's own profile and chat alarm setting through ComTran requests, and keeps a socket.io
 * connection whose messages are passed on to that fragment. Requests are built in msgTrSend, and
 * their answers come back through msgTrRecv, which draws the profile header and the alarm button.
 * The alarm button's tag ("0", "1" or "2") carries its state between the response handler and
 * onClick. The socket is opened in onCreate and released in finish and onDestroy.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.otto.event.ChattingEvent;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_SET_U002_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 전체 채팅주소록 액티비티
 * - alarmSetting 알람설정여부에 따른 변경
 */
public class ChattingListActivity extends BaseActivity implements View.OnClickListener, BizInterface {
    /**
     * Chat alarm value, "Y" or "N". It is set from the R101 response, from the stored push
     * preference in syncPushSettings, or by a tap before Android O. updateAlarmButton draws from
     * it, and the U002 request sends it to the server. Every caller of updateAlarmButton assigns
     * it first.
     */
    private String alarmSetting;
    /**
     * The one socket.io connection. createSocket returns it unchanged while it is non-null.
     * disconnectSocket2 sets it back to null so that the next connectSocket builds a new one.
     */
    private Socket socket4 = null;
    /**
     * Stays false unless the IS_HIDE_BOTTOM_BAR extra is present and carries true.
     */
    public boolean hideBottomBar = false;

    @BindView(R.id.tb_chatting)
    Toolbar tb_chatting;

    @BindView(R.id.rl_TitleBar)
    RelativeLayout rl_TitleBar;

    @BindView(R.id.iv_Chatting)
    ImageView iv_Chatting;

    /**
     * The tag on this button holds its state. "1" is drawn as on, "0" as off, and "2" means the
     * server did not report the chat alarm as "Y". onClick branches on this tag, not on
     * alarmSetting.
     */
    @BindView(R.id.btn_alarmOnOff)
    Button btn_alarmOnOff;

    @BindView(R.id.ivMyPhoto)
    ImageView ivMyPhoto;
    @BindView(R.id.tvMyName)
    TextView tvMyName;
    @BindView(R.id.tvMyStatus)
    TextView tvMyStatus;

    @BindView(R.id.ivMyStatus)
    ImageView ivMyStatus;

    /**
     * Shows the name returned by getRsptNm in the profile response.
     */
    @BindView(R.id.tvRspt)
    TextView tvRspt;
    /**
     * Tapping this area opens the user's own name card popup; the listener is set in showProfile.
     */
    @BindView(R.id.llProfileArea)
    LinearLayout llProfileArea;

    @BindView(R.id.tv_Title)
    TextView tv_Title;

    /**
     * Registered as field initializers because the Activity Result API needs launchers registered
     * before the activity starts. This result carries the contacts picked on the invite screen.
     */
    private ActivityResultLauncher<Intent> inviteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::handleInviteResult);

    /**
     * Opens the system notification settings for the "CHANNEL_NOTI" channel. The result code is
     * not checked, because the user's changes live in the channel itself.
     */
    private ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::handleSettingsResult);

    /**
     * Public so that it can be launched from outside this class. A returned result removes that
     * room from the list.
     */
    public ActivityResultLauncher<Intent> chatLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::handleChatResult);

    /**
     * Built with this activity as its BizInterface, so the answers to requests sent through it
     * arrive in msgTrRecv.
     */
    private ComTran comTran;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs in one try block. An exception at any step skips the remaining steps and
        // only prints the stack trace.
        try {
            setContentView(R.layout.chatting_list_activity);
            ButterKnife.bind(this);

            // With the extra present, the toolbar shows an up button and the system title, and the
            // layout's own title view is hidden. Without it, the toolbar title is off and tv_Title
            // is shown.
            if (getIntent().hasExtra("IS_HIDE_BOTTOM_BAR")) {
                hideBottomBar = getIntent().getBooleanExtra("IS_HIDE_BOTTOM_BAR", false);

                setSupportActionBar(tb_chatting);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(R.string.activity_title_chatting);
                tv_Title.setVisibility(View.GONE);
            } else {
                setSupportActionBar(tb_chatting);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                tv_Title.setVisibility(View.VISIBLE);
            }

            // Must exist before msgTrSend and requestProfile below, which send through it.
            comTran = new ComTran(this, this);

            // The fragment is added under the tag "ChattingListFragment". handleChatResult,
            // refreshChattingList and the socket listener look it up by that tag.
            addChattingFragment();
            // Reads the server's chat alarm setting; msgTrRecv draws the alarm button from the
            // answer.
            msgTrSend("COLABO2_SET_R101");
            connectSocket();
            // Hides the title bar until the profile answer arrives.
            requestProfile();

            // Only the chat count is used, and only when the layout contains a bottom menu bar.
            // The other counts and the apiFailed flag are ignored.
            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String noticeBadgeCount, String chatBadgeCount, String bizboxBadgeCount, boolean apiFailed) {
                    if (findViewById(R.id.bottomMenuBar) != null) {
                        UIUtils.setBadgeCount(((TextView) findViewById(R.id.tv_ChattingBadgeCount)), chatBadgeCount);
                    }
                }
            });

            // Requests the profile again for any requestCode, so the header is redrawn from a
            // fresh R002 answer.
            setProfileUpdateListener(new RequestProfileUpdateListener() {
                @Override
                public void onProfileUpdate(int requestCode) {
                    msgTrSend("COLABO2_USER_PRFL_R002");
                }
            });

            // 뒤로가기 메소드
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
            GAUtils.logUnusedEvent(this, GAEventsConstants.CHAT_MAIN.screenName);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 화면 전환 애니메이션 없음
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, the bottom menu bar's badges are refreshed; nothing is
        // hidden.
        hideBottomMenu();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }

    /**
     * Draws the button from alarmSetting. Any value other than "Y" gives the off image and tag
     * "0". Only the pre-O taps pass true, which sends the new value to the server with U002. The
     * response handler and syncPushSettings pass false and only redraw.
     */
    private void updateAlarmButton(boolean isTransaction) {
        // 채팅 알림 설정/해제
        if(alarmSetting.equals("Y")) {
            btn_alarmOnOff.setBackgroundResource(R.drawable.btn_chat_alarm_on);
            btn_alarmOnOff.setTag("1");
        } else {
            btn_alarmOnOff.setBackgroundResource(R.drawable.btn_chat_alarm_off);
            btn_alarmOnOff.setTag("0");
        }

        btn_alarmOnOff.setVisibility(View.VISIBLE);

        // 서버와 통신
        if (isTransaction) {
            msgTrSend("COLABO2_USER_SET_U002");
        }
    }

    /**
     * Tag "2" marks the chat alarm as unavailable. After this, a tap on the button only shows a
     * toast, on every Android version, until syncPushSettings or an R101 answer of "Y" redraws it.
     */
    private void setAlarmButtonOff() {
        btn_alarmOnOff.setBackgroundResource(R.drawable.top_alarm_off_s);
        btn_alarmOnOff.setTag("2");
        btn_alarmOnOff.setVisibility(View.VISIBLE);
    }

    /**
     * 프로필 데이터 설정
     */
    private void showProfile(final TX_COLABO2_USER_PRFL_R002_RES res) {
        // Called only with an R002 answer. Glide shows the placeholder until the photo loads, then
        // crops it to a circle. The click listener below is replaced on every call, so it always
        // holds the latest response.
        try {
            Glide
                    .with(this)
                    .load(res.getPrflPhtg())
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.person_icon_circle)
                    .into(ivMyPhoto);

            tvMyName.setText(res.getFlnm());
            tvRspt.setText(res.getRsptNm());
            // Codes outside "0" to "3" leave the status views as they were.
            setMyStatus(res.getStatus());

            llProfileArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Name, phone and email from the response are given to the popup as
                        // default values.
                        NameCardDefaultValue nameCardDefaultValue = new NameCardDefaultValue();
                        nameCardDefaultValue.name = res.getFlnm();
                        nameCardDefaultValue.phone = res.getClphNo();
                        nameCardDefaultValue.email = res.getEml();

                        Extra_NameCard extra_NameCard = new Extra_NameCard(ChattingListActivity.this);
                        // The target is the current user, identified by the stored user id and
                        // register time, and the card is flagged as the user's own.
                        extra_NameCard.param.setTargetUserId(BizPref.Config.getUserId(ChattingListActivity.this));
                        extra_NameCard.param.setTargetRgsnDttm(BizPref.Config.getRegisterDateTime(ChattingListActivity.this));
                        extra_NameCard.param.setMyCardYn("Y");
                        extra_NameCard.param.setNameCardYn("Y");

                        ParticipantNameCardPopup popup = new ParticipantNameCardPopup(ChattingListActivity.this, extra_NameCard);
                        popup.setDefaultValue(nameCardDefaultValue);
                        popup.show(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorUtils.reportException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    /**
     * 프로필 조회
     */
    private void requestProfile() {
        // msgTrRecv makes the title bar visible again once the profile has been drawn.
        rl_TitleBar.setVisibility(View.GONE);

        msgTrSend("COLABO2_USER_PRFL_R002");
    }

    /**
     * Builds a room creation request (C001) with empty colabo and room serials and one attendee
     * object per selected contact, keyed IN_RCVR_USER_ID. For example, three picked contacts give
     * a JSON array of three objects. If the result has no data or no list, the exception is caught
     * silently and nothing is sent. The answer is handled in msgTrRecv, which opens the new room.
     */
    private void handleInviteResult(final androidx.activity.result.ActivityResult result) {
        try {
            Intent intent = result.getData();
            List<CnplListItem> items = intent.getParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName());
            TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(ChattingListActivity.this, "COLABO2_CHAT_C001");
            req.setUserId(BizPref.Config.getUserId(ChattingListActivity.this));
            req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(ChattingListActivity.this));
            req.setColaboSrno("");
            req.setRoomSrno("");

            JSONArray attendeeRec = new JSONArray();
            for(int i=0; i<items.size(); i++) {
                JSONObject attendee = new JSONObject();
                attendee.put("IN_RCVR_USER_ID", items.get(i).getUserId());
                attendeeRec.put(attendee);
            }
            req.setAttendeeRec(attendeeRec);
            comTran.requestTranWithFlag("COLABO2_CHAT_C001", req.getSendMessage(), true);
        } catch (Exception e) {
        }
    }

    /**
     * Whether the user saved or backed out, the channel's current state is read back and sent to
     * the server.
     */
    private void handleSettingsResult(final androidx.activity.result.ActivityResult result) {
        syncPushSettings();
    }

    /**
     * Runs only when the chat screen returns data. The room serial is read from its extras, and
     * that room is removed from the fragment's list.
     */
    private void handleChatResult(final androidx.activity.result.ActivityResult result) {
        if (result.getData() != null) {
            Extra_Chat extra_chat = new Extra_Chat(this, result.getData().getExtras());
            ((ChattingListFragment) getSupportFragmentManager().findFragmentByTag("ChattingListFragment"))
                    .removeItemFromList(extra_chat.param.getRoomSrno());
        }
    }

    /**
     * replace swaps in a new fragment under the shared tag. commit is asynchronous, so the
     * fragment is attached when the transaction runs, not when this method returns.
     */
    private void addChattingFragment() {
        ChattingListFragment fragment = new ChattingListFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        fragmentManager.replace(R.id.fl_container, fragment, "ChattingListFragment");

        fragmentManager.commit();
    }

    /**
     * 알림설정 변경사항 동기화
     */
    private void syncPushSettings() {
        // Runs only from Android O, where notification channels exist. Chat is "Y" unless
        // importance is NONE. Sound is "Y" only when importance is at least DEFAULT, and vibrate
        // also needs shouldVibrate. For example, LOW importance with vibration set gives chat "Y",
        // sound "N" and vibrate "N".
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationChannel channel = manager.getNotificationChannel("CHANNEL_NOTI");
                BizPref.Push.setPushChatYn(this, manager.getNotificationChannel("CHANNEL_NOTI").getImportance() == NotificationManager.IMPORTANCE_NONE ? "N" : "Y");
                BizPref.Push.setPushVibrateYn(this, channel.shouldVibrate() && channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT ? "Y" : "N");
                BizPref.Push.setPushSoundYn(this, channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT ? "Y" : "N");

                // The chat value sent is read through getPushChatYnTime, while sound and vibrate
                // are read through the same getters that were just written.
                TX_COLABO2_SET_U101_REQ req = new TX_COLABO2_SET_U101_REQ(ChattingListActivity.this, "COLABO2_SET_U101");
                req.setUserId(BizPref.Config.getUserId(ChattingListActivity.this));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(ChattingListActivity.this));
                req.setChatAlarmYn(BizPref.Push.getPushChatYnTime(ChattingListActivity.this));
                req.setSoundAlarmYn(BizPref.Push.getPushSoundYn(ChattingListActivity.this));
                req.setVibeAlarmYn(BizPref.Push.getPushVibrateYn(ChattingListActivity.this));

                // A separate ComTran with an empty BizInterfaceAdapter, so the U101 answer is not
                // routed to this activity's msgTrRecv.
                ComTran comTran = new ComTran(ChattingListActivity.this, new BizInterfaceAdapter(){});
                comTran.requestTranWithFlag("COLABO2_SET_U101", req.getSendMessage(), true);

                // Replaces any earlier button state, including tag "2", with "0" or "1", and
                // redraws without sending U002.
                alarmSetting = BizPref.Push.getPushChatYn(this);
                updateAlarmButton(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops any current connection first. Otherwise createSocket would return the existing socket
     * instead of building a new one.
     */
    public void connectSocket() {
        try {
            if (socket4 != null) {
                disconnectSocket2();
            }

            socket4 = createSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen contacts come back through inviteLauncher to handleInviteResult.
     */
    public void openInvite() {
        Intent intent = new Intent(this, ChattingInviteActivity.class);
        inviteLauncher.launch(intent);

        GAUtils.logEvent(this, GAEventsConstants.CHAT_MAIN.inviteChatMemberEvent);
    }

    /**
     * Removes the message listener, disconnects, and clears the field so that a later createSocket
     * builds a new socket. onDestroy checks for null before calling this method.
     */
    public void disconnectSocket2() {
        try {
            socket4.off("receiveMessage", receiveMessageListener3);
            socket4.disconnect();
            socket4 = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no socket exists, one OkHttpClient serves both polling and websocket transports. Both
     * listeners are attached before connect, so the first connect event reaches connectListener.
     * If building the socket throws, the exception is printed and whatever socket4 holds is
     * returned.
     */
    public Socket createSocket() {
        if (socket4 != null) {
            return socket4;
        }

        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

            IO.Options options = new IO.Options();
            options.callFactory = okHttpClient;
            options.webSocketFactory = okHttpClient;

            socket4 = IO.socket(BizPref.Config.getChattingSocketUrl(this), options);
            socket4.on("connect", connectListener);
            socket4.on("receiveMessage", receiveMessageListener3);
            socket4.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return socket4;
    }

    /**
     * After the base handling, finish also disconnects the socket.
     */
    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        finish();
    }

    /**
     * Only scrolls the fragment's list to the top; no data is requested.
     */
    public void refreshChattingList() {
        ChattingListFragment fragment = (ChattingListFragment)(getSupportFragmentManager().findFragmentByTag("ChattingListFragment"));
        fragment.scrollToTop();
    }

    /**
     * Maps "0" to online with a green dot, "1" to offline with dark gray, "2" to absence with
     * orange, and "3" to business with red. It is used by showProfile and by the socket status
     * message.
     */
    public void setMyStatus(String status) {
        switch (status) {
            case "0":
                tvMyStatus.setText(R.string.text_status_online);
                ivMyStatus.setImageResource(R.drawable.circle_frame_green);
                break;

            case "1":
                tvMyStatus.setText(R.string.text_status_offline);
                ivMyStatus.setImageResource(R.drawable.circle_frame_darkgray);
                break;

            case "2":
                tvMyStatus.setText(R.string.text_status_absence);
                ivMyStatus.setImageResource(R.drawable.circle_frame_orange);
                break;

            case "3":
                tvMyStatus.setText(R.string.text_status_business);
                ivMyStatus.setImageResource(R.drawable.circle_frame_red);
                break;
        }
    }

    /**
     * Despite its name, this hides nothing; it only asks a BottomMenuBar, if the layout has one,
     * to refresh its badges.
     */
    public void hideBottomMenu() {
        try {
            if (findViewById(R.id.bottomMenuBar) != null && findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
                BottomMenuBar bottomMenuBar = findViewById(R.id.bottomMenuBar);
                bottomMenuBar.refreshBadges();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the chat badge count on the bottom menu bar, when the layout has one.
     */
    public void showBottomMenu() {
        try {
            if (findViewById(R.id.bottomMenuBar) != null && findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
                BottomMenuBar bottomMenuBar = findViewById(R.id.bottomMenuBar);
                bottomMenuBar.updateChattingBadgeCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnecting here releases the socket on every finish, including the back press path.
     */
    @Override
    public void finish() {
        disconnectSocket2();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also releases the socket when the activity is destroyed without finish().
        if (socket4 != null) {
            disconnectSocket2();
        }
        super.onDestroy();
    }

    /**
     * Sends one of three requests chosen by trCode; any other code does nothing. Each request
     * carries the stored user id and register time. U002 also sends alarmSetting, and R002
     * searches the user's own id.
     */
    @Override
    public void msgTrSend(final String trCode) {
        try {
            if (trCode.equals("COLABO2_USER_SET_U002")) {
                TX_COLABO2_USER_SET_U002_REQ req = new TX_COLABO2_USER_SET_U002_REQ(ChattingListActivity.this, trCode);
                req.setUserId(BizPref.Config.getUserId(ChattingListActivity.this));
                req.setRegisterDttm(BizPref.Config.getRegisterDateTime(ChattingListActivity.this));
                req.setChatAlarmYn(alarmSetting);

                comTran.requestTranWithFlag(trCode, req.getSendMessage(), false);
            } else if (trCode.equals("COLABO2_SET_R101")) {
                TX_COLABO2_SET_R101_REQ req = new TX_COLABO2_SET_R101_REQ(ChattingListActivity.this, trCode);
                req.setUserId(BizPref.Config.getUserId(ChattingListActivity.this));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(ChattingListActivity.this));
                comTran.requestTranWithFlag(trCode, req.getSendMessage(), false);
            } else if (trCode.equals("COLABO2_USER_PRFL_R002")) {
                // 프로필 조회
                TX_COLABO2_USER_PRFL_R002_REQ req = new TX_COLABO2_USER_PRFL_R002_REQ(ChattingListActivity.this, trCode);
                req.setRegistrationTime(BizPref.Config.getRegisterDateTime(ChattingListActivity.this));
                req.setUserId(BizPref.Config.getUserId(ChattingListActivity.this));
                req.setSrchUserId(BizPref.Config.getUserId(ChattingListActivity.this));
                comTran.requestTranWithFlag(trCode, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles answers by trCode. For R101 from Android O, a server "Y" rereads the channel the
     * same way syncPushSettings does. alarmSetting becomes "Y" only if the channel importance is
     * above NONE. For example, server "Y" with a blocked channel gives "N" and tag "0". A server
     * value other than "Y" gives tag "2" on every version.
     */
    @Override
    public void msgTrRecv(final String trCode, final Object object) {
        try {
            if (trCode.equals("COLABO2_SET_R101")) {
                TX_COLABO2_SET_R101_RES res = new TX_COLABO2_SET_R101_RES(ChattingListActivity.this, object, trCode);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if ("Y".equals(res.getChatAlarmYn())) {
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        NotificationChannel channel = manager.getNotificationChannel("CHANNEL_NOTI");

                        channel = manager.getNotificationChannel("CHANNEL_NOTI");
                        BizPref.Push.setPushChatYn(this, channel.getImportance() == NotificationManager.IMPORTANCE_NONE ? "N" : "Y");
                        BizPref.Push.setPushVibrateYn(this, channel.shouldVibrate() && channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT ? "Y" : "N");
                        BizPref.Push.setPushSoundYn(this, channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT ? "Y" : "N");

                        if ("Y".equals(res.getChatAlarmYn()) && channel.getImportance() > NotificationManager.IMPORTANCE_NONE) {
                            alarmSetting = "Y";
                        } else {
                            alarmSetting = "N";
                        }

                        updateAlarmButton(false);
                    } else {
                        setAlarmButtonOff();
                    }
                } else {
                    // 채팅 알림 설정
                    if ("Y".equals(res.getChatAlarmYn())) {
                        alarmSetting = res.getChatAlarmYn();
                        updateAlarmButton(false);
                    } else {
                        setAlarmButtonOff();
                    }
                }
            } else if (trCode.equals("COLABO2_CHAT_C001")) {
                // The new room's serials and type are passed to ChatActivity with startActivity,
                // not chatLauncher, so this screen does not pass through handleChatResult.
                TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(this, object, trCode);

                Extra_Chat extra_Chat = new Extra_Chat(this);
                extra_Chat.param.setRoomSrno(res.getRoomSrno());
                extra_Chat.param.setRoomChatSrno(res.getRoomChatSrno());
                extra_Chat.param.setRoomGb(res.getRoomGb());

                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtras(extra_Chat.getBundle());
                this.startActivity(intent);
            } else if (trCode.equals("COLABO2_USER_PRFL_R002")) {
                TX_COLABO2_USER_PRFL_R002_RES res = new TX_COLABO2_USER_PRFL_R002_RES(this, object, trCode);
                showProfile(res);
                // Shown only after the profile is drawn; requestProfile had hidden it.
                rl_TitleBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelled requests are ignored, so a cancelled profile request leaves the title bar hidden.
     */
    @Override
    public void msgTrCancel(final String trCode) {

    }

    /**
     * Errors are ignored in the same way, and the screen keeps its current state.
     */
    @Override
    public void msgTrError(final String trCode) {

    }

    @OnClick(
            {R.id.iv_Chatting, R.id.btn_alarmOnOff}
    )
    @Override
    public void onClick(final View view) {
        String screenName = "";
        switch (view.getId()) {
            case R.id.iv_Chatting:
                openInvite();
                return;
            case R.id.btn_alarmOnOff:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if ("2".equals(view.getTag())) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.text_chatting_alarm_unable), Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("1".equals(view.getTag())) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "CHANNEL_NOTI");
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        settingsLauncher.launch(intent);
                        screenName = GAEventsConstants.CHAT_MAIN.notiOffEvent;
                    } else {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "CHANNEL_NOTI");
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        settingsLauncher.launch(intent);
                        screenName = GAEventsConstants.CHAT_MAIN.notiOnEvent;
                    }
                } else {
                    if ("2".equals(view.getTag())) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.text_chatting_alarm_unable), Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("1".equals(view.getTag())) {
                        // 채팅알림 설정
                        alarmSetting = "N";
                        UIUtils.CollaboToast.makeText(this, getString(R.string.text_chatting_alarm_off), Toast.LENGTH_SHORT).show();
                        updateAlarmButton(true);
                        screenName = GAEventsConstants.CHAT_MAIN.notiOffEvent;
                    } else {
                        alarmSetting = "Y";
                        UIUtils.CollaboToast.makeText(this, getString(R.string.text_chatting_alarm_on), Toast.LENGTH_SHORT).show();
                        updateAlarmButton(true);
                        screenName = GAEventsConstants.CHAT_MAIN.notiOnEvent;
                    }
                }
                break;
            default:
                return;
        }
        // Reached only through the break in the alarm case; every other path returns first.
        GAUtils.logEvent(this, screenName);
    }

    /**
     * 채팅 리스트 갱신
     * 푸시 수신
     */
    //채팅
    private Emitter.Listener receiveMessageListener3 = new Emitter.Listener() {
        // socket.io calls listeners off the main thread, so the work is posted with runOnUiThread.
        // Messages are dispatched by CHAT_CODE. Every code except USE_INTT_ID_0001 also needs
        // ROOM_SRNO to equal the user's own id. A missing key makes getString throw; the exception
        // is caught and printed.
        @Override
        public void call( Object... args) {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // The message object is expected in the first argument, so calls with no
                        // arguments stop here.
                        if ((args == null) || (args.length == 0)) {
                            return;
                        }

                        JSONObject messageObj = (JSONObject) args[0];
                        // USER0001 asks the fragment to load that room's info and refreshes the
                        // chat badge.
                        if ("USER0001".equals(messageObj.getString("CHAT_CODE")) &&
                                BizPref.Config.getUserId(ChattingListActivity.this).equals(messageObj.getString("ROOM_SRNO"))) {

                            String chattingRoomSrno = messageObj.getString("CHATTING_ROOM_SRNO");
                            ChattingListFragment fragment = (ChattingListFragment)(getSupportFragmentManager().findFragmentByTag("ChattingListFragment"));
                            fragment.requestRoomInfo(chattingRoomSrno);
                            showBottomMenu();
                        } else if ("USER0002".equals(messageObj.getString("CHAT_CODE")) &&
                                messageObj.getString("ROOM_SRNO").equals(BizPref.Config.getUserId(ChattingListActivity.this))) {
                            // USER0002 passes the room serial and room name to the fragment as an
                            // urgent update event.
                            String chattingRoomSrno = messageObj.getString("CHATTING_ROOM_SRNO");
                            String roomNm = messageObj.getString("ROOM_NM");
                            ChattingEvent event = new ChattingEvent();
                            event.setUrgent(true);
                            event.setMessage(chattingRoomSrno);
                            event.setTitle(roomNm);
                            ChattingListFragment fragment = (ChattingListFragment)(getSupportFragmentManager().findFragmentByTag("ChattingListFragment"));
                            fragment.onChattingUpdateEvent(event);
                        } else if ("USER0003".equals(messageObj.getString("CHAT_CODE")) &&
                                messageObj.getString("ROOM_SRNO").equals(BizPref.Config.getUserId(ChattingListActivity.this))) {

                            // USER0003 sends a flag event that is enabled only when PUSH_ALAM_YN
                            // is exactly "Y".
                            String pushAlamYn = messageObj.getString("PUSH_ALAM_YN");
                            String chattingRoomSrno = messageObj.getString("CHATTING_ROOM_SRNO");
                            ChattingEvent event = new ChattingEvent();
                            event.setVisible(true);
                            event.setMessage(chattingRoomSrno);

                            if (pushAlamYn.equals("Y")) {
                                event.setEnabled(true);
                            } else {
                                event.setEnabled(false);
                            }

                            ChattingListFragment fragment = (ChattingListFragment)(getSupportFragmentManager().findFragmentByTag("ChattingListFragment"));
                            fragment.onChattingFlagEvent(event);
                        }else if ("USER0004".equals(messageObj.getString("CHAT_CODE")) &&
                                messageObj.getString("ROOM_SRNO").equals(BizPref.Config.getUserId(ChattingListActivity.this))) {

                            // USER0004 removes the room from the list.
                            String chatRoomSrno = messageObj.getString("CHATTING_ROOM_SRNO");
                            ChattingListFragment fragment = (ChattingListFragment)(getSupportFragmentManager().findFragmentByTag("ChattingListFragment"));
                            fragment.removeChattingItem(chatRoomSrno);
                        }else if ("USER0005".equals(messageObj.getString("CHAT_CODE")) &&
                                messageObj.getString("ROOM_SRNO").equals(BizPref.Config.getUserId(ChattingListActivity.this))) {

                            // USER0005 clears the room's unread count.
                            String chatRoomSrno = messageObj.getString("CHATTING_ROOM_SRNO");
                            ChattingListFragment fragment = (ChattingListFragment)(getSupportFragmentManager().findFragmentByTag("ChattingListFragment"));
                            fragment.clearUnreadCount(chatRoomSrno);
                        } else if ("CHAT0002".equals(messageObj.getString("CHAT_CODE")) &&
                                messageObj.getString("ROOM_SRNO").equals(BizPref.Config.getUserId(ChattingListActivity.this))) {
                            // 별도 처리 없음
                        } else if ("USE_INTT_ID_0001".equals(messageObj.getString("CHAT_CODE"))) {
                            // USE_INTT_ID_0001 updates the status views only when USER_ID is the
                            // current user, but refreshes the chat badge for any user.
                            String status = messageObj.getString("STATUS");
                            if (messageObj.getString("USER_ID").equals(BizPref.Config.getUserId(ChattingListActivity.this))) {
                                setMyStatus(status);
                            }
                            showBottomMenu();
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Runs on the socket thread each time the connect event fires. It emits requestRandomChat with
     * ROOM_SRNO set to the user's own id, the same value that the message listener requires in the
     * messages it accepts.
     */
    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject selectRandomLetter = new JSONObject();
                selectRandomLetter.put("ROOM_SRNO", BizPref.Config.getUserId(ChattingListActivity.this));
                socket4.emit("requestRandomChat", selectRandomLetter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
