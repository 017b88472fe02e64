package com.brilalin.sws.comm.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 text of bytes and files, without line breaks, on the platform encoder.
 */
public class Base64
{
	public static String encodeBytes( byte[] source )
	{
		return android.util.Base64.encodeToString( source , android.util.Base64.NO_WRAP );
	}

	/** The whole file at path as Base64 text. */
	public static String encodeFromFile( String path ) throws IOException
	{
		File file = new File( path );
		byte[] data = new byte[ ( int ) file.length() ];
		InputStream in = new FileInputStream( file );
		try
		{
			int read = 0;
			while ( read < data.length )
			{
				int count = in.read( data , read , data.length - read );
				if ( count < 0 )
					break;
				read += count;
			}
		}
		finally
		{
			in.close();
		}
		return encodeBytes( data );
	}
}
