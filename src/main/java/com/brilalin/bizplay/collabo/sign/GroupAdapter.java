/*
 * Fills a list with one row per group, showing its name, an admin line and a member count. getView
 * inflates a row only when no recycled view is given, and keeps the row's TextViews in a
 * ViewHolder stored as the row's tag. setGroups swaps the backing list and asks the list to
 * redraw.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

import java.util.List;

public class GroupAdapter extends BaseAdapter {

	private Activity context;
	private List<GroupData> groups;

	/**
	 * Shared field overwritten on every getView call, so it holds only the row currently being
	 * bound.
	 */
	private ViewHolder viewHolder = null;
	
	private LayoutInflater inflater = null;
	private boolean initialized = false;
		
	public GroupAdapter(Activity ctx, List<GroupData> grps) {
		context = ctx;
		groups = grps;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list itself, so later changes to that list show after the next refresh.
	 */
	public void setGroups(List<GroupData> grps) {
		groups = grps;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must be non-null, because size() is called on it directly.
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View rowv, ViewGroup parent) {
		try {
			if (rowv == null) {
				viewHolder = new ViewHolder();
				rowv = inflater.inflate(R.layout.group_search_list_item, null);

				viewHolder.nameView = rowv.findViewById(R.id.gsli_group_nm);
				viewHolder.dataView = rowv.findViewById(R.id.gsli_group_data);
				viewHolder.countView = rowv.findViewById(R.id.gsli_group_cnt);
				
				rowv.setTag(viewHolder);
			} else {
				// A recycled row already carries its holder as its tag, so no findViewById calls
				// are repeated.
				viewHolder = (ViewHolder) rowv.getTag();
			}

			// Several admins are shown as the first name plus the count of the others.
			String admin_nm = groups.get(position).getAdminName();
			// Worked example: the admin names "A,B,C" split into three parts, giving "A" and the
			// count "2" in the formatted string. A single name without commas is shown unchanged.
			if (admin_nm.indexOf(",") > -1) {
				String[] admins = admin_nm.split(",");
				admin_nm = String.format(context.getString(R.string.text_group_exclude_people_count), admins[0], Integer.toString(admins.length - 1));
			}

			viewHolder.nameView.setText(groups.get(position).getGroupName());
			viewHolder.dataView.setText(String.format(context.getString(R.string.text_group_admin_is), admin_nm));
			viewHolder.countView.setText(String.format(context.getString(R.string.text_group_people_count), groups.get(position).getMemberCount()));
		} catch (Exception e) {
			// Binding errors show a dialog for each failing row instead of being thrown.
			ErrorUtils.showErrorDialog(context, "오류가 발생하였습니다", e);
		}

		return rowv;
	}

	class ViewHolder {
		public TextView nameView;
		public TextView dataView;
		public TextView countView;
	}
}
