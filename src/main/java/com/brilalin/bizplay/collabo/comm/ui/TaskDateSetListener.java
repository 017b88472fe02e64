/*
 * Handles a date picked for a task's start or finish. onDateSet formats the date and checks it
 * against the other date, stored as the R.id.dates tag on the holder. It does nothing if the date
 * is unchanged and otherwise asks for confirmation. The confirm callbacks write the value into
 * postViewLayout, tag it on the holder, switch to the "selected" views and rebind the date. When
 * updateAllTasks is set, they also send an update for every task in the post. The clear listeners
 * reset the same tag and the taskStartDate or taskEndDate field.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

class TaskDateSetListener implements DatePickerDialog.OnDateSetListener {
    final PostViewLayout.PostViewHolder holder;
    final PostViewLayout postViewLayout;
    /**
     * When false, confirming changes only local state and the views; no task update is sent from
     * here.
     */
    final boolean updateAllTasks;
    /**
     * True makes the picker edit the start date, false the finish date.
     */
    final boolean updateStartDate;

    class FinishDateConfirmCallback implements MaterialDialog.SingleButtonCallback {
        /**
         * The eight-digit string built in onDateSet, zero-padded year, month, day.
         */
        final String finishDateStr;

        FinishDateConfirmCallback(String finishDateStr) {
            this.finishDateStr = finishDateStr;
        }

        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // Updates the field, then the tag that the start-date check reads, then the visibility
            // of the views.
            TaskDateSetListener.this.postViewLayout.taskEndDate = this.finishDateStr;
            TaskDateSetListener.this.holder.selectedFinishDateText.setTag(R.id.dates, this.finishDateStr);
            TaskDateSetListener.this.holder.selectFinishDateText.setVisibility(View.GONE);
            TaskDateSetListener.this.holder.selectedFinishDate.setVisibility(View.VISIBLE);
            TaskDateSetListener.this.holder.selectFinishDateIcon.setVisibility(View.GONE);
            TaskDateSetListener.this.holder.selectedFinishDateClose.setVisibility(View.VISIBLE);
            TaskDateSetListener.this.postViewLayout.bindFinishDate(TaskDateSetListener.this.holder);
            // Each task in getTASK_REC gets its own END_DT request carrying the same value.
            if (TaskDateSetListener.this.updateAllTasks) {
                for (TaskItem taskItem : TaskDateSetListener.this.postViewLayout.postItem.getTASK_REC()) {
                    TaskDateSetListener.this.postViewLayout.sendTaskUpdate(taskItem.getTaskSrno(), "END_DT", this.finishDateStr);
                }
            }
        }
    }

    class StartDateConfirmCallback implements MaterialDialog.SingleButtonCallback {
        final String startDateStr;

        StartDateConfirmCallback(String startDateStr) {
            this.startDateStr = startDateStr;
        }

        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // Updates the field, then the tag that the finish-date check reads, so a later finish
            // pick is compared against this new start.
            TaskDateSetListener.this.postViewLayout.taskStartDate = this.startDateStr;
            TaskDateSetListener.this.holder.selectedStartDateText.setTag(R.id.dates, this.startDateStr);
            TaskDateSetListener.this.holder.selectStartDateText.setVisibility(View.GONE);
            TaskDateSetListener.this.holder.selectedStartDate.setVisibility(View.VISIBLE);
            TaskDateSetListener.this.holder.selectStartDateIcon.setVisibility(View.GONE);
            TaskDateSetListener.this.holder.selectedStartDateClose.setVisibility(View.VISIBLE);
            TaskDateSetListener.this.postViewLayout.bindStartDate(TaskDateSetListener.this.holder);
            // Each task in getTASK_REC gets its own START_DT request carrying the same value.
            if (TaskDateSetListener.this.updateAllTasks) {
                for (TaskItem taskItem : TaskDateSetListener.this.postViewLayout.postItem.getTASK_REC()) {
                    TaskDateSetListener.this.postViewLayout.sendTaskUpdate(taskItem.getTaskSrno(), "START_DT", this.startDateStr);
                }
            }
        }
    }

    TaskDateSetListener(PostViewLayout postViewLayout, boolean updateStartDate, PostViewLayout.PostViewHolder postHolder, boolean updateAllTasks) {
        this.postViewLayout = postViewLayout;
        this.updateStartDate = updateStartDate;
        this.holder = postHolder;
        this.updateAllTasks = updateAllTasks;
    }

    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            String dateStr;
            MaterialDialog.Builder dlg;
            if (this.updateStartDate) {
                // DatePicker months start at 0, hence the +1; zero padding keeps eight digits, so
                // month index 0 becomes "01".
                dateStr = String.format("%04d%02d%02d", year, monthOfYear + 1, dayOfMonth);
                // Checked only when a finish date is tagged; if isStartAfterEnd(picked, finish) is
                // true, a toast is shown and no dialog opens.
                if (this.holder.selectedFinishDateText.getTag(R.id.dates) != null && this.postViewLayout.isStartAfterEnd(dateStr, this.holder.selectedFinishDateText.getTag(R.id.dates).toString())) {
                    UIUtils.showToast(this.postViewLayout.activity, this.postViewLayout.activity.getString(R.string.text_task_select_starttime_after_endtime));
                    return;
                }
                // Picking the start date already held returns with no dialog and no update.
                if (this.postViewLayout.taskStartDate.equals(dateStr)) {
                    return;
                }
                dlg = new MaterialDialog.Builder(this.postViewLayout.activity).content(String.format(this.postViewLayout.activity.getString(R.string.text_alert_modify_item), this.postViewLayout.activity.getString(R.string.text_task_start_date))).positiveText(R.string.text_confirm).onPositive(new StartDateConfirmCallback(dateStr)).negativeText(R.string.text_cancel);
            } else {
                dateStr = String.format("%04d%02d%02d", year, monthOfYear + 1, dayOfMonth);
                // Rejected unless isDateNotAfter(start tag, picked) holds; when no start date is
                // tagged, any finish date passes.
                if (this.holder.selectedStartDateText.getTag(R.id.dates) != null && !this.postViewLayout.isDateNotAfter(this.holder.selectedStartDateText.getTag(R.id.dates).toString(), dateStr)) {
                    UIUtils.showToast(this.postViewLayout.activity, this.postViewLayout.activity.getString(R.string.text_task_select_endtime_before_starttime));
                    return;
                }
                // Picking the finish date already held returns with no dialog and no update.
                if (this.postViewLayout.taskEndDate.equals(dateStr)) {
                    return;
                }
                dlg = new MaterialDialog.Builder(this.postViewLayout.activity).content(String.format(this.postViewLayout.activity.getString(R.string.text_alert_modify_item), this.postViewLayout.activity.getString(R.string.text_task_finish_date))).positiveText(R.string.text_confirm).onPositive(new FinishDateConfirmCallback(dateStr)).negativeText(R.string.text_cancel);
            }
            // Nothing changes until the user confirms; cancelling leaves the fields, the tag and
            // the views as they were.
            dlg.show();
        } catch (Exception e) {
            // Any exception while formatting, checking or building the dialog shows an error
            // dialog instead of propagating.
            ErrorUtils.showErrorDialog(this.postViewLayout.activity, "오류가 발생하였습니다", e);
        }
    }
}
