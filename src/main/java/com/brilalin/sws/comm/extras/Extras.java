package com.brilalin.sws.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Base of the Extra_* classes: a Bundle of screen parameters, new or read from an Intent or a
 * Bundle, that the subclasses' _Param accessors read and write.
 */
public class Extras
{
	protected Context mContext;
	protected Bundle mBundle;

	public Extras( Context context )
	{
		mContext = context;
		mBundle = new Bundle();
	}

	public Extras( Context context , Intent intent )
	{
		this( context , intent == null ? null : intent.getExtras() );
	}

	public Extras( Context context , Bundle bundle )
	{
		mContext = context;
		mBundle = bundle == null ? new Bundle() : bundle;
	}

	/** The text under key; "" when none was set. */
	protected String getString( String key )
	{
		String value = mBundle.getString( key );
		return value == null ? "" : value;
	}

	protected void setString( String key , String value )
	{
		mBundle.putString( key , value );
	}

	protected boolean getBoolean( String key )
	{
		return mBundle.getBoolean( key , false );
	}

	protected void setBoolean( String key , boolean value )
	{
		mBundle.putBoolean( key , value );
	}

	protected int getInt( String key )
	{
		return mBundle.getInt( key , 0 );
	}

	protected void setInt( String key , int value )
	{
		mBundle.putInt( key , value );
	}

	/** The list under key; null when none was set. */
	protected ArrayList getList( String key )
	{
		return ( ArrayList ) mBundle.getSerializable( key );
	}

	protected void setList( String key , ArrayList value )
	{
		mBundle.putSerializable( key , value );
	}

	/** The parameters, for Intent.putExtras. */
	public Bundle getBundle()
	{
		return mBundle;
	}
}
