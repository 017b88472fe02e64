// Stand-in for the uCrop image cropping library (not served here): the crop screen. It crops at
// once, with no gestures: the largest centred area of the asked aspect ratio, scaled down to the
// maximum size, written to the output URI in the asked format and quality.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream stream = getContentResolver().openInputStream(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
                source = BitmapFactory.decodeStream(stream);
            }
            if (source == null) throw new IOException("The picture cannot be read.");
            Bitmap cropped = crop(source, in.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_Y, 0));
            String format = in.getStringExtra(UCrop.EXTRA_FORMAT);
            try (OutputStream stream = getContentResolver().openOutputStream(output)) {
                cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                        in.getIntExtra(UCrop.EXTRA_QUALITY, 90), stream);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /** The centred area of ratio x:y (the whole picture when either is 0), at most maxX by maxY. */
    static Bitmap crop(Bitmap source, float x, float y, int maxX, int maxY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (x > 0 && y > 0) {
            if (width * y > height * x) width = Math.round(height * x / y);
            else height = Math.round(width * y / x);
        }
        Bitmap area = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxX > 0 && width > maxX) scale = Math.min(scale, (float) maxX / width);
        if (maxY > 0 && height > maxY) scale = Math.min(scale, (float) maxY / height);
        if (scale >= 1f) return area;
        return Bitmap.createScaledBitmap(area, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }
}
