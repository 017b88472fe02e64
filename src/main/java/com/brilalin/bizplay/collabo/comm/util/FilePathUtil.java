/*
 * Builds file locations and URIs for images: a shareable URI for a path, a timestamped JPEG path
 * under external storage, and a MediaStore content URI for an image file.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FilePathUtil {
    public static Uri getFileUri(Context context, String filePath) {
        Uri uri;

        try {
            // From Android N a FileProvider content URI is used. Older versions, and any path the
            // provider rejects, get a plain file URI instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "team.flow.GTalkEnt.provider", new File(filePath));
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            uri = Uri.fromFile(new File(filePath));
        }

        return uri;
    }

    public static String createImageFilePath() {
        String imagePath = "";
        try {
            File subDir = new File(Environment.getExternalStorageDirectory() + "/Pictures/FLOW");

            if (!subDir.exists()) {
                // mkdir creates only the last folder, so this relies on Pictures already existing.
                subDir.mkdir();
            }
            // Names use the current time to the second, so two calls within the same second return
            // the same path.
            imagePath = Environment.getExternalStorageDirectory() + "/Pictures/FLOW/" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()) + ".jpg";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    public static Uri getMediaStoreImageUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the file up in MediaStore by matching its absolute path against the DATA column.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[] {filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                // An existing file that MediaStore does not yet list is registered as a new row,
                // and the URI from the insert is returned.
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
