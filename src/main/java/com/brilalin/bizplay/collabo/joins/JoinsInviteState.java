package com.brilalin.bizplay.collabo.joins;

/**
 * State of the joins home that outlives one JoinsMainActivity: whether the app was left by a
 * double back press, so that the next home skips the pending invitation once.
 */
final class JoinsInviteState {

    private static boolean appExited = false;

    private JoinsInviteState() {
    }

    static boolean isAppExited() {
        return appExited;
    }

    static void setAppExited(boolean exited) {
        appExited = exited;
    }
}
