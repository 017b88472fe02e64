/*
 * Forwards filter, task-type and refresh requests to the listener passed at construction.
 * TaskActivity passes the TaskFragment found in its container as that listener, so that fragment
 * must implement TaskCallbackListener.
 */
package com.brilalin.bizplay.collabo.task;

import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter;

public class TaskCallback {

    private TaskCallbackListener listener;

    public TaskCallback(TaskCallbackListener listener) {
        this.listener = listener;
    }

    interface TaskCallbackListener {
        void applyFilter(Extra_TaskFilter filter);
        void setTaskType(String type);
        void refreshTasks(String taskSrno, int position, boolean isDeleted);
    }

    public void applyFilter(Extra_TaskFilter filter) {
        this.listener.applyFilter(filter);
    }

    public void setTaskType(String type) {
        this.listener.setTaskType(type);
    }

    public void refreshTasks(String taskSrno, int position, boolean isDeleted) {
        this.listener.refreshTasks(taskSrno, position, isDeleted);
    }
}
