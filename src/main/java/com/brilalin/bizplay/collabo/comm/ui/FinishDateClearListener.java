/*
 * Clears a task's finish date after the user confirms in a MaterialDialog. The dialog text is
 * built from the delete-item message and the finish-date label. On confirm, the layout's
 * taskEndDate becomes empty and the holder returns to its "select date" views. The R.id.dates tag
 * is removed, the date is rebound, and an END_DT update with an empty value is sent for this
 * listener's task. Cancel only closes the dialog.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;

class FinishDateClearListener implements View.OnClickListener {
    final PostViewLayout.PostViewHolder holder;
    final PostViewLayout postViewLayout;
    final TaskItem taskItem;

    FinishDateClearListener(PostViewLayout postViewLayout, PostViewLayout.PostViewHolder postHolder, TaskItem taskItem) {
        this.postViewLayout = postViewLayout;
        this.holder = postHolder;
        this.taskItem = taskItem;
    }

    @Override
    public void onClick(View v) {
        new MaterialDialog.Builder(this.postViewLayout.activity).content(String.format(this.postViewLayout.activity.getString(R.string.text_alert_delete_item), this.postViewLayout.activity.getString(R.string.text_task_finish_date))).positiveText(R.string.text_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                FinishDateClearListener.this.postViewLayout.taskEndDate = "";
                FinishDateClearListener.this.holder.selectFinishDateText.setVisibility(View.VISIBLE);
                FinishDateClearListener.this.holder.selectedFinishDate.setVisibility(View.INVISIBLE);
                FinishDateClearListener.this.holder.selectFinishDateIcon.setVisibility(View.VISIBLE);
                FinishDateClearListener.this.holder.selectedFinishDateClose.setVisibility(View.GONE);
                // TaskDateSetListener reads this tag for its start-versus-finish check, so once it
                // is removed any start date passes that check.
                FinishDateClearListener.this.holder.selectedFinishDateText.setTag(R.id.dates, null);
                FinishDateClearListener.this.postViewLayout.bindFinishDate(FinishDateClearListener.this.holder);
                // Only this listener's taskItem is updated, unlike the loop over every task in
                // TaskDateSetListener.
                FinishDateClearListener.this.postViewLayout.sendTaskUpdate(FinishDateClearListener.this.taskItem.getTaskSrno(), "END_DT", "");
            }
        }).negativeText(R.string.text_cancel).show();
    }
}
