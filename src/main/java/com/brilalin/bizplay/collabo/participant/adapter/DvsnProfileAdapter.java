/*
 * Binds a tree of division rows for the participant picker, with one Participant per row,
 * indenting each row by its depth. getView shows the name and member count and wires two taps. A
 * tap on the row body toggles selection, reporting to the hosting DvsnListFragment and, when the
 * activity is a ParticipantEmplSelectActivity, to that activity's selection list. A tap on the
 * tree head of an "ED" row that has children expands or collapses it through the fragment's load
 * and remove calls. Both tap handlers return early unless the fragment is a visible
 * DvsnListFragment, and the checkbox's final state comes from the activity's selected list.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.DvsnListFragment;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.ParticipantEmplSelectActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class DvsnProfileAdapter extends BaseAdapter {

    private Activity activity = null;
    private Fragment fragment = null;
    /**
     * Rows are read from this list reference; the constructor and setParticipants assign the
     * caller's list rather than copying its items.
     */
    private ArrayList<Participant> participants = new ArrayList<>();

    /**
     * Holder of the row most recently bound; it is reassigned on every getView call, so it only
     * refers to the current row within one call.
     */
    private ViewHolder currentHolder;

    public DvsnProfileAdapter(Activity activity, Fragment fragment, ArrayList<Participant> participants) {
        this.activity = activity;
        this.fragment = fragment;
        this.participants = participants;
    }

    /**
     * Swaps in the new list and asks the attached list view to rebind every row.
     */
    public void setParticipants(ArrayList<Participant> participants) {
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
        // Only a fresh row is inflated and has its child views cached in the tag holder; a
        // recycled row reuses its holder, so every attribute set below must be reset on each bind.
        if (v == null) {
            currentHolder = new ViewHolder();

            v = activity.getLayoutInflater().inflate(R.layout.participant_dvsn_item, null);
            currentHolder.treeHeadLayout = v.findViewById(R.id.rlTreeHead);
            currentHolder.dvsnLayout = v.findViewById(R.id.rlDvsn);
            currentHolder.treeHeadIcon = v.findViewById(R.id.ivTreeHead);
            currentHolder.nameText = v.findViewById(R.id.tvDvsnName);
            currentHolder.childCountText = v.findViewById(R.id.tvDvsnChildCount);
            currentHolder.checkBox = v.findViewById(R.id.checkBox);
            v.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder)v.getTag();
        }

        currentHolder.nameText.setText(participant.getDvsnName());
        String cnt = participant.getMemberCount();
        currentHolder.childCountText.setText(cnt);

        // The checkbox never takes touches itself; taps go to the row layout, which starts
        // disabled on each bind and is enabled below only for divisions with members.
        currentHolder.checkBox.setEnabled(false);
        currentHolder.checkBox.setBackgroundColor(Color.TRANSPARENT);

        currentHolder.dvsnLayout.setEnabled(false);
        // Flips the participant's own checked flag first, then passes the new state to the
        // fragment with this row's position and to the activity's selection list, and finally lets
        // the fragment refresh the invite button.
        currentHolder.dvsnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment == null) return;
                if (!(fragment instanceof DvsnListFragment)) return;
                if (!fragment.isVisible()) return;

                if (participant.isChecked()) {
                    participant.setChecked(false);
                    ((DvsnListFragment) fragment).updateParticipantSelection(participant, position, false);

                    if (activity instanceof ParticipantEmplSelectActivity)
                        ((ParticipantEmplSelectActivity) activity).removeParticipant(participant);

                } else {
                    participant.setChecked(true);
                    ((DvsnListFragment) fragment).updateParticipantSelection(participant, position, true);

                    if (activity instanceof ParticipantEmplSelectActivity)
                        ((ParticipantEmplSelectActivity) activity).addParticipant(participant);
                }

                ((DvsnListFragment) fragment).updateInviteButton();
            }
        });

        // The employee-group and contacts-group rows, matched against their localized labels, keep
        // the transparent checkbox background and a disabled row, so they cannot be selected.
        if (participant.getDvsnName().equals(activity.getString(R.string.text_employee_group)) ||
                participant.getDvsnName().equals(activity.getString(R.string.text_contacts_group))) {

        } else {
            currentHolder.checkBox.setBackgroundResource(R.drawable.discheck_btn);
            currentHolder.checkBox.setChecked(participant.isChecked());

            // Only a division whose member count parses above zero gets the active check drawable
            // and a clickable row; a count of "0" leaves the inactive drawable.
            if (Integer.parseInt(participant.getMemberCount()) > 0) {
                currentHolder.checkBox.setBackgroundResource(R.drawable.btn_check);
                currentHolder.dvsnLayout.setEnabled(true);
            }
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) currentHolder.treeHeadLayout.getLayoutParams();
        // The indent is the padding dimension truncated to whole pixels, multiplied by depth. For
        // example, 24.0 px at depth 3 gives a 72 px left margin, and depth 0 gives none.
        layoutParams.setMargins((int) activity.getResources().getDimension(R.dimen.tree_left_padding) * participant.getDepth(), 0, 0, 0);
        currentHolder.treeHeadLayout.setLayoutParams(layoutParams);


        // The head icon follows the current expanded flag: minus when expanded, plus when
        // collapsed.
        if (participant.isExpanded())
            currentHolder.treeHeadIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_prd_gr_minus));
        else
            currentHolder.treeHeadIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_prd_gr_plus));

        // Default for every bind, so a recycled row does not keep a previous row's expander: the
        // icon is hidden and the tap is cleared unless the checks below qualify this row.
        currentHolder.treeHeadIcon.setVisibility(View.INVISIBLE);
        currentHolder.treeHeadLayout.setOnClickListener(null);

        // An empty child count skips the expander entirely; only type "ED" with a parsed count
        // above zero shows it.
        if (!TextUtils.isEmpty(participant.getChildCount()))
        {
            int iChildCnt = Integer.parseInt(participant.getChildCount());
            if (iChildCnt > 0)
            {
                if (participant.getType().equals("ED"))
                {
                    currentHolder.treeHeadIcon.setVisibility(View.VISIBLE);
                    currentHolder.treeHeadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fragment == null) return;
                            if (!(fragment instanceof DvsnListFragment)) return;
                            if (!fragment.isVisible()) return;

                            // Collapse removes the members under this division code. Expand loads
                            // them one level deeper, starting just below this row; for example, a
                            // depth-1 row at position 4 requests depth 2 from position 5.
                            if (participant.isExpanded()) {
                                participant.setExpanded(false);
                                PrintLog.printSingleLog("kjy", "COLLAPSE");
                                ((DvsnListFragment) fragment).removeGroupMembers(participant.getDvsnCode());
                            } else {
                                participant.setExpanded(true);
                                PrintLog.printSingleLog("kjy", "EXPAND");
                                ((DvsnListFragment) fragment).loadGroupMembers(participant.getDvsnCode(), participant.getDepth() + 1, position + 1);
                            }
                        }
                    });
                }
            }
        }

        // Runs last, so the activity's selection list overrides the checkbox state set above;
        // indexOf matches entries by Participant equals.
        if (activity instanceof ParticipantEmplSelectActivity) {
            ArrayList<Participant> alreadySelectedParticipants = ((ParticipantEmplSelectActivity) activity).getSelectedParticipants();
            currentHolder.checkBox.setChecked(alreadySelectedParticipants.indexOf(participant) >= 0);
        }

        return v;
    }

    class ViewHolder {

        public RelativeLayout treeHeadLayout;
        public RelativeLayout dvsnLayout;
        public ImageView treeHeadIcon;
        public TextView nameText;
        public TextView childCountText;
        public CheckBox checkBox;
    }
}
