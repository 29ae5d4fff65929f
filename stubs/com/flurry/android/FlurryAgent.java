// Stand-in for the Flurry analytics SDK: keeps whether a session is open and sends nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private static boolean sessionActive;

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        sessionActive = true;
    }

    public static void onEndSession(Context context) {
        sessionActive = false;
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }
}
