package com.brilalin.sws.comm.util;

/**
 * Checked error of the library, thrown while a message is built.
 */
public class BizException extends Exception
{
	public BizException( String message )
	{
		super( message );
	}

	public BizException( String message , Throwable cause )
	{
		super( message , cause );
	}
}
