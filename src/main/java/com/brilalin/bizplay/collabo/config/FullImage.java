/*
 * Shows the user's stored profile photo full screen in a zoomable PhotoView, loaded by Glide from
 * the address kept in BizPref; the close button finishes the activity.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class FullImage extends BaseActivity implements View.OnClickListener {



    @Override
    public void onClick(View v) {

        // Other clicks are ignored.
        if(v.getId() == R.id.iv_btn_close) {

            finish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_size_image);

        PhotoView photoView = findViewById(R.id.iv_photo);

        String strProfilePhoto = BizPref.Config.getProfilePhoto(this);
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk for
        // later loads.
        Glide.with(this).load(strProfilePhoto).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);

        findViewById(R.id.iv_btn_close).setOnClickListener(this);

    }


}
