/*
 * Builds a month grid of up to six week rows with seven OneDayLayout cells each, and fills it with
 * day data for a given year and month. The constructor creates all 42 cells once and keeps them in
 * weekRows and dayLayouts. setYearMonth then builds dayDataList, binds its entries in order to the
 * first cells and attaches only as many rows as needed. dayDataList and dayLayouts share indexes,
 * so the loops bounded by dayDataList's size read the matching cells. After that, applyRecords
 * marks holidays and event days from a server record set, and markToday or
 * setSelectedTodayBackgroundLayout highlight a date.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.template.schedule.CalendarSchedule;
import com.brilalin.bizplay.collabo.content.template.schedule.model.OneDayData;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R001_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.Calendar;

public class OneMonthLayout extends LinearLayout {

    /**
     * Date key of the Calendar passed to the constructor; setYearMonth bolds the cell whose
     * getDateYYYYMMDD equals it.
     */
    private String todayDate = null;
    private Context context = null;
    private ArrayList<LinearLayout> weekRows = null;
    private ArrayList<OneDayLayout> dayLayouts = null;
    private ArrayList<OneDayData> dayDataList = null;
    /**
     * Both year and month are zero until the first setYearMonth, so a first call with any real
     * year always builds the grid.
     */
    private int year;
    private int month;

    public OneMonthLayout(Context context, View.OnClickListener listener, Calendar calendar) {
        this(context, null, 0, listener, calendar);
    }
    public OneMonthLayout(Context context, AttributeSet attrs, int defStyle, View.OnClickListener listener, Calendar calendar) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        this.context = context;
        todayDate = FormatUtil.formatDateKey(calendar);
        PrintLog.printSingleLog("sds", "mTodayYYYYMMDD >> " + todayDate);
        if (weekRows == null) {
            weekRows = new ArrayList<LinearLayout>(6);
            dayLayouts = new ArrayList<OneDayLayout>(6 * 7);
            LinearLayout weekRow = null;
            // Index i goes to row i/7 and column i%7, and a new row starts at each multiple of
            // seven, so 42 cells give six rows.
            for (int i = 0; i < 6*7; i++) {
                if (i%7 == 0) {

                    weekRow = new LinearLayout(context);
                    // A height of 0 with weight 1 lets every attached row take an equal share of
                    // the height. Inside a row, weightSum 7 with each cell at weight 1 splits the
                    // width into seven equal columns.
                    LayoutParams weekRowLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    weekRowLayoutParams.weight = 1;
                    weekRow.setOrientation(LinearLayout.HORIZONTAL);
                    weekRow.setLayoutParams(weekRowLayoutParams);
                    weekRow.setWeightSum(7);
                    weekRows.add(weekRow);

                }
                OneDayLayout one = null;
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                ll.weight = 1;
                one = new OneDayLayout(context);
                one.setLayoutParams(ll);
                if (listener != null)   {
                    one.setOnClickListener(listener);
                }
                weekRow.addView(one);
                dayLayouts.add(one);
            }
        }
        // In the layout editor the grid is filled with the current month, so the preview shows
        // days.
        if (isInEditMode()) {

            Calendar cal = Calendar.getInstance();
            setYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
            PrintLog.printSingleLog("sds", "instantiateItem call !!! >> isInEditMode !!");
        }
        PrintLog.printSingleLog("sds", "new instance");
    }

    /**
     * Clears the today image and the bold style on every shown cell, then bolds only the cell
     * whose date string equals date.
     */
    public void markToday(String date) {
        for (int i = 0; i < dayDataList.size(); i++) {
            OneDayLayout v = dayLayouts.get(i);
            v.hideTodayImage();
            v.makeNormal();
            if (v.getDateYYYYMMDD().equals(date)) {
                v.makeBold();
            }
        }
    }

    public void clearAllDays() {
        for (int i = 0; i < dayDataList.size(); i++) {
            OneDayLayout v = dayLayouts.get(i);
            v.resetDay();
        }
    }


    /**
     * Rebuilds only when the year or month differs from the stored values. A call with the same
     * values instead makes the hosting CalendarSchedule activity send the COLABO2_SCHD_R001
     * request. The month is zero-based, as for Calendar.set.
     */
    public void setYearMonth(int year, int month) {

        if (this.year != year || this.month != month) {

            this.year = year;
            this.month = month;

            Calendar calendar = Calendar.getInstance();
            // Moves to day 1 of the month; the time of day stays that of the moment getInstance
            // was called.
            calendar.set(year, month, 1);
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);


            dayDataList = new ArrayList<OneDayData>();

            //지난달 데이터 넣기
            calendar.add(Calendar.DAY_OF_MONTH, 1 - firstDayOfWeek);
            // The add just above steps back firstDayOfWeek-1 days, to the Sunday on or before day
            // 1. This loop then adds those previous-month days until the weekday of day 1 comes
            // round again. Example: if day 1 is a Wednesday (4), it steps back 3 days and adds
            // Sunday, Monday and Tuesday. If day 1 is a Sunday, nothing is added.
            while (firstDayOfWeek != calendar.get(Calendar.DAY_OF_WEEK)) {
                OneDayData one = new OneDayData();
                one.setCalendar(calendar);
                dayDataList.add(one);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            //이번달 데이터 넣기
            for (int i = 0; i < actualMaximum; i++) {
                OneDayData one = new OneDayData();
                one.setCalendar(calendar);
                dayDataList.add(one);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            //다음달 데이터 넣기
            while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                // Pads the last week with next-month days up to the following Sunday, so the list
                // length is always a multiple of seven. A 31-day month starting on a Saturday
                // gives 6+31=37 days, padded to 42, which is six rows. A 28-day month starting on
                // a Sunday gives exactly 28, which is four rows.
                OneDayData one = new OneDayData();
                one.setCalendar(calendar);
                dayDataList.add(one);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            if (dayDataList.size() == 0) {
                return;
            }

            //뷰 설정
            {

                // Detaches the week rows but not their cells, so re-adding a row brings back its
                // seven cells.
                this.removeAllViews();

                int index = 0;
                for (OneDayData one1 : dayDataList) {
                    if (index % 7 == 0) {
                        // Attaches the row for this index whenever a new week starts, so size/7
                        // rows are shown.
                        addView(weekRows.get(index / 7));
                    }
                    OneDayLayout one = dayLayouts.get(index);
                    // Cell index equals list index, and the cell is handed the data object itself.
                    one.setDay(one1);
                    one.setStandardThisMonth(month);
                    if (todayDate.equals(one.getDateYYYYMMDD())) {
                        PrintLog.printSingleLog("sds", "mTodayYYYYMMDD (ov.getDateYYYYMMDD())>> " + one.getDateYYYYMMDD());
                        one.makeBold();
                    }
                    one.refreshView();
                    index++;
                }

                // The weight sum equals the number of attached rows, each with weight 1, so four,
                // five or six rows each fill an equal share of the height.
                setWeightSum(getChildCount());

            }
        }
        else {

            //여기서 전문 보내야함.
            CalendarSchedule mActivity = (CalendarSchedule) context;
            mActivity.tranHandler.msgTrSend("COLABO2_SCHD_R001");

        }

    }

    /**
     * First resets the flags on every shown cell. It then walks the record cursor from its first
     * row and applies each row to the first shown cell with the same date string. Rows that match
     * no shown date are skipped. An exception stops the walk and is only printed, which leaves the
     * cells reset or only partly marked.
     */
    public void applyRecords(TX_COLABO2_SCHD_R001_RES_REC rec)  {

        try {

            clearAllDays();

            if (rec.getLength() > 0) {
                rec.moveFirst();
                while (!rec.isEOR()) {
                    for (int i = 0; i < dayDataList.size(); i++) {
                        OneDayLayout v = dayLayouts.get(i);
                        if (rec.getDate().equals(v.getDateYYYYMMDD())) {
                            v.applySchedule(rec);
                            break;
                        }
                    }
                    if (!rec.isEOR()) {
                        rec.moveNext();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
    /**
     * Number of days shown, or 0 before any month has been set.
     */
    public int getoneDayDataList() {
        if (dayDataList == null) {
            return 0;
        } else  {
            return dayDataList.size();
        }
    }

    @Override
    public boolean shouldDelayChildPressedState()   {
       return  false;
    }

    /**
     * Shows the today image on the first shown cell whose date matches. Other cells keep their
     * image state; markToday is the method that hides it on all cells.
     */
    public void setSelectedTodayBackgroundLayout(String todayYY_MM_DD)    {
        for (int i = 0; i < dayDataList.size(); i++) {
            OneDayLayout v = dayLayouts.get(i);
            if (v.getDateYYYYMMDD().equals(todayYY_MM_DD)) {
                v.showTodayImage();
                break;
            }
        }
    }
}
