/*
 * Shows a task status picker, highlights the status the caller passed in, and returns the picked
 * status code. A click puts the code into the launching Intent under the class's simple name, sets
 * RESULT_OK and finishes, then logs an analytics event chosen by whether the TYPE extra was
 * "TASK_WRITE". The codes are "0" request, "1" progress, "2" complete, "3" hold and "4" feedback;
 * the back row returns an empty string with RESULT_OK.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.databinding.TaskStatusSelectActivityBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * 업무
 */

public class TaskStatusSelectActivity extends BaseActivity {

    private TaskStatusSelectActivityBinding mBinding;

	/**
	 * Echoes the caller's own Intent back, so its extras return along with the status.
	 */
	private void selectStatusAndFinish(String pValue) {
		PrintLog.printSingleLog("sds","selectStatusAndFinish // status >> "+pValue);
		Intent intent = getIntent();
		intent.putExtra(TaskStatusSelectActivity.class.getSimpleName(), pValue);
		setResult(RESULT_OK,intent);
		finish();
	}

	private void bindViews(){
		try {
			// Read once before the views are bound; every click handler below uses it to choose
			// between the task-write and post-detail event sets.
			boolean isTaskWriteAct = getIntent().getStringExtra("TYPE").equals("TASK_WRITE");

			mBinding = DataBindingUtil.setContentView(this, R.layout.task_status_select_activity);

			mBinding.backLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectStatusAndFinish("");
				}
			});
			mBinding.statusRequestLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// finish() only schedules the close, so the analytics call after it still runs
					// in this handler.
					selectStatusAndFinish("0");
					if(isTaskWriteAct) {
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.statusReqEvent);
					}else{
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.taskStatusReqEvent);
					}
				}
			});
			mBinding.statusProgressLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectStatusAndFinish("1");
					if(isTaskWriteAct) {
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.statusProgressEvent);
					}else{
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.taskStatusProgressEvent);
					}
				}
			});
			mBinding.statusFeedbackLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Feedback maps to "4" rather than the next number after progress; the
					// highlight switch below uses the same mapping, so the two must change
					// together.
					selectStatusAndFinish("4");
					if(isTaskWriteAct) {
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.statusFeedbackEvent);
					}else{
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.taskStatusFeedbackEvent);
					}
				}
			});
			mBinding.statusCompleteLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectStatusAndFinish("2");
					if(isTaskWriteAct) {
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.statusDoneEvent);
					}else{
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.taskStatusDoneEvent);
					}
				}
			});
			mBinding.statusHoldLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectStatusAndFinish("3");
					if(isTaskWriteAct) {
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.statusHoldEvent);
					}else{
						GAUtils.logEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.taskStatusHoldEvent);
					}
				}
			});

			// Highlights the row for the status the caller passed under the same key used for the
			// result; an unknown code matches no case and leaves every row unhighlighted.
			if( getIntent().hasExtra(TaskStatusSelectActivity.class.getSimpleName()) ){
				String pStatus = getIntent().getStringExtra(TaskStatusSelectActivity.class.getSimpleName());
				PrintLog.printSingleLog("sds","TaskStatusSelectActivity // status >> "+pStatus);
				LinearLayout selectedLayout = null;

				switch (pStatus){
					case "0":
						selectedLayout = mBinding.statusRequestLayout;
						break;
					case "1":
						selectedLayout = mBinding.statusProgressLayout;
						break;
					case "2":
						selectedLayout = mBinding.statusCompleteLayout;
						break;
					case "3":
						selectedLayout = mBinding.statusHoldLayout;
						break;
					case "4":
						selectedLayout = mBinding.statusFeedbackLayout;
						break;
				}
				if(selectedLayout == null) return;

				selectedLayout.setBackgroundResource(R.color.task_tab_on_color);
			}
		} catch (Exception e) {
			// Any failure while reading extras or binding ends up here, and the screen keeps only
			// the listeners and highlight that were set before it.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bindViews();
	}
}
