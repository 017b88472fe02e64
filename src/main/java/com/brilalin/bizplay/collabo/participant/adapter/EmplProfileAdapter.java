/*
 * Binds employee rows that show a circular profile photo, a name and a check mark. When the host
 * is a ParticipantEmplSelectActivity, each bind writes the row's checked flag from that activity's
 * selected list and then displays it. The adapter registers no tap handlers, so selection changes
 * happen elsewhere and reach the rows on the next rebind.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.ParticipantEmplSelectActivity;

import java.util.ArrayList;

public class EmplProfileAdapter extends BaseAdapter {

    private Activity activity = null;
    private ArrayList<Participant> participants = new ArrayList<>();

    /**
     * Holder of the most recently bound row; it is reassigned on every getView call.
     */
    private ViewHolder holder;

    /**
     * Keeps the given list reference as the row source; setParticipants later swaps it and
     * rebinds.
     */
    public EmplProfileAdapter(Activity activity, ArrayList participants) {
        this.activity = activity;
        this.participants = participants;
    }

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
    public View getView(int position, View view, ViewGroup parent) {

        Participant participant = participants.get(position);

        View v = view;
        // Only a fresh row is inflated and has its child views cached; recycled rows reuse the
        // holder from their tag.
        if (v == null) {
            holder = new ViewHolder();
            v = activity.getLayoutInflater().inflate(R.layout.participant_empl_item, null);
            holder.photo = v.findViewById(R.id.iv_UserPhoto);
            holder.nameText = v.findViewById(R.id.tv_Name);
            holder.checkBox = v.findViewById(R.id.checkBox);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Loads the photo cropped to a circle, with Glide caching both the original and the
        // transformed image on disk; the default person icon shows while loading and on failure.
        Glide.with(activity)
                .load(participant.getProfileImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(holder.photo);

        holder.nameText.setText(participant.getName());

        if (activity instanceof ParticipantEmplSelectActivity) {
            ArrayList<Participant> alreadySelectedParticipants = ((ParticipantEmplSelectActivity) activity).getSelectedParticipants();

            // Syncs the model flag to the activity's selection before drawing, so isChecked
            // matches what the row displays.
            participant.setChecked(alreadySelectedParticipants.indexOf(participant) >= 0);
            holder.checkBox.setChecked(participant.isChecked());
        }

        return v;
    }

    class ViewHolder {

        public ImageView photo;
        public TextView nameText;
        public CheckBox checkBox;
    }
}
