/*
 * Shows the user's notifications in a two-page pager, with page 0 for unread and page 1 for all,
 * kept in step with a TabLayout in both directions. On creation it chooses, from the launching
 * intent, either a bottom menu bar or a toolbar with an up arrow. It then wires its listeners and
 * requests the notification count, selecting the unread tab when new items exist and the all tab
 * otherwise. Read events and the all-read button are forwarded to whichever page fragments can be
 * found by tag. Fragments call readItemInAllList and readItemInNotReadList to sync the other page.
 */
package com.brilalin.bizplay.collabo.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.BottomMenuBarAnimation;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.notification.adapter.NotificationTapAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity
{
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.bottomMenuBar) public BottomMenuBar bottomMenuBar;
    @BindView(R.id.btn_AllRead) public TextView btnAllRead;
    @BindView(R.id.tl_notification) public TabLayout notificationTab;
    @BindView(R.id.vp_notification)public ViewPager notificationPager;
    /**
     * Starts false, so resumes do nothing at first. It turns true only 300 ms after
     * restoreBottomMenuBar has run; after that, every resume refreshes the bar again.
     */
    private boolean shouldRefreshOnResume = false;
    public NotificationTapAdapter tapAdapter;
    public BottomMenuBarAnimation bottomMenuBarAnimation;
    /**
     * True unless the launching intent carries IS_BACK_BUTTON set to true. It selects the
     * bottom-bar or toolbar layout, and it gates the bar animation and tab-click logging in
     * onTabSelected.
     */
    public boolean displayBottomBar = true;

    @Override
    public void onPause()
    {
        super.onPause();
        // Passing 0 for both animations turns off the transition, matching the call in onResume.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        overridePendingTransition(0, 0);

        if (shouldRefreshOnResume) restoreBottomMenuBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GAUtils.logUnusedEvent(this, GAEventsConstants.NOTIFICATION_LIST.screenName);
        setContentView(R.layout.notification_list_activity);
        ButterKnife.bind(this);

        // A missing extra, or one set to false, keeps bottom-bar mode.
        if(getIntent().hasExtra("IS_BACK_BUTTON") &&
                getIntent().getBooleanExtra("IS_BACK_BUTTON", false)){
            displayBottomBar = false;
        }

        if(displayBottomBar){
            bottomMenuBar.setVisibility(View.VISIBLE);
        }else{
            // Back-button mode: the toolbar becomes the action bar showing only an up arrow, and
            // the bottom bar is removed from layout with GONE.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            bottomMenuBar.setVisibility(View.GONE);
        }

        PrintLog.printSingleLog("sds", "isDisplayBottomBar >> " + displayBottomBar );

        // Created in both modes but used only while displayBottomBar is true.
        bottomMenuBarAnimation = new BottomMenuBarAnimation(this, bottomMenuBar);

        //unread notifications tab
        notificationTab.addTab(notificationTab.newTab().setText(getString(R.string.text_uncheck_notification)));
        //all notifications tab
        notificationTab.addTab(notificationTab.newTab().setText(getString(R.string.text_all_notification)));
        //탭 선택시 색상 변화
        notificationTab.setTabTextColors(getResources().getColor(R.color.colorNotificationTabNotSelected), getResources().getColor(R.color.colorNotificationTabSelected));
        notificationTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorNotificationTabSelected));

        // The tab order fixes the positions used throughout: 0 is unread and 1 is all, matching
        // the ':0' and ':1' fragment tags below. The adapter gets the tab count, two, so each tab
        // has one page.
        tapAdapter = new NotificationTapAdapter(getSupportFragmentManager(), notificationTab.getTabCount());
        notificationPager.setAdapter(tapAdapter);
        // Swiping the pager selects the matching tab, and the listener below moves the pager when
        // a tab is tapped, so each control keeps the other in step.
        notificationPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(notificationTab));
        notificationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                notificationPager.setCurrentItem(tab.getPosition());
                // Bar position and shadows change only while the bottom bar is shown; the pager
                // follows tab.getPosition() either way.
                if(displayBottomBar) {
                    //하단 메뉴바 원래 위치로복귀
                    bottomMenuBarAnimation.show();
                    if (tab.getPosition() == 0) { //해당 탭이 선택되었다면.
                        // Page fragments are found by the tag 'android:switcher:<pager
                        // id>:<position>'. If no fragment is attached under that tag, or it has
                        // another type, the call is skipped.
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
                        if(fragment!=null && fragment instanceof NotificationNotReadListFragment){
                            ((NotificationNotReadListFragment)fragment).setBottomMenuShadowVisibility(View.VISIBLE);
                        }
                        // In bottom-bar mode each selection also logs its own event for the unread
                        // tab and for the all tab.
                        GAUtils.logEvent(NotificationActivity.this, GAEventsConstants.NOTIFICATION_LIST.newNotiTabClickEvent);
                    } else if (tab.getPosition() == 1) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
                        if(fragment!=null && fragment instanceof NotificationAllListFragment){
                            ((NotificationAllListFragment)fragment).setBottomShadowVisibility(View.VISIBLE);
                        }
                        GAUtils.logEvent(NotificationActivity.this, GAEventsConstants.NOTIFICATION_LIST.actionTabClickDuplicateEvent);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }
        });

        // Writes the three counts into badge views looked up by id in the current layout. The
        // bottomMenuBar check skips this once the bindings have been cleared.
        setBadgeCountChangedListener(new BadgeCountChangedListener()
        {
            @Override
            public void onBadgeCountChanged(String cnplCount, String chatCount, String notiCount, boolean isNotification)
            {
                PrintLog.printSingleLog("sds", "noti activity // count >> " + notiCount);
                if(bottomMenuBar!=null) {
                    UIUtils.setNewIcon((TextView) findViewById(R.id.tv_CnplNewIcon), cnplCount);
                    UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_ChattingBadgeCount), chatCount);
                    UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_NotiBadgeCount), notiCount);
                }
            }
        });

        setNotificationReadListener(new NotificationReadUpdateListener()
        {
            @Override
            public void onNotificationRead(String unReadCount, String readCount, ArrayList<String> checkedIds, boolean isAllRead)
            {
                // Ignores updates that arrive while the activity is finishing.
                if (isFinishing()) return;
                // The same read result goes to both pages: the unread page removes the checked
                // ids, the all page marks them read, and isAllRead is passed to each.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
                if(fragment!=null && fragment instanceof NotificationNotReadListFragment){
                    ((NotificationNotReadListFragment)fragment).removeNotifications(unReadCount, readCount, checkedIds, isAllRead);
                }
                Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
                if(fragment1!=null && fragment1 instanceof NotificationAllListFragment){
                    ((NotificationAllListFragment)fragment1).markItemsRead(unReadCount, readCount, checkedIds, isAllRead);
                }
            }
        });

        //전체 읽음버튼 비활성화
        setAllReadButton(true);
        //전체 읽음버튼
        btnAllRead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //전체읽음처리.
                setAllReadButton(true);
                // Shown before either page is updated. The button has already been disabled on the
                // line above.
                UIUtils.CollaboToast.makeText(NotificationActivity.this, getString(R.string.complete_message_all_readed), Toast.LENGTH_SHORT).show();

                //안읽음에서 읽음처리.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
                if(fragment!=null && fragment instanceof NotificationNotReadListFragment){
                    ((NotificationNotReadListFragment)fragment).markAllAsRead();
                }
                //전체에서 읽음처리.
                Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
                if(fragment1!=null && fragment1 instanceof NotificationAllListFragment){
                    ((NotificationAllListFragment)fragment1).markAllRead();
                }
                //전체탭으로 이동.
                notificationTab.getTabAt(1).select();
            }
        });


        // Runs once per creation, and its reply picks the starting tab.
        requestNotificationList(); // 알림 진입하면 request.
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, including returns from the background, not only on creation.
        checkLockScreen();
    }

    public void requestNotificationList()
    {
        try{
            // This transaction id must match the one checked in msgTrRecv and the one passed to
            // requestTranWithFlag.
            TX_COLABO2_ALAM_R101_REQ req = new TX_COLABO2_ALAM_R101_REQ(this, "COLABO2_ALAM_R101");
            req.setUserId(BizPref.Config.getUserId(this));
            // The request carries the user id and register time stored in preferences.
            req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));

            new ComTran(this, new BizInterface()
            {
                @Override
                public void msgTrSend(String trid)
                {

                }

                @Override
                public void msgTrRecv(String trid, Object lParam)
                {
                    try {
                        // Only this transaction's reply is handled; other ids are ignored.
                        if (trid.equals("COLABO2_ALAM_R101")) {
                            TX_COLABO2_ALAM_R101_RES tx_colabo2_alam_r101_res = new TX_COLABO2_ALAM_R101_RES(NotificationActivity.this, lParam, trid);
                            String newAlamCnt = tx_colabo2_alam_r101_res.getNewAlamCnt();
                            // Worked cases: "0" selects the all tab, while "3" or a null count
                            // selects the unread tab, because the constant sits on the left of
                            // equals.
                            if("0".equals(newAlamCnt)){
                                notificationTab.getTabAt(1).select();
                            }else{
                                notificationTab.getTabAt(0).select();
                            }
                        }
                    }catch (Exception e){
                        // Any failure while parsing the reply or selecting a tab shows an error
                        // dialog with a fixed message and the exception.
                        ErrorUtils.showErrorDialog(NotificationActivity.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                }

                @Override
                public void msgTrCancel(String trid)
                {

                }

                // The send, cancel and error callbacks do nothing, so after a failed request the
                // selection stays on the first tab added.
                @Override
                public void msgTrError(String trid)
                {

                }
            }).requestTranWithFlag("COLABO2_ALAM_R101", req.getSendMessage(), Boolean.FALSE);
        }catch(Exception e){
            // Catches failures while building or sending the request.
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }

    }

    /**
     * Lets a fragment mark an item as read on the all page. Does nothing if that page has no
     * fragment attached yet.
     */
    public void readItemInAllList(CollaboNotificationItem item)
    {
        PrintLog.printSingleLog("sds", "notification activity // readItemInNotificationAllList call !! ");
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
        if(fragment1!=null && fragment1 instanceof NotificationAllListFragment){
            ((NotificationAllListFragment)fragment1).markNotificationRead(item);
        }
    }

    /**
     * Counterpart for the unread page, where the read item is removed from the list.
     */
    public void readItemInNotReadList(CollaboNotificationItem item)
    {
        PrintLog.printSingleLog("sds", "notification activity // readItemInNotificationNotReadList call !! ");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
        if(fragment!=null && fragment instanceof NotificationNotReadListFragment){
            ((NotificationNotReadListFragment)fragment).removeReadItem(item);
        }
    }

    /**
     * The flag is the inverse of the button state: true disables the button and applies the
     * disabled text colour, false enables it with the enabled colour. This activity only ever
     * passes true, so enabling comes from other callers of this public method.
     */
    public void setAllReadButton(boolean isReadAbleVisible){
        PrintLog.printSingleLog("sds", "setAllReadButton >> " + isReadAbleVisible);
        if(isReadAbleVisible){
            btnAllRead.setEnabled(false);
            btnAllRead.setTextColor(getResources().getColor(R.color.colorNotificationAllReadDisable));
        }else{
            btnAllRead.setEnabled(true);
            btnAllRead.setTextColor(getResources().getColor(R.color.colorNotificationAllReadEnable));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Resets the current tab to 0 before leaving.
        collabo.setCurrentTab(0);

        Intent intent = new Intent(this, MaterialSlideMenuActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MaterialSlideMenuActivity in the task and
        // removes the activities above it instead of stacking a new one. finish then closes this
        // screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void openNotificationList()
    {
        // Starts a new instance with no extras, so it opens in bottom-bar mode.
        startActivity(new Intent(this, NotificationActivity.class));
    }

    public void restoreBottomMenuBar(){
        if(bottomMenuBar!=null && bottomMenuBar instanceof BottomMenuBar){
            // Refreshes the bar at once; the resume flag is set later.
            bottomMenuBar.refresh();
        }

        // Handler() uses the calling thread's looper. The 300 ms delay leaves the flag false for
        // any resume inside that window.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                shouldRefreshOnResume = true;
            }
        }, 300);
    }
}
