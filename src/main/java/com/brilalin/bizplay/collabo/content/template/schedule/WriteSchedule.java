/*
 * Hosts the screen for writing or editing a schedule. onCreate places either a first-use calendar
 * intro fragment or the schedule form fragment into R.id.containerSchedule. deliverPlace and
 * onBackPressed find that form again by the tag "WriteScheduleFragment", which must match the tag
 * used in onCreate. deliverPlace forwards a chosen place to the form, and onBackPressed asks
 * before leaving when the form reports unsaved input.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.location.places.Place;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class WriteSchedule extends BaseActivity {

    /**
     * 장소 입력 시 Activity 에 결과 전달<br/>
     * {@link WriteScheduleFragment}
     */
    public void deliverPlace(Place place, String secondName) {
        // If no form is attached, for example while the intro fragment is shown, the lookup yields
        // null and the call throws. The catch then shows an error dialog instead of letting the
        // activity crash.
        try{
            WriteScheduleFragment fragment = (WriteScheduleFragment) getSupportFragmentManager().findFragmentByTag("WriteScheduleFragment");
            fragment.onPlaceSelected(place, secondName);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 백버튼 이벤트 대체 메소드
     */
    @Override
    public void onBackPressed() {
        WriteScheduleFragment form = (WriteScheduleFragment) getSupportFragmentManager()
                .findFragmentByTag("WriteScheduleFragment");
        // With no form, or nothing unsaved, the default back handling runs. Otherwise the positive
        // "stay" button has no callback and only closes the dialog, while the negative "exit"
        // button finishes the activity.
        if (form != null && form.hasUnsavedInput()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.menu_notification)
                    .content(R.string.write_cancel_comfirm_message)
                    .positiveText(R.string.text_stay)
                    .positiveColor(getResources().getColor(R.color.colorPrimaryText))
                    .negativeText(R.string.text_exit)
                    .negativeColor(getResources().getColor(R.color.colorPrimaryText))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.content_write_schedule);


        Intent intent = getIntent();
        // A missing extra keyed by PostViewItem's simple class name marks a new schedule, and its
        // presence marks an edit.
        boolean isNew = !intent.hasExtra(PostViewItem.class.getSimpleName());
        if (!isNew) {
            // 일정 수정일 때, 키보드 자동 접기
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        FragmentTransaction fragmentTransaction;
        // 일정 기능 처음 사용
        if (isNew
                && "N".equals(BizPref.Tutorial.getNextDonotShowAtWriteSchedule(this))) {
            // The intro is used only for new schedules whose tutorial preference reads "N". Edits
            // always open the form directly.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_up_show, R.anim.slide_down_hide, R.anim.slide_bottom_up, R.anim.slide_down_hide);
            fragmentTransaction.add(R.id.containerSchedule, new AboutCalendarFragment(), "AboutCalendarFragment");
        } else {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.containerSchedule, new WriteScheduleFragment(), "WriteScheduleFragment");
        }

		// After recreation the fragment manager restores the earlier fragment itself, so
		// committing again would add a second copy. In that case the transaction is built but
		// never committed.
		if (savedInstanceState == null) {
			fragmentTransaction.commit();
		}

        // Log Event
        GAUtils.logUnusedEvent(this,GAEventsConstants.SCHED_WRITE.screenName);
	}

	@Override
	protected void onStart() {
		super.onStart();

		checkLockScreen();

	}
}
