/*
 * Splits a compact digit date-time string into year, month, day, hour and minute integers for
 * schedule screens. Two static helpers do calendar arithmetic on the same yyyyMMddHHmm layout. The
 * month is stored zero-based to match Calendar, so "03" becomes 2.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model;

import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.sws.comm.util.Convert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ScheduleDateTime {
	private int year = 0;
	private int month = 0;
	private int day = 0;
	private int hour = 0;
	private int minute = 0;
	private boolean valid = true;
	
	public ScheduleDateTime(String dateTime){
		parse(dateTime, false);
	}
	
	/**
	 * Parses both strings as yyyyMMdd in the default time zone and converts the millisecond gap to
	 * whole days, truncating toward zero. An end before the start gives a negative count, and a
	 * parse failure is reported and yields 0.
	 */
	public static int daysBetween(String startDate, String endDate){
		int result = 0;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		try {
			Date first = sdf.parse(startDate);
			Date second = sdf.parse(endDate);
			long diff = second.getTime() - first.getTime();
			result = (int)TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
		} catch (ParseException e) {
			ErrorUtils.reportException(e);
		}
		return result;
	}
	
	/**
	 * Strings shorter than 14 characters come back unchanged. Otherwise Calendar.add carries any
	 * overflow, so 23:50 plus 20 minutes becomes 00:10 of the next day, and the seconds are always
	 * written as 00.
	 */
	public static String addMinutes(String dateTime, int minutes){
		String result = dateTime;
		if(!TextUtils.isEmpty(dateTime) && dateTime.length() >= 14){
			int startYear = Integer.parseInt(dateTime.substring(0, 4));
			int startMonth = Integer.parseInt(dateTime.substring(4, 6));
			int startDay = Integer.parseInt(dateTime.substring(6, 8));
			int startHour = Integer.parseInt(dateTime.substring(8, 10));
			int startMinute = Integer.parseInt(dateTime.substring(10, 12));
			
			Calendar start = Calendar.getInstance();
			start.set(startYear, startMonth-1, startDay, startHour, startMinute, 0);
			start.add(Calendar.MINUTE, minutes);
			result = String.format("%04d%02d%02d%02d%02d%02d", 
										start.get(Calendar.YEAR),
										start.get(Calendar.MONTH)+1,
										start.get(Calendar.DAY_OF_MONTH),
										start.get(Calendar.HOUR_OF_DAY),
										start.get(Calendar.MINUTE),
										0);
		}
		return result;
	}
	
	private void parse(String dateTime, boolean concat){
		if(!TextUtils.isEmpty(dateTime)){
			dateTime = Convert.getNumber(dateTime);
			
			if(dateTime.length() >= 14){
				minute = Integer.parseInt(dateTime.substring(12, 14));
			}
			if(dateTime.length() >= 12){
				hour = Integer.parseInt(dateTime.substring(8, 10));
				minute = Integer.parseInt(dateTime.substring(10, 12));
			}
			if(dateTime.length() >= 8){
				year = Integer.parseInt(dateTime.substring(0, 4));
				month = Integer.parseInt(dateTime.substring(4, 6))-1;
				day = Integer.parseInt(dateTime.substring(6, 8));
			}
		} else {
			// Only a null or empty input marks the value invalid; a short non-empty string leaves
			// the fields at 0 and still reports valid.
			valid = false;
		}
	}
	
	public int getDay() {
		return day;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}
	
	public boolean isValid(){
		return valid;
	}
}
