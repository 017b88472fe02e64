package com.brilalin.bizplay.collabo.testing;

import android.app.Activity;
import android.content.Context;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import java.io.IOException;

import org.robolectric.Robolectric;

import stubs.server.Server;

/**
 * Starts the stand-in collaboration server (stubs.server) on a free loopback port and points the
 * app's server settings at it. Tests stop it with server.stop().
 */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Starts the server with stubs/server.properties, each "key=value" in settings overriding a
     * setting, and points the app at it.
     */
    public static Server start(Context context, String... settings) throws IOException {
        // ButterKnife drops clicks until its re-enable runs on the main looper; Robolectric clears that
        // looper between tests, so a click at the end of one test would disable clicks in the next
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        stubs.keystore.AndroidKeyStore.install(); // the device's key store (fingerprint unlock)
        Server server = new Server(Server.settings(settings)).start(0);
        pointAt(context, server.url());
        BizPref.Config.setChattingSocketUrl(context, server.chatUrl()); // the chat socket
        // the device's id, as a device has it (Robolectric has none); the chat tells its own echoed messages by it
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return server;
    }

    /** Logs userId in on the app's side, as login leaves it: BizPref's user id and register time (the store's RGSN_DTTM). */
    public static void logIn(Context context, Server server, String userId) {
        BizPref.Config.setUserId(context, userId);
        BizPref.Config.setRegisterDateTime(Robolectric.buildActivity(Activity.class).get(), server.store().user(userId).optString("RGSN_DTTM"));
    }

    /** Points the gateway, BIZ_URL (uploads), the status server and the chat socket at url. */
    public static void pointAt(Context context, String url) {
        BizPref.Config.setGatewayUrl(context, url);
        BizPref.Config.setBizUrl(context, url);
        BizPref.Config.setAwsServerUrl(context, url);
        BizPref.Config.setChattingSocketUrl(context, url);
    }
}
