/*
 * Binds a flat list of division search results using the same row layout as the division tree,
 * with no indentation or expanders. The checkbox on each row is the tap target and is enabled only
 * for divisions with members. A tap flips the participant's checked flag, reports it to the
 * hosting DvsnListFragment with position -1, and adds or removes it in the
 * ParticipantEmplSelectActivity selection. The final check mark follows that activity's selected
 * list.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.DvsnListFragment;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.ParticipantEmplSelectActivity;

import java.util.ArrayList;

public class DvsnSearchAdapter extends BaseAdapter {

    private Activity activity = null;
    private Fragment fragment = null;
    private ArrayList<Participant> participants = new ArrayList<>();

    /**
     * Holder of the most recently bound row; it is reassigned on every getView call.
     */
    private ViewHolder currentHolder;

    public DvsnSearchAdapter(Activity activity, Fragment fragment, ArrayList<Participant> participants) {
        this.activity = activity;
        this.fragment = fragment;
        this.participants = participants;
    }

    /**
     * Replaces the backing list with the given one and asks the list view to rebind every row.
     */
    public void setParticipants(ArrayList participants) {
        this.participants = participants;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.participants.size();
    }

    @Override
    public Object getItem(int position) {
        return this.participants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final Participant participant = participants.get(position);

        View v = view;
        // Only a fresh row is inflated and has its child views cached in the tag holder; recycled
        // rows reuse that holder.
        if (v == null) {
            currentHolder = new ViewHolder();

            v = activity.getLayoutInflater().inflate(R.layout.participant_dvsn_item, null);
            currentHolder.treeHeadIcon = v.findViewById(R.id.ivTreeHead);
            currentHolder.nameText = v.findViewById(R.id.tvDvsnName);
            currentHolder.childCountText = v.findViewById(R.id.tvDvsnChildCount);
            currentHolder.checkBox = v.findViewById(R.id.checkBox);
            v.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) v.getTag();
        }

        // The tree expander is always hidden because search results are shown without hierarchy.
        currentHolder.treeHeadIcon.setVisibility(View.INVISIBLE);
        currentHolder.nameText.setText(participant.getDvsnName());
        currentHolder.childCountText.setText(participant.getMemberCount());

        // Each bind starts with a disabled checkbox and the inactive drawable, so a recycled row
        // never keeps a previous row's enabled state.
        currentHolder.checkBox.setEnabled(false);
        currentHolder.checkBox.setBackgroundResource(R.drawable.discheck_btn);

        // A member count that parses above zero, e.g. "12", enables the checkbox with the active
        // drawable; "0" leaves it inactive.
        if (Integer.parseInt(participant.getMemberCount()) > 0) {
            currentHolder.checkBox.setBackgroundResource(R.drawable.btn_check);
            currentHolder.checkBox.setEnabled(true);
        }

        currentHolder.checkBox.setChecked(participant.isChecked());

        // Passes -1 instead of the row position to updateParticipantSelection, then refreshes the
        // invite button after either branch.
        currentHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment == null) return;
                if (!(fragment instanceof DvsnListFragment)) return;
                if (!fragment.isVisible()) return;

                if (participant.isChecked()) {
                    participant.setChecked(false);
                    ((DvsnListFragment) fragment).updateParticipantSelection(participant, -1, false);
                    ((ParticipantEmplSelectActivity) activity).removeParticipant(participant);
                } else {
                    participant.setChecked(true);
                    ((DvsnListFragment) fragment).updateParticipantSelection(participant, -1, true);
                    ((ParticipantEmplSelectActivity) activity).addParticipant(participant);
                }

                ((DvsnListFragment) fragment).updateInviteButton();
            }
        });

        // Applied after the participant's own flag, so the activity's selection, matched by
        // Participant equals, decides the final check mark.
        if (activity instanceof ParticipantEmplSelectActivity) {
            ArrayList<Participant> alreadySelectedParticipants = ((ParticipantEmplSelectActivity) activity).getSelectedParticipants();
            currentHolder.checkBox.setChecked(alreadySelectedParticipants.indexOf(participant) >= 0);
        }

        return v;
    }

    class ViewHolder {

        public ImageView treeHeadIcon;
        public TextView nameText;
        public TextView childCountText;
        public CheckBox checkBox;

    }
}
