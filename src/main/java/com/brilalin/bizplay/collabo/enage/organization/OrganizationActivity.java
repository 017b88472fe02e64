/*
 * Shows an organization chart screen. A root OrganizationFragment sits in fl_container, detail
 * fragments are stacked over it, a breadcrumb tab row mirrors that stack, and a header shows the
 * signed-in user's profile and presence status. tabTitles holds one entry per pushed detail
 * fragment, and its size is the shared depth that addTab, removeLastTab, popTabsTo, returnToHome
 * and handleBackPressed keep in step, with every pop going through the back dispatcher. Server
 * requests go through ComTran, and replies for the profile and chat-room transactions come back to
 * msgTrRecv, which fills the header or opens ChatActivity. A lazily created Socket.IO connection
 * pushes presence changes to the header and both fragments, and it is closed in finish or
 * onDestroy together with the Rx subscriptions.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.eventbus.NetworkFailEventBus;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.HttpsUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

// >>>>>>>>>>>>>>>>>>>>> 조직도에서 사용되는 클래스 <<<<<<<<<<<<<<<<<<<<<
public class OrganizationActivity extends BaseActivity implements BizInterface {

    /**
     * Shared transaction channel whose replies arrive at this activity's msgTrRecv. It must exist
     * before msgTrSend runs, so onCreate builds it before initMyProfileArea.
     */
    private ComTran comTran = null;
    /**
     * Request codes checked in onActivityResult: 1000 only reloads the root list, while 1001 also
     * reloads the topmost detail fragment when a detail level is open.
     */
    private final int requestCodeRefresh = 1000;
    private final int requestCodeDetailRefresh = 1001;
    /**
     * Request code passed to handlePermissionRequest and matched again in
     * onRequestPermissionsResult.
     */
    private final int requestCodePermission = 1;
    /**
     * Time of the back press that last showed the exit toast. Starting at 0 means the first press
     * at the home level always takes the toast branch, since the current time is far beyond 0 +
     * 2000.
     */
    private long backKeyPressedTime = 0;
    /**
     * Set by showExitToast and cancelled when a second quick press finishes the activity; that
     * second press can only follow a first one, so the field is set by then.
     */
    private Toast toast;

    /** My Profile **/
    private LinearLayout profileArea;
    private ImageView myPhoto;
    private TextView myName;
    private TextView myPosition;
    private ImageView myStatusIcon;
    private TextView myStatusText;

    /** 검색 **/
    private FrameLayout searchArea;

    /** 탭메뉴 **/
    @BindView(R.id.ll_OrganizationTab)
    LinearLayout ll_OrganizationTab;
    @BindView(R.id.ll_OrganizationTabItem)
    LinearLayout ll_OrganizationTabItem;

    /**
     * Cached by getSocket so only one connection is opened; closeSocket sets it back to null.
     */
    private Socket socket5 = null;  //조직도

    /**
     * One entry per detail fragment pushed by openOrganizationDetail. Its size is the stack depth,
     * the view index of the last detail tab (the home tab sits at index 0) and the tag given to
     * the next tab.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    /** EventBus **/
    private CompositeDisposable disposables = new CompositeDisposable();

    /** result callback **/
    public ActivityResultLauncher<Intent> organizationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result-> onOrganizationResult(result)
            );

    /**
     * Both launchers are created as field initializers, so registration happens before the
     * activity is started, as registerForActivityResult requires. Results go to
     * onOrganizationResult and onDetailResult.
     */
    public ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result-> onDetailResult(result)
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.organization_activity);
            ButterKnife.bind(this);

            // Built before initMyProfileArea, whose profile request goes through msgTrSend and
            // therefore uses this field.
            comTran = new ComTran(this,this);

            initMyProfileArea();
            /** 조직도 fragment 표시 **/
            showOrganizationFragment();

            // Event key 0 pops every detail level back to the home list. Any other key only
            // reloads the root list without scrolling to the top.
            setOrganizationListUpdateListener(new RequestOrganizationListUpdateListener() {
                @Override
                public void onOrganizationListUpdate(int eventKey) {
                    if(0 == eventKey) {
                        returnToHome();
                    } else {
                        refreshOrganizationList(false);
                    }
                }
            });

            /** 내 프로파일 업데이트 **/
            setProfileUpdateListener(new RequestProfileUpdateListener() {
                @Override
                public void onProfileUpdate(int eventKey) {
                    // Refreshes the root list and the header, and reloads members only when a
                    // detail fragment is currently topmost in fl_container.
                    refreshOrganizationList(false);
                    requestMyProfile();
                    if (tabTitles.size() > 0) {
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                        if (fragment instanceof OrganizationDetailFragment) {
                            ((OrganizationDetailFragment) fragment).reloadMembers();
                        }
                    }
                }
            });


            /**  Badge 카운트 업데이트 **/
            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String tcnt1, String tcnt2, String tcnt3, boolean flag) {
                    try {
                        if (null != findViewById(R.id.bottomMenuBar)) {
                            // Only the second count, tcnt2, is shown, on the chat badge; layouts
                            // without a bottom menu bar skip the update.
                            UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_ChattingBadgeCount), tcnt2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                           });

            // When the activity is launched with a _c extra, COLABO2_BUY_R001 is queried first,
            // and the intent is handed to PushUtils only if the reply allows it.
            if (getIntent().hasExtra("_c")) {
                TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));

                // A separate local ComTran with its own callbacks shadows the field, so this reply
                // never reaches the activity's msgTrRecv.
                ComTran comTran = new ComTran(this, new BizInterface() {
                    @Override
                    public void msgTrSend(String s) {

                    }

                    @Override
                    public void msgTrCancel(String s) {

                    }

                    @Override
                    public void msgTrError(String s) {

                    }

                    @Override
                    public void msgTrRecv(String s, Object o) {
                        try {
                            TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(OrganizationActivity.this, o, s);

                            if (res.getUseYn().equals("Y")) {
                                String[] values = getIntent().getStringExtra("_c").split("\\|");

                                // The extra is split on a literal pipe, escaped because split
                                // takes a regex. For example a|b|c gives three parts and is
                                // handled, while a|b gives two and is ignored.
                                if (values.length == 3) {
                                    new PushUtils().handlePostPush(OrganizationActivity.this, getIntent());
                                }
                            }
                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(OrganizationActivity.this,
                                    "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                        }
                    }
                });
                comTran.requestTranWithFlag("COLABO2_BUY_R001", req.getSendMessage(), false);
            }

            // 수신 동의
            requestPrivacyConsent();

            // 소켓 연결
            getSocket();

            // 토스트 메시지 처리
            subscribeNetworkFailEvents();

            // 푸시수신설정
            requestPushSettingsIfNeeded();

            // popTabsTo and returnToHome press back through this dispatcher and expect
            // handleBackPressed to remove one tab per press.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result fetches the push settings. A denial leaves the local push
        // preferences as they were.
        if (requestCode == requestCodePermission) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 권한 승인
                requestPushSettings();
            }

        }
    }

    /** 서버의 푸시 설정을 조회하여 로컬에 저장 **/
    private void requestPushSettings() {
        try {
            // Skips the server query once isSavePush reports that the settings are already stored.
            if(!BizPref.Push.isSavePush(this)) {

                ComTran comTran = new ComTran( this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv( String TranCode , Object user){
                        super.msgTrRecv( TranCode, user);
                        try {
                            TX_COLABO2_SET_R101_RES Res = new TX_COLABO2_SET_R101_RES(OrganizationActivity.this, user, TranCode);

                            // Copies each of the five values from the reply into its own local
                            // push preference.
                            BizPref.Push.setPushChatYnTime(OrganizationActivity.this, Res.getChatAlarmYn());
                            BizPref.Push.setPushUseYn(OrganizationActivity.this, Res.getCommentAlarm());
                            BizPref.Push.setPushSoundYn(OrganizationActivity.this, Res.getSoundAlarmYn());
                            BizPref.Push.setPushVibrateYn(OrganizationActivity.this, Res.getVibeAlarmYn());
                            BizPref.Push.setPushScreenOn(OrganizationActivity.this, Res.getAlarmStatus());
                        } catch( Exception ex ){
                            ex.printStackTrace();
                        }
                    }
                });

                TX_COLABO2_SET_R101_REQ Req = new TX_COLABO2_SET_R101_REQ( this, "COLABO2_SET_R101");
                Req.setUserId(BizPref.Config.getUserId(this));
                Req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                comTran.requestTranWithFlag( "COLABO2_SET_R101", Req.getSendMessage(), false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request push settings if needed (including permission handling)
     */
    private void requestPushSettingsIfNeeded() {
        // On Android 13 and later, push settings are fetched only after the permission result
        // arrives in onRequestPermissionsResult; older versions fetch them at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            handlePermissionRequest(7, requestCodePermission);
        } else {
            requestPushSettings();
        }
    }

    private void requestPrivacyConsent() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The preference turns to Y only in the reply handler, so until a reply arrives
                // every onCreate sends this update again.
                if (BizPref.Config.getOreoPushAlarmUpdateYn(this).equals("N")) {
                    ComTran comTran = new ComTran( this, new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv( String TranCode , Object user){
                            super.msgTrRecv( TranCode, user);

                            BizPref.Config.setOreoPushAlarmUpdateYn(OrganizationActivity.this, "Y");
                        }
                    });

                    TX_COLABO2_SET_U101_REQ Req = new TX_COLABO2_SET_U101_REQ( this, "COLABO2_SET_U101");
                    Req.setUserId(BizPref.Config.getUserId(this));
                    Req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                    Req.setChatAlarmYn("Y");
                    comTran.requestTranWithFlag( "COLABO2_SET_U101", Req.getSendMessage(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMyProfile(TX_COLABO2_USER_PRFL_R002_RES res) {
        try {
            // Glide shows the placeholder until the photo loads and crops the image through
            // CircleTransform.
            Glide.with(this)
                    .load(res.getPrflPhtg())
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.person_icon_circle)
                    .into(myPhoto);

            myName.setText(res.getFlnm());
            myPosition.setText(res.getJbclNm());

            /** 상태 변경 **/
            setMyStatus(res.getStatus());

            /** My Profile Click Event **/
            profileArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The listener captures this response, so the popup shows the name and
                        // company from the latest profile reply; each new reply installs a fresh
                        // listener.
                        NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                        defaultValue.name = res.getFlnm();
                        defaultValue.company = res.getCmnm();

                        Extra_NameCard nameCard = new Extra_NameCard(OrganizationActivity.this);
                        // Targets the signed-in user, with both the myself and organization flags
                        // set to Y.
                        nameCard.param.setTargetUserId(BizPref.Config.getUserId(OrganizationActivity.this));
                        nameCard.param.setTargetRgsnDttm(BizPref.Config.getRegisterDateTime(OrganizationActivity.this));
                        nameCard.param.setMyselfYn("Y");
                        nameCard.param.setOrganizationYn("Y");

                        ParticipantNameCardPopup popup = new ParticipantNameCardPopup(OrganizationActivity.this, nameCard);
                        popup.setDefaultValue(defaultValue);
                        popup.show(v);
                    } catch( Exception ex ){
                        ex.printStackTrace();
                        ErrorUtils.reportException(ex);
                    }
                }
            });
        } catch( Exception ex ){
            ex.printStackTrace();
            ErrorUtils.reportException(ex);
        }
    }

    /**
     * 네트워크 실패 안내 토스트 메시지
     */
    private void subscribeNetworkFailEvents() {
        // throttleFirst passes the first message and drops any others for one second after it.
        // Messages at 0, 300 and 1200 ms show toasts for 0 and 1200 only, and the toasts are shown
        // on the main thread.
        disposables.add(
                NetworkFailEventBus.Companion.getInstance().getEvents()
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String errorMessage) {
                                showToast(errorMessage);
                            }
                })
        );
    }

    private void initMyProfileArea() {
        // Every header view lives inside the included organization_my_profile layout, so the
        // lookups are made within it.
        View view = findViewById(R.id.organization_my_profile);
        profileArea = view.findViewById(R.id.ll_ProfileArea);
        myPhoto = view.findViewById(R.id.iv_MyPhoto);
        myName = view.findViewById(R.id.tv_MyName);
        myPosition = view.findViewById(R.id.tv_Rspt);
        myStatusIcon = view.findViewById(R.id.iv_MyStatus);
        myStatusText = view.findViewById(R.id.tv_MyStatus);

        searchArea = view.findViewById(R.id.fl_TopSearch);
        searchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizationActivity.this, SearchOrganizationActivity.class);
                startActivity(intent);
            }
        });

        // Requests the profile at once; the reply fills the header through msgTrRecv and
        // showMyProfile.
        msgTrSend("COLABO2_USER_PRFL_R002");
    }

    /**
     * Called after openOrganizationDetail has appended to tabTitles, so the size is at least 1. On
     * the first call it inserts the home tab at index 0. It then removes the highlight from the
     * current last tab and adds the new, highlighted tab at index tabTitles.size(), tagged with
     * that same number. Example: a first detail gives home at 0 and a tab tagged 1 at index 1; a
     * second gives a tab tagged 2 at index 2.
     */
    private void addTab(String tabTitle){
        if( ll_OrganizationTabItem.getChildCount() == 0 ){
            View tabItem2 = LayoutInflater.from(this).inflate(R.layout.add_organization_tab, null);
            tabItem2.findViewById(R.id.tv_TabName).setBackgroundResource(R.drawable.organization_round_tab_now);
            ((TextView)tabItem2.findViewById(R.id.tv_TabName)).setText(R.string.text_button_home);
            tabItem2.findViewById(R.id.tv_TabName).setTag("home");

            tabItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        returnToHome();
                    }catch(Exception ex) {ex.printStackTrace();}
                }
            });

            // Once added, the home tab is never removed by removeLastTab, so later calls skip this
            // block.
            ll_OrganizationTabItem.addView(tabItem2, 0);
        }

        if(ll_OrganizationTabItem.getChildCount() > 0) {
            ll_OrganizationTabItem.getChildAt(ll_OrganizationTabItem.getChildCount() - 1).findViewById(R.id.tv_TabName).setBackgroundResource(R.drawable.organization_round_tab);
        }

        View tabItem = LayoutInflater.from(this).inflate(R.layout.add_organization_tab, null);

        tabItem.findViewById(R.id.tv_TabName).setBackgroundResource(R.drawable.organization_round_tab_now);
        ((TextView)tabItem.findViewById(R.id.tv_TabName)).setText(tabTitle);
        // The tag is the stack depth this tab stands for; popTabsTo presses back until the depth
        // equals it.
        tabItem.findViewById(R.id.tv_TabName).setTag(tabTitles.size());

        tabItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int positionItem = (Integer)view.findViewById(R.id.tv_TabName).getTag();
                    popTabsTo(positionItem);
                }catch(Exception ex) {ex.printStackTrace();}
            }
        });

        // Always true here, because the home tab was ensured above, so every added tab shows its
        // arrow.
        if( ll_OrganizationTabItem.getChildCount() > 0) {
            tabItem.findViewById(R.id.iv_TabArrow).setVisibility(View.VISIBLE); /** 홈: > 구성 . 표시 **/
        }

        ll_OrganizationTabItem.addView(tabItem, tabTitles.size());
        ll_OrganizationTab.setVisibility(View.VISIBLE);
    }

    /**
     * Each dispatcher back press reaches handleBackPressed, which drops one tab, so the loop ends
     * when the depth matches. Clicking the tab tagged 1 at depth 3 presses back twice. The loop
     * depends on every press shrinking tabTitles.
     */
    private void popTabsTo(int position) {
        while (tabTitles.size() > 0 && position != tabTitles.size()) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private void removeLastTab() {
        // Detail tab views sit one index after their tabTitles entries, so the last one is at
        // tabTitles.size(), for example index 2 at depth 2. This must run before the entry is
        // removed below.
        ll_OrganizationTabItem.removeViewAt(tabTitles.size());

        // At depth 1 the last detail tab is going away, so the row is hidden; the home view stays
        // in the layout for later addTab calls.
        if(tabTitles.size() <= 1){  /** 홈 컬럼은 지우지 않음 **/
            ll_OrganizationTab.setVisibility(View.GONE);
        }

        tabTitles.remove(tabTitles.size() - 1);

        if(ll_OrganizationTabItem.getChildCount() > 0) {
            // Highlights whatever is now last, which is the home tab once the depth reaches 0.
            ll_OrganizationTabItem.getChildAt(ll_OrganizationTabItem.getChildCount() - 1).findViewById(R.id.tv_TabName).setBackgroundResource(R.drawable.organization_round_tab_now);
        }
    }

    /** ActivityResultCallback  **/
    private void onOrganizationResult(androidx.activity.result.ActivityResult result){
        // Any result, whatever its code, reloads the root list without scrolling.
        refreshOrganizationList(false);
    }

    private void onDetailResult(androidx.activity.result.ActivityResult result){
        // Only acts when a detail level is open; at the home level nothing is reloaded.
        if (tabTitles.size() > 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment instanceof OrganizationDetailFragment) {
                ((OrganizationDetailFragment) fragment).reloadMembers();
            }
            refreshOrganizationList(false);
        }
    }

    public void openAddOrganization(OrganizationItem organizationItem) {
        try {
            Intent intent = new Intent(this, AddOrganizationActivity.class);
            // The item's memo is passed on as the group code GRP_CD.
            intent.putExtra("GRP_CD", organizationItem.getMemo());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The detail fragment is added rather than replacing the root, so the root fragment stays
     * underneath, and the back stack entry lets a back press remove this level. tabTitles must
     * grow before addTab, which reads its size for the new tab's tag and index. Every detail
     * fragment shares the tag that the socket listener looks up.
     */
    public void openOrganizationDetail(String tabTitle, String type, String code) {

        Fragment fragment = new OrganizationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);     /** 구성원, 그룹채팅 **/
        bundle.putString("CODE", code);     /** 선택한 메뉴, Memo(GroupCode) **/
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.addToBackStack(null);
        ft.add(R.id.fl_container, fragment, "OrganizationDetailFragment");
        ft.commit();

        tabTitles.add("OrganizationDetailFragment");

        addTab(tabTitle);
    }

    /** 임시 저장된 소켓 제거 **/
    public void closeSocket() {
        try {
            // Without a socket, this call fails on null and the exception is only printed.
            // onDestroy checks for null first, and after finish has run the socket is already
            // null.
            socket5.off("receiveMessage", receiveMessageListener4);
            socket5.disconnect();
            socket5 = null;
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public void requestChatStart(OrganizationItem item) {
        try {
            TX_COLABO2_CHAT_C001_REQ reqData = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            reqData.setUserId(BizPref.Config.getUserId(this));
            reqData.setRegistrationDttm(BizPref.Config.getRegisterDateTime(this));
            // Empty collaboration and room numbers are sent with a single receiver in the attendee
            // list, such as [{IN_RCVR_USER_ID: id}]. The reply in msgTrRecv opens ChatActivity
            // with the returned room and chat numbers.
            reqData.setColaboSrno("");
            reqData.setRoomSrno("");

            JSONArray attendeeRec = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("IN_RCVR_USER_ID", item.getUserId());
            attendeeRec.put(object);

            reqData.setAttendeeRec(attendeeRec);

            comTran.requestTranWithFlag("COLABO2_CHAT_C001", reqData.getSendMessage(), true);
        } catch(Exception ex) {ex.printStackTrace();}
    }
    
    public void requestChatRoomEnter(OrganizationItem item) {
        try {
            TX_COLABO2_CHAT_C002_REQ reqData = new TX_COLABO2_CHAT_C002_REQ(this, "COLABO2_CHAT_C002");
            reqData.setUserId(BizPref.Config.getUserId(this));
            reqData.setRegistrationDttm(BizPref.Config.getRegisterDateTime(this));
            // The group code and division code come from the item; the reply opens ChatActivity
            // with only the room number.
            reqData.setGroupCd(item.getMemo());
            reqData.setDivisionCd(item.getDvsnCd());

            comTran.requestTranWithFlag("COLABO2_CHAT_C002", reqData.getSendMessage(), true);
        } catch(Exception ex) {ex.printStackTrace();}
    }

    public Socket getSocket() {
        // Returns the cached socket, so repeated calls share one connection.
        if (socket5 != null) {
            return socket5;
        }

        try {
            OkHttpClient client = new OkHttpClient.Builder().build();
            IO.Options opts = new IO.Options();
            // One OkHttp client serves both the polling and the WebSocket transports.
            opts.callFactory = client;
            opts.webSocketFactory = client;
            socket5 = IO.socket(BizPref.Config.getChattingSocketUrl(this), opts);
            // Listeners are attached before connect is called. If setup throws, socket5 may stay
            // null and null is returned.
            socket5.on(Socket.EVENT_CONNECT, connectListener);
            socket5.on("receiveMessage", receiveMessageListener4);
            socket5.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return socket5;
    }

        /**
         * With detail levels open, each press drops the last tab and dispatches the back press
         * further, which pops one fragment. At the home level, a press more than 2000 ms after the
         * recorded time records the time and shows the exit toast, while a press within that
         * window falls through to finish. Example: presses at 10000 and 11500 ms; the first shows
         * the toast, and the second finishes because 11500 <= 12000.
         */
        @Override
        public void handleBackPressed() {
            super.handleBackPressed();
            if( tabTitles.size() > 0 ) {
                    removeLastTab();
                    dispatchBackPressed();
                    return;
            } else {

                /** >>>>>>>> 더블 클릭 종료 처리 (S) <<<<<<<< **/
                if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
                    backKeyPressedTime = System.currentTimeMillis();
                    showExitToast();
                    return;
                }
                /** >>>>>>>> 더블 클릭 종료 처리 (E) <<<<<<<< **/
            }

            /** >>>>>>>> 더블 클릭 종료 처리 (S) <<<<<<<< **/
            if(System.currentTimeMillis() <= backKeyPressedTime + 2000 ) {
                // Reached only by a press within 2000 ms of a toast press, so the toast is already
                // set.
                toast.cancel();
                finish();
            }
            /** >>>>>>>> 더블 클릭 종료 처리 (E) <<<<<<<< **/
        }

    private void showOrganizationFragment() {
        OrganizationFragment fragment = new OrganizationFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // replace keeps a single root fragment in fl_container under the tag that other methods
        // look up. It is not put on the back stack, so back presses never remove it.
        ft.replace(R.id.fl_container, fragment, "OrganizationFragment");
        ft.commit();
    }

    public void returnToHome() {
        try {
            // One back press per detail level. The count is taken before the loop because each
            // press shrinks tabTitles.
            int count = tabTitles.size();
            for (int i = count; i > 0; i--) {
               getOnBackPressedDispatcher().onBackPressed();
            }

            refreshOrganizationList(false);

            requestMyProfile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void refreshOrganizationList(boolean scrollToTop) {
        // Looks the fragment up by the tag from showOrganizationFragment; the cast and the call
        // need that committed transaction to have run.
        OrganizationFragment fragment = (OrganizationFragment) getSupportFragmentManager().findFragmentByTag("OrganizationFragment");
        fragment.refresh(scrollToTop);
    }

    public void requestMyProfile() {
        msgTrSend("COLABO2_USER_PRFL_R002");
    }

    public void setMyStatus(String status) {
        // Codes 0 to 3 map to online, offline, absence and busy. Any other value leaves the header
        // unchanged, and a null status throws from the string switch.
        switch (status) {
            case "0" :
                // 온라인
                myStatusText.setText(R.string.text_status_online);
                myStatusIcon.setImageResource(R.drawable.circle_frame_green);
                break;
            case "1" :
                // 오프라인
                myStatusText.setText(R.string.text_status_offline);
                myStatusIcon.setImageResource(R.drawable.circle_frame_darkgray);
                break;
            case "2" :
                // 자리비움
                myStatusText.setText(R.string.text_status_absence);
                myStatusIcon.setImageResource(R.drawable.circle_frame_orange);
                break;
            case "3" :
                // 업무중
                myStatusText.setText(R.string.text_status_business);
                myStatusIcon.setImageResource(R.drawable.circle_frame_red);
                break;
        }
    }

    public void showExitToast() {
        // The toast is kept in the field so the exiting press can cancel it.
        toast = UIUtils.CollaboToast.makeToast(this, getString(R.string.toast_finish_app), Toast.LENGTH_SHORT);
        toast.show();
    }

    private Emitter.Listener receiveMessageListener4 = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket callbacks arrive off the main thread, so the view and fragment updates are
            // posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(args == null || args.length == 0) {
                            return;
                        }

                        // The first argument must be a JSONObject; a missing key or another type
                        // ends in the catch below.
                        JSONObject data = (JSONObject) args[0];

                        String CHAT_CODE = data.getString("CHAT_CODE");
                        // Only this chat code carries a presence change; other messages are
                        // ignored.
                        if (CHAT_CODE.equals("USE_INTT_ID_0001")) {

                            String STATUS = data.getString("STATUS");
                            String USER_ID = data.getString("USER_ID");

                            OrganizationItem item = new OrganizationItem();
                            item.setUserId(USER_ID);
                            // The status code travels in the item's parentNm field to the
                            // fragments' updateOrganizationItem.
                            item.setParentNm(STATUS);

                            // The header status changes only when the id is the signed-in user's
                            // own.
                            if (USER_ID.equals(BizPref.Config.getUserId(OrganizationActivity.this))) {
                                setMyStatus(STATUS);
                            }

                            OrganizationFragment fragment = (OrganizationFragment) getSupportFragmentManager().findFragmentByTag("OrganizationFragment");
                            fragment.updateOrganizationItem(item);

                            /** 조직도 상세 fragment 업데이트 **/
                            OrganizationDetailFragment detailFragment = (OrganizationDetailFragment) getSupportFragmentManager().findFragmentByTag("OrganizationDetailFragment");
                            // The detail fragment may be absent, but the root one is assumed to be
                            // present.
                            if(detailFragment != null) {
                                detailFragment.updateOrganizationItem(item);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject data = new JSONObject();
                data.put("ROOM_SRNO", BizPref.Config.getUserId(OrganizationActivity.this));
                // JSONObject.put replaces an existing key, so the emitted ROOM_SRNO carries the
                // value from getUseInttId.
                data.put("ROOM_SRNO", BizPref.Config.getUseInttId(OrganizationActivity.this));

                // socket5 is already set when this runs, because getSocket registers the listener
                // after assigning the field.
                socket5.emit("requestRandomChat", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void finish() {
        // Closing here stops presence updates before the activity goes. onDestroy later finds a
        // null socket and skips closing, and disposing the CompositeDisposable a second time has
        // no further effect.
        closeSocket();
        disposables.dispose();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (socket5 != null) {
            closeSocket();
        }
        disposables.dispose();
        super.onDestroy();
    }
    
    @Override
    public void msgTrRecv(String tranCode, Object user) {
        try {
            // Replies are told apart by transaction code, and codes not listed here are ignored.
            if (tranCode.equals("COLABO2_USER_PRFL_R002")) {
                TX_COLABO2_USER_PRFL_R002_RES res = new TX_COLABO2_USER_PRFL_R002_RES(OrganizationActivity.this, user, tranCode);
                showMyProfile(res);
            } else if(tranCode.equals("COLABO2_CHAT_C001")) {
                TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(OrganizationActivity.this, user, tranCode);

                Extra_Chat extra = new Extra_Chat(this);
                extra.param.setRoomSrno(res.getRoomSrno());
                extra.param.setRoomChatSrno(res.getRoomChatSrno());
                extra.param.setRoomNm("");

                Intent intent = new Intent(OrganizationActivity.this, ChatActivity.class);
                intent.putExtras(extra.getBundle());
                startActivity(intent);
            } else if (tranCode.equals("COLABO2_CHAT_C002")) {

                TX_COLABO2_CHAT_C002_RES res = new TX_COLABO2_CHAT_C002_RES(this, user, tranCode);

                Extra_Chat extra = new Extra_Chat(this);
                extra.param.setRoomSrno(res.getRoomSrno());
                extra.param.setRoomNm("");
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtras(extra.getBundle());
                startActivity(intent);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public void msgTrSend(String tranCode) {
        try {
            // Only the profile query is sent this way; other codes do nothing. The searched user
            // is the signed-in user, so the reply is their own profile.
            if (tranCode.equals("COLABO2_USER_PRFL_R002")) {
                TX_COLABO2_USER_PRFL_R002_REQ req = new TX_COLABO2_USER_PRFL_R002_REQ(this, tranCode);
                req.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSrchUserId(BizPref.Config.getUserId(this));

                comTran.requestTranWithFlag(tranCode, req.getSendMessage(), true);
            }
        } catch( Exception ex )
        { ex.printStackTrace(); }
    }

    /**
     * Cancellations and errors for requests sent through the shared ComTran are not handled.
     */
    @Override
    public void msgTrCancel(String tranCode) {

    }

    @Override
    public void msgTrError(String tranCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request-code path parallel to the launcher callbacks. 1000 reloads the root list,
            // and 1001 also reloads the members of a topmost detail fragment, but only when a
            // detail level is open.
            if (requestCode == requestCodeRefresh) {
                refreshOrganizationList(false);
            } else if (requestCode == requestCodeDetailRefresh) {
                if (tabTitles.size() > 0) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                    if (fragment instanceof OrganizationDetailFragment) {
                        ((OrganizationDetailFragment) fragment).reloadMembers();
                    }
                    refreshOrganizationList(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The lock check and badge refresh run on every resume, so returning from another
            // screen updates the badges.
            checkLockScreen();

            updateBottomMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateBottomMenu() {
        try {
            // If the layout has no bottom menu bar, the null result throws and the exception is
            // only printed.
            BottomMenuBar menubar = findViewById(R.id.bottomMenuBar);
            menubar.refreshBadges();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
