package com.brilalin.bizplay.collabo.chatting;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.linkedin.android.spyglass.ui.wrappers.ChatTextSendView;
import com.ui.base.ActivityPermissionRequestDelegator;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CharacterWrapUtils;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.HttpsUtils;
import com.brilalin.bizplay.collabo.tran.UploadTranChatFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_USE_INTT_INFM_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_USE_INTT_INFM_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.BizException;
import com.brilalin.sws.comm.util.ComUtil;
import com.brilalin.sws.comm.util.Convert;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 채팅 액티비티
 */
public class ChatActivity extends BaseActivity implements BizInterface {

    /**
     * 전문 통신 객체입니다.
     */
    private ComTran comTran;

    /**
     * 전송 중인 전문 코드입니다.
     */
    private String pendingTrCode = "";

    /**
     * 소켓
     */
    private Socket socket2;

    /**
     * 우측 메뉴 드로어 레이아웃
     */
    @BindView(R.id.dlRootView)
    DrawerLayout dlRootView;

    /**
     * 우측 메뉴 열기 버튼 영역
     */
    @BindView(R.id.rlRightMenu)
    RelativeLayout rlRightMenu;

    /**
     * 뒤로가기 버튼 영역
     */
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    /**
     * 채팅상단 프로젝트 이동 button
     */
    @BindView(R.id.rlProjectMove)
    RelativeLayout rlProjectMove;

    /**
     * 채팅상단 사람 모양 Icon이 있는 영역입니다. ( 대화상대 수 표시 )
     */
    @BindView(R.id.rlParticipant)
    RelativeLayout rlParticipant;

    /**
     * 채팅상단 채팅방 이름을 표시하는 영역입니다.
     */
    @BindView(R.id.rlChatInform)
    RelativeLayout rlChatInform;

    /**
     * 채팅방에 맴버를 초대하는 Button입니다.
     */
    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;

    /**
     * 채팅방에 나가기 Button입니다.
     */
    @BindView(R.id.rlChatLeave)
    RelativeLayout rlChatLeave;

    /**
     * 채팅방 정보
     */
    private Extra_Chat extraChat;

    /**
     * 전체 참여원 개수를 표시해주는 TextView입니다.
     */
    @BindView(R.id.tvParticipantCount)
    TextView tvParticipantCount;

    /**
     * 알림을 On/Off 시켜주는 Icon입니다.
     */
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;

    /**
     * 채팅방 설정 Button이 있는 영역입니다.
     */
    @BindView(R.id.rlChatSetting)
    RelativeLayout rlChatSetting;

    /**
     * 알림을 On/Off 시켜주는 Button이 있는 영역입니다.
     */
    @BindView(R.id.rlChatAlarmOnOff)
    RelativeLayout rlChatAlarmOnOff;

    /**
     * 검색 버튼 영역
     */
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    /**
     * 채팅 입력 및 첨부 메뉴 레이아웃
     */
    @BindView(R.id.rlChat)
    RelativeLayout rlChat;

    /**
     * 대화방 참여원 대화 ChatRecyclerView
     */
    @BindView(R.id.rvChat)
    RecyclerView rvChat;

    /**
     * 이전 메시지 조회 시 앞쪽에 추가된 아이템 수
     */
    private int prependCount;

    /**
     * 채팅 텍스트 최대 너비
     */
    private int chatMaxWidth;

    /**
     * 안 읽음 row
     */
    private int unreadIndex;

    /**
     * 안읽음 message 개수
     */
    private int unreadCount;

    /**
     * 전송 텍스트에디터 layout
     */
    @BindView(R.id.llChatSend)
    LinearLayout llChatSend;

    /**
     * 첨부 Button 영역
     */
    @BindView(R.id.rlAttach)
    RelativeLayout rlAttach;

    /**
     * 하단 입력창 레이아웃
     */
    @BindView(R.id.llChatInputView)
    LinearLayout llChatInputView;

    /**
     * 하단 '+' 아이콘이 레이아웃
     */
    @BindView(R.id.llChatAttach)
    LinearLayout llChatAttach;

    /**
     * 새로운 메세지 오는 레이아웃
     */
    @BindView(R.id.rlNewMessage)
    RelativeLayout rlNewMessage;

    /**
     * 전송 텍스트에디터
     */
    @BindView(R.id.chatSendEditor)
    ChatTextSendView chatSendEditor;

    @BindView(R.id.tvPlus)
    TextView tvPlus;

    @BindView(R.id.ivPlus)
    ImageView ivPlus;

    /**
     * Container of the message list and input; its measured height is compared across layout
     * passes to detect the soft keyboard, and half of it is the fallback height of the attach
     * panel.
     */
    @BindView(R.id.llChatMessage)
    LinearLayout llChatMessage;

    /**
     * Paging state of the message list: hasPrevious says whether records that go to the top
     * remain, hasNext whether records that go to the bottom remain, and the loading flag blocks a
     * second scroll-triggered query until the running one ends.
     */
    private Pagination pagination;

    /**
     * Text longer than this many characters (1500 / 4 = 375) is cut for preview by setPreviewText.
     */
    private final int previewMaxLength = 1500 / 4;

    /**
     * 채팅 어댑터
     */
    private ChatAdapter chatAdapter;

    /**
     * 리스트 뷰 매니저
     */
    private LinearLayoutManager layoutManager;

    /**
     * 전체 메시지 (성공 + 전송중 + 실패)
     */
    private ArrayList<ChatMessageItem> displayList;

    /**
     * 성공한 메시지 리스트
     */
    private ArrayList<ChatMessageItem> completeList;

    /**
     * 전송중인 메시지 리스트
     */
    private ArrayList<ChatMessageItem> sendingList;

    /**
     * 실패한 메시지 리스트
     */
    private ArrayList<ChatMessageItem> failedList;

    /**
     * 실패한 메시지 리스트 Map
     */
    private HashMap<String, ArrayList<ChatMessageItem>> failedMessageMap;

    /**
     * 전송중인 메시지 리스트 Map
     */
    private HashMap<String, ArrayList<ChatMessageItem>> sendingMessageMap;

    /**
     * 채팅방별 입력 중인 메시지 Map
     */
    private HashMap<String, String> existingMessageMap;

    /**
     * 선택한 첨부파일 아이템
     */
    private AttachFileItem attachFileItem;

    /**
     * 카메라로 촬영한 이미지 경로
     */
    private String cameraFilePath;

    /**
     * 선택한 파일 이름
     */
    private String uploadFileName;

    /**
     * 채팅 새 메세지 이미지
     */
    @BindView(R.id.ivNewMessageProfile)
    ImageView ivNewMessageProfile;

    /**
     * 채팅 최신 메세지로 가기 이미지
     */
    @BindView(R.id.ivScrollToBottom)
    ImageView ivScrollToBottom;

    @BindView(R.id.tvTextCntn)
    TextView tvTextCntn;
    @BindView(R.id.tvImageCntn)
    TextView tvImageCntn;
    @BindView(R.id.tvFileCntn)
    TextView tvFileCntn;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvDttm)
    TextView tvDttm;

    /**
     * 채팅 새 메세지
     */
    private ChatMessageItem newMessageItem;

    /**
     * 채팅방 명
     */
    @BindView(R.id.tvChatRoomName)
    TextView tvChatRoomName;

    /**
     * 스크롤 중 표시되는 채팅 날짜
     */
    @BindView(R.id.tvChatDate)
    TextView tvChatDate;

    /**
     * 채팅방 참여자 목록 페이지네이션
     */
    private Pagination participantPagination;

    /**
     * 채팅방 참석인원 RV
     */
    @BindView(R.id.rvParticipant)
    RecyclerView rvParticipant;

    /**
     * 채팅 참여자 어댑터
     */
    private ChatParticipantAdapter participantAdapter;

    /**
     * 채팅 참여자 리스트
     */
    private ArrayList<ChatParticipantItem> participantList;

    /**
     * 이용기관 정보 (첨부 파일 최대 크기)
     */
    private TX_FLOW_USE_INTT_INFM_R001_RES useInttInfmRes;

    /**
     * 채팅 날짜 표시 layout
     */
    @BindView(R.id.rlChatDate)
    RelativeLayout rlChatDate;

    /**
     * 프로그래스바
     */
    private CustomProgressDialog progressDialog;

    /**
     * 페이지 단위 메시지 수
     */
    private final int pageSize = 20;
    /**
     * 스크롤 임계값 (25개 메시지 전)
     */
    private final int loadMoreThreshold = 25;

    /**
     * 바텀 표시 임계값
     */
    private final int scrollCountThreshold = 70;
    /**
     * 바텀 표시 임계값
     */
    private final int bottomButtonThreshold = 30;

    private final int loadPageSize = 20;

    /**
     * Shared cursor: the ROOM_CHAT_SRNO that every message query and read mark starts from; it is
     * set by the read-mark reply, by send replies, by paging from the first or last confirmed row,
     * and by reloadChatList.
     */
    private String cursorSrno = "";

    private final int typeCodeOne = 1;
    private final int typeCodeTwo = 2;
    private final int typeCodeThree = 3;
    private final int typeCodeFour = 4;

    /**
     * 시작채팅 순번입니다.
     */
    private String readStartSrno = "";

    /**
     * 종료채팅 순번입니다.
     */
    private String endRoomChatSrno = "";

    /**
     * 키보드가 올라온 상태인지 저장합니다.
     */
    private boolean keyboardVisible = false;

    /**
     * 리스트가 최하단까지 스크롤된 상태인지 저장합니다.
     */
    private boolean atBottom = true;

    /**
     * 라이프 사이클 체크를 위한 Flag
     */
    private boolean resumed = true;

    /**
     * 카메라 또는 파일 Picker 실행여부 Flag
     */
    private boolean pickerLaunched = false;

    /**
     * 대화방알림상태가 본인액션으로 변경됐는지 체크하기 위한 Flag
     */
    private boolean alarmSelfChange = false;

    private boolean readyFlag = true;

    /**
     * 텍스트 메시지 전송 요청이 진행 중인지 Flag
     */
    private boolean uploadPending = false;

    /**
     * 날짜 표시 영역이 보이는지 체크하기 위한 Flag
     */
    private boolean dateVisible = false;

    /**
     * 날짜 표시시 보였다가 사라지는 타이머
     */
    private Timer refreshTimer = null;

    /**
     * 날짜 표시시 보였다가 사라지는 타임테스크
     */
    private TimerTask refreshTimerTask = null;

    /**
     * Receives the users picked on the invite screen; a non-empty list becomes a COLABO2_CHAT_C001
     * request whose reply is handled in msgTrRecv.
     */
    private final ActivityResultLauncher<Intent> inviteLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // With no result data, as after Back on the invite screen, nothing is
                        // invited.
                        if (result.getData() == null) return;
                        // The picked users come as a parcelable list keyed by the invite screen's
                        // simple class name.
                        ArrayList<CnplListItem> list = result.getData().getParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName());
                        if (list.size() > 0) {
                            inviteParticipants(list);
                        }
                    });

    private final ActivityResultLauncher<Intent> settingLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Leaving the room in settings (RESULT_OK) closes this room with RESULT_OK
                        // and the original intent; Back or a rename keeps it open.
                        if (result.getResultCode() != RESULT_OK) return;
                        setResult(RESULT_OK, getIntent());
                        finish();
                    });

    /**
     * Asks for image and video read permission; a grant opens the multi-image picker, a rationale
     * case is only logged, and a permanent denial opens this app's system settings page.
     */
    private final ActivityPermissionRequestDelegator mediaPermissionDelegator =
            new ActivityPermissionRequestDelegator(new WeakReference<>(this),
                    "KEY_IS_RESPONSE_PERMISSIONS_MEDIA_IMAGES_AND_VIDEO",
                    this::doOnPermissionGranted,
                    ChatActivity::doOnShouldShowRequestPermissionRationale,
                    this::doOnNeverAskAgain) {
            };

    /**
     * Same flow for storage read permission, except that a grant opens the document picker.
     */
    private final ActivityPermissionRequestDelegator storagePermissionDelegator =
            new ActivityPermissionRequestDelegator(new WeakReference<>(this),
                    "KEY_IS_RESPONSE_PERMISSIONS_READ_EXTERNAL_STORAGE",
                    ChatActivity.this::onPermissionGranted,
                    ChatActivity::doOnShouldShowRequestPermissionRationale,
                    ChatActivity.this::doOnNeverAskAgain) {
            };

    /**
     * Handles the document picker result: a URI with a resolvable MIME type goes to
     * uploadFileFromUri, and every other outcome, including an exception, ends with the
     * upload-failed toast.
     */
    private final ActivityResultLauncher<Intent> documentPickLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        try {
                            // A cancelled picker returns no data and is reported like any other
                            // upload failure.
                            if (result.getData() == null) {
                                UIUtils.CollaboToast.makeText(this, getString(R.string
                                        .text_chat_upload_fail), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Uri uri = result.getData().getData();
                            // A null type, as MimeTypeMap gives for an unknown extension on a
                            // non-content URI, stops the upload before any size check.
                            String mimeType = getMimeType(uri);

                            if (mimeType == null) {
                                UIUtils.CollaboToast.makeText(this, getString(R.string.text_chat_upload_fail), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            uploadFileFromUri(uri, mimeType);
                        } catch (Exception e) {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.text_chat_upload_fail), Toast.LENGTH_SHORT).show();
                        }
                    });

    /**
     * Turns the photo written to cameraFilePath into a one-image outgoing message after checking
     * its size against the limit from FLOW_USE_INTT_INFM_R001.
     */
    private ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        try {
                            // A cancelled capture sends nothing; the prepared path is simply left
                            // unused.
                            if (result.getResultCode() != RESULT_OK) return;
                            ArrayList<ChatMessageImageItem> list = new ArrayList<>();
                            ChatMessageImageItem item = new ChatMessageImageItem();
                            // The image item carries both a file: URL and the bare path; the later
                            // size check and the upload read the path.
                            item.setFileUrl("file://" + cameraFilePath);
                            item.setFilePath(cameraFilePath);
                            // chatMaxWidth is set by adjustChatLayoutMargins, so it is 0 until the
                            // first layout pass has run.
                            item.setMaxWidth(String.valueOf(chatMaxWidth));
                            item.setEXPRY_YN("N");
                            list.add(item);

                            // The limit is parsed on each check; if it is missing or not numeric
                            // the exception lands in the empty catch and the photo is not sent.
                            // Example: a limit of 10485760 bytes and a 12 MB photo show the limit
                            // toast and send nothing.
                            if (new File(item.getFilePath()).length() > Long.parseLong(useInttInfmRes.getFileSize())) {
                                UIUtils.CollaboToast.makeText(this, useInttInfmRes.getFileLimitMsg(), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            addOutgoingMessage("", "I", null, list);
                        } catch (Exception e) {
                        }
                    });

    /**
     * Handles the multi-image picker: every chosen path is checked first, then each image is sent
     * as its own message.
     */
    private ActivityResultLauncher<Intent> multiPickLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        try {
                            // Paths come in the all_path string array; a cancelled pick gives no
                            // data, and the resulting exception is absorbed by the catch below, so
                            // nothing happens.
                            String[] pathArr = result.getData().getStringArrayExtra("all_path");

                            // 최대용량체크
                            for (String path : pathArr) {
                                File file = new File(path);
                                // One missing or oversized file stops the whole batch before
                                // anything is sent, so either every picked image goes out or none
                                // does.
                                if (!file.exists()) {
                                    UIUtils.CollaboToast.makeText(this, getString(R.string.text_chat_upload_fail), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (file.length() > Long.parseLong(useInttInfmRes.getFileSize())) {
                                    UIUtils.CollaboToast.makeText(this, useInttInfmRes.getFileLimitMsg(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            // Each path becomes a separate message, so five picked images give
                            // five bubbles and five uploads.
                            for (String imgfile : pathArr) {
                                ArrayList<ChatMessageImageItem> arrayList_src = new ArrayList<>();
                                ChatMessageImageItem imageItem = new ChatMessageImageItem();
                                imageItem.setFileUrl("file://" + imgfile);
                                imageItem.setFilePath(imgfile);
                                imageItem.setMaxWidth(String.valueOf(chatMaxWidth));
                                imageItem.setEXPRY_YN("N");
                                arrayList_src.add(imageItem);

                                addOutgoingMessage("", "I", null, arrayList_src);
                            }
                        } catch (Exception e) {
                        }
                    });

    /**
     * Drives the floating date label, the jump-to-latest button, the new-message banner and
     * two-way paging from the chat list's scroll events.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // When scrolling stops, the date label fades out one second later; the task posts
                // to the UI thread because a TimerTask runs on the timer's own thread.
                case RecyclerView.SCROLL_STATE_IDLE:

                    // 1초 후 안보이게
                    refreshTimerTask = new TimerTask() {
                        public void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dateVisible = false;
                                        animateDateView(rlChatDate, AnimationUtils.loadAnimation(ChatActivity.this, R.anim.bottom_menu_fade_out), false);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // The earlier timer is cancelled so only the latest idle event hides the
                    // label.
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                    }
                    refreshTimer = new Timer();
                    refreshTimer.schedule(refreshTimerTask, 1000);

                    break;
                // Starting a drag cancels a pending hide and fades the label in; dateVisible keeps
                // the fade-in from restarting on every drag.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (refreshTimerTask != null) {
                        refreshTimerTask.cancel();
                    }
                    if (!dateVisible) {
                        animateDateView(rlChatDate, AnimationUtils.loadAnimation(ChatActivity.this, R.anim.bottom_menu_fade_in), true);
                        dateVisible = true;
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // 현재 화면이 노출되고 있는 첫번째 데이터 index
            int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int itemCount = recyclerView.getLayoutManager().getItemCount();

            // 최신으로 스크롤 하는 버튼 표시/숨김
            if (dy != 0) {
                // The button shows when the first visible row is more than a page from the end of
                // a list of at least 70 rows while the banner is hidden, or whenever later pages
                // are still unloaded. Example: 100 rows with row 50 first visible gives 50 < 80,
                // so it shows.
                if ((firstVisible < itemCount - pageSize && itemCount >= scrollCountThreshold
                        && rlNewMessage.getVisibility() != View.VISIBLE) ||
                        pagination.hasNext()) {
                    ivScrollToBottom.setVisibility(View.VISIBLE);
                } else if (ivScrollToBottom.getVisibility() == View.VISIBLE
                        && (lastVisible > itemCount - bottomButtonThreshold || atBottom)) {
                    // Once shown, it hides only when the last visible row is within 30 of the end
                    // or the list already sat at the bottom.
                    ivScrollToBottom.setVisibility(View.GONE);
                }
                // atBottom is true only when the very last row is visible; scrollToLatest,
                // scrollToBottomSoon and the new-message banner all depend on it.
                atBottom = lastVisible + 1 == itemCount;

                // 바텀뷰어 보이는 상태에서 하단으로 이동하면 배너 숨김 처리
                if (rlNewMessage.getVisibility() == View.VISIBLE && atBottom) {
                    rlNewMessage.setVisibility(View.GONE);
                }
            }

            // 상단으로 스크롤할 때 이전 데이터 로드
            if (itemCount >= pageSize && firstVisible < loadMoreThreshold) {
                // Near the top (first visible row under 25 in a list of at least 20) a P page is
                // requested; loadNewerMessages ignores the call while a load runs or when no
                // earlier page exists, so this can fire on every scroll event.
                loadNewerMessages();
            }

            // 하단으로 스크롤할 때 다음 데이터 로드
            if (itemCount >= pageSize && lastVisible > itemCount - loadMoreThreshold) {
                // Near the bottom (last visible row within 25 of the end) an N page is requested
                // under the same guards.
                loadOlderMessages();
            }

            // The label shows the date of the first visible row; row 0 is skipped, and rows
            // without RGSN_DTTM, such as the read marker, keep the previous text.
            if (firstVisible > 0 && firstVisible <= displayList.size() - 1 && !TextUtils.isEmpty(displayList.get(firstVisible).getRGSN_DTTM())) {
                tvChatDate.setText(FormatUtil.formatChatDate(ChatActivity.this, displayList.get(firstVisible).getRGSN_DTTM()));
            }
        }
    };

    /**
     * 키보드 표시시 레이아웃 마진을 체크합니다.
     */
    private ViewTreeObserver.OnGlobalLayoutListener inputLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Height of the message area at the previous layout pass; a drop means the soft keyboard
        // opened and a rise means it closed.
        int lastHeight = 0;

        @Override
        public void onGlobalLayout() {
            // The bar height is subtracted before comparing, and the same value is what gets
            // stored as the keyboard height.
            int currentHeight = llChatMessage.getMeasuredHeight() - (int) getResources().getDimension(R.dimen.bar_height);

            if (lastHeight > currentHeight) {
                // 키보드가 올라옴
                BizPref.Config.setKeyboardHeight(ChatActivity.this, currentHeight);

                // With the keyboard up, the attach icon returns to its closed state and the panel
                // shrinks to its content, so the keyboard takes the panel's place.
                keyboardVisible = true;
                chatSendEditor.setRotateAttachIcon(false);

                ViewGroup.LayoutParams params = rlChat.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rlChat.setLayoutParams(params);
                // Keeps the latest message in view when the keyboard opens, but only if the list
                // was already at the bottom.
                scrollToLatest();
            } else if (lastHeight < currentHeight) {
                // 키보드가 내려감
                if(rlChat.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
                    // WRAP_CONTENT means the attach panel is not expanded, so the keyboard has
                    // simply closed.
                    keyboardVisible = false;
                }
                // If the keyboard had been up and the editor no longer has focus, the panel state
                // is reset through setKeyboardShown(false).
                if(keyboardVisible && !chatSendEditor.getEditText().isFocused()){
                    setKeyboardShown(false);
                }
                chatSendEditor.getEditText().clearFocus();
            }
            // Stored on every pass, so only a change in height, not a steady state, triggers
            // either branch.
            lastHeight = currentHeight;
        }
    };

    /**
     * 메시지 전송 화면 초기 마진 값 적용 처리
     */
    private ViewTreeObserver.OnGlobalLayoutListener initialLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removed on its first call, so the margins are set once after the first layout; later
            // changes come through layoutChangeListener.
            rlChat.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            adjustChatLayoutMargins();
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener participantCountLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs once after the count text is laid out, so its real width can be subtracted from
            // the title area.
            tvParticipantCount.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // The room name may use the title area's width minus the count's width and a fixed
            // padding.
            tvChatRoomName.setMaxWidth(
                    rlChatInform.getWidth()
                            - tvParticipantCount.getWidth() - (int) getResources().getDimension(R.dimen.chat_roomname_padding)
            );
        }
    };

    /**
     * 채팅 입력창 설정 변경시 마진 변경
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        // Any layout change of the input area, such as the editor growing to more lines,
        // re-applies the bottom margins of the list and the overlays.
        @Override
        public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
            adjustChatLayoutMargins();
        }
    };

    /**
     * 채팅서버에 연결되면 ROOM_SRNO를 전송합니다.
     */
    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                PrintLog.printSingleLog("chatlog", "CONNECT");
                JSONObject putObj = new JSONObject();
                // extraChat is built in initComponents before connectChatServer runs, so a room
                // number exists here; on the first connect it is still the value from the
                // launching intent, before the room record reply may replace it.
                putObj.put("ROOM_SRNO", extraChat.param.getRoomSrno());
                socket2.emit("requestRandomChat", putObj);
            } catch (Exception e) {
                // Socket listeners run off the UI thread, so only the dialog is touched here.
                if (progressDialog != null) {
                    progressDialog.dismissDialog("");
                }
            }
        }
    };

    /**
     * 채팅서버 연결이 끊어지면 호출
     */
    private Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                PrintLog.printSingleLog("chatlog", "DISCONNECT");
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.dismissDialog("");
                }
            }
        }
    };

    /**
     * 매칭 완료 이벤트 (처리 없음)
     */
    private Emitter.Listener completeMatchListener2 = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    };

    /**
     * 채팅 서버에서 받은 메시지를 CHAT_CODE 별로 처리
     */
    private Emitter.Listener receiveMessageListener2 = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The payload is one JSONObject; all handling moves to the UI thread because it
            // changes views and the message lists.
            JSONObject data = (JSONObject) args[0];

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isMyMessage = false;
                    try {
                        // A payload carrying this device's ANDROID_ID is marked as this device's
                        // own; broadcastMessage adds that ID to the CHAT0001 it sends, and both
                        // IDs must be non-empty to match.
                        if (data.has("ANDROID_ID") && !TextUtils.isEmpty(data.getString("ANDROID_ID")) && !TextUtils.isEmpty(getAndroidId()) && data.getString("ANDROID_ID").equals(getAndroidId())) {
                            isMyMessage = true;
                        }

                        PrintLog.printSingleLog("chatlog", "requestMSG_R001 // onReceiveMessage // data >> " + data.toString());

                        // Codes are matched exactly; an unknown code is ignored, and any exception
                        // inside a branch is caught below.
                        switch (data.getString("CHAT_CODE")) {
                            case "CHAT0001"://메시지 가져오게
                                // MSG_REC arrives as the string form of a JSON array, and only its
                                // first element is handled.
                                receiveChatMessage(new JSONArray(data.getString("MSG_REC")).getJSONObject(0), isMyMessage);
                                break;
                            case "CHAT0002"://읽음상태업데이트
                                updateReadCounts(data);
                                break;
                            case "CHAT0003"://참여자가 변경됬을경우, 상단 참여자카운트 변경
                                // Membership changes are applied only when the payload is not
                                // marked with this device's ID; when both records are present, the
                                // addition wins.
                                if (data.has("ADD_USER_REC") && !isMyMessage)
                                    addParticipants(data);
                                else if (data.has("DEL_USER_REC") && !isMyMessage)
                                    leaveRoomIfRemoved(data);
                                break;
                            case "CHAT0004"://방이름 변경,
                                updateRoomName(data);
                                break;
                            case "CHAT0005"://알림on/off 변경
                                // Only alarm changes for the signed-in user matter;
                                // alarmSelfChange suppresses the single echo of this device's own
                                // toggle and is then reset for the next change.
                                if (data.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatActivity.this))) {
                                    if (!alarmSelfChange) updateAlarmIcon(data.getString("PUSH_ALAM_YN"));
                                    alarmSelfChange = false;
                                }
                                break;
                        }
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismissDialog("");
                        }
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 대화방에서 방출 처리
     */
    private void leaveRoomIfRemoved(JSONObject data) {
        try {
            if (data.has("DEL_USER_REC")) {
                // DEL_USER_REC is the string form of a JSON array, and only its first user is
                // checked.
                JSONArray delUserRec = new JSONArray(data.getString("DEL_USER_REC"));
                JSONObject delUserObj = delUserRec.getJSONObject(0);
                // If the removed user is the signed-in user, a USER0004 notice goes out with the
                // user ID in ROOM_SRNO and the room number in CHATTING_ROOM_SRNO, and the screen
                // closes.
                if (delUserObj.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(this))) {
                    JSONObject sendObj = new JSONObject();
                    sendObj.put("CHAT_CODE", "USER0004");
                    sendObj.put("ROOM_SRNO", BizPref.Config.getUserId(this));
                    sendObj.put("CHATTING_ROOM_SRNO", extraChat.param.getRoomSrno());
                    socket2.emit("sendMessage", sendObj);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 화면 클릭 이벤트 처리
     */
    @OnClick({R.id.ll_attachFile, R.id.rlNewMessage, R.id.ivScrollToBottom, R.id.rlBack, R.id.rlRightMenu, R.id.llFile, R.id.llCamera, R.id.llImage, R.id.rlChatSetting, R.id.rlChatLeave, R.id.rlChatAlarmOnOff, R.id.ll_send, R.id.rl_s_message_file, R.id.rl_r_message_file, R.id.rlProjectMove, R.id.rlInvite})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_s_message_file:
            case R.id.rl_r_message_file:
                // The tapped file bubble carries its AttachFileItem as the view tag; it is kept in
                // the field because a download may have to wait for the permission callback.
                attachFileItem = (AttachFileItem) view.getTag();
                // Office and image files open in the in-app viewer; every other file goes down the
                // download path.
                if (CommonUtil.isOfficeOrImageFile(attachFileItem.getFileName())) {
                    Intent intent = new Intent(this, BizBrowser.class);
                    intent.putExtra("URL", attachFileItem.getUrl());
                    intent.putExtra("FID", attachFileItem.getFileId());
                    intent.putExtra("FILE_ITEM", (Parcelable) attachFileItem);
                    intent.putExtra("TITLE", attachFileItem.getFileName());
                    startActivity(intent);
                } else {
                    // A return of 4 lets the download start now; otherwise
                    // onRequestPermissionsResult starts it under code 4 after a grant.
                    if (handlePermissionRequest(writeStorageRequestCode, 4) == 4) {
                        downloadAttachment();
                    }
                }
                break;
            case R.id.ivScrollToBottom:
                // Both the scroll button and the banner go to the latest message, reloading from
                // the end when later pages have not been loaded yet.
                ivScrollToBottom.setVisibility(View.GONE);
                reloadChatList();
                break;
            case R.id.rlNewMessage:
                rlNewMessage.setVisibility(View.GONE);
                reloadChatList();
                break;
            case R.id.rlBack:

                finish();
                break;
            case R.id.rlRightMenu:
                // The keyboard is hidden before opening; the drawer stays locked closed otherwise,
                // so this button is what opens it.
                if (!dlRootView.isDrawerOpen(GravityCompat.END)) {
                    ComUtil.softkeyboardHide(this, chatSendEditor.getEditText());
                    dlRootView.openDrawer(GravityCompat.END);
                    String gaEvent = GAEventsConstants.CHAT_ROOM.moreViewEvent;
                    GAUtils.logEvent(this, gaEvent);
                }
                break;
            case R.id.rlProjectMove:
                // Without a network connection the tap does nothing and shows no message.
                if (NetworkUtils.Companion.isNetworkAvailable(this)) {
                    Extra_DetailView extraDetailView = new Extra_DetailView(this);
                    extraDetailView.param.setColaboSrno(extraChat.param.getColaboSrno());
                    Intent intent = new Intent(this, DetailView.class);
                    // REORDER_TO_FRONT brings an existing project detail screen forward instead of
                    // stacking another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtras(extraDetailView.getBundle());
                    startActivity(intent);
                }
                break;
            case R.id.rlInvite:
                // A fresh Extra_Chat carries only the room number to the invite screen.
                Extra_Chat extra_chat = new Extra_Chat(this);
                extra_chat.param.setRoomSrno(extraChat.param.getRoomSrno());
                Intent intentInviteIntent = new Intent(this, ChattingInviteActivity.class);
                intentInviteIntent.putExtras(extra_chat.getBundle());
                inviteLauncher.launch(intentInviteIntent);
                String gaEvent = GAEventsConstants.CHAT_ROOM_MORE.inviteChatMemberEvent;
                GAUtils.logEvent(this, gaEvent);
                break;
            case R.id.rlChatSetting:
                dlRootView.closeDrawer(GravityCompat.END);
                // The settings screen receives the room's number, name, type, push flag and kind
                // from the current extraChat.
                Extra_Chat extra_chat2 = new Extra_Chat(this);
                extra_chat2.param.setRoomSrno(extraChat.param.getRoomSrno());
                extra_chat2.param.setRoomNm(extraChat.param.getRoomNm());
                extra_chat2.param.setRoomGb(extraChat.param.getRoomGb());
                extra_chat2.param.setRoomPushYn(extraChat.param.getRoomPushYn());
                extra_chat2.param.setRoomKind(extraChat.param.getRoomKind());
                Intent intent = new Intent(this, ChatSettingActivity.class);
                intent.putExtras(extra_chat2.getBundle());
                settingLauncher.launch(intent);
                String gaEvent2 = GAEventsConstants.CHAT_ROOM_MORE.chatRoomSettingEvent;
                GAUtils.logEvent(this, gaEvent2);
                break;
            case R.id.rlChatAlarmOnOff:
                // The flag is flipped locally before the request; the icon changes only in the
                // U001 reply handler, which also broadcasts the new value.
                extraChat.param.setRoomPushYn(extraChat.param.getRoomPushYn().equals("Y") ? "N" : "Y");
                msgTrSend("COLABO2_CHAT_SENDIENCE_U001");

                String gaEvent3 = GAEventsConstants.CHAT_ROOM_MORE.notiOnEvent;
                if (extraChat.param.getRoomPushYn().equals("N")) {
                    gaEvent3 = GAEventsConstants.CHAT_ROOM_MORE.notiOffEvent;
                }
                GAUtils.logEvent(this, gaEvent3);
                break;
            case R.id.rlChatLeave:

                // Leaving needs confirmation; the D001 reply then closes this screen with
                // RESULT_OK.
                new MaterialDialog.Builder(this)
                        .title(R.string.menu_notification)
                        .content(R.string.text_chat_leave)
                        .positiveText(R.string.text_exit)
                        .onPositive((dialog, which) -> {
                            msgTrSend("COLABO2_CHAT_SENDIENCE_D001");

                            String gaEvent4 = GAEventsConstants.CHAT_ROOM_MORE.quitChatRoomEvent;
                            GAUtils.logEvent(this, gaEvent4);
                        })
                        .negativeText(R.string.text_cancel)
                        .show();
                break;
            case R.id.ll_send:

                String content = chatSendEditor.getEditText().getText().toString();

                // An empty editor sends nothing.
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // The editor is cleared first; the text now travels only inside the new message
                // item.
                chatSendEditor.getEditText().setText("");
                addOutgoingMessage(content, "", null, null);
                break;
            case R.id.ll_attachFile:
                // Toggles the attach panel: a rotated icon means it is open, so the call closes
                // it, and the other way round.
                setKeyboardShown(!chatSendEditor.isAttachIconRotated());
                break;
            case R.id.llFile:
                storagePermissionDelegator.requestPermissions();
                String logEvent = GAEventsConstants.CHAT_ROOM.attachFileEvent;
                GAUtils.logEvent(ChatActivity.this, logEvent);
                break;
            case R.id.llImage:
                mediaPermissionDelegator.requestPermissions();
                String logEventImage = GAEventsConstants.CHAT_ROOM.attachImgEvent;
                GAUtils.logEvent(ChatActivity.this, logEventImage);
                break;
            case R.id.llCamera:
                onCameraClick();
                break;
        }
    }

    /**
     * 채팅 리스트를 터치 다운 후 80 milli sec 안에 떼면 첨부 메뉴와 키보드를 내립니다.
     */
    private boolean pendingKeyboardHide = false;
    /**
     * Event time of the last ACTION_DOWN on the list, compared on ACTION_UP to tell a short tap
     * from a drag.
     */
    private long touchDownTime = 0;

    @OnTouch({R.id.rvChat})
    public boolean onViewTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.rvChat:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A press shorter than 80 ms counts as a tap; pendingKeyboardHide makes
                    // setKeyboardShown also hide the soft keyboard after collapsing the panel.
                    if (event.getEventTime() - touchDownTime < 80) {
                        pendingKeyboardHide = true;
                        keyboardVisible = false;
                        setKeyboardShown(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownTime = 0;
                    touchDownTime = event.getEventTime();
                }
                break;
        }
        // Returning false leaves the event to the RecyclerView, so scrolling keeps working.
        return false;
    }

    /**
     * 권한 요청 콜백
     */
    private static Unit doOnShouldShowRequestPermissionRationale(List<String> deniedPermissions) {
        // Only logs; returning null satisfies the Kotlin Unit return type the delegator expects.
        PrintLog.printSingleLog("permlog", "doOnShouldShowRequestPermissionRationale " + deniedPermissions);
        return null;
    }

    /**
     * 권한 요청 콜백
     */
    private Unit doOnNeverAskAgain(List<String> deniedPermissions) {
        PrintLog.printSingleLog("permlog", "doOnNeverAskAgain " + deniedPermissions);
        // A permanent denial sends the user to this app's system settings page, where the
        // permission can be granted by hand.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
        return null;
    }

    /**
     * 이미지 권한 허용 시 이미지 다중 선택 실행
     */
    private Unit doOnPermissionGranted() {
        launchMultiImagePicker();
        return null;
    }

    /**
     * 저장소 권한 허용 시 파일 선택 실행
     */
    private Unit onPermissionGranted() {
        launchFilePicker();
        return null;
    }

    /**
     * 카메라 촬영 선택
     */
    public void onCameraClick() {
        // A different permission set is requested from Android R on; a return of 1 means the
        // camera can open now, otherwise onRequestPermissionsResult opens it under code 1 after a
        // grant.
        if (handlePermissionRequest(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? cameraRequestCode : cameraStorageRequestCode, 1) == 1) {
            launchCamera();
        }
    }

    /**
     * 파일 첨부 선택
     */
    public void onFileClick() {
        // Repeats the llFile click branch: ask for storage permission, whose grant opens the
        // document picker, and log the event.
        storagePermissionDelegator.requestPermissions();
        String logEvent = GAEventsConstants.CHAT_ROOM.attachFileEvent;
        GAUtils.logEvent(ChatActivity.this, logEvent);
    }

    /**
     * 이미지 첨부 선택
     */
    public void onImageClick() {
        mediaPermissionDelegator.requestPermissions();
        String logEvent = GAEventsConstants.CHAT_ROOM.attachImgEvent;
        GAUtils.logEvent(ChatActivity.this, logEvent);
    }

    /**
     * 전송실패 메시지의 재전송 시도
     */
    public void resendMessage(ChatMessageItem message) {
        // Moves a failed message back to the sending list; both persisted lists are rewritten
        // before the redraw.
        failedList.remove(message);

        message.setSendFailed(false);
        message.setSending(true);

        sendingList.add(message);
        saveSendingMessages();
        saveFailedMessages();

        refreshMessageList(true);

        // 텍스트는 다른 텍스트 전송이 진행 중이 아닐 때만, 이미지/파일은 바로 전송
        if ((message.getMSG_GB().equals("") && !uploadPending)
                || message.getMSG_GB().equals("I")
                || message.getMSG_GB().equals("F")) {
            // A text resend while another text is in flight just waits in sendingList; the E reply
            // or handleSendFailure for the running text sends it later.
            sendChatMessage(message);
        }
    }

    /**
     * 업로드 실패한 이미지/파일 메시지를 전송중 목록에서 실패 목록으로 이동
     */
    public void deleteMessage(ChatMessageItem message) {

        // An image leaves the sending list and becomes failed; a file does the same but saves and
        // redraws first; a text is left untouched.
        if (message.getMSG_GB().equals("I")) {
            sendingList.remove(message);
        } else if (message.getMSG_GB().equals("F")) {
            sendingList.remove(message);

            saveSendingMessages();
            refreshMessageList(true);
            // When the screen is closing, the file is not added to the failed list, so it is gone
            // from both lists.
            if (isFinishing()) {
                return;
            }
        } else {
            return;
        }

        addFailedMessage(message);
    }

    /**
     * 전송실패 메시지의 제거
     */
    public void removeFailedMessage(ChatMessageItem message) {
        failedList.remove(message);
        refreshMessageList(true);
        saveFailedMessages();
    }

    /**
     * 소켓 연결을 해주는 함수입니다.
     */
    public Socket connectSocket(Socket socket) {
        // An existing socket is returned untouched, so a second call opens no second connection
        // and registers no listener twice.
        if(socket != null){
            return socket;
        }
        try {
            HttpsUtils httpsUtils = new HttpsUtils();
            // One OkHttp client serves both the polling and the websocket transports.
            OkHttpClient client = new OkHttpClient.Builder().build();
            IO.Options options = new IO.Options();
            options.callFactory = client;
            options.webSocketFactory = client;
            socket = IO.socket(BizPref.Config.getChattingSocketUrl(this), options);
            // The four listeners are registered before connect so no early event arrives unheard;
            // onDestroy removes the same four.
            socket.on("connected", connectListener);
            socket.on("disconnected", disconnectListener);
            socket.on("completeMatch", completeMatchListener2);
            socket.on("receiveMessage", receiveMessageListener2);
            socket.connect();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return socket;
    }

    /**
     * 전문 취소 처리
     */
    @Override
    public void msgTrCancel(String strTrCode) {
        try {
            dismissProgress();
            // A transport failure reports its error code (T002, HTTP503, ...) instead of the
            // request's code, so it is taken as a failure of the pending request.
            handleSendFailure(strTrCode.matches("T\\d+|HTTP\\d+") ? pendingTrCode : strTrCode);
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }
    }

    /**
     * 전문 오류 처리
     */
    @Override
    public void msgTrError(String strTrCode) {
        try {
            dismissProgress();
            // The request code itself is passed on; only a failed text send changes state.
            handleSendFailure(strTrCode);
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }
    }

    /**
     * 전송 실패 처리 Flow
     */
    private void handleSendFailure(String trCode) {
        if (!TextUtils.isEmpty(trCode) && trCode.equals("COLABO2_CHAT_MSG_C001")) {
            /**
             * Case : 메시지 전송 실패한 데이터 (Text)
             * Action :
             *  1) 전송중인 데이터에서 제거하고 실패한 데이터 목록에 추가
             *  2) 대기중인 다음 텍스트 메시지가 있다면 다시 전송
             */
            pendingTrCode = "";

            // The first text item in sendingList is taken as the one in flight: it is marked
            // failed, then the next queued text, if any, is sent and the loop stops. Example:
            // [text A, image B, text C] makes A failed, skips B and sends C.
            boolean isFirst = true;
            Iterator<ChatMessageItem> it = sendingList.iterator();
            while (it.hasNext()) {
                ChatMessageItem item = it.next();
                if (item.getMSG_GB().equals("") && !isFirst) {
                    // 이후에 대기중인 데이터가 있다면 다시 전송
                    sendChatMessage(item);
                    break;
                } else if (item.getMSG_GB().equals("") && isFirst) {
                    // uploadPending is cleared here and set again by sendChatMessage when a queued
                    // text goes out.
                    uploadPending = false;
                    isFirst = false;
                    it.remove();
                    addFailedMessage(item); // 현재 전송 중이었던 데이터
                }
            }
        }
    }

    /**
     * 전송 실패한 메시지 처리
     */
    private void addFailedMessage(ChatMessageItem message) {
        message.setSendFailed(true);
        message.setSending(false);

        failedList.add(message);
        refreshMessageList(true);

        // Both files are rewritten because the item may just have left sendingList.
        saveSendingMessages();
        saveFailedMessages();
    }

    /**
     * 전문 수신 처리
     */
    @Override
    public void msgTrRecv(String strTrCode, Object aoData) {
        try {
            switch (strTrCode) {
                // 콜라보 채팅방 리스트 조회
                case "COLABO2_CHAT_LIST_R001": {
                    TX_COLABO2_CHAT_LIST_R001_RES res = new TX_COLABO2_CHAT_LIST_R001_RES(this, aoData, strTrCode);
                    TX_COLABO2_CHAT_LIST_R001_RES_REC rec = res.getListRec();
                    // An empty result stops the startup chain here; no participant or message
                    // request follows.
                    if (!rec.isEOR()) {
                        // The server's room, project and kind values replace those from the
                        // intent, so every later request uses them.
                        extraChat.param.setRoomSrno(rec.getRoomSrno());
                        extraChat.param.setColaboSrno(rec.getColaboSrno());
                        extraChat.param.setRoomKind(rec.getRoomKind());
                        updateRoomTitle(rec.getRoomNm());
                        // applyRoomStatus also stores the room type in extraChat and shows header
                        // buttons by it.
                        applyRoomStatus(rec.getRoomGb(), !TextUtils.isEmpty(rec.getSendienceCnt()) ? rec.getSendienceCnt() : "");
                        updateAlarmIcon(rec.getPushAlamYn());
                        // Kind A hides the input bar and the attach button; other kinds show them.
                        applyUserStatus(rec.getRoomKind());
                    } else {
                        break;
                    }

                    // Next link of the startup chain: participants, page by page.
                    msgTrSend("COLABO2_CHAT_SENDIENCE_R001");
                    break;
                }
                // 콜라보 채팅방 참여자 정보 리스트 조회
                case "COLABO2_CHAT_SENDIENCE_R001": {
                    TX_COLABO2_CHAT_SENDIENCE_R001_RES response = new TX_COLABO2_CHAT_SENDIENCE_R001_RES(this, aoData, strTrCode);
                    // ChatParticipantItem.loadParticipants fills participantList from this page's
                    // records.
                    ChatParticipantItem.loadParticipants(response.getSendienceRec(), participantList);

                    // While NEXT_YN is Y the page number advances and the same request repeats, so
                    // all pages are fetched before the adapter is set once and the read mark is
                    // sent.
                    if ("Y".equals(response.getNextYn())) {
                        participantPagination.setHasMore(true);
                        participantPagination.nextPage();
                        msgTrSend("COLABO2_CHAT_SENDIENCE_R001");
                    } else {
                        participantPagination.setHasMore(false);
                        participantAdapter.setParticipants(participantList, extraChat.param.getRoomGb());
                        msgTrSend("COLABO2_CHAT_MSG_READ_C002");
                    }
                    break;
                }
                // 콜라보 채팅 읽음 처리
                case "COLABO2_CHAT_MSG_READ_C002": {
                    TX_COLABO2_CHAT_MSG_READ_C002_RES res = new TX_COLABO2_CHAT_MSG_READ_C002_RES(this, aoData, strTrCode);

                    // 채팅 메시지 조회시 커서 처리값으로 사용
                    cursorSrno = res.getRoomChatSrno();
                    readStartSrno = res.getStartRoomChatSrno();
                    endRoomChatSrno = res.getEndRoomChatSrno();
                    // 새로 읽음 처리해야하는 메시지 존재시 소켓 전송
                    String saveReadCntYn = res.getOverlapYn();
                    // A read receipt goes over the socket only when the reply names a non-empty
                    // range with distinct ends. Example: start 120 and end 125 send one; start 125
                    // and end 125 do not.
                    if (!readStartSrno.equals("") && !endRoomChatSrno.equals("") && !readStartSrno.equals(endRoomChatSrno)) {
                        sendReadReceipt(res.getRoomSrno(), cursorSrno, readStartSrno, endRoomChatSrno, saveReadCntYn.equals("Y"));
                    }

                    // The latest record is fetched first for the banner; loadRoomLatestMessage
                    // then calls msgTrSend for the first message page.
                    loadRoomLatestMessage(endRoomChatSrno);

                    break;
                }
                // 콜라보 채팅방 대화 조회
                case "COLABO2_CHAT_MSG_R001": {
                    TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(this, aoData, strTrCode);

                    // A full page of 20 means earlier records may remain, while the server's
                    // NEXT_YN decides whether later ones do. Example: 12 records set hasPrevious
                    // to false.
                    pagination.setHasPrevious(res.getMsgRec().getLength() >= pageSize);
                    pagination.setHasNext("Y".equals(res.getNextYn()));

                    appendMessageRecords(res.getMsgRec(), "I");
                    chatAdapter.setItems(displayList);

                    // With more than 10 unread, the banner shows and the list jumps just past the
                    // read marker; both counters reset so the next load starts fresh.
                    if (unreadCount > 10) {
                        showNewMessageBanner();
                        layoutManager.scrollToPositionWithOffset(unreadIndex + 1, chatMaxWidth);

                        unreadCount = 0;
                        unreadIndex = 0;
                    }
                    // Dismisses the progress dialog shown by loadInitialData or reloadChatList.
                    dismissProgress();

                    break;
                }
                // 콜라보 대화 참여자 초대
                case "COLABO2_CHAT_C001": {
                    TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(this, aoData, strTrCode);

                    String roomSrno = res.getRoomSrno();
                    String roomChatSrno = res.getRoomChatSrno();
                    String roomGb = res.getRoomGb();

                    // The same room means members were added here: the drawer closes, a CHAT0003
                    // notice carries the new members to other clients, and an E query loads the
                    // record at the returned number. A different number opens that room in a new
                    // screen and closes this one.
                    if (roomSrno.equals(extraChat.param.getRoomSrno())) {
                        if (dlRootView.isDrawerOpen(GravityCompat.END)) {
                            dlRootView.closeDrawer(GravityCompat.END);
                        }

                        JSONObject object = new JSONObject();
                        object.put("CHAT_CODE", "CHAT0003");
                        object.put("ROOM_SRNO", roomSrno);
                        // SENDIENCE_REC is read from the raw reply array, not from the parsed
                        // response object.
                        object.put("ADD_USER_REC", ((JSONArray) aoData).getJSONObject(0).getJSONArray("SENDIENCE_REC"));
                        socket2.emit("sendMessage", object);
                        // With no returned number, the notice is still sent but no message is
                        // loaded.
                        if (!TextUtils.isEmpty(roomChatSrno)) {
                            cursorSrno = roomChatSrno;
                            requestMessages("E", "");
                        }
                    } else {
                        Extra_Chat extraChat = new Extra_Chat(this);
                        extraChat.param.setRoomSrno(roomSrno);
                        extraChat.param.setRoomGb(roomGb);
                        extraChat.param.setRoomChatSrno(roomChatSrno);

                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtras(extraChat.getBundle());
                        startActivity(intent);
                        finish();
                    }

                    break;
                }
                // 콜라보 대화
                case "COLABO2_CHAT_MSG_C001": {
                    TX_COLABO2_CHAT_MSG_C001_RES res = new TX_COLABO2_CHAT_MSG_C001_RES(this, aoData, strTrCode);

                    // The server's number for the sent message becomes the cursor, so the query
                    // below starts from it.
                    cursorSrno = res.getRoomChatSrno();
                    pendingTrCode = "";

                    if (pagination.hasNext()) {
                        msgTrSend("COLABO2_CHAT_MSG_R001");
                    } else {
                        // The UUID, sent as the temporary ROOM_CHAT_SRNO, lets the E reply remove
                        // the matching image or file from sendingList.
                        requestMessages("E", res.getUuid());
                    }
                    break;
                }

                // 콜라보 채팅방 대화 참여자 알림설정변경
                case "COLABO2_CHAT_SENDIENCE_U001": {
                    // Set before the echo arrives, so receiveMessageListener2 skips its own
                    // CHAT0005 once.
                    alarmSelfChange = true;

                    updateAlarmIcon(extraChat.param.getRoomPushYn());

                    // CHAT0005 goes to the room; USER0003 goes with the user ID in ROOM_SRNO and
                    // the room number in CHATTING_ROOM_SRNO.
                    JSONObject object = new JSONObject();
                    object.put("CHAT_CODE", "CHAT0005");
                    object.put("ROOM_SRNO", extraChat.param.getRoomSrno());
                    object.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this));
                    object.put("PUSH_ALAM_YN", extraChat.param.getRoomPushYn());
                    socket2.emit("sendMessage", object);

                    JSONObject object2 = new JSONObject();
                    object2.put("CHAT_CODE", "USER0003");
                    object2.put("ROOM_SRNO", BizPref.Config.getUserId(this));
                    object2.put("CHATTING_ROOM_SRNO", extraChat.param.getRoomSrno());
                    object2.put("PUSH_ALAM_YN", extraChat.param.getRoomPushYn());
                    socket2.emit("sendMessage", object2);
                    break;
                }
                // 이용기관 정보 조회 (첨부 파일 최대 크기)
                case "FLOW_USE_INTT_INFM_R001": {
                    // Kept for the size checks in the camera, multi-pick and document flows, and
                    // for applyUserStatus.
                    useInttInfmRes = new TX_FLOW_USE_INTT_INFM_R001_RES(this, aoData, strTrCode);
                    PrintLog.printSingleLog("chatlog", "responseFLOW_USE_INTT_INFM_R001.getFILE_SIZE() >> " + useInttInfmRes.getFileSize());

                    // A limit of 0 hides the attach-file button.
                    if ("0".equals(useInttInfmRes.getFileSize())) {
                        chatSendEditor.setVisibleAttachFileButton(false);
                    }
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_D001": {
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                dismissProgress();
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }
    }

    /**
     * 전문 송신 처리
     */
    @Override
    public void msgTrSend(String strTrCode) {
        // Builds the request for one code and sends it through the field comTran, whose replies
        // come back to msgTrRecv, msgTrError or msgTrCancel; unknown codes return without sending.
        try {
            // The local comTran shadows the field and is always set to it in each case below.
            ComTran comTran;
            HashMap<String, Object> ajTran;
            Boolean isPog;
            switch (strTrCode) {
                case "FLOW_USE_INTT_INFM_R001": {
                    TX_FLOW_USE_INTT_INFM_R001_REQ convertedTran = new TX_FLOW_USE_INTT_INFM_R001_REQ(this, strTrCode);
                    convertedTran.setUserId(BizPref.Config.getUserId(this));
                    convertedTran.setRegDttm(BizPref.Config.getRegisterDateTime(this));
                    comTran = this.comTran;
                    ajTran = convertedTran.getSendMessage();
                    isPog = false;
                    break;
                }
                case "COLABO2_CHAT_LIST_R001": {
                    TX_COLABO2_CHAT_LIST_R001_REQ convertedTran = new TX_COLABO2_CHAT_LIST_R001_REQ(this, strTrCode);
                    convertedTran.setUserId(BizPref.Config.getUserId(this));
                    convertedTran.setRegistDttm(BizPref.Config.getRegisterDateTime(this));
                    convertedTran.setRoomSrno(extraChat.param.getRoomSrno());
                    // Page 1 with one row per page asks for just this room's record.
                    convertedTran.setPageNo("1");
                    convertedTran.setPagePerCnt("1");
                    comTran = this.comTran;
                    ajTran = convertedTran.getSendMessage();
                    isPog = false;
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_R001": {
                    TX_COLABO2_CHAT_SENDIENCE_R001_REQ convertedTran = new TX_COLABO2_CHAT_SENDIENCE_R001_REQ(this, strTrCode);
                    convertedTran.setUserId(BizPref.Config.getUserId(this));
                    convertedTran.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                    convertedTran.setRoomSrno(extraChat.param.getRoomSrno());
                    // The page text comes from participantPagination, which the SENDIENCE_R001
                    // reply advances.
                    convertedTran.setPgNo(participantPagination.getPageText());
                    comTran = this.comTran;
                    ajTran = convertedTran.getSendMessage();
                    isPog = false;
                    break;
                }
                case "COLABO2_CHAT_MSG_READ_C002": {
                    TX_COLABO2_CHAT_MSG_READ_C002_REQ convertedTran = new TX_COLABO2_CHAT_MSG_READ_C002_REQ(this, strTrCode);
                    convertedTran.setUserId(BizPref.Config.getUserId(this));
                    convertedTran.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                    convertedTran.setRoomSrno(extraChat.param.getRoomSrno());
                    // At startup cursorSrno is still empty; the reply supplies the cursor used by
                    // every later query.
                    convertedTran.setRoomChatSrno(cursorSrno);
                    comTran = this.comTran;
                    ajTran = convertedTran.getSendMessage();
                    isPog = false;
                    break;
                }
                case "COLABO2_CHAT_MSG_R001": {
                    TX_COLABO2_CHAT_MSG_R001_REQ convertedTran = new TX_COLABO2_CHAT_MSG_R001_REQ(this, strTrCode);

                    convertedTran.setUserId(BizPref.Config.getUserId(this));
                    convertedTran.setRegistDttm(BizPref.Config.getRegisterDateTime(this));
                    convertedTran.setRoomSrno(extraChat.param.getRoomSrno());
                    convertedTran.setRoomChatSrno(cursorSrno);
                    convertedTran.setChatSrchGb("I");
                    comTran = this.comTran;
                    ajTran = convertedTran.getSendMessage();
                    isPog = false;
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_U001": {
                    TX_COLABO2_CHAT_SENDIENCE_U001_REQ convertedTran = new TX_COLABO2_CHAT_SENDIENCE_U001_REQ(this, strTrCode);
                    convertedTran.setUserId(BizPref.Config.getUserId(this));
                    convertedTran.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                    convertedTran.setRoomSrno(extraChat.param.getRoomSrno());
                    // Sends the value already flipped by the alarm button.
                    convertedTran.setPushAlarmYn(extraChat.param.getRoomPushYn());
                    comTran = this.comTran;
                    ajTran = convertedTran.getSendMessage();
                    isPog = false;
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_D001": {
                    TX_COLABO2_CHAT_SENDIENCE_D001_REQ conlinkTran = new TX_COLABO2_CHAT_SENDIENCE_D001_REQ(this, strTrCode);
                    conlinkTran.setUserId(BizPref.Config.getUserId(this));
                    conlinkTran.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                    conlinkTran.setRoomSrno(extraChat.param.getRoomSrno());
                    // The user to remove is the signed-in user, so this request leaves the room.
                    conlinkTran.setInRcvrUserId(BizPref.Config.getUserId(this));
                    comTran = this.comTran;
                    ajTran = conlinkTran.getSendMessage();
                    isPog = false;
                    break;
                }
                default:
                    return;
            }
            comTran.requestTranWithFlag(strTrCode, ajTran, isPog);
        } catch (Exception e) {
            if (!isFinishing()) {
                dismissProgress();
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }
    }

    /**
     * 부가설명 : 액티비티 init
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so the camera launcher's callback finds the photo path
        // after recreation.
        if (savedInstanceState != null) cameraFilePath = savedInstanceState.getString("cameraFilePath");
        setContentView(R.layout.chat_activity);

        ButterKnife.bind(this);

        // Order matters: initComponents creates extraChat and comTran, the socket needs extraChat,
        // restoreLocalState reads files keyed by the room number, and loadInitialData needs
        // comTran and both adapters.
        initComponents();
        connectChatServer();
        setupChatList();
        setupParticipantList();
        restoreLocalState();
        loadInitialData();
        // Runs while the app does: when its task is removed, the messages still being sent become failed ones.
        startService(new Intent(this, TaskRemoveService.class));

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera may outlive this activity; its result reads the path again.
        outState.putString("cameraFilePath", cameraFilePath);
        super.onSaveInstanceState(outState);
    }

    /**
     * 부가설명 : 액티비티 리소스 해제
     */
    @Override
    protected void onDestroy() {
        // Stops the date-label timer so no pending task posts to a destroyed activity.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        super.onDestroy();
        socket2.disconnect();
        socket2.off("connected", connectListener);
        socket2.off("disconnected", disconnectListener);
        socket2.off("completeMatch", completeMatchListener2);
        socket2.off("receiveMessage", receiveMessageListener2);

        // The unsent editor text becomes this room's draft, which restoreLocalState puts back next
        // time.
        saveExistingMessageDraft(chatSendEditor.getEditText().getText().toString());
    }

    /**
     * 부가설명 : 일시정지 시 키보드 숨김
     */
    @Override
    protected void onPause() {
        super.onPause();

        ComUtil.softkeyboardHide(this, chatSendEditor.getEditText());
    }

    /**
     * 부가설명 : 권한 승인/거절 후 처리 결과 부분
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request yields empty result arrays and is ignored.
        if (grantResults.length <= 0) {
            return;
        }

        switch (requestCode) {
            case 1:
                // Before R two permissions are requested, so both results must be granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        // Android R 이상일 경우 첫 번째 권한만 확인
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || grantResults[1] == PackageManager.PERMISSION_GRANTED)
                ) {
                    launchCamera();
                }
                break;
            case 4://파일 다운로드 시
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadAttachment();
                }
        }
    }

    /**
     * 부가설명 : 잠금 화면 확인 및 현재 채팅방 설정
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Returning from the camera or a picker skips the lock screen check; the flag is consumed
        // on every start.
        if (!pickerLaunched) {
            checkLockScreen();
        }

        pickerLaunched = false;

        // resumed gates read marks for incoming messages in receiveChatMessage.
        resumed = true;

        if (extraChat != null && !TextUtils.isEmpty(extraChat.param.getRoomSrno())) {
            // Registers this room number as the current room with the application object.
            getCollabo().setCurrentRoomId(extraChat.param.getRoomSrno());
        }
    }

    /**
     * 부가설명 : 액티비티 stop상태 체크
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Messages arriving while stopped are still shown but are no longer marked read.
        resumed = false;
    }

    /**
     * 부가설명 : 액티비티 백버튼 처리 부분
     */
    @Override
    public void handleBackPressed() {

        // Back first closes the drawer, then the attach panel, and only then leaves the screen.
        if (dlRootView.isDrawerOpen(GravityCompat.END)) {
            dlRootView.closeDrawer(GravityCompat.END);

        } else if (!chatSendEditor.isAttachIconRotated()) { // 첨부 메뉴가 닫혀있는 경우
            dispatchBackPressed();
        } else {
            keyboardVisible = false;
            setKeyboardShown(false);
        }
    }

    /**
     * 채팅 서버 소켓 연결
     */
    private void connectChatServer() {
        try {
            PrintLog.printSingleLog("chatlog", "getChattingUrl >> "+ BizPref.Config.getChattingSocketUrl(this));
            // connectSocket returns the existing socket if there is one.
            socket2 = connectSocket(socket2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RecyclerView 등록하고 초기화 하는 부분
     */
    private void setupChatList() {
        displayList = new ArrayList<>();

        chatAdapter = new ChatAdapter(this, displayList);
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end starts the list at its bottom, where the latest messages are.
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);
        rvChat.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvChat.setAdapter(chatAdapter);
        rvChat.addOnScrollListener(scrollListener);

        // completeList is created here, while sendingList and failedList come from
        // restoreLocalState.
        completeList = new ArrayList<>();
    }

    /**
     * 참석자 list RecyclerView 초기화 하는 부분
     */
    private void setupParticipantList() {
        participantList = new ArrayList<>();

        participantAdapter = new ChatParticipantAdapter(this, participantList);

        rvParticipant.setLayoutManager(new LinearLayoutManager(this));
        rvParticipant.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvParticipant.setAdapter(participantAdapter);
    }

    /**
     * 초기 데이터 조회
     */
    private void loadInitialData() {
        showProgress();
        // Both requests share comTran; the size limit is needed before any upload, and the room
        // record starts the load chain.
        msgTrSend("FLOW_USE_INTT_INFM_R001");
        msgTrSend("COLABO2_CHAT_LIST_R001");
    }

    /**
     * 저장된 전송중/실패 메시지와 입력 중이던 메시지 복원
     */
    private void restoreLocalState() {
        sendingList = loadSendingMessages();
        failedList = loadFailedMessages();

        // The draft saved by onDestroy for this room goes back into the editor.
        chatSendEditor.getEditText().setText(loadExistingMessageDraft());
    }

    /**
     * 기본 이벤트 리스너/객체 생성 등 부가 설정(ex UI 제외)
     */
    private void initComponents() {
        comTran = new ComTran(this, this);
        pagination = new Pagination();
        participantPagination = new Pagination();
        progressDialog = new CustomProgressDialog(this);
        // Reads the room extras from the launching intent; almost every later step reads this
        // object.
        extraChat = new Extra_Chat(this, getIntent());

        setupDrawer();
        registerLayoutListeners();
    }

    /**
     * 우측(End) 드로어 설정 및 잠금
     */
    private void setupDrawer() {
        // Locked closed so it cannot be swiped open; unlocked while open so it can be swiped shut,
        // and locked again on close.
        dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dlRootView.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {}

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * UI 이벤트 리스너 등록
     */
    private void registerLayoutListeners() {
        // The input area's layout changes and the message area's global layouts feed the margin
        // and keyboard logic above.
        llChatInputView.addOnLayoutChangeListener(layoutChangeListener);
        llChatMessage.getViewTreeObserver().addOnGlobalLayoutListener(inputLayoutListener);
        llChatMessage.getViewTreeObserver().addOnGlobalLayoutListener(initialLayoutListener);
    }

    /**
     * 첨부 메뉴 표시 여부에 따라 레이아웃과 키보드 변경
     */
    private void setKeyboardShown(boolean isShown) {

        // The icon rotation doubles as the panel-open state that handleBackPressed and the attach
        // button read.
        chatSendEditor.setRotateAttachIcon(isShown);

        // Opening sizes the panel to the stored keyboard height, or half the message area when
        // none is stored, then hides the keyboard.
        if (isShown) {
            ViewGroup.LayoutParams params = rlChat.getLayoutParams();
            params.height = keyboardHeight();
            rlChat.setLayoutParams(params);
        } else {
            if (keyboardVisible) {
                // 키보드가 올라온 상태였다면 다시 포커스를 주고 키보드를 표시
                chatSendEditor.getEditText().requestFocus();
                ComUtil.softkeyboardShow(this, chatSendEditor.getEditText());
                // Returns with the panel height unchanged; inputLayoutListener resets it to
                // WRAP_CONTENT when the keyboard rises.
                return;
            }

            ViewGroup.LayoutParams params = rlChat.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rlChat.setLayoutParams(params);

            // After collapsing, the soft keyboard is hidden only for a tap on the list; other
            // closes leave it as it is.
            if (pendingKeyboardHide) {
                pendingKeyboardHide = false;
            } else {
                return;
            }
        }

        ComUtil.softkeyboardHide(this, chatSendEditor.getEditText());
    }

    /**
     * 전송할 메시지를 만들어 전송중 목록에 추가 후 전송
     */
    private void addOutgoingMessage(String content, String type, ArrayList<ChatMessageFileItem> fileItems, ArrayList<ChatMessageImageItem> imageItems) {
        ChatMessageItem newMessage = new ChatMessageItem();

        newMessage.setROOM_SRNO(extraChat.param.getRoomSrno());
        // 전송 완료 전까지 임시 식별값으로 사용
        newMessage.setROOM_CHAT_SRNO(UUID.randomUUID().toString());
        newMessage.setRGSR_ID(BizPref.Config.getUserId(this));
        newMessage.setMSG_GB(type);
        newMessage.setViewType("0");
        newMessage.setNOT_READ_CNT("0");
        // Minute precision (yyyyMMddHHmm); loadSendingMessages later compares this stamp for its
        // five-minute expiry.
        newMessage.setRGSN_DTTM(currentTimestamp());
        // Preview fields start empty and are sent as they are in the request.
        newMessage.setPREVIEW_CNTN("");
        newMessage.setPREVIEW_GB("");
        newMessage.setPREVIEW_IMG("");
        newMessage.setPREVIEW_LINK("");
        newMessage.setPREVIEW_TTL("");
        newMessage.setPREVIEW_TYPE("");
        newMessage.setPREVIEW_VIDEO("");
        newMessage.setCNTN(content);

        newMessage.setShowTime(false);
        newMessage.setShowProfile(false);
        newMessage.setSending(true); // 전송중
        newMessage.setSendFailed(false); // 전송실패
        newMessage.setALL_VISIBILITY(false);
        newMessage.setLoadState("INIT");

        // Text is queued and sent only when no text is in flight; images and files go out at once;
        // any other type is dropped.
        switch (type) {
            case "":
                // The preview cut is made before queueing, so the sending bubble already shows it.
                setPreviewText(newMessage);
                addSendingItem(newMessage);
                if (uploadPending) {
                    return;
                }
                break;
            case "F":
                newMessage.setFILE_REC(fileItems);
                addSendingItem(newMessage);
                break;
            case "I":
                newMessage.setIMG_REC(imageItems);
                addSendingItem(newMessage);
                break;
            default:
                return;
        }
        sendChatMessage(newMessage);
    }

    /**
     * 콜라보 대화(채팅 전송)하기
     */
    private void sendChatMessage(ChatMessageItem response) {
        try {

            // Fills the send request from the queued item; its temporary ROOM_CHAT_SRNO travels as
            // the UUID.
            TX_COLABO2_CHAT_MSG_C001_REQ chatC001Tran = new TX_COLABO2_CHAT_MSG_C001_REQ(this, "COLABO2_CHAT_MSG_C001");
            chatC001Tran.setUserId(BizPref.Config.getUserId(this));
            chatC001Tran.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            chatC001Tran.setRoomSrno(response.getROOM_SRNO());
            chatC001Tran.setCntn(response.getCNTN());
            chatC001Tran.setPreviewCntn(response.getPREVIEW_CNTN());
            chatC001Tran.setPreviewGb(response.getPREVIEW_GB());
            chatC001Tran.setPreviewImg(response.getPREVIEW_IMG());
            chatC001Tran.setPreviewLink(response.getPREVIEW_LINK());
            chatC001Tran.setPreviewTtl(response.getPREVIEW_TTL());
            chatC001Tran.setPreviewType(response.getPREVIEW_TYPE());
            chatC001Tran.setPreviewVideo(response.getPREVIEW_VIDEO());
            chatC001Tran.setUuid(response.getROOM_CHAT_SRNO());
            // pendingTrCode is set for every message type, but uploadPending is set only for text.
            // msgTrCancel therefore treats a transport failure after this point as a text send
            // failure.
            pendingTrCode = "COLABO2_CHAT_MSG_C001";

            // Image and file items go to UploadTranChatFile with the prepared request; text goes
            // straight through comTran.
            if (response.getIMG_REC() != null) {
                new UploadTranChatFile(this, this).prepareUpload(chatC001Tran, response);
            } else if (response.getFILE_REC() != null) {
                new UploadTranChatFile(this, this).prepareUpload(chatC001Tran, response);
            } else {
                // Marks a text send in flight; the E reply or handleSendFailure clears it.
                uploadPending = true;
                comTran.requestTranWithFlag(pendingTrCode, chatC001Tran.getSendMessage(), false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 프로그래스바 실행 도우미
     */
    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.showDialog("");
        }
    }

    /**
     * 프로그래스바 종료 도우미
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismissDialog("");
        }
    }

    /**
     * 조회 구분에 따른 채팅 메시지 조회
     */
    private void requestMessages(final String srchGb, final String uuid) {
        // Runs a message query on its own ComTran, so its reply is handled here and not in
        // msgTrRecv; srchGb decides where records go: N at the bottom, P at the top, E at the
        // bottom after a send or invite.
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ tran = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            tran.setUserId(BizPref.Config.getUserId(this));
            tran.setRegistDttm(BizPref.Config.getRegisterDateTime(this));
            tran.setRoomSrno(extraChat.param.getRoomSrno());
            // Queries start from the shared cursor, which each caller sets first.
            tran.setRoomChatSrno(cursorSrno);
            tran.setChatSrchGb(srchGb);
            new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object dataInfo) {
                    super.msgTrRecv(trCode, dataInfo);
                    try {

                        PrintLog.printSingleLog("chatlog", "requestMSG_R001 // srchGb >> " + srchGb + " // uuid >> " + uuid);
                        TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, dataInfo, trCode);

                        switch (srchGb) {
                            case "N":
                                // For N, NEXT_YN says whether more records remain below.
                                pagination.setHasNext("Y".equals(res.getNextYn()));
                                appendMessageRecords(res.getMsgRec(), srchGb);
                                if (!isFinishing()) {
                                    chatAdapter.setItems(displayList);
                                }
                                break;
                            case "P":
                                // For P, the same NEXT_YN field says whether more records remain
                                // above.
                                pagination.setHasPrevious("Y".equals(res.getNextYn()));
                                appendMessageRecords(res.getMsgRec(), srchGb);
                                if (!isFinishing()) {
                                    // setItemsAndScroll gets the number of rows added on top,
                                    // counting date rows; the count resets for the next page.
                                    chatAdapter.setItemsAndScroll(displayList, srchGb, prependCount);
                                }
                                prependCount = 0;
                                break;
                            case "E":
                                Iterator<ChatMessageItem> iterator = sendingList.iterator();
                                // With a UUID, images and files are matched by their temporary
                                // number, while text is matched by being the first queued text
                                // whenever the record is text.
                                if (!TextUtils.isEmpty(uuid)) {
                                    PrintLog.printSingleLog("chatlog", "requestMSG_R001 // if ");
                                    int i = 0;
                                    while (iterator.hasNext()) {
                                        try {
                                            ChatMessageItem value = iterator.next();

                                            PrintLog.printSingleLog("chatlog", "requestMSG_R001 // if // item.getMSG_GB() >> " + value.getMSG_GB() + " // getCNTN >> " + value.getCNTN());
                                            PrintLog.printSingleLog("chatlog", "requestMSG_R001 // if // uuid >> " + uuid + " // getROOM_CHAT_SRNO >> " + value.getROOM_CHAT_SRNO());
                                            // Text needs no match on content: the first queued
                                            // text is taken as the one just confirmed.
                                            if (value.getMSG_GB().equals("") && res.getMsgRec().getMsgGb().equals("")) {
                                                PrintLog.printSingleLog("chatlog", "requestMSG_R001 // if 1 ");
                                                uploadPending = false;
                                                // Removing by index and breaking at once keeps the
                                                // iterator from being used after the list changed; i
                                                // counts the rows passed over.
                                                sendingList.remove(i);
                                                break;
                                            } else if (value.getMSG_GB().equals("I") && res.getMsgRec().getMsgGb().equals("I")) {
                                                PrintLog.printSingleLog("chatlog", "requestMSG_R001 // if 2 ");
                                                if (uuid.equals(value.getROOM_CHAT_SRNO())) {
                                                    sendingList.remove(i);
                                                    break;
                                                } else {
                                                    i++;
                                                }
                                            } else if (value.getMSG_GB().equals("F") && res.getMsgRec().getMsgGb().equals("F")) {
                                                PrintLog.printSingleLog("chatlog", "requestMSG_R001 // if 3 ");
                                                if (uuid.equals(value.getROOM_CHAT_SRNO())) {
                                                    sendingList.remove(i);
                                                    break;
                                                } else {
                                                    i++;
                                                }
                                            } else {
                                                i++;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            PrintLog.printSingleLog("chatlog", "requestMSG_R001 // if // error >> " + e.toString());
                                        }
                                    }
                                } else {
                                    PrintLog.printSingleLog("chatlog", "requestMSG_R001 // else ");
                                    // Without a UUID, images match by name and files by name, also
                                    // trying the queued name with plus signs turned to spaces or
                                    // with apostrophes removed. Example: a queued a+b.pdf matches
                                    // a server name a b.pdf through the second test.
                                    int i = 0;
                                    while (iterator.hasNext()) {
                                        try {
                                            ChatMessageItem value = iterator.next();
                                            if (value.getMSG_GB().equals("") && res.getMsgRec().getMsgGb().equals("")) {
                                                uploadPending = false;
                                                sendingList.remove(i);
                                                break;
                                            } else if (value.getMSG_GB().equals("I") && res.getMsgRec().getMsgGb().equals("I")) {
                                                // Example: a server name photo_1.jpg gives photo_1,
                                                // which must appear in the local path without its
                                                // extension, such as /x/photo_1.
                                                String fileName = res.getMsgRec().getImgRec().getOrcpFileNm().substring(0, res.getMsgRec().getImgRec().getOrcpFileNm().lastIndexOf(".")); // 확장자 제외 이름
                                                if (value.getIMG_REC().get(0).getFilePath().substring(0, value.getIMG_REC().get(0).getFilePath().lastIndexOf(".")).contains(fileName)) {
                                                    sendingList.remove(i);
                                                    break;
                                                } else {
                                                    i++;
                                                }
                                            } else if (value.getMSG_GB().equals("F") && res.getMsgRec().getMsgGb().equals("F")) {
                                                String fileName = res.getMsgRec().getFileRec().getFileName();

                                                PrintLog.printSingleLog("chatlog", "requestMSG_R001 // else  // fileName >> " + fileName + " // item fileName >> " + value.getFILE_REC().get(0).getFILE_NAME());
                                                if (fileName.contains(value.getFILE_REC().get(0).getFILE_NAME())) {
                                                    sendingList.remove(i);
                                                    break;
                                                } else if (fileName.contains(value.getFILE_REC().get(0).getFILE_NAME().replace("+", " "))) {
                                                    sendingList.remove(i);
                                                    break;
                                                } else if (fileName.contains(value.getFILE_REC().get(0).getFILE_NAME().replace("'", ""))) {
                                                    sendingList.remove(i);
                                                    break;
                                                } else {
                                                    i++;
                                                }


                                            } else {
                                                i++;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The pruned queue is written back to sendingMessage.dat.
                                saveSendingMessages();

                                // The confirmed record is then sent over the socket to the room
                                // and to each participant.
                                broadcastMessage(res.getRoomSrno(), res.getMsgRec().getMsgGb(), ((JSONArray) dataInfo).getJSONObject(0).getJSONArray("MSG_REC"));
                                pagination.setHasNext("Y".equals(res.getNextYn()));

                                appendMessageRecords(res.getMsgRec(), srchGb);
                                chatAdapter.setItems(displayList);
                                scrollToBottomSoon();

                                // Sends the first queued text, if any, when no text is in flight;
                                // later texts wait for its reply.
                                for (ChatMessageItem item : sendingList) {
                                    if (item.getMSG_GB().equals("")) {
                                        if (!uploadPending) {
                                            sendChatMessage(item); // 대기중인 첫 텍스트 메시지 전송
                                        }
                                        break;
                                    }
                                }
                                break;
                        }
                        // Clears the loading flag after a response is handled or the request fails.
                        pagination.setLoading(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        pagination.setLoading(false);
                    }
                }

                @Override
                public void msgTrError(String trCode) {
                    super.msgTrError(trCode);
                    // Errors and cancels also clear the loading flag so scrolling can request
                    // again.
                    pagination.setLoading(false);
                }

                @Override
                public void msgTrCancel(String trCode) {
                    super.msgTrCancel(trCode);
                    pagination.setLoading(false);
                }
            }).requestTranWithFlag("COLABO2_CHAT_MSG_R001", tran.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 데이터 변경 이후 RV 갱신
     */
    private void refreshMessageList(boolean shouldNotify) {
        // Skipped while finishing so the adapter is not touched.
        if (isFinishing()) {
            return;
        }

        // Rebuilt from scratch each time: confirmed, then sending, then failed, so failed messages
        // always sit at the very bottom.
        displayList.clear();
        displayList.addAll(completeList);
        displayList.addAll(sendingList);
        displayList.addAll(failedList);

        if (shouldNotify) {
            // Posted to the main looper, so the adapter update runs after the current work;
            // callers passing false set the items themselves.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.setItems(displayList);
                }
            });

        }
    }

    /**
     * 시작채팅 순번과 끝 채팅 순번을 포함하여 소켓을 전송합니다.
     */
    private void sendReadReceipt(String chattingRoomSrno, String cursorSrno, String startSrno, String endSrno, boolean shouldSendUpdate) throws JSONException {
        // The CHAT0002 range goes out only when the flag passed is false, that is when the
        // server's OVERLAP_YN is not Y.
        if (!shouldSendUpdate) {
            JSONObject updateObj = new JSONObject();
            updateObj.put("CHAT_CODE", "CHAT0002");
            updateObj.put("ROOM_SRNO", chattingRoomSrno);
            updateObj.put("ROOM_CHAT_SRNO", cursorSrno);
            updateObj.put("START_ROOM_CHAT_SRNO", startSrno);
            updateObj.put("END_ROOM_CHAT_SRNO", endSrno);
            socket2.emit("sendMessage", updateObj);
        }

        // USER0005 always goes out, with the user ID in ROOM_SRNO and the room number in
        // CHATTING_ROOM_SRNO.
        JSONObject updateObj2 = new JSONObject();
        updateObj2.put("CHAT_CODE", "USER0005");
        updateObj2.put("ROOM_SRNO", BizPref.Config.getUserId(this));
        updateObj2.put("CHATTING_ROOM_SRNO", chattingRoomSrno);
        socket2.emit("sendMessage", updateObj2);
    }

    /**
     * message item 처리
     * 날짜 인디케이터를 삽입
     */
    private void insertDateSeparator(ChatMessageItem baseMessageItem, String type) {
        try {
            // With nothing confirmed there is no neighbour to compare, so no separator.
            if (completeList.size() <= 0) {
                return;
            }

            int baseIndex;
            String baseDate;
            String basedAtDate;

            // For P the new item goes before the first row, so the first row's date is compared
            // against the new one; otherwise the new item is compared against the last row.
            baseIndex = "P".equals(type) ? 0 : completeList.size() - 1;
            baseDate = "P".equals(type) ? completeList.get(0).getRGSN_DTTM() : baseMessageItem.getRGSN_DTTM();
            basedAtDate = "P".equals(type) ? baseMessageItem.getRGSN_DTTM() : completeList.get(baseIndex).getRGSN_DTTM();

            SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // Only the yyyyMMdd prefix counts, so two times on one day add nothing, while a last
            // row on one day and a new item on the next add one date row.
            Date mDate = datetimeFormat.parse(baseDate.substring(0, 8));
            Date sentAt = datetimeFormat.parse(basedAtDate.substring(0, 8));

            // Only a later day adds a row; the same day or an earlier one adds none.
            if (mDate.after(sentAt)) {
                ChatMessageItem insertMessage = new ChatMessageItem();
                insertMessage.setRGSN_DTTM(baseDate.substring(0, 8));
                insertMessage.setCNTN(FormatUtil.formatChatDate(this, baseDate));
                insertMessage.setMSG_GB("D");
                insertMessage.setViewType("2");
                insertMessage.setNOT_READ_CNT("0");

                switch (type) {
                    case "P":
                        // The separator takes its neighbour's number, so updateReadCounts can
                        // parse every row's ROOM_CHAT_SRNO as an int.
                        insertMessage.setROOM_CHAT_SRNO(completeList.get(0).getROOM_CHAT_SRNO());
                        completeList.add(baseIndex, insertMessage);
                        // Counted with the prepended messages so the scroll offset includes it.
                        prependCount++;
                        break;
                    case "N":
                    case "I":
                    case "E":
                        insertMessage.setROOM_CHAT_SRNO(baseMessageItem.getROOM_CHAT_SRNO());
                        completeList.add(insertMessage);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 대화 그룹 표시
     */
    private void markGroupedMessages(ChatMessageItem item, String type) {
        // Every message first shows time and profile; ALL_VISIBILITY is true only when
        // setPreviewText cut the text.
        try {
            // default
            item.setShowTime(true);
            item.setShowProfile(true);
            item.setSending(false);
            item.setSendFailed(false);
            item.setLoadState("INIT");
            item.setALL_VISIBILITY("Y".equals(item.getConvertedYn()));

            // The item is not yet in completeList, and grouping is skipped while the list holds
            // one row or none.
            if (completeList.size() <= 1) {
                return;
            }

            int newRowIndex;

            // The neighbour is the first row for P and the last row for other types.
            newRowIndex = "P".equals(type) ? 0 : completeList.size() - 1;

            ChatMessageItem adjustItem = completeList.get(newRowIndex);

            // A neighbour of type A or a date row breaks the group.
            if (adjustItem.getMSG_GB().equals("A") || adjustItem.getMSG_GB().equals("D")) {
                return;
            }

            if (adjustItem.getRGSR_ID().equals(item.getRGSR_ID())) {
                Date mDate;
                Date sentAt;

                // The same sender within the same minute forms a group: the earlier message loses
                // its time and the later one its profile, so two 10:05 messages show one profile
                // on top and one time below.
                SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
                mDate = datetimeFormat.parse(item.getRGSN_DTTM().substring(0, 12));
                sentAt = datetimeFormat.parse(adjustItem.getRGSN_DTTM().substring(0, 12));

                int compare = mDate.compareTo(sentAt);

                if (compare == 0) {
                    switch (type) {
                        case "P":
                            item.setShowTime(false);
                            adjustItem.setShowProfile(false);
                            break;
                        case "N":
                        case "I":
                        case "E":
                            adjustItem.setShowTime(false);
                            item.setShowProfile(false);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * message item 처리
     * 시간 포맷 처리
     */
    private String currentTimestamp() {
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        return datetimeFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 전송한 메시지를 채팅방과 참여자에게 소켓으로 전파
     */
    private void broadcastMessage(String roomSrno, String type, JSONArray arrMessage) throws JSONException {
        PrintLog.printSingleLog("chatlog", "sendSocket >> ");

        // [Case #1] connect socket, and set receiving room
        JSONObject conObj = new JSONObject();
        conObj.put("ROOM_SRNO", roomSrno);
        socket2.emit("requestRandomChat", conObj);

        // [Case #2] send message to room
        JSONObject sendObj = new JSONObject();
        sendObj.put("CHAT_CODE", "CHAT0001");
        sendObj.put("ROOM_SRNO", roomSrno);
        // This device's ID lets receiveMessageListener2 recognise its own echo.
        sendObj.put("ANDROID_ID", getAndroidId());
        sendObj.put("MSG_REC", arrMessage);
        socket2.emit("sendMessage", sendObj);

        // [Case #3] broadcast message to all of room participants
        if (!type.equals("A")) {
            // Type A messages are not fanned out; every other message also goes to each
            // participant, with getEmail in ROOM_SRNO and getParticipantId in CHATTING_ROOM_SRNO.
            for (ChatParticipantItem item : participantList) {
                JSONObject obj = new JSONObject();
                obj.put("CHAT_CODE", "USER0001");
                obj.put("ROOM_SRNO", item.getEmail());
                obj.put("CHATTING_ROOM_SRNO", item.getParticipantId());
                obj.put("MSG_REC", arrMessage);
                socket2.emit("sendMessage", obj);
            }
        }
    }

    /**
     * 소켓으로 받은 추가 참여자를 목록에 반영
     */
    private void addParticipants(JSONObject data) throws JSONException {
        // ADD_USER_REC is the string form of a JSON array; the keys map onto setters as written,
        // for example IN_RCVR_USER_ID to setEmail, which broadcastMessage later reads back.
        JSONArray userRec = new JSONArray(data.getString("ADD_USER_REC"));

        for (int i = 0; i < userRec.length(); i++) {
            JSONObject userObj = userRec.getJSONObject(i);
            ChatParticipantItem user = new ChatParticipantItem();
            user.setParticipantId(userObj.getString("ROOM_SRNO"));
            user.setName(userObj.getString("ROOM_NM"));
            user.setEmail(userObj.getString("IN_RCVR_USER_ID"));
            user.setDepartment(userObj.getString("SENDIENCE_GB"));
            user.setPosition(userObj.getString("IN_RCVR_USE_INTT_ID"));
            user.setPhone(userObj.getString("RCVR_RGSN_DTTM"));
            user.setMobile(userObj.getString("SEND_USER_ID"));
            user.setProfileImage(userObj.getString("SEND_USE_INTT_ID"));
            // OUT_AUTH is optional; any other missing key throws, and the whole update is
            // abandoned in the socket handler's catch.
            user.setRole(userObj.has("OUT_AUTH") ? userObj.getString("OUT_AUTH") : "");
            user.setStatus(userObj.getString("LEAVE_YN"));
            user.setCompany(userObj.getString("LEAVE_DTTM"));
            user.setJoinTime(userObj.getString("PUSH_ALAM_YN"));
            user.setAvatarUrl(userObj.getString("PRFL_PHTG"));
            user.setStatusMessage(userObj.getString("RCVR_USER_NM"));
            user.setLastSeen(userObj.getString("RCVR_CORP_NM"));
            user.setNote(userObj.getString("RCVR_DVSN_NM"));
            participantList.add(user);
        }
        // The header count is the list size after the additions.
        participantAdapter.setParticipants(participantList, extraChat.param.getRoomGb());
        applyRoomStatus(extraChat.param.getRoomGb(), String.valueOf(participantList.size()));
    }

    /**
     * 선택한 사용자를 채팅방에 초대
     */
    private void inviteParticipants(ArrayList<CnplListItem> list) {
        try {
            TX_COLABO2_CHAT_C001_REQ chatC001Tran = new TX_COLABO2_CHAT_C001_REQ(ChatActivity.this, "COLABO2_CHAT_C001");
            chatC001Tran.setUserId(BizPref.Config.getUserId(ChatActivity.this));
            chatC001Tran.setRegistrationDttm(BizPref.Config.getRegisterDateTime(ChatActivity.this));
            chatC001Tran.setRoomSrno(extraChat.param.getRoomSrno());

            // Only user IDs are sent, one object per picked user.
            JSONArray jArr = new JSONArray();
            for (CnplListItem item : list) {
                JSONObject obj = new JSONObject();
                obj.put("IN_RCVR_USER_ID", item.getUserId());
                jArr.put(obj);
            }

            chatC001Tran.setAttendeeRec(jArr);
            comTran.requestTranWithFlag("COLABO2_CHAT_C001", chatC001Tran.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * message item 처리
     * 전송 메시지 expiry 체크 (5분 경과)
     */
    private boolean isExpiredMessage(String timestamp) {
        try {
            boolean isExpired = false;
            SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
            // Both stamps are minute-precision, so the age is in whole minutes. Example: an entry
            // at 14:00 is kept at 14:04 (4 minutes) and expires at 14:05 (5 minutes).
            Date entryDate = datetimeFormat.parse(timestamp);
            long diffInMillis = datetimeFormat.parse(currentTimestamp()).getTime() - entryDate.getTime();
            long diffInMinute = diffInMillis / (60 * 1000);
            if (diffInMinute >= 5) {
                isExpired = true;
            } else {
                isExpired = false;
            }
            return isExpired;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 메시지 item
     * 375자 또는 15줄을 넘으면 말줄임한 프리뷰 내용 설정
     */
    private void setPreviewText(ChatMessageItem item) {
        // Callers receiving server messages set CONVT_CNTN to the full text first; it is replaced
        // only when a cut is made.
        String content = item.getCNTN();

        // Example: 400 characters keep the first 375 plus an ellipsis.
        if (content.length() > previewMaxLength) {
            item.setALL_VISIBILITY(true);
            content = content.substring(0, previewMaxLength) + "...";
        } else {
            item.setALL_VISIBILITY(false);
            // Shorter texts are cut just before the fifteenth newline, if there is one.
            int count = 0;
            for (int i = 0; i < content.length(); i++) {
                if (content.charAt(i) == '\n') {
                    count++;
                    if (count == 15) {
                        item.setALL_VISIBILITY(true);
                        content = content.substring(0, i) + "...";
                        break;
                    }
                }
            }
            // 말줄임이 필요 없으면 프리뷰 내용을 설정하지 않음
            if (count < 15) {
                return;
            }
        }

        // Only cut texts reach here; ConvertedYn Y later makes markGroupedMessages turn
        // ALL_VISIBILITY on.
        item.setCONVT_CNTN(content);
        item.setConvertedYn("Y");
    }

    // attachment Picker
    private void launchFilePicker() {
        // The panel and keyboard close first; pickerLaunched skips the lock screen check when this
        // screen returns.
        keyboardVisible = false;
        setKeyboardShown(false);
        ComUtil.softkeyboardHide(this, chatSendEditor.getEditText());

        pickerLaunched = true;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        documentPickLauncher.launch(intent);
    }

    // camera
    private void launchCamera() {

        keyboardVisible = false;
        setKeyboardShown(false);
        ComUtil.softkeyboardHide(this, chatSendEditor.getEditText());
        pickerLaunched = true;

        // A new target path is made per shot and kept in cameraFilePath, which onSaveInstanceState
        // preserves.
        cameraFilePath = FilePathUtil.createImageFilePath();
        File f = new File(cameraFilePath);
        PictureUtil.doTakePhotoAction(this, cameraLauncher, f);
    }

    // 이미지 다중 선택
    private void launchMultiImagePicker() {
        keyboardVisible = false;
        setKeyboardShown(false);
        ComUtil.softkeyboardHide(this, chatSendEditor.getEditText());

        pickerLaunched = true;

        // setPackage limits the intent to this app, so only its own picker can receive it.
        Intent intent = new Intent("team.flow.GTalkEnt.bizplay.collabo.ACTION_MULTIPLE_PICK");
        intent.setPackage(getPackageName());
        intent.putExtra("cnt", 20);
        intent.setPackage(getPackageName());
        multiPickLauncher.launch(intent);
    }

    private void scrollToLatest() {
        // Does nothing unless the list is already at the bottom, so reading older messages is not
        // interrupted.
        if (atBottom) {
            layoutManager.scrollToPosition(displayList.size() > 0 ? displayList.size() - 1 : 0);
        }
    }

    private void addSendingItem(ChatMessageItem message) {

        /**
         * 현재 전송중인 메시지 객체 배열에 추가
         * 단, 최신 메시지까지 모두 조회되지 않은 경우 화면을 갱신하지 않음
         */
        sendingList.add(message);
        saveSendingMessages();

        if (!pagination.hasNext()) {
            refreshMessageList(true);
            scrollToBottomSoon();
        }
    }

    private void scrollToBottomSoon() {
        if (atBottom) {
            // Targets the last row that is not failed. Example: 50 rows with 2 failed scroll to
            // row 47.
            layoutManager.scrollToPosition(displayList.size() - 1 - failedList.size());
        }
    }

    /**
     * 최신 메시지로 이동 (최신 메시지까지 조회되지 않았다면 다시 조회)
     */
    private void reloadChatList() {
        if (pagination.hasNext()) {
            readStartSrno = cursorSrno = endRoomChatSrno;
            completeList.clear();
            showProgress();
            msgTrSend("COLABO2_CHAT_MSG_R001");
        } else {
            // Everything is loaded, so the list only has to scroll; atBottom is forced so
            // scrollToLatest acts.
            atBottom = true;
            scrollToLatest();
        }
    }

    /**
     * 리스트 상단 도달 시 이전 메시지 조회
     */
    private void loadNewerMessages() {
        // One page load at a time; requestMessages clears the flag in all its callbacks.
        if (pagination.getLoading()) {
            return;
        }
        if (pagination.hasPrevious()) {
            pagination.setLoading(true);
            // The cursor is the first confirmed row, which may be a date row carrying its
            // neighbour's number.
            cursorSrno = completeList.get(0).getROOM_CHAT_SRNO();
            requestMessages("P", "");
        }
    }

    /**
     * 리스트 하단 도달 시 다음 메시지 조회
     */
    private void loadOlderMessages() {
        if (pagination.getLoading()) {
            return;
        }
        if (pagination.hasNext()) {
            pagination.setLoading(true);
            // The cursor is the number of the last confirmed row.
            cursorSrno = completeList.get(completeList.size() - 1).getROOM_CHAT_SRNO();
            requestMessages("N", "");
        }
    }

    private void applyUserStatus(String chatModeYn) throws JSONException {
        // Kind A hides the editor and attach button, sets the list's bottom margin to 5 dp, shows
        // the participant and leave buttons and hides invite; other kinds show the editor and
        // attach button unless the limit is 0.
        if (chatModeYn.equals("A")) {
            chatAdapter.setChatMode(chatModeYn);
            chatSendEditor.setVisibility(View.GONE);
            rlAttach.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvChat.getLayoutParams();
            params.bottomMargin = Convert.getDipToPixel(this, 5);
            rvChat.setLayoutParams(params);
            rlParticipant.setVisibility(View.VISIBLE);
            rlInvite.setVisibility(View.INVISIBLE);
            rlChatLeave.setVisibility(View.VISIBLE);
        } else {
            chatAdapter.setChatMode(chatModeYn);
            chatSendEditor.setVisibility(View.VISIBLE);
            rlAttach.setVisibility(View.VISIBLE);
            // If the limit arrives after this call, its own handler hides only the attach-file
            // button.
            if (useInttInfmRes != null) {
                if ("0".equals(useInttInfmRes.getFileSize())) {
                    chatSendEditor.setVisibleAttachFileButton(false);
                    rlAttach.setVisibility(View.GONE);
                }
            }
        }
    }

    private void applyRoomStatus(String status, String count) {
        // Shows header buttons by room type; only types 2 and 3 set the count, and nothing hidden
        // here is shown again later by another type.
        switch (status) {
            case "0":
            case "1":
                rlInvite.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvParticipantCount.setText(count);
                rlInvite.setVisibility(View.VISIBLE);
                break;
            case "3":
                rlProjectMove.setVisibility(View.VISIBLE);
                rlParticipant.setVisibility(View.VISIBLE);
                rlChatLeave.setVisibility(View.INVISIBLE);
                tvParticipantCount.setText(count);
                break;
            default:
                rlParticipant.setVisibility(View.VISIBLE);
                rlInvite.setVisibility(View.VISIBLE);
                break;

        }
        // The type is stored so later calls, such as addParticipants, reuse it.
        extraChat.param.setRoomGb(status);
        // Added on each call; the listener removes itself after one pass that sizes the room name.
        tvParticipantCount.getViewTreeObserver().addOnGlobalLayoutListener(participantCountLayoutListener);
    }

    private void updateAlarmIcon(String alamYn) {
        // Anything other than Y counts as off, and extraChat is set to N.
        if (alamYn.equals("Y")) {
            extraChat.param.setRoomPushYn("Y");
            ivAlarm.setImageResource(R.drawable.btn_chat_alarm_on);
        } else {
            extraChat.param.setRoomPushYn("N");
            ivAlarm.setImageResource(R.drawable.btn_chat_alarm_off);
        }
    }

    private void updateRoomName(JSONObject data) throws JSONException {
        // Applied only when IN_RCVR_USER_ID is the signed-in user; the name is cut with an
        // ellipsis to a fixed maximum width.
        if (data.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(this))) {
            String roomNm = data.getString("ROOM_NM");
            extraChat.param.setRoomNm(roomNm);
            tvChatRoomName.setText(CharacterWrapUtils.wrapWithEllipsis(tvChatRoomName, roomNm, getResources().getDimension(R.dimen.chat_room_name_max_width)));
        }
    }

    private void updateRoomTitle(String title) {
        extraChat.param.setRoomNm(title);
        tvChatRoomName.setText(extraChat.param.getRoomNm());
    }

    /**
     * Walks back from index to the nearest text, image or file row and lowers its unread count to
     * readCnt when that is smaller; other rows are skipped, and row 0 is never changed. Example:
     * rows [date, msg 5, date, msg 4] reading row 3 call this with 3 and index 2, which skips the
     * date and sets row 1 to 3.
     */
    private void syncReadCount(String readCnt, int index) {

        PrintLog.printSingleLog("chatlog", "requestMSG_R001 // syncChatReadCount // count >> " + readCnt + "// index >> " + index);

        if (index > 0 && completeList.size() > 0) {
            String msgGb = completeList.get(index).getMSG_GB();
            int cnt = Integer.parseInt(readCnt);
            int chatCnt = Integer.parseInt(completeList.get(index).getNOT_READ_CNT());

            if (msgGb.equals("I") || msgGb.equals("F") || msgGb.equals("")) {
                if (chatCnt > cnt) completeList.get(index).setNOT_READ_CNT(readCnt);
            } else syncReadCount(readCnt, index - 1);
        }
    }

    private void updateReadCounts(JSONObject data) throws JSONException {
        PrintLog.printSingleLog("chatlog", "requestMSG_R001 // readMessage // ");

        // 시작채팅 순번입니다.
        int startMessageIndex = Integer.parseInt(data.getString("START_ROOM_CHAT_SRNO"));
        // 종료채팅 순번입니다.
        int endMessageIndex = Integer.parseInt(data.getString("END_ROOM_CHAT_SRNO"));

        String chatCount;
        // Every confirmed row's number is parsed as an int, including date and marker rows that
        // borrow a neighbour's number.
        for (int i = 0; i < completeList.size(); i++) {
            int chatIndex = Integer.parseInt(completeList.get(i).getROOM_CHAT_SRNO());

            // 메시지 읽음 처리
            if ((startMessageIndex < chatIndex && chatIndex <= endMessageIndex) ||
                    (startMessageIndex == endMessageIndex && (startMessageIndex == chatIndex))) {
                // Rows in (start, end] are read, or exactly one row when start equals end.
                // Example: start 10 and end 13 lower rows 11, 12 and 13 but not 10.
                chatCount = completeList.get(i).getNOT_READ_CNT();

                // Empty or zero stays 0, so counts never go below zero.
                if (chatCount.equals("") || chatCount.equals("0")) {
                    chatCount = "0";
                } else {
                    chatCount = String.valueOf(Integer.parseInt(chatCount) - 1);
                }

                PrintLog.printSingleLog("chatlog", "requestMSG_R001 // readMessage // count >> " + chatCount + " // index >> " + (i - 1));
                // The nearest earlier message row is lowered to the same value before this row is
                // updated.
                syncReadCount(chatCount, i - 1);
                completeList.get(i).setNOT_READ_CNT(chatCount); // 읽지않은 수를 1씩 차감함.
            }
        }
        refreshMessageList(true);
    }

    private void appendReceivedMessage(JSONObject item) throws BizException, JSONException {

        // While scrolled up, a message from someone else that is not type A fills the banner; the
        // field is read and cleared by showNewMessageBanner.
        if (!atBottom && item.getString("MSG_GB").equals("A") == false && item.getString("RGSR_ID").equals(BizPref.Config.getUserId(this)) == false) {
            newMessageItem = new ChatMessageItem();
            newMessageItem.setRGSR_ID(item.getString("RGSR_ID"));
            newMessageItem.setRGSR_NM(item.getString("RGSR_NM"));
            newMessageItem.setPRFL_PHTG(item.getString("PRFL_PHTG"));
            newMessageItem.setCNTN(item.getString("CNTN"));
            newMessageItem.setCONVT_DTTM(item.getString("CONVT_DTTM"));
            newMessageItem.setMSG_GB(item.getString("MSG_GB"));

            showNewMessageBanner();
        }

        if (pagination.hasNext()) {
            /**
             * Case : 최신 메시지까지 모두 조회되지 않은 경우
             * Action : 새로운 메시지를 리스트에 추가하지 않음
             */
        } else {
            // A local variable of the same name is built for the list, separate from the banner
            // field.
            ChatMessageItem newMessageItem = new ChatMessageItem();

            newMessageItem.setROOM_SRNO(item.getString("ROOM_SRNO"));
            newMessageItem.setROOM_CHAT_SRNO(item.getString("ROOM_CHAT_SRNO"));
            newMessageItem.setCNTN(item.getString("CNTN"));
            newMessageItem.setRGSR_ID(item.getString("RGSR_ID"));
            newMessageItem.setRGSR_USE_INTT_ID(item.getString("RGSR_USE_INTT_ID"));
            newMessageItem.setRGSR_NM(item.getString("RGSR_NM"));
            newMessageItem.setRGSR_CORP_NM(item.getString("RGSR_CORP_NM"));
            newMessageItem.setRGSR_DVSN_NM(item.getString("RGSR_DVSN_NM"));
            newMessageItem.setRGSN_DTTM(item.getString("RGSN_DTTM"));
            newMessageItem.setMSG_GB(item.getString("MSG_GB"));
            newMessageItem.setOBJ_CNTS_NM(item.getString("OBJ_CNTS_NM"));
            newMessageItem.setPREVIEW_CNTN(item.getString("PREVIEW_CNTN"));
            newMessageItem.setPREVIEW_GB(item.getString("PREVIEW_GB"));
            newMessageItem.setPREVIEW_IMG(item.getString("PREVIEW_IMG"));
            newMessageItem.setPREVIEW_LINK(item.getString("PREVIEW_LINK"));
            newMessageItem.setPREVIEW_TTL(item.getString("PREVIEW_TTL"));
            newMessageItem.setPREVIEW_TYPE(item.getString("PREVIEW_TYPE"));
            newMessageItem.setPREVIEW_VIDEO(item.getString("PREVIEW_VIDEO"));
            newMessageItem.setPRFL_PHTG(item.getString("PRFL_PHTG"));
            newMessageItem.setCONVT_DTTM(item.getString("CONVT_DTTM"));
            newMessageItem.setNOT_READ_CNT(item.getString("NOT_READ_CNT"));
            newMessageItem.setSELF_READ_YN(item.getString("SELF_READ_YN"));

            // Full text first; setPreviewText replaces it only when it cuts.
            newMessageItem.setCONVT_CNTN(newMessageItem.getCNTN());
            setPreviewText(newMessageItem);

            PrintLog.printSingleLog("chatlog", "convertMessage // getCNTN >> " + newMessageItem.getCNTN());
            PrintLog.printSingleLog("chatlog", "convertMessage // getCONVT_CNTN >> " + newMessageItem.getCONVT_CNTN());
            PrintLog.printSingleLog("chatlog", "convertMessage // getALL_VISIBILITY >> " + newMessageItem.isALL_VISIBILITY());

            // FILE_REC and IMG_REC arrive as JSON strings; the literal text null means none, and
            // only the first record is read.
            if (item.has("FILE_REC") && !item.getString("FILE_REC").equals("null")) {
                JSONArray fileRec = new JSONArray(item.getString("FILE_REC"));
                JSONObject fileObj = fileRec.getJSONObject(0);
                newMessageItem.setFILE_REC(parseFileObject(fileObj));
            }

            if (item.has("IMG_REC") && !item.getString("IMG_REC").equals("null")) {
                JSONArray imgRec = new JSONArray(item.getString("IMG_REC"));
                JSONObject imgObj = imgRec.getJSONObject(0);
                newMessageItem.setIMG_REC(parseImageObject(imgObj));
            }

            newMessageItem.setShowTime(true);
            newMessageItem.setShowProfile(true);
            newMessageItem.setSending(false);
            newMessageItem.setSendFailed(false);
            newMessageItem.setLoadState("INIT");

            // View type: 3 for type A, 0 for the user's own messages, 1 for others' messages, 2
            // for anything else.
            String viewConfig;
            switch (newMessageItem.getMSG_GB()) {
                case "A":
                    viewConfig = "3";
                    break;
                case "":
                case "F":
                case "I":
                    viewConfig = newMessageItem.getRGSR_ID().equals(BizPref.Config.getUserId(this)) ? "0" : "1";
                    break;
                default:
                    viewConfig = "2";
                    break;
            }
            newMessageItem.setViewType(viewConfig);
            insertDateSeparator(newMessageItem, "E"); // 1. 날짜 삽입해야하는 경우
            markGroupedMessages(newMessageItem, "E"); // 2. 이전 row와 동일 시간대 그룹으로 만들기

            completeList.add(newMessageItem);

            // 첫 메시지인 경우 맨 앞에 날짜를 붙임
            if (completeList.size() == 1) {
                insertDateHeaderAtTop("E");
            }

            refreshMessageList(true);
            scrollToBottomSoon();
        }
    }

    private void receiveChatMessage(JSONObject item, boolean isMyMessage) throws BizException, JSONException {

        PrintLog.printSingleLog("chatlog", "requestMSG_R001 // receiveMessage // endRoomChatSrno >> " + endRoomChatSrno + " // ROOM_CHAT_SRNO >> " + item.getString("ROOM_CHAT_SRNO") + " // isMyMessage >> " + isMyMessage + " // chatCompleteList.size() >> " + completeList.size());

        // 동일한 메시지를 중복 처리하지 않도록 체크
        if (completeList.size() > 0 && endRoomChatSrno.equals(item.getString("ROOM_CHAT_SRNO"))) {
            PrintLog.printSingleLog("chatlog", "requestMSG_R001 // receiveMessage // return");

            return;
        }

        // Becomes the newest known number, used by the duplicate check above, by reloadChatList
        // and by the read mark below.
        endRoomChatSrno = item.getString("ROOM_CHAT_SRNO");

        String rgsrId = item.getString("RGSR_ID");
        String userId = BizPref.Config.getUserId(this);

        PrintLog.printSingleLog("chatlog", "requestMSG_R001 // receiveMessage // rgsrId >> " + rgsrId + " // userId >> " + userId);

        // Nothing is added while the list is still empty, before the first page arrived.
        if (displayList.size() > 0) {
            // Own messages sent from another device are added; those marked with this device's ID
            // are skipped, since the E reply already added them.
            if (!isMyMessage && !TextUtils.isEmpty(rgsrId) && rgsrId.equals(userId)) {
                PrintLog.printSingleLog("chatlog", "requestMSG_R001 // receiveMessage // rgsrId >> 1");

                appendReceivedMessage(item);
            } else if (!TextUtils.isEmpty(rgsrId) && !rgsrId.equals(userId)) {
                PrintLog.printSingleLog("chatlog", "requestMSG_R001 // receiveMessage // rgsrId >> 2");

                appendReceivedMessage(item);
            }

            // sendingList is reloaded from the file, which also drops queued items older than five
            // minutes.
            sendingList = loadSendingMessages();
        }

        // Only others' messages are marked read, and only while the screen is started.
        if (resumed && !rgsrId.equals(userId)) {
            sendMessageRead(endRoomChatSrno);
        }
    }

    private void sendMessageRead(String roomChatSrno) throws BizException {
        // Its own ComTran keeps the reply out of msgTrRecv, whose READ_C002 branch would restart
        // the load chain; the reply only sends the read receipt.
        TX_COLABO2_CHAT_MSG_READ_C002_REQ tran = new TX_COLABO2_CHAT_MSG_READ_C002_REQ(this, "COLABO2_CHAT_MSG_READ_C002");
        tran.setUserId(BizPref.Config.getUserId(this));
        tran.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
        tran.setRoomSrno(extraChat.param.getRoomSrno());
        tran.setRoomChatSrno(roomChatSrno);
        new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object dataInfo) {
                super.msgTrRecv(trCode, dataInfo);
                try {
                    TX_COLABO2_CHAT_MSG_READ_C002_RES res = new TX_COLABO2_CHAT_MSG_READ_C002_RES(ChatActivity.this, dataInfo, trCode);
                    String chattingRoomSrno = res.getRoomSrno();
                    String cursorSrno = res.getRoomChatSrno();
                    String startSrno = res.getStartRoomChatSrno();
                    String endSrno = res.getEndRoomChatSrno();
                    String saveReadCntYn = res.getOverlapYn();
                    sendReadReceipt(chattingRoomSrno, cursorSrno, startSrno, endSrno, saveReadCntYn.equals("Y"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).requestTranWithFlag("COLABO2_CHAT_MSG_READ_C002", tran.getSendMessage(), false);
    }

    private void loadRoomLatestMessage(String messageSrno) {
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ tran = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            tran.setUserId(BizPref.Config.getUserId(this));
            tran.setRegistDttm(BizPref.Config.getRegisterDateTime(this));
            tran.setRoomSrno(extraChat.param.getRoomSrno());
            tran.setRoomChatSrno(messageSrno);
            // The reply's first record fills newMessageItem for the banner; the page itself loads
            // afterwards through msgTrSend.
            tran.setChatSrchGb("E");
            new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object dataInfo) {
                    super.msgTrRecv(trCode, dataInfo);
                    try {
                        TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, dataInfo, trCode);
                        // 새 메시지 배너에 표시할 최신 메시지 저장
                        if (res.getMsgRec().getLength() > 0) {
                            newMessageItem = new ChatMessageItem();
                            newMessageItem.setRGSR_ID(res.getMsgRec().getRgsrId());
                            newMessageItem.setRGSR_NM(res.getMsgRec().getRgsrNm());
                            newMessageItem.setPRFL_PHTG(res.getMsgRec().getPrflPhtg());
                            newMessageItem.setCNTN(res.getMsgRec().getContent());
                            newMessageItem.setCONVT_DTTM(res.getMsgRec().getConvtDttm());
                            newMessageItem.setMSG_GB(res.getMsgRec().getMsgGb());
                        }
                        // The activity loads the page; a plain call would reach this callback's own msgTrSend.
                        ChatActivity.this.msgTrSend("COLABO2_CHAT_MSG_R001");
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }).requestTranWithFlag("COLABO2_CHAT_MSG_R001", tran.getSendMessage(), false);
        } catch (Exception e) {
            dismissProgress();
            e.printStackTrace();
        }
    }

    private ArrayList<ChatMessageImageItem> parseImageObject(JSONObject row) {
        // Always returns a list; if a key is missing it is empty and an error dialog shows.
        ArrayList<ChatMessageImageItem> arrayList = new ArrayList<>();
        try {
            ChatMessageImageItem image = new ChatMessageImageItem();
            image.setATCH_SRNO(row.getString("ATCH_SRNO"));
            image.setATCH_URL(row.getString("ATCH_URL"));
            image.setOTPT_SQNC(row.getString("OTPT_SQNC"));
            image.setFILE_SIZE(row.getString("FILE_SIZE"));
            image.setTHUM_IMG_PATH(row.getString("THUM_IMG_PATH"));
            image.setCLOUD_YN(row.getString("CLOUD_YN"));
            image.setORCP_FILE_NM(row.getString("ORCP_FILE_NM"));
            image.setWIDTH(row.getString("WIDTH"));
            image.setHEIGHT(row.getString("HEIGHT"));
            image.setEXPRY_YN(row.getString("EXPRY_YN"));
            arrayList.add(image);
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }

        return arrayList;
    }

    private ArrayList<ChatMessageFileItem> parseFileObject(JSONObject row) {
        // Same pattern as parseImageObject, for one file record.
        ArrayList<ChatMessageFileItem> arrayList = new ArrayList<>();
        try {
            ChatMessageFileItem file = new ChatMessageFileItem();
            file.setATCH_SRNO(row.getString("ATCH_SRNO"));
            file.setFILE_NAME(row.getString("FILE_NAME"));
            file.setFILE_SIZE(row.getString("FILE_SIZE"));
            file.setATCH_URL(row.getString("ATCH_URL"));
            file.setCLOUD_YN(row.getString("CLOUD_YN"));
            file.setEXPRY_YN(row.getString("EXPRY_YN"));
            arrayList.add(file);
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }

        return arrayList;
    }

    private ArrayList<ChatMessageImageItem> parseImageRecords(TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC record) {
        ArrayList<ChatMessageImageItem> arrayList = new ArrayList<>();
        try {
            // Rewinds the record cursor, then turns each row into one item until the end of the
            // records.
            record.moveFirst();
            while (!record.isEOR()) {
                ChatMessageImageItem image = new ChatMessageImageItem();
                image.setATCH_SRNO(record.getAtchSrno());
                image.setATCH_URL(record.getAtchUrl());
                image.setOTPT_SQNC(record.getOtptSqnc());
                image.setFILE_SIZE(record.getFileSize());
                image.setTHUM_IMG_PATH(record.getThumImgPath());
                image.setCLOUD_YN(record.getCloudYn());
                image.setORCP_FILE_NM(record.getOrcpFileNm());
                image.setWIDTH(record.getWidth());
                image.setHEIGHT(record.getHeight());
                image.setEXPRY_YN(record.getExpryYn());
                arrayList.add(image);
                record.moveNext();
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }

        return arrayList;
    }

    private ArrayList<ChatMessageFileItem> parseFileRecords(TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC record) {
        ArrayList<ChatMessageFileItem> arrayList = new ArrayList<>();
        try {
            record.moveFirst();
            while (!record.isEOR()) {
                ChatMessageFileItem file = new ChatMessageFileItem();
                file.setATCH_SRNO(record.getAtchSrno());
                file.setFILE_NAME(record.getFileName());
                file.setFILE_SIZE(record.getFileSize());
                file.setATCH_URL(record.getAtchUrl());
                file.setCLOUD_YN(record.getCloudYn());
                file.setEXPRY_YN(record.getExpryYn());
                arrayList.add(file);
                record.moveNext();
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
        }

        return arrayList;
    }

    private void appendMessageRecords(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC record, String type) {
        try {
            ChatMessageItem newMessageItem;
            String viewConfig;

            // Each record row becomes a ChatMessageItem; the date row and grouping are decided
            // against completeList before the item is placed, so these steps must stay in this
            // order.
            record.moveFirst();
            while (!record.isEOR()) {
                newMessageItem = new ChatMessageItem();

                newMessageItem.setROOM_SRNO(record.getRoomSrno());
                newMessageItem.setROOM_CHAT_SRNO(record.getRoomChatSrno());
                newMessageItem.setCNTN(record.getContent());
                newMessageItem.setRGSR_ID(record.getRgsrId());
                newMessageItem.setRGSR_USE_INTT_ID(record.getRgsrUseInttId());
                newMessageItem.setRGSR_NM(record.getRgsrNm());
                newMessageItem.setRGSR_CORP_NM(record.getRgsrCorpNm());
                newMessageItem.setRGSR_DVSN_NM(record.getRgsrDvsnNm());
                newMessageItem.setRGSN_DTTM(record.getRgsnDttm());
                newMessageItem.setMSG_GB(record.getMsgGb());
                newMessageItem.setOBJ_CNTS_NM(record.getObjCntsNm());
                newMessageItem.setPREVIEW_CNTN(record.getPreviewCntn());
                newMessageItem.setPREVIEW_GB(record.getPreviewGb());
                newMessageItem.setPREVIEW_IMG(record.getPreviewImg());
                newMessageItem.setPREVIEW_LINK(record.getPreviewLink());
                newMessageItem.setPREVIEW_TTL(record.getPreviewTtl());
                newMessageItem.setPREVIEW_TYPE(record.getPreviewType());
                newMessageItem.setPREVIEW_VIDEO(record.getPreviewVideo());
                newMessageItem.setPRFL_PHTG(record.getPrflPhtg());
                newMessageItem.setCONVT_DTTM(record.getConvtDttm());
                newMessageItem.setNOT_READ_CNT(record.getNotReadCnt());
                newMessageItem.setSELF_READ_YN(record.getSelfReadYn());

                newMessageItem.setCONVT_CNTN(record.getContent());
                setPreviewText(newMessageItem);
                // Attachments come from nested record cursors on the same row.
                newMessageItem.setFILE_REC(parseFileRecords(record.getFileRec()));
                newMessageItem.setIMG_REC(parseImageRecords(record.getImgRec()));

                switch (newMessageItem.getMSG_GB()) {
                    case "":
                        viewConfig = newMessageItem.getRGSR_ID().equals(BizPref.Config.getUserId(this)) ? "0" : "1";
                        break;
                    case "A":
                        viewConfig = "3";
                        break;
                    case "F":
                    case "I":
                        viewConfig = newMessageItem.getRGSR_ID().equals(BizPref.Config.getUserId(this)) ? "0" : "1";
                        break;
                    default:
                        viewConfig = "2";
                        break;
                }

                newMessageItem.setViewType(viewConfig);

                insertDateSeparator(newMessageItem, type); // 1. 날짜 삽입해야하는 경우
                markGroupedMessages(newMessageItem, type); // 2. 이전 row와 동일 시간대 그룹으로 만들기

                // 조회 방향에 따라 메시지를 추가
                switch (type) {
                    case "I":
                        // For I, records at or after the cursor count as unread. Example: cursor
                        // 100 with records 95 to 114 counts 15.
                        if (!TextUtils.isEmpty(cursorSrno) && Integer.parseInt(record.getRoomChatSrno()) >= Integer.parseInt(cursorSrno)) {
                            unreadCount++;
                        }

                        completeList.add(newMessageItem);
                        break;
                    case "N":
                        completeList.add(newMessageItem);
                        break;
                    case "P":
                        prependCount++;
                        // Each record goes in front of the previous one, so the page ends up above
                        // the existing rows.
                        completeList.add(0, newMessageItem);
                        break;
                    case "E":
                        completeList.add(newMessageItem);
                        break;
                }

                record.moveNext();
            }

            // 더 이전 메시지가 없는 경우 맨 앞에 날짜를 붙임
            if (("I".equals(type)
                    && record.getLength() < pageSize)
                    || ("P".equals(type)
                    && pagination.hasPrevious() == false)
                    || ("E".equals(type)
                    && completeList.size() == 1)) {
                // A date header goes on top when nothing more lies above: a short initial page, a
                // P page with no earlier records, or an E reply into an empty list.
                insertDateHeaderAtTop(type);
            }

            // 안 읽은 메시지가 많으면 "여기까지 읽음" 표시 삽입
            if ("I".equals(type)) {
                // More than 10 unread places a marker after the last read row, unless the last row
                // is already the read start. Example: 30 rows with 12 unread give unreadIndex 18
                // and a marker at 19.
                if (unreadCount > 10) {
                    if (!readStartSrno.equals(completeList.get(completeList.size() - 1).getROOM_CHAT_SRNO())) {
                        ChatMessageItem dateItem = new ChatMessageItem();
                        dateItem.setCNTN(getString(R.string.text_read_fornow));
                        dateItem.setViewType("2");
                        dateItem.setMSG_GB("D");
                        unreadIndex = completeList.size() - unreadCount;
                        // The last read row shows its time even if grouping hid it.
                        completeList.get(unreadIndex).setShowTime(true);
                        dateItem.setROOM_CHAT_SRNO(completeList.get(unreadIndex).getROOM_CHAT_SRNO());
                        dateItem.setNOT_READ_CNT("0");
                        completeList.add(unreadIndex + 1, dateItem);
                        // The row after the marker shows its profile again, breaking any group
                        // across the marker.
                        completeList.get(unreadIndex + 2).setShowProfile(true);
                    }
                }
            }

            // No notify here; each caller sets the adapter items itself.
            refreshMessageList(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertDateHeaderAtTop(String type) {
        try {
            if (completeList.size() <= 0) {
                return;
            }

            ChatMessageItem insertMessage = new ChatMessageItem();
            // Takes the first row's number and date and always becomes the first item.
            insertMessage.setROOM_CHAT_SRNO(completeList.get(0).getROOM_CHAT_SRNO());
            insertMessage.setRGSN_DTTM(completeList.get(0).getRGSN_DTTM());
            insertMessage.setCNTN(FormatUtil.formatChatDate(this, completeList.get(0).getRGSN_DTTM()));
            insertMessage.setMSG_GB("D");
            insertMessage.setViewType("2");
            insertMessage.setNOT_READ_CNT("0");

            completeList.add(0, insertMessage);

            if ("P".equals(type)) {
                prependCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------------- 입력 중 메시지 ---------------- //
    private String loadExistingMessageDraft() {
        try {
            // Drafts of all rooms share one serialized map in existingMessage.dat, keyed by room
            // number.
            String fileName = getFilesDir() + File.separator + "existingMessage.dat";
            File messageFile = new File(fileName);
            if (messageFile.exists()) {
                FileInputStream mFis = new FileInputStream(fileName);
                ObjectInputStream mOis = new ObjectInputStream(mFis);
                existingMessageMap = (HashMap<String, String>) mOis.readObject();
                mOis.close();

                if (existingMessageMap != null && existingMessageMap.get(extraChat.param.getRoomSrno()) != null) {
                    return existingMessageMap.get(extraChat.param.getRoomSrno());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing file, a missing room entry or a read error all give an empty draft.
        return "";
    }

    private void saveExistingMessageDraft(String message) {
        FileOutputStream mFos = null;
        ObjectOutputStream mOos = null;
        try {
            // The whole map is written back, so other rooms' drafts are kept; if loading failed
            // earlier the map starts empty and replaces the file.
            if (existingMessageMap != null) {
                existingMessageMap.remove(extraChat.param.getRoomSrno());
            } else {
                existingMessageMap = new HashMap<>();
            }

            existingMessageMap.put(extraChat.param.getRoomSrno(), message);

            mFos = openFileOutput("existingMessage.dat", MODE_PRIVATE);
            mOos = new ObjectOutputStream(mFos);
            mOos.writeObject(existingMessageMap);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mFos != null) {
                mFos.close();
            }
            if (mOos != null) {
                mOos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------------- Sending ---------------- //
    private ArrayList<ChatMessageItem> loadSendingMessages() {
        try {
            String fileName = getFilesDir() + File.separator + "sendingMessage.dat";

            File messageFile = new File(fileName);
            if (messageFile.exists()) {
                FileInputStream mFis = new FileInputStream(fileName);
                ObjectInputStream mOis = new ObjectInputStream(mFis);
                sendingMessageMap = (HashMap<String, ArrayList<ChatMessageItem>>) mOis.readObject();
                mOis.close();

                // Items older than five minutes by RGSN_DTTM are dropped from the loaded list; the
                // file changes only on the next save.
                ArrayList<ChatMessageItem> arrayList = sendingMessageMap.get(extraChat.param.getRoomSrno());

                if (sendingMessageMap != null && arrayList != null) {
                    Iterator<ChatMessageItem> it = arrayList.iterator();
                    while (it.hasNext()) {
                        ChatMessageItem item = it.next();
                        if (isExpiredMessage(item.getRGSN_DTTM())) {
                            it.remove();
                        }
                    }

                    return arrayList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return new ArrayList<>();
    }

    private void saveSendingMessages() {
        FileOutputStream mFos = null;
        ObjectOutputStream mOos = null;
        try {
            if (sendingMessageMap != null) {
                sendingMessageMap.remove(extraChat.param.getRoomSrno());
            } else {
                sendingMessageMap = new HashMap<String, ArrayList<ChatMessageItem>>();
            }

            // The live sendingList is stored under this room's number, replacing only that entry.
            sendingMessageMap.put(extraChat.param.getRoomSrno(), sendingList);

            mFos = openFileOutput("sendingMessage.dat", MODE_PRIVATE);
            mOos = new ObjectOutputStream(mFos);
            mOos.writeObject(sendingMessageMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mFos != null) {
                mFos.close();
            }
            if (mOos != null) {
                mOos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------------- Failed ---------------- //
    private ArrayList<ChatMessageItem> loadFailedMessages() {
        try {
            String fileName = getFilesDir() + File.separator + "failMessage.dat";
            File messageFile = new File(fileName);
            if (messageFile.exists()) {
                FileInputStream mFis = new FileInputStream(fileName);
                ObjectInputStream mOis = new ObjectInputStream(mFis);
                failedMessageMap = (HashMap<String, ArrayList<ChatMessageItem>>) mOis.readObject();
                mOis.close();

                // Failed items have no expiry; they stay until resent or removed.
                if (failedMessageMap != null && failedMessageMap.get(extraChat.param.getRoomSrno()) != null) {
                    return failedMessageMap.get(extraChat.param.getRoomSrno());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    private void saveFailedMessages() {
        FileOutputStream mFos = null;
        ObjectOutputStream mOos = null;
        try {
            if (failedMessageMap != null) {
                failedMessageMap.remove(extraChat.param.getRoomSrno());
            } else {
                failedMessageMap = new HashMap<String, ArrayList<ChatMessageItem>>();
            }

            failedMessageMap.put(extraChat.param.getRoomSrno(), failedList);

            mFos = openFileOutput("failMessage.dat", MODE_PRIVATE);
            mOos = new ObjectOutputStream(mFos);
            mOos.writeObject(failedMessageMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mFos != null) {
                mFos.close();
            }
            if (mOos != null) {
                mOos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNewMessageBanner() {
        // Needs a pending item from another user; it is set to null after display, so a later call
        // without a new item does nothing.
        if (newMessageItem != null && !newMessageItem.getRGSR_ID().equals(BizPref.Config.getUserId(this))) {
            rlNewMessage.setVisibility(View.VISIBLE);

            tvUserName.setText(newMessageItem.getRGSR_NM());
            tvDttm.setText(newMessageItem.getCONVT_DTTM());
            Glide.with(this)
                    .load(newMessageItem.getPRFL_PHTG()) // 이미지 URL 입력
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.person_icon_circle)
                    .into(ivNewMessageProfile);

            // All three content views are hidden first, then the one for the message type shown;
            // other types show only name, time and photo.
            tvTextCntn.setVisibility(View.GONE);
            tvImageCntn.setVisibility(View.GONE);
            tvFileCntn.setVisibility(View.GONE);

            // 메시지 종류에 따라 배너 내용 표시
            switch (newMessageItem.getMSG_GB()) {
                case "":
                    tvTextCntn.setVisibility(View.VISIBLE);
                    tvTextCntn.setText(newMessageItem.getCNTN());
                    break;
                case "I":
                    tvImageCntn.setVisibility(View.VISIBLE);
                    break;
                case "F":
                    tvFileCntn.setVisibility(View.VISIBLE);
                    break;
            }

            newMessageItem = null;
        }
    }

    private void animateDateView(View view, Animation animation, boolean visible) {
        // Only the date label is handled; any other view is ignored.
        switch (view.getId()) {
            case R.id.rlChatDate:
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Shown at animation start for a fade-in and hidden at the end of a
                        // fade-out, so the label stays visible for the whole animation.
                        if (visible) {
                            rlChatDate.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (!visible) {
                            rlChatDate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                view.startAnimation(animation);
                break;
        }
    }

    /**
     * 첨부 메뉴를 펼칠 때의 높이: 저장된 키보드 높이, 없으면 메시지 영역 높이의 절반
     */
    private int keyboardHeight() {
        // Example: with no stored height and a 1600 px message area, the panel gets 800 px.
        int height = BizPref.Config.getKeyboardHeight(this);
        if (height == 0) {
            height = llChatMessage.getMeasuredHeight() / 2;
        }
        return height;
    }

    /**
     * Row layout margin 조정
     */
    private void adjustChatLayoutMargins() {
        // The input bar's height becomes the bottom margin of the list, the scroll button and the
        // banner, so none of them sits under the bar.
        int marginBottom = llChatInputView.getMeasuredHeight();

        // chat recyclerview margin
        RelativeLayout.LayoutParams chatViewParams = (RelativeLayout.LayoutParams) rvChat.getLayoutParams();
        chatViewParams.setMargins(0, 0, 0, marginBottom);
        rvChat.setLayoutParams(chatViewParams);

        // bottom arrow layout margin
        int bottomArrowLayoutMargin = (int) getResources().getDimension(R.dimen.chat_scroll_margin);
        RelativeLayout.LayoutParams llBottomParams = (RelativeLayout.LayoutParams) ivScrollToBottom.getLayoutParams();
        llBottomParams.setMargins(bottomArrowLayoutMargin, bottomArrowLayoutMargin, bottomArrowLayoutMargin, bottomArrowLayoutMargin + marginBottom);
        ivScrollToBottom.setLayoutParams(llBottomParams);

        // bottom new message banner view margin
        int bannerLayoutMargin = (int) getResources().getDimension(R.dimen.new_message_margin);
        RelativeLayout.LayoutParams rlBannerParams = (RelativeLayout.LayoutParams) rlNewMessage.getLayoutParams();
        rlBannerParams.setMargins(bannerLayoutMargin, bannerLayoutMargin, bannerLayoutMargin, bannerLayoutMargin + marginBottom);
        rlNewMessage.setLayoutParams(rlBannerParams);

        // Panel width minus the send area and a fixed receive-text width; also used as the width
        // of new image items and as the scroll offset after the first page.
        chatMaxWidth = rlChat.getWidth() - (llChatSend.getWidth() + (int) getResources().getDimension(R.dimen.chat_receive_text_maxwidth));
        chatAdapter.setMaxTextWidth(chatMaxWidth);
    }

    // 경로를 제외한 파일명만 반환
    private static String fileNameOnly(String name) {
        if (name == null) {
            return null;
        }
        // Drops any directory part, so a/b/c.txt becomes c.txt; dot names give an empty name,
        // which uploadFileFromUri rejects.
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    // get mime type
    private String getMimeType(Uri uri) {
        // Content URIs ask the resolver; others guess from the extension in the URI string; a URI
        // with no scheme throws, which the picker callback turns into the upload-failed toast.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            return getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
    }

    // 첨부파일 다운로드
    private void downloadAttachment() {
        // An empty URL shows a message instead of downloading.
        if (TextUtils.isEmpty(attachFileItem.getUrl())) {
            UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.download_msg_only_admin_and_writer), Toast.LENGTH_SHORT).show();
        } else if (attachFileItem.getFileId().contains("DROPBOX")) {
            DeepLinkUtils.openDropboxLink(ChatActivity.this, attachFileItem.getUrl());

        } else if (attachFileItem.getFileId().contains("GOOGLEDRIVE")) {
            Intent intent = new Intent(this, WebBrowser.class);
            intent.putExtra("KEY_URL", attachFileItem.getUrl());
            startActivity(intent);
        } else {
            try {
                // Other files go to FileDownloadManager; failures are only logged.
                new FileDownloadManager().download(this, attachFileItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 선택한 파일의 이름과 크기를 확인하여 전송
     */
    private void uploadFileFromUri(Uri uri, String mimeType) throws JSONException {
        uploadFileName = "";

        long fileSize = 0;
        File uriFile;

        // Content URIs give name and size from the provider's OpenableColumns; file URIs use the
        // path.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            // Obtain file metadata
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                uploadFileName = cursor.getString(nameIndex);
                // An unreported size reads as 0, which sends the file down the copy path below.
                fileSize = cursor.getLong(sizeIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            uploadFileName = uri.getLastPathSegment();
            uriFile = new File(uri.getPath());
            fileSize = uriFile.length();
        }

        uploadFileName = fileNameOnly(uploadFileName);

        String errorMsg = "";

        // Checks run in order: no name, over the limit, unknown size; otherwise the file is sent
        // at once.
        if (TextUtils.isEmpty(uploadFileName)) {
            errorMsg = getString(R.string.upload_unable);
        } else if (fileSize > Long.parseLong(useInttInfmRes.getFileSize())) {
            errorMsg = useInttInfmRes.getFileLimitMsg();
        } else if (fileSize <= 0) {
            // 크기를 알 수 없는 경우 파일을 복사한 뒤 크기를 확인
            new AsyncTask<Object, Object, Object>() {

                // Lets the dialog's cancel listener cancel this task.
                private AsyncTask self;
                private CustomProgressDialog dialog;

                private File targetFile;
                private boolean succeeded;

                @Override
                protected Object doInBackground(Object... params) {
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        // Copies the content into the app's external files directory under the
                        // picked name, then measures the copy.
                        inputStream = getContentResolver().openInputStream(uri);

                        outputStream = new FileOutputStream(targetFile);

                        // Cancellation is checked once, before copying; a cancelled AsyncTask
                        // skips onPostExecute, so nothing is sent.
                        if (isCancelled()) {
                            succeeded = true;
                            return null;
                        }

                        int read;
                        byte[] buffer = new byte[50 * 1024];

                        while ((read = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, read);
                        }

                        outputStream.close();
                        inputStream.close();

                        succeeded = true;
                    } catch (Exception e) {
                        succeeded = false;
                    } finally {
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    try {
                        dialog.dismissDialog("");

                        long fileSize = targetFile.length();

                        // A failed or empty copy is rejected; a copy over the limit shows the
                        // limit message instead.
                        if (succeeded == false || fileSize == 0) {
                            UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.upload_unable), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (fileSize > Long.parseLong(useInttInfmRes.getFileSize())) {
                            UIUtils.CollaboToast.makeText(ChatActivity.this, useInttInfmRes.getFileLimitMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        ArrayList<ChatMessageFileItem> arrayList = new ArrayList<>();
                        ChatMessageFileItem fileData = new ChatMessageFileItem();

                        fileData.setFILE_NAME(uploadFileName); // 경로 말고 파일명 value
                        fileData.setFILE_SIZE(String.valueOf(fileSize)); // 파일 사이즈 (B)
                        fileData.setFileUri(uri);
                        // The item points at the copy's path and keeps the original URI.
                        fileData.setFilePath(getExternalFilesDir(null).toString() + "/" + uploadFileName);
                        fileData.setMimeType(mimeType);
                        fileData.setCLOUD_YN("Y");
                        fileData.setEXPRY_YN("N");
                        arrayList.add(fileData);

                        addOutgoingMessage("", "F", arrayList, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    self = this;
                    // The cancellable dialog lets the user stop the copy.
                    dialog = new CustomProgressDialog(ChatActivity.this, true);
                    dialog.showDialog("").setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dlg) {
                            UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.upload_cancel), Toast.LENGTH_SHORT).show();
                            self.cancel(true);
                        }
                    });

                    succeeded = false;
                    // The target path is built on the UI thread from the same uploadFileName used
                    // later.
                    targetFile = new File(getExternalFilesDir(null).toString() + "/" + uploadFileName);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            return;
        } else {
            // Known size within the limit: the file goes out at once with the same fields as the
            // copied case, though no copy is made here.
            ArrayList<ChatMessageFileItem> arrayList = new ArrayList<>();
            ChatMessageFileItem fileData = new ChatMessageFileItem();

            fileData.setFILE_NAME(uploadFileName);
            fileData.setFILE_SIZE(String.valueOf(fileSize));
            fileData.setFileUri(uri);
            fileData.setFilePath(getExternalFilesDir(null).toString() + "/" + uploadFileName);
            fileData.setMimeType(mimeType);
            fileData.setCLOUD_YN("Y");
            fileData.setEXPRY_YN("N");
            arrayList.add(fileData);

            addOutgoingMessage("", "F", arrayList, null);

            return;
        }

        // Reached only by the name and size failures above.
        UIUtils.CollaboToast.makeText(ChatActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
