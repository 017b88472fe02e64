/*
 * Supplies the pages of the employee-selection pager: position 0 creates an EmplListFragment and
 * position 1 a DvsnListFragment, while the constructor sets the page count.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilalin.bizplay.collabo.participant.DvsnListFragment;
import com.brilalin.bizplay.collabo.participant.EmplListFragment;

public class ParticipantEmplTapAdapter extends FragmentPagerAdapter {
    private int pageCount;

    public ParticipantEmplTapAdapter(FragmentManager fm, int pageCount) {
        super(fm);

        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment yet for a position; positions
     * other than 0 and 1 return null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new EmplListFragment();
                break;
            case 1:
                fragment = new DvsnListFragment();
                break;
        }
        return fragment;
    }


}
