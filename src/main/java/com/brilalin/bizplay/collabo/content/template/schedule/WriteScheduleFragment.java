/*
 * Builds and submits a single schedule entry: a new one, or the one passed in the host activity's
 * intent as a PostViewItem for editing. Each date and time view keeps its raw value in a view tag
 * (yyyyMMdd under R.id.dates, HHmmss under R.id.timeset), while its text only shows a formatted
 * copy; the pickers, the range checks and the request builder all read and write those tags.
 * Saving goes through msgTrSend, which packs the form into a create, update or push request on the
 * shared comTran. msgTrRecv then finishes the activity after a create or update reply, or turns a
 * push reply into the update. An optional place comes from a place search screen and is previewed
 * on an embedded Google map.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleDateTime;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_REQ_SCHD_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PUSH_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.BizException;
import com.brilalin.sws.comm.util.ComUtil;
import com.brilalin.sws.comm.util.Convert;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for every tappable form view, as the BizInterface callback for
 * comTran, and as the callback that receives the embedded map once it is ready.
 */
public class WriteScheduleFragment extends BaseFragment implements View.OnClickListener , BizInterface ,OnMapReadyCallback {

    /**
     * Cleared only when the external map app is opened, so the next onResume skips showing the
     * keyboard. onResume sets it back to true right after, so the suppression lasts a single
     * resume.
     */
    private boolean 		showKeyboardOnResume	= true;
    /**
     * Created in onViewCreated with this fragment as its listener, so replies to requests sent
     * through it arrive in msgTrRecv.
     */
    private ComTran comTran;
    /**
     * True only when the intent carried a non-null PostViewItem. It switches the title, the save
     * path (update instead of create), the back-button confirmation and the prefill from postItem.
     */
    private boolean editMode					= false;

    private EditText scheduleNameInput;
    private ToggleButton allDayToggle;
    /**
     * The text shows a formatted date, while the raw yyyyMMdd value lives in the R.id.dates tag,
     * which validation and the request read. The end date works the same way, and both time views
     * keep HHmmss in the R.id.timeset tag.
     */
    private TextView startDateView;
    private TextView endDateView;
    private TextView startTimeView;
    private TextView endTimeView;
    private EditText placeNameInput;
    private EditText memoInput;
    /**
     * The selected position indexes the schedule_reminder_minute string array, so the spinner
     * entries and that array must keep the same order and length.
     */
    private Spinner reminderSpinner;

    // google map
    public LatLng selectedLatLng; /// 선택된 LatLng Data
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * A geo URI rebuilt from selectedLatLng on each map tap, used as the base of the intent that
     * the map options dialog opens.
     */
    private String mapSearchUrl;

    /**
     * The post being edited. It is null in create mode and is read for schedule data and serial
     * numbers only when editMode is true.
     */
    private PostViewItem postItem;

    private Extra_DetailView detailView;
    /**
     * Set from the asynchronous reply in checkOtherEditors. If it is still false when save is
     * tapped, for example because that reply has not arrived yet, the update is sent without
     * offering the push notice.
     */
    private boolean otherEditorPresent = false;

    /**
     * Keeps the title field's clear button in step with the field: visible while it has text,
     * hidden when it is empty.
     */
    private class SaveButtonTextWatcher implements TextWatcher {

        private View clearButton;

        public SaveButtonTextWatcher (RelativeLayout btnSave, View btnClear) {
            this.clearButton = btnClear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            UIUtils.setVisible(clearButton, !TextUtils.isEmpty(s));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Renders the R.id.dates tag as display text. A missing tag, or one shorter than 8 characters,
     * leaves the current text untouched.
     */
    private void showDate (TextView view) {
        if (view.getTag(R.id.dates)==null) return;
        String sDate = view.getTag(R.id.dates).toString();

        if (TextUtils.isEmpty(sDate) || sDate.length()<8) return;
        view.setText(FormatUtil.formatScheduleDate(getActivity(), sDate));
    }

    /**
     * Renders the R.id.timeset tag as display text. Unlike showDate it does no length check and
     * passes the tag straight to FormatUtil.formatTime.
     */
    private void showTime (TextView view) {
        if (view.getTag(R.id.timeset)==null) return;
        String sTime = view.getTag(R.id.timeset).toString();

        view.setText(FormatUtil.formatTime(getActivity(), sTime));
    }

    /**
     * Looks up every form view, routes clicks to onClick and sets the starting UI state. It must
     * run after editMode is decided, because updateTitle reads that flag.
     */
    private void initViews ( ) {
        updateTitle();

        scheduleNameInput = (EditText)findView( R.id.et_ScheduleName );
        scheduleNameInput.addTextChangedListener( new SaveButtonTextWatcher((RelativeLayout)findView(R.id.rl_Save), findView(R.id.iv_Close)));
        // The clear button starts hidden; the text watcher shows it once the title has text.
        findView( R.id.iv_Close ).setVisibility(View.GONE);

        startDateView = (TextView)findView(R.id.tv_StartDate);
        endDateView = (TextView)findView(R.id.tv_EndDate);

        allDayToggle = (ToggleButton)findView(R.id.toggle_AllDay);

        startTimeView = (TextView)findView(R.id.tv_StartTime);
        endTimeView = (TextView)findView(R.id.tv_EndTime);

        placeNameInput = (EditText)findView(R.id.et_PlaceName);
        memoInput =(EditText)findView(R.id.et_Memo);

        reminderSpinner = (Spinner)findView(R.id.spn_Reminder);
        // The default reminder is index 2 of the reminder array. In edit mode onViewCreated
        // replaces it only when the stored value matches an array entry.
        reminderSpinner.setSelection(2);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        allDayToggle.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        placeNameInput.setOnClickListener(this);

        // The memo field has no click handling here; gaining focus only logs an analytics event.
        memoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ( hasFocus ) {
                    GAUtils.logEvent( getContext(), GAEventsConstants.SCHED_WRITE.memoClickEvent);
                }
            }
        });

        findView( R.id.iv_Close).setOnClickListener(this);
        findView( R.id.rl_Save).setOnClickListener(this);

        findView(R.id.rl_Back).setOnClickListener(this);
    }

    /**
     * Packs the form into one schedule record and wraps it in a JSON array of length one, the
     * shape both the create and update requests take. Times come from the view tags, not from the
     * visible text. For all-day entries both times become 000000, so only the dates matter; for
     * example, start tag 20240301 gives a start value of 20240301000000.
     */
    private JSONArray buildScheduleArray (String tranCode) throws BizException {
        JSONArray scheduleArray = new JSONArray();
        TX_COLABO2_COMMT_REQ_SCHD_REC schedData = new TX_COLABO2_COMMT_REQ_SCHD_REC(getActivity(), tranCode);
        schedData.setTitle(scheduleNameInput.getText().toString());
        String sTime = startTimeView.getTag(R.id.timeset).toString();
        String eTime = endTimeView.getTag(R.id.timeset).toString();
        if (allDayToggle.isChecked()) {
            sTime = "000000";
            eTime = "000000";
        }
        schedData.setStartTime(Convert.pubCharR(startDateView.getTag(R.id.dates).toString() + sTime, 14, "0"));
        schedData.setFinishTime(Convert.pubCharR(endDateView.getTag(R.id.dates).toString() + eTime, 14, "0"));
        schedData.setAllDayYn(allDayToggle.isChecked() ? "Y" : "N");
        schedData.setPlace(placeNameInput.getText().toString());
        schedData.setMemo(memoInput.getText().toString());

        // Locale.US keeps a dot as the decimal separator whatever the device locale, and %f gives
        // six decimals, so 1.5,2.25 becomes "1.500000,2.250000". With no coordinates set, the
        // location is left out.
        if (selectedLatLng != null)
            schedData.setLocation(String.format(Locale.US, "%f,%f", selectedLatLng.latitude, selectedLatLng.longitude));

        // The spinner position maps directly to the array entry sent as the pre-alarm value.
        String[] reminderTime = getResources().getStringArray(R.array.schedule_reminder_minute);
        schedData.setPreAlarm(reminderTime[reminderSpinner.getSelectedItemPosition()]);

        scheduleArray.put(new JSONObject(schedData.getSendMessage()));

        return scheduleArray;
    }

    /**
     * Fills the tags for a new schedule. The start is the next full hour and the end comes from
     * ScheduleDateTime.addMinutes with 60. Adding 60 minus the current minute lands exactly on the
     * hour: 10:17 adds 43 to give 11:00, and 10:00 adds 60 to give 11:00. Calendar's own seconds
     * are ignored because seconds are formatted as 0, and crossing midnight rolls the date forward
     * through Calendar.
     */
    private void setDefaultDateTime () {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 30 - c.get(Calendar.MINUTE) + 30);
        // Calendar months are zero-based, hence the +1, so March is written as 03.
        String sDateTime = String.format("%04d%02d%02d%02d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), 0);
        String eDateTime = ScheduleDateTime.addMinutes(sDateTime, 60);

        // A day preselected by the caller replaces both dates but keeps the computed times, so
        // start and end fall on that day. An empty value falls back to the computed dates.
        if( !"".equals(detailView.param.getSelectedDay()) ){
            startDateView.setTag(R.id.dates, detailView.param.getSelectedDay() );
            endDateView.setTag(R.id.dates, detailView.param.getSelectedDay() );
        }else{
            startDateView.setTag(R.id.dates, sDateTime.substring(0, 8));
            endDateView.setTag(R.id.dates, eDateTime.substring(0, 8));
        }
        startTimeView.setTag(R.id.timeset, sDateTime.substring(8, 14));
        endTimeView.setTag(R.id.timeset, eDateTime.substring(8, 14));
    }

    /**
     * Computes the same next-full-hour start and the addMinutes end as setDefaultDateTime, but
     * keeps only the HHmmss parts; edit mode uses these for the hidden times of all-day entries.
     * The end part is taken from the addMinutes result on today's date.
     */
    private void setDefaultTime () {
        try {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, 30 - c.get(Calendar.MINUTE) + 30);
            String sDateTime = String.format("%02d%02d%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), 0);
            String eDateTime = ScheduleDateTime.addMinutes(Convert.ComDate.today() + sDateTime, 60).substring(8, 14);

            // The six-digit strings compare as integers in time order. For example, 230000 >
            // 000000, so both are reset to 000000.
            if (Integer.parseInt(sDateTime) > Integer.parseInt(eDateTime)) {
                sDateTime = "000000";
                eDateTime = "000000";
            }

            startTimeView.setTag(R.id.timeset, sDateTime);
            endTimeView.setTag(R.id.timeset, eDateTime);

            showTime(startTimeView);
            showTime(endTimeView);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Validates the whole range using both end tags; the save handler calls this before sending.
     */
    private boolean isEndAfterStart () {
        return isEndNotBefore(endDateView.getTag(R.id.dates).toString() + endTimeView.getTag(R.id.timeset).toString());
    }

    /**
     * Parses the start tags and the given 14-digit end with yyyyMMddHHmmss. It returns false only
     * when the start is strictly later, so an equal start and end pass. In all-day mode both times
     * are replaced by 000000 and only dates count: start 20240301 with end 20240301 passes. Any
     * exception, including a missing tag or a parse failure, also returns false, which callers
     * report as an invalid range.
     */
    private boolean isEndNotBefore (String end) {
        try {
            String sDate = startDateView.getTag(R.id.dates).toString();
            String sTime = startTimeView.getTag(R.id.timeset).toString();
            String eDate = end;

            if (allDayToggle.isChecked()) {
            	eDate = end.substring(0, 8) + "000000";
            	sTime = "000000";
            }
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over into the
			// next unit instead of failing to parse.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

			Date startDate = formatter.parse(sDate + sTime);
			Date endDate = formatter.parse(eDate);

			if (startDate.getTime() > endDate.getTime())  {
				return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sends a SENDIENCE_R101 query for the current collaboration on its own ComTran with an
     * anonymous adapter, so the reply reaches that adapter rather than this fragment's msgTrRecv.
     * The adapter walks the records until the end marker and sets otherEditorPresent on the first
     * one whose receiver type is U and whose user id differs from the signed-in user. detailView
     * must be set beforehand for the collaboration serial number. Parse errors are only printed
     * and leave the flag unchanged.
     */
    private void checkOtherEditors () throws BizException {
        ComTran t = new ComTran(getActivity(), new BizInterfaceAdapter() {

            @Override
            public void msgTrRecv(String trCode, Object o) {
                super.msgTrRecv(trCode, o);
                try {
                   TX_COLABO2_SENDIENCE_R101_RES_REC1 record = new TX_COLABO2_SENDIENCE_R101_RES(getActivity(), o, trCode).getSendienceRec();
                    while (!record.isEOR()) {
                        if ("U".equals(record.getRcvrGb()) && !record.getRcvrUserId().equals(BizPref.Config.getUserId(getActivity()))) {
                            otherEditorPresent = true;
                            break;
                        }
                        record.moveNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        TX_COLABO2_SENDIENCE_R101_REQ sendData = new TX_COLABO2_SENDIENCE_R101_REQ(getActivity(), "COLABO2_SENDIENCE_R101");
        sendData.setUserId(BizPref.Config.getUserId(getActivity()));
        sendData.setColaboSrno(detailView.param.getColaboSrno());
        sendData.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
        sendData.setSrchWord("");
        t.requestTranWithFlag("COLABO2_SENDIENCE_R101", sendData.getSendMessage(), false);
    }

    /**
     * Splits a "lat,lng" string at the first comma ("1.5,2.25" gives 1.5 and 2.25) and stores it
     * as selectedLatLng. It then centers the map at zoom 15, adds a marker titled with the place
     * field, and shows the map. Non-numeric parts throw NumberFormatException to the caller.
     * googleMap must already be set, which holds when this is called from onMapReady.
     */
    private void showMapLocation (String location) {

        Double lat = Double.parseDouble(location.substring(0, location.indexOf(",")));
        Double lng = Double.parseDouble(location.substring(location.indexOf(",") + 1, location.length()));

        selectedLatLng = new LatLng(lat, lng);

        PrintLog.printSingleLog("dev","latitude: "+lat);
        PrintLog.printSingleLog("dev","longitude: "+lng);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15));
        googleMap.addMarker(new MarkerOptions()
                .title(placeNameInput.getText().toString())
                .position(selectedLatLng));
        findView(R.id.googleMap).setVisibility(View.VISIBLE);
    }
    /**
     * The title view is looked up on every call. If the layout has none, nothing changes.
     */
    private void updateTitle () {
        TextView tv = (TextView)findView(R.id.tv_Title);
        if (tv == null) return;

        tv.setText(editMode ?
                R.string.activity_title_write_schedule_edit :
                R.string.activity_title_write_schedule);
    }

    /**
     * Opens a date picker for the start or end date, seeded from the current tag, or from today
     * when the tag is missing or shorter than 8 characters. Picking a start date passes the
     * ScheduleDateTime.daysBetween result from the old start to Convert.ComDate.getAfterDate
     * together with the old end date, with no range check. Picking an end date is rejected with a
     * message when it would fall before the start; the check also uses the current end time.
     */
    private void showDatePicker (final boolean isStart) {

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                try {
                    if (isStart) {
                        // DatePicker months are zero-based, so month + 1 gives the calendar month;
                        // picker month 2 becomes 03.
                        String newDate = String.format("%04d%02d%02d", year, month + 1, dayOfMonth);
                        // Read before the start tag is overwritten, because the difference is
                        // measured from the old start date.
                        int daysDiff = ScheduleDateTime.daysBetween(startDateView.getTag(R.id.dates).toString(), newDate);

                        startDateView.setTag(R.id.dates, newDate);
                        showDate(startDateView);

                        String oldEndDate = endDateView.getTag(R.id.dates).toString();
                        String newEndDate = Convert.ComDate.getAfterDate(oldEndDate, daysDiff);
                        endDateView.setTag(R.id.dates, newEndDate);
                        showDate(endDateView);
                    } else {
                        String newDate = String.format("%04d%02d%02d", year, month + 1, dayOfMonth);
                        // Validation runs before the tag changes, so a rejected pick leaves the
                        // previous end date in place.
                        if (!isEndNotBefore(newDate + endTimeView.getTag(R.id.timeset).toString())) {
                            UIUtils.showMessage(getActivity(), getString(R.string.please_input_endtime_larger_than_starttime));
                            return ;
                        }
                        endDateView.setTag(R.id.dates, newDate);
                        showDate(endDateView);
                    }
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            }
        };

        String currentValue = "";
        if (isStart) {
            currentValue = startDateView.getTag(R.id.dates)==null ? "" : startDateView.getTag(R.id.dates).toString();
        } else {
            currentValue = endDateView.getTag(R.id.dates)==null ? "" : endDateView.getTag(R.id.dates).toString();
        }

        if (TextUtils.isEmpty(currentValue) || currentValue.length()<8) currentValue = Convert.ComDate.today();

        int year = Integer.parseInt(currentValue.substring(0, 4));
        // Subtracting one turns the stored month back into the picker's zero-based month. For
        // example, 20240315 gives year 2024, month 2, day 15.
        int month = Integer.parseInt(currentValue.substring(4, 6))-1;
        int dayOfMonth = Integer.parseInt(currentValue.substring(6, 8));

        new DatePickerDialog(getActivity(), dateListener, year, month, dayOfMonth).show();
    }

    /**
     * Opens a time picker for the start or end time, seeded from the HH and mm of the current tag,
     * or from Convert.ComDate.getCurrHourMn when the tag has fewer than 4 characters. A new start
     * time also overwrites both end tags with the ScheduleDateTime.addMinutes result for the start
     * date and time plus 60. A new end time is accepted only if isEndNotBefore passes with the
     * current end date.
     */
    private void showTimePicker (final boolean isStart) {

        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                if (isStart) {
                    // Seconds are always stored as 00, so 9:05 becomes 090500.
                    String newTime = String.format("%02d%02d%02d", hourOfDay, minute, 0);
                    startTimeView.setTag(R.id.timeset, newTime);
                    showTime(startTimeView);

                    String endDate = ScheduleDateTime.addMinutes(startDateView.getTag(R.id.dates).toString() + newTime, 60);
                    try {
                    	// Splits the 14-character result into its yyyyMMdd and HHmmss parts. An
                    	// exception here is only printed.
                    	endDateView.setTag(R.id.dates, endDate.substring(0, 8));
                    	showDate(endDateView);
                    	endTimeView.setTag(R.id.timeset, endDate.substring(8, 14));
                    	showTime(endTimeView);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }
                } else {
                    String newTime = String.format("%02d%02d%02d", hourOfDay, minute, 0);
                    if (isEndNotBefore(endDateView.getTag(R.id.dates).toString() + newTime)) {
                        endTimeView.setTag(R.id.timeset, newTime);
                        showTime(endTimeView);
                    } else {
                        UIUtils.showMessage(getActivity(), getString(R.string.please_input_endtime_larger_than_starttime));
                    }
                }
            }
        };

        String currentValue = "";
        if (isStart) {
            currentValue = startTimeView.getTag(R.id.timeset)==null ? "" : startTimeView.getTag(R.id.timeset).toString();
        } else {
            currentValue = endTimeView.getTag(R.id.timeset)==null ? "" : endTimeView.getTag(R.id.timeset).toString();
        }

        if (TextUtils.isEmpty(currentValue) || currentValue.length()<4) currentValue = Convert.ComDate.getCurrHourMn();
        int hour = Integer.parseInt(currentValue.substring(0, 2));
        int minute = Integer.parseInt(currentValue.substring(2, 4));

        // The false argument selects a 12-hour picker display. The stored value stays 24-hour
        // HHmmss because onTimeSet receives hourOfDay.
        new TimePickerDialog(getActivity(), timeListener, hour, minute, false).show();
    }

    /**
     * Shown on a map tap with two choices: index 0 opens the external map app and index 1 removes
     * the location.
     */
    public void showMapOptionsDialog () {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence[] items = {
                getString(R.string.place_map_show),
                getString(R.string.place_map_delete) };
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0: /// 지도화면 표시
                        try {

                            // Appends the URL-encoded place name as the q parameter to
                            // mapSearchUrl, and setPackage limits the intent to the package named
                            // in resources. If no such app exists, startActivity throws; the
                            // exception is caught and printed, so the flag and the analytics event
                            // are skipped.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse( mapSearchUrl + "?q="+Uri.encode(placeNameInput.getText().toString())));
                            intent.setPackage(getString(R.string.package_google_map));
                            startActivity(intent);
                            // Stops onResume from raising the keyboard when the user comes back
                            // from the map app.
                            showKeyboardOnResume = false;
                            GAUtils.logEvent( getActivity(), GAEventsConstants.SCHED_WRITE.openBuiltinMapAppEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 1: /// 삭제
                        // Clearing selectedLatLng makes buildScheduleArray leave the location out
                        // on save. The place name text stays as typed.
                        findView( R.id.googleMap).setVisibility(View.GONE);
                        selectedLatLng = null;
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // 글자를 변경했는지 체크
    public boolean hasUnsavedInput () {
        // Whitespace-only fields count as empty. Dates, times, the all-day state, the reminder and
        // the map location are not checked, so changing only those lets Back exit without
        // confirmation.
        if (!TextUtils.isEmpty(scheduleNameInput.getText().toString().trim())) return true;
        if (!TextUtils.isEmpty(placeNameInput.getText().toString().trim())) return true;
        if(!TextUtils.isEmpty( memoInput.getText().toString().trim() )) return true;

        return false;
    }

    /**
     * Receives the place search result. A non-null Place sets the coordinates, the name and a map
     * marker with title and address. A null Place means a free-text name: the coordinates are
     * cleared and the map is hidden. Any exception, such as a Place without an address, is caught
     * and printed, and the fields set before it stay set.
     */
    public void onPlaceSelected (Place place, String placeName) {

        try {
            if (place != null) {
                selectedLatLng = place.getLatLng();

                placeNameInput.setText(place.getName());

                //맵설정
                Double lat = FormatUtil.parseLatitude(selectedLatLng);
                Double lng = FormatUtil.parseLongitude(selectedLatLng);

                LatLng placeloc = new LatLng(lat, lng);
                // Removes any earlier marker so only the newly chosen place is marked.
                googleMap.clear();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(placeloc, 15));
                googleMap.addMarker(new MarkerOptions()
                        .title(place.getName().toString())
                        .snippet(place.getAddress().toString())
                        .position(placeloc));
                findView( R.id.googleMap).setVisibility(View.VISIBLE);
                placeNameInput.setText(place.getName());
            } else {
                selectedLatLng = null;
                placeNameInput.setText(placeName);

                //맵설정
                findView( R.id.googleMap).setVisibility(View.GONE);

                placeNameInput.setText(placeName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transaction errors and cancellations from comTran get no handling here.
     */
    @Override
    public void msgTrError(String trCode) {
    }

    @Override
    public void msgTrCancel(String trCode) {
    }

    /**
     * Builds and sends the request for the given code; any other code is ignored. Create (C101)
     * and update (U101) go through requestTran with the form packed by buildScheduleArray. The
     * push request (PUSH_C001) goes through requestTranWithFlag with false and returns early. Any
     * exception, including a BizException from packing, shows an error dialog and nothing is sent.
     */
    @Override
    public void msgTrSend(String trCode) {

        try {
            ComTran t;
            HashMap<String, Object> tranData;

            if (trCode.equals("COLABO2_COMMT_C101")) {
                TX_COLABO2_COMMT_C101_REQ sendData = new TX_COLABO2_COMMT_C101_REQ(getActivity(), trCode);
                sendData.setUserId(BizPref.Config.getUserId(getActivity()));
                sendData.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
                sendData.setColaboSrno(detailView.param.getColaboSrno() );
                sendData.setScheduleList(buildScheduleArray(trCode));

                t = comTran;
                tranData = sendData.getSendMessage();

            } else if (trCode.equals("COLABO2_COMMT_U101")) {
                TX_COLABO2_COMMT_U101_REQ sendData = new TX_COLABO2_COMMT_U101_REQ(getActivity(), trCode);
                sendData.setUserId(BizPref.Config.getUserId(getActivity()));
                sendData.setRegisterDateTime(BizPref.Config.getRegisterDateTime(getActivity()));
                sendData.setColaboSrno(detailView.param.getColaboSrno() );
                // postItem is non-null only in edit mode, the only path that sends U101.
                sendData.setCommentSrno(postItem.getColaboCommtSrno());
                sendData.setSchdRecords(buildScheduleArray(trCode));

                t = comTran;
                tranData = sendData.getSendMessage();
            }
            else if (trCode.equals("COLABO2_PUSH_C001")) {
                TX_COLABO2_PUSH_C001_REQ sendData = new TX_COLABO2_PUSH_C001_REQ(getActivity(), trCode);
                sendData.setUserId(BizPref.Config.getUserId(getActivity()));
                sendData.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                sendData.setColaboSrno(detailView.param.getColaboSrno() );
                sendData.setColaboCommtSrno(postItem.getColaboCommtSrno());

                // The reply to this push triggers the U101 update in msgTrRecv, so the notice
                // request always goes out before the update.
                comTran.requestTranWithFlag(trCode, sendData.getSendMessage(), false);
                return ;
            }
            else {
                return;
            }

            t.requestTran(trCode, tranData);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Handles replies on comTran. Create and update replies ask the host BaseActivity to load the
     * post and then finish the activity: the create reply supplies the new serial numbers, while
     * the update reuses those from postItem. A push reply continues the save by sending U101.
     */
    @Override
    public void msgTrRecv(String trCode, Object o) {
        try {
            if (trCode.equals("COLABO2_COMMT_C101")) {
                TX_COLABO2_COMMT_C101_RES res = new TX_COLABO2_COMMT_C101_RES(getActivity(), o, trCode);

                if( getActivity() instanceof BaseActivity ) {
                    ((BaseActivity)getActivity()).requestPost(getActivity(), trCode, res.getColaboSrno(), res.getColaboCommentSrno());
                }

                // Finishes even when the host is not a BaseActivity, in which case no post request
                // is made.
                getActivity().finish();
            } else if (trCode.equals("COLABO2_COMMT_U101")) {

                if( getActivity() instanceof BaseActivity ) {
                    ((BaseActivity)getActivity()).requestPost(getActivity(), trCode, postItem.getColaboSrno(), postItem.getColaboCommtSrno());
                }

                getActivity().finish();
            } else if (trCode.equals("COLABO2_PUSH_C001")) {
                msgTrSend("COLABO2_COMMT_U101");
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map is a child fragment declared in the layout. getMapAsync delivers it later
        // through onMapReady, so googleMap is null until then.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.googleMap);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {

        // One dispatcher for every wired view; any exception raised by a branch shows the error
        // dialog.
        try {
            switch (v.getId()) {
                case R.id.iv_Close:
                    scheduleNameInput.setText("");
                    break;
                case R.id.rl_Back:
                    ComUtil.softkeyboardHide(getActivity(), scheduleNameInput);
                    // Edit mode, or a form with no text, exits at once. A new schedule with text
                    // asks first: only the negative button exits, and the positive button stays on
                    // the form.
                    if (!editMode && hasUnsavedInput()) {
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.menu_notification)
                                .content(R.string.write_cancel_comfirm_message)
                                .positiveText(R.string.text_stay)
                                .negativeText(R.string.text_exit)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        getActivity().finish();
                                    }
                                }).show();
                    } else {
                        getActivity().finish();
                    }
                    break;
                case R.id.rl_Save:
                    // The title check uses the raw text, so a title of only spaces passes. The
                    // range check follows, and only then is the keyboard hidden and a request
                    // sent.
                    if (TextUtils.isEmpty(scheduleNameInput.getText())) {
                        UIUtils.showMessage(getActivity(), getString(R.string.please_input_schedule_title_message));
                        return;
                    }

                    if (!isEndAfterStart()) {
                        UIUtils.showMessage(getActivity(), getString(R.string.please_input_endtime_larger_than_starttime));
                        return;
                    }
                    ComUtil.softkeyboardHide(getActivity(), scheduleNameInput);
                    if (editMode) {
                        // When another editor was found, the dialog lets the user choose. Confirm
                        // sends the push first and the update follows from its reply; cancel sends
                        // the update without the push.
                        if (otherEditorPresent) {
                            new MaterialDialog.Builder(getActivity())
                                    .title(R.string.menu_notification)
                                    .content(R.string.confirm_send_shcedule_modify_notification)
                                    .positiveText(R.string.text_confirm)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            msgTrSend("COLABO2_PUSH_C001");
                                        }
                                    }).negativeText(R.string.text_cancel)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            msgTrSend("COLABO2_COMMT_U101");
                                        }
                                    }).show();
                        } else {
                            msgTrSend("COLABO2_COMMT_U101");
                        }
                    } else {
                        msgTrSend("COLABO2_COMMT_C101");

                        //Analytics Tagging: 일정 저장
                        GAUtils.logEvent(getActivity() , GAEventsConstants.SCHED_WRITE.saveClickEvent);
                    }

                    // Runs right after the request is sent, not after its reply arrives.
                    if( getActivity() instanceof WriteSchedule ) {
                        ((WriteSchedule) getActivity()).sendBottomMenuBadgeChanged(getActivity());
                    }

                    break;
                case R.id.et_PlaceName:
                    // Adds PlaceSearchFragment over containerSchedule with the current place text
                    // as SEARCH_WORD. Putting it on the back stack lets Back remove it and return
                    // to this form.
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                    ft.setCustomAnimations(R.anim.bottom_menu_fade_in,R.anim.bottom_menu_fade_out,
                            R.anim.bottom_menu_fade_in,R.anim.bottom_menu_fade_out);
                    Fragment fragment = new PlaceSearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SEARCH_WORD", placeNameInput.getText().toString());
                    fragment.setArguments(bundle);
                    ft.add(R.id.containerSchedule, fragment, "PlaceSearchFragment");
                    ft.addToBackStack(null);
                    ft.commit();

                    //Analytics Tagging: 일정 작성 : 장소 검색
                    GAUtils.logEvent(getContext() , GAEventsConstants.SCHED_WRITE.placeSearchClickEvent);
                    break;

                case R.id.tv_StartDate:
                    showDatePicker(true);
                    break;
                case R.id.tv_StartTime:
                    showTimePicker(true);
                    break;
                case R.id.tv_EndDate:
                    showDatePicker(false);
                    break;
                case R.id.tv_EndTime:
                    showTimePicker(false);
                    break;
                // A ToggleButton has already flipped its state when the click arrives, so checked
                // means all-day. The time views hide but keep their tags, which buildScheduleArray
                // then ignores.
                case R.id.toggle_AllDay:
                    if (allDayToggle.isChecked()) {
                        startTimeView.setVisibility(View.GONE);
                        endTimeView.setVisibility(View.GONE);
                    } else {
                        startTimeView.setVisibility(View.VISIBLE);
                        endTimeView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the field inherited from BaseFragment.
        rootView = inflater.inflate(R.layout.content_write_schedule_fragment, container, false);

        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        // A tap anywhere builds mapSearchUrl from selectedLatLng, not from the tapped point, and
        // opens the options dialog.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {

                mapSearchUrl = FormatUtil.toGeoUri(selectedLatLng);
                showMapOptionsDialog();
                GAUtils.logEvent(getActivity(), GAEventsConstants.SCHED_WRITE.mapClickEvent);
            }
        });

        // Scrolling and zoom controls are off, so the map works as a fixed preview of the chosen
        // place.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        // This runs after onViewCreated, so it overrides the visibility set there; only a parsable
        // stored location shows the map again.
        findView( R.id.googleMap ).setVisibility(View.GONE);

        // Only the first schedule of the post is shown and edited.
        if (editMode && postItem.getSchedules().size() > 0) {
            ScheduleData s = postItem.getSchedules().get(0);

            if (s.getLocation() != null && s.getLocation().indexOf(",") > -1) {
                try {
                    showMapLocation(s.getLocation());
                } catch (NumberFormatException e) {
                    selectedLatLng = null;
                    findView( R.id.googleMap ).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // requestFocus runs on every resume while the field exists, so the title gets focus even
        // when the keyboard is suppressed.
        if (scheduleNameInput != null && scheduleNameInput.requestFocus() && showKeyboardOnResume) {
            ComUtil.softkeyboardShow(getActivity(), scheduleNameInput);
        }

        if (!showKeyboardOnResume) {
            showKeyboardOnResume = true;
        }
    }

    /**
     * Sets up the form in order: reads the intent into detailView and postItem, starts the
     * other-editor check, wires the views, then fills the fields from the first schedule in edit
     * mode or from defaults, and finally renders all four tags as text. An exception shows an
     * error dialog and leaves the later steps undone.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            detailView  = new Extra_DetailView( getActivity(),getActivity().getIntent() );

            if (getActivity().getIntent().hasExtra(PostViewItem.class.getSimpleName())) {
                postItem = getActivity().getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
                editMode = (postItem != null);
            } else {
                editMode = false;
            }

            comTran  = new ComTran(getActivity(), this);
            checkOtherEditors();
            initViews();
            if (editMode && postItem.getSchedules().size() > 0) {
                ScheduleData s = postItem.getSchedules().get(0);
                scheduleNameInput.setText(s.getTitle());

                // Only "Y" means all-day; any other stored value, including null, means timed.
                allDayToggle.setChecked("Y".equals(s.getAllDay()));;

                ScheduleDateTime sdt = new ScheduleDateTime(s.getStartDateTime());
                ScheduleDateTime edt = new ScheduleDateTime(s.getEndDateTime());

                startDateView.setTag(R.id.dates, String.format("%04d%02d%02d", sdt.getYear(), sdt.getMonth() + 1, sdt.getDay()));
                endDateView.setTag(R.id.dates, String.format("%04d%02d%02d", edt.getYear(), edt.getMonth() + 1, edt.getDay()));

                UIUtils.setVisible(startTimeView, !allDayToggle.isChecked());
                UIUtils.setVisible(endTimeView, !allDayToggle.isChecked());

                // All-day entries get the setDefaultTime values in their hidden time views, so
                // turning all-day off shows next-hour defaults instead of the stored times.
                if (allDayToggle.isChecked()) {
                    setDefaultTime();
                } else {
                    startTimeView.setTag(R.id.timeset, String.format("%02d%02d%02d", sdt.getHour(), sdt.getMinute(), 0));
                    endTimeView.setTag(R.id.timeset, String.format("%02d%02d%02d", edt.getHour(), edt.getMinute(), 0));
                }
                placeNameInput.setText(s.getPlace());
                if (TextUtils.isEmpty(s.getLocation())) {
                    selectedLatLng = null;
                    findView(R.id.googleMap).setVisibility(View.GONE);
                } else {
                    // The location is split on commas. A parse error or a missing second part
                    // clears the coordinates and hides the map; onMapReady later sets the final
                    // visibility.
                    try {
                        String[] latlng = s.getLocation().split(",");
                        double lat = Double.parseDouble(latlng[0]);
                        double lng = Double.parseDouble(latlng[1]);
                        selectedLatLng = new LatLng(lat, lng);
                        findView(R.id.googleMap).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        selectedLatLng = null;
                        findView(R.id.googleMap).setVisibility(View.GONE);
                    }
                }
                memoInput.setText(s.getMemo());

                String[] reminderTime = getResources().getStringArray(R.array.schedule_reminder_minute);
                // There is no break, so the last matching entry wins. With no match, the default
                // index from initViews stays.
                for (int i = 0; i < reminderTime.length; i++) {
                    if (reminderTime[i].equals(s.getPreAlarm())) {
                        reminderSpinner.setSelection(i);
                    }
                }
            } else {
                // New schedule: both date tags and both time tags come from the next-hour
                // defaults, or from the caller's preselected day for the dates.
                setDefaultDateTime();
            }

            showDate(startDateView);
            showDate(endDateView);
            showTime(startTimeView);
            showTime(endTimeView);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }
}
