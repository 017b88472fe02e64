package com.brilalin.sws.comm.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Small common helpers: keyboard, display, installed apps and the debug log.
 */
public class ComUtil
{
	public static void printLog( String tag , String message )
	{
		PrintLog.printSingleLog( tag , message );
	}

	/** Hides the soft keyboard shown for view. */
	public static void softkeyboardHide( Context context , View view )
	{
		if ( context == null || view == null )
			return;
		InputMethodManager imm = ( InputMethodManager ) context.getSystemService( Context.INPUT_METHOD_SERVICE );
		if ( imm != null )
			imm.hideSoftInputFromWindow( view.getWindowToken() , 0 );
	}

	/** Focuses view and shows the soft keyboard for it. */
	public static void softkeyboardShow( Context context , View view )
	{
		if ( context == null || view == null )
			return;
		view.requestFocus();
		InputMethodManager imm = ( InputMethodManager ) context.getSystemService( Context.INPUT_METHOD_SERVICE );
		if ( imm != null )
			imm.showSoftInput( view , InputMethodManager.SHOW_IMPLICIT );
	}

	/** True when the package is installed. */
	public static boolean isApplicationInstall( Context context , String packageName )
	{
		try
		{
			context.getPackageManager().getPackageInfo( packageName , 0 );
			return true;
		}
		catch ( PackageManager.NameNotFoundException e )
		{
			return false;
		}
	}

	/** Height of the display in pixels. */
	public static int getDisplayHeight( Activity activity )
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics( metrics );
		return metrics.heightPixels;
	}
}
