/*
 * Shows a list of Participant contacts. Each row shows a name, a line joined from company,
 * department and job title, a madras check icon, a circular profile photo and a "new" marker.
 * setParticipants swaps in a different list and refreshes the view at once. Any exception thrown
 * while binding a row is caught and shown as an error dialog, and the row is returned as it
 * stands.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.participant.Participant;

import java.util.ArrayList;
import java.util.List;

public class MyContactListAdapter extends BaseAdapter {

    class ViewHolder {
        public ImageView profileIcon;
        public TextView userName;
        public TextView subDescription;
        public ImageView newIcon;
        public ImageView madrasCheckIcon;
    }

    private List<Participant> participants = new ArrayList<Participant>();
    /**
     * This single holder field is reassigned on every getView call, so it is valid only while one
     * row is being bound.
     */
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private Activity activity = null;

    public MyContactListAdapter(Activity activity, List<Participant> participants) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.participants = participants;
    }

    public void setParticipants(List<Participant> participants) {
        // The adapter keeps the given list itself, and notifyDataSetChanged redraws the rows from
        // it straight away.
        this.participants = participants;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return participants.size();
    }

    @Override
    public Object getItem(int position) {
        return participants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0. BaseAdapter's default hasStableIds is false, so ListView does
        // not rely on these IDs.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if(view == null){
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.contact_user_list_item, null);
                viewHolder.profileIcon = view.findViewById(R.id.iv_profile);
                viewHolder.userName = view.findViewById(R.id.tv_UserName);
                viewHolder.subDescription = view.findViewById(R.id.tv_SubDescription);
                viewHolder.newIcon = view.findViewById(R.id.iv_NewIcon);
                viewHolder.madrasCheckIcon = view.findViewById(R.id.iv_MadrasCheckIcon);
                view.setTag(viewHolder);
            }
            else{
                viewHolder = (ViewHolder)view.getTag();
            }

            viewHolder.userName.setText(participants.get(position).getUserName());
            // ContactUtils.joinNameAndPhone is passed company name, department name and job title,
            // in that order.
            viewHolder.subDescription.setText(ContactUtils.joinNameAndPhone(participants.get(position).getCompanyName()
                    , participants.get(position).getDepartmentName(), participants.get(position).getJobTitle()));
            UIUtils.setMadrasCheckIcon(participants.get(position).getMadrasFlag(), viewHolder.madrasCheckIcon);

            if(!TextUtils.isEmpty(participants.get(position).getProfileImageUrl())){
                Glide
                        .with(activity)
                         .load(participants.get(position).getProfileImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(activity))
                        .placeholder(R.drawable.person_icon_circle)
                        .error(R.drawable.person_icon_circle)
                        .into(viewHolder.profileIcon);
            }
            else{
                // The pending Glide load is cleared first so it cannot overwrite the placeholder
                // later. The bitmap is reset before the placeholder resource is applied.
                Glide.with(activity).clear(viewHolder.profileIcon);
                viewHolder.profileIcon.setImageBitmap(null);
                viewHolder.profileIcon.setImageResource(R.drawable.person_icon_circle);
            }

            UIUtils.setVisible(viewHolder.newIcon, participants.get(position).isNew());

            // Color 0 is fully transparent, and it is set again on every bind.
            view.setBackgroundColor(0);
        } catch (Exception e) {
            // The catch wraps the whole bind, so a failure in one row shows a dialog instead of
            // leaving the exception unhandled.
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
        return view;
    }
}
