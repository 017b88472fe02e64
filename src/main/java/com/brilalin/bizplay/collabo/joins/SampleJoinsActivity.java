/*
 * Shows a fixed sample screen chosen by the launch intent's TYPE extra. Each known type sets a
 * toolbar title and a full background image in fl_Image.
 */
package com.brilalin.bizplay.collabo.joins;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

public class SampleJoinsActivity extends BaseActivity {

    @BindView(R.id.tb_sample_joins)               Toolbar tb_sample_joins;
    @BindView(R.id.iv_TopLeft)                   ImageView iv_TopLeft ;
    @BindView(R.id.rl_BottomMenuBar)          RelativeLayout rl_BottomMenuBar ;
    @BindView(R.id.fl_Image)                   FrameLayout fl_Image;

    /**
     * onCreate overwrites this with the TYPE extra, so the checks below never see the empty
     * default.
     */
    private String sampleType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_joins_activity);
        ButterKnife.bind(this);

        // Expects a TYPE string in the launch intent. Values other than MAIL, APPROVAL and
        // MEETING_ROOM leave the title and image as the layout sets them.
        sampleType = getIntent().getStringExtra("TYPE");

        setSupportActionBar(tb_sample_joins);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Only MAIL shows the top-left icon and the bottom bar and leaves the up arrow off; the
        // other two types show the up arrow instead.
        if(sampleType.equals("MAIL")){
            getSupportActionBar().setTitle("메일");
            fl_Image.setBackgroundResource(R.drawable.sample_joins_mail);
            rl_BottomMenuBar.setVisibility(View.VISIBLE);
            iv_TopLeft.setVisibility(View.VISIBLE);
        }
        else if(sampleType.equals("APPROVAL")){
            getSupportActionBar().setTitle("전자결제");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            fl_Image.setBackgroundResource(R.drawable.sample_approval);
        }
        else if(sampleType.equals("MEETING_ROOM")){
            getSupportActionBar().setTitle("회의실 예약");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            fl_Image.setBackgroundResource(R.drawable.sample_meetingroom);
        }
    }
}
