/*
 * Holds one task row for a list adapter and carries it between Android components as a Parcelable.
 * fillFromRecords walks a task record set, copies each record's sixteen string values and its
 * nested worker records into a new item, and appends the items to a caller's list. Worker rows are
 * built by TaskWorkerItem.buildList and stored as an ArrayList, which is parceled after the
 * strings. The parcel constructor and writeToParcel share one fixed field order, so both must
 * change together.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES_TASK_REC;

import java.util.ArrayList;

public class TaskListItem implements Parcelable {

	private String gubun;
	private String gubunNm;
	private String taskCnt;
	private String taskSrno;
	private String taskNm;
	private String prjTtl;
	private String colaboSrno;
	private String colaboCommtSrno;
	private String startDt;
	private String endDt;
	private String stts;
	private String progress;
	private String priority;
	private String rgsrId;
	private String rgsrPrflPhtg;
	private String rgsrNm;
	/**
	 * Worker rows for this task; null on an item built with the no-arg constructor until
	 * setWorkers is called.
	 */
	private ArrayList<TaskWorkerItem> workers;

    /**
     * Leaves every field null; fillFromRecords fills the item through the setters.
     */
    public TaskListItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so a mismatch shifts values into the wrong fields without any error.
     */
    protected TaskListItem(Parcel parcel) {
        this.gubun = parcel.readString();
        this.gubunNm = parcel.readString();
        this.taskCnt = parcel.readString();
        this.taskSrno = parcel.readString();
        this.taskNm = parcel.readString();
        this.prjTtl = parcel.readString();
        this.colaboSrno = parcel.readString();
        this.colaboCommtSrno = parcel.readString();
        this.startDt = parcel.readString();
        this.endDt = parcel.readString();
        this.stts = parcel.readString();
        this.progress = parcel.readString();
        this.priority = parcel.readString();
        this.rgsrId = parcel.readString();
        this.rgsrPrflPhtg = parcel.readString();
        this.rgsrNm = parcel.readString();
        // Rebuilds the worker list with TaskWorkerItem.CREATOR, matching the writeTypedList call
        // in writeToParcel.
        this.workers = parcel.createTypedArrayList(TaskWorkerItem.CREATOR);
    }

    /**
     * Appends to list rather than replacing its contents, so callers must clear it first if they
     * want only these records. The loop starts at moveFirst and calls moveNext after each add
     * until isEOR reports the end. For a record set of three tasks, the list grows by three items,
     * each holding its own worker list.
     */
    public static void fillFromRecords(TX_FLOW_TASK_R001_RES_TASK_REC recs, ArrayList<TaskListItem> list) {
        try {
            recs.moveFirst();
            while (!recs.isEOR()) {
                TaskListItem item = new TaskListItem();
                item.setGubun(recs.getGubun());
                item.setGubunNm(recs.getGubunNm());
                item.setTaskCnt(recs.getTaskCnt());
                item.setTaskSrno(recs.getTaskSrno());
                item.setTaskNm(recs.getTaskNm());
                item.setPrjTtl(recs.getPrjTtl());
                item.setColaboSrno(recs.getColaboSrno());
                item.setColaboCommtSrno(recs.getColaboCommtSrno());
                item.setStartDt(recs.getStartDt());
                item.setEndDt(recs.getEndDt());
                item.setStts(recs.getStts());
                item.setProgress(recs.getProgress());
                item.setPriority(recs.getPriority());
                item.setRgsrId(recs.getRgsrId());
                item.setRgsrPrflPhtg(recs.getRgsrPrflPhtg());
                item.setRgsrNm(recs.getRgsrNm());
                // Each task record carries its own nested worker record set. buildList returns a
                // fresh list, which is empty when that set has no rows.
                item.setWorkers(TaskWorkerItem.buildList(recs.getWorkerRec()));
                list.add(item);
                // Without this advance, isEOR would never turn true and the loop would not end.
                recs.moveNext();
            }
        } catch (Exception e) {
            // Any exception stops the loop but leaves already added items in list. A null recs
            // throws at moveFirst and leaves list unchanged.
            e.printStackTrace();
        }
    }

    public void setTaskCnt(String taskCnt) {
        this.taskCnt = taskCnt;
    }

    public void setTaskNm(String taskNm) {
        this.taskNm = taskNm;
    }

    public void setTaskSrno(String taskSrno) {
        this.taskSrno = taskSrno;
    }

    public void setWorkers(ArrayList<TaskWorkerItem> workers) {
        this.workers = workers;
    }

    public String getColaboCommtSrno() {
        return colaboCommtSrno;
    }

    public String getColaboSrno() {
        return colaboSrno;
    }

    /**
     * No file descriptors are parceled, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndDt() {
        return endDt;
    }

    public String getPriority() {
        return priority;
    }

    public String getStts() {
        return stts;
    }

    public String getTaskNm() {
        return taskNm;
    }

    public String getTaskSrno() {
        return taskSrno;
    }

    public void setColaboCommtSrno(String colaboCommtSrno) {
        this.colaboCommtSrno = colaboCommtSrno;
    }

    public void setColaboSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setGubun(String gubun) {
        this.gubun = gubun;
    }

    public void setGubunNm(String gubunNm) {
        this.gubunNm = gubunNm;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setPrjTtl(String prjTtl) {
        this.prjTtl = prjTtl;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setRgsrId(String rgsrId) {
        this.rgsrId = rgsrId;
    }

    public void setRgsrNm(String rgsrNm) {
        this.rgsrNm = rgsrNm;
    }

    public void setRgsrPrflPhtg(String rgsrPrflPhtg) {
        this.rgsrPrflPhtg = rgsrPrflPhtg;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public void setStts(String stts) {
        this.stts = stts;
    }


	/**
	 * This field order is the wire format read back by the Parcel constructor; add any new field
	 * at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.gubun);
		dest.writeString(this.gubunNm);
		dest.writeString(this.taskCnt);
		dest.writeString(this.taskSrno);
		dest.writeString(this.taskNm);
		dest.writeString(this.prjTtl);
		dest.writeString(this.colaboSrno);
		dest.writeString(this.colaboCommtSrno);
		dest.writeString(this.startDt);
		dest.writeString(this.endDt);
		dest.writeString(this.stts);
		dest.writeString(this.progress);
		dest.writeString(this.priority);
		dest.writeString(this.rgsrId);
		dest.writeString(this.rgsrPrflPhtg);
		dest.writeString(this.rgsrNm);
		// Each worker is written through TaskWorkerItem.writeToParcel. A null list is written as a
		// marker and read back as null.
		dest.writeTypedList(this.workers);
	}

	/**
	 * Parcel uses this creator to recreate items, for example from Intent extras; newArray
	 * supports parceling arrays of items.
	 */
	public static final Parcelable.Creator<TaskListItem> CREATOR = new Parcelable.Creator<TaskListItem>() {
		@Override
		public TaskListItem createFromParcel(Parcel dest) {
			return new TaskListItem(dest);
		}

		@Override
		public TaskListItem[] newArray(int size) {
			return new TaskListItem[size];
		}
	};
}
