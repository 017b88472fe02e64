package com.brilalin.bizplay.collabo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start under Robolectric (the host's part only): starts the stand-in server of stubs/
 * on loopback, points the app's settings at it, then starts the manifest's launcher activity and each
 * activity the app starts after it, printing every screen's visible texts and writing its PNG to
 * target/screens/. Run: mvn test -Dtest=StartRunner (left out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        stubs.keystore.AndroidKeyStore.install(); // the device's key store, as a device has it
        startServer(app);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.mkdirs();
        Dialog shownDialog = null;
        for (int screen = 1; next != null && screen <= 30; screen++) {
            if (next.getComponent() == null) {
                System.out.println("== leaves the app: " + next);
                break;
            }
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = null;
            // let the app's requests, timers and callbacks run, as a device would, until it starts another screen
            for (int i = 0; i < 60 && next == null && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
                next = nextStarted(app, activity);
            }
            show(screen, type.getSimpleName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                show(screen, type.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
            }
            if (next == null) next = nextStarted(app, activity);
        }
    }

    private static Intent nextStarted(Application app, Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** The stand-in server, with the app's settings pointed at it (testing.StandIn); skipped while it is out of the build. */
    private static void startServer(Context context) {
        try {
            Object server = Class.forName("com.brilalin.bizplay.collabo.testing.StandIn")
                    .getMethod("start", Context.class, String[].class).invoke(null, context, new String[0]);
            System.out.println("== stand-in server at " + server.getClass().getMethod("url").invoke(server));
        } catch (ReflectiveOperationException | LinkageError e) {
            System.out.println("== no stand-in server (" + e + "): the app's network error path shows");
        }
    }

    private void show(int screen, String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + screen + ": " + name);
        for (String text : texts) System.out.println("   " + text);
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(screens, String.format("%02d-%s.png", screen, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + png);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
