/*
 * Supplies a two-page pager: position 0 gets a new EmpleTabFragment and position 1 a new
 * OrganizationTabFragment, while getCount limits the pager to mCount pages. Any other position
 * returns null, so mCount must stay in step with the cases in getItem.
 */
package com.brilalin.bizplay.collabo.enage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brilalin.bizplay.collabo.enage.tab.EmpleTabFragment;
import com.brilalin.bizplay.collabo.enage.tab.OrganizationTabFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private int mCount = 2; // 탭 아이템 개수

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new EmpleTabFragment();
                break;
            case 1:
                fragment = new OrganizationTabFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
