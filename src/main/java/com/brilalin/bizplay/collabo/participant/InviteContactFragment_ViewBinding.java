/*
 * Connects InviteContactFragment's annotated fields to the views in its inflated layout, and sends
 * clicks on the search-close area and on the invite button to onViewClick. The constructor does
 * all lookups at bind time, and unbind later clears those fields.
 */
package com.brilalin.bizplay.collabo.participant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class InviteContactFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which marks the binding as cleared.
     */
    private InviteContactFragment target;
    private View searchCloseView;
    private View inviteButtonView;

    @UiThread
    public InviteContactFragment_ViewBinding(final InviteContactFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from the layout or the view has a
        // different type, so a layout change fails at bind time instead of later.
        target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_SearchText, "field 'etSearchText'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.ll_SearchClose, "field 'llSearchClose' and method 'onViewClick'");
        target.llSearchClose = Utils.castView(view, R.id.ll_SearchClose, "field 'llSearchClose'", LinearLayout.class);
        // Kept, like inviteButtonView, as one of the two views whose click listeners are set here.
        searchCloseView = view;

        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap does not run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.rlParticipantList = Utils.findRequiredViewAsType(source, R.id.rl_ParticipantList, "field 'rlParticipantList'", RelativeLayout.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'llEmptyView'", LinearLayout.class);
        target.lvParticipant = Utils.findRequiredViewAsType(source, R.id.lv_participant, "field 'lvParticipant'", ListView.class);
        target.rlParticipantSearchList = Utils.findRequiredViewAsType(source, R.id.rl_ParticipantSearchList, "field 'rlParticipantSearchList'", RelativeLayout.class);
        target.llSearchEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_SearchEmptyView, "field 'llSearchEmptyView'", LinearLayout.class);
        target.lvSearchParticipant = Utils.findRequiredViewAsType(source, R.id.lv_participantSearch, "field 'lvSearchParticipant'", ListView.class);

        // The same view variable is reused for the second clickable view, the invite button.
        view = Utils.findRequiredView(source, R.id.btn_InviteParticipant, "field 'btnInviteParticipant' and method 'onViewClick'");
        target.btnInviteParticipant = Utils.castView(view, R.id.btn_InviteParticipant, "field 'btnInviteParticipant'", Button.class);
        inviteButtonView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InviteContactFragment target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the fragment's fields are cleared here, so the fragment must not use these views
        // after unbind.
        target.etSearchText = null;
        target.llSearchClose = null;
        target.rlParticipantList = null;
        target.llEmptyView = null;
        target.lvParticipant = null;
        target.rlParticipantSearchList = null;
        target.llSearchEmptyView = null;
        target.lvSearchParticipant = null;
        target.btnInviteParticipant = null;
    }
}
