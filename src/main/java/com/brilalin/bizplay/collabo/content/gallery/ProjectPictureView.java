/*
 * A full-screen gallery activity that pages through the files collabo has selected, starting at
 * the index passed in the intent extras. It closes at once if the list is empty or that index lies
 * past the end. Each page first loads a thumbnail and then the full image. Files of 3 MB or less
 * load directly; larger ones are tried from Glide's cache only, and on a miss they fall back to a
 * download with progress views that tapping pauses or resumes. Saving streams the current file's
 * URL to public storage before Android Q and to MediaStore from Q on. The update listener refills
 * fileList in place, and the adapter rebuilds every page because getItemPosition returns
 * POSITION_NONE.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.custom.library.ui.DownloadProgressBar;
import com.brilalin.bizplay.collabo.CoroutineAsync;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.picture.HackyViewPager;
import com.brilalin.sws.comm.ui.DlgAlert;
import com.brilalin.sws.comm.util.Convert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 
 * 프로젝트 갤러리 화면
 *
 */
public class ProjectPictureView extends BaseActivity {

	/**
	 * The view fields are filled by ButterKnife.bind in onCreate and cannot be used before it.
	 */
	@BindView(R.id.topMenuBar) RelativeLayout mTopMenuBar;
	@BindView(R.id.tv_Page) TextView mTvPage;
	@BindView(R.id.bottomMenuBar) LinearLayout mBottomMenuBar;
	@BindView(R.id.view_pager) HackyViewPager mViewPager;
	@BindView(R.id.btn_GoPostDetailView) Button btn_GoPostDetailView;
	@BindView(R.id.btn_SaveToAlbum) Button btn_SaveToAlbum;
	/**
	 * The adapter is created only after the list checks in onCreate pass, and the update listener
	 * calls into it.
	 */
	private ImagePagerAdapter imagePagerAdapter;
	private Extra_ProjectPicture extraProject;
	private String albumDirectory = "";
	RequestOptions requestOptions;
	/**
	 * Flipped on each tap of an image that is still downloading; the download starts by itself on
	 * Wi-Fi only while this is true.
	 */
	private boolean menuVisible = true;
	/**
	 * This is Glide's manager for this activity. pauseRequests and resumeRequests act on every
	 * request it owns, not only on the tapped page.
	 */
	RequestManager requestManager;
	/**
	 * A 1-based page number, shown when the start position from the extras is not used.
	 */
	private final int defaultPageIndex = 1;
	/**
	 * The adapter holds this same list object, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private ArrayList<ProjectFileData> fileList = new ArrayList<>();
	private boolean showPostDetail = false;
	/**
	 * Kept so that onRequestPermissionsResult saves the page that was current when the save was
	 * first asked for.
	 */
	private int selectedIndex; // 사용자클릭한 index

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.project_picture_view);
			ButterKnife.bind(this);
			fileList.addAll(collabo.getSelectedFiles());
			createImageDirectory();
			requestManager = Glide.with(this);
			extraProject = new Extra_ProjectPicture(this, getIntent());

			// Stops when there is nothing to show or the start index lies past the end. With 3
			// files, a current number of 3 or more finishes the activity.
			if (fileList.size() == 0) {
				finish();
				return;
			} else if (fileList.size() <= extraProject.param.getCurrentNum()) {
				finish();
				return;
			}

			showPostDetail = extraProject.param.isShowDetailView();
			// The adapter constructor reads fileList, so it has to be built after fileList has
			// been filled.
			imagePagerAdapter = new ImagePagerAdapter();
			mViewPager.setAdapter(imagePagerAdapter);

			// Images decode as ARGB_8888, the original data is kept in the disk cache, and
			// fail_img is shown when a load fails.
			requestOptions = new RequestOptions()
					.format(DecodeFormat.PREFER_ARGB_8888)
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.error(R.drawable.fail_img);

			// The start page is used only when it lies strictly between 0 and totalNum; otherwise
			// page 1 is shown. For example, a current number of 2 selects item 2 and shows
			// "3/total".
			if (extraProject.param.getCurrentNum() > 0 && extraProject.param.getCurrentNum() < extraProject.param.getTotalNum()) {
				mViewPager.setCurrentItem(extraProject.param.getCurrentNum());
				updatePageIndicator (extraProject.param.getCurrentNum() + 1);
			} else {
				updatePageIndicator(defaultPageIndex);
			}

			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					try {
						// The pager position is 0-based, while the indicator is 1-based.
						updatePageIndicator(position + 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
				@Override
				public void onPageScrollStateChanged(int state) { }
			});

			//프로젝트 이미지 리스트를 업데이트할 리스너 설정
			setProjectPictureListUpdateListener(new CustomRequestProjectPictureListUpateListner());
			getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

			GAUtils.logUnusedEvent(this, GAEventsConstants.IMG_VIEWER.SCREEN_NAME);
		} catch (Exception e) {
			e.printStackTrace();
			// Any setup exception shows an error dialog instead of a crash, and the activity is
			// not finished here.
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	// 사진앨범 권한 update
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		try {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			// Request code 1 is the only one handled. An empty result or a denial records the
			// refusal in preferences; a grant saves the page stored in selectedIndex.
			if (requestCode == 1) {
				if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					// 권한이 거부 되었을때
					BizPref.Config.setResponsePermissionsWriteExternalStorage (this, true);
				}
				else {
					new SaveToAlbum().execute(new Integer[]{selectedIndex});
					GAUtils.logEvent(this, GAEventsConstants.IMG_VIEWER.SAVE_CLICK_EVENT);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleBackPressed() {
		super.handleBackPressed();
		dispatchBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		checkLockScreen();
	}

	/**
	 * 클릭 이벤트 처리
	 */
	@OnClick
	public void onViewClick(View v) {

		// Every branch that reaches logEvent assigns eventName. Other ids return early and log
		// nothing.
		String eventName;
		try {
			int id = v.getId();
			if (id == R.id.btn_Close) {
				finish();
				eventName = GAEventsConstants.IMG_VIEWER.CLOSE_CLICK_EVENT;
			} else if (id == R.id.btn_GoPostDetailView) {
				// The adapter shows fileList directly, so the current pager position is also the
				// index into fileList.
				int currentIndex = mViewPager.getCurrentItem();
				Extra_PostDetailView extraPost = new Extra_PostDetailView(this);
				extraPost.param.setColaboSerial(fileList.get(currentIndex).getColaboSerial());
				extraPost.param.setColaboCommentSerial(fileList.get(currentIndex).getColaboCommentSerial());
				extraPost.param.setScrollToCommentYn("N");
				extraPost.param.setFromAlarm(false);
				extraPost.param.setReadYn("N");

				Intent intentPost = new Intent(this, PostDetailView.class);
				intentPost.putExtras(extraPost.getBundle());
				startActivity(intentPost);
				finish();
				eventName = GAEventsConstants.IMG_VIEWER.RELATED_POST_CLICK_EVENT;
			} else if (id == R.id.btn_SaveToAlbum) {
				int index = mViewPager.getCurrentItem();
				// save 권한 체크
				selectedIndex = index;
				// Any result other than 1 returns without saving or logging here. Once code 1 is
				// granted, onRequestPermissionsResult saves selectedIndex.
				if (handlePermissionRequest(2, 1) != 1)
					return;
				new SaveToAlbum().execute(new Integer[]{index});
				eventName = GAEventsConstants.IMG_VIEWER.SAVE_CLICK_EVENT;
			} else {
				return;
			}
			GAUtils.logEvent(this, eventName);
		} catch (Exception e) {
			// Failures are reported but not shown to the user.
			ErrorUtils.reportException (e);
		}
	}

	private void createImageDirectory() {
		try {
			// The directory is under the app's internal files directory, and mkdirs also creates
			// any missing parents.
			albumDirectory = getFilesDir() + "/IMAGES";
			File dir = new File(albumDirectory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtils.reportException (e);
		}
	}

	/**
	 * Recomputes the buttons on each call. The detail button follows showPostDetail and the save
	 * button follows the download flag; both are hidden when the file at page - 1 is expired. For
	 * example, page 2 checks fileList.get(1).
	 */
	private void updatePageIndicator(int page) {
		if (mTvPage != null) {

			if (showPostDetail) {
				btn_GoPostDetailView.setVisibility(View.VISIBLE);
			} else {
				btn_GoPostDetailView.setVisibility(View.INVISIBLE);
			}

			if(extraProject.param.isDownload()) {
				btn_SaveToAlbum.setVisibility(View.VISIBLE);
			} else {
				btn_SaveToAlbum.setVisibility(View.INVISIBLE);
			}

			if (fileList.size() > 0) {
				if (fileList.get(page - 1).getExpiryYn().equals("Y")) {
					btn_GoPostDetailView.setVisibility(View.INVISIBLE);
					btn_SaveToAlbum.setVisibility(View.INVISIBLE);
				}
			}

			// The total comes from the intent extras, not from fileList.size().
			mTvPage.setText(page + "/" + extraProject.param.getTotalNum());
		}
	}

	/**
	 * Shows one page per entry of items, which starts out as the same object as fileList.
	 */
	public class ImagePagerAdapter extends PagerAdapter {
		ArrayList<ProjectFileData> items;
		/**
		 * Replaced on every attachPhotoView call, so it holds only the attacher made last.
		 */
		private PhotoViewAttacher photoAttacher;

		public class ImageViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.downloadProgressbar) DownloadProgressBar mDownloadProgressBar;
			@BindView(R.id.iv_ImageView) ImageView mImageView;
			@BindView(R.id.iv_downloadStartImage) ImageView iv_downloadStartImage;
			@BindView(R.id.iv_downloadStopImage) ImageView iv_downloadStopImage;
			@BindView(R.id.tvProgressSize) TextView tvProgressSize;
			@BindView(R.id.tvProgressPercent) TextView tvProgressPercent;
			@BindView(R.id.ivLimit) ImageView ivLimit;

			ImageViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
			}

			/**
			 * Hides every progress control and clears the dimming filter, so a new page starts
			 * with only the image.
			 */
			private void resetViews() {
				mDownloadProgressBar.setVisibility(View.GONE);
				tvProgressSize.setVisibility(View.GONE);
				tvProgressPercent.setVisibility(View.GONE);
				iv_downloadStartImage.setVisibility(View.GONE);
				iv_downloadStopImage.setVisibility(View.GONE);
				mImageView.clearColorFilter();
			}
		}
		public ImagePagerAdapter() {
			// items becomes the same object as fileList, so changes made to fileList show up here.
			items = fileList == null ? new ArrayList<>() : fileList;
		}
		/**
		 * A null argument keeps the current list, but the data is still marked as changed, which
		 * rebuilds every page.
		 */
		public void setItems(ArrayList<ProjectFileData> items) {
			if (items != null) {
				this.items = items;
			}
			notifyDataSetChanged();
		}

		/**
		 * Shows the progress bar at 100 and the formatted size, and dims the image with a MULTIPLY
		 * filter. The start icon is shown unless the stop icon is already visible. A tap toggles
		 * the download and flips menuVisible. On Wi-Fi with menuVisible true, toggleDownload runs
		 * at once: the start icon is visible, so the download starts.
		 */
		final void showDownloadProgress(long fileSize, String url, ImageViewHolder holder) {
			holder.mDownloadProgressBar.setVisibility(View.VISIBLE);
			holder.mDownloadProgressBar.setProgress(100);
			holder.tvProgressSize.setText(FormatUtil.formatFileSize (fileSize));
			holder.tvProgressSize.setVisibility(View.VISIBLE);
			holder.tvProgressPercent.setVisibility(View.VISIBLE);
			holder.mImageView.setColorFilter(getResources().getColor(R.color.detail_thum_image), PorterDuff.Mode.MULTIPLY);

			if(holder.iv_downloadStopImage.getVisibility() == View.VISIBLE) {
				holder.iv_downloadStartImage.setVisibility(View.GONE);
			} else {
				holder.iv_downloadStartImage.setVisibility(View.VISIBLE);
			}

			holder.mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					toggleDownload(holder, url);
					menuVisible = !menuVisible;
				}
			});
			if (NetworkUtils.Companion.isWifiConnected(ProjectPictureView.this) && menuVisible) {
				toggleDownload(holder, url);
			}
		}

		/**
		 * The start icon's visibility holds the state. GONE means a download is running, so a tap
		 * pauses it. Otherwise the stop icon is shown and a paused manager is resumed, or a new
		 * bitmap request for url is started.
		 */
		private void toggleDownload(ImageViewHolder holder, String url) {
			if (holder.iv_downloadStartImage.getVisibility() == View.GONE) {
				holder.iv_downloadStartImage.setVisibility(View.VISIBLE);
				holder.iv_downloadStopImage.setVisibility(View.GONE);
				requestManager.pauseRequests();
			} else {
				holder.iv_downloadStartImage.setVisibility(View.GONE);
				holder.iv_downloadStopImage.setVisibility(View.VISIBLE);
				if (requestManager.isPaused()) {
					requestManager.resumeRequests();
				} else {
					requestManager
							.asBitmap()
							.load(url)
							.apply(requestOptions)
							.into(new CustomTarget<Bitmap>() {
								@Override
								public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
									// Drops the progress listener for this url before the progress
									// views are hidden and the full bitmap is shown.
									ProgressAppGlideModule.unregisterListener(url);
									hideProgressViews(holder);
									holder.mImageView.setImageBitmap(bitmap);
									attachPhotoView(holder.mImageView);
								}

								@Override
								public void onLoadCleared(@Nullable Drawable placeholder) {
								}
							});
				}
			}
		}

		/**
		 * Enables zoom up to 12x. A tap on the photo and a tap outside it both toggle the top and
		 * bottom menu bars together.
		 */
		public void attachPhotoView(ImageView imageView) {
			photoAttacher = new PhotoViewAttacher(imageView);
			photoAttacher.setZoomable(true);
			photoAttacher.setMaximumScale(12.0f);

			photoAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					if (mTopMenuBar.getVisibility() == View.VISIBLE) {
						mTopMenuBar.setVisibility(View.GONE);
						mBottomMenuBar.setVisibility(View.GONE);
					} else {
						mTopMenuBar.setVisibility(View.VISIBLE);
						mBottomMenuBar.setVisibility(View.VISIBLE);
					}
				}
			});
			photoAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					if (mTopMenuBar.getVisibility() == View.VISIBLE) {
						mTopMenuBar.setVisibility(View.GONE);
						mBottomMenuBar.setVisibility(View.GONE);
					} else {
						mTopMenuBar.setVisibility(View.VISIBLE);
						mBottomMenuBar.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		/**
		 * Returns -1 when parsing fails for any reason, including a null string. Since -1 is at
		 * most 3145728, a file whose size cannot be parsed takes the direct-load path in
		 * instantiateItem.
		 */
		private long parseLongOrDefault(String str) {
			long result = -1;
			try {
				result = Long.parseLong(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		private void hideProgressViews(ImageViewHolder holder) {
			// Does nothing when the bar or the image view is null.
			if (holder.mDownloadProgressBar != null && holder.mImageView != null) {
				holder.mDownloadProgressBar.setVisibility(View.GONE);
				holder.tvProgressSize.setVisibility(View.GONE);
				holder.tvProgressPercent.setVisibility(View.GONE);
				holder.iv_downloadStartImage.setVisibility(View.GONE);
				holder.iv_downloadStopImage.setVisibility(View.GONE);
				holder.mImageView.clearColorFilter();
			}
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// Every change notification makes the pager destroy and re-create all pages, which
			// starts their image loads again.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return items.size();
		}
		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, final int position) {
			View itemView = null;
			try {
				if(items.get(position).getExpiryYn().equals("Y")) {
					// 이용 제한된 이미지 표시
					ImageView ivFull = new ImageView(ProjectPictureView.this);
					ivFull.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ivFull.setImageResource(R.drawable.img_limit_full);
					container.addView(ivFull, 0);
					return ivFull;
				} else {
					itemView = View.inflate(ProjectPictureView.this, R.layout.project_custom_image_item, null);
					ImageViewHolder holder = new ImageViewHolder(itemView);
					holder.resetViews();
					// The attach URL is written back into the item as its storage path, so a later
					// save uses it as well.
					if (TextUtils.isEmpty(items.get(position).getStoragePath()))
					    items.get(position).setStoragePath(items.get(position).getAttachUrl());

					// The test matches ".gif" anywhere in the path, not only at the end; such
					// files load directly at half size.
					if (items.get (position).getStoragePath().contains (".gif"))
						requestManager.load(items.get(position).getStoragePath()).sizeMultiplier(0.5f).into(holder.mImageView);
					else {
						final long fileSize = parseLongOrDefault (items.get(position).getFileSize());

						requestManager
								.load(items.get(position).getThumbnailPath())
								.apply(requestOptions)
								.dontAnimate()
								.into(new CustomTarget<Drawable>() {
									@Override
									public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
										holder.mImageView.setImageDrawable(resource);
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												ViewGroup.LayoutParams.MATCH_PARENT,
												ViewGroup.LayoutParams.MATCH_PARENT
										);
										holder.mImageView.setLayoutParams(params);
										RequestBuilder imageBuilder;
										CustomTarget target;
										// 3145728 is 3 × 1024 × 1024 bytes. A 2,000,000-byte file
										// loads directly, while a 5,000,000-byte file is tried
										// from the cache only.
										if(fileSize <= 3145728) { //파일크기가 3M 이하일 경우
											imageBuilder = requestManager.load(items.get(position).getStoragePath()).apply(requestOptions);
											target = new CustomTarget<Drawable>() {
												@Override
												public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
													holder.mImageView.setImageDrawable(resource);
													attachPhotoView(holder.mImageView);
												}

												@Override
												public void onLoadCleared(@Nullable Drawable placeholder) {
												}
											};
										}
										else{
											// onlyRetrieveFromCache makes the load succeed only
											// when Glide already holds the image. On a miss,
											// onLoadFailed starts GlideImageLoader and shows the
											// download controls.
											imageBuilder = requestManager.asBitmap()
													.load(items.get(position).getStoragePath())
													.apply(requestOptions)
													.onlyRetrieveFromCache(true)
													.listener(new RequestListener<Bitmap>() {
														@Override
														public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
															new GlideImageLoader(holder.mDownloadProgressBar, holder.tvProgressSize, holder.tvProgressPercent)
																	.load(items.get(position));
															showDownloadProgress(fileSize, items.get(position).getStoragePath(), holder);
															// Returning false leaves the failure to Glide's
															// normal handling of the target.
															return false;
														}

														@Override
														public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
															return false;
														}
													});
											target = new CustomTarget<Bitmap>() {
												@Override
												public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
													// Unregisters the progress listener under the same
													// storage path that started the download.
													ProgressAppGlideModule.unregisterListener(items.get(position).getStoragePath());
													holder.mImageView.setImageBitmap(resource);
													attachPhotoView(holder.mImageView);
												}

												@Override
												public void onLoadCleared(@Nullable Drawable placeholder) {
												}
											};
										}
										imageBuilder.into(target);
									}

									@Override
									public void onLoadCleared(@Nullable Drawable placeholder) {
									}
								});
					}
					// Reached only for items that are not expired, after their loads have been
					// queued.
					container.addView(itemView, 0);
				}
			}catch (Exception e){
				ErrorUtils.reportException (e);
			}

			return itemView;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			try {
				// object is the view returned by instantiateItem.
				container.removeView((View) object);
			} catch (Exception e) {
				ErrorUtils.reportException (e);
			}

		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			// Each page's key object is its own view.
			return view == object;
		}
	}

	/**
	 * Saves the image at the single index passed to execute. The result is true when an error
	 * occurred.
	 */
	private class SaveToAlbum extends CoroutineAsync<Integer, Void, Boolean> {

		@Override
		public Object doInBackground(Integer[] positions, Continuation<? super Boolean> completion) {
			// positions[0] is the pager index that was current when the save was requested, so it
			// indexes fileList.
			return saveRemoteImage(fileList.get(positions[0]));
		}

		@Override
		public Object onPostExecute(@Nullable Boolean hadError, Continuation<? super Unit> completion) {
			// The alert is posted to the UI thread and skipped while the activity is finishing.
			if (hadError) {
				if(!isFinishing()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							DlgAlert.Error(ProjectPictureView.this, "오류가 발생하였습니다");
						}
					});
				}
			}
			return null;
		}

		@Override
		public Object onPreExecute(Continuation<? super Unit> completion) {
			return null;
		}

		// 선택한 이미지를 로컬저장소에 저장
		private boolean saveRemoteImage(ProjectFileData image) {
			// Stays true unless the whole copy and the closing of the streams finish without an
			// exception.
			boolean isError = true;
			try {
				String url = image.getStoragePath();
				// The extension is the text after the last dot of the last path segment:
				// ".../photo.jpg" gives "jpg". A last segment without a dot makes the whole
				// segment the extension, because -1 + 1 is 0.
				String lastSegment = url.substring(url.lastIndexOf("/") + 1);
				// The extension is the text after the last dot of the last path segment, so
				// ".../photo.jpg" gives "jpg". A last segment with no dot becomes the whole
				// extension, because -1 + 1 is 0.
				String ext = lastSegment.substring(lastSegment.lastIndexOf(".") + 1);
				InputStream bis = new URL (url).openStream();
				if (bis != null) {
					// The file is named from the current time followed by the extension.
					String  targetFileName  =  Convert.ComDate.getCurrentTime() + "." + ext;
					String targetPath = null;
					FileOutputStream fos = null;
					try {
						// Before Android Q the file is written under Conf.downloadPath in public
						// storage. From Q on it goes through MediaStore, so targetPath stays null.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
							File custom_dir = null;
							String baseDir = Conf.downloadPath;
							Environment.getExternalStoragePublicDirectory(baseDir).mkdirs();
							custom_dir = Environment.getExternalStoragePublicDirectory(baseDir);
							targetPath = custom_dir.getAbsolutePath() + "/" + targetFileName;
							File targetFile = new File (targetPath);

							fos = new FileOutputStream ( targetFile );
							byte[] buffer = new byte[ 1024 ];
							int nRead;
							// Copies 1024 bytes at a time until read returns -1.
							while ((nRead = bis.read(buffer, 0, 1024)) >= 0) {
								fos.write(buffer, 0, nRead);
							}
						} else {
							saveToMediaStore(bis, targetFileName);
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								UIUtils.CollaboToast.makeText(ProjectPictureView.this, getString(R.string.text_save_to_picture), Toast.LENGTH_SHORT)
										.show();
							}
						});
					} finally {
						// Only the file written before Android Q gets a media-scan broadcast,
						// which lets gallery apps find it.
						if (targetPath != null) {
							sendBroadcast(
									new Intent(
											Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
											Uri.fromFile(new File (targetPath))
									)
							);

						}
						// The input stream is closed on both branches, even when the copy failed.
						bis.close();
						if (fos != null) {
							fos.close();
						}
					}
					isError = false;
				}
			} catch (Exception e) {
				// Any exception, including one raised while closing a stream, leaves isError true.
				ErrorUtils.reportException (e);
			}
			return isError;
		}

		/**
		 * Inserts an image row named fileName under Pictures/FLOW/ and copies the stream into it.
		 * The row is deleted when the copy fails, and afterwards the same values are applied once
		 * more.
		 */
		@RequiresApi(api = Build.VERSION_CODES.Q)
		private void saveToMediaStore(InputStream bis, String fileName) throws IOException {
			ContentResolver resolver = getContentResolver();
			ContentValues values = new ContentValues();
			//파일이름, 위치 저장
			values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);  //파일이름
			values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/FLOW/"); //path

			// content://media/external/images/media/URI 생성
			Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			OutputStream stream = resolver.openOutputStream(imageUri);

			boolean written = false;
			try {
				byte[] buffer = new byte[1024];
				int nRead;
				while ((nRead = bis.read(buffer, 0, 1024)) >= 0) {
					stream.write(buffer, 0, nRead);
				}
				written = true;
			} finally {
				stream.close();
				// Deleting after a failed copy keeps a partly written image out of the media
				// store.
				if (!written) {
					resolver.delete(imageUri, null, null);
				}
			}
			resolver.update(imageUri, values, null, null);
		}
	}


	//프로젝트 이미지 리스트를 업데이트할 리스너 설정
	private class CustomRequestProjectPictureListUpateListner implements RequestProjectPictureListUpdateListener{
		/**
		 * Ignores list and reloads the selection from collabo. Because fileList is the adapter's
		 * own list, setItems in effect only triggers a rebuild of the pages.
		 */
		@Override
		public void onProjectPictureListUpdate(ArrayList<ProjectFileData> list) {
			//전체리스트 클리어후 다시 업데이트
			fileList.clear();
			fileList.addAll(collabo.getSelectedFiles());
			//프로젝트 이미지 리스트 업데이트
			imagePagerAdapter.setItems(fileList);
		}
	}
}
