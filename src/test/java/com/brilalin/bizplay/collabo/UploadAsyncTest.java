package com.brilalin.bizplay.collabo;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.brilalin.bizplay.collabo.testing.StandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

@RunWith(RobolectricTestRunner.class)
public class UploadAsyncTest {

    private Server server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void uploadedFileIsKeptUnderTheKeyOfTheReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandIn.start(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(app.getCacheDir(), "notes.txt");
        byte[] content = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);

        final String[] reply = new String[1];
        new UploadAsync(activity, file.getPath(), Uri.fromFile(file), "text/plain", false, new UploadAsync.Callback() {
            @Override public void onSuccess(String responseValue) { reply[0] = responseValue; }
            @Override public void onFailure() { reply[0] = "failed"; }
        });
        await(() -> reply[0] != null);

        assertNotNull(reply[0]);
        String key = new JSONObject(reply[0]).getJSONArray("FILE_REC").getJSONObject(0).getString("RAND_KEY");
        assertArrayEquals(content, server.store().files.get(key).bytes);
    }
}
