package com.mitalio.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import com.brilalin.bizplay.collabo.R;

public class GalleryAdapter extends BaseAdapter {

	/**
	 * Owned by the adapter; replaceItems copies into it rather than keeping the caller's list.
	 */
	private ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();
	private LayoutInflater infalter;
	private Context context;

	private boolean isActionMultiplePick;

	ImageLoader imageLoader;

	public GalleryAdapter(Context c, ImageLoader imageLoader) {
		infalter = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = c;
		this.imageLoader = imageLoader;
	}

	/**
	 * If contents is null, clear has already run and addAll throws, so the exception is caught and
	 * the list stays empty. notifyDataSetChanged runs either way.
	 */
	public void replaceItems(ArrayList<CustomGallery> contents)
    {
        try
        {
            dataT.clear();
            dataT.addAll(contents);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

	  /**
	   * v must be a row view returned by getView, whose tag is a ViewHolder. The overlay is
	   * updated even when multi-select mode is off.
	   */
	  public void toggleSelection(final View v, int position)
	  {
	    if (dataT.get(position).isSeleted) {
            dataT.get(position).isSeleted = false;
        }
	    else {
            dataT.get(position).isSeleted = true;
        }

	    boolean isChecked = dataT.get(position).isSeleted;

		ViewHolder holder = (ViewHolder) v.getTag();
	    if(isChecked) {
			holder.imgQueueMultiSelected.setVisibility(View.VISIBLE);
	    }else {
			holder.imgQueueMultiSelected.setVisibility(View.GONE);
	    }
	  }

	@Override
	public CustomGallery getItem(int position) {
		return dataT.get(position);
	}

	// gets the selected images rather than just positions
    public ArrayList<CustomGallery> getSelectedItems() {
        ArrayList<CustomGallery> selectedItems = new ArrayList<CustomGallery>();

        // Scans every item each call, so the cost grows with the full data set, not with the
        // selection.
        for (int i = 0; i < dataT.size(); i++) {
            if (dataT.get(i).isSeleted) {
                selectedItems.add(dataT.get(i));
            }
        }

        return selectedItems;
    }

    public void setMultiSelect(boolean isMultiSelect) {
        this.isActionMultiplePick = isMultiSelect;
    }

    @Override
    public int getCount() {
        return dataT.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever replaceItems reorders or resizes
        // the data.
        return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {

			convertView = infalter.inflate(R.layout.gallery_item, null);
			holder = new ViewHolder();
			holder.imgQueue = (ImageView) convertView
					.findViewById(R.id.imgQueue);
			holder.imgQueueMultiSelected = (ImageView) convertView
					.findViewById(R.id.imgQueueMultiSelected);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.imgQueue.setTag(position);

		try {
			// The noresult placeholder is set as loading starts, so a recycled row does not
			// briefly show its previous image.
			imageLoader.displayImage("file://"+ dataT.get(position).path, holder.imgQueue, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					holder.imgQueue.setImageResource(R.drawable.noresult);
					super.onLoadingStarted(imageUri, view);
				}
			});
	        // Outside multi-select mode this method does not touch the overlay's visibility.
	        if (isActionMultiplePick) {

	            if (dataT.get(position).isSeleted) {
	            	holder.imgQueueMultiSelected.setVisibility(View.VISIBLE);
				}
	            else {
					holder.imgQueueMultiSelected.setVisibility(View.GONE);
	            }
	        }

		} catch (Exception e) {

			e.printStackTrace();
		}

		return convertView;
	}


    /**
     * Stored as the row view's tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
		ImageView imgQueue;
		ImageView imgQueueMultiSelected;
	}

}
