package com.brilalin.bizplay.collabo.content.post;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.imagepicker.ImageFolder;
import com.brilalin.bizplay.collabo.imagepicker.ImageMultiSelectActivity;
import com.brilalin.bizplay.collabo.imagepicker.SelectImage;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.linkedin.android.spyglass.ui.wrappers.PostEditorView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.Server;


/** Write a post and attach a picked picture that the gallery then shows and opens. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPostTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void start() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The write screen of project 1, as DetailView's write bar opens it. */
    static ModifyPost openWriter(Application app) throws Exception {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        ModifyPost writer = Robolectric.buildActivity(ModifyPost.class,
                new Intent(app, ModifyPost.class).putExtras(extra.getBundle())).setup().get();
        settle();
        return writer;
    }

    static JSONObject onlyPost(Server server) {
        assertEquals(1, server.store().posts.size());
        return server.store().posts.values().iterator().next();
    }

    @Test
    public void mentionIsPickedFromMembersAndSentWithThePost() throws Exception {
        ModifyPost writer = openWriter(app);
        PostEditorView editor = writer.findViewById(R.id.editor);
        editor.getEditText().append("Hello @Te");
        await(() -> ((ListView) editor.findViewById(R.id.suggestions_list)).getCount() == 1);
        ListView suggestions = editor.findViewById(R.id.suggestions_list);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        suggestions.performItemClick(null, 0, 0);
        assertEquals("Hello @[Test User](user@example.com) ", editor.getMentionFormatMessage());

        writer.findViewById(R.id.rl_Save).performClick();
        await(writer::isFinishing);
        assertEquals("Hello @[Test User](user@example.com) ", onlyPost(server).getString("CNTN"));
    }

    @Test
    public void mentionPickedInTheMiddleIsFollowedByTheSpaceAndFurtherTyping() throws Exception {
        ModifyPost writer = openWriter(app);
        PostEditorView editor = writer.findViewById(R.id.editor);
        editor.getEditText().setText("Hello world");
        editor.setSelection(5);
        editor.getEditText().getText().insert(5, " @Te");
        await(() -> ((ListView) editor.findViewById(R.id.suggestions_list)).getCount() == 1);
        ((ListView) editor.findViewById(R.id.suggestions_list)).performItemClick(null, 0, 0);
        editor.getEditText().getText().insert(editor.getEditText().getSelectionStart(), "and");
        assertEquals("Hello @[Test User](user@example.com) and world", editor.getMentionFormatMessage());
    }

    @Test
    public void emptyPostIsNotSent() throws Exception {
        ModifyPost writer = openWriter(app);
        ((PostEditorView) writer.findViewById(R.id.editor)).getEditText().setText("   ");
        writer.findViewById(R.id.rl_Save).performClick();
        settle();
        assertTrue(server.store().posts.isEmpty());
        assertTrue(!writer.isFinishing());
    }

    @Test
    public void pinLocksTheWriterWhenTheAppComesBackToIt() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        ActivityController<ModifyPost> screen = Robolectric.buildActivity(ModifyPost.class,
                new Intent(app, ModifyPost.class).putExtras(extra.getBundle())).setup();
        settle();
        BizPref.Config.setPassword(app, "1234");
        // The app goes to the background from the writer and comes back to it.
        screen.pause().stop();
        screen.restart().resume();
        Intent started;
        do started = shadowOf(screen.get()).getNextStartedActivity();
        while (started != null && !LockScreenActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue(started != null);
    }

    @Test
    public void failedPictureUploadLeavesTheFailureNotice() throws Exception {
        ModifyPost writer = openWriter(app);
        writer.onActivityResult(9999, Activity.RESULT_OK, new Intent()
                .putExtra("all_path", new String[]{new File(app.getCacheDir(), "gone.jpg").getPath()}));
        ((PostEditorView) writer.findViewById(R.id.editor)).getEditText().setText("Our trip");
        writer.findViewById(R.id.rl_Save).performClick();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        java.util.function.Supplier<String> notice = () -> shadowOf(manager).getNotification(99901) == null ? null
                : shadowOf(manager).getNotification(99901).extras.getString(Notification.EXTRA_TITLE);
        await(() -> app.getString(R.string.COMM_A_038).equals(notice.get()));
        assertEquals(app.getString(R.string.COMM_A_038), notice.get());
        assertTrue(server.store().posts.isEmpty());
    }

    /** The device's media store as far as the upload asks it: a new picture's row and its type. */
    public static class DeviceMedia extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) { return new android.database.MatrixCursor(p == null ? new String[]{"_id"} : p); }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return android.net.Uri.withAppendedPath(uri, "1"); }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedPictureIsUploadedWithThePostAndShownInTheGallery() throws Exception {
        File picture = new File(app.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        ModifyPost writer = openWriter(app);
        writer.findViewById(R.id.btn_Gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(writer).getNextStartedActivityForResult();
        assertEquals(ImageMultiSelectActivity.class.getName(),
                app.getPackageManager().resolveActivity(pick.intent, 0).activityInfo.name);

        ImageMultiSelectActivity picker = Robolectric.buildActivity(ImageMultiSelectActivity.class, pick.intent).setup().get();
        ImageFolder folder = new ImageFolder("Camera");
        folder.addImage(new SelectImage(picture.getPath()));
        picker.onFolderSelected(folder);
        await(() -> picker.findViewById(R.id.gridGallery) != null);
        GridView grid = picker.findViewById(R.id.gridGallery);
        grid.getAdapter().getView(0, null, grid).performClick();
        picker.findViewById(R.id.btn_Save).performClick();
        writer.onActivityResult(pick.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((PostEditorView) writer.findViewById(R.id.editor)).getEditText().setText("Our trip");
        writer.findViewById(R.id.rl_Save).performClick();
        await(() -> server.store().posts.size() == 1);
        assertEquals(1, onlyPost(server).getJSONArray("IMG_ATCH_REC").length());

        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        ProjectGallery gallery = Robolectric.buildActivity(ProjectGallery.class,
                new Intent(app, ProjectGallery.class).putExtras(extra.getBundle())).setup().get();
        GridView photos = gallery.findViewById(R.id.gridGallery);
        await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1);
        assertEquals(1, photos.getAdapter().getCount());

        // a tapped picture opens in the viewer, its page laid out with the picture
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.imgQueue).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ProjectPictureView.class.getName(), open.getComponent().getClassName());
        ProjectPictureView viewer = Robolectric.buildActivity(ProjectPictureView.class, open).setup().get();
        await(() -> viewer.findViewById(R.id.iv_ImageView) != null && ((ImageView) viewer.findViewById(R.id.iv_ImageView)).getDrawable() != null);
        settle();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_Page)).getText().toString());
        assertTrue(viewer.findViewById(R.id.iv_ImageView).getHeight() > 0);
    }
}
