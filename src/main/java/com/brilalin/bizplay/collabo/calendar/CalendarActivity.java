package com.brilalin.bizplay.collabo.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.calendar.adapter.CalendarPagerAdapter;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.schedule.adapter.CalendarScheduleListAdapter;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R004_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R004_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R004_RES_REC;
import com.brilalin.sws.comm.tran.BizInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Schedule calendar: pages of months (CalendarPagerAdapter) whose days with schedules are marked,
 * and below them the schedules of the selected day. A month's schedules come from
 * COLABO2_SCHD_R004, of all projects or of the one in the intent (COLABO_SRNO).
 */
public class CalendarActivity extends BaseActivity implements BizInterface {

    Toolbar calToolbar;
    RelativeLayout rlToday;
    TextView tvMonthTitle;
    ImageView ivPreMonth;
    ImageView ivNextMonth;
    ViewPager calendarPager;
    RecyclerView scheduleList;
    RelativeLayout rlCollapse;
    ImageView ivCollapse;
    FloatingActionButton AddFloatingButton;
    BottomMenuBar bottomMenuBar;
    View bottomMenuBarShadow;

    /** Months on each side of the current one; more are added at either end. */
    private static final int MONTH_RANGE = 12;

    private ComTran comTran;
    private Extra_DetailView detailExtra;
    private CalendarPagerAdapter pagerAdapter;
    private CalendarScheduleListAdapter listAdapter;
    private final ArrayList<ScheduleData> monthSchedules = new ArrayList<ScheduleData>();
    private int todayPosition = MONTH_RANGE;
    /** yyyyMM of the month on screen, yyyyMMdd of the selected day. */
    private String searchMonth = "";
    private String selectedDay = formatDay(System.currentTimeMillis());
    /** Root view of the month page on screen. */
    private View monthView;

    private static String formatDay(long date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(date));
    }

    private String getProjectSrno() {
        String srno = detailExtra.param.getColaboSrno();
        return srno == null ? "" : srno;
    }

    private void showMonth(int position) {
        if (position == 0) {
            pagerAdapter.prependMonths();
            todayPosition += MONTH_RANGE;
            calendarPager.setCurrentItem(position + MONTH_RANGE, false);
            return;
        }
        if (position == pagerAdapter.getCount() - 1) {
            pagerAdapter.appendMonths();
        }
        String title = pagerAdapter.formatMonthTitle(position);
        tvMonthTitle.setText(title);
        searchMonth = title.replace(".", "");
        monthSchedules.clear();
        markDays();
        showDaySchedules();
        msgTrSend("COLABO2_SCHD_R004");
    }

    /** Marks on the month page the days that hold a schedule or a holiday. */
    private void markDays() {
        if (monthView == null) {
            return;
        }
        CalendarView calendarView = monthView.findViewById(R.id.calendarview);
        for (int i = 7; i < calendarView.getChildCount(); i++) {
            CalendarItemView itemView = (CalendarItemView) calendarView.getChildAt(i);
            String day = formatDay((Long) itemView.getTag());
            itemView.setEvent(false);
            itemView.setHoliday(false);
            for (ScheduleData data : monthSchedules) {
                if (!day.equals(data.getSolarDate())) {
                    continue;
                }
                if ("H".equals(data.getScheduleType())) {
                    itemView.setHoliday(R.color.calendar_holiday_color);
                } else {
                    itemView.setEvent(R.color.colorPrimaryDark);
                }
            }
            itemView.invalidate();
        }
    }

    private void showDaySchedules() {
        ArrayList<ScheduleData> daySchedules = new ArrayList<ScheduleData>();
        for (ScheduleData data : monthSchedules) {
            if (selectedDay.equals(data.getSolarDate())) {
                daySchedules.add(data);
            }
        }
        listAdapter.setScheduleList(daySchedules);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_today:
                selectedDay = formatDay(System.currentTimeMillis());
                calendarPager.setCurrentItem(todayPosition);
                showDaySchedules();
                break;
            case R.id.iv_preMonth:
                calendarPager.setCurrentItem(calendarPager.getCurrentItem() - 1);
                break;
            case R.id.iv_nextMonth:
                calendarPager.setCurrentItem(calendarPager.getCurrentItem() + 1);
                break;
            case R.id.rl_collapse:
                boolean collapse = calendarPager.getVisibility() == View.VISIBLE;
                calendarPager.setVisibility(collapse ? View.GONE : View.VISIBLE);
                ivCollapse.setRotation(collapse ? 180 : 0);
                break;
            case R.id.AddFloatingButton: {
                Extra_DetailView extra = new Extra_DetailView(this);
                extra.param.setColaboSrno(getProjectSrno());
                extra.param.setSelectedDay(selectedDay);
                Intent intent = new Intent(this, WriteSchedule.class);
                intent.putExtras(extra.getBundle());
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_activity);
        ButterKnife.bind(this);
        setSupportActionBar(calToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.text_calendar_title);
        }

        detailExtra = new Extra_DetailView(this, getIntent());
        comTran = new ComTran(this, this);
        if (!TextUtils.isEmpty(getProjectSrno())) {
            bottomMenuBar.setVisibility(View.GONE);
            bottomMenuBarShadow.setVisibility(View.GONE);
        } else {
            // A schedule is written in a project: the calendar of all projects has none to write in.
            AddFloatingButton.setVisibility(View.GONE);
        }

        listAdapter = new CalendarScheduleListAdapter(this, new ArrayList<ScheduleData>(), TextUtils.isEmpty(getProjectSrno()));
        scheduleList.setLayoutManager(new LinearLayoutManager(this));
        scheduleList.setAdapter(listAdapter);

        pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setDayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDay = formatDay((Long) v.getTag());
                showDaySchedules();
            }
        });
        pagerAdapter.setOnFragmentListener(new CalendarFragment.OnFragmentListener() {
            @Override
            public void onFragmentListener(View rootView) {
                monthView = rootView;
                markDays();
            }
        });
        pagerAdapter.setMonthRange(MONTH_RANGE);
        calendarPager.setAdapter(pagerAdapter);
        calendarPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonth(position);
            }
        });
        // Moving from page 0 selects the current month's page, which shows that month.
        calendarPager.setCurrentItem(todayPosition);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A schedule may have been written meanwhile.
        msgTrSend("COLABO2_SCHD_R004");
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            TX_COLABO2_SCHD_R004_REQ req = new TX_COLABO2_SCHD_R004_REQ(this, trCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRegisteredDate(BizPref.Config.getRegisterDateTime(this));
            req.setSearchMonth(searchMonth);
            req.setColaboSrno(getProjectSrno());
            comTran.requestTran(trCode, req.getSendMessage());
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object obj) {
        try {
            TX_COLABO2_SCHD_R004_RES res = new TX_COLABO2_SCHD_R004_RES(this, obj, trCode);
            TX_COLABO2_SCHD_R004_RES_REC rec = res.getScheduleRec();
            monthSchedules.clear();
            rec.moveFirst();
            while (!rec.isEOR()) {
                ScheduleData data = new ScheduleData();
                data.setScheduleType(rec.getGb());
                data.setColaboSrno(rec.getColaboSrno());
                data.setCommentSrno(rec.getColaboCommtSrno());
                data.setTitle(rec.getTitle());
                data.setAllDay(rec.getAllDayYn());
                data.setStartDateTime(rec.getStartDateTime());
                data.setEndDateTime(rec.getFinishDateTime());
                data.setPlace(rec.getPlace());
                data.setLocation(rec.getLocation());
                data.setMemo(rec.getMemo());
                data.setPreAlarm(rec.getPreAlarm());
                data.setStatus(rec.getStatus());
                data.setSolarDate(rec.getSolarDate());
                monthSchedules.add(data);
                rec.moveNext();
            }
            markDays();
            showDaySchedules();
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String trCode) {
    }

    @Override
    public void msgTrCancel(String trCode) {
    }
}
