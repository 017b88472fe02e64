/*
 * Builds one month of the calendar grid and passes day taps and page visibility out to the host.
 * When the view is created, populateDays reads the month from the stored date and tells the
 * CalendarView where the 1st falls. It then adds seven weekday-name cells and one cell per day,
 * and each day cell gets the host's click listener. When the page becomes visible, either through
 * setUserVisibleHint or right after the activity is created, the host's OnFragmentListener
 * receives the root view. setDate and setDayClickListener must be called before the view is
 * created.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;

import java.util.Calendar;

/**
 * Fragment showing one month of the calendar: a row of weekday names
 * followed by one {@link CalendarItemView} per day of the month.
 */
public class CalendarFragment extends Fragment {
    private View rootView;
    private long date;
    private CalendarView calendarView;

    private View.OnClickListener clickListener;
    private OnFragmentListener fragmentListener;

    /**
     * Stores the page position in the arguments bundle. populateDays takes the month from setDate,
     * not from this position.
     */
    public static CalendarFragment newInstance(int position) {
        CalendarFragment fragment = new CalendarFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    protected void populateDays() {

        calendarView = rootView.findViewById(R.id.calendarview);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        // The calendar is moved to the 1st of the month. For a 30-day month whose 1st is a Monday,
        // DAY_OF_WEEK is 2 and the loop adds 37 cells.
        cal.set(Calendar.DATE, 1);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 1일
        int maxDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);//마지막일

        calendarView.setMonthLayout( dayOfWeek, maxDayOfMonth );

        // 7 weekday name cells followed by one cell per day of the month
        for( int i = 0; i < maxDayOfMonth + 7; i++ ) {
            CalendarItemView calendarItemView = new CalendarItemView(getActivity().getApplicationContext() );
            // Header cells all carry the 1st's timestamp. Each day cell gets its date before the
            // increment, so cell 7 is day 1 and the last cell is the month's final day.
            calendarItemView.setDate(cal.getTimeInMillis());
            if( i < 7 )
                calendarItemView.setDayOfWeek( i );// 요일네임 설정
            else {
                calendarItemView.setOnClickListener(null);
                // A click listener is attached only to day cells. The host's listener must already
                // be set here, or day cells get a null listener.
                calendarItemView.setOnClickListener(clickListener);
                cal.add( Calendar.DAY_OF_MONTH, 1 );//하루씩 증가
            }

            calendarView.addView( calendarItemView );
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the page is already visible at this point, the callback is posted to the view's
        // queue so that it runs after this lifecycle step. It still checks rootView and the
        // listener, because either may have changed by then.
        if (getUserVisibleHint() == true) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if(fragmentListener!=null && rootView!=null) {
                        fragmentListener.onFragmentListener(rootView);
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate( R.layout.calendar_fragment, container, false );

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        populateDays();
    }

    public void setDayClickListener( View.OnClickListener clickListener )
    {
        this.clickListener = clickListener;//날짜 클릭 눌렀을때 이벤트설정해줌
    }

    public void setOnFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * This must be called before the view is created, since populateDays reads the date only once,
     * in onViewCreated.
     */
    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the view exists. rootView is then null, and onActivityCreated
        // delivers the callback instead.
        if (isVisibleToUser == true) {
            if(fragmentListener!=null && rootView != null) {
                fragmentListener.onFragmentListener(rootView);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public interface OnFragmentListener {
        void onFragmentListener(View rootView);
    }
}
