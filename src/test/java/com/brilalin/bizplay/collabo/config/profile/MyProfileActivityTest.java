package com.brilalin.bizplay.collabo.config.profile;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** Profile: a field edited on MyProfileActivity and a picked photo, cropped square, reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    private static final String ME = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, ME);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MyProfileActivity openProfile() throws Exception {
        MyProfileActivity screen = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        await(() -> "Test User".contentEquals(((TextView) screen.findViewById(R.id.tv_ProfileName)).getText()));
        assertEquals(app.getString(R.string.config_my_profile), String.valueOf(screen.getToolbar().getTitle()));
        return screen;
    }

    @Test
    public void editedNameIsSavedAndShown() throws Exception {
        // the org chart, where the app starts, stays below with the user's name in its header
        TextView headerName = Robolectric.buildActivity(OrganizationActivity.class).setup().pause().stop().get().findViewById(R.id.tv_MyName);
        await(() -> "Test User".contentEquals(headerName.getText()));
        MyProfileActivity screen = openProfile();
        screen.findViewById(R.id.ll_ProfileName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.editText)).setText("Kim Test");
        screen.findViewById(R.id.btn_Complete).performClick();

        await(() -> "Kim Test".equals(server.store().user(ME).optString("USER_NM")));
        assertEquals("Kim Test", server.store().user(ME).optString("USER_NM"));
        await(() -> "Kim Test".contentEquals(headerName.getText()));
        assertEquals("Kim Test", headerName.getText().toString());
    }

    @Test
    public void invalidEmailIsRefusedBeforeSending() throws Exception {
        MyProfileActivity screen = openProfile();
        screen.findViewById(R.id.ll_ProfileEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.editText)).setText("not-an-address");
        screen.findViewById(R.id.btn_Complete).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ME, server.store().user(ME).optString("EML"));
    }

    @Test
    public void pickedPhotoIsCroppedAndBecomesTheProfilePhoto() throws Exception {
        MyProfileActivity screen = openProfile();
        File picture = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.iv_ProfilePhoto).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 0, 0);
        // the device's picker hands back the picture; the crop screen starts and returns to the profile
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = shadowOf(screen).getNextStartedActivity();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // the server keeps the photo before its reply reaches the app: wait for both
        await(() -> !server.store().user(ME).optString("PRFL_PHTG").isEmpty()
                && server.store().user(ME).optString("PRFL_PHTG").equals(BizPref.Config.getProfilePhoto(app)));
        assertFalse(server.store().user(ME).optString("PRFL_PHTG").isEmpty());
        assertEquals(server.store().user(ME).optString("PRFL_PHTG"), BizPref.Config.getProfilePhoto(app));
        byte[] uploaded;
        try (java.io.InputStream in = new java.net.URL(BizPref.Config.getProfilePhoto(app)).openStream()) {
            uploaded = in.readAllBytes();
        }
        Bitmap photo = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(30, photo.getWidth());
        assertEquals(30, photo.getHeight());
    }

    @Test
    public void photoPickedWhileTheScreenIsRecreatedIsStillCropped() throws Exception {
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).setup();
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller.get().findViewById(R.id.iv_ProfilePhoto).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent picker = shadowOf(controller.get()).getNextStartedActivity();
        // the system recreates the profile screen while the picker is open
        controller.recreate();
        MyProfileActivity screen = controller.get();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = shadowOf(screen).getNextStartedActivity();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }
}
