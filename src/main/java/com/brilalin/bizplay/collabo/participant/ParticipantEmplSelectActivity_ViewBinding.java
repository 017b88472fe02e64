/*
 * Connects ParticipantEmplSelectActivity's four view fields to their views by id and clears them
 * again on unbind. The constructor looks each view up in source and casts it to the field's type.
 * unbind nulls the fields and the stored target, so this object no longer holds the activity.
 */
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

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout.
        target.tbParticipantEmplInvite = Utils.findRequiredViewAsType(source, R.id.tb_participant_empl_invite, "field 'tbParticipantEmplInvite'", Toolbar.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        target.emplTab = Utils.findRequiredViewAsType(source, R.id.tl_empl, "field 'emplTab'", TabLayout.class);
        target.emplPager = Utils.findRequiredViewAsType(source, R.id.vp_empl, "field 'emplPager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        ParticipantEmplSelectActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tbParticipantEmplInvite = null;
        target.rlContainer = null;
        target.emplTab = null;
        target.emplPager = null;
    }
}
