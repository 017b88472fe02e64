package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One task of a post, read from a TASK_REC entry: number, title, status, dates, progress,
 * priority and the workers in charge (WORKER_REC).
 */
public class TaskItem extends ReceiveJsonObject implements Parcelable {

    private String taskSrno;
    private String taskNum;
    private String taskName;
    private String status;
    private String startDate;
    private String endDate;
    private String progress;
    private String priority;
    private ArrayList<TaskWorkerItem> workerList = new ArrayList<>();

    public TaskItem(JSONObject jsonObject) {
        super(jsonObject);
        taskSrno = getString("TASK_SRNO");
        taskNum = getString("TASK_NUM");
        taskName = getString("TASK_NM");
        status = getString("STTS");
        startDate = getString("START_DT");
        endDate = getString("END_DT");
        progress = getString("PROGRESS");
        priority = getString("PRIORITY");
        JSONArray workers = getJsonArray("WORKER_REC");
        for (int i = 0; i < workers.length(); i++) {
            workerList.add(new TaskWorkerItem(workers.optJSONObject(i)));
        }
    }

    protected TaskItem(Parcel in) {
        taskSrno = in.readString();
        taskNum = in.readString();
        taskName = in.readString();
        status = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        progress = in.readString();
        priority = in.readString();
        in.readTypedList(workerList, TaskWorkerItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskSrno);
        dest.writeString(taskNum);
        dest.writeString(taskName);
        dest.writeString(status);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(progress);
        dest.writeString(priority);
        dest.writeTypedList(workerList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskItem> CREATOR = new Creator<TaskItem>() {
        @Override
        public TaskItem createFromParcel(Parcel in) {
            return new TaskItem(in);
        }

        @Override
        public TaskItem[] newArray(int size) {
            return new TaskItem[size];
        }
    };

    public String getTaskSrno() { return taskSrno; }
    public String getTASK_SRNO() { return taskSrno; }
    public String getTASK_NUM() { return taskNum; }
    public String getTaskName() { return taskName; }
    public String getTASK_NM() { return taskName; }
    public String getStatus() { return status; }
    public String getSTTS() { return status; }
    public void setSTTS(String status) { this.status = status; }
    public String getStartDate() { return startDate; }
    public String getSTART_DT() { return startDate; }
    public String getEndDate() { return endDate; }
    public String getEND_DT() { return endDate; }
    public String getProgress() { return progress; }
    public String getPROGRESS() { return progress; }
    public String getPriority() { return priority; }
    public String getPRIORITY() { return priority; }
    public ArrayList<TaskWorkerItem> getWorkerList() { return workerList; }
    public ArrayList<TaskWorkerItem> getWORKER_REC() { return workerList; }
}
