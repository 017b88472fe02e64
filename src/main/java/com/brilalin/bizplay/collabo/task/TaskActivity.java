/*
 * Hosts the task list screen in one of two modes picked in onCreate from the launching intent.
 * All-task mode applies when no collaboration serial is given, and project mode applies otherwise;
 * projectSrno holds the serial, or an empty string in all-task mode. onCreate sets up the toolbar,
 * restores the saved task type and filter flag from the matching BizPref store, and places a
 * TaskFragment in fl_container. Later actions (choosing a task type from the popup, returning from
 * the filter screen, or a list-update callback from BaseActivity) each look up the fragment in
 * fl_container and reach it through a TaskCallback only when it is a TaskFragment. projectSrno is
 * set in onCreate before any of these handlers can run, and saveFilter, finish and the click
 * handlers all depend on it.
 */
package com.brilalin.bizplay.collabo.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class TaskActivity extends BaseActivity
        implements PopupMenu.OnMenuItemClickListener, BaseActivity.TaskListUpdateListener {

    /**
     * Filled by ButterKnife.bind in onCreate; clicks on rlTask and rlFilter are routed to
     * onViewClick.
     */
    @BindView(R.id.rl_task) public RelativeLayout rlTask;
    @BindView(R.id.rl_filter) public RelativeLayout rlFilter;
    @BindView(R.id.tv_task) public TextView tvTask;
    @BindView(R.id.iv_filter) public ImageView ivFilter;
    @BindView(R.id.tv_filter) public TextView tvFilter;
    @BindView(R.id.tb_task) public Toolbar tbTask;
    @BindView(R.id.bottomMenuBar) public BottomMenuBar bottomMenuBar;
    @BindView(R.id.rl_filter_gb) public RelativeLayout rlFilterGb;

    /**
     * These toolbar parts stay null when getSupportActionBar returns null, which is why
     * updateCount checks countView before using it.
     */
    private ActionBar actionBar;
    private TextView titleView;
    private TextView subTitleView;
    private TextView countView;

    /**
     * Read from the launching intent: its collaboration serial selects the mode and its
     * collaboration name becomes the subtitle.
     */
    private Extra_DetailView detailView;
    /**
     * Empty in all-task mode and the collaboration serial in project mode; whether it is empty
     * decides between AllFilter and ProjectFilter wherever preferences are read or written.
     */
    private String projectSrno;

    /**
     * Tags the TaskFilterActivity launch so onActivityResult can recognise its result; the
     * parameter of the same name shadows this field there, hence this.requestCode.
     */
    private final int requestCode = 10001;

    public String pendingSrno = "";
    public int itemPosition = -1;

    /**
     * Maps a stored task-type code to its label: "1" gives my tasks, "2" gives requested tasks,
     * and any other code, including the "3" saved by the all-task menu item, gives all tasks.
     * equals is called on the argument, so a null code throws.
     */
    private String getTitleForFilter(String filterGb) {
        String title;

        if(filterGb.equals("1")) {
            title = getString(R.string.text_task_my_task);
        } else if(filterGb.equals("2")) {
            title = getString(R.string.text_task_request_task);
        } else {
            title = getString(R.string.text_task_all_task);
        }

        return title;
    }

    /**
     * Only the exact string "Y" shows the filter as active; any other value, such as "N" or "",
     * draws the off icon with grey text.
     */
    private void updateFilterView(String isApply) {
        if(isApply.equals("Y")) {
            ivFilter.setImageResource(R.drawable.icon_filter_on);
            tvFilter.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        } else {
            ivFilter.setImageResource(R.drawable.icon_filter_off);
            tvFilter.setTextColor(Color.parseColor("#A3A1A1"));
        }
    }

    /**
     * Writes the code to the store for the current mode, so the next onCreate in the same mode
     * restores this choice as the title.
     */
    private void saveFilter(String filterGb) {
        if(projectSrno.equals("")) {
            BizPref.AllFilter.setFilterGb(TaskActivity.this, filterGb);
        } else {
            BizPref.ProjectFilter.setFilterGb(TaskActivity.this, filterGb);
        }
    }

    public String getProjectSrno() {
        return projectSrno;
    }

    /**
     * replace removes whatever fragment fl_container held, and the "TaskFragment" tag lets it be
     * found by tag as well as by container id.
     */
    public void showTaskFragment() {
        Fragment fragment = new TaskFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment, "TaskFragment");
        fragmentTransaction.commit();
    }
    /**
     * countView is null when the action bar was absent in onCreate, and calls then do nothing.
     */
    public void updateCount(String count) {
        if(countView != null) {
            countView.setText(count);
        }
    }

    /**
     * The animation override follows super.finish so it applies to this exit; project mode reuses
     * the fade pair set on entry in onCreate, while all-task mode passes 0,0 to turn the exit
     * animation off.
     */
    @Override
    public void finish() {
        super.finish();
        if(projectSrno.equals("")) {
            overridePendingTransition(0,0);
        } else {
            overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
        }
    }

    /**
     * Reached through the listener registered in onCreate in both modes; if the container holds
     * another fragment or none, the update is dropped.
     */
    @Override
    public void onTaskListUpdate(boolean isDeleted) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.fl_container);
        if (currentFragment instanceof TaskFragment) {
            TaskCallback callback = new TaskCallback((TaskFragment)currentFragment);
            callback.refreshTasks(pendingSrno, itemPosition, isDeleted);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // A cancelled filter screen leaves the current filter and icon as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == this.requestCode) {
            try {
                // 현재 Fragment load해서
                Fragment fragment =  getSupportFragmentManager().findFragmentById(R.id.fl_container);
                if(fragment instanceof  TaskFragment) {
                    TaskCallback callback = new TaskCallback((TaskFragment)fragment);
                    // The icon is redrawn from the stored flag for the current mode, and then the
                    // filter carried in the result intent is passed to the fragment.
                    updateFilterView(((projectSrno.equals("")) ? BizPref.AllFilter.getFilterYn(TaskActivity.this) :
                            BizPref.ProjectFilter.getFilterYn(TaskActivity.this)));
                    callback.applyFilter(new Extra_TaskFilter(TaskActivity.this, resultIntent));
                }
            } catch (Exception e) {
                // Any exception from reading the result or applying the filter is shown in a
                // dialog instead of escaping this method.
                ErrorUtils.showErrorDialog(TaskActivity.this, "오류가 발생하였습니다", e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity);
        ButterKnife.bind(this);

        // Built before the toolbar block and the mode check below, because both read its param.
        this.detailView = new Extra_DetailView(this, getIntent());

        setSupportActionBar(tbTask);
        actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.toolbar_title_view);
            titleView = actionBar.getCustomView().findViewById(R.id.tv_title);
            subTitleView = actionBar.getCustomView().findViewById(R.id.tv_subTitle);
            countView = actionBar.getCustomView().findViewById(R.id.tv_count);

            titleView.setText(getString(R.string.text_task_collect_title));
            // A non-empty collaboration name turns on the up arrow and shows the name as the
            // subtitle.
            if( this.detailView != null
                    && !TextUtils.isEmpty(this.detailView.param.getColaboName()) ) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(this.detailView.param.getColaboName());
            }
        }

        // An empty or missing serial number means the all-task screen. Only this mode listens for
        // badge changes, and only it shows the bottom bar; both modes listen for list updates.
        if(TextUtils.isEmpty(this.detailView.param.getColaboSrno())) {
            // 메인화면 전체태스크에서 호출 시
            // BaseActivity 내의 배지설정 리스너 등록
            this.setBadgeCountChangedListener(new BaseActivity.BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String collaborationBadgeCount
                        , String chattingBadgeCount
                        , String messageBadgeCount
                        , boolean isInitialize) {
                    // bottomMenuBar becomes null once the bindings are cleared, and the lookups
                    // below are skipped then.
                    if(TaskActivity.this.bottomMenuBar == null) {
                        return ;
                    }

                    // 콜라보 CnplNewIcon NEW 표시 또는 콜라보 BadgeCount 갱신
                    TextView tvCnplNewIcon = findViewById(R.id.tv_CnplNewIcon);
                    UIUtils.setNewIcon(tvCnplNewIcon, collaborationBadgeCount);

                    // 토크 BadgeCount 갱신
                    TextView tvChattingBadgeCount = findViewById(R.id.tv_ChattingBadgeCount);
                    UIUtils.setBadgeCount(tvChattingBadgeCount, chattingBadgeCount);
                    TextView tvNotiBadgeCount = findViewById(R.id.tv_NotiBadgeCount);
                    UIUtils.setBadgeCount(tvNotiBadgeCount, messageBadgeCount);
                }
            });

            this.setTaskListUpdateListener(this);

            // An empty string rather than null, so the equals calls on projectSrno elsewhere
            // cannot throw.
            projectSrno = "";
            // Title and filter icon come from the all-task store; for example, a saved "2" shows
            // the requested-tasks label.
            tvTask.setText(getTitleForFilter(BizPref.AllFilter.getFilterGb(TaskActivity.this)));
            bottomMenuBar.setVisibility(View.VISIBLE);
            updateFilterView(BizPref.AllFilter.getFilterYn(TaskActivity.this));
        } else{
            // 상세화면 태스크 콜라보에서 호출 시
            overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
            this.setTaskListUpdateListener(this);
            // Non-empty here, so saveFilter, finish and the filter result all use the project
            // branch.
            projectSrno = this.detailView.param.getColaboSrno();
            tvTask.setText(getTitleForFilter(BizPref.ProjectFilter.getFilterGb(TaskActivity.this)));
            bottomMenuBar.setVisibility(View.GONE);
            updateFilterView(BizPref.ProjectFilter.getFilterYn(TaskActivity.this));
        }

        // Runs after both branches, so projectSrno, the title and the filter icon are already set
        // when the fragment is created.
        showTaskFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.task_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles choices from the task-type popup built in onViewClick. Each item sets the title
     * label even without a TaskFragment. When fl_container holds a TaskFragment, the code is saved
     * and passed to it ("3" for all, "1" for mine, "2" for requested). Analytics events are logged
     * only in all-task mode, and every path returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_container);

        switch (id)
        {
            case R.id.menu_all_task:{
                if(TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.allTaskEvent);
                }
                tvTask.setText(getString(R.string.text_task_all_task));

                if (fragment instanceof TaskFragment) {
                    saveFilter("3");
                    TaskCallback callback = new TaskCallback((TaskFragment)fragment);
                    callback.setTaskType("3");
                }
                break;
            }
            case R.id.menu_my_task:{
                if(TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.myTaskEvent);
                }
                tvTask.setText(getString(R.string.text_task_my_task));

                if (fragment instanceof TaskFragment) {
                    saveFilter("1");
                    TaskCallback callback = new TaskCallback((TaskFragment)fragment);
                    callback.setTaskType("1");
                }
                break;
            }
            case R.id.menu_request_task:{
                if(TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.reqTaskEvent);
                }
                tvTask.setText(getString(R.string.text_task_request_task));

                if (fragment instanceof TaskFragment) {
                    saveFilter("2");
                    TaskCallback callback = new TaskCallback((TaskFragment)fragment);
                    callback.setTaskType("2");
                }
                break;
            }
        }

        return false;
    }

    /**
     * The search screen receives projectSrno as COLABO_SRNO, which is an empty string in all-task
     * mode; other items go to BaseActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_task_search:
            {
                if(TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.schEvent);
                }

                Intent intent = new Intent(TaskActivity.this, TaskSearchActivity.class);
                intent.putExtra("COLABO_SRNO", projectSrno);
                startActivity(intent);
            }
            return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The filter row opens the filter screen for a result tagged with requestCode and logs a
     * different analytics event per mode; the task row shows the type popup anchored to rlFilterGb
     * rather than to the clicked row.
     */
    @OnClick({R.id.rl_task, R.id.rl_filter})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_filter: {
                if(TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.filterEvent);
                } else {
                    GAUtils.logEvent(this, GAEventsConstants.DETAIL_TASK.filterEvent);
                }

                Intent intent = new Intent(TaskActivity.this, TaskFilterActivity.class);
                intent.putExtra("COLABO_SRNO", projectSrno);
                startActivityForResult(intent, requestCode);
                break;
            }
            case R.id.rl_task:{
                PopupMenu popupMenu = new PopupMenu(this, rlFilterGb);
                getMenuInflater().inflate(R.menu.collect_task_popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.show();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are refreshed on every resume, not only at creation; the null check covers
        // cleared bindings.
        if(this.bottomMenuBar != null) {
            this.bottomMenuBar.refreshBadges();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the activity becomes visible, including on return from the filter and
        // search screens.
        checkLockScreen();
    }

}
