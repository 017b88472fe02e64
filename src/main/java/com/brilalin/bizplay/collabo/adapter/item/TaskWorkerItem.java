/*
 * Represents one worker assigned to a task, built either from a worker record set or from a JSON
 * object, and parceled inside TaskListItem. buildList copies each record's id, name and profile
 * photo into a new item. The JSON constructor hands the object to ReceiveJsonObject and then reads
 * the same three values by key. The parcel constructor and writeToParcel share one three-string
 * order.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES_WORKER_REC;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;

import org.json.JSONObject;

public class TaskWorkerItem extends ReceiveJsonObject implements Parcelable {

	private String workerId;
	private String workerName;
	private String workerProfilePhoto;

    public TaskWorkerItem() {

    }

    /**
     * The superclass is built through its no-arg constructor, so only these three fields are
     * restored, in the order writeToParcel wrote them.
     */
    protected TaskWorkerItem(Parcel parcel) {
        this.workerId = parcel.readString();
        this.workerName = parcel.readString();
        this.workerProfilePhoto = parcel.readString();
    }

    /**
     * loadFields runs after super(jsonObject), so the three fields are filled from the object
     * passed here.
     */
    public TaskWorkerItem(JSONObject jsonObject) {
        super(jsonObject);
        loadFields();
    }

    /**
     * Never returns null. An exception, including a null recs at moveFirst, stops the loop and
     * returns the rows read so far.
     */
    public static ArrayList<TaskWorkerItem> buildList(TX_FLOW_TASK_R001_RES_WORKER_REC recs) {
        ArrayList<TaskWorkerItem> list = new ArrayList<>();
        try {
            recs.moveFirst();
            while (!recs.isEOR()) {
                TaskWorkerItem item = new TaskWorkerItem();
                item.setWorkerId(recs.getWorkerId());
                item.setWorkerName(recs.getWorkerNm());
                item.setWorkerProfilePhoto(recs.getWorkerPrflPhtg());
                list.add(item);
                recs.moveNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getWorkerId() {
        return workerId;
    }

    /**
     * Reads the keys WORKER_ID, WORKER_NM and WORKER_PRFL_PHTG through the inherited getString.
     * Because it is public, calling it again overwrites any values set through the setters.
     */
    public void loadFields() {
        workerId = getString("WORKER_ID");
        workerName = getString("WORKER_NM");
        workerProfilePhoto = getString("WORKER_PRFL_PHTG");
    }

    public String getWorkerName() {
        return workerName;
    }

    public String getWorkerProfilePhoto() {
        return workerProfilePhoto;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public void setWorkerProfilePhoto(String workerProfilePhoto) {
        this.workerProfilePhoto = workerProfilePhoto;
    }

    /**
     * Writes only these three strings; nothing held by ReceiveJsonObject is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.workerId);
        dest.writeString(this.workerName);
        dest.writeString(this.workerProfilePhoto);
    }

    /**
     * TaskListItem passes this creator to createTypedArrayList to rebuild its worker list.
     */
    public static final Creator<TaskWorkerItem> CREATOR = new Creator<TaskWorkerItem>() {
        @Override
        public TaskWorkerItem createFromParcel(Parcel dest) {
            return new TaskWorkerItem(dest);
        }

        @Override
        public TaskWorkerItem[] newArray(int size) {
            return new TaskWorkerItem[size];
        }
    };
}
