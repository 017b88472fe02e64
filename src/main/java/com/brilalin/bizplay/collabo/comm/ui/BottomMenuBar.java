package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.Config;
import com.brilalin.bizplay.collabo.notification.NotificationActivity;
import com.brilalin.bizplay.collabo.task.TaskActivity;

/**
 * Bottom menu of the main screens (projects, tasks, chat, notifications, more). Each tab opens its
 * screen; the badges show the counts the app keeps (project "new" mark, chat and notification
 * counts, see BaseActivity.sendBadgeCountChanged).
 */
public class BottomMenuBar extends LinearLayout implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.rl_BottomMenuCollabo, R.id.rl_BottomMenuTask,
            R.id.rl_BottomMenuChatting, R.id.rl_BottomMenuNoti, R.id.rl_BottomMenuMore};
    private static final Class<?>[] TAB_SCREENS = {MaterialSlideMenuActivity.class, TaskActivity.class,
            ChattingListActivity.class, NotificationActivity.class, Config.class};

    public BottomMenuBar(Context context) {
        this(context, null);
    }

    public BottomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.comm_bottom_menu_bar, this, true);
        for (int id : TAB_IDS) {
            View tab = findViewById(id);
            if (tab != null)
                tab.setOnClickListener(this);
        }
        refresh();
    }

    /** Index of the tab whose screen hosts this bar, or -1. */
    private int currentTab() {
        for (int i = 0; i < TAB_SCREENS.length; i++) {
            if (TAB_SCREENS[i].isInstance(getContext()))
                return i;
        }
        return -1;
    }

    public void refresh() {
        int current = currentTab();
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tab = findViewById(TAB_IDS[i]);
            if (tab != null)
                tab.setSelected(i == current);
        }
        refreshBadges();
    }

    public void refreshBadges() {
        if (!(getContext().getApplicationContext() instanceof Collabo))
            return;
        Collabo app = (Collabo) getContext().getApplicationContext();
        UIUtils.setNewIcon((TextView) findViewById(R.id.tv_CnplNewIcon), countOf(app.getChatId()));
        updateChattingBadgeCount();
        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_NotiBadgeCount), countOf(app.getProjectId()));
    }

    public void updateChattingBadgeCount() {
        if (!(getContext().getApplicationContext() instanceof Collabo))
            return;
        Collabo app = (Collabo) getContext().getApplicationContext();
        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_ChattingBadgeCount), countOf(app.getThreadId()));
    }

    private static String countOf(String count) {
        return count == null || count.length() == 0 ? "0" : count;
    }

    @Override
    public void onClick(View v) {
        int index = -1;
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId())
                index = i;
        }
        // The tab of the current screen does nothing.
        if (index < 0 || index == currentTab() || !(getContext() instanceof Activity))
            return;

        Activity activity = (Activity) getContext();
        Intent intent = new Intent(activity, TAB_SCREENS[index]);
        if (index == 0)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        else
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
