package com.brilalin.bizplay.collabo.config;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.Server;

/** Profile photo: the cropped picture sent by b2bccstm39 becomes the user's photo on the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picture
public class PrictureCropResultActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sentPictureBecomesTheProfilePhoto() throws Exception {
        Server server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        File picture = new File(app.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrictureCropResultActivity screen = Robolectric.buildActivity(PrictureCropResultActivity.class,
                new Intent(app, PrictureCropResultActivity.class).setData(Uri.fromFile(picture))).setup().get();
        screen.findViewById(R.id.btn_Send).performClick();
        await(screen::isFinishing);

        String photo = server.store().user("user@example.com").optString("PRFL_PHTG");
        assertFalse(photo.isEmpty());
        assertEquals(photo, BizPref.Config.getProfilePhoto(app));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        server.stop();
    }
}
