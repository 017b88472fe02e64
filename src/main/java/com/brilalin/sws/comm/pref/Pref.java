package com.brilalin.sws.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to named SharedPreferences groups: each group is one preferences file.
 */
public class Pref
{
	private static SharedPreferences prefs( Context context , String group )
	{
		return context.getSharedPreferences( group , Context.MODE_PRIVATE );
	}

	public static String getString( Context context , String group , String key , String defValue )
	{
		return prefs( context , group ).getString( key , defValue );
	}

	public static void setString( Context context , String group , String key , String value )
	{
		prefs( context , group ).edit().putString( key , value ).commit();
	}

	public static boolean getBoolean( Context context , String group , String key , boolean defValue )
	{
		return prefs( context , group ).getBoolean( key , defValue );
	}

	public static void setBoolean( Context context , String group , String key , boolean value )
	{
		prefs( context , group ).edit().putBoolean( key , value ).commit();
	}

	public static int getInt( Context context , String group , String key , int defValue )
	{
		return prefs( context , group ).getInt( key , defValue );
	}

	public static void setInt( Context context , String group , String key , int value )
	{
		prefs( context , group ).edit().putInt( key , value ).commit();
	}

	/** Removes every value of the group; true when it was written. */
	public static boolean clearPreferences( Context context , String group )
	{
		return prefs( context , group ).edit().clear().commit();
	}
}
