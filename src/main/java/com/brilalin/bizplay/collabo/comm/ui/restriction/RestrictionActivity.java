package com.brilalin.bizplay.collabo.comm.ui.restriction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * Tells that a feature is not available on the current plan: RESTRICTION_IMAGE (drawable id),
 * RESTRICTION_NAME and RESTRICTION_DESCRIPTION (text, may be styled). The close button finishes it.
 */
public class RestrictionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restriction_activity);

        int image = getIntent().getIntExtra("RESTRICTION_IMAGE", 0);
        if (image != 0) {
            ((ImageView) findViewById(R.id.iv_restriction_image)).setImageResource(image);
        }
        ((TextView) findViewById(R.id.tv_restriction_name)).setText(getIntent().getStringExtra("RESTRICTION_NAME"));
        ((TextView) findViewById(R.id.tv_restriction_description)).setText(getIntent().getCharSequenceExtra("RESTRICTION_DESCRIPTION"));
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_btn_close) {
            finish();
        }
    }
}
