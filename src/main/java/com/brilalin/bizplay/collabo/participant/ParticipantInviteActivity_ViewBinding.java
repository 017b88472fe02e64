/*
 * Connects ParticipantInviteActivity's toolbar field to its view by id and clears it on unbind.
 * The stored target is nulled, so a second unbind throws.
 */
package com.brilalin.bizplay.collabo.participant;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ParticipantInviteActivity_ViewBinding implements Unbinder {
    private ParticipantInviteActivity target;

    @UiThread
    public ParticipantInviteActivity_ViewBinding(ParticipantInviteActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the layout lacks this id.
        target.tbParticipantInvite = Utils.findRequiredViewAsType(source, R.id.tb_participant_invite, "field 'tbParticipantInvite'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ParticipantInviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tbParticipantInvite = null;
    }
}
