package com.brilalin.sws.comm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Plain alert dialogs with one OK button.
 */
public class DlgAlert
{
	public static AlertDialog.Builder getDialogCreate( Activity activity )
	{
		return new AlertDialog.Builder( activity );
	}

	/** Shows message. */
	public static void Alert( Activity activity , String message )
	{
		show( activity , message , false );
	}

	/** Shows message and closes the activity when it is confirmed. */
	public static void AlertAfterFinish( Activity activity , String message )
	{
		show( activity , message , true );
	}

	public static void Error( Activity activity , String message )
	{
		show( activity , message , false );
	}

	/** Shows message for an error; the exception is printed to the log. */
	public static void Error( Activity activity , String message , Exception exception )
	{
		if ( exception != null )
			exception.printStackTrace();
		show( activity , message , false );
	}

	private static void show( final Activity activity , String message , final boolean finish )
	{
		if ( activity == null || activity.isFinishing() )
			return;
		getDialogCreate( activity )
				.setMessage( message )
				.setCancelable( false )
				.setPositiveButton( android.R.string.ok , new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog , int which )
					{
						if ( finish )
							activity.finish();
					}
				} )
				.show();
	}
}
