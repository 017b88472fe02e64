/*
 * Feeds a pager with one CalendarFragment per month, backed by a list of first-of-month
 * timestamps. setMonthRange must run first: it fills the list with range months before the current
 * month, the current month and range months after, and stores range as the step that prependMonths
 * and appendMonths later add to either end. getItem caches fragments by position and hands new
 * ones the shared listeners.
 */
package com.brilalin.bizplay.collabo.calendar.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brilalin.bizplay.collabo.calendar.CalendarFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Fragments keyed by pager position; each one is created once and reused by getItem.
     */
    private HashMap<Integer, CalendarFragment> fragments = new HashMap<>();

    private ArrayList<Long> months = new ArrayList<>();
    /**
     * Number of months added per extension at either end.
     */
    private int monthRange;

    private View.OnClickListener clickListener;
    private CalendarFragment.OnFragmentListener fragmentListener;

    public CalendarPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void prependMonths() {
        // Needs a filled list, since get(0) throws on an empty one.
        long minMonth = months.get(0);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(minMonth);

        minCalendar.set(Calendar.DATE, 1);
        // Steps back one month per pass and inserts at index 0, so order stays ascending: if the
        // first entry is month M, range 2 inserts M-1 and then M-2 ahead of it, giving M-2, M-1,
        // M.
        for (int i = monthRange; i > 0; --i) {
            minCalendar.add(Calendar.MONTH, -1);
            months.add(0, minCalendar.getTimeInMillis());
        }
        notifyDataSetChanged();
    }

    public void appendMonths() {
        long maxMonth = months.get(months.size() - 1);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(maxMonth);
        for (int i = 0; i < monthRange; ++i) {
            maxCalendar.add(Calendar.MONTH, 1);
            months.add(maxCalendar.getTimeInMillis());
        }
        notifyDataSetChanged();
    }

    public String formatMonthTitle(int position) {
        Date date = new Date();
        date.setTime(months.get(position));
        // The pattern gives a four-digit year, a dot and a two-digit month.
        return new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(date);
    }

    public void setMonthRange(int range) {
        monthRange = range;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -range);
        calendar.set(Calendar.DATE, 1);

        // Yields 2*range+1 entries, each on day 1; range 2 gives five months, from two before the
        // current month to two after.
        for (int i = 0; i < (range * 2) + 1; ++i) {
            months.add(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, 1);
        }
        notifyDataSetChanged();
    }

    public void setDayClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnFragmentListener(CalendarFragment.OnFragmentListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * notifyDataSetChanged 호출 시 모든 페이지를 다시 생성하도록 POSITION_NONE 을 반환한다.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public Fragment getItem(int position) {
        CalendarFragment fragment = null;
        int count = fragments.size();
        if (count > 0) {
            // Looks up the cached fragment for this position; it is null if none was made yet.
            fragment = fragments.get(position);
        }

        if (fragment == null) {
            fragment = CalendarFragment.newInstance(position);
            fragment.setOnFragmentListener(fragmentListener);
            fragment.setDayClickListener(clickListener);
            fragments.put(position, fragment);
        }
        // Runs on every call, so a cached fragment shows whatever month now sits at its position,
        // even after a prepend shifts the list.
        fragment.setDate(months.get(position));

        return fragment;
    }
}
