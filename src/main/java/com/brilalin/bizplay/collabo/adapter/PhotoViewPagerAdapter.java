/*
 * Shows a list of project pictures as swipeable pages, each with a "current/total" label and an
 * image loaded by Glide. For files up to 1 MB the page shows the stored file; for larger files it
 * shows the thumbnail. Tapping a page leads one of two ways. An expired file opens a restriction
 * screen. Otherwise the whole list is handed to the activity's shared collabo object and the full
 * picture viewer opens at that page's index.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends PagerAdapter {
	/**
	 * Starts empty so getCount is 0 before setFiles is called.
	 */
	private ArrayList<ProjectFileData> files = new ArrayList<ProjectFileData>();
	private Activity activity;
	
	public PhotoViewPagerAdapter(Activity activity) {
		this.activity = activity;
	}
	
	public void setFiles(ArrayList<ProjectFileData> files) {
		// Keeps the caller's list object itself, so getCount and every page read its current
		// contents.
		this.files = files;
	}
	
	@Override
	public void startUpdate(View container) {
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		// Inflated without a parent; it is attached to the pager container further down and
		// removed again in destroyItem.
		View pageView = View.inflate(activity, R.layout.content_detail_view_photo_item, null);
		final ImageView imageView = pageView.findViewById(R.id.iv_Photo);
		TextView pageLabel = pageView.findViewById(R.id.tv_ImagePage);
		// The label is 1-based, so position 0 of 5 files reads "1/5".
		pageLabel.setText(String.valueOf(position+1)+"/"+files.size());
		
		String thumbNailImageUrl, realImageUrl;

		thumbNailImageUrl = files.get(position).getThumbnailPath();
		PrintLog.printSingleLog("nemo","ThumbnailImageUrl-->"+thumbNailImageUrl);
		realImageUrl = files.get(position).getStoragePath();
		PrintLog.printSingleLog("nemo","RealImageUrl-->"+realImageUrl);
		// Stays 0 when the size is missing or not a number, so such files take the full-size
		// branch below.
		long fileSize = 0;
		try {
			fileSize = Long.parseLong(files.get(position)
					.getFileSize());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Files up to 1 MB are shown in full size, larger ones by their thumbnail
		String imageUrl;
		// For example, a size of 2000000 exceeds 1048576 and loads the thumbnail, while 500000
		// loads the stored file.
		if(fileSize<=1048576) {
			imageUrl = files.get(position).getStoragePath();
		} else {
			imageUrl = files.get(position).getThumbnailPath();
		}
		PrintLog.printSingleLog("lux", "FILE URL : "+imageUrl);

		// Failed loads show the fail_img drawable, and both the original and transformed images
		// are kept in Glide's disk cache.
		RequestBuilder glideRequest = Glide
				.with(activity)
				.load(imageUrl)
				.error(R.drawable.fail_img)
				.diskCacheStrategy(DiskCacheStrategy.ALL);

				glideRequest.into(imageView);
		// The position is stored on the view so the click handler can read the page index back
		// from the tapped view.
		imageView.setTag(R.id.list_index, position);
		
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An expiry flag of "Y" blocks the viewer and shows the restriction screen
				// instead.
				if (files.get(position).getExpiryYn().equals("Y")) {
					Intent intent = new Intent(activity,RestrictionActivity.class);
					intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
					intent.putExtra("RESTRICTION_NAME", activity.getString(R.string.text_search_restriction));
					intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(activity.getString(R.string.text_search_restriction_description), activity.getString(R.string.text_search_restriction_description1), "#216DD9"));
					activity.startActivity(intent);
				} else {
					((BaseActivity) activity).getCollabo().setSelectedFiles(files);
					Intent intent = new Intent(activity, ProjectPictureView.class);
					Extra_ProjectPicture extra = new Extra_ProjectPicture(activity);
					// Zero-based index from the tag, so tapping the third page passes 2 with a
					// total of files.size().
					extra.param.setCurrentNum(Integer.parseInt(v.getTag(R.id.list_index).toString()));
					extra.param.setTotalNum(files.size());

					intent.putExtras(extra.getBundle());
					activity.startActivity(intent);
				}
			}
		});
		
		((ViewPager) container).addView(pageView,0);
		
		return pageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity is the match test.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable savedState, ClassLoader classLoader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null keeps no pager state across recreation, and restoreState ignores whatever
		// it is given.
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}
}
