package com.brilalin.bizplay.collabo.content.template.schedule;

import android.os.Bundle;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/**
 * Month calendar (CalendarScheduleFragment) above the selected day's schedules
 * (CalendarScheduleListFragment), for one project when the intent carries COLABO_SRNO.
 */
public class CalendarSchedule extends BaseActivity {

    /** The calendar fragment, which sends the month request. */
    public BizInterface tranHandler;

    private CalendarParams calendarParams;
    private TextView monthTitleText;
    private TextView dateTitleText;
    private TextView holidayText;
    private CalendarScheduleListFragment listFragment;

    public static class CalendarParams {
        public Extra_DetailView._Param projectInfo;
    }

    public CalendarParams getCalendarParams() {
        return calendarParams;
    }

    public void setMonthTitle(String title) {
        monthTitleText.setText(title);
    }

    public void setSelectedDateTitle(String date, String holiday) {
        dateTitleText.setText(date);
        holidayText.setText(holiday);
    }

    public void updateScheduleList(ArrayList<ScheduleData> schedules) {
        if (listFragment.getView() != null) {
            listFragment.setSchedules(schedules);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_schedule);
        monthTitleText = findViewById(R.id.tv_MonthTitle);
        dateTitleText = findViewById(R.id.tv_SelectedDate);
        holidayText = findViewById(R.id.tv_Holiday);

        calendarParams = new CalendarParams();
        calendarParams.projectInfo = new Extra_DetailView(this, getIntent()).param;

        if (savedInstanceState != null) {
            CalendarScheduleFragment restoredCalendar = (CalendarScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.fl_Calendar);
            CalendarScheduleListFragment restoredList = (CalendarScheduleListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_ScheduleList);
            if (restoredCalendar != null && restoredList != null) {
                tranHandler = restoredCalendar;
                listFragment = restoredList;
                return;
            }
        }

        CalendarScheduleFragment calendarFragment = new CalendarScheduleFragment();
        tranHandler = calendarFragment;
        listFragment = new CalendarScheduleListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShowProjectName", "".equals(calendarParams.projectInfo.getColaboSrno()));
        listFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_Calendar, calendarFragment)
                .add(R.id.fl_ScheduleList, listFragment)
                .commitNow();
    }
}
