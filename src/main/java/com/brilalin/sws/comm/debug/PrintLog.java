package com.brilalin.sws.comm.debug;

import android.util.Log;

import com.brilalin.sws.comm.pref.LibConf;

/**
 * Debug log, silent once LibConf.setRelease(true) was called.
 */
public class PrintLog
{
	/** Prefix callers put before their own tag. */
	public static final String logTagHeader = "SWS_";

	public static void printSingleLog( String tag , String message )
	{
		if ( LibConf.isRelease() )
			return;
		Log.d( tag , String.valueOf( message ) );
	}
}
