/*
 * Supplies the thumbnail cells for the project gallery grid and opens the picture viewer when one
 * is tapped. The items list is the activity's own list, handed over at construction and again
 * through setItems after each page loads, so getCount follows that list as it grows. setTotalCount
 * stores the server's image total, which getView passes to the viewer together with the tapped
 * position; expired files open a restriction screen instead.
 */
package com.brilalin.bizplay.collabo.content.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

import java.util.ArrayList;

public class ProjectGalleryAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private RequestManager glide;
	private ArrayList<ProjectFileData> items;
	/**
	 * Server-reported image total, 0 until the first response; it can exceed items.size() while
	 * pages are still loading.
	 */
	private int totalCount;

	public ProjectGalleryAdapter(Activity activity, ArrayList<ProjectFileData> items) {
		this.activity = activity;
		this.items = new ArrayList<ProjectFileData>();
		// Keeps the caller's list itself, so later appends by the activity appear once
		// notifyDataSetChanged runs.
		this.items = items;
		this.totalCount = 0;
		this.glide = Glide.with(activity);
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class ProjectGalleryViewHolder{
		private ImageView thumbnail;               //썸네일
		private ImageView selectedMark;            //선택 여부 표시
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * ProjectGallery passes the same list every time, so this call mainly makes the grid redraw
	 * with the appended files.
	 */
	public void setItems(ArrayList<ProjectFileData> items) {
		this.items = items;
		notifyDataSetChanged();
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProjectGalleryViewHolder viewHolder = null;

		// Cells are recycled: a new one is inflated only when the grid has none to reuse, and the
		// holder saved in its tag avoids repeating the view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.project_gallery_item, null);
			viewHolder = new ProjectGalleryViewHolder();
			viewHolder.thumbnail = convertView.findViewById(R.id.imgQueue);
			viewHolder.selectedMark = convertView.findViewById(R.id.imgQueueMultiSelected);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ProjectGalleryViewHolder) convertView.getTag();
		}
		ProjectFileData fileData = items.get(position);
		RequestBuilder<Drawable> thumbnail;
		// DATA caches the downloaded source image on disk; the placeholder shows until the load
		// finishes, and into on a recycled ImageView replaces its earlier request.
		thumbnail = glide
				.load(fileData.getThumbnailPath())
				.diskCacheStrategy(DiskCacheStrategy.DATA)
				.placeholder(R.drawable.img_thumb_loading);
		thumbnail.into(viewHolder.thumbnail);


		// Set on every bind so a recycled cell opens the file at its current position rather than
		// the one it first showed.
		viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = null;
				// getExpiryYn must not be null here; "Y" leads to the restriction screen with an
				// image, title and highlighted description, anything else to the viewer.
				if(fileData.getExpiryYn().equals("Y")){
					intent = new Intent(activity, RestrictionActivity.class);
					intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
					intent.putExtra("RESTRICTION_NAME", activity.getString(R.string.text_search_restriction));
					intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(activity.getString(R.string.text_search_restriction_description), activity.getString(R.string.text_search_restriction_description1), "#216DD9"));
				}else {
					intent = new Intent(activity, ProjectPictureView.class);
					Extra_ProjectPicture extra_projectPicture = new Extra_ProjectPicture(activity);
					// Position within the loaded list plus the server total; tapping the fifth of
					// 230 images passes 4 and 230.
					extra_projectPicture.param.setCurrentNum(position);
					extra_projectPicture.param.setTotalNum(totalCount);
					extra_projectPicture.param.setShowDetailView(true);
					intent.putExtras(extra_projectPicture.getBundle());
				}
				activity.startActivity(intent);
				GAUtils.logEvent(activity, GAEventsConstants.IMG_COL.IMAGE_CLICK);
			}
		});
		return convertView;
	}
}
