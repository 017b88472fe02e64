/*
 * Pager adapter over a two-slot static array shared by every instance: getCount always returns 2,
 * and getItem returns whatever Fragment sits in the requested slot.
 */
package com.brilalin.bizplay.collabo.notification;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

@Deprecated
public class NotificationFragmentAdapter extends FragmentPagerAdapter {

    private static Fragment[] fragments;

    static {
        fragments = new Fragment[2];
    }

    public NotificationFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }
}
