/*
 * Supplies the pages of the invitation pager: position 0 creates an InviteContactFragment and
 * position 1 an InviteDifferentFragment, and getCount reports the pageCount field.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilalin.bizplay.collabo.participant.InviteContactFragment;
import com.brilalin.bizplay.collabo.participant.InviteDifferentFragment;

public class PaticipantInviteTapAdapter extends FragmentPagerAdapter {
    @Override
    public int getCount() {
        return pageCount;
    }

    private int pageCount;

    /**
     * FragmentPagerAdapter asks for a position only when it does not already hold a fragment for
     * it; positions other than 0 and 1 return null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch(position) {
            case 0:
                fragment = new InviteContactFragment();
                break;
            case 1:
                fragment = new InviteDifferentFragment();
                break;
        }
        return fragment;
    }

	public PaticipantInviteTapAdapter(FragmentManager fm) {
		super(fm);
	}
    
    
}
