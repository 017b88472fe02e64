/*
 * Shows two image choices, private and team, for picking a sign-up type. ButterKnife binds both
 * images in onCreateView and routes their touch and click events here. onViewCreated captures the
 * host activity. A touch highlights the touched image; a click forwards the choice to the host,
 * resets both images to the unselected colour and logs an analytics event. The host must be a
 * SelectSignTypeActivity, or the cast in onClick throws.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;

/**
 * @profile
 * <pre>
 *   회원가입 유형 선택 프래그먼트
 * </pre>
 */
public class SelectSignTypeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * The bound fields are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.iv_Private)
    ImageView iv_Private;
    @BindView(R.id.iv_Team)
    ImageView iv_Team;

    /**
     * The host activity is null until onViewCreated has run.
     */
    private Activity activity;
    private View fragmentView;

    @OnClick({R.id.iv_Private, R.id.iv_Team})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_Private:
                ((SelectSignTypeActivity)activity).onPrivateTypeClick();
                // After forwarding the choice, both images go back to the unselected colour,
                // undoing the highlight set in onTouch.
                iv_Private.setImageResource(R.color.select_type_circle_frame_not_select_color);
                iv_Team.setImageResource(R.color.select_type_circle_frame_not_select_color);
                GAUtils.logEvent(activity, "SIGNUP click_person");

                break;
            case R.id.iv_Team:
                ((SelectSignTypeActivity)activity).onTeamTypeClick();
                iv_Private.setImageResource(R.color.select_type_circle_frame_not_select_color);
                iv_Team.setImageResource(R.color.select_type_circle_frame_not_select_color);
                GAUtils.logEvent(activity, "SIGNUP click_team");

                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.select_sign_type_fragment, container, false);
        // Binding assigns iv_Private and iv_Team and attaches the click and touch listeners to
        // them.
        ButterKnife.bind(this,fragmentView);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            activity = getActivity();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }

    }

    @OnTouch({R.id.iv_Private, R.id.iv_Team})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs for every touch event, including down, move and up, so the highlight is set
        // again on each one.
        switch (v.getId()) {
            case R.id.iv_Private:
                iv_Private.setImageResource(R.color.select_type_circle_frame_select_color);
                iv_Team.setImageResource(R.color.select_type_circle_frame_not_select_color);
                break;
            case R.id.iv_Team:
                iv_Private.setImageResource(R.color.select_type_circle_frame_not_select_color);
                iv_Team.setImageResource(R.color.select_type_circle_frame_select_color);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still detects the tap and
        // onClick runs afterwards.
        return false;
    }
}
