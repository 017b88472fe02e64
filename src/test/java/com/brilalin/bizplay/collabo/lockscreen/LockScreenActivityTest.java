package com.brilalin.bizplay.collabo.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.PasswordSetting;
import com.brilalin.bizplay.collabo.upgrade.UpgradeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import stubs.keystore.AndroidKeyStore;

/** Lock screen: the PIN set from PasswordSetting locks the app when it comes back to the front; a fingerprint unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static final int[] PAD = {R.id.tv_pad_0, R.id.tv_pad_1, R.id.tv_pad_2, R.id.tv_pad_3, R.id.tv_pad_4,
            R.id.tv_pad_5, R.id.tv_pad_6, R.id.tv_pad_7, R.id.tv_pad_8, R.id.tv_pad_9};

    /** Taps the pad keys of a PIN (idling between taps, as the pad's clicks are debounced). */
    static void type(Activity screen, String pin) {
        for (char digit : pin.toCharArray()) {
            screen.findViewById(PAD[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pinSetInSettingsLocksTheAppUntilItIsTyped() {
        ActivityController<PasswordSetting> settingsScreen = Robolectric.buildActivity(PasswordSetting.class).setup();
        PasswordSetting settings = settingsScreen.get();
        settings.findViewById(R.id.tbtn_passwordSetting).performClick();
        wait(200);
        Intent setIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LockScreenSetActivity.class.getName(), setIntent.getComponent().getClassName());

        ActivityController<LockScreenSetActivity> setScreen = Robolectric.buildActivity(LockScreenSetActivity.class, setIntent).setup();
        LockScreenSetActivity set = setScreen.get();
        type(set, "1234");
        type(set, "1234");
        assertTrue(set.isFinishing());
        assertEquals("1234", BizPref.Config.getPassword(app));

        // The app goes to the background; the first screen started when it comes back shows the lock screen.
        setScreen.pause().stop();
        settingsScreen.pause().stop();
        UpgradeActivity front = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        Intent lockIntent = shadowOf(front).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lockIntent.getComponent().getClassName());

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, lockIntent).setup().get();
        type(lock, "1234");
        wait(200);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void enrolledFingerprintUnlocksThroughTheDevicesKeyStore() {
        AndroidKeyStore.install();
        BizPref.Config.setPassword(app, "1234");
        BizPref.Config.setFingerprintYn(app, "Y");
        shadowOf(app).grantPermissions("android.permission.USE_FINGERPRINT");
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setHasEnrolledFingerprints(true);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        assertEquals(lock.getString(R.string.text_fingerprint_password_description),
                ((TextView) lock.findViewById(R.id.tv_password_description_2)).getText().toString());

        sensor.authenticationSucceeds();
        wait(200);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void wrongPinIsRefusedAndCounted() {
        BizPref.Config.setPassword(app, "1234");
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        type(lock, "9999");
        wait(200);
        TextView description = lock.findViewById(R.id.tv_password_description_2);
        assertEquals(lock.getString(R.string.text_wrong_password_description), description.getText().toString());

        wait(400);
        assertFalse(lock.isFinishing());
        assertEquals(1, BizPref.Config.getIncorrectCount(app));
    }

    @Test
    public void secondPinThatDiffersStartsOver() {
        LockScreenSetActivity set = Robolectric.buildActivity(LockScreenSetActivity.class).setup().get();
        type(set, "1234");
        type(set, "4321");

        assertFalse(set.isFinishing());
        assertEquals("", BizPref.Config.getPassword(app));
        assertEquals(set.getString(R.string.text_password_not_match),
                ((TextView) set.findViewById(R.id.tv_password_description_2)).getText().toString());
    }
}
