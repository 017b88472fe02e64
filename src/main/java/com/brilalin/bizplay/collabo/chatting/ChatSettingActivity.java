/*
 * Runs a chat room's settings screen, with the room title, a push-alarm toggle and an exit row,
 * for the room whose serial number and name come from the launching intent. onCreate reads that
 * extra, sets up the views and opens a Socket.IO connection. Its receiveMessage listener updates
 * the title or the toggle when a CHAT0004 or CHAT0005 message for the current user arrives. Clicks
 * emit sendMessage events on that socket, and the toggle and exit rows also send server
 * transactions through ComTran. msgTrRecv handles the exit reply by broadcasting CHAT0003,
 * returning RESULT_OK and finishing, and onDestroy disconnects the socket.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CharacterWrapUtils;
import com.brilalin.bizplay.collabo.create.CreateProjectDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSettingActivity extends BaseActivity implements View.OnClickListener, BizInterface {
    private TextView roomTitleView;
    private ToggleButton alarmToggle;
    /**
     * Parsed launch extra; its param supplies the room serial number, name, push flag, room type
     * code and room kind code used throughout the screen.
     */
    private Extra_Chat chatExtra;

    /**
     * Copied from the extra in onCreate. roomSrno keys every socket message and transaction, and
     * roomName is the name handed to the title edit dialog.
     */
    private String roomSrno, roomName;
    /**
     * Created with this activity, which implements BizInterface; msgTrRecv below reacts to the
     * leave transaction's reply.
     */
    private ComTran comTran;

    /**
     * Filled by ButterKnife.bind in onCreate through ChatSettingActivity_ViewBinding; hidden when
     * the room kind is "A".
     */
    @BindView(R.id.iv_chatRoomTitle)
    ImageView iv_chatRoomTitle;
    @BindView(R.id.iv_horizontal_line5)
    ImageView iv_horizontal_line5;
    @BindView(R.id.rl_chatExit)
    RelativeLayout rl_chatExit;

    /**
     * Created in connectSocket and used by the listener, every click branch and msgTrRecv; it
     * stays null if the URL cannot be parsed.
     */
    private Socket socket3;
    /**
     * Socket callbacks arrive off the UI thread, so the work is posted to it before views are
     * touched. Only messages whose IN_RCVR_USER_ID matches the logged-in user apply: CHAT0004
     * replaces the title, and CHAT0005 checks the toggle when PUSH_ALAM_YN is "Y" and unchecks it
     * otherwise.
     */
    private Emitter.Listener receiveListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A first argument that is not a JSONObject, or a missing key, throws here and
                    // is only logged, so the views stay unchanged.
                    try {
                        JSONObject messageJson = (JSONObject) args[0];
                        if(messageJson.getString("CHAT_CODE").equals("CHAT0004") && messageJson.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatSettingActivity.this))){
                            roomTitleView.setText(CharacterWrapUtils.wrapWithEllipsis(roomTitleView, messageJson.getString("ROOM_NM"), getResources().getDimension(R.dimen.chat_setting_room_name_max_width)));
                        }else if(messageJson.getString("CHAT_CODE").equals("CHAT0005") && messageJson.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatSettingActivity.this))){
                            alarmToggle.setChecked(messageJson.getString("PUSH_ALAM_YN").equals("Y") ? true : false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_setting_activity);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout,
        // because rl_chatExit and the divider are used just below.
        ButterKnife.bind(this);

        comTran = new ComTran(this, this);

        this.chatExtra = new Extra_Chat(this, getIntent());
        roomSrno = chatExtra.param.getRoomSrno();
        roomName = chatExtra.param.getRoomNm();

        roomTitleView = findViewById(R.id.tv_chatRoomTitle);
        // Shortens the name with an ellipsis to fit chat_setting_room_name_max_width; the listener
        // and the edit callback use the same rule.
        roomTitleView.setText(CharacterWrapUtils.wrapWithEllipsis(roomTitleView, roomName, getResources().getDimension(R.dimen.chat_setting_room_name_max_width)));

        alarmToggle = findViewById(R.id.tbtn_Alarm);
        // Only the exact string "Y" checks the toggle; any other value leaves it unchecked.
        alarmToggle.setChecked(this.chatExtra.param.getRoomPushYn().equals("Y") ? true : false);

        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_chatTitle).setOnClickListener(this);
        alarmToggle.setOnClickListener(this);

        // Room type "3" hides the exit row and its divider and attaches no click listener to the
        // row; other types show both and wire the click.
        if(chatExtra.param.getRoomGb().equals("3")) {
            rl_chatExit.setVisibility(View.GONE);
            iv_horizontal_line5.setVisibility(View.GONE);
        }else {
            rl_chatExit.setVisibility(View.VISIBLE);
            iv_horizontal_line5.setVisibility(View.VISIBLE);
            rl_chatExit.setOnClickListener(this);
        }

        // Kind "A" makes the exit row visible regardless of type and hides the title edit icon;
        // onClick also ignores title clicks for this kind.
        if(chatExtra.param.getRoomKind().equals("A")) {//나가기 표시
            rl_chatExit.setVisibility(View.VISIBLE);
            iv_horizontal_line5.setVisibility(View.VISIBLE);
            iv_chatRoomTitle.setVisibility(View.GONE);
        }

        connectSocket();

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (socket3 != null) {
            socket3.disconnect();
            socket3.off("receiveMessage", receiveListener);
        }
    }

    /**
     * Registers receiveListener before connect so messages arriving just after the connection are
     * not dropped, then emits requestRandomChat with the room number. URI and JSON failures are
     * only logged.
     */
    private void connectSocket() {
        try {
            socket3 = IO.socket(BizPref.Config.getChattingSocketUrl(this));
            socket3.on("receiveMessage",receiveListener);
            socket3.connect();

            JSONObject sularidata = new JSONObject();
            sularidata.put("ROOM_SRNO",roomSrno);
            socket3.emit("requestRandomChat", sularidata);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:{
                GAUtils.logEvent(this, GAEventsConstants.CHAT_ROOM_MORE.inviteChatMemberEvent);
                finish();
            }
            break;
            case R.id.rl_chatTitle:{
                // Kind "A" rooms cannot be renamed, which matches the edit icon hidden in
                // onCreate.
                if(chatExtra.param.getRoomKind().equals("A")) {
                    break;
                }
                ChatRoomTilteEditDialog edite = new ChatRoomTilteEditDialog(this, roomSrno, roomName);
                // The dialog reports the new name as trName. The title is updated locally and two
                // sendMessage events follow: CHAT0004 for the room, then USER0002 for the user's
                // own room list.
                edite.setTrRecvListener(new CreateProjectDialog.OnTrRecvListener(){
                    @Override
                    public void onTrRecv(String trCode, Object obj, String trName) {
                        try {
                            roomTitleView.setText(CharacterWrapUtils.wrapWithEllipsis(roomTitleView, trName, getResources().getDimension(R.dimen.chat_setting_room_name_max_width)));
                            //채팅방 제목 변경 소켓 통신
                            JSONObject sularidata = new JSONObject();
                            sularidata.put("CHAT_CODE", "CHAT0004");//채팅방 제목 변경
                            sularidata.put("ROOM_SRNO", roomSrno);
                            sularidata.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(ChatSettingActivity.this));
                            sularidata.put("ROOM_NM", trName);//채팅방 제목
                            socket3.emit("sendMessage", sularidata);


                            JSONObject sularidata2 = new JSONObject();
                            sularidata2.put("CHAT_CODE", "USER0002");
                            // In USER0002 the user id goes in ROOM_SRNO and the room number moves
                            // to CHATTING_ROOM_SRNO; USER0003 in the alarm branch uses the same
                            // layout.
                            sularidata2.put("ROOM_SRNO", BizPref.Config.getUserId(ChatSettingActivity.this));
                            sularidata2.put("CHATTING_ROOM_SRNO", roomSrno);
                            sularidata2.put("ROOM_NM",trName);//채팅방 제목
                            socket3.emit("sendMessage", sularidata2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        GAUtils.logEvent(ChatSettingActivity.this,GAEventsConstants.CHAT_ROOM_MORE.quitChatRoomEvent);
                    }
                });
                edite.showDialog();
            }
            break;
            case R.id.rl_chatExit:{
                int dailogText = R.string.text_chat_leave;
                // Only the positive button sends the D001 leave transaction; the screen closes
                // later in msgTrRecv once the reply arrives.
                new MaterialDialog.Builder(this).title(R.string.menu_notification).content(dailogText).positiveText(R.string.text_exit).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        msgTrSend("COLABO2_CHAT_SENDIENCE_D001");
                        GAUtils.logEvent(ChatSettingActivity.this,GAEventsConstants.CHAT_ROOM_MORE.notiOnEvent);
                    }
                }).negativeText(R.string.text_cancel).show();
            }
            break;
            // The ToggleButton flips before its click listener runs, so isChecked() already
            // returns the new state. Turning the alarm on therefore sends "Y" in both socket
            // messages and in the U001 transaction.
            case R.id.tbtn_Alarm:{ //알림 설정 변경 소켓 통신
                try {
                    JSONObject sendDatas = new JSONObject();
                    sendDatas.put("CHAT_CODE","CHAT0005");
                    sendDatas.put("ROOM_SRNO",roomSrno);
                    sendDatas.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(ChatSettingActivity.this));
                    sendDatas.put("PUSH_ALAM_YN",alarmToggle.isChecked() ? "Y" : "N");
                    socket3.emit("sendMessage", sendDatas);

                    JSONObject chatUpdate2 = new JSONObject();
                    chatUpdate2.put("CHAT_CODE","USER0003");
                    chatUpdate2.put("ROOM_SRNO", BizPref.Config.getUserId(ChatSettingActivity.this));
                    chatUpdate2.put("CHATTING_ROOM_SRNO", roomSrno);
                    chatUpdate2.put("PUSH_ALAM_YN",alarmToggle.isChecked() ? "Y" : "N");
                    socket3.emit("sendMessage", chatUpdate2);

                    // Stores the new flag on the server; msgTrRecv takes no action on the U001
                    // reply.
                    msgTrSend("COLABO2_CHAT_SENDIENCE_U001");
                    GAUtils.logEvent(ChatSettingActivity.this,GAEventsConstants.CHAT_ROOM_MORE.rejectChatRoomEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            if(trcode.equals("COLABO2_CHAT_SENDIENCE_U001")){
                TX_COLABO2_CHAT_SENDIENCE_U001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U001_REQ(this, trcode);
                // 담당자명
                req.setUserId(BizPref.Config.getUserId(this));
                // 등록일시
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                // 채팅방번호
                req.setRoomSrno(roomSrno);
                // PUSH알람여부
                req.setPushAlarmYn(alarmToggle.isChecked() ? "Y" : "N");
                comTran.requestTranWithFlag(trcode, req.getSendMessage(), false);

            } else if(trcode.equals("COLABO2_CHAT_SENDIENCE_D001")){
                TX_COLABO2_CHAT_SENDIENCE_D001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_D001_REQ(this, trcode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                req.setRoomSrno(roomSrno);
                // The current user's id fills both the sender field and InRcvrUserId.
                req.setInRcvrUserId(BizPref.Config.getUserId(this));
                comTran.requestTranWithFlag(trcode, req.getSendMessage(), false);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object obj) {
        try{
            if(trcode.equals("COLABO2_CHAT_SENDIENCE_D001")){
                //나가기 소켓통신 및 채팅방 화면 finish처리
                JSONObject forPeopleUpJson = new JSONObject();
                forPeopleUpJson.put("CHAT_CODE","CHAT0003");
                forPeopleUpJson.put("ROOM_SRNO",roomSrno);
                JSONArray delUserArray = new JSONArray();
                JSONObject delUserJson = new JSONObject();
                delUserJson.put("USER_ID",BizPref.Config.getUserId(this));
                delUserArray.put(delUserJson);
                // The object is taken back out of the one-element array, so DEL_USER_REC holds a
                // single object rather than an array.
                JSONObject delUser = delUserArray.getJSONObject(0);
                forPeopleUpJson.put("DEL_USER_REC",delUser);
                socket3.emit("sendMessage", forPeopleUpJson);
                // Returns the launching intent as the result, so the caller receives its own
                // extras back with RESULT_OK.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void msgTrCancel(String trcode) {

    }
    @Override
    public void msgTrError(String trcode) {
    }
}
