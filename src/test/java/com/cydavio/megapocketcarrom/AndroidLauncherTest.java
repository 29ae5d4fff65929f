/*
 * Drives AndroidLauncher through Robolectric and checks each service it wires up: the layout order
 * and banner, the analytics session across stop and start, banner hiding and load retry,
 * leaderboard sign-in and scores, both sharing paths, and toasts and alerts. Work the activity
 * posts to the main looper runs only when a test idles the looper, so most steps are followed by
 * idle.
 */
package com.cydavio.megapocketcarrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cydavio.megapocketcarrom.interfaces.IActivityRequestHandler.SocialNetwork;
import com.cydavio.social.facebook.FacebookCydavio;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.games.Games;
import com.inmobi.ads.InMobiBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Android activity as Robolectric starts it, with the stand-ins of stubs/ behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher activity;

    @Before
    public void startActivity() {
        // setup() takes the activity through create, start and resume, so onCreate has already
        // queued the delayed banner when each test begins.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
    }

    private static void idle(long millis) {
        // Runs the main looper's tasks that fall due within the given time, moving its clock
        // forward; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background work (the Facebook request) finish and its toast reach the UI thread. */
    private static void waitForToast() throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds, after which it returns even with no
        // toast and the assertion that follows fails.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    private ViewGroup layout() {
        // The content view's first child is the RelativeLayout given to setContentView.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private InMobiBanner banner() {
        // Idling for BANNER_DELAY lets the delayed banner be added; before that the layout holds
        // only the game view.
        idle(AndroidLauncher.BANNER_DELAY);
        return (InMobiBanner) layout().getChildAt(1);
    }

    private ShadowActivity.IntentForResult nextStarted() {
        idle(0);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void startHoldsTheGameViewThenTheBannerAndOpensAnAnalyticsSession() {
        assertTrue(layout().getChildAt(0) instanceof GLSurfaceView);
        // Checked before banner() is called, since banner() itself idles past the delay and the
        // child count then changes.
        assertEquals(1, layout().getChildCount());
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertTrue(FlurryAgent.isSessionActive());
        controller.pause().stop();
        assertFalse(FlurryAgent.isSessionActive());
        controller.start();
        assertTrue(FlurryAgent.isSessionActive());
    }

    @Test
    public void aBannerDelayThatEndsAfterTheActivityDoesNotCrash() {
        // Destroying first and idling later makes the pending banner task come due after
        // onDestroy; the test passes if nothing is thrown.
        controller.pause().stop().destroy();
        idle(AndroidLauncher.BANNER_DELAY);
    }

    @Test
    public void bannerHidesAndShowsOnRequestAndRetriesAFailedLoad() {
        InMobiBanner banner = banner();
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records every listener call by method name and returns null from each
        // one.
        banner.setListener((InMobiBanner.BannerAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InMobiBanner.BannerAdListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        activity.showBannerAd(false);
        idle(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        activity.showBannerAd(true);
        idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Hiding and showing again leaves exactly one callback, a failed load, heard by the new
        // listener.
        assertEquals(List.of("onAdLoadFailed"), calls);
    }

    @Test
    public void scoresReachTheLeaderboardOnlyOnceSignedIn() {
        List<Long> scores = Games.Leaderboards.getScores("YOUR_LEADERBOARD_ID");
        int before = scores.size();
        activity.submitScore(10);
        // Before sign-in a score is dropped, so the stored list keeps its size.
        assertEquals(before, scores.size());

        activity.startOtherActivities();
        idle(0);
        // The first leaderboard request only signs in and starts no activity for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.submitScore(42);
        assertEquals(Long.valueOf(42), Games.Leaderboards.getScores("YOUR_LEADERBOARD_ID").get(before));

        activity.startOtherActivities();
        // Once signed in, the second request opens the leaderboard with request code 100.
        assertEquals(100, nextStarted().requestCode);
    }

    private FacebookCydavio facebook() throws Exception {
        // Reads the private field by name, so renaming facebook in AndroidLauncher breaks this
        // helper.
        java.lang.reflect.Field field = AndroidLauncher.class.getDeclaredField("facebook");
        field.setAccessible(true);
        return (FacebookCydavio) field.get(activity);
    }

    @Test
    public void facebookAsksToConfirmThenPostsOrIsCancelled() throws Exception {
        activity.postOnSocialNetworking(SocialNetwork.FACEBOOK, "I finished in 5 seconds.");
        idle(0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // Progress stays true while the confirmation waits for an answer.
        assertTrue(facebook().getProgress());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The post finishes off the UI thread, so the toast is polled for rather than idled for
        // once.
        waitForToast();
        assertEquals("fb Posted !", ShadowToast.getTextOfLatestToast());
        assertFalse(facebook().getProgress());

        activity.postOnSocialNetworking(SocialNetwork.FACEBOOK, "again");
        idle(0);
        // Cancelling must clear the progress flag too, not only a finished post.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(facebook().getProgress());
    }

    @Test
    public void facebookWithoutANetworkOnlySaysSo() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, hasInternetConnection reads null and answers false.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(activity.hasInternetConnection());
        activity.postOnSocialNetworking(SocialNetwork.FACEBOOK, "I finished in 5 seconds.");
        idle(0);
        assertEquals("No Network Connectivity.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(facebook().getProgress());
    }

    @Test
    public void googlePlusOpensTheShareScreen() {
        activity.postOnSocialNetworking(SocialNetwork.GPLUS, "I finished in 5 seconds.");
        ShadowActivity.IntentForResult share = nextStarted();
        assertEquals(9001, share.requestCode);
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());
        assertEquals("I finished in 5 seconds.", share.intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toastAndAlertShowTheirText() {
        // Robolectric's default connectivity reports an active network, so this holds without
        // setup.
        assertTrue(activity.hasInternetConnection());
        activity.toast("Hello");
        idle(0);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        activity.alert("Careful");
        idle(0);
        assertEquals("Careful", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
