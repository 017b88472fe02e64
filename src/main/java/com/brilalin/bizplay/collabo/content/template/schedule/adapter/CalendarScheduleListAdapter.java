/*
 * Binds a list of ScheduleData into calendar rows. Each row shows a time range or an all-day
 * label, a title and an optional place, plus either a general layout or a task layout with a
 * status badge. A date header appears only when the date differs from the previous row's. Tapping
 * a general ("G") or task ("T") entry opens PostDetailView for the linked post. An optional empty
 * view is shown or hidden by a data observer whenever the adapter reports a full data change, such
 * as from setScheduleList.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleDateTime;

import java.util.ArrayList;

public class CalendarScheduleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<ScheduleData> scheduleList;
    /**
     * Stays null until setEmptyView receives a non-null view; until then updateEmptyView does
     * nothing.
     */
    private View emptyView = null;
    private boolean teamMode = false;

    public CalendarScheduleListAdapter(Activity activity, ArrayList<ScheduleData> scheduleList, boolean teamMode) {
        this.activity = activity;
        this.scheduleList = scheduleList;
        this.teamMode = teamMode;
    }

    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public LinearLayout generalLayout;
        public LinearLayout taskLayout;
        public RelativeLayout taskBox;
        public TextView taskStatus;
        public TextView taskName;
        public TextView startTime;
        public TextView endTime;
        public TextView titleText;
        public TextView placeText;
        RelativeLayout dateLayout;
        TextView dateText;
        TextView holidayTitle;

        public CalendarViewHolder(View view) {
            super(view);
            rootView = view;
            generalLayout = view.findViewById(R.id.ll_general_schedule);
            taskLayout = view.findViewById(R.id.ll_task_schedule);
            taskBox = view.findViewById(R.id.rl_task_box);
            taskStatus = view.findViewById(R.id.tv_task_stts);
            taskName = view.findViewById(R.id.tv_task_name);
            startTime =  view.findViewById(R.id.tv_ScheduleStartTime);
            endTime = view.findViewById(R.id.tv_ScheduleEndTime);
            titleText = view.findViewById(R.id.tv_ScheduleTitle);
            placeText = view.findViewById(R.id.tv_SchedulePlace);
            dateLayout = view.findViewById(R.id.rl_date);
            dateText = view.findViewById(R.id.tv_date);
            holidayTitle = view.findViewById(R.id.tv_holiday_title);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_schedule_list_fragment_item, parent, false);
        CalendarViewHolder calendarViewHolder = new CalendarViewHolder(itemView);

        return calendarViewHolder;
    }

    /**
     * Expects a yyyyMMdd string. Characters 4–5 fill the month slot and 6–7 the day slot of the
     * text_schedule_date_format resource, with the weekday name coming from FormatUtil. A null or
     * too-short value throws inside the try and returns an empty string, so the header shows blank
     * text.
     */
    private String formatDate(String value) {
        String result = "";
        try {
            String MONTH_FORMAT = "yyyyMMdd";
            String temp = String.format(activity.getString(R.string.text_schedule_date_format), value.substring(4, 6), value.substring(6, 8), FormatUtil.getDayOfWeekName(activity, value, MONTH_FORMAT));
            result = temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void setDateText(TextView view, String value) {
        view.setText(formatDate(value));
    }

    /**
     * Setting ORs the strike-through flag in, but clearing XORs it, which toggles the flag.
     * Clearing therefore removes the flag only when it is already set; on an unstruck view it
     * would add it.
     */
    private void setStrikeThrough(CalendarViewHolder viewHolder, boolean isStrike) {
        TextView textview = viewHolder.taskName;
        textview.setPaintFlags(isStrike ? textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : textview.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ScheduleData scheduleData = scheduleList.get(position);
        CalendarViewHolder holder = (CalendarViewHolder) viewHolder;
        // Any allDay value other than "Y", including null, takes the timed branch.
        if (!"Y".equals(scheduleData.getAllDay())) {
            ScheduleDateTime startDateTime = new ScheduleDateTime(scheduleData.getStartDateTime());
            ScheduleDateTime endDateTime = new ScheduleDateTime(scheduleData.getEndDateTime());
            // The time strings are characters 8–11 of the stored date-time, the part after a
            // yyyyMMdd prefix; shorter values leave them empty. ScheduleDateTime.isValid for each
            // end picks the display: both valid gives "start ~" and end, only start gives "start
            // ~", only end gives "~ end", and neither hides both views.
            String startTime = "";
            String endTime = "";
            if (scheduleData.getStartDateTime().length() >= 12) {
                startTime = scheduleData.getStartDateTime().substring(8, 12);
            }
            if (scheduleData.getEndDateTime().length() >= 12) {
                endTime = scheduleData.getEndDateTime().substring(8, 12);
            }
            if (startDateTime.isValid() && endDateTime.isValid()) {
                holder.startTime.setText(FormatUtil.formatAmPmTime(activity, startTime) + " ~");
                holder.endTime.setText(FormatUtil.formatAmPmTime(activity, endTime));
                holder.startTime.setVisibility(View.VISIBLE);
                holder.endTime.setVisibility(View.VISIBLE);
            } else if (startDateTime.isValid() && !endDateTime.isValid()) {
                holder.startTime.setText(FormatUtil.formatAmPmTime(activity, startTime) + " ~");
                holder.startTime.setVisibility(View.VISIBLE);
                holder.endTime.setVisibility(View.GONE);
            } else if (!startDateTime.isValid() && endDateTime.isValid()) {
                holder.endTime.setText("~ " + FormatUtil.formatAmPmTime(activity, endTime));
                holder.startTime.setVisibility(View.GONE);
                holder.endTime.setVisibility(View.VISIBLE);
            } else {
                holder.startTime.setVisibility(View.GONE);
                holder.endTime.setVisibility(View.GONE);
            }
        } else {
            holder.startTime.setText(activity.getString(R.string.schedule_all_day));
            holder.startTime.setVisibility(View.VISIBLE);
            holder.endTime.setVisibility(View.GONE);
        }

        // The colour is reset on every bind because rows are recycled; holiday type "H" then
        // overrides it.
        holder.titleText.setTextColor(Color.parseColor("#505050"));

        if(scheduleData.getScheduleType().equals("H")){
            holder.titleText.setTextColor(Color.parseColor("#D64648"));
        }
        // Break tags in the title are shown as comma separators.
        holder.titleText.setText(scheduleData.getTitle().replace("<br>", ", "));

        // 장소명
        if ("".equals(scheduleData.getPlace())) {
            // Only an exact empty string hides the place. A null place takes the else branch and
            // sets null text.
            holder.placeText.setVisibility(View.GONE);
        } else {
            holder.placeText.setText(scheduleData.getPlace());
            holder.placeText.setVisibility(View.VISIBLE);
        }

        // Task rows reuse startTime to show the formatted end date-time, replacing what the time
        // logic above set.
        if(scheduleData.getScheduleType().equals("T")){
            holder.startTime.setText(FormatUtil.formatDateTime(scheduleData.getEndDateTime()));
            holder.generalLayout.setVisibility(View.GONE);
            holder.taskLayout.setVisibility(View.VISIBLE);
            holder.taskName.setTextColor(Color.parseColor("#111111"));
            // Setting and then clearing leaves the recycled view without strike-through, because
            // the clear step is a toggle. Status "2" then sets it again.
            setStrikeThrough(holder,true);
            setStrikeThrough(holder,false);
            // Status codes map to a background shape and a label: "0" request, "1" progress, "2"
            // complete (also struck through and greyed), "3" hold, and "4" feedback.
            switch (scheduleData.getStatus()){
                case "0":
                    holder.taskBox.setBackgroundDrawable( activity.getResources().getDrawable(R.drawable.shape_request_task_round_box) );
                    holder.taskStatus.setText(activity.getString(R.string.text_task_request));
                    break;
                case "1":
                    holder.taskBox.setBackgroundDrawable( activity.getResources().getDrawable(R.drawable.shape_progress_task_round_box) );
                    holder.taskStatus.setText(activity.getString(R.string.text_task_progress));
                    break;
                case "2":
                    setStrikeThrough(holder,true);
                    holder.taskBox.setBackgroundDrawable( activity.getResources().getDrawable(R.drawable.shape_done_task_round_box) );
                    holder.taskStatus.setText(activity.getString(R.string.text_task_complete));
                    holder.taskName.setTextColor(Color.parseColor("#BDBDBD"));
                    break;
                case "3":
                    holder.taskBox.setBackgroundDrawable( activity.getResources().getDrawable(R.drawable.shape_hold_task_round_box) );
                    holder.taskStatus.setText(activity.getString(R.string.text_task_hold));
                    break;
                case "4":
                    holder.taskBox.setBackgroundDrawable( activity.getResources().getDrawable(R.drawable.shape_feedback_task_round_box) );
                    holder.taskStatus.setText(activity.getString(R.string.text_task_feedback));
                    break;

            }

            holder.taskName.setText(scheduleData.getTitle());

        }else{
            holder.generalLayout.setVisibility(View.VISIBLE);
            holder.taskLayout.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so it captures this position's item. Other types,
        // such as holidays, do nothing when tapped. The detail screen starts for a result with
        // request code 1000, so the hosting activity receives that result.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(scheduleData.getScheduleType().equals("G") || scheduleData.getScheduleType().equals("T") ) {
                    Extra_PostDetailView extraPostDetailView = new Extra_PostDetailView(activity);
                    // teamMode shows the project name, "Y" or "N".
                    extraPostDetailView.param.setShowProjectName(teamMode ? "Y" : "N");
                    extraPostDetailView.param.setColaboSrno(scheduleData.getColaboSrno());
                    extraPostDetailView.param.setColaboPostSrno(scheduleData.getCommentSrno());

                    Intent intent = new Intent(activity, PostDetailView.class);
                    intent.putExtras(extraPostDetailView.getBundle());
                    activity.startActivityForResult(intent, 1000);
                }
            }
        });

        setDateText(holder.dateText, scheduleData.getSolarDate());
        holder.dateLayout.setVisibility(View.VISIBLE);

        // 이전 항목과 같은 날짜면 날짜 헤더 숨김
        if((position>0) ) {
            // The header shows by default and is hidden only when this row's solar date equals the
            // previous row's. For dates A, A, B the headers appear at positions 0 and 2, so rows
            // with the same date must be adjacent.
            if (scheduleData.getSolarDate().equals(scheduleList.get(position - 1).getSolarDate())) {
                holder.dateLayout.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return scheduleList.size();
    }

    /**
     * Only onChanged is overridden. Item-level notifications such as notifyItemInserted do not
     * refresh the empty view; notifyDataSetChanged does.
     */
    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    public void updateEmptyView(){
        if(emptyView != null){
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void registerObserver(){
        registerAdapterDataObserver(dataObserver);
    }

    /**
     * A null view is ignored and keeps any earlier empty view. Empty-view updates start only after
     * this registration, so updateEmptyView sets its state right away if needed.
     */
    public void setEmptyView(View view) {
        if(view != null) {
            emptyView = view;
            registerObserver();
        }
    }

    /**
     * Stores the given list reference itself. notifyDataSetChanged then triggers onChanged and
     * with it the empty-view update.
     */
    public void setScheduleList(ArrayList<ScheduleData> scheduleList) {
        this.scheduleList = scheduleList;
        notifyDataSetChanged();
    }
}
