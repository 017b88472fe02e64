package com.brilalin.sws.comm.pref;

/**
 * Library settings set by the application at start.
 */
public class LibConf
{
	private static boolean sRelease = false;

	/** In a release build the library writes no debug log. */
	public static void setRelease( boolean release )
	{
		sRelease = release;
	}

	public static boolean isRelease()
	{
		return sRelease;
	}
}
