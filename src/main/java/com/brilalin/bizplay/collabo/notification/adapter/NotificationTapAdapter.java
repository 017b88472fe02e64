/*
 * Supplies the notification tabs to a ViewPager: position 0 builds a new not-read list fragment
 * and position 1 a new full list fragment. The constructor's count sets how many positions the
 * pager asks for.
 */
package com.brilalin.bizplay.collabo.notification.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilalin.bizplay.collabo.notification.NotificationAllListFragment;
import com.brilalin.bizplay.collabo.notification.NotificationNotReadListFragment;

public class NotificationTapAdapter extends FragmentPagerAdapter{
    private int count;

    public NotificationTapAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {

        switch(position){
            case 0:
            	return new NotificationNotReadListFragment();
            case 1:
            	return new NotificationAllListFragment();
            default:
            	// Positions beyond 1 get null, since only two fragments are defined.
            	return null;
        }
    }
   
}
