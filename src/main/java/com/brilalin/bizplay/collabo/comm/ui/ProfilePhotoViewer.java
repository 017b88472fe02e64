/*
 * Shows one profile image full screen with pinch zoom, given as a string extra on the launching
 * intent. Glide loads the image into the image view. Only when a load succeeds does a
 * PhotoViewAttacher take over that view, adding zoom up to 12x and tap handling that shows or
 * hides the top bar. Rotating the screen also shows the bar in portrait and hides it in landscape.
 * The close button goes through the back-pressed dispatcher, so closing and the back key follow
 * the same path.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilalin.bizplay.collabo.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ProfilePhotoViewer extends BaseActivity {

	@BindView(R.id.ivUserPhoto)
	ImageView ivUserPhoto;

	@BindView(R.id.topMenuBar)
	RelativeLayout topMenuBar;

	@BindView(R.id.btnClose)
	Button btnClose;

	private PhotoViewAttacher photoViewAttacher;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_photo_viewer);
		ButterKnife.bind(this);
		// Opaque black status bar drawn by the window
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(Color.BLACK);
		initialize();
		// Registering with this activity as lifecycle owner ties the callback to the activity's
		// lifecycle, so it runs only while the activity is started.
		getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
	}

	@Override
	protected void handleBackPressed() {
		super.handleBackPressed();
		dispatchBackPressed();
	}

	private void initialize() {
		// A missing or empty extra skips loading entirely, so no attacher is created and taps
		// never toggle the bar.
		String profile_picture = getIntent().getStringExtra("PRFL_PHTG");
		if (!TextUtils.isEmpty(profile_picture)) {
			Glide.with(this)
					.load(profile_picture)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
						{
							// Returning false lets Glide carry on with its default failure
							// handling on the target; no attacher is made on failure.
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource)
						{
							// The attacher is built here, after a successful load, so zoom and tap
							// handling exist only when there is an image to act on.
							photoViewAttacher = new PhotoViewAttacher(ivUserPhoto);
							photoViewAttacher.setMaximumScale(12);
							// The same toggle is wired to both tap callbacks, so the bar responds
							// to whichever one the attacher reports for a tap.
							photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
								@Override
								public void onPhotoTap(View view, float x, float y) {
									if (topMenuBar.getVisibility() == View.VISIBLE) {
										topMenuBar.setVisibility(View.GONE);
									} else {
										topMenuBar.setVisibility(View.VISIBLE);
									}
								}
							});

							photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
								@Override
								public void onViewTap(View view, float x, float y) {
									if (topMenuBar.getVisibility() == View.VISIBLE) {
										topMenuBar.setVisibility(View.GONE);
									} else {
										topMenuBar.setVisibility(View.VISIBLE);
									}

								}
							});
							// False means the listener has not consumed the result, so Glide still
							// delivers the drawable into ivUserPhoto; true would leave the view
							// empty.
							return false;
						}
					})
					.into(ivUserPhoto);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Orientations other than portrait and landscape leave the bar's visibility unchanged.
		switch (newConfig.orientation)
		{
			case Configuration.ORIENTATION_PORTRAIT:
				topMenuBar.setVisibility(View.VISIBLE);
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				topMenuBar.setVisibility(View.GONE);
				break;
		}
	}

	@OnClick(R.id.btnClose)
	public void viewOnClick(View v) {
		switch (v.getId()) {
			case R.id.btnClose:
				// Going through the dispatcher runs any registered back callbacks, so the close
				// button behaves exactly like the back key.
				getOnBackPressedDispatcher().onBackPressed();
				break;
		}
	}
}
