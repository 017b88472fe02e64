package com.brilalin.sws.comm.tran.cookie;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cookies of the library's HTTP calls, kept in their own preferences file across launches.
 */
public class PersistentCookieStore
{
	private static final String COOKIE_PREFS = "CookiePrefsFile";

	private final SharedPreferences cookiePrefs;

	public PersistentCookieStore( Context context )
	{
		cookiePrefs = context.getSharedPreferences( COOKIE_PREFS , Context.MODE_PRIVATE );
	}

	/** Forgets every stored cookie. */
	public boolean removeAll()
	{
		return cookiePrefs.edit().clear().commit();
	}
}
