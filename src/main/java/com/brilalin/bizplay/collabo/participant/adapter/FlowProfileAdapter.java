/*
 * Binds participant rows that show a check mark, a circular photo, a name and a company/division
 * line. When the host is a ParticipantFlowSelectActivity, each bind first rewrites the row's
 * checked flag from that activity's selected list. All binding runs inside one try block; an
 * exception is reported through an error dialog on the activity, and the view is still returned.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.ParticipantFlowSelectActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.List;

public class FlowProfileAdapter extends BaseAdapter {

    private Activity activity = null;
    private List<Participant> participants = null;
    /**
     * Created once from the activity in the constructor and reused to inflate every row.
     */
    private LayoutInflater inflater = null;
	/**
	 * Holder of the most recently bound row; it is reassigned on every getView call.
	 */
	private ViewHolder holder = null;

	private boolean selectable = false;

    public FlowProfileAdapter(Activity activity, List<Participant> participants) {
    	this.activity=activity;
        this.participants = participants;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the backing list, logs its new size and asks the list view to rebind every row.
     */
    public void setParticipants(List<Participant> participants) {

    	this.participants = participants;

    	PrintLog.printSingleLog("sds", "participants.size() >> "+ this.participants.size());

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

    	try
    	{
			// Only fresh rows are inflated and have their child views cached in the tag; recycled
			// rows reuse that holder, so each field below is rebound.
			if (view == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.participant_select_activity_item, null);
				holder.checkBox = view.findViewById(R.id.chk);
				holder.photo = view.findViewById(R.id.iv_profile);
				holder.nameText = view.findViewById(R.id.tv_nm);
				holder.descriptionText = view.findViewById(R.id.tv_SubDescription);
				view.setTag(holder);
			}
			else{
				holder = (ViewHolder) view.getTag();
			}

			if(activity instanceof ParticipantFlowSelectActivity) {
				List<Participant> alreadySelectedParticipants = ((ParticipantFlowSelectActivity) activity).getSelectedParticipants();
				// Matching uses Participant equals through indexOf, and both outcomes are written,
				// so a recycled row never keeps a stale flag.
				if (alreadySelectedParticipants.indexOf(participants.get(position)) >= 0) {
					participants.get(position).setChecked(true);
				} else {
					participants.get(position).setChecked(false);
				}
			}

			holder.checkBox.setChecked(participants.get(position).isChecked());

			// A row with a photo URL loads it as a circle, cached on disk in original and
			// transformed form, with the person icon shown while loading or on error. A row
			// without a URL falls back directly to the person icon.
			if(!TextUtils.isEmpty(participants.get(position).getProfileImageUrl()))
			{
				Glide.with(activity)
						.load(participants.get(position).getProfileImageUrl())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.transform(new CircleTransform(activity))
						.placeholder(R.drawable.person_icon_circle)
						.error(R.drawable.person_icon_circle)
						.into(holder.photo);
			}
			else
			{
				//그래도 이미지를 reset한다.
				holder.photo.setImageBitmap(null);
				holder.photo.setImageResource(R.drawable.person_icon_circle);
			}
			holder.nameText.setText(participants.get(position).getName());


			// The subtitle combines the company and division names through ContactUtils.joinNames.
			holder.descriptionText.setText(ContactUtils.joinNames(participants.get(position).getCompanyName(), participants.get(position).getDvsnName()));
		}
		catch(Exception e)
		{
			// A failure anywhere in binding shows a dialog instead of propagating to the list
			// view.
			ErrorUtils.showErrorDialog(this.activity, "오류가 발생하였습니다", e);
		}

        return view;
    }

	class ViewHolder {
		public CheckBox checkBox;
		public ImageView photo;
		public TextView nameText;
		public TextView descriptionText;
	}
}
