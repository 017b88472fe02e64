/*
 * Shows a four-column grid of the image paths passed in the "image_paths" argument and lets the
 * user select up to "MAX_CNT" of them. onViewCreated sizes the grid from the screen, builds the
 * adapter, and sets the Save button to pass the selected paths to the hosting activity. The
 * adapter keeps a selected flag per position in selectImageItems and reports changes through
 * addSelectedPath and removeSelectedPath. Those two methods keep selectedPaths in step and show
 * Save only while something is selected.
 */
package com.brilalin.bizplay.collabo.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;

import java.util.ArrayList;

public class ImageSelectFragment extends BaseFragment {

	public interface ImageSelectFragmentListener {
		void onImagesSelected(String[] imagePaths);
	}

	private GridView gridView;
	/**
	 * Index-aligned with the adapter's paths array and holds each grid cell's selected flag. It is
	 * filled by the adapter's createSelectItems.
	 */
	private SelectImageItem[] selectImageItems;
	/**
	 * Kept in the order images were selected. This order is what the Save button reports.
	 */
	private ArrayList<String> selectedPaths;
	private ImageSelectAdapter selectAdapter;
	private ImageLoader imageLoader;
	private ImageSelectFragmentListener listener;
	private String tag = "ImageSelectFragment";

	public ImageSelectFragment(){
		super();
		setTitle(tag);
	}

	/**
	 * Override the method to receive the Listener instance from parent Activity that implements.<br>
	 * <br>
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The hosting activity must implement ImageSelectFragmentListener, or this cast throws a
		// ClassCastException.
		listener = (ImageSelectFragmentListener) activity;
	}
	
	/**
	 * Override the method to create a View using the Fragment's Layout formatting described in the XML file.<br>
	 * <br>
	 * 
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gallery_container_grid_fragment, container, false);
	}
	
	/**
	 * Override the method where you initialize the View generated in onCreateView to use.<br>
	 * <br>
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;

		// A new empty selection is created each time the view is created, before any cell can be
		// tapped.
		selectedPaths = new ArrayList<>();
		
		Button btnCancel = getActivity().findViewById(R.id.btn_Back);
		btnCancel.setBackgroundResource(R.drawable.ic_arrow_back_white_24dp);
		
		imageLoader = ImageLoader.getInstance();
		
		// 그리드 아이템 사이즈를 설정한다(이미지 로딩 크기를 설정하기 위해/ 이미지 패딩을 빼고 계산)
		int window_width = 0;
		int window_height = 0;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		window_width = displaymetrics.widthPixels;
		window_height = displaymetrics.heightPixels;
		int gridColumnCount = 4;
		// Uses the shorter screen side so the cell size is the same in both orientations. For
		// example, with a 1080-pixel side and 8-pixel padding, (1080 - 32) / 4 gives 262 pixels.
		int gridSize = (Math.min(window_height, window_width) - (getResources().getDimensionPixelSize(R.dimen.block_image_padding) * 4)) / gridColumnCount;

		// 그리드 및 어댑터를 설정한다.
		gridView = (GridView) findView(R.id.gridGallery);
		gridView.setColumnWidth(gridSize);
		gridView.setNumColumns(gridColumnCount);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// Both "image_paths" and "MAX_CNT" are read from the fragment arguments, which must be
		// set. A missing MAX_CNT reads as 0, and then no image can be selected.
		selectAdapter = new ImageSelectAdapter(getActivity(), getArguments().getStringArray("image_paths"), imageLoader, gridSize, getArguments().getInt("MAX_CNT"));
		gridView.setAdapter(selectAdapter);

		Button btnComplete = getActivity().findViewById(R.id.btn_Save);
		// Copies the selection into an array in selection order. When nothing is selected, the
		// listener gets an empty array.
		btnComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] selectedImagePaths = new String[selectedPaths.size()];

				for (int i = 0; i < selectedPaths.size(); i++) {
					selectedImagePaths[i] = selectedPaths.get(i);
				}

				listener.onImagesSelected(selectedImagePaths);
			}
		});
	}
	
	/**
	 * Method that adds image path information to a list when selecting an image.(Item)<br>
	 * 
	 * @param path Path
	 */
	public void addSelectedPath(String path) {
		selectedPaths.add(path);

		// After an add the size is always above zero, so Save is always made visible.
		if(selectedPaths.size() > 0) {
			getActivity().findViewById(R.id.btn_Save).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Method that removes image path information from the list when deselecting an image.(Item)<br>
	 * 
	 * @param path Path
	 */
	public void removeSelectedPath(String path) {
		// Removes the first entry equal to the path. Save is hidden again once the list is empty.
		selectedPaths.remove(path);

		if(selectedPaths.size() == 0) {
			getActivity().findViewById(R.id.btn_Save).setVisibility(View.INVISIBLE);
		}
	}
	
	public class ImageSelectViewHolder {
		public ImageView imageView;
		public ImageView checkMarkView;
	}
	
	public class SelectImageItem {
		public String path;
		public boolean selected;

		public SelectImageItem(String path) {
			this.path = path;
			this.selected = false;
		}
	}
	
	/**
	 * 선택 대상을 표시하는 어댑터.
	 */
	private class ImageSelectAdapter extends BaseAdapter {
		private String[] paths;
		private Context context;
		private LayoutInflater inflater;
		private AbsListView.LayoutParams itemLayoutParams;
		private ImageLoader imageLoader;
		private int maxCount;

		public ImageSelectAdapter(Context ctx, String[] imagePaths, ImageLoader imgLoader, int fixGridSize, int max_cnt) {
			context = ctx;
			maxCount = max_cnt;
			paths = imagePaths;
			imageLoader = imgLoader;
			// Every cell gets the same square size that was computed in onViewCreated.
			itemLayoutParams = new AbsListView.LayoutParams(fixGridSize, fixGridSize);
			inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			createSelectItems(imagePaths);
		}

		private void createSelectItems(String[] imagePaths) {
			// Writes the fragment's selectImageItems field, so the flags cover exactly the paths
			// given to this adapter.
			selectImageItems = new SelectImageItem[imagePaths.length];

			for (int i = 0; i < imagePaths.length; i++) {
				selectImageItems[i] = new SelectImageItem(imagePaths[i]);
			}
		}

		@Override
		public int getCount() {
			return paths.length;
		}

		@Override
		public Object getItem(int position) {
			return paths[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ImageSelectViewHolder viewHolder;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.gallery_container_grid_item, parent, false);
				
				viewHolder = new ImageSelectViewHolder();
				viewHolder.imageView = convertView.findViewById(R.id.imgQueue);
				viewHolder.checkMarkView = convertView.findViewById(R.id.imgQueueMultiSelected);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ImageSelectViewHolder) convertView.getTag();
			}
			// Layout params are applied on every call, because recycled views may come back
			// without the square size.
			convertView.setLayoutParams(itemLayoutParams);
			Glide.with(getActivity())
					.load("file://"+paths[position])
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.noresult)
					.into(viewHolder.imageView);

			// The check mark follows the stored flag, not the recycled view, so reused cells show
			// the right state.
			if (selectImageItems[position].selected) {
				viewHolder.checkMarkView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkMarkView.setVisibility(View.GONE);
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is flipped first and then checked. A rejected selection is rolled
					// back below.
					selectImageItems[position].selected = !selectImageItems[position].selected;
					
					if (selectImageItems[position].selected) {
						// The limit counts current selections. For example, with maxCount 3 and
						// three images chosen, a fourth tap shows the dialog instead.
						if(selectedPaths.size() <  maxCount){
							viewHolder.checkMarkView.setVisibility(View.VISIBLE);
							addSelectedPath(selectImageItems[position].path);
						}else{
							new MaterialDialog.Builder(getActivity())
									.title(R.string.menu_notification)
									.content(String.format(getString(R.string.attach_select_photo_max_count_over),
											String.valueOf(maxCount)))
									.positiveText(R.string.text_confirm)
									.show();
							// Resets the flag so that the next tap on this cell tries to select it
							// again.
							selectImageItems[position].selected = false;
						}
					} else {
						// Deselecting hides the check mark and removes the path, which may hide
						// Save.
						viewHolder.checkMarkView.setVisibility(View.GONE);
						removeSelectedPath(selectImageItems[position].path);
					}
				}
			});

			return convertView;
		}

	}
}
