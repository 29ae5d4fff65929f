// Stand-in for the Google Play games sign-in helper: there is no sign-in server, so it starts
// signed out, a user-started sign-in succeeds at once, and onStop closes the connection.
package com.cydavio.social.googleService;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean userSignedIn;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    /**
     * There is no sign-in traffic to log.
     */
    public void enableDebugLog(boolean enabled) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /**
     * Reconnects a user who signed in before.
     */
    public void onStart(Activity activity) {
        if (userSignedIn) connect();
    }

    public void onStop() {
        client.disconnect();
    }

    /**
     * No sign-in is ever left waiting for an activity's result.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public boolean isConnecting() {
        return false;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public void beginUserInitiatedSignIn() {
        userSignedIn = true;
        connect();
    }

    private void connect() {
        client.connect();
        if (listener != null) listener.onSignInSucceeded();
    }

    public interface GameHelperListener {
        void onSignInSucceeded();

        void onSignInFailed();
    }
}
