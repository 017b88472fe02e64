/*
 * Renders one calendar cell: an inflated layout holding a day-number text, a today marker image
 * and an event dot, all driven by a OneDayData object. A parent sets the date with setDay or
 * setCalendar and the shown month with setStandardThisMonth, then calls refreshView, which picks
 * the text colour and the dot's visibility from that data. applySchedule only turns the holiday
 * and event flags on, so resetDay has to run first to clear flags left by earlier records. The
 * bold and today-image methods change only the look, never the data.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.template.schedule.model.OneDayData;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R001_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.Calendar;

public class OneDayLayout extends LinearLayout{
	
    private final String tag = "OneDayView@" + Integer.toHexString(hashCode());

    private View rootView = null;
    private TextView dayText = null;
    private ImageView todayImage = null;
    /**
     * Data for this cell; setDay(OneDayData) replaces the object, while setCalendar and
     * setDay(Calendar) write into the current one.
     */
    private OneDayData dayData = null;
    private ImageView eventDot = null;
    /**
     * Zero-based month, as from Calendar.MONTH, that counts as the month being shown; days of any
     * other month get the lighter colour.
     */
    private int standardMonth = 0;

    public OneDayLayout(Context context) {
        super(context);
        init(context);
    }

    public OneDayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates calendar_oneday with this view as parent, so the cell's children are added
        // directly inside this LinearLayout.
        rootView = View.inflate(context, R.layout.calendar_oneday, this);
        todayImage = rootView.findViewById(R.id.img_calendar_today);
        dayText = rootView.findViewById(R.id.onday_dayTv);
        dayData = new OneDayData();
        eventDot = rootView.findViewById(R.id.iv_DayEventDot);
    }

    /**
     * Puts both flags back to "N" and redraws, undoing any marks applySchedule left.
     */
    public void resetDay() {
        dayData.setHoliday("N");
        dayData.setAllDay("N");
        refreshView();
    }

    public void hideTodayImage() {
        PrintLog.printSingleLog("sds", "make >> year, month same !! >> initOnlyBackgroundMonthLayout >> INVISIBLE !!");
        // INVISIBLE rather than GONE keeps the image's space, so the cell content does not shift.
        todayImage.setVisibility(View.INVISIBLE);
    }

    /**
     * The month test comes first, so a day outside standardMonth stays light whatever its weekday.
     * Inside the month, a Sunday or a holiday is red, a Saturday blue, and other days black. For
     * example, a Sunday from the previous month is shown light, not red.
     */
    public void refreshView() {

        dayText.setText(String.valueOf(dayData.getCalendarField(Calendar.DAY_OF_MONTH)));

        //기준 월과 다른 달의 날짜는 글씨의 색깔을 연하게 한다.
        if (dayData.getCalendarField(Calendar.MONTH) != standardMonth)   {
            dayText.setTextColor(Color.parseColor("#a2a2a2"));
        } else {
            if (dayData.getCalendarField(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    || dayData.isHoliday()) {
                dayText.setTextColor(Color.RED);
            } else if (dayData.getCalendarField(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
                dayText.setTextColor(Color.BLUE);
            } else  {
                dayText.setTextColor(Color.BLACK);
            }
        }

        // The all-day flag is what applySchedule sets when a record's exist value is "Y", so the
        // dot marks days that have a schedule.
        if (dayData.isAllDay()) {
            eventDot.setVisibility(View.VISIBLE);
        } else  {
            eventDot.setVisibility(View.INVISIBLE);
        }
    }

    public void makeBold()    {
        dayText.setTypeface(null, Typeface.BOLD);
    }
    public void makeNormal()  {
        dayText.setTypeface(null, Typeface.NORMAL);
    }
    public void showTodayImage() {
        todayImage.setVisibility(View.VISIBLE);
    }

    public Calendar getCalendar() {
        return dayData.getCalendar();
    }

    public String getDateYYYYMMDD() {
        return dayData.getDateString();
    }

    public OneDayData getDay() {
        return dayData;
    }

    public String getMemo() {
        return dayData.getText();
    }

    /**
     * Only "Y" values change anything; "N" leaves earlier flags as they were. An exception from
     * the record is printed, and the cell is then not redrawn.
     */
    public void applySchedule(TX_COLABO2_SCHD_R001_RES_REC rec)  {

        try {
            if ("Y".equals(rec.getHolidayYn())) {
                dayData.setHoliday("Y");
            }

            if ("Y".equals(rec.getExistYn())) {
                dayData.setAllDay("Y");
            }
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCalendar(Calendar date) {
        // Copies only the year, month and day into the data, not the time of day.
        dayData.setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void setDay(OneDayData data) {
        this.dayData = data;
    }

    public void setDay(Calendar calendar) {
        // Clones first, so later changes to the caller's Calendar do not move this cell's date.
        this.dayData.setCalendar((Calendar) calendar.clone());
    }

    public void setMemo(String memo) {
        dayData.setText(memo);
    }

    public void setStandardThisMonth(int month) {
        this.standardMonth = month;
    }
}
