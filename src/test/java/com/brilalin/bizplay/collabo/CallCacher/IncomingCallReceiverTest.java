package com.brilalin.bizplay.collabo.CallCacher;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.IncomingCallViewSetting;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Server;

/** Incoming call view: a ringing call from a known number shows the caller's card, unless its setting is off. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        JSONObject me = server.store().user("user@example.com");
        server.store().addUser("bob@example.com", "pw", "Bob Kim", me.getString("USE_INTT_ID")).put("CLPH_NO", "010-5555-1234");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        endCall(); // the card's state is static: no call is left ringing for the next test
        server.stop();
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Android sets the call state and broadcasts PHONE_STATE to the app's receiver. */
    private void phone(int state, String extra, String number) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extra)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    private void ring(String number) {
        phone(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    private void endCall() {
        phone(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    private boolean cardShows() {
        return overlays().stream().anyMatch(window -> texts(window).contains("Bob Kim"));
    }

    @Test
    public void knownCallerShowsCardUntilCallEnds() throws Exception {
        ring("01055551234");
        await(() -> !overlays().isEmpty());

        assertEquals(1, overlays().size());
        assertTrue(texts(overlays().get(0)).contains("Bob Kim"));

        endCall();
        await(() -> overlays().isEmpty());
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void cardSwitchedOffInItsSettingShowsNothing() throws Exception {
        // calls that rang before leave no listener behind to show the card
        for (int call = 0; call < 2; call++) {
            ring("01055551234");
            await(this::cardShows);
            endCall();
        }
        IncomingCallViewSetting setting = Robolectric.buildActivity(IncomingCallViewSetting.class).setup().get();
        setting.findViewById(R.id.tbtn_IncomingCallViewSetting).performClick();
        ring("01055551234");
        await(() -> false);

        // the setting screen's own window is there; no caller card is
        assertFalse(cardShows());
        endCall();
        setting.findViewById(R.id.tbtn_IncomingCallViewSetting).performClick();
        ring("01055551234");
        await(this::cardShows);
        assertTrue(cardShows());
    }

    @Test
    public void callEndedBeforeItsLookupAnswersLeavesNoCard() throws Exception {
        server.store().addUser("ann@example.com", "pw", "Ann Lee", server.store().user("user@example.com").getString("USE_INTT_ID")).put("CLPH_NO", "010-7777-1234");
        ring("01055551234");
        await(this::cardShows);
        endCall();
        // Ann hangs up before her lookup has answered
        List<Runnable> lookups = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        ring("01077771234");
        await(() -> !lookups.isEmpty());
        endCall();
        ShadowPausedAsyncTask.overrideExecutor(null);
        lookups.forEach(Runnable::run);
        settle();

        assertTrue(overlays().isEmpty());
        ring("01055551234");
        await(this::cardShows);
        assertEquals(1, overlays().size());
        assertTrue(cardShows());
    }

    @Test
    public void callsAnsweredBeforeTheirLookupsShowNoCardAndLaterCallsAreLookedUp() throws Exception {
        List<Runnable> lookups = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        for (int call = 0; call < 2; call++) {
            ring("01055551234");
            await(() -> !lookups.isEmpty());
            phone(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, "01055551234");
            lookups.forEach(Runnable::run);
            lookups.clear();
            settle();
            endCall();
        }
        ShadowPausedAsyncTask.overrideExecutor(null);

        assertTrue(overlays().isEmpty());
        ring("01055551234");
        await(this::cardShows);
        assertTrue(cardShows());
    }

    @Test
    public void unknownOrShortNumberShowsNothing() throws Exception {
        ring("01099990000");
        ring("12345");
        await(() -> false);

        assertTrue(overlays().isEmpty());
    }
}
