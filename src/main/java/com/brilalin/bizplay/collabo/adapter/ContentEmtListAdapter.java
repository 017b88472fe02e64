/*
 * Lists the users who reacted to a content item, one row each with a round profile photo, the
 * user's name and a reaction icon chosen from the item's url code. Rows are recycled through a
 * ViewHolder kept in the view's tag, and every image view is set on each bind so recycled rows
 * show no stale photo or icon.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ContentEmtListItem;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;

import java.util.ArrayList;

/**
 * <p>컨텐츠 상세화면 이모컨 사용자 목록 Adapter</p>
 */
public class ContentEmtListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list, read directly by getCount and getView.
	 */
	private ArrayList<ContentEmtListItem> items;

	private class ViewHolder {
		private TextView userName;
		private ImageView emtIcon;
		private ImageView userPhoto;
	}

	/**
	 * 생성자.
	 * @param context 현재화면
	 * @param items 리스트 데이터
	 */
	public ContentEmtListAdapter(Context context, ArrayList<ContentEmtListItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if ( convertView == null ) {
			LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflaterAndroid.inflate(R.layout.content_emt_item, null, false);

			holder = new ViewHolder();
			holder.userName = convertView.findViewById(R.id.tv_UserNames);
			holder.emtIcon = convertView.findViewById(R.id.iv_EmtCd);
			holder.userPhoto = convertView.findViewById(R.id.iv_UserPhotos);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With no photo URL any pending load is cleared and the default icon is set directly.
		if(!TextUtils.isEmpty(items.get(position).getThumbnail())) {
			Glide.with(context).load(items.get(position).getThumbnail()).transform(new CircleTransform(context)).placeholder(R.drawable.person_icon_circle).error(R.drawable.person_icon_circle).into(holder.userPhoto);
		} else {
			Glide.with(context).clear(holder.userPhoto);
			holder.userPhoto.setImageResource(R.drawable.person_icon_circle);
		}
		holder.userName.setText(items.get(position).getName());
		// Memo "Y" hides the reaction icon with INVISIBLE, which keeps its space in the layout;
		// otherwise the icon is loaded and made visible again, undoing any earlier hiding on a
		// recycled row.
		if("Y".equals(items.get(position).getMemo())) {
			holder.emtIcon.setVisibility(View.INVISIBLE);
		} else {
			Glide.with(context).load(getReactionIcon(items.get(position).getUrl())).into(holder.emtIcon);
			holder.emtIcon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Maps the reaction codes "1" to "5" to drawables, but not in file order: "2" maps to
	 * img_reaction_03 and "4" to img_reaction_02. A null or any other code returns 0.
	 */
	private int getReactionIcon(String reactionCode) {
		int icon = 0;
		if (reactionCode == null) {
			return icon;
		}
		switch (reactionCode) {
			case "1" : icon = R.drawable.img_reaction_01; break;
			case "2" : icon = R.drawable.img_reaction_03; break;
			case "3" : icon = R.drawable.img_reaction_04; break;
			case "4" : icon = R.drawable.img_reaction_02; break;
			case "5" : icon = R.drawable.img_reaction_05; break;
		}
		return icon;
	}

}
