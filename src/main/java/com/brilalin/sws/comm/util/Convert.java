package com.brilalin.sws.comm.util;

import android.content.Context;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text conversions: digits, padding, dp, phone numbers and yyyyMMdd / HHmm dates.
 */
public class Convert
{
	/** Only the digits of value; "" for null. */
	public static String getNumber( String value )
	{
		if ( value == null )
			return "";
		return value.replaceAll( "[^0-9]" , "" );
	}

	/** Pads value on the left with pad up to length characters. */
	public static String pubCharL( String value , int length , String pad )
	{
		StringBuilder builder = new StringBuilder( value == null ? "" : value );
		while ( builder.length() < length )
			builder.insert( 0 , pad );
		return builder.toString();
	}

	/** Pads value on the right with pad up to length characters. */
	public static String pubCharR( String value , int length , String pad )
	{
		StringBuilder builder = new StringBuilder( value == null ? "" : value );
		while ( builder.length() < length )
			builder.append( pad );
		return builder.toString();
	}

	public static int getDipToPixel( Context context , int dip )
	{
		return ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP , dip , context.getResources().getDisplayMetrics() );
	}

	public static class PhoneNum
	{
		/**
		 * Puts dashes into a phone number by its digits: 02-123-4567, 02-1234-5678, 010-123-4567,
		 * 010-1234-5678. Other lengths come back as given.
		 */
		public static String formatPhoneNum( String phoneNo )
		{
			String digits = getNumber( phoneNo );
			int length = digits.length();
			if ( digits.startsWith( "02" ) && ( length == 9 || length == 10 ) )
				return "02-" + digits.substring( 2 , length - 4 ) + "-" + digits.substring( length - 4 );
			if ( length == 10 || length == 11 )
				return digits.substring( 0 , 3 ) + "-" + digits.substring( 3 , length - 4 ) + "-" + digits.substring( length - 4 );
			return phoneNo == null ? "" : phoneNo;
		}
	}

	public static class ComDate
	{
		private static String now( String pattern )
		{
			return new SimpleDateFormat( pattern , Locale.getDefault() ).format( new Date() );
		}

		private static Calendar parseDate( String yyyyMMdd ) throws ParseException
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTime( new SimpleDateFormat( "yyyyMMdd" , Locale.getDefault() ).parse( yyyyMMdd.substring( 0 , 8 ) ) );
			return calendar;
		}

		/** Today as yyyyMMdd. */
		public static String today()
		{
			return now( "yyyyMMdd" );
		}

		/** Now as yyyyMMddHHmmss. */
		public static String currDateTime()
		{
			return now( "yyyyMMddHHmmss" );
		}

		/** Now as yyyyMMddHHmmssSSS, for unique file names. */
		public static String getCurrentTime()
		{
			return now( "yyyyMMddHHmmssSSS" );
		}

		/** Now as HHmm. */
		public static String getCurrHourMn()
		{
			return now( "HHmm" );
		}

		/** The yyyyMMdd date days after yyyyMMdd (before it when days is negative). */
		public static String getAfterDate( String yyyyMMdd , int days )
		{
			try
			{
				Calendar calendar = parseDate( yyyyMMdd );
				calendar.add( Calendar.DATE , days );
				return new SimpleDateFormat( "yyyyMMdd" , Locale.getDefault() ).format( calendar.getTime() );
			}
			catch ( Exception e )
			{
				return yyyyMMdd;
			}
		}

		/** Short weekday name of a yyyyMMdd date, "" when it does not parse. */
		public static String dayOfWeek( String yyyyMMdd )
		{
			try
			{
				return new SimpleDateFormat( "E" , Locale.getDefault() ).format( parseDate( yyyyMMdd ).getTime() );
			}
			catch ( Exception e )
			{
				return "";
			}
		}

		public static String getDayOfWeek( String yyyyMMdd )
		{
			return dayOfWeek( yyyyMMdd );
		}

		/** yyyyMMdd as yyyy.MM.dd. */
		public static String formatDelimiter( String yyyyMMdd )
		{
			return formatDotDelimiter( yyyyMMdd , "." );
		}

		/** yyyyMMdd with delimiter between year, month and day; shorter text as given. */
		public static String formatDotDelimiter( String yyyyMMdd , String delimiter )
		{
			if ( yyyyMMdd == null || yyyyMMdd.length() < 8 )
				return yyyyMMdd;
			return yyyyMMdd.substring( 0 , 4 ) + delimiter + yyyyMMdd.substring( 4 , 6 ) + delimiter + yyyyMMdd.substring( 6 , 8 );
		}

		public static class strTime
		{
			/** HHmm as HH:mm; shorter text as given. */
			public static String formatDelimiter( String hhmm )
			{
				if ( hhmm == null || hhmm.length() < 4 )
					return hhmm;
				return hhmm.substring( 0 , 2 ) + ":" + hhmm.substring( 2 , 4 );
			}

			/** HHmm (or longer) as 오전/오후 h:mm. */
			public static String convertKorTime( String hhmm )
			{
				if ( hhmm == null || hhmm.length() < 4 )
					return hhmm;
				int hour = Integer.parseInt( hhmm.substring( 0 , 2 ) );
				String ampm = hour < 12 ? "오전" : "오후";
				int hour12 = hour % 12 == 0 ? 12 : hour % 12;
				return ampm + " " + hour12 + ":" + hhmm.substring( 2 , 4 );
			}
		}
	}
}
