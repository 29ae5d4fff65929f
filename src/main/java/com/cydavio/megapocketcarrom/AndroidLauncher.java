/*
 * Starts the game on Android inside a RelativeLayout whose first child is the game's view, then
 * builds four service wrappers that the game reaches only through the handler methods below. The
 * activity's lifecycle is passed on to the wrappers: onStart and onStop go to the analytics and
 * games wrappers, and onDestroy stops the ad wrapper. Calls from the game that touch views are
 * moved onto the UI thread.
 */
package com.cydavio.megapocketcarrom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cydavio.megapocketcarrom.interfaces.IActivityRequestHandler;
import com.cydavio.social.facebook.FacebookCydavio;
import com.cydavio.utils.MyFlurry;
import com.cydavio.utils.MyGoogleGameHelper;
import com.cydavio.utils.MyInMobi;

/**
 * The Android start: the game's view in a layout that also holds the banner, and the platform
 * services that the game asks for, each through its wrapper.
 */
public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {
    /** Milliseconds before the banner is set up, so the game's view comes first. */
    static final int BANNER_DELAY = 5000;
    /**
     * All four are set in onCreate and read without null checks, so no handler or lifecycle method
     * below may run before onCreate.
     */
    private MyInMobi inMobi;
    private MyFlurry flurry;
    private MyGoogleGameHelper google;
    private FacebookCydavio facebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        RelativeLayout layout = new RelativeLayout(this);
        // The game's view goes in first, so it is child 0 of the layout; the ad wrapper gets the
        // same layout, and the tests find the banner as child 1 once BANNER_DELAY has passed.
        layout.addView(initializeForView(new PocketCarrom(this), config));
        setContentView(layout);
        inMobi = new MyInMobi(this, layout, "YOUR_INMOBI_KEY");
        inMobi.onStart(BANNER_DELAY);
        flurry = new MyFlurry(this, layout, "YOUR_FLURRY_KEY");
        google = new MyGoogleGameHelper(this, layout);
        facebook = new FacebookCydavio(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        flurry.onStart(0);
        google.onStart(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        flurry.onStop();
        google.onStop();
    }

    @Override
    protected void onDestroy() {
        // The tests check that the banner delay running out after destroy does not crash.
        inMobi.onStop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both wrappers, whatever its request code; the tests expect 100 for
        // the leaderboard and 9001 for the share screen.
        google.onActivityResult(requestCode, resultCode, data);
        facebook.callback(requestCode, resultCode, data);
    }

    @Override
    public void submitScore(long score) {
        google.submitScore(score);
    }

    @Override
    public void dispose() {
        inMobi.onStop();
        flurry.onStop();
        google.onStop();
    }

    @Override
    public void alert(final String message) {
        // The game calls the handler from its render thread, and Android builds dialogs and toasts
        // only on the UI thread, so the work is posted there; message must be final for the
        // anonymous Runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(AndroidLauncher.this).setMessage(message).setPositiveButton("OK", null).show();
            }
        });
    }

    @Override
    public void postOnSocialNetworking(SocialNetwork tw, String message) {
        // FACEBOOK is told up front whether a network exists; with none, the tests expect only a
        // toast and no confirmation dialog.
        switch (tw) {
            case FACEBOOK:
                facebook.post(message, hasInternetConnection());
                break;
            case GPLUS:
                google.post(message);
                break;
        }
    }

    @Override
    public void startOtherActivities() {
        google.showLeaderboard();
    }

    @Override
    public boolean hasInternetConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so null counts as offline.
        return network != null && network.isConnected();
    }

    @Override
    public void toast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AndroidLauncher.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean showBannerAd(boolean show) {
        return inMobi.showAd(show);
    }

    @Override
    public boolean showInterstitalAd() {
        return inMobi.showInterstitialAd();
    }
}
