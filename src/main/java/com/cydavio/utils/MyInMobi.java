/*
 * Shows an InMobi banner inside the shared RelativeLayout. The constructor initializes the SDK and
 * creates a banner. onStart posts initiate to the activity handler after the given delay; initiate
 * attaches a listener, places the banner bottom-centre, adds it to the layout, loads it and shows
 * it. The listener's adFailed flag lets showAd reload only after a failed load. onStop removes and
 * nulls the banner, so the next onStart builds a fresh one and showAd does nothing in between.
 */
package com.cydavio.utils;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class MyInMobi extends AppFormatClass {
    /**
     * Null after onStop until the next initiate.
     */
    private InMobiBanner bannerAdView;
    private RelativeLayout.LayoutParams adParamsUp;
    private RelativeLayout.LayoutParams adParamsDown;
    private long placementId = 1431977907787152L;
    /**
     * Written by the listener on each load result; showAd reads it to decide whether to reload.
     */
    private boolean adFailed;

    public MyInMobi(AndroidApplication activity, RelativeLayout layout, String Key){
        super(activity, layout, Key);
        InMobiSdk.init(activity, "YOUR_INMOBI_ACCOUNT_ID");
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        bannerAdView = new InMobiBanner(activity, placementId);




    }

    /**
     * Runs once the delay passed to onStart has elapsed and builds the whole visible banner state.
     */
    private void initiate() {
        // onStop drops the banner, so a start after a stop builds a new one.
        if (bannerAdView == null)
            bannerAdView = new InMobiBanner(activity, placementId);
        bannerAdView.setListener(new InMobiBanner.BannerAdListener() {
            @Override
            public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                adFailed = false;
                System.out.println("Succeeded");

            }

            @Override
            public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                adFailed = true;
                System.out.println("Failed"+inMobiAdRequestStatus.getMessage());
            }

            @Override
            public void onAdDisplayed(InMobiBanner inMobiBanner) {
                System.out.println("Displayed");
            }

            @Override
            public void onAdDismissed(InMobiBanner inMobiBanner) {

            }

            @Override
            public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {

            }

            @Override
            public void onUserLeftApplication(InMobiBanner inMobiBanner) {

            }

            @Override
            public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {

            }
        });

        // Both are 320 by 50 and centred horizontally, one at the top of the parent and one at the
        // bottom; only the bottom one is applied here.
        adParamsUp = new RelativeLayout.LayoutParams(320, 50);
        adParamsUp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        adParamsUp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParamsDown = new RelativeLayout.LayoutParams(320, 50);
        adParamsDown.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adParamsDown.addRule(RelativeLayout.CENTER_HORIZONTAL);
        final RelativeLayout.LayoutParams params =new	RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerAdView.setLayoutParams(adParamsDown);
        layout.addView(bannerAdView);
        // Requests an ad; the listener records the outcome in adFailed.
        bannerAdView.load();
        // Makes the banner visible; if adFailed is still true from an earlier failure, showAd also
        // calls load again.
        showAd(true);
    }


    /**
     * Always returns false. Does nothing once bannerAdView is null, which is the case after
     * onStop. The visibility change is posted to the UI thread and applies to the banner of the
     * moment of the call. When showing, a reload happens only if the last load failed.
     */
    public boolean showAd(final boolean value) {
        // Captured so the posted Runnable acts on this banner even if onStop nulls the field
        // before it runs.
        final InMobiBanner banner = bannerAdView;
        if(banner != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(value) {
                        // A banner whose last load failed is retried when shown; a loaded one is
                        // only unhidden.
                        if(adFailed)
                            banner.load();
                        banner.setVisibility(View.VISIBLE);
                    }
                    else
                        banner.setVisibility(View.INVISIBLE);

                }


            });
        return false;
    }

    /**
     * Interstitials are not supported here; the result is false.
     */
    public boolean showInterstitialAd() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart(int delay) {
        // delay is in milliseconds, as postDelayed takes it; even with 0, initiate runs only after
        // the current message finishes.
        activity.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initiate();
                // Here this is the Runnable, so the log tag is the anonymous class's name.
                Gdx.app.log(this.getClass().getName(),"MyInmobi initiaed");
            }
        }, delay);
    }

    @Override
    public void onStop() {
        if(bannerAdView != null) {
            layout.removeView(bannerAdView);
            // Detaching the listener stops a late load result from updating adFailed for a removed
            // banner.
            bannerAdView.setListener(null);
            bannerAdView.destroyDrawingCache();
            // Nulling turns showAd into a no-op and makes initiate create a new banner.
            bannerAdView = null;
        }
    }
}
