/*
 * Lists the device's external images grouped by folder, with an extra "all view" folder, and
 * reports the folder the user taps. onViewCreated hides the Save button, queries the media store
 * once, and builds the folders list before handing it to the adapter. addImageToFolder puts each
 * image into the "all view" folder and into its own folder, creating folders as needed. The
 * adapter shows each folder's first image, name and count. A tap is passed to the hosting activity
 * through ImageFolderFragmentListener.
 */
package com.brilalin.bizplay.collabo.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;

import java.util.ArrayList;

public class ImageFolderFragment extends BaseFragment implements OnItemClickListener {
	
	public interface ImageFolderFragmentListener {
		public void onFolderSelected(ImageFolder folder);
	}

	private View inflatedView;
	private ImageFolderFragmentListener listener;
	private ImageFolderAdapter folderAdapter;
	private ImageLoader imageLoader;
	private ListView listView;
	private Activity activity;
	private ArrayList<ImageFolder> folders;
	private View emptyView;
	/**
	 * Used as the fragment's title in the constructor.
	 */
	private String tag = "ImageFolderFragment";

	public ImageFolderFragment(){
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
		// The hosting activity must implement ImageFolderFragmentListener, or this cast throws a
		// ClassCastException.
		listener = (ImageFolderFragmentListener) activity;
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
		inflatedView = inflater.inflate(R.layout.gallery_container_folder_fragment, container, false);
		emptyView = inflatedView.findViewById(R.id.ll_EmptyView);
		return inflatedView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		
		activity = getActivity();

		View btnComplete = getActivity().findViewById(R.id.btn_Save);
		// Save stays hidden while folders are listed. Only the image grid makes it visible again.
		btnComplete.setVisibility(View.INVISIBLE);
		
		imageLoader = ImageLoader.getInstance();
		
		// Must run before the adapter is built, because the adapter keeps a reference to the
		// folders list created here.
		loadImages();
		
		/** Constructs a ListView. */
		listView = (ListView) findView(R.id.lv_List);
		listView.setOnItemClickListener(this);
		folderAdapter = new ImageFolderAdapter(getActivity(), folders, imageLoader);
		listView.setAdapter(folderAdapter);
		// When the query finds no images, the list is empty and emptyView is shown in its place.
		listView.setEmptyView(emptyView);
	}
	
	/**
	 * Method that loads all images from external storage into folders.<br>
	 * <br>
	 */
	private void loadImages() {
		String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
		// Rows come sorted by last modified time, newest first, so every folder keeps its images
		// in newest-first order.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");

		SelectImage image;

		folders = new ArrayList<>();
		
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			// Column 0 is the DATA column of the projection, which holds the file path.
			image = new SelectImage(cursor.getString(0));

			addImageToFolder(image);
		}

		cursor.close();

	}
	
	/**
	 * Method that adds an image to its folder and to the "all view" folder.<br>
	 * <br>
	 * 
	 * @param image Image to add
	 */
	private void addImageToFolder(SelectImage image) {
		ImageFolder imageFolder;
		String fileName;
		boolean isFolderExits = false;

		// A single pass adds the image to its own folder when the names match, and to the "all
		// view" folder.
		for (int j = 0; j < folders.size(); j++) {
			if (folders.get(j).getName().equals(folderNameFromPath(image.path))) {
				folders.get(j).addImage(image);
				isFolderExits = true;
			}

			if (folders.get(j).getName().equals(activity.getString(R.string.text_image_all_view))) {
				folders.get(j).addImage(image);
			}
		}

		// For the first image there are no folders yet, so the "all view" folder is created and
		// always stays at index 0. Because isFolderExits is still false, the image's own folder is
		// created right after it.
		if (folders.size() == 0) {
			imageFolder = new ImageFolder(activity.getString(R.string.text_image_all_view));
			imageFolder.addImage(image);
			folders.add(imageFolder);
		}

		// Store new folder information.
		if (isFolderExits == false) {
			fileName = folderNameFromPath(image.path);
			imageFolder = new ImageFolder(fileName);
			imageFolder.addImage(image);
			folders.add(imageFolder);
		}
	}
	
	/**
	 * Method to extract folder information from the full path string of an import file.<br>
	 * <br>
	 * 
	 * @param path File path (D:/test/aa/abc.jpg)
	 * @return Folder name (aa)
	 */
	private String folderNameFromPath(String path) {
		// For example, "/storage/DCIM/Camera/a.jpg" splits into ["", "storage", "DCIM", "Camera",
		// "a.jpg"], so the second-to-last element, "Camera", is returned.
		String[] pathArray = path.split("/");
		if (pathArray.length > 0) {
			return pathArray[pathArray.length - 2];
		}
		
		return "";
	}
	
	/**
	 * Holds the same list as the fragment's folders field, so the list must be filled before the
	 * adapter reads it.
	 */
	private class ImageFolderAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<ImageFolder> folders;
		private LayoutInflater inflater;
		private ImageLoader imageLoader;

		public ImageFolderAdapter(Context ctx, ArrayList<ImageFolder> imgFolders, ImageLoader imgLoader) {
			context = ctx;
			folders = imgFolders;
			imageLoader = imgLoader;
			inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * Method that gets a folder object from UList Adapter.<br>
		 * <br>
		 * 
		 * @param position List position
		 * @return ImageFolder Folder object
		 */
		public ImageFolder getFolder(int position) {
			return (ImageFolder) getItem(position);
		}

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public Object getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row gets id 0. Clicks are resolved by position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageFolderViewHolder holder;

			final ImageFolder imageFolder = getFolder(position);

			// Inflates a row only when no recycled view is passed in, and caches its child views
			// in a holder stored as the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.gallery_container_folder_item, parent, false);

				holder = new ImageFolderViewHolder();
				holder.headerImage = convertView.findViewById(R.id.iv_header_img);
				holder.folderNameView = convertView.findViewById(R.id.tv_folder_name);
				holder.imageCountView = convertView.findViewById(R.id.tv_img_count);
				convertView.setTag(holder);
			} else {
				holder = (ImageFolderViewHolder) convertView.getTag();
			}

			// Each folder holds at least one image when it is created, so index 0 exists. With the
			// newest-first sort, this is the folder's most recently modified image.
			Glide.with(getActivity())
					.load("file://"+imageFolder.getImages().get(0).path)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.noresult)
					.into(holder.headerImage);
			holder.folderNameView.setText(imageFolder.getName());
			holder.imageCountView.setText(imageFolder.getImageCount() + "");

			return convertView;
		}
	}
	
	public class ImageFolderViewHolder {
		public ImageView headerImage;
		public TextView folderNameView;
		public TextView imageCountView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looks up the folder by list position and hands the same object to the listener.
		ImageFolder imageFolder = folderAdapter.getFolder(position);

		listener.onFolderSelected(imageFolder);
	}

}
