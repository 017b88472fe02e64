/*
 * Clears a task's start date after the user confirms in a MaterialDialog built from the
 * delete-item message and the start-date label. On confirm, the layout's taskStartDate becomes
 * empty and the holder returns to its "select date" views. The R.id.dates tag is removed, the date
 * is rebound, and a START_DT update with an empty value is sent for this listener's task. Cancel
 * only closes the dialog.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;

class StartDateClearListener implements View.OnClickListener {
    final PostViewLayout.PostViewHolder holder;
    final PostViewLayout postViewLayout;
    final TaskItem taskItem;

    StartDateClearListener(PostViewLayout postViewLayout, PostViewLayout.PostViewHolder postHolder, TaskItem taskItem) {
        this.postViewLayout = postViewLayout;
        this.holder = postHolder;
        this.taskItem = taskItem;
    }

    @Override
    public void onClick(View v) {
        new MaterialDialog.Builder(this.postViewLayout.activity).content(String.format(this.postViewLayout.activity.getString(R.string.text_alert_delete_item), this.postViewLayout.activity.getString(R.string.text_task_start_date))).positiveText(R.string.text_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                StartDateClearListener.this.postViewLayout.taskStartDate = "";
                StartDateClearListener.this.holder.selectStartDateText.setVisibility(View.VISIBLE);
                StartDateClearListener.this.holder.selectedStartDate.setVisibility(View.INVISIBLE);
                StartDateClearListener.this.holder.selectStartDateIcon.setVisibility(View.VISIBLE);
                StartDateClearListener.this.holder.selectedStartDateClose.setVisibility(View.GONE);
                // TaskDateSetListener reads this tag before accepting a finish date, so once it is
                // removed any finish date passes that check.
                StartDateClearListener.this.holder.selectedStartDateText.setTag(R.id.dates, null);
                StartDateClearListener.this.postViewLayout.bindStartDate(StartDateClearListener.this.holder);
                // Sends an update for this listener's task only, with an empty string as the
                // cleared value.
                StartDateClearListener.this.postViewLayout.sendTaskUpdate(StartDateClearListener.this.taskItem.getTaskSrno(), "START_DT", "");
            }
        }).negativeText(R.string.text_cancel).show();
    }
}
