/*
 * Hosts a single NotificationCollaboFragment under a tag, so the activity can find it later, below
 * two tab labels whose colors and underlines show the selected one. Clicking a label restyles the
 * tabs and, if the fragment is visible, asks it to reload: the first label calls loadAllList and
 * the second calls loadUnreadList. Listeners registered with the base activity push new badge
 * counts into the bottom menu bar and forward read notifications to the fragment's
 * removeReadNotices. Back goes to MaterialSlideMenuActivity and finishes this screen, and resume
 * and pause run without transition animations.
 */
package com.brilalin.bizplay.collabo.notification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

@Deprecated
public class NotificationListActivity extends BaseActivity {

    private TextView underlineNotByNotification;
    private TextView tabNotByNotification;
    private TextView underlineAllByNotification;
    private TextView tabAllByNotification;

    /**
     * Tab identifiers accepted by selectTab; any other index leaves the tabs unchanged.
     */
    private final int notByNotificationTabIndex = 1;
    private final int allByNotificationTabIndex = 2;

    /**
     * Set 300 ms after refreshBottomMenu runs. Once set, every later onResume refreshes the bottom
     * menu again, and nothing in this class clears it.
     */
    private boolean resumeRefreshPending = false;
    /**
     * Records which label selectTab last highlighted; it starts true, so the first label counts as
     * selected before any click.
     */
    private boolean notByNotificationSelected = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.notificationlist_viewpager);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            v(toolbar);
            p().F("");
            tabNotByNotification = (TextView)findViewById(R.id.tv_NotByNotification);
            underlineNotByNotification = (TextView)findViewById(R.id.tv_NotByNotificationUnderLine);
            tabAllByNotification = (TextView)findViewById(R.id.tv_AllByNotification);
            underlineAllByNotification = (TextView)findViewById(R.id.tv_AllByNotificationUnderLine);
            tabNotByNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(notByNotificationTabIndex);
                    Fragment f = getSupportFragmentManager().findFragmentByTag(NotificationCollaboFragment.TAG);
                    // isVisible is false while the fragment is not added or its view is hidden, so
                    // such a click only restyles the tabs.
                    if(f != null && f.isVisible()) {
                        ((NotificationCollaboFragment)f).loadAllList();
                    }
                }
            });
            tabAllByNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(allByNotificationTabIndex);
                    Fragment f = getSupportFragmentManager().findFragmentByTag(NotificationCollaboFragment.TAG);
                    if(f != null && f.isVisible()) {
                        ((NotificationCollaboFragment)f).loadUnreadList();
                    }
                }
            });

            // Replaces whatever sits in fl_Container with a new fragment under
            // NotificationCollaboFragment.TAG, the tag every lookup in this class uses; the
            // argument is not read.
            showCollaboFragment(null);

            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String pushCnplCount, String pushChattingCount, String pushCount, boolean isRefresh) {
                    PrintLog.printSingleLog("sds", "noti activity // count >> " + pushCount);
                    // The layout may lack the bottom bar, and then count changes are ignored.
                    if(findViewById(R.id.bottomMenuBar) != null) {
                        UIUtils.showNewIcon((TextView) findViewById(R.id.tv_CnplNewIcon), pushCnplCount);
                        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_ChattingBadgeCount), pushChattingCount);
                        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_NotiBadgeCount), pushCount);
                    }
                }
            });

            setNotificationReadListener(new NotificationReadUpdateListener() {
                @Override
                public void onNotificationRead(String notificationType, String targetId, ArrayList<String> readIdList, boolean isInfoNotice) {
                    // Once the activity is finishing, read updates are dropped instead of reaching
                    // the fragment.
                    if(isFinishing()) {
                        return;
                    }
                    Fragment f = getSupportFragmentManager().findFragmentByTag(NotificationCollaboFragment.TAG);
                    // Read ids are forwarded only when the tagged fragment exists and has the
                    // expected type.
                    if(f != null && f instanceof NotificationCollaboFragment) {
                        ((NotificationCollaboFragment)f).removeReadNotices(notificationType, targetId, readIdList, isInfoNotice);
                    }
                }
            });

            GAUtils.logUnusedEvent(this, GAEventsConstants.NOTIFICATION_LIST.screenName);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * The selected label gets the darker text color and a visible underline. The other label gets
     * the lighter color and an INVISIBLE underline, which still keeps its space.
     * notByNotificationSelected records the choice.
     */
    public void selectTab(int index) {
        if (notByNotificationTabIndex == index) {
            tabNotByNotification.setTextColor(Color.parseColor("#333333"));
            tabAllByNotification.setTextColor(Color.parseColor("#969696"));
            underlineNotByNotification.setVisibility(View.VISIBLE);
            underlineAllByNotification.setVisibility(View.INVISIBLE);
            notByNotificationSelected = true;
        } else if (allByNotificationTabIndex == index) {
            tabNotByNotification.setTextColor(Color.parseColor("#969696"));
            tabAllByNotification.setTextColor(Color.parseColor("#333333"));
            underlineNotByNotification.setVisibility(View.INVISIBLE);
            underlineAllByNotification.setVisibility(View.VISIBLE);
            notByNotificationSelected = false;
        }
    }

    /**
     * Returns the first label's underline state, which is VISIBLE after selectTab chose that tab.
     */
    public int getUnderlineVisibility() {
        return underlineNotByNotification.getVisibility();
    }

    public boolean isNotByNotificationSelected() {
        return notByNotificationSelected;
    }

    public void openNotificationHome() {
        sendRequestListColorChange(this, "-1", -1, 0);
    }

    public void refreshBottomMenu() {
        // The view is fetched and type-checked before the cast, so a layout without a
        // BottomMenuBar is skipped instead of throwing.
        if (findViewById(R.id.bottomMenuBar) != null
                &&  findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
            ((BottomMenuBar) findViewById(R.id.bottomMenuBar)).refreshBadges();
        }

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread. The flag flips 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeRefreshPending = true;
            }
        }, 300);
    }

    private void showCollaboFragment(@Nullable Bundle extra) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment cnplFragment = new NotificationCollaboFragment();
        transaction.replace(R.id.fl_Container, cnplFragment, NotificationCollaboFragment.TAG);
        // commit is asynchronous, so findFragmentByTag can return null until the transaction has
        // run.
        transaction.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing 0 for both animations makes the screen change happen without a transition.
        overridePendingTransition(0,0);
        if(resumeRefreshPending) {
            refreshBottomMenu();
        }
    }

    // 화면 전환 없는 정의
    @Override
    public void onPause(){
        super.onPause();
        overridePendingTransition(0,0);
    }

    @Override
    public void onBackPressed() {
        collabo.selectMenu(0);
        Intent mainCollabo = new Intent(NotificationListActivity.this, MaterialSlideMenuActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MaterialSlideMenuActivity in the task,
        // finishing the activities above it and handing it the intent instead of creating another
        // instance.
        mainCollabo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainCollabo);
        // This activity is finished as well, so back does not return here.
        finish();
    }
}
