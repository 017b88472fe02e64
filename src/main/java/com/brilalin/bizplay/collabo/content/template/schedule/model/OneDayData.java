/*
 * Holds the state of one calendar day: a Calendar set to the date, a display text, and all-day and
 * holiday flags stored as "Y"/"N" strings and read back as booleans. getDateString turns the date
 * into a key through FormatUtil.formatDateKey.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model;

import com.brilalin.bizplay.collabo.comm.util.FormatUtil;

import java.util.Calendar;

public class OneDayData {
	private String text = "";
	private String allDay = "N";
	private String holiday = "N";
	Calendar calendar = Calendar.getInstance();
	
	public int getCalendarField(int type) {
		return calendar.get(type);
	}

	public Calendar getCalendar() {
		return calendar;
	}
	
	public String getDateString(){
		return FormatUtil.formatDateKey(calendar);
	}
	
	public String getText() {
		return text;
	}
	
	public boolean isHoliday() {
		if ("Y".equals(holiday)) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isAllDay() {
		if ("Y".equals(allDay)) {
			return true;
		} else {
			return false;
		}
	}

	public void setDate(int year, int month, int date) {
		calendar.set(year, month, date);
	}
	
	public void setCalendar(Calendar calendar) {
		// Cloned so later changes to the caller's Calendar don't move this day.
		this.calendar = (Calendar) calendar.clone();
	}
	
	public void setHoliday(String isHoliday) {
		this.holiday = isHoliday;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setAllDay(String allDay) {
		this.allDay = allDay;
	}
	
}
