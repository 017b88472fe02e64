package com.brilalin.sws.comm.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.brilalin.sws.comm.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Camera capture and bitmap helpers for attaching pictures.
 */
public class PictureUtil
{
	/** Request code of a camera capture; onActivityResult handles it as the camera result. */
	public static final int PICK_FROM_CAMERA = 9998;

	/** Starts the camera, which writes the picture to output. */
	public static void doTakePhotoAction( Activity activity , Uri output )
	{
		activity.startActivityForResult( captureIntent( output ) , PICK_FROM_CAMERA );
	}

	/** Starts the camera through launcher; the picture is written to file, handed over through the app's FileProvider. */
	public static void doTakePhotoAction( Context context , ActivityResultLauncher<Intent> launcher , File file )
	{
		launcher.launch( captureIntent( FileProvider.getUriForFile( context , context.getPackageName() + ".provider" , file ) ) );
	}

	private static Intent captureIntent( Uri output )
	{
		Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
		intent.putExtra( MediaStore.EXTRA_OUTPUT , output );
		intent.addFlags( Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION );
		return intent;
	}

	/** The picture at path, full size; null when it can't be read. */
	public static Bitmap getBitmapByFilePath( String path )
	{
		return BitmapFactory.decodeFile( path );
	}

	/** The picture at path, scaled down by powers of two until its longer side fits maxSize. */
	public static Bitmap getBitmapByFilePath( String path , int maxSize )
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( path , options );
		int sampleSize = 1;
		while ( maxSize > 0 && Math.max( options.outWidth , options.outHeight ) / sampleSize > maxSize )
			sampleSize *= 2;
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile( path , options );
	}

	/** The bitmap as PNG, in Base64 text. */
	public static String getBase64EncodeByBitmap( Bitmap bitmap )
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress( Bitmap.CompressFormat.PNG , 100 , out );
		return Base64.encodeBytes( out.toByteArray() );
	}
}
