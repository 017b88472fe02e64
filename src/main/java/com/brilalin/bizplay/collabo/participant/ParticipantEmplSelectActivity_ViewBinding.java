package com.brilalin.bizplay.collabo.participant;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.R;

public class ParticipantEmplSelectActivity_ViewBinding implements Unbinder {
    private ParticipantEmplSelectActivity target;

    @UiThread
    public ParticipantEmplSelectActivity_ViewBinding(ParticipantEmplSelectActivity target, View source) {
        this.target = target;

        // The quoted text names the target field for each lookup, one line per bound view.
        target.tbParticipantEmplInvite = Utils.d(source, R.id.tb_participant_empl_invite, "field 'tbParticipantEmplInvite'", Toolbar.class);
        target.rlContainer = Utils.d(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        target.emplTab = Utils.d(source, R.id.tl_empl, "field 'emplTab'", TabLayout.class);
        target.emplPager = Utils.d(source, R.id.vp_empl, "field 'emplPager'", ViewPager.class);

    }
}
