/*
 * Supplies two pages to a fragment pager: position 0 builds a new ChattingInviteFragment and
 * position 1 a new DvsnListFragment each time the pager asks for that position.
 */
package com.brilalin.bizplay.collabo.chatting.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilalin.bizplay.collabo.chatting.ChattingInviteFragment;
import com.brilalin.bizplay.collabo.participant.DvsnListFragment;

public class ChattingPagerAdapter extends FragmentPagerAdapter {

    private int pageCount = 2;
    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ChattingInviteFragment();
            case 1:
                return new DvsnListFragment();
            default:
                // Any other position yields null, so pageCount must stay in step with the cases
                // above.
                return null;
        }
    }

    public ChattingPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
