/*
 * Binds participant rows for the invite-contacts screen, each showing a check mark, a name, a
 * photo and a description line. When the host is an InviteContactActivity, each bind sets the
 * row's checked flag from that activity's selected list. Each checkbox change reports the size of
 * that list through the optional badge listener. Group mode swaps the photo for a group icon and
 * hides the description, and a try block turns any binding exception into an error dialog.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.participant.InviteContactActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends BaseAdapter {

	/**
	 * Callback that receives the current number of selected participants whenever a row's checkbox
	 * changes.
	 */
	public interface ChangeBadgeParticipantCountEventListener
	{
		void onParticipantCountChanged(int count);
	}

	private Activity activity = null;
	private List<Participant> participants = null;
	private LayoutInflater inflater = null;
	private ViewHolder holder = null;
	/**
	 * When true, rows show the group icon and no description; it is read on each bind, so a change
	 * applies to rows as they rebind.
	 */
	private boolean groupMode = false;
	/**
	 * Optional; when it is null, checkbox changes report no count.
	 */
	private ChangeBadgeParticipantCountEventListener badgeListener = null;

	public ProfileAdapter(Activity activity, List<Participant> participants) {
		this.activity=activity;
		this.participants = participants;
		inflater = LayoutInflater.from(activity);
	}

	public void setGroupMode(boolean enable)
	{
		groupMode = enable;
	}

	public void setParticipants(List<Participant> participants) {

		this.participants = participants;

		PrintLog.printSingleLog("sds", "participants.size() >> "+ this.participants.size());

		notifyDataSetChanged();
	}

	public void setBadgeListener(ChangeBadgeParticipantCountEventListener listener)
	{
		badgeListener = listener;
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
	public View getView(final int position, View view, ViewGroup parent)
	{
		try
		{
			// Only fresh rows are inflated; recycled rows reuse the holder cached in their tag.
			if (view == null)
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.participant_select_activity_item, null);
				holder.checkBox = view.findViewById(R.id.chk);
				holder.photo = view.findViewById(R.id.iv_profile);
				holder.nameText = view.findViewById(R.id.tv_nm);
				holder.descriptionText = view.findViewById(R.id.tv_SubDescription);
				view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) view.getTag();
			}


			if(activity instanceof InviteContactActivity)
			{
				ArrayList<Participant> alreadySelectedParticipants = ((InviteContactActivity) activity).getSelectedParticipants();
				// indexOf matches entries by Participant equals; both branches write the flag, so
				// recycled rows carry no stale state.
				if(alreadySelectedParticipants.indexOf(participants.get(position)) >= 0)
				{
					participants.get(position).setChecked(true);
				}
				else
				{
					participants.get(position).setChecked(false);
				}
			}
			// The check is set before the new listener is attached, so on a recycled row the
			// previous row's listener may fire; that listener only re-reports the selection size.
			holder.checkBox.setChecked(participants.get(position).isChecked());
			holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					// The selection itself is not changed here; the listener reads the activity's
					// list and forwards its size, e.g. three selected entries report 3.
					if(activity instanceof InviteContactActivity)
					{
						ArrayList<Participant> alreadySelectedParticipants = ((InviteContactActivity) activity).getSelectedParticipants();
						if(badgeListener != null)
							badgeListener.onParticipantCountChanged(alreadySelectedParticipants.size());

						PrintLog.printSingleLog("sds", "alreadySelectedParticipants.size() >> "+ alreadySelectedParticipants.size());
					}
				}
			});


			holder.nameText.setText(participants.get(position).getName());

			if(groupMode)
			{
				holder.descriptionText.setVisibility(View.GONE);
				holder.photo.setImageResource(R.drawable.group_icon);
			}
			else
			{
				// Builds the description from the organization, division, position and email
				// through ContactUtils.buildDisplayName.
				String description = ContactUtils.buildDisplayName(
						participants.get(position).getOrganizationName(),
						participants.get(position).getDvsnName(),
						participants.get(position).getPositionName(),
						participants.get(position).getEmail()
				);

				holder.descriptionText.setText(description);
				holder.descriptionText.setVisibility(View.VISIBLE);

				if (!TextUtils.isEmpty(participants.get(position).getProfileImageUrl()))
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
					// Cancels any Glide load still pending for this recycled view, so a late image
					// cannot replace the default icon.
					Glide.with(activity).clear(holder.photo);
					holder.photo.setImageBitmap(null);
					holder.photo.setImageResource(R.drawable.person_icon_circle);
				}
			}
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
