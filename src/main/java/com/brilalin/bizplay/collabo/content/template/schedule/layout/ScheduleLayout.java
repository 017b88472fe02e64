/*
 * Shows the first entry of a schedule list as either a compact card or a detailed card, chosen by
 * simpleView. setScheduleData stores the list and two strings, inflates the matching layout once
 * and calls updateViews. updateViews builds a fresh view holder, finds its views and fills the
 * title, period and place, plus either the start date or the memo and reminder. In the detailed
 * card, a button opens the device calendar's insert screen filled from the entry and sends a
 * COLABO2_SCHD_C001 request through ComTran. Text sizes are read from BizPref on every update.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleDateTime;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleLayout extends LinearLayout {

    /**
     * Hosting Activity, obtained by casting the constructor's Context, so this view has to be
     * created with an Activity context.
     */
    private Activity activity;
    private ArrayList<ScheduleData> scheduleList;
    /**
     * Rebuilt on every updateViews. Its runtime type is SimpleViewHolder or FullViewHolder,
     * depending on simpleView at that moment.
     */
    private ScheduleViewHolder holder;
    LinearLayout contentView;

    /**
     * Kept from setScheduleData and sent in the C001 request when the entry is added to the device
     * calendar.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Chooses both the inflated layout and the holder type. It has to be set before the first
     * setScheduleData, because the layout is inflated only once.
     */
    private boolean simpleView = true;

    private class ScheduleViewHolder {
        protected TextView title;
        protected TextView fullDateTime;
        protected TextView placeName;

        /**
         * Applies the same pixel size from BizPref to each shared view that has already been
         * found, and skips any that are still null.
         */
        protected void applyTextSize() {
            if (title != null) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
            }
            if (fullDateTime != null) {
                fullDateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
            }
            if (placeName != null) {
                placeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
            }
        }
    }

    private class SimpleViewHolder extends ScheduleViewHolder {
        View startDateGroup;
    }

    private class FullViewHolder extends ScheduleViewHolder {
        TextView memoView;
        TextView reminderView;
        Button addCalendarButton;
        FrameLayout mapView;

        @Override
        public void applyTextSize() {
            super.applyTextSize();
            if (memoView != null) {
                memoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
            }
            if (reminderView != null) {
                reminderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
            }
        }
    }

    public ScheduleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initActivity(context, attrs);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActivity(context, attrs);
    }

    /**
     * Builds a COLABO2_SCHD_C001 request with the user id and the registration date-time. The
     * stored startDate and endDate go into the ColaboSrno and ColaboCommtSrno fields. The request
     * is then sent, and the response callback only writes a log line. Exceptions are reported and
     * not passed to the caller.
     */
    private void requestRegistration() {

        try {
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String recvClss, Object recvData) {
                    super.msgTrRecv(recvClss, recvData);
                    PrintLog.printSingleLog("devlog", "비즈캘린더에 일정 등록 성공");

                }
            });
            TX_COLABO2_SCHD_C001_REQ txco2SchdC001Req = new TX_COLABO2_SCHD_C001_REQ(activity, "COLABO2_SCHD_C001");

            txco2SchdC001Req.setUserId(BizPref.Config.getUserId(activity));
            txco2SchdC001Req.setRegisteredDate(BizPref.Config.getRegisterDateTime(activity));
            txco2SchdC001Req.setColaboSrno(startDate);
            txco2SchdC001Req.setColaboCommtSrno(endDate);

            comTran.requestTranWithFlag("COLABO2_SCHD_C001", txco2SchdC001Req.getSendMessage(), Boolean.FALSE);

        } catch (Exception e) {
            ErrorUtils.reportException(e);
        }
    }

    /**
     * Does nothing on a null or empty list; only element 0 is ever shown.
     */
    private void updateViews() {
        if (scheduleList == null || scheduleList.size() == 0) {
            return;
        }

        try {
            final ScheduleData first = scheduleList.get(0);
            if (simpleView) {
                holder = new SimpleViewHolder();
                SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
                simpleHolder.startDateGroup = contentView.findViewById(R.id.ll_StartDateGroup);
                // The shared views are not found yet, and the simple holder has no views of its
                // own, so this call sizes nothing; the call after the lookups below does the work.
                holder.applyTextSize();
            } else {
                holder = new FullViewHolder();
                FullViewHolder fullViewHolder = (FullViewHolder) holder;
                fullViewHolder.memoView = contentView.findViewById(R.id.tv_ScheduleMemo);
                fullViewHolder.reminderView = contentView.findViewById(R.id.tv_Reminder);
                fullViewHolder.addCalendarButton = contentView.findViewById(R.id.btn_AddToCalendar);
                fullViewHolder.mapView = contentView.findViewById(R.id.fl_MapViewGroup);
                // Sizes only the memo and reminder here; the shared views are sized after they are
                // found below.
                holder.applyTextSize();

                // The listener keeps the entry captured now, so it inserts that entry until
                // updateViews runs again.
                fullViewHolder.addCalendarButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_INSERT);
                        intent.setType("vnd.android.cursor.item/event");
                        intent.putExtra(Events.TITLE, first.getTitle());
                        intent.putExtra(Events.EVENT_LOCATION, first.getPlace());
                        intent.putExtra(Events.DESCRIPTION, first.getMemo());
                        // 하루 종일인지 아닌지
                        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, "Y".equals(first.getAllDay()));
                        try {
                            // 시작 시간
                            if (!TextUtils.isEmpty(first.getStartDateTime()) && first.getStartDateTime().length() >= 12) {
                                // A time is parsed only when its string has at least 12
                                // characters; a shorter or empty string leaves that extra out.
                                // Seconds and milliseconds stay those of the current moment.
                                ScheduleDateTime sdt = new ScheduleDateTime(first.getStartDateTime());
                                Calendar beginTime = Calendar.getInstance();
                                beginTime.set(sdt.getYear(), sdt.getMonth(), sdt.getDay(), sdt.getHour(), sdt.getMinute());
                                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
                            }
                            // 종료 시간
                            if (!TextUtils.isEmpty(first.getEndDateTime()) && first.getEndDateTime().length() >= 12) {
                                ScheduleDateTime sdt = new ScheduleDateTime(first.getEndDateTime());
                                Calendar endTime = Calendar.getInstance();
                                endTime.set(sdt.getYear(), sdt.getMonth(), sdt.getDay(), sdt.getHour(), sdt.getMinute());
                                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());
                            }

                            // The C001 request goes out before the calendar screen is opened, so
                            // it is sent even when no calendar app is found.
                            requestRegistration();
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // The exception is matched by its text, so only a missing calendar app
                            // shows the toast; every exception is still reported.
                            if (e.toString().indexOf("ActivityNotFoundException") > -1) {
                                UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.text_not_installed_calendar_app), Toast.LENGTH_SHORT).show();
                            }
                            ErrorUtils.reportException(e);
                        }
                        // Analytics events are logged on every tap, whether or not the insert
                        // screen opened.
                        GAUtils.addExternalMapApp(new Bundle(), 0);
                        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.saveScheduleInDeviceEvent);
                    }
                });
            }

            // The shared views are looked up after the branch-specific ones for both layouts, then
            // sized.
            holder.title = contentView.findViewById(R.id.tv_ScheduleTitle);
            holder.fullDateTime = contentView.findViewById(R.id.tv_ScheduleFullDateTime);
            holder.placeName = contentView.findViewById(R.id.tv_PlaceName);
            holder.applyTextSize();

            if (simpleView) {
                setStartDate(((SimpleViewHolder) holder).startDateGroup, first.getStartDateTime());
            } else {
                SpannableStringBuilder builder = UIUtils.addLinks(activity, SpannableStringBuilder.valueOf(first.getMemo()));
                ((FullViewHolder) holder).memoView.setText(builder);
                ((FullViewHolder) holder).memoView.setMovementMethod(LinkMovementMethod.getInstance());
                // The memo gets clickable links through UIUtils.addLinks and LinkMovementMethod,
                // and is hidden when empty.
                UIUtils.setVisible(((FullViewHolder) holder).memoView, !TextUtils.isEmpty(first
                        .getMemo()));

                ((FullViewHolder) holder).reminderView.setText(getReminderText(first.getPreAlarm()));
                // The reminder is hidden only when preAlarm is "0"; otherwise its text comes from
                // getReminderText, which is empty for a value it does not know.
                UIUtils.setVisible(((FullViewHolder) holder).reminderView, !"0".equals(first.getPreAlarm()));
            }

            holder.title.setText(first.getTitle());
            holder.fullDateTime.setText(formatPeriod(first.getAllDay(), first.getStartDateTime(), first.getEndDateTime()));
            holder.placeName.setText(first.getPlace());

            UIUtils.setVisible(holder.placeName, !TextUtils.isEmpty(first.getPlace()));
        } catch (Exception e) {
            // Any failure while filling the views shows an error dialog instead of propagating.
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Reads minuteValues and reminderValues as parallel arrays, where the index at which preAlarm
     * matches a minute value picks the label. Index 0 puts the pre-notification text before the
     * label. Any other index removes the in-time notification text from the label and puts the
     * pre-notification text after it. No match returns an empty string.
     */
    private String getReminderText(String preAlarm) {
        String preNotification = getResources().getString(R.string.text_pre_notification);
        String inTimeNotification = getResources().getString(R.string.text_notification);
        String[] minuteValues = getResources().getStringArray(R.array.schedule_reminder_minute);
        String[] reminderValues = getResources().getStringArray(R.array.schedule_reminder);
        for (int i = 0; i < minuteValues.length; i++) {
            if (minuteValues[i].equals(preAlarm)) {
                if (i == 0) {
                    return preNotification + " " + reminderValues[i];
                }
                return reminderValues[i].replace(inTimeNotification, "") + " " + preNotification;
            }
        }
        return "";
    }

    /**
     * Both strings need at least 12 characters, or the result is empty. Characters 0-7 are the
     * date and 8-11 the time. All-day entries show one date with the all-day text, or a
     * start-to-end date range. Timed entries on the same date show the date, a line break, then
     * the time range. Example: timed, same date, with times "0930" and "1100", gives the date, a
     * line break, then the two formatted times joined by " ~ ".
     */
    private String formatPeriod(String allDay, String startDateTime, String endDateTime) {
        if (TextUtils.isEmpty(startDateTime) || startDateTime.length() < 12
                || TextUtils.isEmpty(endDateTime) || endDateTime.length() < 12) {
            return "";
        }
        String startDate = startDateTime.substring(0, 8);
        String endDate = endDateTime.substring(0, 8);
        String startTime = startDateTime.substring(8, 12);
        String endTime = endDateTime.substring(8, 12);

        StringBuilder builder = new StringBuilder();
        if ("Y".equals(allDay)) {
            if (startDate.equals(endDate)) {
                builder.append(FormatUtil.formatScheduleDate(activity, startDate)).append(", ").append(activity.getString(R.string.text_all_day));
            } else {
                builder.append(FormatUtil.formatScheduleDate(activity, startDate)).append(" ~ \n").append(FormatUtil.formatScheduleDate(activity, endDate));
            }
        } else {
            if (startDate.equals(endDate)) {
                builder.append(FormatUtil.formatScheduleDate(activity, startDate))
                        .append("\n").append(FormatUtil.formatAmPmTime(activity, startTime))
                        .append(" ~ ");
            } else {
                builder.append(FormatUtil.formatScheduleDate(activity, startDate))
                        .append(", ").append(FormatUtil.formatAmPmTime(activity, startTime))
                        .append(" ~ \n").append(FormatUtil.formatScheduleDate(activity, endDate))
                        .append(", ");
            }
            // The end time is appended in both timed cases; only the prefix before it differs.
            builder.append(FormatUtil.formatAmPmTime(activity, endTime));
        }

        return builder.toString();
    }

    private void initActivity(Context context, AttributeSet attrs) {
        this.activity = (Activity) context;
    }

    /**
     * Returns with nothing changed unless Convert.getNumber of the string has at least 8
     * characters. Characters 4-5 are the month and 6-7 the day. Leading zeros are stripped but one
     * digit is kept: "07" becomes "7", "10" stays "10" and "00" becomes "0".
     */
    private void setStartDate(View startDateView, String startDateTime) {
        if (TextUtils.isEmpty(startDateTime) || Convert.getNumber(startDateTime).length() < 8) {
            return;
        }

        TextView monthView = startDateView.findViewById(R.id.tv_StartDateMonth);
        TextView dayView = startDateView.findViewById(R.id.tv_StartDateDay);
        String month = startDateTime.substring(4, 6).replaceFirst("^0+(?!$)", "");
        String day = startDateTime.substring(6, 8).replaceFirst("^0+(?!$)", "");
        monthView.setText(month + getResources().getString(R.string.text_month));
        dayView.setText(day);
    }

    /**
     * The list is stored as given. The content layout is inflated and added only on the first
     * call; later calls just refill the same views.
     */
    public void setScheduleData(ArrayList<ScheduleData> scheduleList, String startDate, String endDate) {
        this.scheduleList = scheduleList;
        this.startDate = startDate;
        this.endDate = endDate;

        if (contentView == null) {
            contentView = (LinearLayout) View.inflate(activity, simpleView ?
                    R.layout.content_template_schedule_simpleview_layout :
                    R.layout.content_template_schedule_fullview_layout
                    , null);
            // Full width, with height wrapping the card's content.
            LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setLayoutParams(ll);
            addView(contentView);
        }
        updateViews();
    }

    /**
     * Has an effect only in the detailed card, and only after setScheduleData has shown a
     * non-empty list, because holder is created in updateViews.
     */
    public void setPlaceNameClickListener(OnClickListener listener) {
        if (!simpleView) {
            ((FullViewHolder) holder).placeName.setOnClickListener(listener);
        }
    }

    public void setSimpleView(boolean simpleView) {
        this.simpleView = simpleView;
    }

    /**
     * Same precondition as the place-name listener: detailed card, with holder already built by
     * updateViews.
     */
    public void setVisibilityGoogleMapLayout(int visibility) {
        if (!simpleView) {
            ((FullViewHolder) holder).mapView.setVisibility(visibility);
        }
    }
}
