/*
 * Shows a vertically paged month calendar and loads schedules for the shown month and for the
 * selected day. MonthlySlidePagerAdapter maps pager positions to months counted from January of
 * the year in which the fragment attached, and reuses five month layouts. Each move to a new page
 * sends the COLABO2_SCHD_R001 month request. The month reply is applied to the visible layout and
 * then sends the COLABO2_SCHD_R002 request for the selected day, whose reply fills the host's
 * schedule list and date title; day taps send the same day request. currentYear, currentMonth,
 * currentDay, selectedDate and selectedCalendar are shared by the adapter, the request builders
 * and the host's navigation calls, and onAttach must build the adapter before onCreateView hands
 * it to the pager.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.template.schedule.layout.OneDayLayout;
import com.brilalin.bizplay.collabo.content.template.schedule.layout.OneMonthLayout;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R002_RES_REC;
import com.brilalin.sws.comm.tran.BizInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CalendarScheduleFragment extends BaseFragment implements BizInterface {
    private Context context;

    /**
     * Sends both requests; onAttach passes this fragment as the callback, so the replies come back
     * through msgTrRecv.
     */
    private ComTran comTran;

    //월별 화면 뷰 페이져
    protected MonthlySlidePagerAdapter pagerAdapter;
    private VerticalViewPager viewPager;

    //기본 월 변경 콜백 (아무 동작 없음)
    private OnMonthChangeListener noOpMonthChangeListener = new OnMonthChangeListener() {
        @Override
        public void onMonthChanged(int year, int month) {
        }
    };

    /**
     * Never null, because setMonthChangeListener swaps null for the no-op listener, so
     * onPageScrolled can call it without a check.
     */
    private CalendarScheduleFragment.OnMonthChangeListener monthChangeListener = noOpMonthChangeListener;
    /**
     * Holds today as of attach time. The same object becomes selectedCalendar and the adapter's
     * calendar, so until a day tap replaces selectedCalendar, moveMonth and resetToToday also move
     * the date that refreshCurrentLayout marks as today.
     */
    private Calendar todayCalendar;

    //현재 달력의 년, 월, 일 및 선택된 일
    private int currentYear = -1;
    /**
     * Like currentYear, these stay -1 until onAttach; currentMonth is zero-based as in
     * Calendar.MONTH, so March is 2.
     */
    private int currentMonth = -1;
    private int currentDay = -1;
    /**
     * Date key of the selected day, sent as the day request's search day and later cut by
     * formatDateTitle as yyyyMMdd; it stays empty until a day is tapped or a month reply refreshes
     * it.
     */
    private String selectedDate = "";
    private Calendar selectedCalendar;

    //날짜 선택 콜백
    public View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Re-marks today on the visible month, then stores the tapped day's date key and
            // Calendar, which replaces selectedCalendar so that later moveMonth and getCalendarAt
            // calls start from that object. It then asks for that day's schedules; any failure
            // shows an error dialog.
            try {
                pagerAdapter.refreshCurrentLayout();
                ((OneDayLayout) v).showTodayImage();
                if (v instanceof OneDayLayout) {
                    selectedDate = ((OneDayLayout) v).getDateYYYYMMDD();
                    selectedCalendar = ((OneDayLayout) v).getCalendar();
                }

                requestDaySchedule();
            }catch (Exception e){
                ErrorUtils.showErrorDialog(getActivity(),"오류가 발생하였습니다",e);
            }
        }
    };

    /**
     * Pager adapter and page listener in one. Position 2500 is January of baseYear and each step
     * is one month, so 2499 is December of the year before and 2501 is February. Only five
     * OneMonthLayout views exist; position % 5 picks one, and it is re-pointed to its month when
     * instantiated.
     */
    public class MonthlySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{
        private Context context;
        private OneMonthLayout[] monthLayouts;
        /**
         * Last page handled by onPageScrolled and resynced when a drag starts; position % 5 picks
         * the layout that refreshes and records go to. It starts at 0, so the first onPageScrolled
         * call for the start month counts as a change.
         */
        private int currentPosition;
        private Calendar calendar;
        /**
         * baseMonth is set to 0, and baseCalendar is the first of January of baseYear;
         * getPositionOf, getYearMonthAt and getCalendarAt all count months from that point.
         */
        int baseYear, baseMonth;
        final Calendar baseCalendar;

        public MonthlySlidePagerAdapter(Context context, int baseYear, int baseMonth, View.OnClickListener dayClickListener, Calendar calendar) {
            super();
            this.context = context;
            this.baseYear = baseYear;
            this.baseMonth = 0;
            Calendar instance = Calendar.getInstance();
            instance.set(this.baseYear, this.baseMonth, 1);
            this.baseCalendar = instance;

            this.calendar = calendar;

            // Five views are enough because the pager keeps only the current page and its near
            // neighbours alive, and nearby positions have different remainders mod 5.
            monthLayouts = new OneMonthLayout[5];
            for(int i = 0; i < 5; i++) {
                monthLayouts[i] = new OneMonthLayout(getActivity(), dayClickListener, this.calendar);
            }
        }

        /**
         * Counts months from baseYear/baseMonth to the given month; with base 2024 and month 0,
         * (2025, 1) gives 12 + 1 = 13.
         */
        private int monthDifference(int year, int month) {
            int diffYear = year - baseYear;
            int diffMonth = month - baseMonth;
            return (diffYear * 12) + diffMonth;
        }

        /**
         * Inverse of getPositionOf. It clones the base and adds position - 2500 months, so 2497
         * with base 2024 gives year 2023 and month 9 (October).
         */
        public YearMonth getYearMonthAt(int position) {
            final Calendar calendar = (Calendar) baseCalendar.clone();
            calendar.add(Calendar.MONTH, (position - 2500));
            return new YearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        }

        /**
         * Marks today on the layout for the current position, using the date key of the adapter's
         * calendar.
         */
        public void refreshCurrentLayout() {
            monthLayouts[currentPosition % 5].markToday(FormatUtil.formatDateKey(calendar));
        }
        //현재 선택된 날짜 등록
        public void refreshSelectedDate() {
            // Moves the selection to the same day of month inside the displayed month (see
            // getCalendarAt), highlights it and requests that day's schedules.
            selectedDate = FormatUtil.formatDateKey(getCalendarAt(currentPosition));
            monthLayouts[currentPosition % 5].setSelectedTodayBackgroundLayout(selectedDate);
            requestDaySchedule();
        }

        /**
         * Month reply handler: applies the records to the visible layout, then refreshSelectedDate
         * sends the day request, so each month load is followed by a day load.
         */
        public void applyMonthSchedule(TX_COLABO2_SCHD_R001_RES_REC res_rec) {
            monthLayouts[currentPosition % 5].applyRecords(res_rec);
            refreshSelectedDate();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // onPageScrolled fires many times during one scroll, and this check makes the work run
            // once per new position. The year and month must be stored before msgTrSend, because
            // getYearMonth builds the search month from them. Clearing the host list removes the
            // previous day's schedules while the new month loads.
            if(currentPosition != position) {
                currentPosition = position;
                YearMonth monthToShow = getYearMonthAt(position);
                monthChangeListener.onMonthChanged(monthToShow.year, monthToShow.month);
                currentYear = monthToShow.year;
                currentMonth = monthToShow.month;

                refreshCurrentLayout();
                msgTrSend("COLABO2_SCHD_R001");
                ((CalendarSchedule) getActivity()).updateScheduleList(new ArrayList<>());
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        // 드래그가 시작되면(state 1) 현재 아이템 위치를 기억
        @Override
        public void onPageScrollStateChanged(int state) {
            // Resyncing here keeps the comparison in onPageScrolled against the page the drag
            // started from.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // Without this resync, a drag that ends back on the starting page could leave
                // currentPosition at a page that was only passed through.
                currentPosition = viewPager.getCurrentItem();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the layout stays in monthLayouts for reuse by a later
            // position with the same remainder.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // With the centre at 2500, this gives about 208 years of months on each side.
            return 5000; //보여줄 페이지 수 5000
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Calendar calendar = (Calendar) baseCalendar.clone(); // 기준 달력 복사
            calendar.add(Calendar.MONTH, (position - 2500)); // 위치에 해당하는 달로 이동

            // Positions five apart share a view; for example 2503 and 2508 both use index 3, and
            // setYearMonth re-points it to this position's month.
            final int index = position % 5;

            container.addView(monthLayouts[index]); // Adding views is cheap, not like re-creating them all the time.
            monthLayouts[index].setYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

            return monthLayouts[index];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        public int getPositionOf(int year, int month) {
            final Calendar cal = Calendar.getInstance();
            // Calendar.set normalises out-of-range months; for example (2024, 12) becomes January
            // 2025 before counting. With base 2024, March 2024 maps to 2502.
            cal.set(year, month, 1);
            return monthDifference(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
                    + 2500;  // base month
        }

        //현재 선택된 달력이 가지고 있는 날짜
        public Calendar getCalendarAt(int position) {
            // Keeps the selected day of month and time, and moves them into the month at position.
            // It sets January of baseYear, then adds the offset, and Calendar.add clamps the day:
            // a selected 31st at position 2501 with base 2024 gives February 29, 2024. It requires
            // selectedCalendar, which is set in onAttach.
            final Calendar calendar = (Calendar) selectedCalendar.clone();
            calendar.set(Calendar.YEAR, baseYear);
            calendar.set(Calendar.MONTH, 0);
            calendar.add(Calendar.MONTH, (position - 2500));
            return calendar;
        }
    }

    public interface OnMonthChangeListener {

        /**
         * Receives the year and zero-based month each time the pager reaches a new position.
         */
        void onMonthChanged(int year, int month);
    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    public void msgTrError(String trcode) {

    }

    public void showScheduleList(TX_COLABO2_SCHD_R002_RES_REC rec, String date){
        try {
            // Parses the day reply into the host's list. The title takes the date plus the first
            // holiday's title, or an empty subtitle when there is none. Failures are only printed.
            ArrayList<ScheduleData> datas = new ScheduleData().parseSchedules(rec);

            ((CalendarSchedule) getActivity()).updateScheduleList(datas);

            ScheduleData data = new ScheduleData().findFirstHoliday(rec);

            if(data != null)
                ((CalendarSchedule) getActivity()).setSelectedDateTitle(formatDateTitle(date), data.getTitle());
            else
                ((CalendarSchedule) getActivity()).setSelectedDateTitle(formatDateTitle(date), "");

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void showMonthSchedule(TX_COLABO2_SCHD_R001_RES_REC rec) {
        try {
            // Month reply failures are printed, not shown to the user.
            pagerAdapter.applyMonthSchedule(rec);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getMonthText(){
        // Converts to a one-based month, e.g. currentMonth 2 gives "3".
        return Integer.toString(currentMonth + 1);
    }

    public String formatDateTitle(String _date){
        String result = "";
        try {
            // Expects yyyyMMdd: "20240315" yields "03", "15" and that date's weekday name for the
            // format resource. A string that is too short or unparsable yields an empty title.
            result = String.format(getString(R.string.text_schedule_date_format),_date.substring(4,6), _date.substring(6,8), FormatUtil.getDayOfWeekName(getActivity(), _date, "yyyyMMdd"));
        }catch (Exception e){
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public void requestDaySchedule(){
        try {
            // Day request for selectedDate. The project serial is added only when the host's
            // project has a non-empty one; otherwise the request goes without it. The analytics
            // event is logged after sending, and errors show a dialog.
            TX_COLABO2_SCHD_R002_REQ req = new TX_COLABO2_SCHD_R002_REQ(getActivity(), "COLABO2_SCHD_R002");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRegisteredDate(BizPref.Config.getRegisterDateTime(getActivity()));
            req.setSearchDay(selectedDate);
            if(!"".equals(((CalendarSchedule) getActivity()).getCalendarParams().projectInfo.getColaboSrno())) {
                req.setColaboSrno(((CalendarSchedule) getActivity()).getCalendarParams().projectInfo.getColaboSrno());
            }
            comTran.requestTran("COLABO2_SCHD_R002",req.getSendMessage());

            GAUtils.logEvent(getActivity(), GAEventsConstants.CALENDAR.selectDateEvent);
        }catch (Exception e){
            ErrorUtils.showErrorDialog(getActivity(),"오류가 발생하였습니다",e);
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object obj) {
        try {
            // Routes replies by code. The day reply is titled with selectedDate as it stands when
            // the reply arrives, not when the request went out.
            if (trcode.equals("COLABO2_SCHD_R001")) {
                TX_COLABO2_SCHD_R001_RES res = new TX_COLABO2_SCHD_R001_RES(getActivity(), obj, trcode);
                showMonthSchedule(res.getScheduleRec());
            } else if (trcode.equals("COLABO2_SCHD_R002")) {
                TX_COLABO2_SCHD_R002_RES res = new TX_COLABO2_SCHD_R002_RES(getActivity(), obj, trcode);
                showScheduleList(res.getScheduleRec(), selectedDate);
            }
        }catch (Exception e){
            ErrorUtils.showErrorDialog(getActivity(),"오류가 발생하였습니다",e);
        }
    }

    public String getYearText(){
        return Integer.toString(currentYear);
    }

    public String getYearMonth(){
        // Builds yyyyMM, with a zero inserted for currentMonth 0 to 8: 2024 with 2 gives "202403",
        // and 2024 with 10 gives "202411".
        return (currentMonth > 8 ? Integer.toString(currentYear) : (Integer.toString(currentYear) + "0")) + Integer.toString(currentMonth + 1);
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    protected void moveMonth(String flag){
        // Rebuilds selectedCalendar from the current fields, then shifts it one month for "PRE" or
        // "NEXT"; any other flag leaves it on the current date. Calendar.add clamps the day, so
        // January 31 with "NEXT" becomes the last day of February. Moving the pager afterwards
        // lets onPageScrolled load that month.
        selectedCalendar.set(currentYear, currentMonth, currentDay);
        if ("PRE".equals(flag)) {
            selectedCalendar.add(Calendar.MONTH, -1);
        } else if ("NEXT".equals(flag)) {
            selectedCalendar.add(Calendar.MONTH, 1);
        }
        selectedDate = FormatUtil.formatDateKey(selectedCalendar);
        currentYear = selectedCalendar.get(Calendar.YEAR);
        currentMonth = selectedCalendar.get(Calendar.MONTH);
        currentDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        viewPager.setCurrentItem(pagerAdapter.getPositionOf(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH)));
    }

    public void setMonthChangeListener(final CalendarScheduleFragment.OnMonthChangeListener listener) {
        monthChangeListener = listener == null ? noOpMonthChangeListener : listener;
    }

    public void reloadSchedule() {
        // Runs the same refresh, month request and list clearing as a page change, for the month
        // already shown.
        pagerAdapter.refreshCurrentLayout();
        msgTrSend("COLABO2_SCHD_R001");
        ((CalendarSchedule) getActivity()).updateScheduleList(new ArrayList<>());
    }

    protected void resetToToday(){
        // Captured before today is read, so it holds the month the user was on.
        String selectedMM = new SimpleDateFormat("yyyyMM").format(selectedCalendar.getTime());

        Calendar cal = Calendar.getInstance();
        selectedDate = FormatUtil.formatDateKey(cal);
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH);
        currentDay = cal.get(Calendar.DAY_OF_MONTH);

        String todayMM = new SimpleDateFormat("yyyyMM").format(cal.getTime());

        // Only the sign of diff picks the direction. A year adds 100 to a yyyyMM value but only 12
        // months, so a positive diff stays positive as it is decremented; 202403 against today
        // 202401 gives 2, which means two steps back.
        int diff = Integer.parseInt(selectedMM) - Integer.parseInt(todayMM);

        //선택된 달에서 이번 달까지 한 달씩 페이지 이동
        if(diff != 0) {
            while(!(new SimpleDateFormat("yyyyMM").format(cal.getTime()).equals(new SimpleDateFormat("yyyyMM").format(selectedCalendar.getTime())))) {
                if (diff > 0) {
                    selectedCalendar.add(Calendar.MONTH, -1);
                } else {
                    selectedCalendar.add(Calendar.MONTH, 1);
                }
                // Pages one month at a time until selectedCalendar's yyyyMM equals today's.
                viewPager.setCurrentItem(pagerAdapter.getPositionOf(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH)));
                diff--;
            }
        }
        // Snaps selectedCalendar to today's date once it is in today's month.
        selectedCalendar.set(currentYear, currentMonth, currentDay);

        // Reloads the month and clears the list in the same way as reloadSchedule.
        pagerAdapter.refreshCurrentLayout();
        msgTrSend("COLABO2_SCHD_R001");
        ((CalendarSchedule) getActivity()).updateScheduleList(new ArrayList<>());
    }

    public class YearMonth {
        /**
         * month is zero-based, as returned by Calendar.
         */
        public int year, month;
        public YearMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            // Only the month request is built here. The title comes from getYearMonth, e.g.
            // "202403" gives "2024년 03월", and the project serial follows the same rule as the day
            // request. Failures are only printed.
            if(trcode.equals("COLABO2_SCHD_R001")) {
                ((CalendarSchedule) getActivity()).setMonthTitle(getYearMonth().substring(0,4) + "년 " + getYearMonth().substring(4,6) + "월");
                TX_COLABO2_SCHD_R001_REQ req = new TX_COLABO2_SCHD_R001_REQ(getActivity(), trcode);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRegisteredDate(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setSearchMonth(getYearMonth());
                if(!"".equals(((CalendarSchedule) getActivity()).getCalendarParams().projectInfo.getColaboSrno())) {
                    req.setColaboSrno(((CalendarSchedule) getActivity()).getCalendarParams().projectInfo.getColaboSrno());
                }
                comTran.requestTran(trcode, req.getSendMessage());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Today's state and the adapter are set up here because the adapter's month layouts are
        // built with getActivity, and onCreateView needs the adapter to exist already.
        comTran = new ComTran(getActivity(), this);

        todayCalendar = Calendar.getInstance();

        currentYear = todayCalendar.get(Calendar.YEAR);
        currentMonth = todayCalendar.get(Calendar.MONTH);
        currentDay = todayCalendar.get(Calendar.DAY_OF_MONTH);
        selectedCalendar = todayCalendar;

        // baseYear is today's year, so the current month sits at position 2500 + currentMonth.
        pagerAdapter = new MonthlySlidePagerAdapter(context, currentYear, currentMonth, dayClickListener, selectedCalendar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_schedule_fragment, container, false);
        viewPager = view.findViewById(R.id.vviewPager);
        viewPager.setAdapter(pagerAdapter); //어답터도 세팅
        viewPager.setOnPageChangeListener(pagerAdapter);//콜백 등록.
        // The first scroll callback for this page differs from the adapter's starting position, so
        // it triggers the first month load.
        viewPager.setCurrentItem(pagerAdapter.getPositionOf(currentYear, currentMonth));//현재 달 위치로 이동
        // Keeps one page on each side, which the five reused layouts cover.
        viewPager.setOffscreenPageLimit(1);
        return view;
    }

    @Override
    public void onDetach() {
        // Falls back to the no-op listener so the host's listener is not called or held after
        // detach.
        setMonthChangeListener(null);
        super.onDetach();
    }
}
