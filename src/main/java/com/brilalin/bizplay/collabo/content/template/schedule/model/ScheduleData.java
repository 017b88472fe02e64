/*
 * Models one schedule entry and moves it between three forms: a JSON response object, a Parcel,
 * and plain setters and getters. The JSON constructor hands the body to ReceiveJsonObject, and
 * then loadFromJson copies each server key into a field; writeToParcel and readFromParcel copy the
 * same fields in one fixed order. Two older helpers walk a TX_COLABO2_SCHD_R002_RES_REC record set
 * from its first row and turn rows into ScheduleData objects by their Gb value: "H" rows become
 * holidays and all other rows become schedules.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R002_RES_REC;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleData extends ReceiveJsonObject implements Parcelable {
	private String colaboSrno = ""; //콜라보일련번호
	private String commentSrno = ""; //콜라보코멘트일련번호
	private String title = ""; //제목
	private String allDay = ""; //종일여부
	private String startDateTime = ""; //시작일시
	private String endDateTime = ""; //종료일시
	private String place = ""; //장소
	private String location = ""; //장소위치
	private String memo = ""; //메모
	private String preAlarm = ""; //알람설정
	private String status = ""; //상태
	private String solarDate = ""; //양력날짜
	private String registrarId; //등록자ID
	private String registrarName; //등록자명
	private String registrarUseIntt; //등록자이용기관ID
	private String editDateTime; //수정일시
	/**
	 * Holds the record's Gb value; "H" marks a holiday row in findFirstHoliday and parseSchedules.
	 */
	private String scheduleType = "";

	public void setAllDay(String allDay) {
		this.allDay = allDay;
	}

	public void setCommentSrno(String commentSrno) {
		this.commentSrno = commentSrno;
	}

	public void setColaboSrno(String colaboSrno) {
		this.colaboSrno = colaboSrno;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setPreAlarm(String preAlarm) {
		this.preAlarm = preAlarm;
	}

	public void setSolarDate(String solarDate) {
		this.solarDate = solarDate;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		// 객체의 종류를 반환한다. 따로 파일 Descriptor를 사용하지 않으면 0을 반환한다.
		return 0;
	}

	/**
	 * Writes the fields in a fixed sequence that readFromParcel reads back one for one; adding,
	 * removing or reordering a field on only one side shifts every later value into the wrong
	 * field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 주어진 객체를 Parcel로 writing한다.
		dest.writeString(colaboSrno);
		dest.writeString(commentSrno);
		dest.writeString(title);
		dest.writeString(allDay);
		dest.writeString(startDateTime);
		dest.writeString(endDateTime);
		dest.writeString(place);
		dest.writeString(location);
		dest.writeString(memo);
		dest.writeString(preAlarm);
		dest.writeString(status);
		dest.writeString(solarDate);
		dest.writeString(registrarId);
		dest.writeString(registrarName);
		dest.writeString(registrarUseIntt);
		dest.writeString(editDateTime);
	}	
	
	/**
	 * Lets Android rebuild ScheduleData objects and arrays from a Parcel, for example when one is
	 * passed in an Intent extra between screens.
	 */
	public static final Creator<ScheduleData> CREATOR = new Creator<ScheduleData>() {
		@Override
		public ScheduleData createFromParcel(Parcel source) {
			// Parcel에 저장된 데이터로 원래 객체를 복원 한다.
			return new ScheduleData(source);
		}

		@Override
		public ScheduleData[] newArray(int size) {
			// 요청된 크기의 배열을 반환한다.
			return new ScheduleData[size];
		}
	};
	
	/**
	 * Leaves every field at its declared default, which is an empty string for most fields and
	 * null for the registrar and edit-time fields; the record parsers use this constructor and
	 * then fill the fields through setters.
	 */
	@Deprecated
	public ScheduleData(){
		
	}
	
	public ScheduleData(Parcel src) {
		readFromParcel(src);
	}
	
	/**
	 * super(body) must run first so that getString in loadFromJson reads from this body.
	 */
	public ScheduleData(JSONObject body){
		super(body);
		loadFromJson();
	}
	
	private void readFromParcel(Parcel source) {
		colaboSrno = source.readString();
		commentSrno = source.readString();
		title = source.readString();
		allDay = source.readString();
		startDateTime = source.readString();
		endDateTime = source.readString();
		place = source.readString();
		location = source.readString();
		memo = source.readString();
		preAlarm = source.readString();
		status = source.readString();
		solarDate = source.readString();
		registrarId = source.readString();
		registrarName = source.readString();
		registrarUseIntt = source.readString();
		editDateTime = source.readString();
	}
	
	/**
	 * Scans from the first row and returns the first row whose Gb is "H" and whose title is
	 * non-empty, with each "<br>" in its title replaced by ", " so several holiday names read as
	 * one line; returns null when no such row exists. The loop breaks on a match without
	 * advancing, so the record cursor is left on that row.
	 */
	@Deprecated
	public ScheduleData findFirstHoliday(TX_COLABO2_SCHD_R002_RES_REC rec) throws JSONException{
		ScheduleData data = null;

		rec.moveFirst();
		while(!rec.isEOR()){
			if(TextUtils.isEmpty(rec.getTitle()) || !"H".equals(rec.getGb())){
				rec.moveNext();
				continue;
			}

			data = new ScheduleData();
			data.setScheduleType(rec.getGb());
			data.setColaboSrno(rec.getColaboSrno());
			data.setCommentSrno(rec.getColaboCommtSrno());
			data.setTitle(rec.getTitle().replaceAll("<br>", ", "));
			data.setAllDay(rec.getAllDayYn());
			data.setStartDateTime(rec.getStartDateTime());
			data.setEndDateTime(rec.getFinishDateTime());
			data.setPlace(rec.getPlace());
			data.setLocation(rec.getLocation());
			data.setMemo(rec.getMemo());
			data.setPreAlarm(rec.getPreAlarm());
			data.setStatus(rec.getStatus());

			break;
		}
		return data;
	}

	/**
	 * Collects every row with a non-empty title whose Gb isn't "H", keeping record order, and
	 * returns an empty list when none match; unlike findFirstHoliday, the title is kept as is and
	 * the cursor ends past the last row.
	 */
	@Deprecated
	public ArrayList<ScheduleData> parseSchedules(TX_COLABO2_SCHD_R002_RES_REC rec) throws JSONException{
		ArrayList<ScheduleData> newItems = new ArrayList<ScheduleData>();

		ScheduleData data = null;
		rec.moveFirst();
		while(!rec.isEOR()){
			if(TextUtils.isEmpty(rec.getTitle()) || "H".equals(rec.getGb())){
				rec.moveNext();
				continue;
			}

			data = new ScheduleData();
			data.setScheduleType(rec.getGb());
			data.setColaboSrno(rec.getColaboSrno());
			data.setCommentSrno(rec.getColaboCommtSrno());
			data.setTitle(rec.getTitle());
			data.setAllDay(rec.getAllDayYn());
			data.setStartDateTime(rec.getStartDateTime());
			data.setEndDateTime(rec.getFinishDateTime());
			data.setPlace(rec.getPlace());
			data.setLocation(rec.getLocation());
			data.setMemo(rec.getMemo());
			data.setPreAlarm(rec.getPreAlarm());
			data.setStatus(rec.getStatus());

			newItems.add(data);
			rec.moveNext();
		}

		return newItems;
	}

	public String getAllDay(){
		return allDay;
	}

	public String getCommentSrno(){
		return commentSrno;
	}

	public String getColaboSrno(){
		return colaboSrno;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public String getScheduleType(){
		return scheduleType;
	}

	public String getLocation(){
		return location;
	}

	public String getMemo(){
		return memo;
	}

	public String getPlace(){
		return place;
	}

	public String getPreAlarm(){
		return preAlarm;
	}

	public String getSolarDate(){
		return solarDate;
	}

	public String getStartDateTime(){
		return startDateTime;
	}

	public String getStatus(){
		return status;
	}

	public String getTitle(){
		return title;
	}

	/**
	 * Reads each field from the JSON body through the inherited getString, using the server's
	 * column keys; the registrar and edit-time fields are filled only here and from a Parcel,
	 * since no setters exist for them.
	 */
	public void loadFromJson(){
		colaboSrno = getString("COLABO_SRNO");		//콜라보일련번호
		commentSrno = getString("COLABO_COMMT_SRNO");		//콜라보코멘트일련번호
		title = getString("TTL");		//제목
		allDay = getString("ALL_DAY_YN");		//종일여부
		startDateTime = getString("STTG_DTTM");		//시작일시
		endDateTime = getString("FNSH_DTTM");		//종료일시
		place = getString("PLACE");		//장소
		location = getString("LOCATION");		//장소위치
		memo = getString("MEMO");		//메모
		preAlarm = getString("PRE_ALAM");		//알람설정
		status = getString("STTS");		//상태
		solarDate = getString("SOLAR_DATE");		//양력날짜
		registrarId = getString("RGSR_ID");		//등록자ID
		registrarName = getString("RGSR_NM");		//등록자명
		registrarUseIntt = getString("RGSR_USE_INTT_ID");		//등록자이용기관ID
		editDateTime = getString("EDTR_DTTM");		//수정일시
	}
}
