/*
 * Lets the user edit a task list filter (sort order, five status toggles, five priority toggles, a
 * start-date choice and an end-date choice) and returns it to the caller. The COLABO_SRNO extra
 * picks which stored set is used: BizPref.AllFilter when it is empty or missing,
 * BizPref.ProjectFilter otherwise. onCreate loads the stored values into the String fields and
 * refreshViews styles every row from them. Each tap changes one field and restyles the affected
 * rows. Apply saves the fields first, then rebuilds comma-separated codes from the saved
 * preferences, because the build methods read preferences, not fields.
 */
package com.brilalin.bizplay.collabo.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class TaskFilterActivity extends BaseActivity {


	/**
	 * Each option is a RelativeLayout row bound together with the TextView inside it; the styling
	 * helpers always take the pair so that background, text colour and weight change together.
	 */
	@BindView(R.id.tb_filter)
	Toolbar tb_filter;

	@BindView(R.id.tv_sort_stts)
	TextView tv_sort_stts;

	@BindView(R.id.tv_sort_recent)
	TextView tv_sort_recent;

	@BindView(R.id.tv_sort_end)
	TextView tv_sort_end;

	@BindView(R.id.tv_sort_priority)
	TextView tv_sort_priority;

	@BindView(R.id.rl_sort_stts)
	RelativeLayout rl_sort_stts;

	@BindView(R.id.rl_sort_recent)
	RelativeLayout rl_sort_recent;

	@BindView(R.id.rl_sort_end)
	RelativeLayout rl_sort_end;

	@BindView(R.id.rl_sort_priority)
	RelativeLayout rl_sort_priority;

	@BindView(R.id.tv_stts_request)
	TextView tv_stts_request;

	@BindView(R.id.rl_stts_request)
	RelativeLayout rl_stts_request;

	@BindView(R.id.tv_stts_progress)
	TextView tv_stts_progress;

	@BindView(R.id.rl_stts_progress)
	RelativeLayout rl_stts_progress;

	@BindView(R.id.tv_stts_feedback)
	TextView tv_stts_feedback;

	@BindView(R.id.rl_stts_feedback)
	RelativeLayout rl_stts_feedback;

	@BindView(R.id.tv_stts_complete)
	TextView tv_stts_complete;

	@BindView(R.id.rl_stts_complete)
	RelativeLayout rl_stts_complete;

	@BindView(R.id.tv_stts_hold)
	TextView tv_stts_hold;

	@BindView(R.id.rl_stts_hold)
	RelativeLayout rl_stts_hold;

	@BindView(R.id.tv_priority_urgency)
	TextView tv_priority_urgency;

	@BindView(R.id.rl_priority_urgency)
	RelativeLayout rl_priority_urgency;

	@BindView(R.id.tv_priority_high)
	TextView tv_priority_high;

	@BindView(R.id.rl_priority_high)
	RelativeLayout rl_priority_high;

	@BindView(R.id.tv_priority_normal)
	TextView tv_priority_normal;

	@BindView(R.id.rl_priority_normal)
	RelativeLayout rl_priority_normal;

	@BindView(R.id.tv_priority_low)
	TextView tv_priority_low;

	@BindView(R.id.rl_priority_low)
	RelativeLayout rl_priority_low;

	@BindView(R.id.tv_priority_none)
	TextView tv_priority_none;

	@BindView(R.id.rl_priority_none)
	RelativeLayout rl_priority_none;

	@BindView(R.id.tv_start_all)
	TextView tv_start_all;

	@BindView(R.id.rl_start_all)
	RelativeLayout rl_start_all;

	@BindView(R.id.tv_start_today)
	TextView tv_start_today;

	@BindView(R.id.rl_start_today)
	RelativeLayout rl_start_today;

	@BindView(R.id.tv_start_tomorrow)
	TextView tv_start_tomorrow;

	@BindView(R.id.rl_start_tomorrow)
	RelativeLayout rl_start_tomorrow;

	@BindView(R.id.tv_start_month)
	TextView tv_start_month;

	@BindView(R.id.rl_start_month)
	RelativeLayout rl_start_month;

	@BindView(R.id.tv_start_empty)
	TextView tv_start_empty;

	@BindView(R.id.rl_start_empty)
	RelativeLayout rl_start_empty;

	@BindView(R.id.tv_end_all)
	TextView tv_end_all;

	@BindView(R.id.rl_end_all)
	RelativeLayout rl_end_all;

	@BindView(R.id.tv_end_today)
	TextView tv_end_today;

	@BindView(R.id.rl_end_today)
	RelativeLayout rl_end_today;

	@BindView(R.id.tv_end_tomorrow)
	TextView tv_end_tomorrow;

	@BindView(R.id.rl_end_tomorrow)
	RelativeLayout rl_end_tomorrow;

	@BindView(R.id.tv_end_month)
	TextView tv_end_month;

	@BindView(R.id.rl_end_month)
	RelativeLayout rl_end_month;

	@BindView(R.id.tv_end_empty)
	TextView tv_end_empty;

	@BindView(R.id.rl_end_empty)
	RelativeLayout rl_end_empty;

	/**
	 * Resets every field to the defaults and restyles the rows; nothing is written to preferences
	 * until the apply row is tapped.
	 */
	@BindView(R.id.rl_filter_init)
	RelativeLayout rl_filter_init;

	/**
	 * Saves the fields, packs them into an Extra_TaskFilter bundle and finishes with RESULT_OK.
	 */
	@BindView(R.id.rl_filter_apply)
	RelativeLayout rl_filter_apply;


	/**
	 * Holds "STTS", "RGSN_DT", "END_DT" or "PRIORITY", as set by the four sortBy methods;
	 * refreshViews treats any other value as "PRIORITY".
	 */
	private String sortType; //정렬 방식

	/**
	 * Each status flag is the string "Y" or "N" and is compared with equals, so it must be loaded
	 * before any view code runs; toggleStatus keeps at least one of the five at "Y".
	 */
	private String requestStatusOn; //요청
	private String progressStatusOn; //진행
	private String feedbackStatusOn; //의견
	private String completeStatusOn; //완료
	private String holdStatusOn; //보류

	/**
	 * Priority flags follow the same "Y"/"N" rule, and togglePriority keeps at least one of these
	 * five at "Y".
	 */
	private String urgencyPriorityOn; //긴급
	private String highPriorityOn; //높음
	private String normalPriorityOn; //보통
	private String lowPriorityOn; //낮음
	private String nonePriorityOn; //없음

	/**
	 * Start and end filters hold "0" to "4", one per segment from left to right; "0" is the first
	 * segment, and tapping a selected segment other than the first returns to "0".
	 */
	private String startDateFilter; //시작날짜
	private String endDateFilter; //종료날짜

	/**
	 * Set by load and reset, but only the value recomputed in the save methods is ever written
	 * back.
	 */
	private String filterChanged; //필터 변경 여부
	/**
	 * Chosen once in onCreate; it selects both the preference set and whether TASK_MAIN or
	 * DETAIL_TASK events are logged on every tap.
	 */
	private boolean mainTask; //메인테스크 and 프로젝트테스크


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_filter_activity);
		// Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
		// layout; the bound fields would be null otherwise.
		ButterKnife.bind(this);

		// TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one both
		// mean the AllFilter set.
		mainTask = isBlank(getIntent().getStringExtra("COLABO_SRNO"));//메인 테스크인지 체크

		//setup  toolbar
		setSupportActionBar(tb_filter);
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar can return null, so the up arrow and title are set only when an
		// action bar exists.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.text_task_collect_filter_setting);
		}

		//업무 모아보기 - 전업무는 전업무 필터 정보를 읽어옴
		if (mainTask) {
			// Loading must come before refreshViews, which calls equals on every field and would
			// throw on a null field.
			loadAllFilter();
		}
		//업무 모아보기 - 프로젝트 업무보기 프로젝트 필터 정보 읽어옴
		else {
			loadProjectFilter();
		}
		//필터 적용
		refreshViews();
	}

	/**
	 * Only the up arrow is handled here, and it just records RESULT_CANCELED; the call to super
	 * still runs for every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			default:
				break;
			case android.R.id.home:
				// A cancelled result carries no filter, so the caller keeps its previous filter,
				// and any edits on this screen are not saved.
				setResult(Activity.RESULT_CANCELED);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs BaseActivity's checkLockScreen each time the activity becomes visible again, not
		// only on first creation.
		checkLockScreen();
	}

	/**
	 * One handler serves every tappable row. Each case first logs the matching GAEventsConstants
	 * event for the current mode and then changes a single part of the filter.
	 */
	@OnClick({R.id.rl_filter_init, R.id.rl_filter_apply,
			R.id.rl_sort_stts, R.id.rl_sort_recent, R.id.rl_sort_end, R.id.rl_sort_priority,
			R.id.rl_stts_request, R.id.rl_stts_progress, R.id.rl_stts_feedback, R.id.rl_stts_complete, R.id.rl_stts_hold,
			R.id.rl_priority_urgency, R.id.rl_priority_high, R.id.rl_priority_normal, R.id.rl_priority_low, R.id.rl_priority_none,
			R.id.rl_start_all, R.id.rl_start_today, R.id.rl_start_tomorrow, R.id.rl_start_month, R.id.rl_start_empty,
			R.id.rl_end_all, R.id.rl_end_today, R.id.rl_end_tomorrow, R.id.rl_end_month, R.id.rl_end_empty})
	protected void onViewClick(View v) {
		switch (v.getId()) {

			//초기화 버튼
			case R.id.rl_filter_init: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.initEvent  : GAEventsConstants.DETAIL_TASK.initEvent);
				// Reset restores the fields and refreshViews repaints all rows from them; leaving
				// through the up arrow afterwards keeps the old stored filter.
				resetFilter();
				refreshViews();
				break;
			}
			//필터 적용
			case R.id.rl_filter_apply: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.confirmEvent : GAEventsConstants.DETAIL_TASK.confirmEvent);
				Intent returnIntent = new Intent();
				//Bundle녀석에 필터 내용을 들어갈 수 있게 처리하는 부분
				Extra_TaskFilter extra_taskFilter = new Extra_TaskFilter(this);
				//업무 모아보기
				if (mainTask) {
					// The save must come first: buildAllStatusFilter and buildAllPriorityFilter
					// read BizPref.AllFilter, not the fields, so calling them before saving would
					// send the previously stored selection.
					saveAllFilter(); //해당 필터의 내용을 저장
					// Sort, start and end values are read back from the preferences just written,
					// so they equal the current field values.
					extra_taskFilter.param.setFilterOrderType(BizPref.AllFilter.getFilterOrderType(this));//소팅 정보
					extra_taskFilter.param.setFilterStatus(buildAllStatusFilter());//진행 상황 정보
					extra_taskFilter.param.setFilterPriority(buildAllPriorityFilter());//중요도 정보
					extra_taskFilter.param.setFilterStart(BizPref.AllFilter.getFilterStart(this));//시작일자정보
					extra_taskFilter.param.setFilterEnd(BizPref.AllFilter.getFilterEnd(this));//종료일자정보
				}
				//프로젝트 업무보기
				else {
					// Same order as the main branch, but using BizPref.ProjectFilter, which keeps
					// the project filter separate from the main one.
					saveProjectFilter(); //해당 필터의 내용을 저장
					extra_taskFilter.param.setFilterOrderType(BizPref.ProjectFilter.getFilterOrderType(this));//소팅 정보
					extra_taskFilter.param.setFilterStatus(buildProjectStatusFilter());//진행 상황 정보
					extra_taskFilter.param.setFilterPriority(buildProjectPriorityFilter());//중요도 정보
					extra_taskFilter.param.setFilterStart(BizPref.ProjectFilter.getFilterStart(this));//시작일자정보
					extra_taskFilter.param.setFilterEnd(BizPref.ProjectFilter.getFilterEnd(this));//종료일자정보
				}
				returnIntent.putExtras(extra_taskFilter.getBundle());

				// The result intent carries the Extra_TaskFilter bundle, and finish() returns it
				// to the caller right away.
				setResult(Activity.RESULT_OK,returnIntent);
				finish();
				break;
			}
			case R.id.rl_sort_stts: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.orderByStatusEvent : GAEventsConstants.DETAIL_TASK.orderByStatusEvent);
				// Tapping the status sort or the register-date sort again keeps it selected; only
				// the end-date and priority sorts toggle back.
				sortByStatus();
				break;
			}
			case R.id.rl_sort_recent: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.orderByRegDateEvent : GAEventsConstants.DETAIL_TASK.orderByRegDateEvent);
				sortByRegisterDate();
				break;
			}
			case R.id.rl_sort_end: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.orderByEndDateEvent : GAEventsConstants.DETAIL_TASK.orderByEndDateEvent);
				// Tapping end-date sort while it is already active falls back to "RGSN_DT"; from
				// any other sort it selects "END_DT".
				if (!sortType.equals("END_DT")) {
					sortByEndDate();
				} else {
					//이미 선택된 정렬을 다시 누르면 등록일 정렬로 돌아감
					sortByRegisterDate();
				}
				break;
			}
			case R.id.rl_sort_priority: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.orderByPriorityEvent  : GAEventsConstants.DETAIL_TASK.orderByPriorityEvent);
				// Same toggle as end-date: a second tap on the priority sort selects "RGSN_DT".
				if (!sortType.equals("PRIORITY")) {
					sortByPriority();
				} else {
					//이미 선택된 정렬을 다시 누르면 등록일 정렬로 돌아감
					sortByRegisterDate();
				}
				break;
			}
			case R.id.rl_stts_request: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.statusReqEvent : GAEventsConstants.DETAIL_TASK.statusReqEvent);
				// The flag is flipped first so that toggleStatus, via noStatusChecked, sees the
				// would-be state. Trace: only request is "Y"; a tap sets it to "N", all five are
				// "N", toggleStatus returns true without restyling, and the flag is forced back to
				// "Y", so the row stays on.
				requestStatusOn = requestStatusOn.equals("Y") ? "N" : "Y";
				// When toggleStatus returns false, the row has already been restyled and the
				// flipped value is kept.
				requestStatusOn = !toggleStatus(requestStatusOn,rl_stts_request, tv_stts_request) ? requestStatusOn : "Y";
				break;
			}
			case R.id.rl_stts_progress: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.statusProcessEvent : GAEventsConstants.DETAIL_TASK.statusProcessEvent);
				// Same flip-then-check pattern as the request status; the progress row refuses to
				// turn off when it is the last status still on.
				progressStatusOn = progressStatusOn.equals("Y") ? "N" : "Y";
				progressStatusOn = !toggleStatus(progressStatusOn,rl_stts_progress, tv_stts_progress) ? progressStatusOn : "Y";
				break;
			}
			case R.id.rl_stts_feedback: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.statusFeedbackEvent : GAEventsConstants.DETAIL_TASK.statusFeedbackEvent);
				feedbackStatusOn = feedbackStatusOn.equals("Y") ? "N" : "Y";
				feedbackStatusOn = !toggleStatus(feedbackStatusOn,rl_stts_feedback, tv_stts_feedback) ? feedbackStatusOn : "Y";
				break;
			}
			case R.id.rl_stts_complete: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.statusDoneEvent : GAEventsConstants.DETAIL_TASK.statusDoneEvent);
				completeStatusOn = completeStatusOn.equals("Y") ? "N" : "Y";
				completeStatusOn = !toggleStatus(completeStatusOn,rl_stts_complete, tv_stts_complete) ? completeStatusOn : "Y";
				break;
			}
			case R.id.rl_stts_hold: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.statusHoldEvent : GAEventsConstants.DETAIL_TASK.statusHoldEvent);
				holdStatusOn = holdStatusOn.equals("Y") ? "N" : "Y";
				holdStatusOn = !toggleStatus(holdStatusOn,rl_stts_hold, tv_stts_hold) ? holdStatusOn : "Y";
				break;
			}
			case R.id.rl_priority_urgency: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.priorityUrgentEvent : GAEventsConstants.DETAIL_TASK.priorityUrgentEvent);
				urgencyPriorityOn = urgencyPriorityOn.equals("Y") ? "N" : "Y";
				// Priority rows use the same flip-then-check pattern through togglePriority, so
				// the last priority left on cannot be switched off.
				urgencyPriorityOn = !togglePriority(urgencyPriorityOn,rl_priority_urgency, tv_priority_urgency) ? urgencyPriorityOn : "Y";
				break;
			}
			case R.id.rl_priority_high: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.priorityHighEvent : GAEventsConstants.DETAIL_TASK.priorityHighEvent);
				highPriorityOn = highPriorityOn.equals("Y") ? "N" : "Y";
				highPriorityOn = !togglePriority(highPriorityOn,rl_priority_high, tv_priority_high) ? highPriorityOn : "Y";
				break;
			}
			case R.id.rl_priority_normal: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.priorityNormalEvent : GAEventsConstants.DETAIL_TASK.priorityNormalEvent);
				normalPriorityOn = normalPriorityOn.equals("Y") ? "N" : "Y";
				normalPriorityOn = !togglePriority(normalPriorityOn,rl_priority_normal, tv_priority_normal) ? normalPriorityOn : "Y";
				break;
			}
			case R.id.rl_priority_low: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.priorityLowEvent : GAEventsConstants.DETAIL_TASK.priorityLowEvent);
				lowPriorityOn = lowPriorityOn.equals("Y") ? "N" : "Y";
				lowPriorityOn = !togglePriority(lowPriorityOn,rl_priority_low, tv_priority_low) ? lowPriorityOn : "Y";
				break;
			}
			case R.id.rl_priority_none: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.priorityNoneEvent : GAEventsConstants.DETAIL_TASK.priorityNoneEvent);
				nonePriorityOn = nonePriorityOn.equals("Y") ? "N" : "Y";
				nonePriorityOn = !togglePriority(nonePriorityOn,rl_priority_none, tv_priority_none) ? nonePriorityOn : "Y";
				break;
			}
			case R.id.rl_start_all: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.startDateAllEvent : GAEventsConstants.DETAIL_TASK.startDateAllEvent);
				// The first segment always selects "0", so tapping it while it is already selected
				// changes nothing.
				selectStartDate("0");
				break;
			}
			case R.id.rl_start_today: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.startDateTodayEvent : GAEventsConstants.DETAIL_TASK.startDateTodayEvent);
				// A tap on the selected segment clears the choice. With startDateFilter "1",
				// tapping today calls selectStartDate("0"); from any other value it calls
				// selectStartDate("1").
				selectStartDate(startDateFilter.equals("1") ? "0" : "1");
				break;
			}
			case R.id.rl_start_tomorrow: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.startDateTomorrowEvent : GAEventsConstants.DETAIL_TASK.startDateTomorrowEvent);
				selectStartDate(startDateFilter.equals("2") ? "0" : "2");
				break;
			}
			case R.id.rl_start_month: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.startDateThisMonthEvent : GAEventsConstants.DETAIL_TASK.startDateThisMonthEvent);
				selectStartDate(startDateFilter.equals("3") ? "0" : "3");
				break;
			}
			case R.id.rl_start_empty: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.startDateNoneEvent : GAEventsConstants.DETAIL_TASK.startDateNoneEvent);
				selectStartDate(startDateFilter.equals("4") ? "0" : "4");
				break;
			}
			case R.id.rl_end_all: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.endDateAllEvent : GAEventsConstants.DETAIL_TASK.endDateAllEvent);
				// The end-date segments mirror the start-date ones: the first segment always
				// selects "0".
				selectEndDate("0");
				break;
			}
			case R.id.rl_end_today: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.endDateTodayEvent : GAEventsConstants.DETAIL_TASK.endDateTodayEvent);
				// With endDateFilter "1", tapping today calls selectEndDate("0"); otherwise it
				// calls selectEndDate("1").
				selectEndDate(endDateFilter.equals("1") ? "0" : "1");
				break;
			}
			case R.id.rl_end_tomorrow: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.endDateTomorrowEvent : GAEventsConstants.DETAIL_TASK.endDateTomorrowEvent);
				selectEndDate(endDateFilter.equals("2") ? "0" : "2");
				break;
			}
			case R.id.rl_end_month: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.endDateThisMonthEvent : GAEventsConstants.DETAIL_TASK.endDateThisMonthEvent);
				selectEndDate(endDateFilter.equals("3") ? "0" : "3");
				break;
			}
			case R.id.rl_end_empty: {
				GAUtils.logEvent(this,mainTask ? GAEventsConstants.TASK_MAIN.endDateNoneEvent : GAEventsConstants.DETAIL_TASK.endDateNoneEvent);
				selectEndDate(endDateFilter.equals("4") ? "0" : "4");
			}
		}
	}

	private boolean isBlank(String str) {
		// TextUtils.isEmpty treats null and "" alike, so callers do not need a separate null
		// check.
		return TextUtils.isEmpty(str);
	}

	//초기화
	private void resetFilter() {
		// These defaults are exactly the combination that saveAllFilter and saveProjectFilter mark
		// as "N", so saving straight after a reset stores filterChanged "N".
		filterChanged = "N";
		sortType = "STTS";
		requestStatusOn = "Y";
		progressStatusOn = "Y";
		feedbackStatusOn = "Y";
		completeStatusOn = "Y";
		holdStatusOn = "Y";
		urgencyPriorityOn = "Y";
		highPriorityOn = "Y";
		normalPriorityOn = "Y";
		lowPriorityOn = "Y";
		nonePriorityOn = "Y";
		startDateFilter = "0";
		endDateFilter = "0";
	}

	//우선순위가 하나도 선택되지 않았는가.
	private boolean noPriorityChecked() {

		// Called after a priority flag has been flipped, so it reports whether that tap would
		// leave all five off.
		if (urgencyPriorityOn.equals("N") &&
				highPriorityOn.equals("N") &&
				normalPriorityOn.equals("N") &&
				lowPriorityOn.equals("N") &&
				nonePriorityOn.equals("N")) {
			return true;
		}
		return false;
	}

	//상태가 하나도 선택되지 않았는가.
	private boolean noStatusChecked() {

		// Uses equals on each flag, so all five must be non-null; loadAllFilter or
		// loadProjectFilter sets them before any tap.
		if (requestStatusOn.equals("N") &&
				progressStatusOn.equals("N") &&
				feedbackStatusOn.equals("N") &&
				completeStatusOn.equals("N") &&
				holdStatusOn.equals("N")) {
			return true;
		}
		return false;
	}

	//선택된 상태 값을 쉼표로 구분한 문자열로 만듦
	private String buildAllStatusFilter() {
		// Builds the status codes from the stored AllFilter values. Example: request Y, progress
		// N, complete Y, hold N, feedback Y gives "0,2,4,", which is trimmed to "0,2,4".
		String result = "";

		String isRequest = BizPref.AllFilter.getFilterSttsRequest(this);
		String isProgress = BizPref.AllFilter.getFilterSttsProgress(this);
		String isFeedback = BizPref.AllFilter.getFilterSttsFeedback(this);
		String isComplete = BizPref.AllFilter.getFilterSttsComplete(this);
		String isHold = BizPref.AllFilter.getFilterSttsHold(this);

		// Codes follow this order: request 0, progress 1, complete 2, hold 3, feedback 4; feedback
		// comes last even though it is read third.
		if (isRequest.equals("Y")) {
			result += "0,";
		}
		if (isProgress.equals("Y")) {
			result += "1,";
		}
		if (isComplete.equals("Y")) {
			result += "2,";
		}
		if (isHold.equals("Y")) {
			result += "3,";
		}
		if (isFeedback.equals("Y")) {
			result += "4,";
		}

		// Drops the trailing comma. When no flag is "Y" the string stays empty and the substring
		// call is skipped, which avoids a negative end index.
		if (result.length() > 0) {
			result = result.substring(0, result.length() - 1);
		}

		return result;
	}

	//선택된 우선순위 값을 쉼표로 구분한 문자열로 만듦
	private String buildAllPriorityFilter() {
		// Builds the priority codes from the stored AllFilter values. With all five on, the result
		// is "0,1,2,3,4", the value saveAllFilter treats as unchanged.
		String result = "";

		String isPriorityUrgency = BizPref.AllFilter.getFilterPriorityUrgency(this);
		String isPriorityHigh = BizPref.AllFilter.getFilterPriorityHigh(this);
		String isPriorityNormal = BizPref.AllFilter.getFilterPriorityNormal(this);
		String isPriorityLow = BizPref.AllFilter.getFilterPriorityLow(this);
		String isPriorityNone = BizPref.AllFilter.getFilterPriorityNone(this);

		// The numbering runs opposite to the row order: low 0, normal 1, high 2, urgency 3, none
		// 4. Example: only urgency and none on gives "3,4".
		if (isPriorityLow.equals("Y")) {
			result += "0,";
		}
		if (isPriorityNormal.equals("Y")) {
			result += "1,";
		}
		if (isPriorityHigh.equals("Y")) {
			result += "2,";
		}
		if (isPriorityUrgency.equals("Y")) {
			result += "3,";
		}
		if (isPriorityNone.equals("Y")) {
			result += "4,";
		}

		if (result.length() > 0) {
			result = result.substring(0, result.length() - 1);
		}

		return result;
	}

	//선택된 상태 값을 쉼표로 구분한 문자열로 만듦
	private String buildProjectStatusFilter() {
		// Same codes and order as buildAllStatusFilter, but read from BizPref.ProjectFilter, so it
		// reflects the project filter only after saveProjectFilter has run.
		String result = "";

		String isRequest = BizPref.ProjectFilter.getFilterSttsRequest(this);
		String isProgress = BizPref.ProjectFilter.getFilterSttsProgress(this);
		String isFeedback = BizPref.ProjectFilter.getFilterSttsFeedback(this);
		String isComplete = BizPref.ProjectFilter.getFilterSttsComplete(this);
		String isHold = BizPref.ProjectFilter.getFilterSttsHold(this);

		if (isRequest.equals("Y")) {
			result += "0,";
		}
		if (isProgress.equals("Y")) {
			result += "1,";
		}
		if (isComplete.equals("Y")) {
			result += "2,";
		}
		if (isHold.equals("Y")) {
			result += "3,";
		}
		if (isFeedback.equals("Y")) {
			result += "4,";
		}

		if (result.length() > 0) {
			result = result.substring(0, result.length() - 1);
		}

		return result;
	}

	//선택된 우선순위 값을 쉼표로 구분한 문자열로 만듦
	private String buildProjectPriorityFilter() {
		// Same priority codes as buildAllPriorityFilter, read from BizPref.ProjectFilter.
		String result = "";

		String isPriorityUrgency = BizPref.ProjectFilter.getFilterPriorityUrgency(this);
		String isPriorityHigh = BizPref.ProjectFilter.getFilterPriorityHigh(this);
		String isPriorityNormal = BizPref.ProjectFilter.getFilterPriorityNormal(this);
		String isPriorityLow = BizPref.ProjectFilter.getFilterPriorityLow(this);
		String isPriorityNone = BizPref.ProjectFilter.getFilterPriorityNone(this);

		if (isPriorityLow.equals("Y")) {
			result += "0,";
		}
		if (isPriorityNormal.equals("Y")) {
			result += "1,";
		}
		if (isPriorityHigh.equals("Y")) {
			result += "2,";
		}
		if (isPriorityUrgency.equals("Y")) {
			result += "3,";
		}
		if (isPriorityNone.equals("Y")) {
			result += "4,";
		}

		if (result.length() > 0) {
			result = result.substring(0, result.length() - 1);
		}

		return result;
	}

	/**
	 * Repaints every row from the current fields. Calling the sortBy methods also writes sortType,
	 * so an unrecognised stored value becomes "PRIORITY" here.
	 */
	private void refreshViews() {
		if (sortType.equals("STTS")) {
			sortByStatus();
		}
		else if (sortType.equals("RGSN_DT")) {
			sortByRegisterDate();
		}
		else if (sortType.equals("END_DT")) {
			sortByEndDate();
		}
		else {
			sortByPriority();
		}

		// Status and priority rows are restyled directly, without the toggle helpers, so a state
		// with every flag "N" loaded from preferences is shown as is.
		applyToggleStyle(rl_stts_request,tv_stts_request, requestStatusOn.equals("Y") ? true : false);
		applyToggleStyle(rl_stts_progress,tv_stts_progress, progressStatusOn.equals("Y") ? true : false);
		applyToggleStyle(rl_stts_feedback,tv_stts_feedback, feedbackStatusOn.equals("Y") ? true : false);
		applyToggleStyle(rl_stts_complete,tv_stts_complete, completeStatusOn.equals("Y") ? true : false);
		applyToggleStyle(rl_stts_hold,tv_stts_hold, holdStatusOn.equals("Y") ? true : false);

		applyToggleStyle(rl_priority_urgency,tv_priority_urgency, urgencyPriorityOn.equals("Y") ? true : false);
		applyToggleStyle(rl_priority_high,tv_priority_high, highPriorityOn.equals("Y") ? true : false);
		applyToggleStyle(rl_priority_normal,tv_priority_normal, normalPriorityOn.equals("Y") ? true : false);
		applyToggleStyle(rl_priority_low,tv_priority_low, lowPriorityOn.equals("Y") ? true : false);
		applyToggleStyle(rl_priority_none,tv_priority_none, nonePriorityOn.equals("Y") ? true : false);

		// selectStartDate and selectEndDate ignore values outside "0" to "4", leaving the field
		// unchanged and those segments unstyled.
		selectStartDate(startDateFilter);
		selectEndDate(endDateFilter);
	}

	//어떤 타입으로 셋팅이 되느냐에 따라서 바뀌어줄 background를 정해줌
	private void applyToggleStyle(RelativeLayout view, TextView textView, Boolean on) {
		// On rows get the on border drawable with bold purple text, and off rows get the off
		// border with plain grey text.
		if (on) {
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_on_round_border));
			textView.setTextColor(Color.parseColor("#5F5AB9"));
			textView.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_off_round_border));
			textView.setTextColor(Color.parseColor("#969696"));
			textView.setTypeface(Typeface.DEFAULT);
		}
	}

	//토글 변경
	private boolean togglePriority(String on, RelativeLayout relativeLayout, TextView textView) {
		// Returning true means the tap is refused: the row keeps its old style and the caller sets
		// the flag back to "Y".
		if (noPriorityChecked()) {
			return true;
		}
		applyToggleStyle(relativeLayout,textView, on.equals("Y") ? true : false);
		return false;
	}

	//토글 변경
	private boolean toggleStatus(String on, RelativeLayout relativeLayout, TextView textView) {
		// Same rule as togglePriority, for the five status flags.
		if (noStatusChecked()) {
			return true;
		}
		applyToggleStyle(relativeLayout, textView, on.equals("Y") ? true : false);
		return false;
	}

	//어떤 타입으로 셋팅이 되느냐에 따라서 바뀌어줄 background를 정해줌
	private void applySegmentStyle(RelativeLayout view, TextView textView, String type, Boolean on) {

		// The type chooses the rounded shape, so the first segment is rounded on the left and the
		// last on the right. Any other type, including "" or "CENTER", gets the shape without
		// rounding.
		Drawable background = null;

		if (type.equals("LEFT")) {
			background = getResources().getDrawable(R.drawable.shape_filter_radius_left);
		} else if (type.equals("RIGHT")) {
			background = getResources().getDrawable(R.drawable.shape_filter_radius_right);
		} else {
			background = getResources().getDrawable(R.drawable.shape_filter_radius_none);
		}

		// The shape is applied only for the selected segment; unselected segments get a
		// transparent background, so the type passed for them has no effect.
		if (on) {
			view.setBackgroundDrawable(background);
			textView.setTextColor(Color.parseColor("#FFFFFF"));
			textView.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			view.setBackgroundColor(Color.TRANSPARENT);
			textView.setTextColor(Color.parseColor("#969696"));
			textView.setTypeface(Typeface.DEFAULT);
		}
	}

	//날짜 선택시 적용
	private void selectEndDate(String selected) {
		// Exactly one of the five end segments is styled as selected, and endDateFilter is set to
		// the matching code in the same branch.
		if (selected.equals("1")) {
			endDateFilter = "1";
			applySegmentStyle(rl_end_all, tv_end_all, "LEFT", false);
			applySegmentStyle(rl_end_today, tv_end_today, "CENTER", true);
			applySegmentStyle(rl_end_tomorrow, tv_end_tomorrow, "CENTER", false);
			applySegmentStyle(rl_end_month, tv_end_month, "CENTER", false);
			applySegmentStyle(rl_end_empty, tv_end_empty, "RIGHT", false);
		} else if (selected.equals("2")) {
			endDateFilter = "2";
			applySegmentStyle(rl_end_all, tv_end_all, "LEFT", false);
			applySegmentStyle(rl_end_today, tv_end_today, "CENTER", false);
			applySegmentStyle(rl_end_tomorrow, tv_end_tomorrow, "CENTER", true);
			applySegmentStyle(rl_end_month, tv_end_month, "CENTER", false);
			applySegmentStyle(rl_end_empty, tv_end_empty, "RIGHT", false);
		} else if (selected.equals("3")) {
			endDateFilter = "3";
			applySegmentStyle(rl_end_all, tv_end_all, "LEFT", false);
			applySegmentStyle(rl_end_today, tv_end_today, "CENTER", false);
			applySegmentStyle(rl_end_tomorrow, tv_end_tomorrow, "CENTER", false);
			applySegmentStyle(rl_end_month, tv_end_month, "CENTER", true);
			applySegmentStyle(rl_end_empty, tv_end_empty, "RIGHT", false);
		} else if (selected.equals("4")) {
			endDateFilter = "4";
			applySegmentStyle(rl_end_all, tv_end_all, "LEFT", false);
			applySegmentStyle(rl_end_today, tv_end_today, "CENTER", false);
			applySegmentStyle(rl_end_tomorrow, tv_end_tomorrow, "CENTER", false);
			applySegmentStyle(rl_end_month, tv_end_month, "CENTER", false);
			applySegmentStyle(rl_end_empty, tv_end_empty, "RIGHT", true);
		} else if (selected.equals("0")) {
			endDateFilter = "0";
			applySegmentStyle(rl_end_all, tv_end_all, "LEFT", true);
			applySegmentStyle(rl_end_today, tv_end_today, "CENTER", false);
			applySegmentStyle(rl_end_tomorrow, tv_end_tomorrow, "CENTER", false);
			applySegmentStyle(rl_end_month, tv_end_month, "CENTER", false);
			applySegmentStyle(rl_end_empty, tv_end_empty, "RIGHT", false);
		}
	}

	private void sortByEndDate() {
		// The end-date sort is a middle segment, so it uses the unrounded "CENTER" shape when
		// selected.
		sortType = "END_DT";
		applySegmentStyle(rl_sort_stts, tv_sort_stts, "", false);
		applySegmentStyle(rl_sort_recent, tv_sort_recent, "", false);
		applySegmentStyle(rl_sort_end, tv_sort_end, "CENTER", true);
		applySegmentStyle(rl_sort_priority, tv_sort_priority, "", false);
	}

	//저장 정보 읽어옴
	private void loadAllFilter() {
		// Copies every stored AllFilter value into the fields; these values must not be null,
		// since later code calls equals on them.
		filterChanged = BizPref.AllFilter.getFilterYn(this);
		sortType = BizPref.AllFilter.getFilterOrderType(this);

		requestStatusOn = BizPref.AllFilter.getFilterSttsRequest(this);
		progressStatusOn = BizPref.AllFilter.getFilterSttsProgress(this);
		feedbackStatusOn = BizPref.AllFilter.getFilterSttsFeedback(this);
		completeStatusOn = BizPref.AllFilter.getFilterSttsComplete(this);
		holdStatusOn = BizPref.AllFilter.getFilterSttsHold(this);

		urgencyPriorityOn = BizPref.AllFilter.getFilterPriorityUrgency(this);
		highPriorityOn = BizPref.AllFilter.getFilterPriorityHigh(this);
		normalPriorityOn = BizPref.AllFilter.getFilterPriorityNormal(this);
		lowPriorityOn = BizPref.AllFilter.getFilterPriorityLow(this);
		nonePriorityOn = BizPref.AllFilter.getFilterPriorityNone(this);

		startDateFilter = BizPref.AllFilter.getFilterStart(this);
		endDateFilter = BizPref.AllFilter.getFilterEnd(this);
	}

	//읽어온 정보중 수정한 내용들을 저장
	private void saveAllFilter() {
		// Writes every field to the AllFilter preferences before filterChanged is computed,
		// because that computation reads the status and priority codes back from preferences.
		BizPref.AllFilter.setFilterOrderType(this, sortType);

		BizPref.AllFilter.setFilterSttsRequest(this, requestStatusOn);
		BizPref.AllFilter.setFilterSttsProgress(this, progressStatusOn);
		BizPref.AllFilter.setFilterSttsFeedback(this, feedbackStatusOn);
		BizPref.AllFilter.setFilterSttsComplete(this, completeStatusOn);
		BizPref.AllFilter.setFilterSttsHold(this, holdStatusOn);

		BizPref.AllFilter.setFilterPriorityUrgency(this, urgencyPriorityOn);
		BizPref.AllFilter.setFilterPriorityHigh(this, highPriorityOn);
		BizPref.AllFilter.setFilterPriorityNormal(this, normalPriorityOn);
		BizPref.AllFilter.setFilterPriorityLow(this, lowPriorityOn);
		BizPref.AllFilter.setFilterPriorityNone(this, nonePriorityOn);

		BizPref.AllFilter.setFilterStart(this, startDateFilter);
		BizPref.AllFilter.setFilterEnd(this, endDateFilter);

		// "N" only when the saved state matches resetFilter's defaults: "STTS", all five statuses
		// and priorities on (both give "0,1,2,3,4"), and both dates "0"; any other combination,
		// such as only end date "1", gives "Y".
		filterChanged = sortType.equals("STTS") && buildAllStatusFilter().equals("0,1,2,3,4") && buildAllPriorityFilter().equals("0,1,2,3,4") && startDateFilter.equals("0") && endDateFilter.equals("0") ? "N" : "Y";

		BizPref.AllFilter.setFilterYn(this, filterChanged);
	}

	//시작일 선택
	private void selectStartDate(String selected) {
		// Mirrors selectEndDate: the branch for the given code sets startDateFilter and marks only
		// that segment as selected.
		if (selected.equals("1")) {
			startDateFilter = "1";
			applySegmentStyle(rl_start_all, tv_start_all, "LEFT", false);
			applySegmentStyle(rl_start_today, tv_start_today, "CENTER", true);
			applySegmentStyle(rl_start_tomorrow, tv_start_tomorrow, "CENTER", false);
			applySegmentStyle(rl_start_month, tv_start_month, "CENTER", false);
			applySegmentStyle(rl_start_empty, tv_start_empty, "RIGHT", false);
		} else if (selected.equals("2")) {
			startDateFilter = "2";
			applySegmentStyle(rl_start_all, tv_start_all, "LEFT", false);
			applySegmentStyle(rl_start_today, tv_start_today, "CENTER", false);
			applySegmentStyle(rl_start_tomorrow, tv_start_tomorrow, "CENTER", true);
			applySegmentStyle(rl_start_month, tv_start_month, "CENTER", false);
			applySegmentStyle(rl_start_empty, tv_start_empty, "RIGHT", false);
		} else if (selected.equals("3")) {
			startDateFilter = "3";
			applySegmentStyle(rl_start_all, tv_start_all, "LEFT", false);
			applySegmentStyle(rl_start_today, tv_start_today, "CENTER", false);
			applySegmentStyle(rl_start_tomorrow, tv_start_tomorrow, "CENTER", false);
			applySegmentStyle(rl_start_month, tv_start_month, "CENTER", true);
			applySegmentStyle(rl_start_empty, tv_start_empty, "RIGHT", false);
		} else if (selected.equals("4")) {
			startDateFilter = "4";
			applySegmentStyle(rl_start_all, tv_start_all, "LEFT", false);
			applySegmentStyle(rl_start_today, tv_start_today, "CENTER", false);
			applySegmentStyle(rl_start_tomorrow, tv_start_tomorrow, "CENTER", false);
			applySegmentStyle(rl_start_month, tv_start_month, "CENTER", false);
			applySegmentStyle(rl_start_empty, tv_start_empty, "RIGHT", true);
		} else if (selected.equals("0")) {
			startDateFilter = "0";
			applySegmentStyle(rl_start_all, tv_start_all, "LEFT", true);
			applySegmentStyle(rl_start_today, tv_start_today, "CENTER", false);
			applySegmentStyle(rl_start_tomorrow, tv_start_tomorrow, "CENTER", false);
			applySegmentStyle(rl_start_month, tv_start_month, "CENTER", false);
			applySegmentStyle(rl_start_empty, tv_start_empty, "RIGHT", false);
		}
	}

	private void sortByStatus() {
		// The status sort is the first segment, so it uses the left-rounded shape when selected.
		sortType = "STTS";
		applySegmentStyle(rl_sort_stts, tv_sort_stts, "LEFT", true);
		applySegmentStyle(rl_sort_recent, tv_sort_recent, "", false);
		applySegmentStyle(rl_sort_end, tv_sort_end, "", false);
		applySegmentStyle(rl_sort_priority, tv_sort_priority, "", false);

	}

	private void sortByPriority() {
		// The priority sort is the last segment, so it uses the right-rounded shape when selected.
		sortType = "PRIORITY";
		applySegmentStyle(rl_sort_stts, tv_sort_stts, "", false);
		applySegmentStyle(rl_sort_recent, tv_sort_recent, "", false);
		applySegmentStyle(rl_sort_end, tv_sort_end, "", false);
		applySegmentStyle(rl_sort_priority, tv_sort_priority, "RIGHT", true);
	}

	private void loadProjectFilter() {
		// Same as loadAllFilter, but read from the ProjectFilter preferences used when COLABO_SRNO
		// was supplied.
		filterChanged = BizPref.ProjectFilter.getFilterYn(this);
		sortType = BizPref.ProjectFilter.getFilterOrderType(this);

		requestStatusOn = BizPref.ProjectFilter.getFilterSttsRequest(this);
		progressStatusOn = BizPref.ProjectFilter.getFilterSttsProgress(this);
		feedbackStatusOn = BizPref.ProjectFilter.getFilterSttsFeedback(this);
		completeStatusOn = BizPref.ProjectFilter.getFilterSttsComplete(this);
		holdStatusOn = BizPref.ProjectFilter.getFilterSttsHold(this);

		urgencyPriorityOn = BizPref.ProjectFilter.getFilterPriorityUrgency(this);
		highPriorityOn = BizPref.ProjectFilter.getFilterPriorityHigh(this);
		normalPriorityOn = BizPref.ProjectFilter.getFilterPriorityNormal(this);
		lowPriorityOn = BizPref.ProjectFilter.getFilterPriorityLow(this);
		nonePriorityOn = BizPref.ProjectFilter.getFilterPriorityNone(this);

		startDateFilter = BizPref.ProjectFilter.getFilterStart(this);
		endDateFilter = BizPref.ProjectFilter.getFilterEnd(this);
	}

	private void saveProjectFilter() {
		// Writes the fields to ProjectFilter before filterChanged is computed, since
		// buildProjectStatusFilter and buildProjectPriorityFilter read preferences, not fields.
		BizPref.ProjectFilter.setFilterOrderType(this, sortType);

		BizPref.ProjectFilter.setFilterSttsRequest(this, requestStatusOn);
		BizPref.ProjectFilter.setFilterSttsProgress(this, progressStatusOn);
		BizPref.ProjectFilter.setFilterSttsFeedback(this, feedbackStatusOn);
		BizPref.ProjectFilter.setFilterSttsComplete(this, completeStatusOn);
		BizPref.ProjectFilter.setFilterSttsHold(this, holdStatusOn);

		BizPref.ProjectFilter.setFilterPriorityUrgency(this, urgencyPriorityOn);
		BizPref.ProjectFilter.setFilterPriorityHigh(this, highPriorityOn);
		BizPref.ProjectFilter.setFilterPriorityNormal(this, normalPriorityOn);
		BizPref.ProjectFilter.setFilterPriorityLow(this, lowPriorityOn);
		BizPref.ProjectFilter.setFilterPriorityNone(this, nonePriorityOn);

		BizPref.ProjectFilter.setFilterStart(this, startDateFilter);
		BizPref.ProjectFilter.setFilterEnd(this, endDateFilter);

		// Same default test as saveAllFilter, applied to the project codes.
		filterChanged = sortType.equals("STTS") && buildProjectStatusFilter().equals("0,1,2,3,4") && buildProjectPriorityFilter().equals("0,1,2,3,4") && startDateFilter.equals("0") && endDateFilter.equals("0") ? "N" : "Y";

		BizPref.ProjectFilter.setFilterYn(this, filterChanged);
	}

	private void sortByRegisterDate() {
		// The register-date sort is a middle segment, so it uses the "CENTER" shape when selected;
		// it is also where the end-date and priority sorts fall back on a second tap.
		sortType = "RGSN_DT";
		applySegmentStyle(rl_sort_stts, tv_sort_stts, "", false);
		applySegmentStyle(rl_sort_recent, tv_sort_recent, "CENTER", true);
		applySegmentStyle(rl_sort_end, tv_sort_end, "", false);
		applySegmentStyle(rl_sort_priority, tv_sort_priority, "", false);
	}
}
